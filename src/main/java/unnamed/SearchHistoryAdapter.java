/*
 * Backs a list of search tags in one of two modes: 1 shows search history and 2 shows channel tags
 * that can be subscribed or removed. setItems shapes the list for the mode; in mode 1 it holds
 * back entries after the fourth until showHiddenItems appends them. In mode 2 each bind resets a
 * tag's flag from the channel manager and sets its icon, while listener classes read the
 * package-visible context and items to open a detail screen or toggle a subscription.
 * refreshChannelStates re-syncs every flag and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.SearchNewsActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.SearchBean;

import java.net.URLEncoder;
import java.util.ArrayList;

public final class SearchHistoryAdapter extends BaseAdapter {

    /**
     * Package-visible so the listener classes can test for SearchNewsActivity and start activities
     * through it.
     */
    Context context;

    /** 当前显示的标签数组 **/
    ArrayList<SearchBean> items;

    /** 隐藏的标签数组 **/
    private ArrayList<SearchBean> hiddenItems;

    /** item的宽度，依布局而定 **/
    private float itemWidth;

    /** 布局模式：1 搜索记录，2 搜索频道 **/
    private int viewMode;

    /**
     * 根据频道名称构建Channel对象
     */
    public static Channel createChannel(String channelName) {
        // The URL is ApiUrls.searchUrl formatted with the UTF-8 encoded name; if encoding or
        // formatting throws, the channel keeps only its name.
        Channel channel = new Channel();
        channel.setChannelName(channelName);
        try {
            channel.setChannelUrl(String.format(ApiUrls.searchUrl,
                    URLEncoder.encode(channelName, "UTF-8")));
            channel.setChannelUrl(channel.getChannelUrl());
        } catch (Exception e) {
        }

        return channel;
    }

    public SearchHistoryAdapter(Context context, ArrayList<SearchBean> list,
                                int viewModel) {
        this.context = context;
        this.viewMode = viewModel;
        setItems(list, this.viewMode);

        // itemWidth is the span dimension minus the pixel size of one dip as converted by
        // DensityUtil.
        float gapWidth = DensityUtil.dipToPx(this.context, 1.0f);
        itemWidth = context.getResources().getDimension(R.dimen.span) - gapWidth;
    }

    private static ArrayList<SearchBean> subList(ArrayList<SearchBean> array,
                                                 int l, int r) {
        // Copies indices l up to but not including r into a new list, so later changes do not
        // touch the input; l 4 and r 7 copy indices 4, 5 and 6.
        ArrayList<SearchBean> subArray = new ArrayList<SearchBean>();
        int i = l;
        while (i < r) {
            subArray.add(array.get(i));
            i++;
        }
        return subArray;
    }

    /**
     * 切换一个标签的订阅状态及图标，toggle为true时同时添加或删除频道并提示
     */
    void toggleChannel(SearchBean searchBean, ImageView toggleIcon,
                       boolean toggle) {
        // The flag is read before it is flipped. A set flag gets the add icon and is cleared, and
        // with toggle true the channel is inserted with argument 4 and a toast names it. A clear
        // flag gets the delete icon and is set, and with toggle true the channel is removed by
        // name and a toast shows.
        if (searchBean.isAddChannel()) {
            toggleIcon.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.icon_search_add));
            searchBean.setIsAddChannel(false);

            Channel channel = createChannel(searchBean.getContent());
            if (toggle) {
                ApiUrls.channelManager.insertOrderChannelFromSearch(channel,
                        4);
                Toast.makeText(
                        context,
                        String.format(context.getResources().getString(
                                R.string.add_channel_success_toast),
                                channel.getChannelName()), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            toggleIcon.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.icon_search_del));
            searchBean.setIsAddChannel(true);
            if (toggle) {
                // 移除频道
                ApiUrls.channelManager.removeOrderByChannelName(searchBean
                        .getContent());
                Toast.makeText(
                        context,
                        String.format(context.getResources().getString(
                                R.string.remove_channel_success_toast),
                                searchBean.getContent()), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * 显示隐藏的标签
     */
    public final synchronized void showHiddenItems() {
        // Does nothing unless mode 1 split the list; hidden tags are appended after the visible
        // ones before the redraw.
        if (hiddenItems == null) {
            return;
        }
        items.addAll(hiddenItems); // 添加到列表后面
        notifyDataSetChanged();
    }

    /**
     * 更新标签数组：模式1下超过4个的标签先隐藏，数量为奇数时补一个空标签；
     * 模式2下复用原数组
     */
    public final void setItems(ArrayList<SearchBean> itemsIn, int viewMode) {
        // Number of history tags shown before the rest are held back.
        int removePoint = 4;
        switch (viewMode) {
            case 1: // 搜索记录
            {
                int itemsInSize = itemsIn.size();
                // Example: 7 tags give items of 4 and hidden of 3, padded with an empty tag to 4
                // so tags come in pairs; 3 tags keep the caller's list, which itself gains the
                // padding tag.
                if (itemsInSize > removePoint) {
                    items = subList(itemsIn, 0, removePoint);
                    hiddenItems = subList(itemsIn, removePoint, itemsInSize);

                    if (hiddenItems.size() % 2 != 0) {
                        hiddenItems.add(SearchBean.getSearchBean(""));
                    }
                } else {
                    items = itemsIn;
                    if (items.size() % 2 != 0) {
                        items.add(SearchBean.getSearchBean(""));
                    }
                }
            }
            break;

            case 2: {
                // After the first call, mode 2 keeps the first list object and refills it, so that
                // caller's list is cleared and overwritten on later updates.
                if (this.items == null) {
                    this.items = itemsIn;
                } else {
                    this.items.clear();
                    this.items.addAll(itemsIn);
                }
            }
            break;

            default:
                items = itemsIn;
                break;
        }
    }

    /**
     * 更新UI状态，根据频道管理模块的数据来更新标签的状态
     */
    public final void refreshChannelStates() {
        // Returns without a redraw when there are no tags to sync.
        if (items == null || items.size() <= 0) {
            return;
        }

        for (SearchBean searchBean : items) {
            // Each flag becomes true exactly when the channel manager reports this tag's content
            // as an ordered channel.
            if (ApiUrls.channelManager.isOrderChannel(searchBean.getContent())) {
                searchBean.setIsAddChannel(true);
            } else {
                searchBean.setIsAddChannel(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Counts only visible tags; hidden ones are excluded until showHiddenItems appends them.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // viewMode is fixed at construction, so the layout chosen here matches every recycled view
        // passed back.
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutItemId = 0;
            switch (viewMode) {
                case 1:
                    // 搜索记录
                    layoutItemId = R.layout.item_normal;
                    break;
                case 2:
                    // 搜索频道列表
                    layoutItemId = R.layout.item_search_tag;
                    break;
                default:
                    break;
            }
            convertView = inflater.inflate(layoutItemId, null);
        }

        SearchViewHolder viewTag = (SearchViewHolder) convertView.getTag();
        if (viewTag == null) {
            viewTag = new SearchViewHolder();
            viewTag.label = (TextView) convertView
                    .findViewById(R.id.textView1);
            viewTag.toggleIcon = (ImageView) convertView
                    .findViewById(R.id.togglesiv);
            viewTag.historyArea = (RelativeLayout) convertView
                    .findViewById(R.id.gridCellView);
            viewTag.searchArea = (LinearLayout) convertView
                    .findViewById(R.id.searchArea);
            viewTag.toggleArea = (RelativeLayout) convertView
                    .findViewById(R.id.toggleArea);
            convertView.setTag(viewTag);
        }

        switch (viewMode) {
            case 1:
                // 搜索记录界面，点击事件交给Activity处理
                viewTag.label.setText(items.get(position).getContent());
                // Mode 1 hands row clicks to the activity, which implements View.OnClickListener;
                // the row index is not passed along.
                if (context instanceof SearchNewsActivity) {
                    viewTag.historyArea
                            .setOnClickListener((SearchNewsActivity) context);
                }
                break;

            case 2:
                // 搜索频道列表界面，频道布局有两个按钮，每个点击事件
                viewTag.label.setText(items.get(position).getContent());
                if (context instanceof SearchNewsActivity) {
                    // Listeners are rebuilt on each bind so they carry this row's position. The
                    // flag is reset from the subscription state, then the toggleChannel call at
                    // bind flips the flag and icon without changing subscriptions.
                    viewTag.toggleArea.setOnClickListener(new ToggleClickListener(this, position, viewTag));
                    viewTag.searchArea.setOnClickListener(new SearchDetailClickListener(this, position));

                    items.get(position).setIsAddChannel(ApiUrls.channelManager.isOrderChannel(items.get(position).getContent()));
                    toggleChannel(items.get(position), viewTag.toggleIcon, false);
                }
                break;

            default:
                break;
        }

        return convertView;
    }
}
