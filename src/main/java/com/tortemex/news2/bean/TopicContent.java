/*
 * Serializable model for one topic entry: links, images, comment data, sports and live extras,
 * nested pod items, and two UI flags. Several getters derive display values instead of returning
 * fields. getLinks creates its list lazily and copies this item's id, thumbnail and title into the
 * first link. getTypeName, getTitleColor and getSmallIconResId pick labels, colours and icons from
 * style, read state and media flags. getsThumbnail builds a small image URL from thumbnail once
 * and caches it in sThumbnail.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.channel.entity.LiveExtBean;
import com.tortemex.news2.channel.entity.SportsLiveExt;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ApiUrls;
import unnamed.ReadRecordStore;
import unnamed.TimeFormatter;

public class TopicContent implements Serializable {

	/**
	 * Values for imageShowStatus. The field starts at 2, which equals STATUS_NORAML.
	 */
	public static final int STATUS_LOADING = 1;
	public static final int STATUS_NORAML = 2;
	public static final int STATUS_SUCCESS = 3;
	private static final long serialVersionUID = 1L;

	private ArrayList<Extension> otherLinks;
	private String customBanner;
	private String altBanner;
	private String altTitle;
	/**
	 * Many text fields start as "", so their getters return "" until set. Fields without an
	 * initializer, such as type, source, shareUrl and aid, stay null.
	 */
	private String topicId = "";
	private String title = "";
	private int imageShowStatus = 2;
	private String subTitle = "";
	private String id = "";
	private String bgImage = "";
	private String thumbnail = "";
	/**
	 * sThumbnail starts null so that the first getsThumbnail call derives it from thumbnail. After
	 * that the stored value is reused.
	 */
	private String sThumbnail = null;
	private String intro = "";
	private String style = "";
	private String editTime = "";
	private String updateTime = "";
	private String type;
	private ArrayList<Extension> links;
	private String[] images = null;
	private String source;
	/**
	 * commentCount and particpateCount hold the raw text. Their getters blank out "0", "false" and
	 * empty values.
	 */
	private String commentCount = "";
	private String commentsUrl;
	private String particpateCount = "";
	private String bigBannerSrc = "";
	private String shareUrl;
	private int commentType;
	private String extra;
	private ArrayList<String> extraList;
	private String aid;
	private String nation;
	private String homeflg;
	private String awayflg;
	private String homeN;
	private String awayN;
	private TopicSportsScore score;// 赛事数据
	private TopicSportsPlayer player;// 排行数据
	private String comment_one;
	private String comment_user;
	private LiveExtBean liveExt;
	private SportsLiveExt sportsLiveExt;
	private String view;
	private int endSeconds;
	/**
	 * getSmallIconResId checks hasVideo before hasSlide, so an item with both flags gets the video
	 * icon.
	 */
	private boolean hasVideo = false;
	private boolean hasSlide = false;
	/**
	 * podItems and thumbnails start as empty lists, so their getters return null only if a setter
	 * stored null.
	 */
	private ArrayList<TopicContent> podItems = new ArrayList<TopicContent>();
	private ArrayList<String> thumbnails = new ArrayList<String>();

	/**
	 * isShowed and isExecutionAnim are only stored and returned in this class; nothing here reads
	 * them.
	 */
	private boolean isShowed = false;
	private boolean isExecutionAnim = false;
	
	public String getAid() {
		return aid;
	}

	public String getAltBanner() {
		return altBanner;
	}

	public String getAltTitle() {
		return altTitle;
	}

	public String getAwayN() {
		return awayN;
	}

	public String getAwayflg() {
		return awayflg;
	}

	public String getBgImage() {
		return bgImage;
	}

	public String getBigBannerSrc() {
		return bigBannerSrc;
	}

	/**
	 * "0", "false", null and "" all come back as "", while any other value is returned unchanged,
	 * e.g. "12" gives "12".
	 */
	public String getCommentCount() {
		return "0".equals(commentCount) || TextUtils.isEmpty(commentCount) || "false".equals(commentCount) ? "" : commentCount;
	}

	public int getCommentType() {
		return commentType;
	}

	public String getComment_one() {
		return comment_one;
	}

	public String getComment_user() {
		return comment_user;
	}

	public String getCommentsUrl() {
		return commentsUrl;
	}

	public String getCustomBanner() {
		return customBanner;
	}

	public String getEditTime() {
		return editTime;
	}

	public int getEndSeconds() {
		return endSeconds;
	}

	public String getExtra() {
		return extra;
	}

	public ArrayList<String> getExtraList() {
		return extraList;
	}

	public String getHomeN() {
		return homeN;
	}

	public String getHomeflg() {
		return homeflg;
	}

	public String getId() {
		return id;
	}

	public int getImageShowStatus() {
		return imageShowStatus;
	}

	public String[] getImages() {
		return images;
	}

	public String getIntro() {
		return intro;
	}

	/**
	 * Creates the list on first access, so the getter never returns null. On every call it
	 * overwrites the first link's document id, thumbnail and title with this item's id, thumbnail
	 * and raw title field, not the getTitle result. Other links are untouched. getTitleColor,
	 * getTypeName and TopicDetailUnits.getIds all read links through here, so they always see the
	 * first link stamped.
	 */
	public ArrayList<Extension> getLinks() {
		if (links == null) {
			links = new ArrayList<Extension>();
		}
		if (links.size() > 0) {
			links.get(0).setDocumentId(id);
			links.get(0).setThumbnail(thumbnail);
			links.get(0).setTitle(title);
		}
		return links;
	}
	
	/**
	 * 直播相关附加
	 * @return
	 */
	public LiveExtBean getLiveExt() {
		return liveExt;
	}

	public String getNation() {
		return nation;
	}

	public ArrayList<Extension> getOtherLinks() {
		return otherLinks;
	}

	/**
	 * Same blanking as getCommentCount: "0", "false", null and "" become "".
	 */
	public String getParticpateCount() {
		return "0".equals(particpateCount) || TextUtils.isEmpty(particpateCount) || "false".equals(particpateCount) ? "" : particpateCount;
	}

	public TopicSportsPlayer getPlayer() {
		return player;
	}

	public ArrayList<TopicContent> getPodItems() {
		return podItems;
	}

	public TopicSportsScore getScore() {
		return score;
	}

	public String getShareUrl() {
		return shareUrl;
	}
	/**
	 * 读取图集和视频标示图
	 * @return
	 */
	public int getSmallIconResId(){
		// -1 means no icon. When neither hasVideo nor hasSlide is set, this value is returned
		// unchanged.
		int smallIconResId = -1;
		if (this.hasVideo) {
			smallIconResId = 2130837658;// video flag drawable
		} else if (this.hasSlide) {
			smallIconResId = 2130837657;// slide flag drawable
		}
		return smallIconResId;
	}

	public String getSource() {
		return source;
	}

	public SportsLiveExt getSportsLiveExt() {
		return sportsLiveExt;
	}

	public String getStyle() {
		return style;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public ArrayList<String> getThumbnails() {
		return thumbnails;
	}

	/**
	 * Returns StringUtil.getStr(title, 24) rather than the field. getLinks copies the raw field,
	 * so the link title and this result can differ.
	 */
	public String getTitle() {
		return StringUtil.getStr(title,24);
	}

	/**
	 * Chooses between two colour ints. The first is used when there are no links or when
	 * ReadRecordStore.isRead is false for the first link's URL. The second is used when it is
	 * true. Each getLinks call here also re-stamps the first link.
	 */
	public int getTitleColor() {
		if (getLinks().isEmpty()) {
			return -16760202;
		} else {
			if (ReadRecordStore.isRead(getLinks().get(0)
					.getUrl())) {
				return -8088921;
			} else {
				return -16760202;
			}
		}
	}

	public String getTopicId() {
		return topicId;
	}

	public String getType() {
		return type;
	}

	/**
	 * Styles are checked in order, and an unmatched style returns "". The "live" branch applies
	 * unless the first link's type is "direct_play"; with no links it applies. That check reads
	 * links.get(0) through getLinks.
	 */
	public String getTypeName() {
		String result = "";
		if ("topic".equals(this.style)) {
			result = "专题";
		} else if ("plot".equals(this.style)) {
			result = "策划";
		} else if ("worldcup".equals(this.style)) {
			result = "世界杯";
		} else if("live".equals(this.style) && (getLinks().isEmpty() || !"direct_play".equals(getLinks().get(0).getType()))){
			// Without liveExt the fixed in-progress label is used. With it, status "1", "2" and
			// "3" pick the upcoming, live and ended labels, and any other status gives the plain
			// live label.
			if(liveExt!=null){
				String status = liveExt.getStatus() ; 
				if("1".equals(status)){
					String time = "";
					if(getLiveExt()!=null){
						time = getLiveExt().getStartTime();
					}
					// The start time is added after a "|" only when it is non-empty, e.g. a start
					// time of "20:00" gives the upcoming label followed by "|20:00". getLiveExt
					// returns the same liveExt already checked as non-null above.
					result = TextUtils.isEmpty(time)?"直播即将开始":"直播即将开始"+"|"+time;
				}else if("2".equals(status)){
					result = "直播中";
				}else if("3".equals(status)){
					result = "直播已结束";
				}else{
					result = "直播";
				}
			}else{
				result = "视频直播中";
			}
		}
		return result;
	}

	public String getUpdateTime() {
		// A null or empty updateTime is returned as it is. Any other value goes through
		// TimeFormatter.format on every call, and the stored text is not rewritten.
		return TextUtils.isEmpty(updateTime) ? updateTime : TimeFormatter.format(updateTime);
	}

	public String getView() {
		return view;
	}
	/**
	 * 获取小图
	 */
	public String getsThumbnail() {
		// A value is derived only while sThumbnail is null or empty. Once it is derived or set,
		// that value is returned even if thumbnail later changes. If thumbnail matches neither
		// branch, sThumbnail stays as it was and may still be null.
		if (TextUtils.isEmpty(sThumbnail)) {
			if (!TextUtils.isEmpty(thumbnail)) {
				// substring(22) drops the 22-character scheme, host and slash of the matched
				// prefix. The remaining path, starting with "w", is joined to ApiUrls.imageDir
				// with an underscore.
				if (thumbnail.startsWith("http://d.ifengimg.com/w")) {
					sThumbnail = "http://d.ifengimg.com/"+ApiUrls.imageDir+"_" + thumbnail.substring(22);
				} else if (thumbnail
						.matches("http://y[0-9]*\\.ifengimg.com/.*\\.jpg")) {
					sThumbnail = "http://d.ifengimg.com/"+ApiUrls.imageDir+"/"
							+ thumbnail.substring(7);
				}
			}
		}
		return sThumbnail;
	}

	public boolean isExecutionAnim() {
		return isExecutionAnim;
	}

	public boolean isHasSlide() {
		return hasSlide;
	}

	public boolean isHasVideo() {
		return hasVideo;
	}

	public boolean isShowed() {
		return isShowed;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAltBanner(String altBanner) {
		this.altBanner = altBanner;
	}

	public void setAltTitle(String altTitle) {
		this.altTitle = altTitle;
	}

	public void setAwayN(String awayN) {
		this.awayN = awayN;
	}

	public void setAwayflg(String awayflg) {
		this.awayflg = awayflg;
	}

	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}

	public void setBigBannerSrc(String bigBannerSrc) {
		this.bigBannerSrc = bigBannerSrc;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	public void setComment_one(String comment_one) {
		this.comment_one = comment_one;
	}

	public void setComment_user(String comment_user) {
		this.comment_user = comment_user;
	}

	public void setCommentsUrl(String commentsUrl) {
		this.commentsUrl = commentsUrl;
	}

	public void setCustomBanner(String customBanner) {
		this.customBanner = customBanner;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}

	public void setEndSeconds(int endSeconds) {
		this.endSeconds = endSeconds;
	}

	public void setExecutionAnim(boolean isExecutionAnim) {
		this.isExecutionAnim = isExecutionAnim;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setExtraList(ArrayList<String> extraList) {
		this.extraList = extraList;
	}

	public void setHasSlide(boolean hasSlide) {
		this.hasSlide = hasSlide;
	}

	public void setHasVideo(boolean hasVideo) {
		this.hasVideo = hasVideo;
	}

	public void setHomeN(String homeN) {
		this.homeN = homeN;
	}

	public void setHomeflg(String homeflg) {
		this.homeflg = homeflg;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageShowStatus(int imageShowStatus) {
		this.imageShowStatus = imageShowStatus;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setLinks(ArrayList<Extension> links) {
		this.links = links;
	}
	
	/**
	 * 直播相关附加
	 */
	public void setLiveExt(LiveExtBean liveExt){
		this.liveExt = liveExt;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public void setOtherLinks(ArrayList<Extension> otherLinks) {
		this.otherLinks = otherLinks;
	}

	public void setParticpateCount(String particpateCount) {
		this.particpateCount = particpateCount;
	}

	public void setPlayer(TopicSportsPlayer player) {
		this.player = player;
	}

	public void setPodItems(ArrayList<TopicContent> podItems) {
		this.podItems = podItems;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShowed(boolean isShowed) {
		this.isShowed = isShowed;
	}

	/**
	 * Stores the value that getScore returns.
	 */
	public void setSore(TopicSportsScore score) {
		this.score = score;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSportsLiveExt(SportsLiveExt sportsLiveExt) {
		this.sportsLiveExt = sportsLiveExt;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setThumbnails(ArrayList<String> thumbnails) {
		this.thumbnails = thumbnails;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setView(String view) {
		this.view = view;
	}

	/**
	 * A non-empty value bypasses the derivation in getsThumbnail. Storing null or "" makes the
	 * next getsThumbnail call derive it again from thumbnail.
	 */
	public void setsThumbnail(String sThumbnail) {
		this.sThumbnail = sThumbnail;
	}
}
