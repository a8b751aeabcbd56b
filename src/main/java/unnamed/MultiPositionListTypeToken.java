package unnamed;

import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;

/**
 * Carries the ArrayList<PlutusBean> type for JsonMapper, tied to the owning task.
 */
final class MultiPositionListTypeToken extends JsonTypeToken<ArrayList<PlutusBean>> {

	final MultiPositionAdTask owner;

	MultiPositionListTypeToken(MultiPositionAdTask ownerFilled) {
		owner = ownerFilled;
	}
}
