/*
 * Holds one entry of a channel feed, such as an article, live, sports or ad item, as a
 * serializable bean, and derives display values from its raw fields. getAdapterType picks one of
 * the TYPE_ constants from the style, the type string and the ad show type. getTypeName builds a
 * label from styleType and live state and caches it. getSmallIconResId and getTitleColor pick
 * values from the flags and from ReadRecordStore. As an ImageLoadable, getResIds lists three view
 * ids and getThumbnailUrl maps each one to the thumbnail or a sports logo URL, while several
 * getters turn null or empty fields into "" or "0" when read.
 */
package com.tortemex.news2.channel.entity;

import android.text.TextUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.util.ChannelPositionAds.AdShowType;
import com.tortemex.news2.util.StatisticUtil;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ReadRecordStore;
import unnamed.TimeFormatter;

public class ChannelItemBean implements ImageLoadable, Serializable {

    /**
     * Kept equal to the number of TYPE_ values below, which run from 0 through 7, so each value
     * returned by getAdapterType is below this count.
     */
    public static final int TYPE_COUNT = 8;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SLIDE = 1;
    public static final int TYPE_SPORT = 2;
    public static final int TYPE_VIDEO_AD = 3;
    public static final int TYPE_MORE = 4;
    public static final int TYPE_BEAUTY = 5;
    public static final int TYPE_APP_LOAD_AD = 6;
    public static final int TYPE_BIG_IMG_AD = 7;

    private static final long serialVersionUID = 3261932987643937516L;


    private String type;
    /**
     * Starts as "" so that getTypeName computes the label on its first call. Once the label is
     * non-empty it is returned as stored and never rebuilt.
     */
    private String typeName = "";
    private boolean isExtended;

    /**
     * Defaults to "" rather than null; toString, getFilterDocumentId and the read lookup in
     * getTitleColor all use this value.
     */
    private String documentId = "";


    private ChannelStyle style;
    private String styleType;

    private int index;

    private boolean hasVideo;
    private boolean hasSlide;
    private boolean hasSurvey;

    protected String title;

    protected String updateTime;

    private String commentsall;

    private String source;

    private String blt;

    private ChannelComment relateComment;


    private String channel;

    /**
     * Defaults to "" so that getQuery returns an empty string until setQuery is called.
     */
    protected String query = "";

    private String channelName;

    private String tip;

    private int adVertorial = 0;

    private boolean isAd = false;

    private String jumptitle;
    private boolean isFirstPageAdv;

    private Extension link;

    private String url;

    private String mPageRef;



    private String mAdVideoUrl;

    private String appDownloadUrl;

    private String appSource;

    private ArrayList<String> pvurls;





    private String adId;

    private String videoAdLength;

    /**
     * Public, so callers can use it directly as well as through getPhvideo and setPhvideo.
     */
    public PhVideoUnit phvideo;

    private SportsLiveExt sportsLiveExt;

    /**
     * Compared by name against the AdShowType constants in isFirstPageAdv and getAdapterType; a
     * null value matches none of them.
     */
    private String advShowType;

    private int advShowWeight;

    private LiveExtBean liveExt;

    private boolean hasLiveStream;

    private int weight;

    private ArrayList<ChannelTopicDocListUnit> topicDocList;

    public boolean isHasLiveStream() {
        return hasLiveStream;
    }

    public void setHasLiveStream(boolean hasLiveStream) {
        this.hasLiveStream = hasLiveStream;
    }

    public LiveExtBean getLiveExt() {
        return liveExt;
    }

    public void setLiveExt(LiveExtBean liveExt) {
        this.liveExt = liveExt;
    }

    public void setAdId(String adid) {
        adId = adid;
    }

    public void setVideoAdLength(String length) {
        videoAdLength = length;
    }

    /**
     * Null or empty becomes "0"; any other value is trimmed, so " 15 " reads back as "15".
     */
    public String getVideoAdLength() {
        return TextUtils.isEmpty(videoAdLength) ? "0" : videoAdLength.trim();
    }

    public String getAdId() {
        return adId;
    }




    public ChannelItemBean() {
    }

    public boolean isExtended() {
        return isExtended;
    }

    public void setExtended(boolean isExtended) {
        this.isExtended = isExtended;
    }

    public String getJumptitle() {
        return jumptitle;
    }

    public void setJumptitle(String jumptitle) {
        this.jumptitle = jumptitle;
    }

    @Override
    public String toString() {
        return "ChannelItemBean [documentId=" + documentId + "]";
    }

    /**
     * Returns the style's tag string, not a resource id, and returns null when no style has been
     * set.
     */
    public String getTagResId() {
        String result = null;
        if (style != null) {
            result = style.getTag();
        }
        return result;
    }

    /**
     * Tests the flags in a fixed priority order and the first match wins: live stream, survey,
     * video, slide, then a type of "video". An item flagged for both survey and video therefore
     * gets the survey value, and an item that matches nothing gets -1.
     */
    public int getSmallIconResId() {
        int icon;
        if (isHasLiveStream()) {
            icon = 2130837658;
        } else if (isHasSurvey()) {
            icon = 2130837660;
        } else if (isHasVideo()) {
            icon = 2130837658;
        } else if (isHasSlide()) {
            icon = 2130837657;
        } else if ("video".equals(this.type)) {
            icon = 2130837658;
        } else {
            icon = -1;
        }
        return icon;
    }

    public ChannelStyle getStyle() {
        return style;
    }

    public void setStyle(ChannelStyle style) {
        this.style = style;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null becomes "" and any other value is trimmed; getTypeName reads the raw field instead of
     * this getter.
     */
    public String getStyleType() {
        return styleType == null ? "" : styleType.trim();
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public String getBlt() {
        return blt;
    }

    public void setBlt(String blt) {
        this.blt = blt;
    }

    public ArrayList<String> getPvurls() {
        return pvurls;
    }

    public void setPvurls(ArrayList<String> pvurls) {
        this.pvurls = pvurls;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    /**
     * Returns documentId unchanged.
     */
    public String getFilterDocumentId() {
        return documentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ChannelComment getRelateComment() {
        return relateComment;
    }

    public void setRelateComment(ChannelComment relateComment) {
        this.relateComment = relateComment;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasSlide() {
        return hasSlide;
    }

    public void setHasSlide(boolean hasSlide) {
        this.hasSlide = hasSlide;
    }

    public boolean isHasSurvey() {
        return hasSurvey;
    }

    public void setHasSurvey(boolean hasSurvey) {
        this.hasSurvey = hasSurvey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getTitleColor() {
        boolean isRead = ReadRecordStore.isRead(documentId);
        // Already read items are shown in a lighter color
        return isRead ? -8088921 : -16760202;
    }


    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getUpdateTime() {
        // Null or empty values are returned unchanged; every other value goes through
        // TimeFormatter on each read, so the field keeps the raw value given to setUpdateTime.
        return TextUtils.isEmpty(updateTime) ? updateTime : TimeFormatter.format(updateTime);
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * A value of "0" is overwritten with "" in the field itself, so later reads also see "". A
     * null value stays null.
     */
    public String getCommentsall() {
        if ("0".equals(commentsall)) {
            commentsall = "";
        }
        return commentsall;
    }

    public void setCommentsall(String commentsall) {
        this.commentsall = commentsall;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getAdVertorial() {
        return adVertorial;
    }

    public void setAdVertorial(int adVertorial) {
        this.adVertorial = adVertorial;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    /**
     * True when the flag is set or when advShowType is img, app, photos or video; a show type of
     * large alone does not qualify.
     */
    public boolean isFirstPageAdv() {
        return isFirstPageAdv || AdShowType.img.toString().equals(getAdvShowType())
                || AdShowType.app.toString().equals(getAdvShowType())
                || AdShowType.photos.toString().equals(getAdvShowType())
                || AdShowType.video.toString().equals(getAdvShowType());
    }

    public void setFirstPageAdv(boolean isFirstPageAdv) {
        this.isFirstPageAdv = isFirstPageAdv;
    }

    public Extension getLink() {
        return link;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public String getAppDownloadUrl() {
        return TextUtils.isEmpty(appDownloadUrl) ? "" : appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    @Override
    public int[] getResIds() {
        // Lists the three view ids; getThumbnailUrl returns a URL for each of these ids.
        return new int[]{R.id.ivPhoto, R.id.iv_sports_logoA, R.id.iv_sports_logoB};
    }

    @Override
    public String getThumbnailUrl(int idx) {
        // Returns null for an unknown id, and for either logo id when sportsLiveExt is not set.
        String imgUrl = null;
        if (idx == R.id.ivPhoto) {
            imgUrl = thumbnail;
        } else if (idx == R.id.iv_sports_logoA) {
            if (sportsLiveExt != null) {
                imgUrl = sportsLiveExt.getLeftLogo();
            }
        } else if (idx == R.id.iv_sports_logoB) {
            if (sportsLiveExt != null) {
                imgUrl = sportsLiveExt.getRightLogo();
            }
        }
        return imgUrl;
    }

    /**
     * Stores into mPageRef, which getPageRef returns with null turned into "".
     */
    public void setPageid(String pageid) {
        mPageRef = pageid;
    }

    public String getPageRef() {
        return TextUtils.isEmpty(mPageRef) ? "" : mPageRef;
    }


    public String getAppSource() {
        return TextUtils.isEmpty(appSource) ? "" : appSource;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public String getAdVideoUrl() {
        return TextUtils.isEmpty(mAdVideoUrl) ? "" : mAdVideoUrl;
    }

    public void setAdVideoUrl(String adVideoUrl) {
        mAdVideoUrl = adVideoUrl;
    }

    /**
     * Returned by getThumbnailUrl for the main photo view id.
     */
    private String thumbnail;

    private String commentsUrl;

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public void setCommentsUrl(String commentsUrl) {
        this.commentsUrl = commentsUrl;
    }

    public PhVideoUnit getPhvideo() {
        return phvideo;
    }

    public void setPhvideo(PhVideoUnit phvideo) {
        this.phvideo = phvideo;
    }


    public SportsLiveExt getSportsLiveExt() {
        return sportsLiveExt;
    }

    public void setSportsLiveExt(SportsLiveExt sportsLiveExt) {
        this.sportsLiveExt = sportsLiveExt;
    }

    public String getAdvShowType() {
        return advShowType;
    }

    public void setAdvShowType(String advShowType) {
        this.advShowType = advShowType;
    }

    public int getAdvShowWeight() {
        return advShowWeight;
    }

    public void setAdvShowWeight(int advShowWeight) {
        this.advShowWeight = advShowWeight;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * When a style is set, only the style types "normal" and "slides" return directly. Without a
     * style, the type string is matched against the article abbreviations, and ads are split
     * further by advShowType into video, app and large. Every unmatched case falls through to the
     * featureChannel check, which gives TYPE_MORE, and otherwise the result is TYPE_NORMAL. For
     * example, a sports-live item with a blank right-hand name returns 0.
     */
    public int getAdapterType() {
        String adType = getAdvShowType();
        int itemType = 0;
        if (style != null) {
            if ("normal".equals(style.getType())) {
                return TYPE_NORMAL;
            } else if ("slides".equals(style.getType())) {
                return TYPE_SLIDE;
            }
        } else {
            if (StatisticUtil.ArticleType.NORMAL_ARTICLE.getAbbreviation().equals(type)
                    || StatisticUtil.ArticleType.TOPIC.getAbbreviation().equals(type)
                    || com.tortemex.news2.util.StatisticUtil.ArticleType.VOTE.getAbbreviation().equals(type)
                    || com.tortemex.news2.util.StatisticUtil.ArticleType.SURVEY.getAbbreviation().equals(type)
                    || StatisticUtil.ArticleType.PLOT_TOPIC.getAbbreviation().equals(type)) {

                return TYPE_NORMAL;

            } else if (StatisticUtil.ArticleType.SPORTS_LIVE.getAbbreviation().equals(type)) {
                // Both team names must be non-null and non-blank after trimming; otherwise the
                // item falls through and normally ends as TYPE_NORMAL.
                if (getSportsLiveExt() != null
                        && (getSportsLiveExt().getLeftName() != null && getSportsLiveExt().getLeftName().trim().length() > 0)
                        && (getSportsLiveExt().getRightName() != null && getSportsLiveExt().getRightName().trim().length() > 0)) {
                    return TYPE_SPORT;
                }
            } else if (StatisticUtil.ArticleType.ADVERTISEMENT.getAbbreviation().equals(type)) {
                if (AdShowType.video.toString().equals(adType)) {
                    return TYPE_VIDEO_AD;
                } else if (AdShowType.app.toString().equals(adType)) {
                    return TYPE_APP_LOAD_AD;
                } else if (AdShowType.large.toString().equals(adType)) {
                    return TYPE_BIG_IMG_AD;
                }
            }
        }

        // Reached by any style type other than normal or slides and by any type string not handled
        // above.
        if ("featureChannel".equals(type)) {
            itemType = TYPE_MORE;
        }

        return itemType;
    }




    public enum BLT_TYPE {
        mrf, arf, other, @Deprecated igrf, @Deprecated rdrf;

        /**
         * Compares name with each constant's name in turn and returns null, not other, for a null
         * or unknown name.
         */
        public static BLT_TYPE getBltBy(String name) {
            return mrf.toString()
                    .equals(name) ? mrf : arf.toString()
                    .equals(name) ? arf : other.toString()
                    .equals(name) ? other : igrf.toString()
                    .equals(name) ? igrf : rdrf.toString()
                    .equals(name) ? rdrf : null;
        }

    }

    /**
     * Computes the label only while typeName is empty. A non-empty channel takes priority: the
     * label stays "" and source is cleared to "", and because the label stays empty this branch
     * runs again on every call. Otherwise styleType picks a fixed label, and an unknown styleType
     * leaves the label empty.
     */
    public String getTypeName() {
        if (TextUtils.isEmpty(typeName)) {
            boolean canClearSource = false;
            if (!TextUtils.isEmpty(channel)) {
                canClearSource = true;
            } else if (!TextUtils.isEmpty(styleType)) {
                if ("topic".equals(styleType)) {
                    typeName = "专题";
                } else if ("live".equals(styleType)) {
                    if (liveExt != null) {
                        String status = liveExt.getStatus();
                        // Status "1" appends the start time after a "|" when one is present. Any
                        // status other than "1", "2" or "3" leaves the label empty, so it is
                        // computed again on the next call.
                        if ("1".equals(status)) {
                            String time = getLiveExt() != null ? getLiveExt().getStartTime() : "";
                            if (TextUtils.isEmpty(time)) {
                                typeName = "直播即将开始";
                            } else {
                                typeName = "直播即将开始|" + time;
                            }
                        } else if ("2".equals(status)) {
                            typeName = "直播中";
                        } else if ("3".equals(status)) {
                            typeName = "直播已结束";
                        }
                    } else if (hasLiveStream) {
                        typeName = "视频直播中";
                    } else {
                        typeName = "";
                    }
                } else if ("survey".equals(styleType)) {
                    typeName = "民调";
                } else if ("plot".equals(styleType)) {
                    typeName = "策划";
                } else if ("burst".equals(styleType)) {
                    typeName = "突发";
                } else if ("broadcast".equals(styleType)) {
                    typeName = "广播";
                } else if ("subscribe".equals(styleType)) {
                    typeName = "订阅";
                } else if ("wemedia".equals(styleType)) {
                    typeName = "自媒体";
                }
            }
            if (canClearSource) {
                source = "";
            }
        }
        return typeName;
    }

    public ArrayList<ChannelTopicDocListUnit> getTopicDocList() {
        return topicDocList;
    }

    public void setTopicDocList(ArrayList<ChannelTopicDocListUnit> topicDocList) {
        this.topicDocList = topicDocList;
    }
}
