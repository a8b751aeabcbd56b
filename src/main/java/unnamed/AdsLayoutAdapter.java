package unnamed;

import com.tortemex.news2.widget.IfengAdsLayout;

/**
 * Wraps an ads layout for code that expects the AdsLayoutBase type.
 */
public final class AdsLayoutAdapter extends AdsLayoutBase {
    /** Layout of ads */
    final IfengAdsLayout layout;

    /**
     * Construct the wrapper with layout instance
     *
     * @param layout
     *            Layout of ads
     */
    public AdsLayoutAdapter(IfengAdsLayout layout) {
        this.layout = layout;
    }
}
