/*
 * Dialog for a user credit message, built from the message's level, awards list and titles. The
 * constructor copies these from the message's extra data. onCreate lays out the dialog: for levels
 * 4 and 10 it fills two radio groups with titles to choose from, and for other levels it shows the
 * first award and title directly. Picking a title stores it, shows award points and, for a
 * logged-in user, sends an upgrade request. Button clicks close the dialog or open sharing, then
 * save the current title and level to the account preferences. The user's thumbnail is loaded last
 * through ThumbnailLoadListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.UserCreditMessage;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.StatisticUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class UserCreditDialog extends Dialog implements android.view.View.OnClickListener, android.widget.RadioGroup.OnCheckedChangeListener
{

    private TextView levelText;
    private TextView nicknameView;
    private ImageView pointsIcon;
    private TextView pointsView;
    /**
     * Title picked in a radio group; null until a pick, in which case onClick falls back to the
     * message's first title.
     */
    private String selectedTitle;
    /**
     * Level from the message's extra data; stays 0 when the message lacks it.
     */
    private int level;
    private ImageView levelBadge;
    private RadioGroup firstRadioGroup;
    private RadioGroup secondRadioGroup;
    Context context;
    /**
     * Upgrade request parameters, reused across picks: title, level, point, guid and token keys
     * are overwritten each time.
     */
    private Map<String, String> requestParams;
    /**
     * Award point strings; index k pairs with the k-th button of the array in onCheckedChanged. An
     * empty list when the message lacks data or extra.
     */
    private ArrayList<String> awards;
    /**
     * Title texts: the first radio group takes the leading entries and the second group continues
     * after them. Stays null when the message lacks extra data, which onClick checks.
     */
    private ArrayList<String> titles;
    private View awardsContainer;
    private ImageView awardIcon;
    private View dividerView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView levelLabel;
    ImageView thumbnailView;
    private String thumbnailUrl;
    private UserCreditMessage userCreditMessage;
    boolean upgradeInProgress;
    boolean dismissed;

    public UserCreditDialog(Context context1, UserCreditMessage usercreditmessage)
    {
        // The second argument is the dialog theme resource.
        super(context1, 0x7f0c0023);
        firstRadioGroup = null;
        secondRadioGroup = null;
        levelText = null;
        nicknameView = null;
        upgradeInProgress = false;
        dismissed = false;
        context = context1;
        userCreditMessage = usercreditmessage;
        requestParams = new HashMap<String, String>();
        // Any missing link in message, data or extra leaves titles null and level 0, and only
        // awards gets an empty list.
        if (usercreditmessage != null && usercreditmessage.getData() != null && usercreditmessage.getData().getExtra() != null)
        {
            awards = usercreditmessage.getData().getExtra().getAwards();
            titles = usercreditmessage.getData().getExtra().getTitle();
            level = usercreditmessage.getData().getExtra().getLev();
            return;
        } else
        {
            awards = new ArrayList<String>();
            return;
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // Reads the group's checked id instead of i; both groups report to this method.
        int j = radiogroup.getCheckedRadioButtonId();
        if (awards == null || awards.size() == 0)
        {
            return;
        }
        ArrayList<String> arraylist = awards;
        TextView textview = (TextView)findViewById(0x7f09041c);
        // Six buttons across both groups; this array order, not the layout, decides which award
        // index each button gets.
        RadioButton aradiobutton[] = (new RadioButton[] {
            (RadioButton)findViewById(0x7f090415), (RadioButton)findViewById(0x7f090414), (RadioButton)findViewById(0x7f090411), (RadioButton)findViewById(0x7f090416), (RadioButton)findViewById(0x7f090412), (RadioButton)findViewById(0x7f090410)
        });
        for (int k = 0; k < aradiobutton.length; k++)
        {
            RadioButton radiobutton = aradiobutton[k];
            if (j == radiobutton.getId())
            {
                // The button at array index 2, for example, records its text as title, the level
                // as a string and awards.get(2) as point.
                requestParams.put("title", radiobutton.getText().toString());
                requestParams.put("level", (new StringBuilder()).append(level).toString());
                requestParams.put("point", (String)arraylist.get(k));
                selectedTitle = (String)radiobutton.getText();
                levelText.setText((new StringBuilder()).append(" LV").append(level).append(" ").append(selectedTitle).toString());
                textview.setText((CharSequence)arraylist.get(k));
                Context context1 = context;
                Map<String, String> map = requestParams;
                if (AppLogger.devMode)
                {
                    AppLogger.logInfo("UserCreditManager", "sendUserUpgrade");
                }
                UserAccountPrefs.getSharedInstance();
                // The request is sent only for a logged-in user; the texts and params above change
                // either way.
                if (UserAccountPrefs.isLoggedIn())
                {
                    Map<String, String> map1 = map;
                    if (map == null)
                    {
                        map1 = new HashMap<String, String>();
                    }
                    IfengNewsApp.getInstance();
                    UserAccountPrefs.getSharedInstance();
                    // Uid and token go into requestParams itself, since map1 is that same map
                    // here.
                    map1.put("guid", UserAccountPrefs.getString("uid"));
                    IfengNewsApp.getInstance();
                    UserAccountPrefs.getSharedInstance();
                    map1.put("token", UserAccountPrefs.getString("token"));
                    // The request goes to the upgrade URL with the credit response parser and
                    // UpgradeCreditCallback, started with execute.
                    String s = ApiUrls.upgradeUrl;
                    if (AppLogger.devMode)
                    {
                        AppLogger.logInfo("UserCreditManager", "sendUserUpgrade send");
                    }
                    (new LoadTask2<>(map1, ResponseParsers.userCreditParser(), new UpgradeCreditCallback(), s)).execute(new String[0]);
                }
            } else
            {
                // Every other button becomes a 12 sp label showing its own award points and stops
                // being clickable, so only the chosen button stays clickable.
                radiobutton.setTextSize(12F);
                radiobutton.setText((new StringBuilder()).append(arraylist.get(k)).toString());
                radiobutton.setClickable(false);
            }
        }
        // The award views are shown after the loop, whichever button matched.
        awardsContainer.setVisibility(0);
        awardIcon.setVisibility(0);
        pointsView.setVisibility(0);
        pointsIcon.setVisibility(0);
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
        case 0x7f090419:
            dismiss();
            cancel();
            break;

        case 0x7f09041a:
            // A message without data or extra has no title to share.
            if (titles == null)
            {
                break;
            }
            // With a connection a share panel opens with text built from the selected title;
            // otherwise a string resource is shown as a toast with duration 0, Toast.LENGTH_SHORT.
            if (NetworkState.isConnected())
            {
                if (TextUtils.isEmpty(selectedTitle))
                {
                    selectedTitle = (String)userCreditMessage.getData().getExtra().getTitle().get(0);
                }
                String s = (new StringBuilder("\u6211\u5728\u793a\u4f8b\u5ba2\u6237\u7aef\u5f53\u4e0a")).append(selectedTitle).append("\u4e86\uff0c\u6bcf\u5929\u770b\u65b0\u95fb\uff0c\u8eba\u7740\u8d5a\u79ef\u5206\uff0c\u8f7b\u677e\u6362\u793c\u5238\uff0c\u4f60\u4e5f\u8bd5\u8bd5\u5427\uff01").toString();
                // The helper gets the dialog context, a fixed promotion link and the built text;
                // the remaining fields are empty or null.
                ExtendedShareHelper extendedsharehelper = new ExtendedShareHelper(context, new ShareMessageHandler(context), "http://api.mobile.example/promo?adid=16654", s, "", null, "", StatisticUtil.StatisticPageType.article, BaseShareUtil.ArticleType.other);
                extendedsharehelper.show(context);
            } else
            {
                Toast.makeText(context, 0x7f070121, 0).show();
            }
            break;

        default:
            break;
        }
        // Store the current title and level whichever button was pressed, when the message has
        // titles; without them the stored title and level stay.
        if (titles == null)
        {
            return;
        }
        if (TextUtils.isEmpty(selectedTitle))
        {
            selectedTitle = (String)userCreditMessage.getData().getExtra().getTitle().get(0);
        }
        Context context1 = context;
        UserAccountPrefs.getSharedInstance();
        // Saved under usertitle and userlevel, the level as its decimal string, so level 10 is
        // stored as "10".
        UserAccountPrefs.putString("usertitle", selectedTitle);
        context1 = context;
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString("userlevel", String.valueOf(level));
    }

    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f030127);
        nicknameView = (TextView)findViewById(0x7f090408);
        TextView textview = nicknameView;
        Context context1 = context;
        UserAccountPrefs.getSharedInstance();
        // The nickname comes from the account preferences, not from the message.
        textview.setText(UserAccountPrefs.getString("nickname"));
        levelText = (TextView)findViewById(0x7f090409);
        leftIcon = (ImageView)findViewById(0x7f09040b);
        rightIcon = (ImageView)findViewById(0x7f09040c);
        levelLabel = (TextView)findViewById(0x7f09040a);
        dividerView = findViewById(0x7f09040e);
        awardsContainer = findViewById(0x7f090417);
        awardIcon = (ImageView)findViewById(0x7f09041b);
        pointsView = (TextView)findViewById(0x7f09041c);
        levelBadge = (ImageView)findViewById(0x7f090405);
        pointsIcon = (ImageView)findViewById(0x7f09041d);
        switch (level)
        {
        // Levels 4 and 10 let the user pick one of the offered titles
        case 4:
        case 10:
            firstRadioGroup = (RadioGroup)findViewById(0x7f09040f);
            secondRadioGroup = (RadioGroup)findViewById(0x7f090413);
            // Titles fill the first group's buttons in order, and the second group starts at index
            // childCount of the first; with three buttons in the first group the second starts at
            // titles.get(3). titles must hold an entry for every button in both groups, or get
            // throws.
            for (int k = 0; k < firstRadioGroup.getChildCount(); k++)
            {
                ((RadioButton)firstRadioGroup.getChildAt(k)).setText((CharSequence)titles.get(k));
            }

            for (int j = 0; j < secondRadioGroup.getChildCount(); j++)
            {
                ((RadioButton)secondRadioGroup.getChildAt(j)).setText((CharSequence)titles.get(firstRadioGroup.getChildCount() + j));
            }

            firstRadioGroup.setOnCheckedChangeListener(this);
            secondRadioGroup.setOnCheckedChangeListener(this);
            levelBadge.setVisibility(0);
            levelText.setText((new StringBuilder(" LV")).append(level).toString());
            // Within this branch only level 10 passes, and it gets top and right padding on the
            // points view from two dimension resources; level 4 keeps the layout's padding.
            if (level > 9)
            {
                pointsView.setPadding(0, (int)context.getResources().getDimension(0x7f0b00ee), (int)context.getResources().getDimension(0x7f0b00ed), 0);
            }
            break;

        default:
            // Visibility 8 is View.GONE and 4 is View.INVISIBLE, so the level label keeps its
            // space while the icons and divider drop out.
            leftIcon.setVisibility(8);
            rightIcon.setVisibility(8);
            levelLabel.setVisibility(4);
            dividerView.setVisibility(8);
            awardsContainer.setVisibility(0);
            awardIcon.setVisibility(0);
            // An empty awards list skips the points and level text.
            if (awards.isEmpty())
            {
                break;
            }
            // Awards must parse as ints; values over 99 get the same padding as level 10, so "150"
            // does and "80" does not.
            if (Integer.parseInt((String)awards.get(0)) > 99)
            {
                pointsView.setPadding(0, (int)context.getResources().getDimension(0x7f0b00ee), (int)context.getResources().getDimension(0x7f0b00ed), 0);
            }
            pointsView.setVisibility(0);
            pointsView.setText((CharSequence)awards.get(0));
            // This level text has no leading space, unlike the " LV" text used by levels 4 and 10.
            levelText.setText((new StringBuilder("LV")).append(level).append(" ").append((String)userCreditMessage.getData().getExtra().getTitle().get(0)).toString());
            break;
        }
        // Both buttons route to onClick, which tells them apart by id.
        Button button = (Button)findViewById(0x7f090419);
        ((Button)findViewById(0x7f09041a)).setOnClickListener(this);
        button.setOnClickListener(this);
        thumbnailView = (ImageView)findViewById(0x7f090407);
        context1 = context;
        // thumbnailUrl stays null when no preferences instance exists, and the load is still
        // requested with it.
        if (UserAccountPrefs.getSharedInstance() != null)
        {
            Context context2 = context;
            UserAccountPrefs.getSharedInstance();
            thumbnailUrl = UserAccountPrefs.getString("thumbnails");
        }
        IfengNewsApp.getFileCache().loadImage(new DataRequest(thumbnailUrl, thumbnailView, Bitmap.class, context), new ThumbnailLoadListener(this));
    }

}
