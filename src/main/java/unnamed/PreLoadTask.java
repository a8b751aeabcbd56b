package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * Fetches the ads of the "position" ids ahead of their display: each position's bean goes to the
 * cache the position tasks read, and each material's image to the cache the thumb task reads.
 * Returns whether the server answered with ads.
 */
final class PreLoadTask extends AdTask<Boolean> {

    private final String position;

    private final String suffix;

    PreLoadTask(Map<String, String> paramsMap) {
        this.position = paramsMap.get("position");
        this.suffix = paramsMap.get("suffix");
    }

    @Override
    public final Boolean call() throws Exception {
        if (TextUtils.isEmpty(position)) {
            return false;
        }
        String url = AdUrlProvider.getAdPositionsUrl() + "adids=" + position
                + (TextUtils.isEmpty(suffix) ? "" : "&" + suffix);
        byte[] resp = HttpHelper.getBytes(url);
        if (resp == null || resp.length == 0) {
            return false;
        }
        String data = new String(resp, "utf-8").trim();
        ArrayList<PlutusBean> beans;
        Gson mapper = new Gson();
        if (data.startsWith("[")) {
            beans = mapper.fromJson(data, new PreLoadListTypeToken().getType());
        } else {
            beans = new ArrayList<PlutusBean>();
            beans.add(mapper.fromJson(data, PlutusBean.class));
        }
        if (beans == null) {
            return false;
        }
        DiskCache<PlutusBean> beanCache = new DiskCache<PlutusBean>();
        DiskCache<byte[]> imageCache = new DiskCache<byte[]>();
        boolean loaded = false;
        for (PlutusBean bean : beans) {
            if (bean == null || TextUtils.isEmpty(bean.getAdPositionId())) {
                continue;
            }
            beanCache.put(bean.getAdPositionId(), bean);
            for (AdMaterial material : bean.getFilteredAdMaterial()) {
                loaded = true;
                String imageUrl = material.getImageURL();
                if (!imageCache.contains(imageUrl)) {
                    byte[] image = HttpHelper.getBytes(imageUrl);
                    if (image != null) {
                        imageCache.put(imageUrl, image);
                    }
                }
            }
        }
        return loaded;
    }

    /** Carries the ArrayList<PlutusBean> type for Gson. */
    private static final class PreLoadListTypeToken extends TypeToken<ArrayList<PlutusBean>> {
    }
}
