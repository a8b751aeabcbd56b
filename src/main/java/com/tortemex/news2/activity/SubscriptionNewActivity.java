/*
 * Channel management screen: it shows the channel lists from ApiUrls.channelManager in an editable
 * grid and lets the edit button or onEnterEditMode switch it into edit mode. The instance
 * registers itself in the static AppBaseActivity.sharedHelper, so other code can call its popup
 * and edit-mode callbacks. A first-visit overlay and a guide popup under the edit button are
 * shown. The channel order is reported when the screen opens and again in finish, and finish then
 * clears the shared subscribed-channel set.
 */
package com.tortemex.news2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortemex.news2.bean.SubscriptionBean;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.SubscriptionGridView;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.ApiUrls;
import unnamed.EditableGridAdapter;
import unnamed.PopupDismissTouchListener;
import unnamed.PreferenceUtil;
import unnamed.SharedHelper;
import unnamed.SubscriptionClickListener;
import unnamed.SubscriptionNewHandler;
import unnamed.SubscriptionNewRefreshTask;

public class SubscriptionNewActivity extends AppBaseActivity
implements SharedHelper, View.OnClickListener, SubscriptionClickListener {

    private ImageView backButton;
    private TextView editButton;
    private TextView hintText;
    private SubscriptionGridView gridView;
    private EditableGridAdapter gridAdapter;
    private String pageId;
    private String pageRef;
    private SubscriptionBean subscriptionBean;
    /**
     * Used by showGuidePopup to post SubscriptionNewRefreshTask after five seconds.
     */
    private SubscriptionNewHandler delayHandler;
    /**
     * Starts empty and is replaced by the channel manager's list when one exists. This list is
     * also what reportChannelStatistic sends.
     */
    private ArrayList<String> defaultOrderItems;
    private ArrayList<String> otherChannelNames;
    /**
     * Stays null when ApiUrls.channelManager is null.
     */
    private ArrayList<String> defaultChannels;
    private HashSet<String> subscribedChannels;
    private boolean editMode;
    /**
     * Null whenever no popup is held; showGuidePopup only builds a new popup when this is null.
     */
    private PopupWindow popupWindow;


    public SubscriptionNewActivity() {
        this.defaultOrderItems = new ArrayList<String>();
        this.otherChannelNames = new ArrayList<String>();
        this.editMode = false;
        this.popupWindow = null;
        this.delayHandler = new SubscriptionNewHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903266);
        Intent intent = getIntent();
        this.pageId = StatisticUtil.StatisticPageType.cmg.toString();
        this.pageRef = intent.getStringExtra("ifeng.page.attribute.ref");
        new PageStatistic.Builder()
          .addID(this.pageId)
          .addRef(this.pageRef)
          .addType(StatisticUtil.StatisticPageType.other)
          .builder().runStatistics();

        this.subscriptionBean = ApiUrls.channelManager;

        if (this.subscriptionBean != null) {
            // Without a channel manager, the adapter gets the two empty lists and null for the
            // default channels and subscribed set.
            this.defaultOrderItems = ApiUrls.channelManager.getDefaultOrderMenuItems();
            this.otherChannelNames = ApiUrls.channelManager.getOtherChannelNames();
            this.defaultChannels = ApiUrls.channelManager.getDefaultChannel();
            // This is the shared static set itself, and finish clears it after leaving the screen.
            this.subscribedChannels = ApiUrls.subscribedChannels;
        }

        this.backButton = (ImageView) findViewById(2131297115);
        this.editButton = (TextView) findViewById(2131296729);
        this.editButton.setText(getString(2131165806));
        this.hintText = (TextView) findViewById(2131296728);
        this.hintText.setTextColor(getResources().getColor(2131362028));
        this.gridView = (SubscriptionGridView) findViewById(2131297116);
        this.gridAdapter = new EditableGridAdapter(this, this.defaultOrderItems, this.otherChannelNames, this.defaultChannels, this.subscribedChannels);
        View view = LayoutInflater.from(this).inflate(2130903267, this.gridView, false);
        this.gridAdapter.setFooterView(view);
        this.gridView.setIsEdit(this.editMode);
        this.gridView.setAdapter(this.gridAdapter);
        // The grid is its own item click listener and forwards events to this activity through
        // setClickListener.
        this.gridView.setOnItemClickListener(this.gridView);
        this.gridView.setClickListener(this);
        this.backButton.setOnClickListener(this);
        this.editButton.setOnClickListener(this);
        // Registers this instance in the static sharedHelper field.
        AppBaseActivity.sharedHelper = this;
        // Show the one-time guide overlay on first visit
        if (!PreferenceUtil.getBoolean(this.activity, "first_subscription", false)) {
            // The overlay is only added while the first_subscription preference is false and the
            // container view exists. Touches on it go to PopupDismissTouchListener with that key.
            ViewGroup viewGroup = (ViewGroup) this.activity.findViewById(2131297112);
            if (viewGroup != null) {
                View fullView = LayoutInflater.from(this.activity).inflate(2130903401, viewGroup, false);
                ((ImageView) fullView.findViewById(2131297498)).setImageResource(2130837882);
                fullView.setOnTouchListener(new PopupDismissTouchListener(viewGroup, this.activity, "first_subscription"));
                viewGroup.addView(fullView);
            }
        }
        // The same report is sent again in finish, so both the opening and closing channel order
        // are recorded.
        reportChannelStatistic();
    }

    @Override
    protected void onResume() {
        StatisticUtil.currentPageId = StatisticUtil.StatisticPageType.cmg.toString();
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.other.toString();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released after super.onDestroy and the field is set to null.
        this.gridAdapter.release();
        this.gridAdapter = null;
    }

    @Override
    public void finish() {
        // Any guide popup is dismissed before the activity finishes. The shared subscribed set is
        // cleared only after super.finish.
        dismissPopup();
        reportChannelStatistic();
        StatisticUtil.channelManageClosed = true;
        super.finish();
        ApiUrls.subscribedChannels.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296729:
                // Toggles edit mode. -16777216 is opaque black and -65536 is opaque red. Only
                // entering edit mode sends the editch statistic. Both the grid and the adapter get
                // the new flag.
                if (this.editMode) {
                    this.editButton.setText(2131165406);
                    this.editButton.setTextColor(-16777216);
                    this.hintText.setText(2131165409);
                    this.editMode = false;
                } else {
                    this.editButton.setText(2131165408);
                    this.editButton.setTextColor(-65536);
                    this.hintText.setText(2131165410);
                    this.editMode = true;
                    new ActionStatistic.Builder()
                            .addType(StatisticUtil.StatisticRecordAction.editch)
                            .builder().runStatistics();
                }
                this.gridView.setIsEdit(this.editMode);
                this.gridAdapter.setEditMode(this.editMode);
                break;
            case 2131297115:
                // The back button finishes with its own transition pair.
                finish();
                overridePendingTransition(2130968601, 2130968606);
                break;
            default:
                break;
        }
    }

    /** Shows the guide popup below the edit button and dismisses it after five seconds. */
    @Override
    public final void showGuidePopup() {
        if (this.popupWindow == null) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Scale factor relative to 320 dpi. For example, 480 dpi gives 1.5, so the x offset is
            // half the edit button width minus 630 px and the y offset is -18 px.
            float density = ((float) dm.densityDpi) / 320.0f;
            View fullView = LayoutInflater.from(this.activity).inflate(2130903217, null);
            ((ImageView) fullView.findViewById(2131296918)).setImageResource(2130838143);
            this.popupWindow = new PopupWindow(fullView, -2, -2);
            this.popupWindow.setContentView(fullView);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setFocusable(false);
            this.popupWindow.setAnimationStyle(2131492900);
            int width = findViewById(2131296729).getWidth() / 2;
            this.popupWindow.showAsDropDown(findViewById(2131296729), width - ((int) (420.0f * density)), -((int) (density * 12.0f)));
        }
        // A dismiss task is posted on every call, even when the popup already existed.
        this.delayHandler.postDelayed(new SubscriptionNewRefreshTask(this), 5000L);
    }

    @Override
    public final void onEnterEditMode() {
        // Unlike the edit button, this does not send a statistic, does not call
        // gridView.setIsEdit, and never leaves edit mode.
        if (!this.editMode) {
            this.editButton.setText(2131165408);
            this.editButton.setTextColor(-65536);
            this.hintText.setText(2131165410);
            this.editMode = true;
        }
        this.gridAdapter.setEditMode(this.editMode);
    }

    @Override
    public final void onDismissGuide() {
        dismissPopup();
    }

    private void dismissPopup() {
        if (this.popupWindow != null) {
            if (this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
            // The field is cleared even when the popup was not showing, so the next showGuidePopup
            // builds a fresh one.
            this.popupWindow = null;
        }
    }

    private void reportChannelStatistic() {
        new ActionStatistic.Builder()
          .addType(StatisticUtil.StatisticRecordAction.chmg)
          .addChs(StatisticUtil.joinChannels(this.defaultOrderItems))
          .builder().runStatistics();
    }

    /**
     * Static entry point so helper classes can dismiss the popup on a given instance.
     */
    public static void hidePopupStatic(SubscriptionNewActivity instance) {
        instance.dismissPopup();
    }
}
