/*
 * Sends ad exposure records to the exposure URL as JSON in the "stat" form field, and keeps failed
 * batches on disk for a later try. call() loads any earlier failed batch stored under "Expo",
 * builds new records from the parameters, merges the two lists and sends them. If the send fails,
 * the whole merged batch is written back.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.plutus.core.model.bean.AdExposure;
import com.tortemex.news2.plutus.core.model.bean.AdExposures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ExposureTask extends AdTask {

	// sendExposure,发送失败重试也走此分支
	private Map<String, String> params = null;
	private DiskCache<AdExposures> exposureCache = null;

	public ExposureTask(Map<String, String> paramsMap) {
		this.params = paramsMap;
		exposureCache = new DiskCache<AdExposures>();
	}

	private boolean sendExposures(AdExposures exposures) {

		// A "suffix" parameter is appended unchanged to the base exposure URL.
		String url = this.params.containsKey("suffix") ? AdUrlProvider.getExposureUrl() + this.params.get("suffix")
				: AdUrlProvider.getExposureUrl();
		Map<String, String> parms = new HashMap<String, String>();
		String expoString = new Gson().toJson(exposures);
		parms.put("stat", expoString);

		boolean resp = false;
		try {
			resp = HttpHelper.postForm(url, parms);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resp;
	}

	@Override
	public final Object call() {

		/*
		 * 从DiskCache 中获取失败队列, 加入本次待发送数据一并发送
		 */
		AdExposures failExposures = null;
		if (exposureCache.contains("Expo")) {
			failExposures = exposureCache.get("Expo");
		}

		AdExposures exposures = new AdExposures();

		Map<String, String> params = this.params;
		ArrayList<AdExposure> expos = new ArrayList<AdExposure>();

		String startTime = params.get("startTime");
		String endTime = params.get("endTime");
		
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// A key such as "adid42" becomes one record with ad id "42", the key's value as its
			// value, and the shared start and end times.
			if (entry.getKey().startsWith("adid")) {
				AdExposure expo = new AdExposure();
				String id = entry.getKey().replace("adid", "");
				expo.setAdId(id);
				expo.setValue(entry.getValue());
				expo.setStartTime(startTime);
				expo.setEndTime(endTime);
				expos.add(expo);
			}
		}

		exposures.setAdExposure(expos);
		
		if (failExposures != null && failExposures.getAdExposure().size() > 0) {
			exposures.getAdExposure().addAll(failExposures.getAdExposure());
			// The stored batch is deleted before sending; a failed send puts the merged batch back
			// below, so old records survive either way.
			exposureCache.remove("Expo");
		}

		boolean result = sendExposures(exposures);
		if (!result) {
			exposureCache.put("Expo", exposures);
		}
		
		return result;

	}

}
