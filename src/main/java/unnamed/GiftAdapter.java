/*
 * Lists a game's gifts one row each, showing the title, an HTML info block, the remaining
 * free-code count and an action button. The button's label and action depend on whether the gift
 * already has a code. The GiftClickListener made for each row reads this adapter's context and
 * host to copy the code or post a claim request.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tortemex.android.games.bean.GameGift;

public final class GiftAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private GameGift[] gifts;
    Context context;
    GameListFragment host;

    public GiftAdapter(Context context, GameListFragment host, GameGift[] gifts) {
        this.context = context;
        this.host = host;
        inflater = LayoutInflater.from(context);
        // A null array becomes an empty one, so the list simply shows no rows.
        if (gifts != null) {
            this.gifts = gifts;
        } else {
            this.gifts = new GameGift[0];
        }
    }

    @Override
    public int getCount() {
        return gifts.length;
    }

    @Override
    public Object getItem(int position) {
        return gifts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIdUtils.getLayoutId(context, "games_layout_simplify_game_gift_option"), null);
        }
        // The holder stored in the tag lets recycled rows skip the findViewById lookups.
        GiftViewHolder holder = (GiftViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new GiftViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(context, "title"));
            holder.infoView = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(context, "info"));
            holder.operateButton = (Button) convertView.findViewById(ResourceIdUtils.getViewId(context, "operate"));
            holder.freeCodeCountView = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(context, "freeCodeCount"));
            convertView.setTag(holder);
        }

        GameGift gift = (GameGift) getItem(position);
        StringBuilder builder = new StringBuilder();
        // The info text is HTML: the description and the activation note separated by a blank
        // line. The formatted code follows after another blank line only when a code exists, and
        // Html.fromHtml turns each <br/> into a line break.
        builder.append(gift.description).append("<br/><br/>").append(gift.activeNote);
        if (!TextUtils.isEmpty(gift.code)) {
            String codeText = context.getResources().getString(ResourceIdUtils.getStringId(context, "games_strings_gift_code_text"));
            builder.append("<br/><br/>").append(String.format(codeText, gift.code)).append("<br/>");
        }
        // The count string resource is a format pattern, filled in with freeCodeCount.
        String limitText = context.getResources().getString(ResourceIdUtils.getStringId(context, "games_strings_gift_count_text"));
        String limit = String.format(limitText, gift.freeCodeCount);

        holder.titleView.setText(gift.title);
        holder.infoView.setText(Html.fromHtml(builder.toString()));
        holder.freeCodeCountView.setText(limit);

        int stringId = TextUtils.isEmpty(gift.code) ? ResourceIdUtils.getStringId(context, "games_strings_gift_get_text") : ResourceIdUtils.getStringId(context, "games_strings_gift_copy_text");
        holder.operateButton.setText(stringId);
        holder.operateButton.setOnClickListener(new GiftClickListener(this, gift));

        // The count is shown only for gifts without a code. The button is hidden whenever
        // freeCodeCount is 0, even for gifts that already have a code. INVISIBLE keeps both views'
        // space in the row.
        int cv = TextUtils.isEmpty(gift.code) ? View.VISIBLE : View.INVISIBLE;
        int cv1 = gift.freeCodeCount == 0 ? View.INVISIBLE : View.VISIBLE;
        holder.freeCodeCountView.setVisibility(cv);
        holder.operateButton.setVisibility(cv1);

        return convertView;
    }
}
