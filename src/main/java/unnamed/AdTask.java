/*
 * Picks a Callable task from a parameter map's "select" value; the chosen task's call() then does
 * the work.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Callable;

public abstract class AdTask<Result> implements Callable<Result> {

	public static AdTask<?> create(Map<String, String> paramsMap) {
		if (paramsMap != null && paramsMap.containsKey("select")) {
			String key = paramsMap.get("select");
			if ("preLoad".equals(key)) {
				return new PreLoadTask(paramsMap);

			} else if ("adPosition".equals(key)) {
				return new SinglePositionAdTask(paramsMap);

			} else if ("thumb".equals(key)) {
				return new ThumbTask(paramsMap);

			} else if ("exposure".equals(key)) {
				return new ExposureTask(paramsMap);

			} else if ("adPositions".equals(key)) {
				return new MultiPositionAdTask(paramsMap);
			}
		}

		// A null map, a missing "select" key or an unrecognised value yields null, so callers must
		// check.
		return null;
	}
}
