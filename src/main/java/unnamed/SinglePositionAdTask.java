/*
 * Fetches the ad bean for one position. call() uses the cached bean for the position while it is
 * fresh; otherwise it downloads from the positions URL and caches the result. When more ads are
 * wanted and nothing usable was found, fetchBean() tries the ad-id URL through its own list cache
 * keyed by adidUrl.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

final class SinglePositionAdTask extends AdTask {

    private String position = null;
    private String adsUrl = null;
    private String adidUrl = null;
    DiskCache<PlutusBean> beanCache = null;
    DiskCache<ArrayList<PlutusBean>> listCache = null;
    DiskCache<byte[]> byteCache = null;
    private boolean needMoreAd = false;

    public SinglePositionAdTask(Map<String, String> map) {
        this.position = map.get("position");
        if ("true".equals(map.get("needMoreAd"))) {
            this.needMoreAd = true;
        }

        // The suffix is inserted as raw query text, and a missing suffix becomes the literal text
        // "null".
        adsUrl = AdUrlProvider.getAdPositionsUrl() + "adids=" + position + "&" + map.get("suffix") + buildCommonParams();
        adidUrl = AdUrlProvider.getAdIdUrl() + "adid=" + position + "&" + map.get("suffix") + buildCommonParams();

        // Only adsUrl gets the gif flag, because adidUrl is already built above.
        if (!ScreenUtil.isRestricted(IfengNewsApp.getInstance()) && NetworkState.isFastNetwork()) { // 条件允许时请求gif图片
            adsUrl += "&gifsupport=1";
        }
        beanCache = new DiskCache<PlutusBean>();
        listCache = new DiskCache<ArrayList<PlutusBean>>();
        byteCache = new DiskCache<byte[]>();
    }


    @Override
    public final Object call() throws UnsupportedEncodingException {
    	/**
    	 * 首先判断缓存里是否有广告，且在有效期内
    	 */
        PlutusBean bean = beanCache.get(position);
        long lastModified = System.currentTimeMillis() - beanCache.getLastModified(position);

        boolean cacheInvalid = true;
        // cacheTime is in seconds. The bean is stale when it is missing, when its cacheTime
        // exceeds 1800 s, or when the entry is at least cacheTime old. For example, a cacheTime of
        // 600 with a file age of 700000 ms is stale.
        if (bean == null || (bean.getCacheTime() * 1000 > 1800000L) || lastModified >= bean.getCacheTime() * 1000) {
            cacheInvalid = true;
        } else {
            cacheInvalid = false;
        }

        PlutusBean lBean = null;

        if (cacheInvalid) {
            byte[] resp = HttpHelper.getBytes(adsUrl);
            if (resp != null) { // 网络请求错误时,避免进行json映射
                bean = new Gson().fromJson(new String(resp, "utf-8"), PlutusBean.class);
                if (bean != null) {
                    // The bean is cached even with no materials, so such a position is not
                    // requested again until the entry expires; until then lBean stays null.
                    beanCache.put(position, bean);
                    if (bean.getAdMaterials().size() > 0) {// 若json数据不会空, mapper转化仍然有可能存有错误
                        lBean = bean;
                    }
                }
            }
        } else {
            if (bean.getAdMaterials().size() > 0) { // 缓存还未过期
                lBean = bean;
            }
        }

        // 若广告位需要多于1条广告, 读取list类型广告(即走adid)
        if (this.needMoreAd && (lBean == null || lBean.getFilteredAdMaterial().size() < 0)) {
            lBean = fetchBean();
        }
        return lBean;
    }

	private PlutusBean fetchBean() {
		// 增加第二种广告的申请过程(adids为广告位id,而adid为广告id)
		ArrayList<PlutusBean> adidBeans = listCache.get(adidUrl);

		PlutusBean resultBean = null;
		if (adidBeans == null || adidBeans.isEmpty()) {
			resultBean = null;
		} else {
			// Only the first cached bean is considered, and its age comes from the list file's
			// modification time.
			resultBean = adidBeans.get(0);
			if (resultBean != null && resultBean.getAdMaterials().size() > 0) {
				long lastMod = System.currentTimeMillis()
						- listCache.getLastModified(adidUrl);
				if (lastMod < resultBean.getCacheTime() * 1000) {
					return resultBean;
				}
			}
		}

		try {
			byte[] resp = HttpHelper.getBytes(adidUrl);
			if (resp != null && resp.length != 0) { // 网络请求错误时,避免进行json映射
				String data = new String(resp, "utf-8");

				// The body may be an array or one object; either way only the first bean is kept
				// and re-cached as a one-element list.
				if (data.startsWith("[") && data.endsWith("]")) {
					Gson mapper = new Gson();
					adidBeans = mapper.fromJson(data, new PlutusBeanTypeToken(this).getType());
					if (adidBeans != null && adidBeans.size() > 0) {
						resultBean = adidBeans.get(0);
					}
				} else {
					Gson mapper = new Gson();
					resultBean = mapper.fromJson(data, PlutusBean.class);
				}

				if (resultBean != null) {// 若json数据不为空, mapper转化仍然有可能存有错误
					adidBeans = new ArrayList<PlutusBean>();
					adidBeans.add(resultBean);
					listCache.put(adidUrl, adidBeans);
					// A bean without materials is cached but null is returned, and network and
					// parse failures also end in null.
					if (resultBean.getAdMaterials().size() > 0) {
						return resultBean;
					}
				}
			}
		} catch (Exception e) {
			// ignore
		}
		return null;
	}

	private static String buildCommonParams() {
		return "&network=" + NetworkState.getNetworkTypeName() + "&lat="
				+ DeviceUtil2.getLatitude() + "&lon=" + DeviceUtil2.getLongitude() + "&country="
				+ Locale.getDefault().getCountry() + "&city="
				+ DeviceUtil2.getCity() + "&type=&t=" + System.currentTimeMillis();
	}
}
