/*
 * Factory for response parsers. Each method returns a new parser: BeanParser for types bound
 * straight from JSON, and dedicated classes where a response needs a generic type, reshaping or
 * post-processing. Failure handling differs between them: some throw ParseException unchecked,
 * some return null, and some let Gson errors propagate. Two package-level helpers work on
 * UserCenterData chains. resolveExt2 decodes the ext2 JSON string into fields and a navigation
 * link on each node and its parents. copyToParents spreads one node's type and ids up its parent
 * chain.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortemex.news2.bean.ChannelOnlineEntity;
import com.tortemex.news2.bean.CommentCount;
import com.tortemex.news2.bean.CommentsData;
import com.tortemex.news2.bean.ConfigurationInfo;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.bean.HotWordsBean;
import com.tortemex.news2.bean.IfengProvince;
import com.tortemex.news2.bean.MySubchannelInfo;
import com.tortemex.news2.bean.NewGalleryUnit;
import com.tortemex.news2.bean.ProvinceList;
import com.tortemex.news2.bean.SplashAdList;
import com.tortemex.news2.bean.SubQueryUnit;
import com.tortemex.news2.bean.SubscriptionList;
import com.tortemex.news2.bean.SupportBean;
import com.tortemex.news2.bean.SurveyUnit;
import com.tortemex.news2.bean.UploadMessage;
import com.tortemex.news2.bean.UserCreditMessage;
import com.tortemex.news2.bean.UserLoginBean;
import com.tortemex.news2.bean.VideoColumnList;
import com.tortemex.news2.bean.VideoListUnit;
import com.tortemex.news2.bean.WeMediaChannelUnits;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.channel.entity.ChannelListUnits;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewTitleBean;
import com.tortemex.news2.usercenter.bean.UserCenterData;
import com.tortemex.news2.usercenter.bean.UserCenterItem;
import com.tortemex.news2.usercenter.bean.UserMessageBean;
import com.tortemex.news2.vote.entity.VoteData;
import com.tortemex.news2.vote.entity.VoteResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public final class ResponseParsers {

    /**
     * Each BeanParser-backed factory gets its own Gson and surfaces any binding failure as a
     * ParseException thrown unchecked.
     */
    public static ResponseParser<SupportBean> supportParser() {
        return new BeanParser<SupportBean>(SupportBean.class);
    }

    public static ResponseParser<VideoColumnList> videoColumnParser() {
        return new BeanParser<VideoColumnList>(VideoColumnList.class);
    }

    public static ResponseParser<HotWordsBean> hotWordsParser() {
        return  new BeanParser<HotWordsBean>(HotWordsBean.class);
    }

    /**
     * ProvinceListParser implements the raw ResponseParser, so this return is an unchecked
     * conversion. Nothing checks that parse really yields a ProvinceList, and a mismatch would
     * only show as a ClassCastException where the caller uses the result.
     */
    public static ResponseParser<ProvinceList<IfengProvince>> provinceListParser() {
       return new ProvinceListParser();
    }

    public static ResponseParser<List<String>> stringListParser() {
        return new StringListParser();
    }

    public static ResponseParser<SurveyUnit> surveyUnitParser(){
        return new BeanParser<SurveyUnit>(SurveyUnit.class);
    }

    /**
     * Fallback for when a specific link cannot be built. It fills the given Extension as a web
     * link from the document URL, document name and comment text, then stores it on the data. Any
     * type already set on the Extension is overwritten with web.
     */
    private static void fillLinkFromData(Extension parent, UserCenterData parser) {
        parent.setUrl(parser.getDoc_url());
        parent.setTitle(parser.getDoc_name());
        parent.setContent(parser.getComment_contents());
        parent.setType("web");
        parser.setLink(parent);
    }

    /**
     * Fields are copied from ext2 only when they are non-empty, so existing values survive
     * otherwise. Without ext2, type, docId and guid are cleared and no link is built. Each node in
     * the chain is handled on its own, so a failure on one node does not stop its parents from
     * being processed.
     */
    static void resolveExt2(UserCenterData data) {
        try {
            // A missing uptimes value defaults to the string 0 before anything else, so it is set
            // even when ext2 later fails.
            if(data.getUptimes() == null) {
                data.setUptimes("0");
            }
            if (!TextUtils.isEmpty(data.getExt2())) {
                JsonObject ext2ElementObject = JsonParser.parseString(data.getExt2()).getAsJsonObject();
                // The nickname is taken only when guid is also present and non-empty; guid alone
                // is still copied below.
                if (ext2ElementObject.has("guid") && !TextUtils.isEmpty(ext2ElementObject.get("guid").getAsString())
                && ext2ElementObject.has("nickname") && !TextUtils.isEmpty(ext2ElementObject.get("nickname").getAsString())) {
                    data.setNikename(ext2ElementObject.get("nickname").getAsString());
                }
                if (ext2ElementObject.has("type") && !TextUtils.isEmpty(ext2ElementObject.get("type").getAsString())) {
                    data.setType(ext2ElementObject.get("type").getAsString());
                }
                if (ext2ElementObject.has("docId") && !TextUtils.isEmpty(ext2ElementObject.get("docId").getAsString())) {
                    data.setDocId(ext2ElementObject.get("docId").getAsString());
                }
                if (ext2ElementObject.has("guid") && !TextUtils.isEmpty(ext2ElementObject.get("guid").getAsString())) {
                    data.setGuid(ext2ElementObject.get("guid").getAsString());
                }
                if (ext2ElementObject.has("docUrl") && !TextUtils.isEmpty(ext2ElementObject.get("docUrl").getAsString())) {
                    data.setLinkUrl(ext2ElementObject.get("docUrl").getAsString());
                }
                Extension link = new Extension();
                // No type after reading ext2 means a plain web link. Otherwise the Extension keeps
                // the type, and each recognised type builds its URL from docId or linkUrl, falling
                // back to the web link when that source is empty.
                if (TextUtils.isEmpty(data.getType())) {
                    fillLinkFromData(link, data);
                } else {
                    link.setType(data.getType());
                    if ("doc".equals(data.getType()) || "originalDoc".equals(data.getType())) {
                        if (TextUtils.isEmpty(data.getDocId())) {
                            fillLinkFromData(link, data);
                        } else {
                            // A docId with the imcp_ prefix goes straight into ApiUrls.docUrl; any
                            // other docId is hashed together with a fixed suffix.
                            if (data.getDocId().startsWith("imcp_")) {
                                link.setUrl(String.format(ApiUrls.docUrl, data.getDocId()));
                            } else {
                                // The hash is cut into three 3-character path segments that
                                // precede the docId; for example, a hash starting abcdef123 gives
                                // abc, def and 123. A hash shorter than nine characters makes
                                // substring throw, and the outer catch then clears type, docId and
                                // guid.
                                String hash = HashUtil.hash((data.getDocId() + "~!@#$%^&*()_+{}|\":>?<").getBytes());
                                link.setUrl(String.format(ApiUrls.hashedDocUrl, hash.substring(0, 3), hash.substring(3, 6), hash.substring(6, 9), data.getDocId()));
                            }
                            data.setLink(link);
                        }
                    } else if ("slide".equals(data.getType())) {
                        if (TextUtils.isEmpty(data.getDocId())){
                            fillLinkFromData(link, data);
                        } else {
                            link.setUrl(String.format(ApiUrls.docUrl, data.getDocId()));
                            data.setLink(link);
                        }
                    }  else if ("topic2".equals(data.getType())) {
                        if (TextUtils.isEmpty(data.getDocId())) {
                            fillLinkFromData(link, data);
                        } else {
                            // The docId goes through StringUtil2.stripPrefix before being placed
                            // in a fixed JSON endpoint URL.
                            link.setUrl(String.format("http://api.portal.example/%s?json=y", StringUtil2.stripPrefix(data.getDocId())));
                            data.setLink(link);
                        }
                    } else if ("plot".equals(data.getType())) {
                        try {
                            if (TextUtils.isEmpty(data.getLinkUrl())) {
                                fillLinkFromData(link, data);
                            } else {
                                link.setUrl(URLDecoder.decode(data.getLinkUrl(), "UTF-8"));
                                data.setLink(link);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            fillLinkFromData(link, data);
                        }
                    } else if ("phvideo".equals(data.getType())) {
                        try {
                            // With an empty docId, the fallback fills this same Extension as a web
                            // link and stores it. The next lines still run, so the result is a web
                            // link that also carries the empty or null docId as its documentId.
                            if (TextUtils.isEmpty(data.getDocId())) {
                                fillLinkFromData(link, data);
                            }
                            link.setDocumentId(data.getDocId());
                            data.setLink(link);
                        } catch (Exception e) {
                            e.printStackTrace();
                            fillLinkFromData(link, data);
                        }
                    } else if ("shortNewsFull".equals(data.getType()) || "shortNews".equals(data.getType())) {
                        if (TextUtils.isEmpty(data.getLinkUrl())) {
                            fillLinkFromData(link, data);
                        } else {
                            try {
                                // documentId is set before decoding. If decoding fails, the
                                // exception is dropped and the stored link has a documentId but no
                                // URL.
                                link.setDocumentId(data.getDocId());
                                link.setUrl(URLDecoder.decode(data.getLinkUrl(), "UTF-8"));
                            } catch (Exception e) {
                            }
                            data.setLink(link);
                        }
                    } else {
                        // Any other type also falls back to the web link, which replaces the type
                        // set on the Extension above with web.
                        fillLinkFromData(link, data);
                    }
                }
            } else {
                // Without ext2 these fields are cleared, and the existing link is left untouched.
                data.setType(null);
                data.setDocId(null);
                data.setGuid(null);
            }
            // Nickname formatting runs after ext2 handling, so it sees any nickname read from
            // ext2. The parent is processed afterwards, depth first, so the parent chain must end;
            // a cycle would recurse until the stack overflows.
            CommentNameUtils.formatUserNickname(data);
            if(data != null && data.getParent() != null) {
                resolveExt2(data.getParent());
            }
        } catch (Exception e) {
            // Reached for malformed ext2 JSON, a non-object value, a non-primitive field or a
            // throw while building the link. Values set before the failure, such as the nickname
            // or link URL, are kept. Type, docId and guid are cleared, and the parent is still
            // processed.
            CommentNameUtils.formatUserNickname(data);
            data.setType(null);
            data.setDocId(null);
            data.setGuid(null);
            if(data != null && data.getParent() != null) {
                resolveExt2(data.getParent());
            }
        }
    }

    /**
     * Walks up from parent, giving each ancestor the type, docId and forge_comment_id of the node
     * below it and appending that ancestor to comments; the starting node itself is not added.
     * Each copy reads the just-updated child, so every ancestor ends up with the starting node's
     * values. For A with parent B and grandparent C, B and then C are appended, both carrying A's
     * values. parent must not be null, and a chain that loops back would never end.
     */
    static void copyToParents(ArrayList<UserCenterData> comments, UserCenterData parent) {
        while (parent.getParent() != null) {
            final UserCenterData child = parent;
            parent = parent.getParent();
            parent.setType(child.getType());
            parent.setDocId(child.getDocId());
            parent.setForge_comment_id(child.getForge_comment_id());
            comments.add(parent);
            if(parent == null || parent.getParent() == null) {
                break;
            }
        }
    }

    public static ResponseParser<VideoListUnit> videoListUnitParser() {
        return new VideoListUnitParser();
    }

    public static ResponseParser<NewGalleryUnit> galleryUnitParser(){
        return new BeanParser<NewGalleryUnit>(NewGalleryUnit.class);
    }

    public static ResponseParser<String> stringParser() {
        return new StringParser();
    }

    /**
     * Unlike the BeanParser factories, this one lets Gson syntax errors propagate, and it rewrites
     * every comment's ext2 after binding.
     */
    public static ResponseParser<CommentsData> commentsDataParser() {
        return new CommentsDataParser();
    }

    public static ResponseParser<ArrayList<CommentCount>> commentCountListParser() {
        return new CommentCountListParser();
    }

    /**
     * One bad element fails the whole list with a ParseException thrown unchecked.
     */
    public static ResponseParser<ArrayList<DocUnit>> docUnitListParser() {
        return new DocUnitListParser();
    }

    /**
     * Returned as the concrete DocUnitParser rather than a ResponseParser; DocUnitListParser also
     * calls its static parseDocUnit for each element.
     */
    public static DocUnitParser docUnitParser() {
        return new DocUnitParser();
    }

    public static ResponseParser<SplashAdList> splashAdListParser() {
        return new SplashAdListParser();
    }

    public static ResponseParser<SportLiveNewTitleBean> sportLiveTitleParser() {
        return new SportLiveNewTitleBeanParser();
    }

    public static ResponseParser<VoteData> voteDataParser() {
        return new VoteDataParser();
    }

    public static ResponseParser<VoteResult> voteResultParser() {
        return new VoteResultParser();
    }

    public static ResponseParser<UploadMessage> uploadMessageParser() {
        return new BeanParser<UploadMessage>(UploadMessage.class);
    }

    public static ResponseParser<SubscriptionList> subscriptionListParser() {
        return new BeanParser<SubscriptionList>(SubscriptionList.class);
    }

    public static ResponseParser<ChannelListUnits> channelListUnitsParser() {
        return new ChannelListUnitsParser();
    }

    /**
     * Has the same result type as channelListUnitsParser, but the result is reshaped into a list
     * unit followed by a focus unit. Null input gives an empty ChannelListUnits, and bad JSON
     * gives null.
     */
    public static ResponseParser<ChannelListUnits> localChannelParser() {
        return new LocalChannelParser();
    }

    public static ResponseParser<WeMediaChannelUnits> weMediaChannelParser() {
        return new WeMediaChannelParser();
    }

    public static ResponseParser<ChannelListUnit> channelListUnitParser() {
        return new ChannelListParser();
    }

    public static ResponseParser<MySubchannelInfo> mySubchannelParser() {
        return new BeanParser<MySubchannelInfo>(MySubchannelInfo.class);
    }

    public static ResponseParser<SubQueryUnit> subQueryParser() {
        return new BeanParser<SubQueryUnit>(SubQueryUnit.class);
    }

    public static ResponseParser<UserCenterItem> userCenterItemParser() {
        return new UserCenterItemParser();
    }

    public static ResponseParser<UserMessageBean> userMessageParser() {
        return new UserMessageParser();
    }

    public static ResponseParser<ConfigurationInfo> configurationParser() {
        return new ConfigurationInfoParser();
    }

    public static ResponseParser<ChannelOnlineEntity> channelOnlineParser() {
        return new ChannelOnlineParser();
    }

    public static ResponseParser<UserCreditMessage> userCreditParser() {
        return new BeanParser<UserCreditMessage>(UserCreditMessage.class);
    }

    public static ResponseParser<UserLoginBean> userLoginParser() {
        return new BeanParser<UserLoginBean>(UserLoginBean.class);
    }
}
