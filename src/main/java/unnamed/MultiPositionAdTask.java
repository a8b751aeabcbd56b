/*
 * Fetches ad beans for several comma-separated positions. fetchBeans() tries three sources in
 * order: the list cached under the positions URL, then the cache for each position's bean, then
 * the network, which refills both caches. When more ads are wanted, call() does one of two things.
 * It tops up the first bean from the other index when position equals the first order channel's
 * site. Otherwise it requests by ad id the positions that came back without filtered materials.
 * fetchCachedBeans() serves those ad-id requests through listCache, keyed by adidUrl, which must
 * be set just before each call.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>支持同时为多个广告位取多个广告数据对象<p>
 */
final class MultiPositionAdTask extends AdTask {
	
	/**
	 * listCache holds result lists keyed by request URL, while beanCache holds single beans keyed
	 * by position id.
	 */
	DiskCache<ArrayList<PlutusBean>> listCache = null;
	private String adsUrl = null;
	private String adidUrl = null;
	private String position;
	private String suffix;
	DiskCache<PlutusBean> beanCache = null;
	DiskCache<byte[]> byteCache = null;
	private ArrayList<PlutusBean> beans = null;
	/**
	 * This list is reused: fetchBeans clears it, refills it and returns it directly, so a later
	 * fetchBeans call on this task alters what it handed out.
	 */
	private ArrayList<PlutusBean> vbeans = new ArrayList<PlutusBean>();
	private boolean needMoreAd = false;

    private List<String> positionIds;
    private boolean isSiteMatch = false;
    private String missingIds;

    /**
     * position is a comma-separated id list, e.g. "10,11" gives [10, 11]; positionIds stays null
     * when position is empty. A non-empty position needs at least one entry in
     * ApiUrls.orderChannels.
     */
    public MultiPositionAdTask(Map<String, String> adTaskParamsMap) {
        this.position = adTaskParamsMap.get("position");
        this.suffix = adTaskParamsMap.get("suffix");

        if ("true".equals(adTaskParamsMap.get("needMoreAd"))) {
            this.needMoreAd = true;
        }

        // adsUrl embeds the comma list unchanged, e.g. adids=10,11, and also serves as the
        // listCache key.
        adsUrl = AdUrlProvider.getAdPositionsUrl() + "adids=" + position + "&" + adTaskParamsMap.get("suffix") + buildCommonParams();
        if (!ScreenUtil.isRestricted(IfengNewsApp.getInstance()) && NetworkState.isFastNetwork()) { // 条件允许时请求gif图片
            adsUrl += "&gifsupport=1";
        }

        listCache = new DiskCache<ArrayList<PlutusBean>>();
        beanCache = new DiskCache<PlutusBean>();
        byteCache = new DiskCache<byte[]>();

        if (!TextUtils.isEmpty(position)) {
            // The whole position string, not one of its ids, must equal the first order channel's
            // site.
            if (position.equals(ApiUrls.orderChannels.get(0).getAdSite())) {
                isSiteMatch = true;
            }
            positionIds = Arrays.asList(position.split(","));
        }
    }

	@Override
	public final Object call() {
		ArrayList<PlutusBean> qbListbeans = fetchBeans();

		if (this.needMoreAd) {
            if (isSiteMatch) {
                qbListbeans = fillWithIndexAds(qbListbeans);
            } else {
                // 多广告位分支:获取缺失广告位Id构建url,缺失部分从listCache中提取, 若未命中则请求服务器拼凑
                HashSet<String> fetchedIds = new HashSet<String>();
                // A position counts as fetched only if its bean has filtered materials; positions
                // whose beans have none are requested again.
                if (qbListbeans != null && !qbListbeans.isEmpty()) {
                    for (PlutusBean bean : qbListbeans) {
                        if (bean != null && bean.getFilteredAdMaterial().size() > 0) {
                            fetchedIds.add(bean.getAdPositionId());
                        }
                    }
                }

                StringBuilder sb = new StringBuilder();
                for (String posId : positionIds) {
                    if (!fetchedIds.contains(posId)) {
                        sb.append(posId + ",");
                    }
                }
                // Drops the trailing comma: for positions 10,11,12 with only 11 fetched,
                // missingIds is "10,12".
                int len = sb.length();
                if (len > 0) {
                    sb.deleteCharAt(len - 1);
                }

                String missingIds = sb.toString();
                this.missingIds = missingIds;
                if (!TextUtils.isEmpty(missingIds)) {
                    adidUrl = buildAdUrl(missingIds);
                    // Beans found by ad id are appended after the positioned ones; a null first
                    // result is replaced by a new list.
                    ArrayList<PlutusBean> listBeans = fetchCachedBeans();
                    if (listBeans != null && listBeans.size() > 0) {
                        if (qbListbeans == null) {
                            qbListbeans = new ArrayList<PlutusBean>();
                        }
                        qbListbeans.addAll(listBeans);
                    }
                }
            }
        }

        return qbListbeans;
	}

	private String buildAdUrl(String ids) {
		return AdUrlProvider.getAdIdUrl() + "adid=" + ids + "&" + suffix + "&publishid=" + ApiUrls.publishId + buildCommonParams();
	}

	private ArrayList<PlutusBean> fetchBeans() {
		// Stage one keeps each cached bean that has materials while the list file is younger than
		// that bean's cacheTime, which is given in seconds.
		beans = listCache.get(adsUrl);

		if (!vbeans.isEmpty()) {
			vbeans.clear();
		}

		boolean listCacheOk = false;

		if (beans != null && !beans.isEmpty()) {
			for (PlutusBean bean : beans) {
				if (bean != null && bean.getAdMaterials().size() > 0) {
					long lastModified = System.currentTimeMillis() - listCache.getLastModified(adsUrl);
					if (lastModified < bean.getCacheTime() * 1000) {
						vbeans.add(bean);
					}
				}
			}

			listCacheOk = !vbeans.isEmpty();
		}

		if (listCacheOk) return vbeans;

		boolean hitcache = true;

		if (positionIds == null || positionIds.isEmpty()) {
			hitcache = false;
		} else {
			int size = positionIds.size();
			for (String id : positionIds) {
				PlutusBean tmpBean = beanCache.get(id);
				long lastModified =  System.currentTimeMillis() - beanCache.getLastModified(id);

				if (tmpBean != null && tmpBean.getCacheTime() * 1000 <= 1800000L
						&& lastModified < tmpBean.getCacheTime() * 1000) {
					vbeans.add(tmpBean);
				} else {
					size--;
				}
			}
			// vbeans starts empty here, and size drops by one per miss, so size ends equal to the
			// number of hits. The test therefore fails only when no position hit: with ids 10,11
			// and only 10 fresh, size is 1 with one bean, and that counts as a hit.
			if (vbeans.size() != size || vbeans.isEmpty()) {
				hitcache = false;
			}
		}

		if (hitcache) return vbeans;

		// Stage three asks the network; an empty or failed response returns null, and so does a
		// parse error.
		byte[] resp = HttpHelper.getBytes(adsUrl);
		ArrayList<PlutusBean> _vbeans = null;
		if (resp != null && resp.length != 0) { //网络请求错误时,避免进行json映射
			try {
				String dataString = new String(resp, "utf-8");
				// The body may be a JSON array or a single object, and a single object becomes a
				// one-element list.
				if (dataString.startsWith("[") && dataString.endsWith("]")) {
					Gson mapper = new Gson();
					beans = mapper.fromJson(dataString, new MultiPositionListTypeToken(this).getType());
				} else {
					Gson mapper = new Gson();
					PlutusBean bean  = mapper.fromJson(dataString, PlutusBean.class);
					if (bean != null) {
						beans = new ArrayList<PlutusBean>();
						beans.add(bean);
					}

				}
			} catch (Exception e) {
				return null;
			}

			if (beans != null) {
				if (!vbeans.isEmpty()) {
					vbeans.clear();
				}
				for (PlutusBean bean : beans) {
					if (bean != null) {
						// Every parsed bean is cached by position id even without materials, but
						// only beans with materials enter vbeans and the listCache entry.
						beanCache.put(bean.getAdPositionId(), bean);
						if (bean.getAdMaterials().size() > 0) {
							vbeans.add(bean);
						}
					}
				}

				listCache.put(adsUrl, vbeans);
				_vbeans = vbeans;
			}
		}
		return _vbeans;
	}

	private ArrayList<PlutusBean> fillWithIndexAds(ArrayList<PlutusBean> beans) {
        try {
            if (beans != null) {
                // Only the first bean is examined. Two filtered materials are enough. With one,
                // materials from the other index are appended to this bean: index 2 asks for
                // index_id=3 and index 3 for index_id=2. A null list or a first bean with no
                // materials leads to a plain ad-id request for the whole position. An empty list
                // throws here and is returned unchanged through the catch.
                PlutusBean preBean = beans.get(0);
                if (preBean != null && preBean.getFilteredAdMaterial().size() > 0) {
                    if (preBean.getFilteredAdMaterial().size() == 2) {
                        return beans;
                    }

                    if (preBean.getFilteredAdMaterial().size() == 1) {
                        int index = ((AdMaterial) preBean.getAdMaterials().get(0)).getAdConditions().getIndex();
                        if (index == 2) { // 若命中指定index广告条数不够，则补充另一index
                            adidUrl = buildAdUrl(position + "&index_id=3");
                            ArrayList<PlutusBean> subBeans = fetchCachedBeans();
                            if (subBeans != null && subBeans.size() > 0) {
                                preBean.getAdMaterials().addAll(subBeans.get(0).getAdMaterials());
                            }
                        } else if (index == 3) {
                            adidUrl = buildAdUrl(position + "&index_id=2");
                            ArrayList<PlutusBean> subBeans = fetchCachedBeans();
                            if (subBeans != null && subBeans.size() > 0) {
                                preBean.getAdMaterials().addAll(subBeans.get(0).getAdMaterials());
                            }
                        }
					}

					return beans;
				}
			}

			adidUrl = buildAdUrl(position);

			beans = fetchCachedBeans();
		} catch (Exception e) {
			// ignore
		}
		return beans;
	}

	private ArrayList<PlutusBean> fetchCachedBeans() {
		ArrayList<PlutusBean> _vbeans = new ArrayList<PlutusBean>();

		// 增加第二种广告的申请过程(adids为广告位id,而adid为广告id)
		ArrayList<PlutusBean> adidBeans = listCache.get(adidUrl);

		if (!_vbeans.isEmpty()) {
			_vbeans.clear();
		}

		boolean listCacheOk = false;

		if (adidBeans != null && !adidBeans.isEmpty()) {
			for (PlutusBean bean : adidBeans) {
				if (bean != null && bean.getAdMaterials().size() > 0) {
					long lastModified = System.currentTimeMillis() - listCache.getLastModified(adidUrl);
					if (lastModified < bean.getCacheTime() * 1000) {
						_vbeans.add(bean);
					}
				}
			}

			listCacheOk = !_vbeans.isEmpty();// listCache中可能会有过期数据
			// The cached list is served only when every entry is non-null, has materials and is
			// younger than its cacheTime; otherwise the network is asked.
			if (listCacheOk && _vbeans.size() == adidBeans.size()) return _vbeans;
		}



		try {
			byte[] resp = HttpHelper.getBytes(adidUrl);
			// Empty responses and parse errors return null, even when part of the cached list was
			// still fresh.
			if (resp == null || resp.length == 0) {
				return null;
			}

			String data = new String(resp, "utf-8");

			if (data.startsWith("[") && data.endsWith("]")) {
				Gson mapper = new Gson();
				adidBeans = mapper.fromJson(data, new MultiPositionCacheTypeToken(this).getType());
				
			} else {
				Gson mapper = new Gson();
				PlutusBean bean = mapper.fromJson(data, PlutusBean.class);
				if (bean != null) {
					adidBeans = new ArrayList<PlutusBean>();
					adidBeans.add(bean);
				}
			}
        } catch (Exception e) {
            // ignore
            return null;
        }

		if (adidBeans != null) {
			if (!_vbeans.isEmpty()) {
				_vbeans.clear();
			}
            for (PlutusBean bean : adidBeans) {
				if (bean != null ) {
                    if (bean.getAdMaterials().size() > 0) {
                        _vbeans.add(bean);
                    }
                }
            }

            // Only beans with materials are stored, so a response with none caches an empty list,
            // which the next lookup treats as a miss.
            listCache.put(adidUrl, _vbeans);
        } else {
            _vbeans = null;
        }
        return _vbeans;
    }

    /**
     * The t parameter is the current time in milliseconds, so URLs built at different moments
     * differ.
     */
    private static String buildCommonParams() {
        return "&network=" + NetworkState.getNetworkTypeName() + "&lat=" + DeviceUtil2.getLatitude() + "&lon=" + DeviceUtil2.getLongitude() + "&country=" + Locale.getDefault().getCountry()
                + "&city=" + DeviceUtil2.getCity() + "&type=&t=" + System.currentTimeMillis();
    }

}
