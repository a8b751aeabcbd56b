/*
 * Feeds the app-chooser grid with the activities found for a plain-text send, showing each one's
 * icon and label. It relies on the inherited items list and context and uses item_share_app for
 * every position.
 */
package unnamed;

import com.tortemex.news2.R;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShareAppAdapter extends SimpleListAdapter<ResolveInfo> {
    final ShareHelper helper;

    public ShareAppAdapter(ShareHelper helper, Context context) {
        super(context);
        this.helper = helper;
    }

    @Override
    protected final int getLayoutId(int position) {
        return R.layout.item_share_app;
    }

    /**
     * A holder is created on a view's first bind and kept as its tag, so reused views skip the
     * lookups. Icon and label are reloaded from PackageManager on every bind.
     */
    @Override
    protected final void bindView(int position, View view) {
        ShareAppViewHolder holder = (ShareAppViewHolder) view.getTag();

        if (holder == null) {
            holder = new ShareAppViewHolder(helper);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_app_icon);
            holder.titleView = (TextView) view.findViewById(R.id.tv_app_title);
            view.setTag(holder);
        }

        ResolveInfo item = items.get(position);
        PackageManager pm = context.getPackageManager();
        holder.iconView.setImageDrawable(item.loadIcon(pm));
        holder.titleView.setText(item.loadLabel(pm));
    }
}
