/*
 * Binds list-item beans of several types to row views and handles taps on them. Each public static
 * method takes an untyped item, tests it with instanceof against a fixed set of bean types, and
 * writes text, colors, visibility, images or listeners onto the views it is given. Items of types
 * a method does not handle are either left alone or bound with defaults. Images load through the
 * app's file cache and follow PhotoModeUtil: most binders load when the mode is VISIBLE_PATTERN or
 * the URL is already cached, and otherwise clear the view. bindItemClick sends a tap to a launcher
 * picked by item type and then records the item's document id in ReadRecordStore.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.ConvertBean;
import com.tortemex.news2.bean.ListItem;
import com.tortemex.news2.bean.SearchResultItemBean;
import com.tortemex.news2.bean.SubItemInfo;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;
import com.tortemex.news2.bean.TopicContent;
import com.tortemex.news2.bean.VideoSubBean;
import com.tortemex.news2.bean.WeMediaChannelUnit;
import com.tortemex.news2.channel.entity.BeautyItemBean;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.channel.entity.LiveExtBean;
import com.tortemex.news2.channel.entity.PhVideoUnit;
import com.tortemex.news2.channel.entity.SportsLiveExt;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.plutus.android.view.VideoAdController;
import com.tortemex.news2.plutus.android.view.VideoAdPlayer;
import com.tortemex.news2.util.ChannelPositionAds;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.AutoResizeTextView;
import com.tortemex.news2.widget.ChannelList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateless holder of static binders; the only field is the device flag below. Callers pass the
 * same item object to several binders, one per view group, in any order.
 */
public final class ItemClickHandler {

    /**
     * Evaluated once when the class loads, by comparing Build.MODEL with a fixed model string;
     * bindTitle reads it to force a title text size.
     */
    public static boolean isMi2Device = "MI 2".equals(Build.MODEL);

    /**
     * Builds the extras map used to open a video detail from a subscription item; any type other
     * than the two handled yields an empty map. Both branches set id.type to "column" and id.from
     * to "channellist", unlike the "phvideo" path in bindItemClick, which uses "video".
     */
    private static HashMap<String, String> buildVideoExtras(Object o) {
        HashMap<String, String> videoExtras = new HashMap<String, String>();
        if (o instanceof VideoSubBean) {
            VideoSubBean videoSubBean = (VideoSubBean) o;
            videoExtras.put("extra.com.ifeng.news2.video.id", videoSubBean.getGuid());
            videoExtras.put("extra.com.ifeng.news2.video.title", videoSubBean.getSeTitle());
            videoExtras.put("extra.com.ifeng.news2.video.column", videoSubBean.getColumnName());
            videoExtras.put("extra.com.ifeng.news2.video.id.type", "column");
            videoExtras.put("extra.com.ifeng.news2.video.id.from", "channellist");
        } else if (o instanceof WeMediaChannelUnit) {
            WeMediaChannelUnit weMediaChannelUnit = (WeMediaChannelUnit) o;
            // For a WeMediaChannelUnit the first link's URL doubles as the video id, so the unit
            // must have at least one link or get(0) throws IndexOutOfBoundsException.
            videoExtras.put("extra.com.ifeng.news2.video.id", ((Extension) (weMediaChannelUnit
                    .getLinks().get(0))).getUrl());
            videoExtras.put("extra.com.ifeng.news2.video.title", weMediaChannelUnit.getName());
            videoExtras.put("extra.com.ifeng.news2.video.column", weMediaChannelUnit.getCateName());
            videoExtras.put("extra.com.ifeng.news2.video.id.type", "column");
            videoExtras.put("extra.com.ifeng.news2.video.id.from", "channellist");
        }
        return videoExtras;
    }

    /**
     * Only ChannelItemBean items change the button; for any other object the button keeps whatever
     * visibility and listener it had from an earlier bind.
     */
    public static void bindDownloadButton(final Context context, final Object object, final View downloadBtn) {
        if (object != null && object instanceof ChannelItemBean) {
            final ChannelItemBean channelItemBean = (ChannelItemBean) object;
            String download = channelItemBean.getAppDownloadUrl();
            // An empty or null download URL hides the button entirely (GONE, not INVISIBLE), so it
            // takes no layout space.
            if (!TextUtils.isEmpty(download)) {
                downloadBtn.setVisibility(View.VISIBLE);
                downloadBtn.setOnClickListener(new AppDownloadClickListener(context, channelItemBean));
            } else {
                downloadBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles a tap on a list row. It picks a launch path by the item's runtime type, collects
     * extras into params, and remembers a document id for the read marker. Once the branch
     * finishes, an id that is not empty and not yet read is stored and the title view is restyled.
     * BeautyItemBean and unknown types leave documentId null, so they are never marked read here.
     */
    public static void bindItemClick(final Context context, final Object object, final TextView titleTv, final Channel channel, final View view) {
        String documentId = null;
        // Raw map shared by every branch, mixing String and Boolean values; the launch helpers
        // receive it as-is.
        Map params = new HashMap();
        // Every path starts with the cache-position flag set to the string "true"; only the
        // ConvertBean branch removes it.
        params.put("action.com.ifeng.news2.fromlist.cachepos", String.valueOf(true));
        if (object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;

            // Items whose advertisement show type is not "video" take the normal launch path.
            // Video ads fall to the else-if below and only react when the tapped view is the video
            // ad container.
            if (!ChannelPositionAds.AdShowType.video.toString().equals(channelItemBean.getAdvShowType()) ) {
                // "phvideo" items open the channel video player directly. If the link URL is null,
                // nothing is launched, but the document id is still recorded after this block.
                // getLink() itself must not be null.
                if ("phvideo".equals(channelItemBean.getType())) {
                    if (channelItemBean.getLink().getUrl() != null) {
                        HashMap<String, String> videoExtras = new HashMap<String, String>();
                        videoExtras.put("extra.com.ifeng.news2.video.id", channelItemBean.getLink().getUrl());
                        videoExtras.put("extra.com.ifeng.news2.video.title", channelItemBean.getTitle());
                        // The column value is the literal text "columnName", not a field read from
                        // the item.
                        videoExtras.put("extra.com.ifeng.news2.video.column", "columnName");
                        videoExtras.put("extra.com.ifeng.news2.video.id.type", "video");
                        videoExtras.put("extra.com.ifeng.news2.video.id.from", "channellist");
                        ChannelList.openChannelVideo(context, videoExtras, channel, "action.com.ifeng.news2.from_user_center");
                    }
                } else {
                    // A missing BLT value is replaced by the enum constant other; a present one is
                    // stored as its toString() form.
                    if (channelItemBean.getBlt() == null) {
                        params.put("ifeng.page.attribute.blt",
                                ChannelItemBean.BLT_TYPE.other);
                    } else {
                        params.put("ifeng.page.attribute.blt",
                                channelItemBean.getBlt().toString());
                    }
                    if (channelItemBean.isAd()) {
                        params.put("ifeng.page.attribute.tag",
                                StatisticUtil.TagId.t7.toString());
                    }
                    // Wemedia items prefer their jump title when it is non-empty. Every other
                    // item, including a wemedia item with an empty jump title, passes its normal
                    // title.
                    if ("wemedia".equals(channelItemBean.getType())
                            && !TextUtils.isEmpty(channelItemBean.getJumptitle())) {
                        params.put("title",
                                channelItemBean.getJumptitle());
                    } else {
                        params.put("title",
                                channelItemBean.getTitle());
                    }
                    params.put("extra.com.ifeng.news2.thumbnail",
                            channelItemBean.getThumbnail());
                    params.put("ifeng.page.attribute.ref", channelItemBean.getPageRef());
                    // The literal 1 is an argument of launchExtensionWithParams; its meaning is
                    // defined by that method.
                    ExtensionIntentLauncher.launchExtensionWithParams(context,
                            ((ChannelItemBean) object).getLink(),
                            1,
                            channel, params
                    );
                }
            } else if (view.getId() == R.id.video_ad_player_container) {
                // The controller is looked up inside the tapped container on each click; a null
                // controller makes the tap a no-op.
                VideoAdController controller = ((VideoAdPlayer) view.findViewById(R.id.video_ad))
                        .getController();
                if (controller != null) {
                    controller.onAdClick();
                }
            }
            // Reached by both the normal and the video-ad path, so ad rows are marked read too.
            documentId = ((ChannelItemBean) object).getDocumentId();
        } else if (object instanceof ConvertBean) {
            // Hashes the article id joined with a fixed suffix. The first nine characters of the
            // hash, in three groups of three, form the path of the article URL. For example, a
            // hash starting "a1b2c3d4e" yields the segments "a1b", "2c3" and "d4e", followed by
            // the aid. The hash string must be at least nine characters long or substring throws.
            String md5 = HashUtil.hash((((ConvertBean) object).getAid() + "~!@#$%^&*()_+{}|\":>?<")
                    .getBytes());
            // Subscription articles drop the cache-position flag that every other path carries.
            params.remove("action.com.ifeng.news2.fromlist.cachepos");
            params.put(
                    "extra.com.ifeng.news2.page.ref", ((ConvertBean) object).getSubscriptionChannelRef());

            params.put("ifeng.page.attribute.src", ((ConvertBean) object).getSubSrc());
            // The same formatted URL is built twice, once stored as linkUrl in params and once
            // passed as the detail URL; the two must stay identical.
            params.put(
                    "linkUrl", String.format(ApiUrls.SUBSCRIPTION_ARTICLE_URL, md5.substring(0, 3),
                    md5.substring(3, 6), md5.substring(6, 9), ((ConvertBean) object).getAid()));
            // Opens the detail with Channel.NULL instead of the caller's channel and with the
            // subscription action string.
            DetailLauncher.startDetailWithExtras(context,
                    String.format(ApiUrls.SUBSCRIPTION_ARTICLE_URL, md5.substring(0, 3), md5.substring(3, 6),
                            md5.substring(6, 9), ((ConvertBean) object).getAid()), ((ConvertBean) object).getThumbnail(),
                    Channel.NULL, "ifeng.news.action.subscription",
                    params);
            documentId = ((ConvertBean) object).getAid();
        } else if (object instanceof ListItem) {
            params.put(
                    "extra.com.ifeng.news2.page.ref", ((ListItem) object).getSubscriptionChannelRef());
            params.put("ifeng.page.attribute.src", ((ListItem) object).getSubSrc());
            // Uses the first link only; the item must have at least one link.
            params.put("linkUrl", ((Extension) (((ListItem) object).getLinks().get(0)))
                    .getUrl());
            ExtensionIntentLauncher.launchExtensionWithMap(context, ((Extension) (((ListItem) object)
                            .getLinks().get(0))),
                    params
            );
            documentId = ((ListItem) object).getDocumentId();
        } else if (object instanceof VideoSubBean) {
            VideoSubBean videoSubBean = (VideoSubBean) object;
            params.put("extra.com.ifeng.news2.page.ref", videoSubBean.getSubscriptionChannelRef());
            params.put("ifeng.page.attribute.src", videoSubBean.getSubSrc());
            // Stored as a Boolean: true only when a channel is given and its name is non-empty.
            params.put("extra.com.ifeng.news2.channel.article",
                    (channel != null && !TextUtils.isEmpty(channel.getChannelName())));
            // The channel passed to the video detail is null here, even when the caller supplied
            // one.
            ChannelList.openVideoDetail(context, buildVideoExtras(videoSubBean),
                    null, "ifeng.news.action.subscription.from_setting", params
            );
            documentId = ((VideoSubBean) object).getGuid();
        } else if (object instanceof TopicContent) {
            TopicContent topicContent = (TopicContent) object;
            // The links list must be non-null. With no links, the tap does nothing and no document
            // id is recorded.
            if (!((TopicContent) object).getLinks().isEmpty()) {
                new TopicClickListener(context, (TopicContent) object).onClick(view);
            }

            if (!topicContent.getLinks().isEmpty()) {
                // A topic's read marker is keyed by its first link's URL, not by a document id
                // field.
                documentId = topicContent.getLinks().get(0).getUrl();
            }
        } else if (object instanceof SubscriptionCategoryInfo) {
            params.put(
                    "extra.com.ifeng.news2.page.ref", ((SubscriptionCategoryInfo) object).getSubscriptionChannelRef());
            params.put("ifeng.page.attribute.src", ((SubscriptionCategoryInfo) object).getSubSrc());
            // Everything reads the first body entry's first link, so both lists must be non-empty.
            params.put(
                    "linkUrl", ((Extension) (((SubscriptionCategoryInfo) object)
                    .getBody().get(0).getLinks().get(0))).getUrl());
            // Video links are not launched from here. The non-video link gets the body's thumbnail
            // written onto the shared Extension object before launch, and that change persists on
            // the bean.
            if (!"video".equals((((Extension) (((SubscriptionCategoryInfo) object)
                    .getBody().get(0).getLinks().get(0))).getType()))) {
                ((Extension) (((SubscriptionCategoryInfo) object).getBody().get(0)
                        .getLinks().get(0))).setThumbnail(((SubscriptionCategoryInfo) object)
                        .getBody().get(0).getThumb());
                ExtensionIntentLauncher.launchExtensionWithMap(context, ((Extension) (((SubscriptionCategoryInfo) object).getBody()
                                .get(0).getLinks().get(0))),
                        params
                );
            }
            // Set even when the link is a video and nothing was launched, so the item is still
            // marked read.
            documentId = ((Extension) (((SubscriptionCategoryInfo) object).getBody()
                    .get(0).getLinks().get(0))).getUrl();
        } else if (object instanceof SubItemInfo) {
            params.put(
                    "extra.com.ifeng.news2.page.ref", ((SubItemInfo) object).getSubscriptionChannelRef());
            params.put("ifeng.page.attribute.src", ((SubItemInfo) object).getSubSrc());
            params.put("linkUrl", ((Extension) (((SubItemInfo) object).getLinks().get(0)))
                    .getUrl());
            // Same rule as the category branch: video links skip the launch, and other links get
            // the item thumbnail set on the link and are launched.
            if (!"video".equals((((Extension) (((SubItemInfo) object).getLinks().get(0))).getType()))) {
                ((Extension) (((SubItemInfo) object).getLinks().get(0))).setThumbnail(((SubItemInfo) object).getThumb());
                ExtensionIntentLauncher.launchExtensionWithMap(context, ((Extension) (((SubItemInfo) object).getLinks().get(0))),
                        params
                );
            }
            documentId = ((SubItemInfo) object).getId();
        } else if (object instanceof WeMediaChannelUnit) {
            WeMediaChannelUnit weMediaChannelUnit = (WeMediaChannelUnit) object;
            params.put("linkUrl", ((Extension) (weMediaChannelUnit.getLinks().get(0))).getUrl());
            // The caller's channel statistic takes priority as page ref; the unit's own page ref
            // is used only when no channel is given.
            if (channel != null) {
                params.put("extra.com.ifeng.news2.page.ref",
                        channel.getStatistic());
            } else {
                params.put("extra.com.ifeng.news2.page.ref",
                        weMediaChannelUnit.getPageRef());
            }
            params.put(
                    "ifeng.page.attribute.src",
                    weMediaChannelUnit.getCatid());
            params.put("extra.com.ifeng.news2.channel.article", (channel != null && !TextUtils.isEmpty(channel.getChannelName())));
            // Video links open the video detail with extras from buildVideoExtras, passing the
            // caller's channel; other link types are launched like the subscription branches.
            if ("video".equals((((Extension) (weMediaChannelUnit.getLinks().get(0))).getType()))) {
                ChannelList.openVideoDetail(context, buildVideoExtras(weMediaChannelUnit),
                        channel, "ifeng.news.action.subscription", params);
            } else {
                ((Extension) (weMediaChannelUnit.getLinks().get(0)))
                        .setThumbnail(weMediaChannelUnit.getThumb());
                ExtensionIntentLauncher.launchExtensionWithMap(context, ((Extension) (weMediaChannelUnit.getLinks().get(0))),
                        params
                );
            }
            documentId = weMediaChannelUnit.getId();
        } else if (object != null && object instanceof BeautyItemBean) {
            BeautyItemBean beautyItemBean = (BeautyItemBean) object;
            // The final false is passed through to openBeautyDetail. No document id is set for
            // beauty items.
            ExtensionIntentLauncher.openBeautyDetail(context, beautyItemBean, channel, false);
        }

        // Marks the item read only once. The title task is posted 100 ms later on the tapped
        // view's queue, so it runs after this click returns and only when a title view was
        // provided.
        if (!TextUtils.isEmpty(documentId) && !ReadRecordStore.isRead(documentId)) {
            ReadRecordStore.markRead(documentId);
            if (titleTv != null) {
                view.postDelayed(new TextColorTask(titleTv), 100L);
            }
        }
    }

    /**
     * Fills a compact cell with live-match data. Any object that is not a ChannelItemBean is cast
     * to TopicContent, so callers must pass one of those two types or a ClassCastException is
     * thrown.
     */
    public static void bindLiveScore(final Context ctx, Object object,
                               CompactCellHolder holder) {
        final SportsLiveExt sportsLiveExt;
        final LiveExtBean liveExtBean;
        if (object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;
            sportsLiveExt = channelItemBean.getSportsLiveExt();
            liveExtBean = channelItemBean.getLiveExt();
        } else {
            TopicContent topicContent = (TopicContent) object;
            sportsLiveExt = topicContent.getSportsLiveExt();
            liveExtBean = topicContent.getLiveExt();
        }
        // The play icon starts hidden and is shown again only for live status "2" below, so a
        // reused holder never keeps a stale icon.
        holder.playIcon.setVisibility(View.GONE);

        if (sportsLiveExt != null) {
            holder.labelOne.setText(sportsLiveExt.getLeftName());
            holder.labelTwo.setText(sportsLiveExt.getRightName());
            // With a non-empty tag, the subtitle is the base string followed by " | " and the tag.
            // Without sports data, the base string is used alone.
            if (!TextUtils.isEmpty(sportsLiveExt.getTag())) {
                holder.subtitleText.setText(ctx.getResources().getString(
                        2131165644)
                        + " | " + sportsLiveExt.getTag());
            } else {
                holder.subtitleText.setText(ctx.getResources().getString(
                        2131165644));
            }

        } else {
            holder.subtitleText.setText(ctx.getResources().getString(
                    2131165644));
        }
        // Only statuses "1", "2" and "3" change the author text; any other value leaves the text
        // and color from the previous bind, though the view is made visible.
        if (liveExtBean != null) {
            holder.authorText.setVisibility(View.VISIBLE);
            String st = liveExtBean.getStartTime();
            String sts = liveExtBean.getStatus();
            // Status "1" formats the start time into a resource string and paints it grey. Status
            // "2" uses a color resource and shows the play icon. Status "3" uses another string in
            // grey.
            if ("1".equals(sts)) {
                holder.authorText
                        .setText(String.format(ctx.getResources().getString(2131165641),
                                st));
                holder.authorText.setTextColor(0xFF868586);
            } else if ("2".equals(sts)) {
                holder.authorText.setText(ctx.getResources().getString(2131165642));
                holder.authorText.setTextColor(ctx.getResources().getColor(2131361984));
                holder.playIcon.setVisibility(View.VISIBLE);
            } else if ("3".equals(sts)) {
                holder.authorText.setText(ctx.getResources().getString(
                        2131165643));
                holder.authorText.setTextColor(0xFF868586);
            }
        }


        // Scores appear only when showScore is exactly "1". Otherwise both score views are hidden
        // and the middle text reads "VS" in sans-serif instead of ":" in serif.
        if (sportsLiveExt != null && "1".equals(sportsLiveExt.getShowScore())) {
            holder.textOne.setText(sportsLiveExt.getLeftScore());
            holder.textOne.setVisibility(View.VISIBLE);
            Typeface vsTf = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
            holder.textTwo.setText(sportsLiveExt.getRightScore());
            holder.textTwo.setVisibility(View.VISIBLE);
            holder.textThree.setText(":");
            holder.textThree.setTypeface(vsTf);
        } else {
            holder.textOne.setVisibility(View.GONE);
            Typeface vsTf = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
            holder.textTwo.setVisibility(View.GONE);
            holder.textThree.setText("VS");
            holder.textThree.setTypeface(vsTf);
        }

        if (sportsLiveExt != null) {
            // A logo is loaded only when all three hold: the URL is non-empty, the photo mode is
            // VISIBLE_PATTERN, and the image is already cached. Failing any of them shows the
            // fixed fallback drawable.
            if (!TextUtils.isEmpty(sportsLiveExt.getLeftLogo())
                    && PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN &&
                    ImageCacheUtil.hasCachedData(sportsLiveExt.getLeftLogo())) {
                loadImage(sportsLiveExt.getLeftLogo(), holder.imageOne, ctx);
            } else {
                holder.imageOne.setVisibility(View.VISIBLE);
                // Both ternary branches give the same resource, so the fallback does not depend on
                // photo mode.
                holder.imageOne.setImageResource(
                        PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN ? 2130837645 : 2130837645);
            }
            if (!TextUtils.isEmpty(sportsLiveExt.getRightLogo())
                    && PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN &&
                    ImageCacheUtil.hasCachedData(sportsLiveExt.getRightLogo())) {
                loadImage(sportsLiveExt.getRightLogo(), holder.imageTwo, ctx);
            } else {
                holder.imageTwo.setVisibility(View.VISIBLE);
                holder.imageTwo.setImageResource(
                        PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN ? 2130837645 : 2130837645);
            }
        }
    }

    /**
     * Non-ChannelItemBean objects leave the thumbnail untouched. A bean without a thumbnail URL
     * hides the view.
     */
    public static void bindThumbnail(final Context context, final Object object, final ImageView thumbnail) {
        if (object != null && object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;
            String imgUrl = channelItemBean.getThumbnail();
            if (!TextUtils.isEmpty(imgUrl)) {
                // Visibility is checked before it is set, so an already visible view is not
                // changed again.
                if (thumbnail.getVisibility() != View.VISIBLE) {
                    thumbnail.setVisibility(View.VISIBLE);
                }
                // A load runs when photos are on or the URL is already cached. Otherwise the
                // drawable is cleared so no image from an earlier bind remains.
                if (PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN
                        || ImageCacheUtil.hasCachedData(imgUrl)) {
                    DataRequest dataRequest = new DataRequest(
                            imgUrl, thumbnail, Bitmap.class, context);
                    IfengNewsApp.getFileCache().loadImage(dataRequest);
                } else {
                    thumbnail.setImageDrawable(null);
                }
            } else {
                if (thumbnail.getVisibility() == View.VISIBLE) {
                    thumbnail.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Lays out and loads the single image of a beauty item. It shows either the full-width view or
     * the boxed view with its decoration, and sizes the chosen view and its progress view to the
     * screen width at the image's aspect ratio.
     */
    public static void bindBeautyImages(final Context context, final Object object,
                                        final ImageView fullImagePhoto,
                                        final ImageView imagePhoto, final View imagePhotoLayout,
                                        final ImageView imagePhotoDrawable, final View fullImagePhotoProgress,
                                        final View imagePhotoProgress) {
        if (object != null && object instanceof BeautyItemBean) {

            BeautyItemBean beautyItemBean = (BeautyItemBean) object;

            String imgUrl = beautyItemBean.getContentImageUrl();

            // With no image URL, both image views and both progress views are hidden;
            // imagePhotoLayout and imagePhotoDrawable keep their previous visibility.
            if (TextUtils.isEmpty(imgUrl)) {
                fullImagePhoto.setVisibility(View.GONE);
                fullImagePhotoProgress.setVisibility(View.GONE);
                imagePhoto.setVisibility(View.GONE);
                imagePhotoProgress.setVisibility(View.GONE);
            } else {
                ImageView imgView = null;
                View imgProgressView = null;
                if (beautyItemBean.isFullShowType()) {
                    imagePhotoLayout.setVisibility(View.GONE);
                    imagePhotoDrawable.setVisibility(View.GONE);
                    imagePhoto.setVisibility(View.GONE);
                    fullImagePhoto.setVisibility(View.VISIBLE);
                    imgView = fullImagePhoto;
                    imgProgressView = fullImagePhotoProgress;
                } else {
                    imagePhotoLayout.setVisibility(View.VISIBLE);
                    imagePhoto.setVisibility(View.VISIBLE);
                    imagePhotoDrawable.setVisibility(View.VISIBLE);
                    fullImagePhoto.setVisibility(View.GONE);
                    imgView = imagePhoto;
                    imgProgressView = imagePhotoProgress;
                }
                // Returns early if the caller passed null for the selected image or progress view,
                // after visibility has already been changed.
                if (imgView == null || imgProgressView == null) {
                    return;
                }
                // 根据屏幕大小确认显示的大小
                int lastWidth = ScreenUtil.getScreenWidth(context);
                // The content width must be positive for the scaled height to make sense.
                double width = beautyItemBean.getContentImageWidhth();
                double height = beautyItemBean.getContentImageHeight();
                // Scales the height to the screen width. With a 1080 px screen and a 600 x 400
                // image, finalHeight = 1080 * 400 / 600 = 720.
                int finalHeight = (int) (1.0 * lastWidth * height / width);
                // RelativeLayout.LayoutParams are applied, so both views are expected to sit
                // directly inside a RelativeLayout.
                imgView.setLayoutParams(new RelativeLayout.LayoutParams(lastWidth, finalHeight));
                imgProgressView.setLayoutParams(new RelativeLayout.LayoutParams(lastWidth, finalHeight));
                imgProgressView.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imgUrl)) {
                    if (PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN
                            || ImageCacheUtil.hasCachedData(imgUrl)) {
                        // A cached image hides the progress view at once; an uncached one keeps it
                        // visible until the callback handles the load.
                        if (ImageCacheUtil.hasCachedData(imgUrl)) {
                            imgProgressView.setVisibility(View.GONE);
                        }
                        // The tag records the URL and target size on the view, and the callback is
                        // built with the same values.
                        imgView.setTag(new ImageTag(imgUrl, lastWidth, finalHeight));
                        // Unlike the other binders, this queues a String-typed request with a
                        // PhotoImageCallback instead of binding a Bitmap straight into the view.
                        DataRequest request = new DataRequest(imgUrl,
                                new PhotoImageCallback(imgUrl, imgView, context, lastWidth, finalHeight,
                                        imgProgressView), String.class, 258);
                        IfengNewsApp.getFileCache().enqueue(request);
                    } else {
                        // Both branches show the progress view, so with photos off and nothing
                        // cached, only the sized placeholder appears.
                        if (PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.INVISIBLE_PATTERN) {
                            imgProgressView.setVisibility(View.VISIBLE);
                        } else {
                            imgProgressView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    imgView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Picks the image view with the same isFullShowType rule as bindBeautyImages, so the listener
     * goes on whichever view that method made visible.
     */
    public static void bindBeautyClick(final Context context, final Object object, final ImageView fullImagePhoto,
                                       final ImageView imagePhoto, final Channel channel) {
        if (object != null && object instanceof BeautyItemBean) {
            BeautyItemBean beautyItemBean = (BeautyItemBean) object;
            final ImageView imgView = beautyItemBean.isFullShowType() ?
                    fullImagePhoto : imagePhoto;
            // The repeated instanceof check always passes here; only the null check on the chosen
            // view matters.
            if (imgView != null && object != null && object instanceof BeautyItemBean) {
                BeautyItemBean beautyItem = (BeautyItemBean) object;
                imgView.setOnClickListener(new BeautyDetailClickListener(context, beautyItem,
                        channel));
            }
        }
    }

    /**
     * A comment count of exactly "0" is shown as-is; any other value, including null, shows the
     * full comment text from getCommentsAll instead.
     */
    public static void bindBeautyComments(final Context context, final Object object, final TextView commentsTv,
                                          final View commentView, final Channel channel) {
        if (object != null && object instanceof BeautyItemBean) {
            BeautyItemBean beautyItemBean = (BeautyItemBean) object;
            if (commentsTv != null) {
                String beautyComments = beautyItemBean.getComments();
                if ("0".equals(beautyComments)) {
                    commentsTv.setText(beautyComments);
                } else {
                    commentsTv.setText(beautyItemBean.getCommentsAll());
                }
            }
            // A tap on the comment area opens the item through BeautyItemClickListener with the
            // caller's channel.
            if (commentView != null) {
                commentView.setOnClickListener(new BeautyItemClickListener(context, beautyItemBean,
                        channel));
            }
        }
    }

    /**
     * likeImg is used without a null check, so it must be provided. The like state comes from
     * ReadRecordStore keyed by the beauty item id.
     */
    public static void bindBeautyLikes(final Context context, final Object object, final TextView likeTv,
                                       final ImageView likeImg, final View likeView) {
        if (object != null && object instanceof BeautyItemBean) {
            BeautyItemBean beautyItemBean = (BeautyItemBean) object;
            if (likeTv != null) {
                likeTv.setText(beautyItemBean.getLikes());
            }
            // Liked items get the first background resource and red text; unliked items get the
            // second resource and a color resource.
            if (ReadRecordStore.isLiked(beautyItemBean.getBeautyItemId())) {
                likeImg.setBackgroundResource(2130838416);
                if (likeTv != null) likeTv.setTextColor(0xFFFF0000);
                if (likeView != null) likeView.setClickable(false);
            } else {
                likeImg.setBackgroundResource(2130838417);
                if (likeTv != null) likeTv.setTextColor(context.getResources().getColor(
                        2131362029));
                if (likeView != null) likeView.setClickable(true);
            }
            // The like listener is attached whether or not the item is already liked, and it
            // receives the views so it can update them itself.
            if (likeView != null) {
                likeView.setOnClickListener(new BeautyLikeClickListener(beautyItemBean,
                        context, likeView, likeTv, likeImg));
            }
        }
    }

    /**
     * Fills the time and count views, one branch per item type. Each branch sets the two strings,
     * and the common tail shows a view when its string is non-empty and hides it otherwise. Only
     * the ChannelItemBean branch changes commentsTv's drawables; other types keep whatever
     * drawables were set before.
     */
    public static void bindTimeAndComments(final Context context, final Object object, final TextView updateTimeTv,
                                     final TextView commentsTv) {
        String updateTime = "";
        String commentsall = "";
        if (object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;
            // Search results are checked before the "phvideo" type, so a search result never takes
            // the video path.
            if (channelItemBean instanceof SearchResultItemBean) {
                updateTime = ((SearchResultItemBean) channelItemBean).getUpdateTime();
            } else if ("phvideo".equals(channelItemBean.getType())) {
                StringBuilder s = new StringBuilder("");
                PhVideoUnit phVideoUnit = channelItemBean.getPhvideo();
                // Video rows need both a channel name and a length; if either is missing the time
                // text is empty. For example, channel "News" and update time "10:30" give "News
                // 10:30".
                if (phVideoUnit == null || TextUtils.isEmpty(phVideoUnit.getChannelName())
                        || TextUtils.isEmpty(phVideoUnit.getLength())) {
                    updateTime = "";
                } else {
                    if (!TextUtils.isEmpty(phVideoUnit.getChannelName())) {
                        s.append(phVideoUnit.getChannelName()).append(" ");
                    }
                    if (!TextUtils.isEmpty(channelItemBean.getUpdateTime())) {
                        s.append(channelItemBean.getUpdateTime());
                    }
                    updateTime = s.toString();
                }
            } else {
                updateTime = channelItemBean.getUpdateTime();
            }
            // A non-empty tip replaces the comment count and removes all drawables. A tip wins
            // over both the video duration and the comment count.
            if (!TextUtils.isEmpty(channelItemBean.getTip())) {
                commentsall = channelItemBean.getTip();
                commentsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if ("phvideo".equals(channelItemBean.getType())) {
                PhVideoUnit phVideoUnit = channelItemBean.getPhvideo();
                if (phVideoUnit == null || TextUtils.isEmpty(phVideoUnit.getLength())) {
                    commentsall = "";
                } else {
                    // The length must be a decimal integer string, or parseInt throws
                    // NumberFormatException; it is formatted as a duration and gets a left-side
                    // drawable.
                    int duration = Integer.parseInt(phVideoUnit.getLength());
                    commentsall = TimeFormatter.formatDuration(duration);
                    commentsTv.setCompoundDrawablesWithIntrinsicBounds(2130837674, 0, 0,
                            0);
                }
            } else {
                commentsall = channelItemBean.getCommentsall();
                // Plain items show the comment count with a drawable on the right side.
                commentsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        2130837641, 0);
            }
        } else if (object instanceof ListItem) {
            updateTime = ((ListItem) object).getUpdateTime();

            // Tries the update-time formatter first and, if that yields empty, formats the raw
            // value with formatTime instead.
            updateTime = TimeFormatter.formatUpdateTime(updateTime);

            if (TextUtils.isEmpty(updateTime)) {
                String publistTime = ((ListItem) object).getUpdateTime();
                updateTime = TimeFormatter.formatTime(publistTime);
            }
            commentsall = ((ListItem) object).getCommentsall();
        } else if (object instanceof ConvertBean) {
            updateTime = ((ConvertBean) object).getuTime();
            updateTime = TimeFormatter.formatTime(updateTime);
            commentsall = ((ConvertBean) object).getCommentsall();
        } else if (object instanceof VideoSubBean) {
            // For video subscriptions the time slot shows the formatted duration. commentsall
            // stays empty, so the count view is hidden.
            updateTime = TimeFormatter.formatDuration(((VideoSubBean) object)
                    .getDuration());
            if (TextUtils.isEmpty(updateTime)) {
                updateTimeTv.setCompoundDrawables(null, null, null, null);
            } else {
                Resources res = context.getResources();
                Drawable drawable = res.getDrawable(2130837674);
                // setCompoundDrawables uses the drawable's own bounds, so they are set from its
                // minimum size first; an unbounded drawable would not display.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                updateTimeTv.setCompoundDrawables(drawable, null, null, null);
            }
        } else if (object instanceof TopicContent) {
            TopicContent topicContent = (TopicContent) object;
            updateTime = topicContent.getUpdateTime();
            commentsall = topicContent.getParticpateCount();
        } else if (object instanceof SubscriptionCategoryInfo) {
            // Reads the first body entry, which must exist.
            commentsall = ((SubscriptionCategoryInfo) object).getBody().get(0)
                    .getCommentsall();
            updateTime = ((SubscriptionCategoryInfo) object).getBody().get(0)
                    .getCreatetime();
            updateTime = TimeFormatter.formatTime(updateTime);

        } else if (object instanceof SubItemInfo) {
            commentsall = ((SubItemInfo) object).getCommentsall();
            updateTime = ((SubItemInfo) object).getCreatetime();
            updateTime = TimeFormatter.formatTime(updateTime);
        } else if (object instanceof WeMediaChannelUnit) {
            WeMediaChannelUnit weMediaChannelUnit = (WeMediaChannelUnit) object;
            commentsall = weMediaChannelUnit.getCommentsall();
            // Wemedia units show their category name in the time slot rather than a time.
            updateTime = weMediaChannelUnit.getCateName();
        }

        if (!TextUtils.isEmpty(updateTime)) {
            // Two trailing spaces are added to any non-empty time, which separates it from the
            // count view next to it.
            updateTime += "  ";
        }

        if (!TextUtils.isEmpty(updateTime)) {
            updateTimeTv.setVisibility(View.VISIBLE);
            updateTimeTv.setText(updateTime);
        } else {
            updateTimeTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(commentsall)) {
            commentsTv.setVisibility(View.VISIBLE);
            commentsTv.setText(commentsall);
        } else {
            commentsTv.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a video ad row: the subtitle shows the formatted ad length, and the player gets the
     * thumbnail and video URL. Non-ChannelItemBean objects are ignored.
     */
    public static void bindAdVideo(final Context context, final Object object,
                             final VideoAdHolder holder) {
        if (object != null && object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;
            String duration = TimeFormatter.formatAdLength(channelItemBean.getVideoAdLength());
            holder.subtitleText.setText(duration);
            String imageUrl = channelItemBean.getThumbnail();
            if (!TextUtils.isEmpty(imageUrl)) {
                // Unlike the other image binders, the cache is not consulted here: the thumbnail
                // loads only when photos are on and is cleared otherwise.
                if (PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN) {
                    DataRequest request = new DataRequest(
                            imageUrl, holder.videoPlayer.getController().getDefaultDisplay(),
                            Bitmap.class, context);
                    IfengNewsApp.getFileCache().loadImage(request);
                } else {
                    holder.videoPlayer.getController().getDefaultDisplay().setImageDrawable(null);
                }
            }
            // An empty ad video URL leaves the player's previous URL in place.
            if (!TextUtils.isEmpty(channelItemBean.getAdVideoUrl())) {
                holder.videoPlayer.setVideoUrl(channelItemBean.getAdVideoUrl());
            }

        }
    }

    /**
     * Binds the row thumbnail and two icons. imgUrl, smallIconResId and type come from the item;
     * -1 means no small icon and an empty type matches none of the checks below.
     */
    public static void bindItemImage(final Object object, final Context context,
                             final AdvancedCellHolder holder) {
        String imgUrl = "";
        int smallIconResId = -1;
        String type = "";
        if (object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;
            imgUrl = channelItemBean.getThumbnail();
            smallIconResId = channelItemBean.getSmallIconResId();
            type = channelItemBean.getType();
        } else if (object instanceof ConvertBean) {
            ConvertBean convertBean = (ConvertBean) object;
            imgUrl = convertBean.getThumbnail();
            type = convertBean.getType();
        } else if (object instanceof ListItem) {
            ListItem listItem = (ListItem) object;
            imgUrl = listItem.getThumbnail();
            smallIconResId = listItem.getSmallIconResId();
            type = listItem.getType();
        } else if (object instanceof VideoSubBean) {
            VideoSubBean videoSubBean = (VideoSubBean) object;
            imgUrl = videoSubBean.getImage();
        } else if (object instanceof TopicContent) {
            TopicContent topicContent = (TopicContent) object;
            imgUrl = topicContent.getThumbnail();
            smallIconResId = topicContent.getSmallIconResId();
            // A topic's type comes from its first link, if it has any, instead of a type field.
            if (!topicContent.getLinks().isEmpty()) {
                type = topicContent.getLinks().get(0).getType();
            }
        } else if (object instanceof SubscriptionCategoryInfo) {
            SubscriptionCategoryInfo subscriptionCategoryInfo = (SubscriptionCategoryInfo) object;
            imgUrl = subscriptionCategoryInfo.getBody().get(0).getThumb();
            type = subscriptionCategoryInfo.getType();
        } else if (object instanceof SubItemInfo) {
            SubItemInfo subItemInfo = (SubItemInfo) object;
            imgUrl = subItemInfo.getThumb();
            type = subItemInfo.getType();
        } else if (object instanceof WeMediaChannelUnit) {
            WeMediaChannelUnit weMediaChannelUnit = (WeMediaChannelUnit) object;
            imgUrl = weMediaChannelUnit.getThumb();
        }
        // An empty URL hides the whole avatar layout; the avatar and play icon are then left as
        // they were.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (holder.avatarLayout.getVisibility() != View.VISIBLE) {
                holder.avatarLayout.setVisibility(View.VISIBLE);
            }
            if ((PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN || ImageCacheUtil.hasCachedData(imgUrl))) {
                DataRequest request = new DataRequest(
                        imgUrl, holder.avatarImage, Bitmap.class, context);
                IfengNewsApp.getFileCache().loadImage(request);
            } else {
                holder.avatarImage.setImageDrawable(null);
            }
            // The overlay icon is INVISIBLE rather than GONE for other types, so the avatar layout
            // keeps its size.
            if ("phvideo".equals(type)) {
                holder.iconImage.setVisibility(View.VISIBLE);
            } else {
                holder.iconImage.setVisibility(View.INVISIBLE);
            }
        } else {
            if (holder.avatarLayout.getVisibility() == View.VISIBLE) {
                holder.avatarLayout.setVisibility(View.GONE);
            }
        }
        if (holder.statusIcon != null) {
            // An item's own small icon wins. Without one, "direct_play" and "video" types get a
            // fixed video drawable, and everything else hides the status icon.
            if (smallIconResId != -1) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(smallIconResId);
            } else if ("direct_play".equals(type)
                    || "video"
                    .equals(type)) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(2130837658);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }

            if (smallIconResId != -1) {
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else if ("direct_play".equals(type)
                    || "video"
                    .equals(type)) {
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }
        }
        // Applied last, so vote, survey and topic2 rows never show the status icon, whatever was
        // decided above.
        if (holder.statusIcon != null && ("vote".equals(type)
                || "survey".equals(type)
                || "topic2".equals(type))) {
            holder.statusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses among three layouts for an article cell: a strip of up to three slide images, a
     * single thumbnail with an optional play icon, or text only. Title sizes are set in pixels
     * from dimension resources, unit 0 being TypedValue.COMPLEX_UNIT_PX.
     */
    public static void bindSlides(final Object object, final Context context,
                            final ArticleCellHolder holder, final Channel channel) {
        if (object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;
            // The slide layout needs a non-null style, style type "slides" and at least one image.
            if (channelItemBean.getStyle() != null && "slides".equals(channelItemBean.getStyle().getType()) && ((channelItemBean.getStyle().getImages() != null && channelItemBean.getStyle().getImages().size() > 0))) {
                holder.titleText.setTextSize(0, context.getResources().getDimensionPixelSize(2131427427));
                holder.playIcon.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.VISIBLE);
                BeautyPhotoAdapter beautyPhotoAdapter = new BeautyPhotoAdapter(context, channelItemBean.getStyle().getImages());
                beautyPhotoAdapter.enableVisibleMode();
                ArrayList<String> thumbnail = channelItemBean.getStyle().getImages();
                // Fills at most three children of the container and stops at the first missing
                // child. Positions beyond the image count are cleared. With two images and three
                // children, children 0 and 1 get loads and child 2 is emptied.
                for (int i = 0; i < 3; i++) {
                    ImageView img = (ImageView) holder.imageContainer.getChildAt(i);
                    if (img != null) {
                        if (thumbnail.size() >= (i + 1)) {
                            if (PhotoModeUtil.PhotoMode.VISIBLE_PATTERN == PhotoModeUtil.getPhotoMode() || ImageCacheUtil.hasCachedData(thumbnail.get(i))) {
                                DataRequest request = new DataRequest(
                                        thumbnail.get(i), img, Bitmap.class, context);
                                IfengNewsApp.getFileCache().loadImage(request);
                            } else {
                                img.setImageDrawable(null);
                            }
                        } else {
                            img.setImageDrawable(null);
                        }
                    } else {
                        break;
                    }
                }
                // Only the slide layout attaches this listener; the other layouts leave any
                // earlier listener on the hidden container.
                holder.imageContainer.setOnClickListener(new StatisticClickListener(object, channel, holder, context, channelItemBean));
            } else if (!TextUtils.isEmpty(channelItemBean.getThumbnail())) {
                // With a thumbnail, the larger dimension is used when a style object exists and
                // the other one when it does not.
                if (channelItemBean.getStyle() != null)
                    holder.titleText.setTextSize(0, context.getResources().getDimensionPixelSize(2131427427));
                else
                    holder.titleText.setTextSize(0, context.getResources().getDimensionPixelSize(2131427428));
                holder.imageContainer.setVisibility(View.GONE);
                // The play icon is hidden both when there is no small icon and when the icon
                // equals the drawable bindItemImage uses for "direct_play" and "video" items.
                if (channelItemBean.getSmallIconResId() != -1
                        && channelItemBean.getSmallIconResId() != 2130837658) {
                    holder.playIcon.setVisibility(View.VISIBLE);
                    holder.playIcon.setImageResource(channelItemBean.getSmallIconResId());
                } else {
                    holder.playIcon.setVisibility(View.GONE);
                }
            } else {
                holder.titleText.setTextSize(0, context.getResources().getDimensionPixelSize(2131427428));
                holder.imageContainer.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.GONE);
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, tagResId holds the tag text itself and is set with setText. One-character
     * tags get horizontal padding equal to NewsMasterFragmentActivity.tabBarHeight; longer tags
     * get 4 px.
     */
    public static void bindTag(final Object object, final TextView tag) {
        String tagResId = null;
        if (object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;
            tagResId = channelItemBean.getTagResId();
        }
        if (!TextUtils.isEmpty(tagResId)) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(tagResId);
            tag.setTextColor(0xFFFFFFFF);
            int sizePadding = 0;
            if (tagResId.length() > 1) {
                sizePadding = 4;
            } else {
                sizePadding = NewsMasterFragmentActivity.tabBarHeight;
            }
            tag.setPadding(sizePadding, 0, sizePadding, 0);
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * Non-empty content shows both the layout and the text. Empty content hides only the text
     * view, and the layout keeps its previous visibility. A null text view skips everything,
     * including the layout.
     */
    public static void bindBeautyContent(final Object object,
                                         final TextView beautyContentTv, final View beautyContentLayout) {
        if (object != null && object instanceof BeautyItemBean) {
            BeautyItemBean beautyItemBean = (BeautyItemBean) object;
            if (beautyContentTv != null) {
                String beautyContent = beautyItemBean.getContent();

                if (!TextUtils.isEmpty(beautyContent)) {
                    beautyContentLayout.setVisibility(View.VISIBLE);
                    beautyContentTv.setVisibility(View.VISIBLE);
                    beautyContentTv.setText(beautyContent);
                } else {
                    beautyContentTv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows a type label and live icon. The label text decides the style: live strings get red
     * text and the live icon, other non-empty labels get a background resource and white text, and
     * an empty label hides both views.
     */
    public static void bindTypeLabel(final Object object, final TextView typeName, final ImageView liveImg,
                                     final TextView summary, final ImageView slides) {
        String typeStr = "";
        if (object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;
            typeStr = channelItemBean.getTypeName();
        } else if (object instanceof TopicContent) {
            TopicContent topicContent = (TopicContent) object;
            typeStr = topicContent.getTypeName();
            // A topic labelled "视频直播中" whose first link is of type "text_live" is relabelled
            // "直播中"; both labels take the same branch below.
            if (!TextUtils.isEmpty(typeStr) && "视频直播中".equals(typeStr)) {
                Extension extension = ExtensionUtils.getFirstExtension(topicContent.getLinks());
                if (extension != null) {
                    if ("text_live".equals(extension.getType())) {
                        typeStr = "直播中";
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(typeStr)) {
            typeName.setVisibility(View.VISIBLE);
            liveImg.setVisibility(View.VISIBLE);
            // A "直播" label is styled as live text with the icon only for ChannelItemBean items;
            // for topics it is drawn like an ordinary label without the icon.
            if ("直播".equals(typeStr)) {
                if (object instanceof ChannelItemBean) {
                    liveImg.setVisibility(View.VISIBLE);
                    typeName.setBackgroundColor(0);
                    typeName.setTextColor(0xFFF54343);
                } else {
                    liveImg.setVisibility(View.GONE);
                    typeName.setBackgroundResource(2130837630);
                    typeName.setTextColor(0xFFFFFFFF);
                }
            } else if ("直播中".equals(typeStr) || "视频直播中".equals(typeStr)) {
                liveImg.setVisibility(View.VISIBLE);
                // slides may be null. It is hidden only for the two in-progress live labels.
                if (slides != null) {
                    slides.setVisibility(View.GONE);
                }
                typeName.setBackgroundColor(0);
                typeName.setTextColor(0xFFF54343);
            } else {
                liveImg.setVisibility(View.GONE);
                typeName.setBackgroundResource(2130837630);
                typeName.setTextColor(0xFFFFFFFF);
            }
            typeName.setText(typeStr);
            final int horizalPadding = 4;
            typeName.setPadding(horizalPadding, 0, horizalPadding, 0);
            // Checked after the branches above so it overrides their colors: labels containing
            // "直播即将开始" or equal to "直播已结束" are drawn grey with no background.
            if (typeStr.contains("直播即将开始") || "直播已结束".equals(typeStr)) {
                typeName.setTextColor(0xFF868586);
                typeName.setBackgroundColor(0);
            }
        } else {
            typeName.setVisibility(View.GONE);
            liveImg.setVisibility(View.GONE);
            // When there is no label, an AutoResizeTextView summary is switched back from
            // normal-text mode; bindTitle can set that mode but never clears it.
            if (summary != null) {
                if (summary instanceof AutoResizeTextView) {
                    ((AutoResizeTextView) summary).setUseNormalText(false);
                }
            }
        }
    }

    /**
     * Sets the title text, title color, optional ad label and device-specific size. An object of
     * none of the listed types gets an empty title in the default dark blue color.
     */
    public static void bindTitle(final Object object, final TextView title, final TextView adLabel) {
        String titleText = "";
        int titleColor = 0xFF004276;
        boolean useNormalTextTitle = false;
        boolean showAdLabel = false;
        boolean isGuanGao = false;
        if (object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;
            titleText = channelItemBean.getTitle();
            titleColor = channelItemBean.getTitleColor();
            // A non-empty query puts an AutoResizeTextView title into normal-text mode, and the
            // title is then parsed as HTML below; other view types show the raw text.
            if (!TextUtils.isEmpty(channelItemBean.getQuery())) {
                if (title instanceof AutoResizeTextView) {
                    useNormalTextTitle = true;
                }
            }
            // The ad label needs type "ad" and the first-page ad flag together.
            showAdLabel = "ad".equals(channelItemBean.getType())
                    && channelItemBean.isFirstPageAdv();

            isGuanGao = channelItemBean.getAdVertorial() == 1;
        } else if (object instanceof ConvertBean) {
            ConvertBean convertBean = (ConvertBean) object;
            titleText = convertBean.getTitle();
            titleColor = convertBean.getTitleColor();
        } else if (object instanceof VideoSubBean) {
            VideoSubBean videoSubBean = (VideoSubBean) object;
            titleText = videoSubBean.getSeTitle();
            titleColor = videoSubBean.getTitleColor();
        } else if (object instanceof ListItem) {
            ListItem listItem = (ListItem) object;
            titleText = listItem.getTitle();
            titleColor = listItem.getTitleColor();
        } else if (object instanceof TopicContent) {
            TopicContent topicContent = (TopicContent) object;
            titleText = topicContent.getTitle();
            titleColor = topicContent.getTitleColor();
        } else if (object instanceof SubscriptionCategoryInfo) {
            SubscriptionCategoryInfo subscriptionCategoryInfo = (SubscriptionCategoryInfo) object;
            // Subscription categories take their title from the first body entry, which must
            // exist.
            titleText = subscriptionCategoryInfo.getBody().get(0).getName();
            titleColor = subscriptionCategoryInfo.getTitleColor();
        } else if (object instanceof SubItemInfo) {
            SubItemInfo subItemInfo = (SubItemInfo) object;
            titleText = subItemInfo.getName();
            titleColor = subItemInfo.getTitleColor();
        } else if (object instanceof WeMediaChannelUnit) {
            WeMediaChannelUnit weMediaChannelUnit = (WeMediaChannelUnit) object;
            titleText = weMediaChannelUnit.getName();
            titleColor = weMediaChannelUnit.getTitleColor();
        }
        // advertorials never show the ad label
        if (showAdLabel && !isGuanGao) {
            if (adLabel != null) {
                adLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if (adLabel != null) {
                adLabel.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(titleText)) {
            // Line breaks are removed so the title cannot wrap on embedded newlines.
            titleText = titleText.replace("\n", "").replace("\r", "");
        }
        title.setTextColor(titleColor);
        // The normal-text flag is set before the text so the view applies it to this text.
        if (useNormalTextTitle) {
            ((AutoResizeTextView) title).setUseNormalText(true);
            title.setText(Html.fromHtml(titleText));
        } else {
            title.setText(titleText);
        }
        if (isMi2Device) {
            // The single-argument setTextSize uses sp, so this size replaces the view's size on
            // the flagged device only.
            title.setTextSize(16.5f);
        }
    }

    /**
     * Loads a logo through the file cache with a PlaceholderImageCallback; bindLiveScore calls it
     * only for cached URLs.
     */
    private static void loadImage(final String imageUrl, final ImageView view, final Context context) {
        DataRequest dataRequest = new DataRequest(imageUrl,
                view, Bitmap.class, context);
        IfengNewsApp.getFileCache().loadImageWithCallback(dataRequest, new PlaceholderImageCallback());
    }

    /**
     * The container listener is set only for beauty items and is built from the context and the
     * item alone.
     */
    public static void bindBeautyDetailClick(final Context context, final Object object,
                                             final View container) {
        if (object != null && object instanceof BeautyItemBean) {
            BeautyItemBean beautyItemBean = (BeautyItemBean) object;
            container.setOnClickListener(new ShareClickListener2(context,
                    beautyItemBean));
        }
    }

    /**
     * Delegates to bindTitle with no ad label, so updateTime receives the item's title text and
     * title color, not a time.
     */
    public static void bindDate(final Object object,
            final TextView updateTime) {
        bindTitle(object, updateTime, null);
    }

    /**
     * Delegates to bindTitle with no ad label, so summary receives the item's title text and title
     * color.
     */
    public static void bindSummary(final Object object,
            final TextView summary) {
        bindTitle(object, summary, null);
    }

    /**
     * Non-ChannelItemBean objects leave the view's previous text in place.
     */
    public static void bindAppSource(final Object object,
                                  final TextView appSource) {
        if (object != null && object instanceof ChannelItemBean) {
            appSource.setText(((ChannelItemBean) object).getAppSource());
        }
    }

    /**
     * The badge is shown only when the advertisement show type equals the string form of
     * AdShowType.photos; a null badge view or an item of another type leaves it untouched.
     */
    public static void bindPhotoBadge(final Object object,
                                  final TextView photoBadge) {
        if (photoBadge != null && object != null && object instanceof ChannelItemBean) {
            ChannelItemBean channelItemBean = (ChannelItemBean) object;
            if (ChannelPositionAds.AdShowType.photos.toString().equals(
                    channelItemBean.getAdvShowType())) {
                photoBadge.setVisibility(View.VISIBLE);
            } else {
                photoBadge.setVisibility(View.GONE);
            }
        }
    }
}
