package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;

/**
 * Carries the ArrayList<PlutusBean> type for Gson, tied to the owning task.
 */
final class MultiPositionCacheTypeToken extends TypeToken<ArrayList<PlutusBean>> {
	
	final MultiPositionAdTask owner;
	
	MultiPositionCacheTypeToken(MultiPositionAdTask ownerFilled) {
		this.owner = ownerFilled;
	}
}
