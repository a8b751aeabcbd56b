package unnamed;

import android.view.View;

import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.widget.IfengChannelHeader;

/**
 * When click the ads image in channel header, the ad material is passed to the click handler
 * 
 */
public final class ChannelHeaderAdClickListener implements View.OnClickListener {
    final IfengChannelHeader header;
    final ChannelAdClickHandler adListener;
    final AdMaterial material;

    public ChannelHeaderAdClickListener(IfengChannelHeader header, final ChannelAdClickHandler listener, final AdMaterial material) {
        this.header = header;
        adListener = listener;
        this.material = material;
    }

    /**
     * The material bound at construction is passed, not one read at click time; with no handler
     * the click does nothing.
     */
    @Override
    public final void onClick(View v) {
        if (adListener != null) {
            adListener.onAdClick(material);
        }
    }
}
