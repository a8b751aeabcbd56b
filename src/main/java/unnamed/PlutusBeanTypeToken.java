package unnamed;

import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;

/**
 * Carries the ArrayList<PlutusBean> type for JsonMapper, tied to the owning task.
 */
final class PlutusBeanTypeToken extends JsonTypeToken<ArrayList<PlutusBean>> {
	
	final SinglePositionAdTask owner;
	
	PlutusBeanTypeToken(SinglePositionAdTask ownerFilled) {
		this.owner = ownerFilled;
	}
}
