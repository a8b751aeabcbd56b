/*
 * Supplies the pages of the slide gallery: one page per SlideItem, plus a trailing page of
 * recommendations. getCount is therefore the item count plus one, and the last position has no
 * item. For each page, bindView chooses among a tappable no-image placeholder (when photo mode
 * hides images and none is cached), a photo loaded through the file cache with SlideImageCallback,
 * or the end page with up to five recommendation rows. The adapter also serves as the tap and
 * long-press listener of each photo view.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.SlideActivity;
import com.tortemex.news2.bean.RecommendItem;
import com.tortemex.news2.bean.SlideItem;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.PhotoModeUtil.PhotoMode;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 幻灯页面的图片适配器
 */
public final class SlidePhotoAdapter extends SimpleListAdapter implements View.OnLongClickListener, ViewTapListener {

    /**
     * 推荐的父视图id
     */
    private static final int[] childViewIds = new int[]{
            R.id.recommend_child1,
            R.id.recommend_child2,
            R.id.recommend_child3,
            R.id.recommend_child4,
            R.id.recommend_child5};
    /**
     * Read again from PhotoModeUtil on every bind, so a mode change applies to the next page that
     * is bound.
     */
    private PhotoMode photoMode;
    /**
     * Replaced as a whole by setRecommendItems and may become null, which the end-page bind
     * checks.
     */
    private ArrayList<RecommendItem> recommendItems = new ArrayList<>();
    /**
     * Set to false when a photo page is bound and to true when the end page is bound;
     * SlideImageCallback ignores load events while it is true.
     */
    boolean atEnd;

    public SlidePhotoAdapter(Context mContext) {
        super(mContext);
    }

    // 判断是否该图片在本地有缓存了
    public static boolean isCached(String url) {
        String cachePath;

        // An empty URL counts as not cached. Otherwise the raw URL is looked up first; only when
        // that finds nothing, and boot state equals 2 or there is no network, is the lookup
        // retried with CacheKeyUtil's key. Any non-empty path means cached.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        cachePath = IfengNewsApp.getInstance().getHttpManager().getDiskCache().getFilePath(url);

        if (TextUtils.isEmpty(cachePath)) {
            if (IfengNewsApp.sBootState == 2 ||
                    !NetworkState.isConnected())
                cachePath = IfengNewsApp.getInstance().getHttpManager().getDiskCache().getFilePath(CacheKeyUtil.toCacheKey(url));
        }

        return !TextUtils.isEmpty(cachePath);
    }

    /**
     * 获取从网络中获取的SlideItem
     *
     * @param position position
     * @return
     */
    private SlideItem getSlideItem(int position) {
        SlideItem item;
        // The last position is the end page, so it yields null; for example, with 4 slides
        // getCount is 5 and position 4 returns null.
        if (position != getCount() - 1) {
            item = (SlideItem) super.getItem(position);
        } else {
            item = null;
        }
        return item;
    }

    @Override
    protected final int getLayoutId(int p1) {
        return R.layout.photo_list_item;
    }

    @Override
    protected final void bindView(int p1, View p2) {
        Context localView;
        PhotoPageViews holder;

        localView = context;
        photoMode = PhotoModeUtil.getPhotoMode();
        holder = (PhotoPageViews) p2.getTag();
        // 如果Tag为空，就将这些都设置给这个Tag
        if (holder == null) {
            holder = new PhotoPageViews();
            // 选择模式
            holder.photoView = (PhotoView) p2.findViewById(R.id.photoView);
            // 无网络模式
            holder.imageView = (ImageView) p2.findViewById(R.id.imageView);
            // 加载到的ViewStub
            holder.viewStub = (ViewStub) p2.findViewById(R.id.slide_photo_stub);
            // A ViewStub can be inflated only once. Because the holder is cached in the tag, this
            // runs once per view, before the row lookups below.
            holder.viewStub.inflate();
            // 构建5个推荐按钮，包括图片和内容
            for (int i = 0; i < holder.rows.length; i++) {
                // Rows are matched with childViewIds by index, so the holder can have at most the
                // five ids listed.
                holder.rows[i] = (LinearLayout) p2.findViewById(childViewIds[i]);
            }
            p2.setTag(holder);
        }

        // This mode applies only to real slides; the end page has a null item and skips this
        // branch.
        if (photoMode == PhotoMode.INVISIBLE_PATTERN &&
                getSlideItem(p1) != null && !isCached(getSlideItem(p1).getImage())) {
            // 无图模式且没有缓存，不显示图片
            holder.imageView.setVisibility(View.VISIBLE);
            // Tag 1 marks the no-image state, which ImageRetryClickListener answers with a reload;
            // the normal branch sets 2, which it ignores.
            holder.imageView.setTag(1);
            holder.imageView.setBackgroundResource(R.drawable.slide_no_photo);
            holder.photoView.setVisibility(View.GONE);
            holder.viewStub.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new ImageRetryClickListener(this, holder, getSlideItem(p1)));
        } else if (p1 != getCount() - 1) {
            holder.imageView.setTag(2);
            holder.imageView.setBackgroundResource(R.drawable.slide_photo_default_normal);
            holder.viewStub.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.VISIBLE);
            // 保存imageView
            holder.photoView.setTag(R.drawable.slide_photo_default_normal, holder.imageView);
            //实时刷新图片
            DataRequest bmpRequest = new DataRequest(getSlideItem(p1).getImage(), holder.photoView,
                    Bitmap.class, context);
            // 加载视图
            atEnd = false;//不处于幻灯片尾
            bmpRequest.setRealTime();
            // 交给callback处理
            IfengNewsApp.getFileCache().load(bmpRequest, new SlideImageCallback(this));
            //设置监听器
            holder.photoView.setOnViewTapListener(this);
            // 长按图片进行保存
            holder.photoView.setOnLongClickListener(this);
        } else {
            holder.photoView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.viewStub.setVisibility(View.VISIBLE);
            // Reaching the end page locks an activity the user could rotate to portrait; any other
            // orientation setting stays as it is.
            if ((((Activity) context)).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER) {
                (((Activity) context)).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            atEnd = true;//进入幻灯片尾
            // 填充尾部页的推荐头条
            if (null != recommendItems && !recommendItems.isEmpty()) {
                ArrayList<RecommendItem> items = recommendItems;
                // Only as many recommendations as rows are filled: 7 items fill all 5 rows, and 3
                // items fill rows 0 to 2, leaving the remaining rows unchanged by this bind.
                int count = Math.min(recommendItems.size(), holder.rows.length);
                for (int i = 0; i < count; i++) {
                    RecommendItem item = items.get(i);
                    LinearLayout row = holder.rows[i];
                    row.setOnClickListener(new RecommendClickListener(this, item));
                    // Each row must hold the recycling image view as child 0 and the title view as
                    // child 1.
                    GalleryListRecyclingImageView imageView = (GalleryListRecyclingImageView) row.getChildAt(0);
                    TextView textView = (TextView) row.getChildAt(1);
                    // 以下为具体的填充
                    textView.setText(item.getTitle());
                    DataRequest dataRequest = new DataRequest(item.getThumbnail(), imageView,
                            Bitmap.class, context);
                    IfengNewsApp.getFileCache().load(dataRequest);
                    // For ad items, a ShareParams holding the ad id and its pv URLs (null when
                    // there are none) is queued with PreCatchManager2.
                    if ("ad".equals(item.getType())) {
                        ArrayList<String> pvUrls = item.getPvurls();
                        String adId = item.getAdId();
                        ShareParams shareParams = new ShareParams();
                        shareParams.setContent(adId);
                        if (pvUrls != null && !pvUrls.isEmpty()) {
                            shareParams.setImageUrls(pvUrls);
                        } else {
                            shareParams.setImageUrls(null);
                        }
                        PreCatchManager2.getInstance().addTask(shareParams);
                    }
                }
            }
        }
    }

    /**
     * Tapping a photo calls SlideActivity.onFirstShow, so the view's context must be a
     * SlideActivity.
     */
    @Override
    public final void onViewTap(View view, float x, float y) {
        ((SlideActivity)view.getContext()).onFirstShow();
    }

    public final void setRecommendItems(ArrayList<RecommendItem> items) {
        recommendItems = items;
    }

    @Override
    public final int getCount() {
        // The extra count is the end page; items must not be null.
        return items.size() + 1;
    }

    /**
     * Returns null at the end position, because the lookup goes through getSlideItem.
     */
    @Override
    public final Object getItem(int index) {
        // 从网络中获取
        return getSlideItem(index);
    }

    @Override
    public final boolean onLongClick(View view) {
        // A long press on a photo offers to save it: confirming runs SaveImageConfirmListener with
        // the pressed view, and cancelling runs DialogCancelListener2.
        AlertDialog dialog = DialogUtils.createDialog(context, "保存图片",
                "图片将存入手机相册", "确定", "取消",
                new SaveImageConfirmListener(this, view), new DialogCancelListener2(this));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Returning true consumes the long press, so no other long-click handling follows.
        return true;
    }

}
