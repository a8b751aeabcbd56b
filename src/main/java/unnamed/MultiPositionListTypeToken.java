package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;

/**
 * Carries the ArrayList<PlutusBean> type for Gson, tied to the owning task.
 */
final class MultiPositionListTypeToken extends TypeToken<ArrayList<PlutusBean>> {

	final MultiPositionAdTask owner;

	MultiPositionListTypeToken(MultiPositionAdTask ownerFilled) {
		owner = ownerFilled;
	}
}
