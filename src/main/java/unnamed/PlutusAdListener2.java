/*
 * Places Plutus ad results into the fragment's headline unit. The first ad whose position id
 * matches the channel's ad refresh site is taken out, and its first material is shown as an image
 * in the list header. An exposure task is queued for it once the view holds a drawable. The other
 * ads are filtered, their materials are sorted, and the materials are inserted as "ad" items in
 * place of the earlier ones before the head image is refreshed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.plutus.core.Constants;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;
import com.tortemex.news2.widget.HeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class PlutusAdListener2 implements AdCallback {
    final ChannelFragment owner;

    PlutusAdListener2(ChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Constants.ERROR error) {
    }

    @Override
    public void onSuccess(Object object) {
        ArrayList<PlutusBean> result = (ArrayList<PlutusBean>) object;
        // Nothing happens for a null or empty result, or when the fragment is no longer attached.
        if (result == null || result.size() <= 0) {
            return;
        }
        if (!owner.isAdded()) {
            return;
        }
        final ChannelListUnit listUnit = owner.headLineUnit;
        if (listUnit != null) {
            PlutusBean channelBean = null;
            // The removal inside the for-each is followed at once by break, so the iterator never
            // advances after the change. Only the first matching ad is taken out.
            for (PlutusBean ad : result) {
                if (ad.getAdPositionId().equals(owner.channel.getAdRefreshSite())) {
                    channelBean = ad;
                    result.remove(ad);
                    break;
                }
            }
            if (!result.isEmpty()) {
                // filter changes this same list in place and returns it.
                result = filter(result);
                // 如果头条列表已经存在广告，先删除
                if (result != null && result.size() > 0) {
                    // Old "ad" items are dropped only when at least one ad survives filtering, so
                    // a refresh with no usable ads keeps the previous ones.
                    Iterator<ChannelItemBean> itemBeanIterator = listUnit.getItem().iterator();
                    while (itemBeanIterator.hasNext()) {
                        ChannelItemBean item = itemBeanIterator.next();
                        if ("ad".equals(item.getType())) {
                            itemBeanIterator.remove();
                        }
                    }
                    List<AdMaterial> adMaterialList = new ArrayList<AdMaterial>();
                    for (PlutusBean bean : result) {
                        if (bean.getAdMaterials().size() > 0) {
                            adMaterialList.addAll(bean.getAdMaterials());
                        }
                    }
                    // Sorting must come first, because insertAds places each material by its own
                    // index plus its order in this list.
                    Collections.sort(adMaterialList, owner.adMaterialComparator);
                    insertAds(adMaterialList, listUnit);
                    owner.headImage.setData(listUnit, owner.channel);
                }
            }
            if (channelBean != null) {
                ArrayList<AdMaterial> materials = channelBean.getAdMaterials();
                if (materials != null && !materials.isEmpty()) {
                    // Only the first material of the matching ad is shown. A null material ends
                    // the method without touching the header.
                    final AdMaterial material = materials.get(0);
                    if (material == null) {
                        return;
                    }
                    HeaderView header = (HeaderView) owner.channelList.getHeaderView();
                    ImageView adView = (ImageView) header.getAdView();
                    // The header's ad view is inflated and attached on first use, then reused on
                    // later results.
                    if (adView == null) {
                        adView = (ImageView) LayoutInflater.from(owner.getActivity()).inflate(R.layout.ad_header_alert, header, false);
                        header.setAdView(adView);
                    }
                    @SuppressWarnings("unchecked")
                    final DataRequest<?, ?, Bitmap> dr = new DataRequest(material.getImageURL(), adView, Bitmap.class, owner.getActivity());
                    IfengNewsApp.getFileCache().load(dr);
                    //曝光打点
                    if (adView.getDrawable() != null) {
                        final ShareParams para = new ShareParams();
                        para.setContent(material.getAdId());
                        final ArrayList<String> urls = material.getAdAction().getPvurl();
                        if(urls != null && !urls.isEmpty()) {
                            para.setImageUrls(urls);
                        } else {
                            para.setImageUrls((ArrayList<String>) null);
                        }
                        PreCatchManager2.getInstance().addTask(para);
                    }
                }
            }
        }
    }


    /**
     * 过滤没有有效素材的广告，以及位置不在1-4之间、没有动作或没有图片的素材
     */
    private ArrayList<PlutusBean> filter(ArrayList<PlutusBean> listData) {
        if (listData == null || listData.size() <= 0) {
            return listData;
        }
        Iterator<PlutusBean> beanIterator = listData.iterator();
        while (beanIterator.hasNext()) {
            PlutusBean bean = beanIterator.next();
            if (bean != null && bean.getAdMaterials() != null && bean.getAdMaterials().size() > 0) {
                // A bean whose filtered materials are null or empty is removed whole before its
                // own materials are checked. Null beans and beans without materials are also
                // removed.
                if (bean.getFilteredAdMaterial() == null
                        || bean.getFilteredAdMaterial().isEmpty()) {
                    beanIterator.remove();
                    continue;
                }
                List<AdMaterial> materials = bean.getAdMaterials();
                if (materials.size() > 0) {
                    Iterator<AdMaterial> itera = materials.iterator();
                    while (itera.hasNext()) {
                        AdMaterial material = itera.next();
                        // A material stays only with conditions, an action and a non-empty image
                        // url. An index of 0 or 5 removes it, while 4 keeps it.
                        if (material == null
                                || material.getAdConditions() == null
                                || material.getAdConditions().getIndex() <= 0
                                || material.getAdConditions().getIndex() > 4
                                || material.getAdAction() == null
                                || TextUtils.isEmpty(material.getImageURL())) {
                            itera.remove();
                        }
                    }
                }
            } else {
                beanIterator.remove();
                continue;
            }
        }
        return listData;
    }

    private ChannelListUnit insertAds(List<AdMaterial> materials, ChannelListUnit listUnit) {
        // Returns null without changes when the unit or its item list is null. The caller ignores
        // the returned unit.
        if (listUnit == null || listUnit.getItem() == null) {
            return null;
        }
        int size = materials.size();
        // currentSize is read once before inserting, so the end-of-list test compares against the
        // length before any ad was added.
        int currentSize = listUnit.getItem().size();
        for (int i = 0; i < size; i++) {
            AdMaterial material = materials.get(i);
            ChannelItemBean bean = new ChannelItemBean();
            bean.setTitle(material.getText());
            bean.setThumbnail(material.getImageURL());
            bean.setDocumentId(material.getAdAction().getType() + "://" + material.getAdAction().getUrl());
            bean.setType("ad");
            bean.setPvurls(material.getAdAction().getPvurl());
            bean.setAdId(material.getAdId());
            try {
                // A bean already in the list by equals is skipped.
                if (listUnit.getItem().contains(bean)) {
                    continue;
                }
                // Example with currentSize 3: a material with index 4 is appended, and a material
                // with index 2 at i = 1 goes to position 3.
                if (material.getAdConditions().getIndex() >= currentSize) {
                    listUnit.getItem().add(bean);
                } else {
                    listUnit.getItem().add(material.getAdConditions().getIndex() + i, bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (AppLogger.devMode) {
            AppLogger.logDebug(owner, "PlutusAndroidListener#buildData:" + listUnit);
        }
        return listUnit;
    }
}
