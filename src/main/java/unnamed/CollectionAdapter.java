/*
 * Renders a list of collected items as two row kinds, date headers (render type 1) and cards
 * (render type 0), chosen per position from each bean's render type. insertDateHeaders groups a
 * batch by collection date before it is shown, adding one header bean wherever the formatted date
 * changes. removeDateHeaders later drops headers that have no cards beneath them. Card binding
 * reads edit mode and selection state from a hosting CollectionActivity, and thumbnails are
 * requested through the shared file cache subject to the photo mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.CollectionActivity;
import com.tortemex.news2.bean.CollectionBean;
import com.tortemex.news2.util.PhotoModeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class CollectionAdapter extends SimpleListAdapter<CollectionBean> {

    /**
     * Supplies the context for image requests; only its context field is read here.
     */
    private ContextHolder photoHelper;
    /**
     * Date text of the last header emitted; it persists across insertDateHeaders calls, so a new
     * batch that continues the previous date gets no repeated header.
     */
    private String lastDateText = "";

    public CollectionAdapter(Context context) {
        super(context);
        photoHelper = new ContextHolder(context);
    }

    @Override
    protected int getLayoutId(int position) {
        // Type 1 maps to the header layout and type 0 to the card layout; any other render type
        // yields -1.
        if (getItemViewType(position) == 1) {
            return 2130903372;
        } else if (getItemViewType(position) == 0) {
            return 2130903373;
        }
        return -1;
    }

    @Override
    protected void bindView(int position, View convertView) {
        CollectionBean item = (CollectionBean) getItem(position);

        if (getItemViewType(position) == 1) {    //bindHeaderView
            ContextHolder helper = photoHelper;
            // Holders are cached in the view's tag, so a recycled view reuses its looked-up
            // children.
            CollectionHeaderHolder headerHolder = (CollectionHeaderHolder) convertView.getTag();
            if (headerHolder == null) {
                headerHolder = new CollectionHeaderHolder(convertView);
                convertView.setTag(headerHolder);
            }
            headerHolder.dateView.setText(item.getDate());
        } else if (getItemViewType(position) == 0) { //bindCardView
            ContextHolder helper = photoHelper;
            CollectionBean cardItem = (CollectionBean) getItem(position);
            CollectionItemHolder itemHolder = (CollectionItemHolder) convertView.getTag();
            if (itemHolder == null) {
                itemHolder = new CollectionItemHolder(convertView);
                convertView.setTag(itemHolder);
            }
            String thumbnail = cardItem.getThumbnail();
            if (TextUtils.isEmpty(thumbnail)) {
                itemHolder.thumbnailView.setVisibility(View.GONE);
            } else {
                itemHolder.thumbnailView.setVisibility(View.VISIBLE);
                Context helperContext = helper.context;
                // 无图模式下只显示已缓存的图片
                if (PhotoModeUtil.getPhotoMode() != PhotoModeUtil.PhotoMode.VISIBLE_PATTERN && !ImageCacheUtil.isCached(thumbnail)) {
                    itemHolder.thumbnailView.setImageDrawable(null);
                } else {
                    IfengNewsApp.getFileCache().addRequest(new DataRequest(thumbnail, itemHolder.thumbnailView, Bitmap.class, helper.context));
                }
            }
            // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift
            // between items.
            if ("topic2".equals(cardItem.getType())) {
                itemHolder.topicTagView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.topicTagView.setVisibility(View.INVISIBLE);
            }
            if ("slide".equals(cardItem.getType())) {
                itemHolder.typeIconView.setVisibility(View.VISIBLE);
                itemHolder.typeIconView.setImageResource(2130837657);
            } else if ("videoPage".equals(cardItem.getType())) {
                itemHolder.typeIconView.setVisibility(View.VISIBLE);
                itemHolder.typeIconView.setImageResource(2130837658);
            } else {
                itemHolder.typeIconView.setVisibility(View.INVISIBLE);
            }
            itemHolder.titleView.setText(cardItem.getTitle());

            //edit mode
            if (context instanceof CollectionActivity) {

                //选中按钮
                View selectView = convertView.findViewById(R.id.item_select_layout);
                CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.checkbox);
                if (((CollectionActivity) context).isEditMode()) {
                    selectView.setVisibility(View.VISIBLE);
                    boolean checked = false;
                    Object o = ((CollectionActivity) context).getSelectedMap().get(item);
                    if (o instanceof Boolean) {
                        checked = (Boolean) o;
                    }
                    cbSelect.setChecked(checked);
                } else {
                    selectView.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public int getViewTypeCount() {
        // Must cover both render types, 0 and 1, that getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return ((CollectionBean) getItem(position)).getRenderType();
    }

    public void insertDateHeaders(ArrayList<CollectionBean> data) {

        //检查是否需要新增部分日期
        int i = 0;
        // Sized to the batch because each item can start at most one new header.
        int[] dateHeaderPositionArr = new int[data.size()];
        String[] dateHeaderArr = new String[data.size()];
        int j = 0;
        for (Iterator<CollectionBean> iterator = data.iterator(); iterator.hasNext(); ) {
            CollectionBean collectionBean = iterator.next();
            String dateStr = "";
            // getCtime holds seconds, so it is scaled by 1000 to the milliseconds Date expects.
            Date collectedDate = new Date(Long.valueOf(collectionBean.getCtime()) * 1000);
            Date now = new Date();
            Calendar targetCalendar = Calendar.getInstance(Locale.CHINA);
            targetCalendar.setTime(collectedDate);
            Calendar nowCalendar = Calendar.getInstance(Locale.CHINA);
            nowCalendar.setTime(now);
            // Dates in the current year are formatted with month only, older ones with year and
            // month, so items from the same month of different years get different headers.
            if (targetCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                dateStr = monthFormat.format(collectedDate);
            } else {
                dateStr = yearFormat.format(collectedDate);
            }

            // A header is recorded only where the formatted date differs from the previous one;
            // the stored positions are indices in the list before any insertion.
            if (!lastDateText.equals(dateStr)) {
                lastDateText = dateStr;
                dateHeaderPositionArr[j] = i;
                dateHeaderArr[j] = dateStr;
                j++;
            }
            i++;
        }
        for (int k = 0; k < j; k++) {
            // 插入日期标题
            CollectionBean header = new CollectionBean();
            header.setDate(dateHeaderArr[k]);
            header.setRenderType(1);
            // Each earlier insertion shifts later items down by one, so the k-th header goes at
            // its original index plus k. Example: for [a,b,c,d,e] with headers at 0 and 3,
            // inserting at 0 gives [H,a,b,c,d,e], then inserting at 3+1=4 places the second header
            // directly before d.
            data.add(dateHeaderPositionArr[k] + k, header);
        }
    }

    /**
     * 去除没有内容的日期标题
     */
    public void removeDateHeaders() {
        // The cast requires the adapter's item list to be an ArrayList; removals go to that list
        // before notifyDataSetChanged is called.
        ArrayList<CollectionBean> oldItems = (ArrayList<CollectionBean>) getItems();
        int itemsSize = oldItems.size();
        CollectionBean[] collectionBeans = null;
        if (itemsSize != 0) {
            collectionBeans = new CollectionBean[itemsSize];
            // The scan runs over a snapshot array, so removing from the list does not shift the
            // indices being compared.
            oldItems.toArray(collectionBeans);
            for (int i = 0; i < collectionBeans.length - 1; i++) {
                // A header directly followed by another header has no cards, so the first is
                // removed. Example: [H1, H2, card] becomes [H2, card].
                if (collectionBeans[i].getRenderType() == 1 && collectionBeans[i + 1].getRenderType() == 1) {
                    oldItems.remove(collectionBeans[i]);
                }
            }

            // A header in the last position has no cards after it either.
            if (collectionBeans[collectionBeans.length - 1].getRenderType() == 1) {
                oldItems.remove(collectionBeans[collectionBeans.length - 1]);
            }
            super.notifyDataSetChanged();
        }
    }

    /**
     * Formatters for insertDateHeaders; as instance field initializers they are set when the
     * adapter is constructed, despite being declared after the methods.
     */
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
    private SimpleDateFormat monthFormat = new SimpleDateFormat("M月", Locale.CHINA);

}
