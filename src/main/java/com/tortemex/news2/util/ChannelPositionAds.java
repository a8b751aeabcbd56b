/*
 * Builds ad list items from ad-server beans and splices them into a channel's feed at fixed slots.
 * The constructor picks, by channel ID, a table of ad position IDs and a table of 1-based feed
 * indexes, paired by array index. adaptAdsToChannelItems must run first: it filters each bean's
 * materials into ChannelItemBean lists, kept twice per position ID as a source list and a
 * consumable copy. insertAds then calls fillAdPositions, which takes ads from the copies in order,
 * refilling a copy from its source when it runs out, and notifies the listener when anything was
 * inserted.
 */
package com.tortemex.news2.util;

import android.os.Build;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelStyle;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.Loadable;

/**
 * 描述：广告适配器 <br>
 *
 */
public final class ChannelPositionAds {
    /**
     * Plutus广告位Id数组
     */
    public static final String[] defaultAdPositionIds = { "10000250", "10000100", "10000252", "10000254",
            "10000151", "10000152", "10000153", "10000154", "10000155", "10000156" };

    /**
     * Entry i of each ID table goes with entry i of the index table the constructor pairs it with;
     * this table and secondAdIndexes both have eleven entries.
     */
    public static final String[] secondAdPositionIds = { "10000256", "10000133", "10000258", "10000282", "10000260",
            "10000163", "10000164", "10000165", "10000166", "10000212", "10000167" };

    public static final String[] thirdAdPositionIds = { "10000268", "10000132", "10000270", "10000272", "10000174",
            "10000175", "10000176", "10000177", "10000178", "10000179" };

    public static final String[] fourthAdPositionIds = { "10000274", "10000131", "10000276", "10000278", "10000192",
            "10000193", "10000194", "10000195", "10000196", "10000197" };

    public static final String[] fifthAdPositionIds = { "10000262", "10000130", "10000264", "10000266", "10000198",
            "10000199", "10000200", "10000201", "10000202", "10000203" };

    public static final String[] threeAdPositionIds = { "10000236", "10000237", "10000238" };

    /**
     * These are 1-based feed positions: fillAdPositions inserts at the value minus one, so 5 puts
     * an ad as the fifth item.
     */
    public static final int[] defaultAdIndexes = { 5, 10, 15, 20, 30, 40, 50, 70, 85, 100 };

    public static final int[] secondAdIndexes = { 5, 10, 15, 18, 20, 30, 40, 50, 70, 85, 100 };

    public static final int[] thirdAdIndexes = { 10, 25, 40 };

    /**
     * 广告位ID数组
     */
    private String[] positionIds;

    /**
     * 广告位位置数组
     */
    public static int[] positions;

    /**
     * 本实例使用的广告位位置数组
     */
    private int[] channelPositions;

    /**
     * Number of slots in this instance's slot table.
     */
    private int indexCount = 0;

    /**
     * Notified through load() only when insertAds placed at least one ad.
     */
    private Loadable listener;
    /**
     * 广告位Id和对应的广告集合的字典
     */
    private Map<String, List<ChannelItemBean>> sourceAdsByPosition = new HashMap<String, List<ChannelItemBean>>();

    /**
     * 广告位Id和对应的广告集合的字典
     */
    private Map<String, List<ChannelItemBean>> adaptedAdsByPosition = new HashMap<String, List<ChannelItemBean>>();

    /**
     * 是否还有更多的广告数据可被填充
     */
    boolean hasMoreAds = true;

    private String channelName;

    /**
     * Raw ad-server results, read only by adaptAdsToChannelItems.
     */
    private List<PlutusBean> plutusBeans;

    public ChannelPositionAds(List<PlutusBean> plutusBeans, String channelName) {
        super();
        this.plutusBeans = plutusBeans;

        // A null or empty channel name falls back to the news channel ID, which then selects the
        // default tables.
        if (TextUtils.isEmpty(channelName)) {
            this.channelName = IfengNewsApp.getInstance().getString(R.string.channel_id_news);
        } else {
            this.channelName = channelName;
        }

        // Entertainment, city and finance use their own ID tables with defaultAdIndexes; the team
        // channel uses three IDs at 10, 25 and 40. A channel matching none leaves positionIds
        // null, and the static positions keeps whatever an earlier instance stored.
        if (IfengNewsApp.getInstance().getString(R.string.channel_id_news).equals(this.channelName)) {
            positionIds = defaultAdPositionIds;
            positions = defaultAdIndexes;
        } else if (IfengNewsApp.getInstance().getString(R.string.channel_id_fun).equals(this.channelName)) {
            positionIds = secondAdPositionIds;
            positions = secondAdIndexes;
        } else if (IfengNewsApp.getInstance().getString(R.string.channel_id_entertainment).equals(this.channelName)) {
            positionIds = thirdAdPositionIds;
            positions = defaultAdIndexes;
        } else if (IfengNewsApp.getInstance().getString(R.string.channel_id_city).equals(this.channelName)) {
            positionIds = fourthAdPositionIds;
            positions = defaultAdIndexes;
        } else if (IfengNewsApp.getInstance().getString(R.string.channel_id_finance).equals(this.channelName)) {
            positionIds = fifthAdPositionIds;
            positions = defaultAdIndexes;
        } else if (IfengNewsApp.getInstance().getString(R.string.channel_id_team).equals(this.channelName)) {
            positionIds = threeAdPositionIds;
            positions = thirdAdIndexes;
        }

        // positions is static and rewritten by every instance, so this instance keeps its own
        // reference to the table chosen here.
        channelPositions = positions;
        indexCount = (channelPositions == null) ? 0 : channelPositions.length;
    }

    /**
     * 将广告数据映射为ChannelItemBean对象
     */
    public final void adaptAdsToChannelItems() {

        // With no beans, both maps stay empty and fillAdPositions inserts nothing.
        if (plutusBeans == null || plutusBeans.isEmpty()) {
            return;
        }
        for (PlutusBean plutusBean : plutusBeans) {
            if (plutusBean != null && !TextUtils.isEmpty(plutusBean.getAdPositionId())) {
                List<ChannelItemBean> sourceAdList = new ArrayList<ChannelItemBean>();
                // A repeated position ID replaces the list built for the earlier bean with that
                // ID.
                sourceAdsByPosition.put(plutusBean.getAdPositionId(), sourceAdList);
                sourceAdList.clear();
                // idx counts every material, including ones filtered out, and is stored as the
                // bean's index.
                int adsSize = plutusBean.getAdMaterials().size();
                for (int idx = 0; idx < adsSize; idx++) {
                    final AdMaterial adMaterial = (AdMaterial) plutusBean.getAdMaterials().get(idx);
                    // A material qualifies only with an image URL, an action of type webfull,
                    // slide, topic2 or doc, and a show type of img, app, photos or large; video
                    // qualifies only when sBootState is at least 3 and the OS is above API 15.
                    boolean isAllowShow = adMaterial != null
                            && !TextUtils.isEmpty(adMaterial.getImageURL())
                            && adMaterial.getAdAction() != null
                            && ("webfull".equals(adMaterial.getAdAction().getType())
                                    || "slide".equals(adMaterial.getAdAction().getType())
                                    || "topic2".equals(adMaterial.getAdAction().getType()) || "doc"
                                        .equals(adMaterial.getAdAction().getType()))
                            && (ChannelPositionAds.AdShowType.img.toString().equals(adMaterial.getAdvShowType())
                                    || ChannelPositionAds.AdShowType.app.toString().equals(adMaterial.getAdvShowType())
                                    || ChannelPositionAds.AdShowType.photos.toString().equals(adMaterial.getAdvShowType())
                                    || ChannelPositionAds.AdShowType.large.toString().equals(adMaterial.getAdvShowType())
                                    || (IfengNewsApp.sBootState >= 3 && Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && ChannelPositionAds.AdShowType.video
                                            .toString().equals(adMaterial.getAdvShowType())));
                    if (isAllowShow) {
                        ChannelItemBean bean = new ChannelItemBean();
                        bean.setAd(true);
                        Extension extension = new Extension();
                        String linkType;
                        if ("slide".equals(adMaterial.getAdAction().getType())) {
                            linkType = adMaterial.getAdAction().getType();
                            extension.setUrl(adMaterial.getAdAction().getUrl());
                        } else {
                            linkType = StatisticUtil.ArticleType.ADVERTISEMENT.getAbbreviation();
                            extension.setUrl(adMaterial.getAdAction().getType() + "://"
                                    + adMaterial.getAdAction().getUrl());
                        }
                        extension.setType(linkType);
                        extension.setTitle(adMaterial.getText());
                        bean.setLink(extension);
                        bean.setTitle(adMaterial.getText());
                        bean.setThumbnail(adMaterial.getImageURL());
                        bean.setDocumentId(adMaterial.getAdAction().getType() + "://"
                                + adMaterial.getAdAction().getUrl());
                        bean.setType(StatisticUtil.ArticleType.ADVERTISEMENT.getAbbreviation());
                        bean.setIndex(idx);
                        bean.setPvurls(adMaterial.getAdAction().getPvurl());
                        bean.setAdId(adMaterial.getAdId());
                        bean.setAppDownloadUrl(adMaterial.getAdAction().getLoadingurl());
                        bean.setWeight(adMaterial.getWeight());
                        bean.setAdvShowType(adMaterial.getAdvShowType());
                        bean.setAdvShowWeight(adMaterial.getShowWeight());
                        bean.setAdVertorial(adMaterial.getAdVertorial());

                        // Show-type extras: photos become a slides style holding the material's
                        // photo list, video copies the action URL and duration, app copies the app
                        // description.
                        if (ChannelPositionAds.AdShowType.photos.toString().equals(adMaterial.getAdvShowType())) {
                            final ArrayList<String> image = new ArrayList<String>();
                            for (final String photo : adMaterial.getPhotos()) {
                                image.add(photo);
                            }
                            final ChannelStyle style = new ChannelStyle();
                            style.setType("slides");
                            style.setImages(image);
                            bean.setStyle(style);
                        } else if (ChannelPositionAds.AdShowType.video.toString().equals(adMaterial.getAdvShowType())) {
                            bean.setAdVideoUrl(adMaterial.getAdAction().getUrl());
                            bean.setVideoAdLength(adMaterial.getAdConditions().getVideotime());
                        } else if (ChannelPositionAds.AdShowType.app.toString().equals(adMaterial.getAdvShowType())) {
                            bean.setAppSource(adMaterial.getAppAdvDescription());
                        }
                        sourceAdList.add(bean);
                    }
                }

                // A separate copy is stored so fillAdPositions can consume ads with remove(0)
                // while the source list stays intact for refilling.
                List<ChannelItemBean> adptedAdList = new ArrayList<ChannelItemBean>();
                adptedAdList.addAll(sourceAdList);
                adaptedAdsByPosition.put(plutusBean.getAdPositionId(), adptedAdList);
            }
        }

        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "adaptiveAdsToChannelItemBeanArray:" + adaptedAdsByPosition);
        }
    }

    public final void setListener(Loadable listener) {
        this.listener = listener;
    }

    /**
     * 插入广告数据
     * 
     * @param items 需要被插入广告数据的ChannelItemBean集合
     */
    public final void insertAds(final List<ChannelItemBean> items) {

        // Lists no longer than the first slot index are left alone: with the news table a 5-item
        // feed gets nothing, while a 6-item feed can get an ad at index 4.
        if (items == null || channelPositions == null || items.size() <= channelPositions[0]) {
            return;
        }

        if (fillAdPositions(items)) {
            if (listener != null) {
                listener.load();
            }
        }
    }

    /**
     * 广告填充内容
     * 
     * @return 是否进行了广告填充
     */
    public final boolean fillAdPositions(List<ChannelItemBean> items) {
        boolean isFill = false;

        if ((items == null || items.isEmpty())) {
            return isFill;
        }

        final int itemSize = items.size();
        // Feeds of 20 items or fewer re-enable filling, so a refreshed first page can take ads
        // again after an earlier call visited every slot.
        if (itemSize <= 20) {
            hasMoreAds = true;
        }

        // Table values are 1-based, so the first insertion point is one less.
        int position = channelPositions[0] - 1;

        int index = 0;
        // 依次处理每个广告位，position为当前广告位在列表中的插入位置
        for (; (channelPositions != null) && (position < itemSize) && (index < indexCount) && hasMoreAds;
                index++, position = index < indexCount ? channelPositions[index] - 1 : position) {

            String positionId = "";

            // Slots beyond the length of the ID table get an empty ID and are skipped below.
            if (positionIds != null && index >= 0 && index < positionIds.length) {
                positionId = positionIds[index];
            }

            List<ChannelItemBean> positionIdSourceAds = null;

            if (!TextUtils.isEmpty(positionId)) {
                positionIdSourceAds = sourceAdsByPosition.get(positionId);
            }

            // A slot whose ID had no bean in adaptAdsToChannelItems is skipped.
            if (positionIdSourceAds == null) {
                continue;
            }
            // Also skipped when that position already holds an advertisement, so calling again on
            // the same list does not stack a second ad in a filled slot.
            if ((positionIdSourceAds.isEmpty())
                    || (StatisticUtil.ArticleType.ADVERTISEMENT.getAbbreviation().equals(items.get(position).getType()))) {
                continue;
            }

            // The copy acts as a queue: an emptied one is refilled from the source, so each slot
            // cycles through its ads in order across calls.
            List<ChannelItemBean> adList = adaptedAdsByPosition.get(positionId);
            if (adList == null || adList.isEmpty()) {
                if (adList == null) {
                    adList = new ArrayList<ChannelItemBean>();
                }
                adList.addAll(sourceAdsByPosition.get(positionId));
            }

            ChannelItemBean nextAdComponent = null;
            if (adList != null && !adList.isEmpty()) {
                nextAdComponent = adList.remove(0);
            }

            if (AppLogger.devMode) {
                AppLogger.logDebug(this, "getAdv:" + nextAdComponent);
            }

            // Insertion shifts later items by one, but itemSize was fixed before the loop and the
            // next position is read fresh from the table, so positions count ads already inserted.
            // With 12 items and default indexes, ads go to 4 and 9, then 14 is not below 12 and
            // the loop stops.
            if (nextAdComponent != null) {
                items.add(position, nextAdComponent);
                isFill = true;
            }
        }

        // Filling stops for later calls only once every slot was visited; in the 12-item example
        // index ends at 2, so hasMoreAds stays true.
        if (index >= indexCount) {
            hasMoreAds = false;
        }
        return isFill;
    }

    /**
     * 广告的显示类型，与素材的advShowType比较
     */
    public enum AdShowType {
        /**
         * Constant names are matched against advShowType through toString(), so renaming one
         * changes which materials qualify.
         */
        img, app, photos, large, video
    }

}
