/*
 * Row actions (tread, share, support, open detail) implemented by the list fragment, which passes
 * itself to its adapter.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;

public interface PhotoTextActionListener {
    void onTread(View clicked, PhotoTextNewBean bean);

    void onShare(PhotoTextNewBean bean);

    void onSupport(View clicked, PhotoTextNewBean bean);

    void onOpenDetail(PhotoTextNewBean bean);
}
