package unnamed;

import com.tortemex.news2.plutus.core.model.bean.AdMaterial;

/**
 * Told which ad material of a channel header was tapped.
 */
public interface ChannelAdClickHandler {

    void onAdClick(AdMaterial material);
}
