package unnamed;

import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;

/**
 * Carries the ArrayList<PlutusBean> type for JsonMapper, tied to the owning task.
 */
final class MultiPositionCacheTypeToken extends JsonTypeToken<ArrayList<PlutusBean>> {
	
	final MultiPositionAdTask owner;
	
	MultiPositionCacheTypeToken(MultiPositionAdTask ownerFilled) {
		this.owner = ownerFilled;
	}
}
