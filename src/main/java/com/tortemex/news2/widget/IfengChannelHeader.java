/*
 * Builds a row of entries, each an icon with text, from either a pair of resource arrays or a list
 * of ad materials, with a divider between neighbouring entries. Children of the container
 * alternate entry, divider, entry, so entry i sits at child index 2*i, and the click setters
 * depend on that. mode picks the item layout (0 for default, any other value for centered) and
 * only affects items inflated after it is set. Ad entries load their images through the app's file
 * cache, and their click listeners wrap the matching material.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;

import java.util.List;

import unnamed.ChannelAdClickHandler;
import unnamed.ChannelHeaderAdClickListener;
import unnamed.ChannelHeaderImageCallback;
import unnamed.DataRequest;

/**
 * 频道新增本地内容的组件
 */
public class IfengChannelHeader extends LinearLayout {

    /**
     * 0 selects the default item layout, and any other value selects the centered one.
     */
    private int mode = 0;
    /**
     * Number of entries last loaded. setOnClickListener loops over this many entries.
     */
    private int count = 0;
    private View headerView;

    private Context context;
    private List<AdMaterial> materials;

    public IfengChannelHeader(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public IfengChannelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView(context);

        // Attribute indices 0, 1 and 3 hold the image array, the entry array and the mode, and -1
        // marks an attribute as missing. The mode is read before loadResourceItems runs so that it
        // picks the right item layout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IfengChannelHeader);
        int imagePtr = a.getResourceId(0, -1);
        int entryPtr = a.getResourceId(1, -1);
        int anotherMode = a.getInteger(3, -1);
        if (anotherMode != -1) {
            mode = anotherMode;
        }
        a.recycle();

        loadResourceItems(imagePtr, entryPtr);
    }

    private void initView(Context context) {
        headerView = inflate(context, R.layout.ifeng_channel_header, this);
    }

    /**
     * Both array IDs must be set. The count comes from the entry array, so the image array needs
     * at least as many items. Three entries give item, divider, item, divider, item: five children
     * added to whatever the container already holds.
     */
    private void loadResourceItems(int imagePtr, int entryPtr) {
        if (imagePtr != -1 && entryPtr != -1) {
            TypedArray imgArry = getResources().obtainTypedArray(imagePtr);
            TypedArray entryArry = getResources().obtainTypedArray(entryPtr);

            count = entryArry.length();

            LinearLayout container = (LinearLayout) headerView.findViewById(R.id.local_content_items_container);
            for (int i = 0; i < count; i++) {
                int layout = mode == 0 ? R.layout.ifeng_channel_header_item : R.layout.ifeng_channel_header_item_center;
                LinearLayout root = (LinearLayout) inflate(context, layout, null);
                TextView textView = (TextView) root.findViewById(R.id.ifeng_ch_local_content_item_text);
                textView.setText(entryArry.getString(i));
                ImageView imageView = (ImageView) root.findViewById(R.id.ifeng_on_ch_local_content_item_image);
                imageView.setImageDrawable(imgArry.getDrawable(i));

                // Weight 1 on each entry shares the container's space equally among them.
                root.setLayoutParams(new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.f));

                container.addView(root);

                // No divider follows the last entry.
                if (i != count - 1) {
                    container.addView(getDivider());
                }
            }

            // Both arrays are recycled only after every item has been built.
            imgArry.recycle();
            entryArry.recycle();
        }
    }

    /**
     * 获取表格分割线
     *
     * @return 分割线视图
     */
    private View getDivider() {
        // The divider is inflated without a parent, so its layout params are set here and centred
        // vertically.
        LinearLayout entryDivider = (LinearLayout) inflate(context, R.layout.ifeng_channel_header_item_divider, null);

        LayoutParams entryDividerParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        entryDividerParams.gravity = Gravity.CENTER_VERTICAL;
        entryDivider.setLayoutParams(entryDividerParams);

        return entryDivider;
    }

    public final void setResourceItems(int imagePtr, int entryPtr) {
        loadResourceItems(imagePtr, entryPtr);
    }

    /**
     * entryIndex is an entry number, so its view is child entryIndex*2. That view's ID is set to
     * entryIndex, which lets a shared listener tell the entries apart.
     */
    public final void setItemClickListener(OnClickListener listener, int entryIndex) {
        LinearLayout container = (LinearLayout)headerView.findViewById(R.id.local_content_items_container);
        if (entryIndex >= 0 && entryIndex < container.getChildCount()) {
            container.getChildAt(entryIndex * 2).setOnClickListener(listener);
            container.getChildAt(entryIndex * 2).setId(entryIndex);
        }
    }

    /**
     * 载入一串子视图，这些视图依序排列
     */
    public void setChildViews(List<AdMaterial> children) {
        // The list is kept so setOnClickListener can pair each entry view with its material. count
        // is reset to the list size.
        materials = children;
        count = children.size();
        LinearLayout container = (LinearLayout) headerView.findViewById(R.id.local_content_items_container);
        for (int i = 0; i < count; i++) {
            int layout = mode == 0 ? R.layout.ifeng_channel_header_item : R.layout.ifeng_channel_header_item_center;
            LinearLayout root = (LinearLayout) inflate(context, layout, null);
            TextView textView = (TextView) root.findViewById(R.id.ifeng_ch_local_content_item_text);
            textView.setText(children.get(i).getText());
            ImageView imageView = (ImageView) root.findViewById(R.id.ifeng_on_ch_local_content_item_image);

            DataRequest dataRequest = new DataRequest(
                    children.get(i).getImageURL(),
                    imageView, Bitmap.class, context);
            // Each entry starts its own image request, aimed at its ImageView, with a callback
            // built on this header.
            IfengNewsApp.getFileCache().loadImage(dataRequest, new ChannelHeaderImageCallback(this));

            root.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.f));
            container.addView(root);

            if (i != count - 1) {
                container.addView(getDivider());
            }
        }
    }

    /**
     * 设置visual mode
     *
     * @param mode 0 - default item layout
     *             other values - centered item layout
     */
    public void setMode(int mode) {
        // Items already inflated keep their layout. Only later calls to loadResourceItems or
        // setChildViews use the new mode.
        this.mode = mode;
    }


    /**
     * This overload takes a ChannelAdClickHandler rather than a View listener. It does nothing
     * before setChildViews has supplied materials.
     */
    public void setOnClickListener(ChannelAdClickHandler handler) {
        if (materials == null || materials.size() <= 0) {
            return;
        }

        LinearLayout container = (LinearLayout)headerView.findViewById(R.id.local_content_items_container);
        for (int i = 0; i < count; ++i) {
            AdMaterial material = materials.get(i);
            // Entry i is child i*2. Its listener receives this header, the handler and material i.
            container.getChildAt(i * 2).setOnClickListener(new ChannelHeaderAdClickListener(this, handler, material));
        }
    }
}
