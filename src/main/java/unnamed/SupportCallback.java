/*
 * Callback that receives a SupportBannerView support type together with the clicked view, of
 * caller-chosen type T.
 */
package unnamed;

import com.tortemex.news2.sport_live_new.view.SupportBannerView;

public interface SupportCallback<T> {
    void onSupport(SupportBannerView.SupportType type, T clickView);
}
