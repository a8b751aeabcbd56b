/*
 * Supplies the cells of one section's game grid from a GamePopularize array. Each cell is bound
 * with the game's name, size, category, download state and icon. Download taps go to a
 * GameDownloadClickListener, which posts to the handler taken from the host fragment at
 * construction. Missing icons are requested by posting to the host's own handler, and cached icon
 * files are read through the host.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.android.games.activity.TabMainActivity;
import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.bean.GameDetail;
import com.tortemex.android.games.bean.GamePopularize;

public final class GamePopularizeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    GamePopularize[] popularizes;
    TabMainActivity activity;
    DownloadProgressHandler handler;
    private PopularizeFragment host;

    public GamePopularizeAdapter(TabMainActivity activity, PopularizeFragment host, GamePopularize[] popularizes) {
        this.activity = activity;
        this.host = host;
        inflater = LayoutInflater.from(activity);
        this.popularizes = popularizes;
        this.handler = host.getAdapter();
    }

    @Override
    public int getCount() {
        return popularizes.length;
    }

    @Override
    public Object getItem(int position) {
        return popularizes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its holder in the tag, so the findViewById lookups below run only
        // once per inflated view.
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIdUtils.getLayoutId(activity, "games_layout_simplify_game_detail_option"), null);
        }
        GameDetailViewHolder2 holder = (GameDetailViewHolder2) convertView.getTag();
        if (holder == null) {
            holder = new GameDetailViewHolder2(this);
            holder.layout = (RelativeLayout) convertView.findViewById(ResourceIdUtils.getViewId(activity, "layout"));
            holder.iconView = (ImageView) convertView.findViewById(ResourceIdUtils.getViewId(activity, "ico"));
            holder.nameView = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(activity, "name"));
            holder.sizeView = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(activity, "size"));
            holder.categoryView = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(activity, "category"));
            holder.progressBar = (ProgressBar) convertView.findViewById(ResourceIdUtils.getViewId(activity, "progress"));
            holder.downloadButton = (Button) convertView.findViewById(ResourceIdUtils.getViewId(activity, "download"));
            convertView.setTag(holder);
        }

        GamePopularize popularize = (GamePopularize) getItem(position);
        GameDetail gameDetail = popularize.detail;

        // Each view is retagged from the current item's id. For example, id 12 gives "12ico",
        // "12progress" and "12download", because a recycled view may still carry another item's
        // tags.
        int popularizeId = popularize.id;
        holder.iconView.setTag(popularizeId + "ico");
        holder.progressBar.setTag(popularizeId + "progress");
        holder.downloadButton.setTag(popularizeId + "download");
        // The default icon, a full progress bar and the plain download text are set first, so a
        // recycled cell never keeps the previous item's bitmap or state. The status switch below
        // overrides them, and statuses without a case keep these defaults.
        holder.iconView.setImageResource(ResourceIdUtils.getDrawableId(activity, "games_pic_game_default_icon"));
        holder.nameView.setText(gameDetail.name);
        holder.sizeView.setText(gameDetail.size);
        holder.categoryView.setText(gameDetail.category);

        holder.progressBar.setProgress(100);
        holder.downloadButton.setText(ResourceIdUtils.getStringId(activity, "games_strings_download_button_text"));

        DownloadRecord downloadRecord = gameDetail.downloadRecord;
        if (downloadRecord != null) {
            switch (downloadRecord.status) {
                case 100:
                case 101:
                    int progress = 0;
                    // Progress is a whole percentage: 250 of 1000 bytes gives 25. A totalBytes of
                    // 0 or less keeps 0, so there is no division by zero.
                    if (downloadRecord.totalBytes > 0) {
                        progress = (int) (downloadRecord.downloadedSize * 100.0f / downloadRecord.totalBytes);
                    }
                    holder.progressBar.setProgress(progress);

                    // While speed is positive the button shows the percentage, such as "25%".
                    // Otherwise it shows the wait string.
                    String buttonText = downloadRecord.speed > 0 ? progress + "%" : activity.getResources().getString(ResourceIdUtils.getStringId(activity, "games_strings_download_button_wait_text"));
                    holder.downloadButton.setText(buttonText);
                    break;
                case 105:
                    progress = 0;
                    if (downloadRecord.totalBytes > 0) {
                        progress = (int) (downloadRecord.downloadedSize * 100.0f / downloadRecord.totalBytes);
                    }

                    holder.progressBar.setProgress(progress);
                    holder.downloadButton.setText(ResourceIdUtils.getStringId(activity, "games_strings_download_button_goon_text"));
                    break;
                case 102:
                case 103:
                    holder.downloadButton.setText(ResourceIdUtils.getStringId(activity, "games_strings_download_button_install_text"));
                    break;
                case 104:
                    holder.downloadButton.setText(ResourceIdUtils.getStringId(activity, "games_strings_download_button_open_text"));
                    break;
            }
        }

        // A new listener is bound on every call, so a recycled button always acts on this row's
        // game detail.
        holder.downloadButton.setOnClickListener(new GameDownloadClickListener(this, gameDetail));

        if (!TextUtils.isEmpty(gameDetail.iconUrl)) {
            // The cached icon file is tried first. If it yields no bitmap, the path is cleared so
            // the next check sends a download request. If it throws, the path stays set and no
            // request is sent.
            if (!TextUtils.isEmpty(gameDetail.iconPath)) {
                try {
                    Bitmap bitmap = host.getPendingKeys().loadBitmap(gameDetail.iconPath, gameDetail.iconPath);
                    if (bitmap != null) {
                        holder.iconView.setImageBitmap(bitmap);
                    } else {
                        gameDetail.iconPath = null;
                    }
                } catch (Exception ignore) {
                }
            }
            // Icon not cached yet: ask the host to download it
            if (TextUtils.isEmpty(gameDetail.iconPath)) {
                Bundle bd = new Bundle();
                bd.putString("http_request_url", gameDetail.iconUrl);
                bd.putParcelable("tag_id", popularize);
                // Message code 140 carries the icon URL together with the popularize item itself
                // under "tag_id".
                Message.obtain(host.getHandler(), 140, bd).sendToTarget();
            }
        }

        // Every fourth cell gets resource 0, which clears its background. Position 3 gives (3+1)%4
        // = 0 and no border, while position 2 gives 3 and the right-border shape.
        int resId = (position + 1) % 4 != 0 ? ResourceIdUtils.getDrawableId(activity, "games_drawable_border_right_shape") : 0;
        holder.layout.setBackgroundResource(resId);

        return convertView;
    }
}
