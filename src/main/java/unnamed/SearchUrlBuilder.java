package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.SearchDetailActivity;
import com.tortemex.news2.bean.SearchSubscriptionItemBean;
import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.util.ArrayList;

/**
 * The search detail page's kind of search (0 news, 1 subscriptions, 2 a channel's news, 4 videos,
 * 8 pictures), its current query, the result adapter for that kind and the URLs of each kind's
 * result pages.
 */
public final class SearchUrlBuilder {

    public final int searchType;

    public String query;

    final String pageId;

    public final BaseRefreshAdapter adapter;

    public SearchUrlBuilder(SearchDetailActivity activity, int searchType, String pageId) {
        this.searchType = searchType;
        this.pageId = pageId;
        this.adapter = searchType == 1 ? new SubscriptionResultAdapter(activity) : new NewsResultAdapter(activity);
    }

    public static String buildSearchUrl(String keyword, int pageNo, int pageSize) {
        return build(keyword, "news", pageNo, pageSize);
    }

    public static String buildSearchUrlForType4(String keyword, int pageNo, int pageSize) {
        return build(keyword, "video", pageNo, pageSize);
    }

    public static String buildSearchUrlForType8(String keyword, int pageNo, int pageSize) {
        return build(keyword, "pic", pageNo, pageSize);
    }

    public static String buildSubscriptionSearchUrl(String keyword, int pageNo, int pageSize) {
        return build(keyword, "cate", pageNo, pageSize);
    }

    public static String buildChannelsSearchUrl(String keyword, int pageNo, int pageSize) {
        return build(keyword, "channel", pageNo, pageSize);
    }

    private static String build(String keyword, String type, int pageNo, int pageSize) {
        return UrlBuilder.build(String.format(ApiUrls.searchUrl, UrlBuilder.encode(keyword)) + "&type=" + type
                + "&page=" + pageNo + "&pagesize=" + pageSize);
    }

    /** Found news, videos or pictures, drawn by the list renderers; loadData starts a new result. */
    static final class NewsResultAdapter extends BaseRefreshAdapter<ChannelItemBean> {

        NewsResultAdapter(SearchDetailActivity activity) {
            super(activity);
            items = new ArrayList<ChannelItemBean>();
        }

        @Override
        public void loadData() {
            items = new ArrayList<ChannelItemBean>();
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            return 13;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getAdapterType();
        }

        @Override
        protected int getLayoutId(int position) {
            return ItemRenderer.getRenderer(getItem(position).getAdapterType()).getLayoutId();
        }

        @Override
        protected void bindView(int position, View view) {
            ChannelItemBean item = getItem(position);
            ItemRenderer.getRenderer(item.getAdapterType()).bindView(context, view, item, null);
        }
    }

    /**
     * Found subscriptions: the row opens the subscription, the check subscribes or unsubscribes
     * it; the checks are read again when the page comes back.
     */
    static final class SubscriptionResultAdapter extends BaseRefreshAdapter<SearchSubscriptionItemBean> {

        SubscriptionResultAdapter(SearchDetailActivity activity) {
            super(activity);
            items = new ArrayList<SearchSubscriptionItemBean>();
        }

        @Override
        public void loadData() {
            items = new ArrayList<SearchSubscriptionItemBean>();
            notifyDataSetChanged();
        }

        @Override
        public void onRefresh() {
            notifyDataSetChanged();
        }

        @Override
        public boolean isRefreshable() {
            return true;
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.cate_item;
        }

        @Override
        protected void bindView(int position, View view) {
            final SearchSubscriptionItemBean item = getItem(position);
            ((TextView) view.findViewById(R.id.cate_name)).setText(Html.fromHtml(item.getCatename() == null ? "" : item.getCatename()));
            ((TextView) view.findViewById(R.id.description)).setText(item.getDescription());
            final ImageView check = (ImageView) view.findViewById(R.id.check);
            check.setBackgroundResource(SubscriptionManager.isSubscribed(item.getCateid()) ? R.drawable.item_mycate_checked
                    : R.drawable.item_mycate_unchecked);
            view.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SearchItemClickListener2) context).onSearchItemClick(item);
                }
            });
            view.findViewById(R.id.checklayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SubscriptionManager.isSubscribed(item.getCateid())) {
                        SubscriptionManager.unsubscribe(item.getCateid());
                    } else {
                        SubscriptionManager.subscribe(item.getCateid());
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
