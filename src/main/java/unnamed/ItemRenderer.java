/*
 * Base class and registry for list-cell renderers. getRenderer maps a view type to a renderer
 * created on first use and cached in a static SparseArray, so each type gets one shared instance.
 * Unknown types fall back to the article renderer but are still cached under their own key.
 * bindView reuses the holder stored as the view's tag, creating and attaching one only the first
 * time a view is seen, then passes it to the subclass's bindHolder.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.tortemex.news2.bean.Channel;

public abstract class ItemRenderer<T extends CellHolder> {
    /**
     * The cache is static, so it lives for the whole process and is shared by every adapter. It
     * has no locking, so getRenderer calls belong on a single thread.
     */
    protected static SparseArray<ItemRenderer> renderers = new SparseArray<ItemRenderer>();

    public static ItemRenderer getRenderer(int viewType) {
        ItemRenderer renderer = renderers.get(viewType);

        if (renderer == null) {
            switch (viewType) {
            case 0: // 常规文章
                renderer = new ArticleItemRenderer();
                break;
            case 1: // 组图广告
                renderer = new PhotosAdRenderer();
                break;
            case 2:
                renderer = new VideoItemRenderer();
                break;
            case 3:
                renderer = new VideoAdCell();
                break;
            case 4: // 加载
                renderer = new LoadingRenderer();
                break;
            case 5: // 美图
                renderer = new ArticleRenderer();
                break;
            case 6: // 应用广告
                renderer = new AppAdRenderer();
                break;
            case 7:
                renderer = new TitleOnlyRenderer();
                break;
            default: // 默认
                renderer = new ArticleItemRenderer();
                break;
            }

            renderers.append(viewType, renderer);
        }

        return renderer;
    }

    public abstract int getLayoutId();

    public void bindView(Context context, View view, Object object, Channel channel) {
        // The tag assumes a view is always bound by the same renderer type. A recycled view
        // carrying another type's holder would fail the holder cast in the subclass.
        CellHolder holder = (CellHolder) view.getTag();
        
        if (holder == null) {
            holder = createHolder().attach(view);
            view.setTag(holder);
        }
        
        bindHolder(context, (T) holder, object, channel);
    }

    protected abstract void bindHolder(Context context, T holder, Object object, Channel channel);

    protected abstract T createHolder();
}
