/*
 * Builds and renders the flat list of search results. fillResults appends sections in a fixed
 * order: channel groups, subscription categories, news, pictures and videos, each with a header
 * row and, once a size threshold is met, a "more" row, followed by one footer row. Every row is a
 * SearchResultItemBean whose custom type picks its layout and binding. Type 0 rows are drawn by
 * ItemRenderer according to adapter type; the other rows use a SearchViewHolder2 cached in the
 * view tag. The listeners created in bindView share the adapter's context, query, pageRef and
 * subscribed fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.ChannelData;
import com.tortemex.news2.bean.SearchResult;
import com.tortemex.news2.bean.SearchResultItemBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Items come from SimpleListAdapter. The constructor creates the list, and the append helpers
 * create it again if it is null.
 */
public final class SearchResultAdapter extends SimpleListAdapter<SearchResultItemBean> {

    // 页面统计需要
    String pageRef;
    /**
     * Query from the latest non-null fillResults call. bindView copies it into items that need
     * coloring, and SearchDetailClickListener2 passes it on.
     */
    String query;
    /**
     * Result of the last subscribe or unsubscribe call made by CateCheckClickListener, returned by
     * isSubscribed; it stays false until such a click.
     */
    boolean subscribed = false;

    /**
     * pageRef is sent by CateCheckClickListener along with the login intent it starts.
     */
    public SearchResultAdapter(Context context, String pageRef) {
        super(context);
        this.pageRef = pageRef;
        items = new ArrayList<SearchResultItemBean>();
    }

    /**
     * Appends a synthetic row that holds only a custom type and display text; fillResults uses it
     * for headers (8 and 9) and for the footer (11).
     */
    private void addItem(int type, String title) {
        SearchResultItemBean item = new SearchResultItemBean();
        if (items == null) {
            items = new ArrayList<SearchResultItemBean>();
        }
        item.setCustomType(type);
        item.setText(title);
        items.add(item);
    }

    /**
     * Appends a type 10 "more" row. Its hTitle and listType are not displayed;
     * SearchDetailClickListener2 reads them when opening the detail page.
     */
    private void addTitle(String text, String hTitle, int listType) {
        SearchResultItemBean item = new SearchResultItemBean();
        if (items == null) {
            items = new ArrayList<SearchResultItemBean>();
        }
        item.setCustomType(10);
        item.setText(text);
        // 详情页类别参数
        item.sethTitle(hTitle);
        item.setListType(listType);
        items.add(item);
    }

    /**
     * Appends server-supplied beans unchanged, so each keeps its own custom type; for example,
     * news beans can stay type 0 and be drawn by a renderer.
     */
    private void addItems(ArrayList<SearchResultItemBean> newItems) {
        if (items == null) {
            items = new ArrayList<SearchResultItemBean>();
        }
        items.addAll(newItems);
    }

    @Override
    protected int getLayoutId(int position) {
        // Type 0 delegates the layout to the renderer selected by adapter type, and 8 and 9 share
        // the header layout. Any other custom type returns 0.
        switch (getItem(position).getCustomType()) {
            case 0:
                return ItemRenderer.getRenderer(getItem(position).getAdapterType()).getLayoutId();
            case 8:
            case 9:
                return R.layout.custom_header;
            case 10:
                return R.layout.search_more;
            case 11:
                return R.layout.custom_small;
            case 12:
                return R.layout.cate_item;
        }
        return 0;
    }

    @Override
    protected void bindView(int position, View convertView) {
        SearchResultItemBean item = getItem(position);
        // Only items flagged as needing color get the current query; fillResults sets the flag to
        // false for channel items, so they never receive it.
        if (item.isNeedColor()) {
            item.setQuery(query);
        }

        // Type 0 rows are bound entirely by the renderer and never touch SearchViewHolder2.
        if (item.getCustomType() == 0) {

            ItemRenderer.getRenderer(item.getAdapterType()).bindView(context, convertView, item, null);
        } else {
            // The holder is built once per view and kept in its tag. findViewById returns null for
            // ids missing from the inflated layout, so only the fields that layout contains are
            // set.
            SearchViewHolder2 holder = (SearchViewHolder2) convertView.getTag();
            if (holder == null) {
                holder = new SearchViewHolder2();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.itemTitleView = (TextView) convertView.findViewById(R.id.itemTitle);
                holder.cateTitleView = (TextView) convertView.findViewById(R.id.cate_title);
                holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.section_layout);
                holder.sectionIcon = (ImageView) convertView.findViewById(R.id.section_icon);
                holder.logoFrame = (ImageView) convertView.findViewById(R.id.logo);
                holder.logoView = (ImageView) convertView.findViewById(R.id.avatar);
                holder.cateNameView = (TextView) convertView.findViewById(R.id.cate_name);
                holder.descriptionView = (TextView) convertView.findViewById(R.id.description);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
                holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrow);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.check);
                holder.checkLayout = (LinearLayout) convertView.findViewById(R.id.checklayout);
                convertView.setTag(holder);
            }
            switch (item.getCustomType()) {
                case 8: {
                    // Channel header: bindOrderHeader shows it either as ordered or with an add
                    // action.
                    bindOrderHeader(context, holder.titleView, holder.sectionIcon, item.getText());
                    break;
                }
                case 9: {
                    // The section header hides the icon, because it shares the header layout in
                    // which channel headers may show one.
                    holder.sectionIcon.setVisibility(View.GONE);
                    holder.titleView.setText(item.getText());
                    break;
                }
                case 10: {
                    holder.itemTitleView.setText(item.getText());
                    //进入详情页
                    holder.sectionLayout.setOnClickListener(new SearchDetailClickListener2(this, item));
                    break;
                }
                case 11: {
                    holder.cateTitleView.setText(item.getText());
                    break;
                }
                // Category row: the checked state, the check icon and both click listeners are set
                // again on each bind.
                case 12: {
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                    holder.cateNameView.setText(Html.fromHtml(item.getHtmlCatename()));
                    holder.cateNameView.setTextColor(context.getResources().getColor(R.color.cate_name_color));
                    holder.descriptionView.setText(item.getDescription());
                    holder.descriptionView.setTextColor(context.getResources().getColor(R.color.cate_desc_color));
                    // 每次都检查下SubscriptionManager中已经订阅的栏目
                    item.setChecked(SubscriptionManager.isSubscribed(item.getCateid()));
                    if (item.isChecked()) {
                        holder.checkIcon.setBackgroundResource(R.drawable.item_mycate_checked);
                    } else {
                        holder.checkIcon.setBackgroundResource(R.drawable.item_mycate_unchecked);
                    }
                    // The check area gets a listener only when the context implements
                    // SearchItemClickListener2, the type that SearchItemClickListener casts to.
                    if (context instanceof SearchItemClickListener2) {
                        holder.checkLayout.setOnClickListener(new SearchItemClickListener(this, item));
                    }
                    // Clicking the whole row toggles the subscription. CateCheckClickListener
                    // receives this holder so it can update the check icon at once, without a
                    // rebind.
                    holder.itemLayout.setOnClickListener(new CateCheckClickListener(this, item, holder));
                    // 设置logo图片
                    if (TextUtils.isEmpty(item.getLogo())) {
                        holder.logoView.setVisibility(View.GONE);
                        holder.logoFrame.setVisibility(View.GONE);
                    } else {
                        holder.logoFrame.setVisibility(View.VISIBLE);
                        IfengNewsApp.getFileCache().load(new DataRequest(item.getLogo(), holder.logoView, Bitmap.class, context));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Appends rows for one search result and reports whether any section produced rows. Existing
     * rows are kept, so a fresh search needs clearItems first. A null result adds nothing and
     * returns false; a non-null result always ends with the footer row, even when every section is
     * empty.
     */
    public final boolean fillResults(SearchResult result, String query) {
        boolean hasResults = false;

        if (result != null) {
            this.query = query;

            // 频道
            ArrayList<ChannelData> newChannelData = result.getChannelData();
            if (newChannelData != null && newChannelData.size() > 0) {
                hasResults = false;
                for (ChannelData channelData : newChannelData) {
                    String channelName = channelData.getChannelName();
                    ArrayList<SearchResultItemBean> newVideoData = channelData.getData();
                    // A channel appears only if it has a name and at least one item. It becomes a
                    // type 8 header, then its items, then a "more" row with list type 2.
                    if (newVideoData != null && newVideoData.size() > 0
                            && !TextUtils.isEmpty(channelName)) {
                        // 频道标题
                        addItem(8, channelName);
                        if (items == null) {
                            items = new ArrayList<SearchResultItemBean>();
                        }
                        // 栏目默认情况都是非彩色
                        for (SearchResultItemBean item : newVideoData) {
                            // Channel items are drawn without query highlighting.
                            item.setNeedColor(false);
                        }
                        items.addAll(newVideoData);
                        // 详情页需要
                        String hTitle = String
                                .format(context.getResources().getString(R.string.ifeng_search_result_head_pattern),
                                        channelName);
                        // The "more" row shows the formatted head pattern, but its hTitle keeps
                        // the bare channel name for the detail page.
                        addTitle(hTitle, channelName, 2);
                        hasResults = true;
                    }
                }
            }

            // 订阅
            ArrayList<SearchResultItemBean> cdataNews = result.getCdata();
            // Category beans are forced to type 12 so they bind with the cate_item layout and the
            // subscription check. A "more" row is added only for 3 or more categories, so 2
            // categories give a header plus 2 rows.
            if (cdataNews != null && cdataNews.size() > 0) {
                addItem(9,
                        context.getResources().getString(R.string.ifeng_search_cate_title));
                for (SearchResultItemBean data : cdataNews) {
                    data.setCustomType(12);
                }
                this.addItems(cdataNews);
                if (cdataNews.size() >= 3) {
                    addTitle(context.getResources().getString(R.string.ifeng_search_more_hint_cate), context
                            .getResources().getString(R.string.ifeng_search_cate_title),
                            1);
                }
                hasResults = true;
            }

            // 图文
            ArrayList<SearchResultItemBean> newNewsData = result.getData();
            if (newNewsData != null && newNewsData.size() > 0) {
                addItem(9,
                        context.getResources().getString(R.string.ifeng_search_news_title));
                this.addItems(newNewsData);

                // 更多
                if (newNewsData.size() >= 5) {
                    addTitle(context.getResources().getString(R.string.ifeng_search_more_hint_news), context
                            .getResources().getString(R.string.ifeng_search_news_title),
                            0);
                }
                hasResults = true;
            }

            // 图集
            ArrayList<SearchResultItemBean> picData = result.getPicData();
            if (picData != null && picData.size() > 0) {
                addItem(9,
                        context.getResources().getString(R.string.ifeng_search_pic_title));
                this.addItems(picData);

                // 更多
                if (picData.size() >= 3) {
                    addTitle(context.getResources().getString(R.string.ifeng_search_more_hint_pic), context
                            .getResources().getString(R.string.ifeng_search_pic_title),
                            8);
                }
                hasResults = true;
            }

            // 视频
            ArrayList<SearchResultItemBean> vdata = result.getVideoData();
            if (vdata != null && vdata.size() > 0) {
                addItem(9,
                        context.getResources().getString(R.string.ifeng_search_video_title));
                this.addItems(vdata);

                // 更多
                if (vdata.size() >= 3) {
                    addTitle(context.getResources().getString(R.string.ifeng_search_more_hint_video), context
                            .getResources().getString(R.string.ifeng_search_video_title),
                            4);
                }
                hasResults = true;
            }

            // 添加自定义订阅的尾部
            addItem(11,
                    context.getResources().getString(R.string.ifeng_footer_cate_info));
        }

        return hasResults;
    }

    /**
     * Styles a channel header by whether the channel is already in the channel order. An ordered
     * channel gets the ordered text and color, and its add icon is hidden. Otherwise the header
     * gets the not-ordered text, another color, a visible icon, and one shared
     * SearchChannelClickListener on both the title and the icon. An empty title leaves the views
     * unchanged.
     */
    public static void bindOrderHeader(Context context, TextView textView, ImageView add, String itemTitle) {
        if (!TextUtils.isEmpty(itemTitle)) {
            if (ApiUrls.channelManager.isOrderChannel(itemTitle)) {
                // 设置标题
                textView.setText(String.format(context.getResources().getString(R.string.search_ordered_recomment), itemTitle));
                textView.setTextColor(context.getResources().getColor(R.color.date_line_color));
                add.setVisibility(View.GONE);
            } else {
                textView.setText(String.format(context.getResources().getString(R.string.search_not_ordered_recomment),
                        itemTitle));
                textView.setTextColor(context.getResources().getColor(R.color.comment_title_color));
                add.setVisibility(View.VISIBLE);
                // 可点击进行添加
                SearchChannelClickListener listener = new SearchChannelClickListener(itemTitle, textView,
                        context, add);
                textView.setOnClickListener(listener);
                add.setOnClickListener(listener);
            }
        }
    }

    /**
     * Depends on items being non-null, which the constructor ensures.
     */
    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public final boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Re-reads the checked flag of every type 12 row from SubscriptionManager and then redraws. A
     * null or empty list skips both steps, including the redraw.
     */
    public final void refreshCheckedState() {
        if (items != null && items.size() > 0) {
            Iterator<SearchResultItemBean> iterator = items.iterator();
            while (iterator.hasNext()) {
                SearchResultItemBean item = iterator.next();
                if (item.getCustomType() == 12) {
                    item.setChecked(SubscriptionManager.isSubscribed(item.getCateid()));
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Thirteen view types cover the values 0 to 12, and getItemViewType must stay inside that
        // range.
        return 13;
    }

    @Override
    public final int getItemViewType(int position) {
        SearchResultItemBean item = getItem(position);
        // Type 0 rows report their adapter type, so renderer adapter types also have to fall
        // within 0 to 12.
        return item.getCustomType() == 0 ? getItem(position).getAdapterType() : item
                .getCustomType();
    }
}
