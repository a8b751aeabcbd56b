package com.tortemex.news2.plutus.core.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 一个广告位的广告数据：广告位id、缓存时间(秒)和该广告位的素材
 */
public class PlutusBean implements Serializable {

    private static final long serialVersionUID = 1L;

    // 广告位id
    private String adPositionId = "";

    // 缓存有效时间，单位秒
    private long cacheTime;

    // 广告素材
    private ArrayList<AdMaterial> adMaterials = new ArrayList<AdMaterial>();

    public String getAdPositionId() {
        return adPositionId;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * Never null: an answer without materials gives an empty list.
     */
    public ArrayList<AdMaterial> getAdMaterials() {
        if (adMaterials == null) {
            adMaterials = new ArrayList<AdMaterial>();
        }
        return adMaterials;
    }

    /**
     * Drops the materials that cannot be shown (null, or without image or action) from the list
     * and returns the list itself, so sorting the result also orders getAdMaterials.
     */
    public ArrayList<AdMaterial> getFilteredAdMaterial() {
        ArrayList<AdMaterial> materials = getAdMaterials();
        Iterator<AdMaterial> iterator = materials.iterator();
        while (iterator.hasNext()) {
            AdMaterial material = iterator.next();
            if (material == null || TextUtils.isEmpty(material.getImageURL()) || material.getAdAction() == null) {
                iterator.remove();
            }
        }
        return materials;
    }

    @Override
    public String toString() {
        return "PlutusBean[" + adPositionId + ", " + getAdMaterials().size() + " materials]";
    }
}
