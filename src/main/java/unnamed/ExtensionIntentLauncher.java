/*
 * Turns content items and incoming links into Android intents and starts the matching screen.
 * getTypeCode maps a type string to an integer code. buildExtensionIntent switches on that code to
 * choose the target activity and its extras, and on the actionFrom integer to choose the intent
 * action. Every start and launch method goes through buildExtensionIntent, checks with the
 * PackageManager that some activity resolves the result, stops video-action intents for a
 * confirmation dialog or an offline toast, and otherwise starts the activity with a bottom slide
 * transition. handleOutsideUri is a separate path for external URIs: it checks the id parameter
 * and supports a smaller set of types.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.activity.DetailPopupLightbox;
import com.tortemex.news2.activity.PlayVideoActivity;
import com.tortemex.news2.activity.PlotTopicModuleActivity;
import com.tortemex.news2.activity.SlideActivity;
import com.tortemex.news2.activity.SplashActivity;
import com.tortemex.news2.activity.SplendidRecommendActivity;
import com.tortemex.news2.activity.SubjectActivity;
import com.tortemex.news2.activity.SurveyActivity;
import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.activity.WeMediaListActivity;
import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.BeautyItemBean;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;
import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.SportLiveReportActivity;
import com.tortemex.news2.usercenter.activity.UserCommentsMainActivity;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.vote.VoteActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * 根据Extension的类型构造并启动对应页面的Intent
 */
public final class ExtensionIntentLauncher {

    /**
     * Returns the code that handleOutsideUri and buildExtensionIntent switch on. Each comparison
     * calls equals on the literal, so a null or unknown type falls through to -1. "doc" and
     * "originalDoc" share code 16. The codes for topic, story, sportTopic and list (48, 80, 129,
     * 404) have no case in buildExtensionIntent, so those types also produce a null intent there.
     */
    public static int getTypeCode(String type) {
        if ("doc".equals(type) || "originalDoc".equals(type)) {
            return 16;
        } else if ("web".equals(type)) {
            return 32;
        } else if ("sports_live".equals(type)) {
            return 33;
        } else if ("topic".equals(type)) {
            return 48;
        } else if ("topic2".equals(type)) {
            return 128;
        } else if ("sportTopic".equals(type)) {
            return 129;
        } else if ("slide".equals(type)) {
            return 64;
        } else if ("story".equals(type)) {
            return 80;
        } else if ("video".equals(type)) {
            return 96;
        } else if ("direct_play".equals(type)) {
            return 320;
        } else if ("androidLive".equals(type)) {
            return 112;
        } else if ("vote".equals(type)) {
            return 288;
        } else if ("survey".equals(type)) {
            return 304;
        } else if ("plot".equals(type)) {
            return 272;
        } else if ("text_live".equals(type)) {
            return 257;
        } else if ("worldcupTrend".equals(type)) {
            return 352;
        } else if ("web2".equals(type)) {
            return 336;
        } else if ("ad".equals(type)) {
            return 34;
        } else if ("subject".equals(type)) {
            return 368;
        } else if ("subject_detail".equals(type)) {
            return 384;
        } else if ("user_page".equals(type)) {
            return 400;
        } else if ("wemedia".equals(type)) {
            return 401;
        } else if ("channel".equals(type)){
            return 402;
        } else if ("featureIndex".equals(type)){
            return 403;
        } else if ("list".equals(type)) {
            return 404;
        } else {
            // No case in either switch handles -1, so an unrecognised type always ends the launch.
            return -1;
        }
    }

    /**
     * ctx must be an Activity because of the transition cast after startActivity. The implicit
     * VIEW intent goes to whatever activity is registered for the custom scheme, and Android
     * throws ActivityNotFoundException if none is.
     */
    public static void openDemoDocument(Context ctx) {
        // 通过自定义scheme打开固定的文章
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("comifengnewsclient://doc/68983945"));
        ctx.startActivity(intent);
        ((Activity) ctx).overridePendingTransition(
                R.anim.push_bottom_in,
                R.anim.push_bottom_out);
    }

    /**
     * 处理外部链接，根据type参数打开对应页面
     */
    public static void handleOutsideUri(Context ctx, Uri uri) {
        // The whole body sits inside one try. Any exception thrown while reading the URI, parsing
        // the URL or starting the activity is printed, and the call returns with no signal to the
        // caller.
        try {
            // A null URI ends the call without effect.
            if (uri == null) {
                return;
            }
            // All four values are query parameters, and a missing one is null. For example,
            // "?type=doc&id=123&from=applink" gives type "doc", data "123" and from "applink".
            String type = uri.getQueryParameter("type");
            String data = uri.getQueryParameter("id");
            String mid = uri.getQueryParameter("mid");
            String from = uri.getQueryParameter("from");
            // Without a type there is nothing to route, so an empty or absent type stops here.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // http链接只允许ifeng.com域名
            if (URLUtil.isHttpUrl(data) || URLUtil.isHttpsUrl(data)) {
                try {
                    String host = (new URL(data)).getHost();
                    // An empty host cannot pass the suffix test below, so it is rejected first.
                    if (TextUtils.isEmpty(host)){
                        return;
                    }
                    // The host must end with ".tortemex.com", so "news.tortemex.com" passes. A bare
                    // "tortemex.com", any other host or an unparsable URL ends the call.
                    if (host.endsWith(".tortemex.com")) {
                        // ok
                    } else {
                        return;
                    }
                } catch (MalformedURLException e) {
                    return;
                }
            }
            // The custom action and the "outside" page ref are set before the switch, so every
            // screen started from here carries both.
            Intent intent = new Intent();
            intent.setAction("com.tortemex.intent.URL_SCHEMA");
            intent.putExtra("extra.com.ifeng.news2.page.ref", "outside");
            // Only six codes are accepted: 16 doc, 32 web, 33 sports_live, 64 slide, 128 topic2
            // and 257 text_live. The id is passed to each target under that target's own extra
            // key.
            switch (getTypeCode(type)) {
                case 16:
                    intent.setClass(ctx, DetailActivity.class);
                    intent.putExtra("extra.com.ifeng.news2.id", data);
                    break;
                case 32:
                    // 网页只接受经过域名校验的http链接
                    if (!URLUtil.isHttpUrl(data) && !URLUtil.isHttpsUrl(data)) {
                        return;
                    }
                    intent.setClass(ctx, AdDetailActivity.class);
                    intent.putExtra("URL", data);
                    break;
                case 33:
                    intent.setClass(ctx, SportLiveNewActivity.class);
                    intent.putExtra("matchid", data);
                    break;
                case 64:
                    intent.setClass(ctx, SlideActivity.class);
                    intent.putExtra("extra.com.ifeng.news2.url", data);
                    break;
                case 128:
                    intent.setClass(ctx, TopicDetailModuleActivity.class);
                    intent.putExtra("id", data);
                    break;
                case 257:
                    intent.setClass(ctx, PhotoTextNewActivity.class);
                    intent.putExtra("LR_ID", data);
                    break;
                // Every other code, -1 included, returns without starting anything.
                default:
                    return;
            }
            // mid is added after the switch, so every accepted type carries it, possibly as null.
            intent.putExtra("mid", mid);
            // Only from=applink adds the statistics tag; any other source leaves it unset.
            if ("applink".equals(from)) {
                intent.putExtra("ifeng.page.attribute.tag", StatisticUtil.TagId.t16.toString());
            }
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ctx must be an Activity, because it is cast both to start the screen and to set the
     * transition. The page ref comes from the channel's statistic only when a channel is given.
     * The item bean itself is passed as an extra.
     */
    public static void openBeautyDetail(Context context, BeautyItemBean itemValue, Channel channel, boolean dirToCommentFlag) {
        Intent intent = new Intent();
        intent.setClass(context, BeautyDetailAcitivty.class);
        if (null != channel) {
            intent.putExtra("ifeng.page.attribute.ref", channel.getStatistic());
        }
        intent.putExtra("direct.to.beauty.comment", dirToCommentFlag);
        intent.putExtra("beaauty.detail.bean", itemValue);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * The lightbox gets a one-element array holding the item's content image URL, so itemValue
     * must be non-null.
     */
    public static void openBeautyPopup(Context context, BeautyItemBean itemValue, String pageRef) {
        Intent intentImg = new Intent();
        intentImg.setClass(context, DetailPopupLightbox.class);//打开美女详情的弹框
        intentImg.putExtra("ifeng.page.attribute.ref", pageRef);
        intentImg.putExtra("imgUrls", new String[]{itemValue.getContentImageUrl()});
        context.startActivity(intentImg);
        ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * Opens the same screen as openBeautyDetail, but passes the detail URL and an explicit page
     * ref instead of the bean and a channel.
     */
    public static void openBeautyDetailByUrl(Context context, String beautyUrl, String pagRef) {
        Intent intent = new Intent();
        intent.setClass(context, BeautyDetailAcitivty.class);
        intent.putExtra("ifeng.page.attribute.ref", pagRef);
        intent.putExtra("beaauty.detail.url", beautyUrl);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * 跳转到用户评论页
     */
    public static void openUserComments(Context ctx, String guid, String token, String nick, String avatar,
                                        String pageRef) {
        // The user's identity fields are copied into extras without any checks. ctx must be an
        // Activity for the transition cast.
        Intent commentsIntent = new Intent(ctx, UserCommentsMainActivity.class);
        commentsIntent.putExtra("guid", guid);
        commentsIntent.putExtra("token", token);
        commentsIntent.putExtra("nickName", nick);
        commentsIntent.putExtra("headImage", avatar);
        commentsIntent.putExtra("ref", pageRef);
        ctx.startActivity(commentsIntent);
        ((Activity) ctx).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * Launches with actionFrom 256, no channel and position 0 through launchExtensionInChannel.
     * For a web extension, 256 turns redirect_home off.
     */
    public static boolean startExtension(Context context, Extension extension) {
        return launchExtensionInChannel(context, extension,
                256, null);
    }

    /**
     * Launches with actionFrom 1024 and the given position. Only the slide case (code 64) puts
     * position into the intent, so every other type ignores it.
     */
    public static boolean startExtensionWithFlag(Context context, Extension extension, int position) {
        return launchExtension(context, extension, 1024, position, null);
    }

    /**
     * Fixes position at 0, which matters only for slides.
     */
    public static boolean launchExtensionInChannel(Context context, Extension extension, int actionFrom, Channel channel) {
        return launchExtension(context, extension, actionFrom, 0, channel);
    }

    /**
     * Unlike launchExtension, this path adds the caller's extras and does not add the commentsall
     * extra.
     */
    public static boolean launchExtensionWithParams(Context context, Extension extension, int actionFrom,
                                                    Channel channel, Map<String, Object> params) {
        return launchExtensionWithExtras(context, extension, actionFrom, channel, params);
    }

    /**
     * Uses actionFrom 6 with no channel; for most types, 6 selects the subscription action.
     */
    public static boolean launchExtensionWithMap(Context context,
                                                 Extension extension, Map<String, Object> params) {
        return launchExtensionWithParams(context, extension, 6, null, params);
    }

    /**
     * Returns false when the type has no case, when no activity resolves the intent, or when
     * starting throws. It returns true after a real start, and also after the dialog and toast
     * branches, which start nothing.
     */
    public static boolean launchExtension(Context ctx, Extension extension, int actionFrom, int position, Channel channel) {
        Intent intent = buildExtensionIntent(ctx, extension, actionFrom, position, channel);
        if (null == intent) {
            return false;
        }

        // commentsall is added after building, so every type launched through this method carries
        // it.
        intent.putExtra("commentsall", extension.getCommentsAll());

        // Resolving first turns a target with no matching activity into a false result rather than
        // an ActivityNotFoundException.
        if (ctx.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
            return false;
        }

        try {
            // Only the video case in buildExtensionIntent sets this action, and only when
            // actionFrom is not 1280, 6, 7 or 8. Other video launches skip both checks below.
            if ("action.com.ifeng.news2.video".equals(intent.getAction())) {
                // When sBootState is 2 or 3, a confirmation dialog replaces the start, and the
                // intent goes to ActivityStartClickListener instead. The method reports true
                // although nothing has started yet.
                if (IfengNewsApp.sBootState == 2 || IfengNewsApp.sBootState == 3) {
                    String title = ctx.getResources().getString(R.string.exit_confirm_title);
                    String neutral = ctx.getResources().getString(R.string.exit_confirm_neutral);
                    String positive = ctx.getResources().getString(R.string.exit_confirm_positive);
                    String negative = ctx.getResources().getString(R.string.exit_confirm_negative);
                    DialogUtils.createDialog(ctx,
                            title, neutral, positive, negative,
                            new ActivityStartClickListener(ctx, intent), null);
                    return true;
                }
                // 如果是断网的情况下,给与提示
                if (!NetworkState.isConnected()) {
                    ToastHelper.getInstance()
                            .showIconWithTitleAndSubtitleRes(
                                    R.drawable.toast_error,
                                    R.string.no_network_title,
                                    R.string.no_network_toast);
                    return true;
                }
            }

            // The transition call casts ctx to Activity inside the same try, so a failed cast is
            // caught below and reported as false.
            ctx.startActivity(intent);
            ((Activity) ctx).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        } catch (Exception e) {
            // Only the exception message is logged; the stack trace is printed on the next line.
            AppLogger.logInfo("news", "!!!!!!!!!!!!!!!!!!!!startActivity " + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Returns a fully configured intent for the extension's type, or null when the type code has
     * no case. The type chooses the target class and extras. actionFrom mostly chooses the action
     * string, with 6, 7, 8, 512, 768/1792 and 1024 recurring across cases. extension must be
     * non-null, since its getters are called before the switch without any check.
     */
    public static Intent buildExtensionIntent(Context ctx, Extension extension, int actionFrom, int position, Channel channel) {
        final Intent intent = new Intent();

        // setFlags replaces all flags. NEW_TASK is therefore the only flag set, except for
        // actionFrom 512, which leaves the intent with no flags.
        if (actionFrom != 512) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if ((extension != null) && !TextUtils.isEmpty(extension.getType())) {
            intent.putExtra("extra.com.ifeng.news2.article_type", extension.getType());
        }
        // redirect_home starts true only for 512. Several cases below write the same key again,
        // and the last putExtra wins.
        intent.putExtra("extra.com.ifeng.news2.redirect_home",
                actionFrom == 512);

        intent.putExtra("extra.com.ifeng.news2.thumbnail", extension.getThumbnail());
        intent.putExtra("extra.com.ifeng.news2.introduction", extension.getIntroduction());

        // -1 and any code without a case reach default, which returns null.
        switch (getTypeCode(extension.getType())) {
            case 16: // news.detail
                // A document id is expanded through DOC_URL_FORMAT; without one, the extension's
                // own URL is used as the detail id.
                String cachedUrl = extension.getDocumentId();
                if (!TextUtils.isEmpty(cachedUrl)) {
                    cachedUrl = String.format(ApiUrls.DOC_URL_FORMAT, cachedUrl);
                } else {
                    cachedUrl = extension.getUrl();
                }
                // 768 and 1792 share the head-image action. Any actionFrom not listed, such as 256
                // or 512, falls back to the by_aid action.
                if (actionFrom == 768 || actionFrom == 1792) {
                    intent.setAction("action.com.ifeng.news2.from_head_image");
                } else if (actionFrom == 1024) {
                    intent.setAction("action.com.ifeng.news2.form_topic2");
                } else if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 1) {
                    intent.setAction("action.com.ifeng.news2.from_app");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                } else {
                    intent.setAction("action.com.ifeng.news2.by_aid");
                }
                // USE_DETAIL_COPY chooses between two detail activities that receive the same
                // extras.
                intent.setClass(ctx, ApiUrls.USE_DETAIL_COPY ? DetailCopyActivity.class : DetailActivity.class);
                intent.putExtra("extra.com.ifeng.news2.id", cachedUrl);
                intent.putExtra("extra.com.ifeng.news2.topic_sports", extension.getTopicSportsAd());

                // Channel.NULL is sent when no channel is given, so the detail screen always finds
                // a channel extra.
                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                } else {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) Channel.NULL);
                }
                intent.putExtra("extra.com.ifeng.news2.galagery", extension.getCategory());
                // 传递后重置直达评论标记
                intent.putExtra("extra.com.ifeng.news2.tocomment", extension.isDirectToComment());
                // Because the flag is cleared right after it is copied, it applies to one launch
                // only. A second launch of the same Extension opens without jumping to comments.
                extension.setDirectToComment(false);
                break;
            case 32:
                // For web, the defaults are the from_app action and redirect_home true, which
                // overrides the initial value. The branches below then adjust both.
                intent.setClass(ctx, AdDetailActivity.class);
                intent.setAction("action.com.ifeng.news2.from_app");
                intent.putExtra("URL", extension.getUrl());
                intent.putExtra("extra.com.ifeng.news2.redirect_home", true);
                intent.putExtra("title", extension.getTitle());

                // 1024, 7, 1792 and 256 turn redirect_home back off, while 6 and 8 keep it on.
                // 1024 also passes the category and topic URL, and 7 also passes the type and
                // content.
                if (actionFrom == 1024) {
                    intent.setAction("action.com.ifeng.news2.form_topic2");
                    intent.putExtra("extra.com.ifeng.news2.galagery", extension.getCategory());
                    intent.putExtra("extra.com.ifeng.news2.topic_url", extension.getTopicUrl());
                    intent.putExtra("extra.com.ifeng.news2.redirect_home", false);
                } else if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 7) {
                    intent.putExtra("type", extension.getType());
                    intent.putExtra("content", extension.getContent());
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                    intent.putExtra("extra.com.ifeng.news2.redirect_home", false);
                } else if (actionFrom == 1792) {
                    intent.putExtra("extra.com.ifeng.news2.redirect_home", false);
                } else if (actionFrom == 256) {
                    intent.putExtra("extra.com.ifeng.news2.redirect_home", false);
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                }

                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            case 33:
                intent.setClass(ctx, SportLiveNewActivity.class);
                String url = extension.getUrl();
                String matchid = Uri.parse(url).getQueryParameter("mt");
                intent.putExtra("matchid", TextUtils.isEmpty(matchid) ? url : matchid);

                // For sports live, an actionFrom value not listed here leaves the intent with no
                // action.
                if (actionFrom == 1024) {
                    intent.setAction("action.com.ifeng.news2.form_topic2");
                    intent.putExtra("extra.com.ifeng.news2.galagery", extension.getCategory());
                } else if (actionFrom == 1536) {
                    intent.setAction("com.tortemex.news2.action.from_kx");
                } else if (actionFrom == 512) {
                    intent.setAction("action.com.ifeng.news2.story");
                } else if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 768 || actionFrom == 1792) {
                    intent.setAction("action.com.ifeng.news2.from_head_image");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                }

                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            case 34: // 跳转链接
                // Forces NEW_TASK even for actionFrom 512, replacing whatever flags were set
                // earlier.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String urlWebpage = Uri.parse(extension.getUrl()).getEncodedSchemeSpecificPart().substring(2);
                String scheme = Uri.parse(extension.getUrl()).getScheme();
                // The URL's scheme chooses the sub-route. browser opens an external VIEW intent,
                // topic2 and doc rebuild the topic and detail routes, and any other scheme loads
                // urlWebpage in AdDetailActivity.
                if ("browser".equals(scheme)) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlWebpage));
                } else if ("topic2".equals(scheme)) {
                    intent.setClass(ctx, TopicDetailModuleActivity.class);
                    intent.setAction("action.com.ifeng.activity.TopicDetailModuleActivity.view");
                    intent.putExtra("ORIGIN", extension.getOrigin());
                    intent.putExtra("id", extension.getUrl().substring(9));

                    if (actionFrom == 1024) {
                        intent.setAction("action.com.ifeng.news2.form_topic2");
                        intent.putExtra("extra.com.ifeng.news2.galagery", extension.getCategory());
                    } else if (actionFrom == 1536) {
                        intent.setAction("com.tortemex.news2.action.from_kx");
                    } else if (actionFrom == 6) {
                        intent.setAction("ifeng.news.action.subscription");
                    } else if (actionFrom == 768 || actionFrom == 1792) {
                        intent.setAction("action.com.ifeng.news2.from_head_image");
                    } else if (actionFrom == 7) {
                        intent.setAction("action.com.ifeng.news2.from_user_center");
                    } else if (actionFrom == 8) {
                        intent.setAction("action.com.ifeng.news2.from_search");
                    } else if (actionFrom == 11) {
                        intent.setAction("action.com.ifeng.news2.form_collection");
                    }

                    if (channel != null) {
                        intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                    }
                } else if ("doc".equals(scheme)) {
                    String cachedUrl2 = extension.getDocumentId();
                    if (!TextUtils.isEmpty(cachedUrl2)) {
                        cachedUrl2 = String.format(ApiUrls.DOC_URL_FORMAT, cachedUrl2);
                    } else {
                        cachedUrl2 = extension.getUrl().substring(6);
                    }

                    if (actionFrom == 768 || actionFrom == 1792) {
                        intent.setAction("action.com.ifeng.news2.from_head_image");
                    } else if (actionFrom == 1024) {
                        intent.setAction("action.com.ifeng.news2.form_topic2");
                    } else if (actionFrom == 6) {
                        intent.setAction("ifeng.news.action.subscription");
                    } else if (actionFrom == 1) {
                        intent.setAction("action.com.ifeng.news2.from_app");
                    } else if (actionFrom == 7) {
                        intent.setAction("action.com.ifeng.news2.from_user_center");
                    } else if (actionFrom == 8) {
                        intent.setAction("action.com.ifeng.news2.from_search");
                    } else {
                        intent.setAction("action.com.ifeng.news2.by_aid");
                    }
                    intent.setClass(ctx, ApiUrls.USE_DETAIL_COPY ? DetailCopyActivity.class : DetailActivity.class);
                    intent.putExtra("extra.com.ifeng.news2.id", cachedUrl2);

                    intent.putExtra("extra.com.ifeng.news2.topic_sports", extension.getTopicSportsAd());
                    if (channel != null) {
                        intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                    } else {
                        intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) Channel.NULL);
                    }
                    intent.putExtra("extra.com.ifeng.news2.galagery", extension.getCategory());
                    // 传递后重置直达评论标记
                    intent.putExtra("extra.com.ifeng.news2.tocomment", extension.isDirectToComment());
                    // As in the doc case, clearing the extension's flag limits the jump to
                    // comments to this one launch.
                    extension.setDirectToComment(false);
                } else {
                    intent.setClass(ctx, AdDetailActivity.class);
                    intent.putExtra("title", extension.getTitle());
                    intent.putExtra("URL", urlWebpage);
                }

                // This runs after every scheme branch. For 6, 7 and 8 it replaces the action
                // chosen there, including ACTION_VIEW for browser links.
                if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                }
                break;
            case 64: // news.slide
                intent.setClass(ctx, SlideActivity.class);
                // For slides, an actionFrom value not listed falls back to the from_webview
                // action, so the intent always has an action.
                if (actionFrom == 768 || actionFrom == 1792) {
                    intent.setAction("action.com.ifeng.news2.from_head_image");
                } else if (actionFrom == 1280) {
                    intent.setAction("ifeng.news.action.sport_live");
                } else if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                } else if (actionFrom == 9) {
                    intent.setAction("action.com.ifeng.news2.from_headline_ads");
                } else if (actionFrom == 11) {
                    intent.setAction("action.com.ifeng.news2.form_collection");
                } else {
                    intent.setAction("action.com.ifeng.news.from_webview");
                }

                intent.putExtra("extra.com.ifeng.news2.url", extension.getUrl());

                // This is the only case that puts position into the intent.
                intent.putExtra("extra.com.ifeng.news.position", position);
                intent.putExtra("extra.com.ifeng.news2.galagery", extension.getCategory());

                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            case 272: // news.plot
                intent.setClass(ctx, PlotTopicModuleActivity.class);
                intent.putExtra("ORIGIN", extension.getOrigin());
                intent.putExtra("id", extension.getUrl());

                if (actionFrom == 1024) {
                    intent.setAction("action.com.ifeng.news2.form_topic2");
                    intent.putExtra("extra.com.ifeng.news2.galagery", extension.getCategory());
                } else if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 768 || actionFrom == 1792) {
                    intent.setAction("action.com.ifeng.news2.from_head_image");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                }

                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            case 336: // web2
                // web2 defaults to the from_splash action and sets redirect_home true whatever
                // actionFrom is.
                intent.setClass(ctx, AdDetailActivity.class);

                if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                } else {
                    intent.setAction("action.com.ifeng.news2.from_splash");
                }

                intent.putExtra("URL", extension.getUrl());
                intent.putExtra("title", extension.getTitle());
                intent.putExtra("extra.com.ifeng.news2.redirect_home", true);

                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            case 128: // topic2
                intent.setClass(ctx, TopicDetailModuleActivity.class);
                intent.setAction("action.com.ifeng.activity.TopicDetailModuleActivity.view");
                intent.putExtra("ORIGIN", extension.getOrigin());
                intent.putExtra("id", extension.getUrl());

                if (actionFrom == 1024) {
                    intent.setAction("action.com.ifeng.news2.form_topic2");
                    intent.putExtra("extra.com.ifeng.news2.galagery", extension.getCategory());
                } else if (actionFrom == 1536) {
                    intent.setAction("com.tortemex.news2.action.from_kx");
                } else if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 768 || actionFrom == 1792) {
                    intent.setAction("action.com.ifeng.news2.from_head_image");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                } else if (actionFrom == 11) {
                    intent.setAction("action.com.ifeng.news2.form_collection");
                }

                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            //img_text
            case 257:
                intent.setClass(ctx, PhotoTextNewActivity.class);//打开图文直播列表
                // The text live list is identified by the extension URL, and its title is passed
                // for display in the list.
                intent.putExtra("LR_ID", extension.getUrl());
                intent.putExtra("extra.com.ifeng.news2.list_item_title", extension.getTitle());

                if (actionFrom == 1024) {
                    intent.setAction("action.com.ifeng.news2.form_topic2");
                    intent.putExtra("extra.com.ifeng.news2.galagery", extension.getCategory());
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 512) {
                    intent.setAction("action.com.ifeng.news2.story");
                } else if (actionFrom == 1536) {
                    intent.setAction("com.tortemex.news2.action.from_kx");
                } else if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 768 || actionFrom == 1792) {
                    intent.setAction("action.com.ifeng.news2.from_head_image");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                }
                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            //vote
            case 288: // news.vote
                intent.setClass(ctx, VoteActivity.class);
                // Vote sets an action only for 6, 768/1792, 7 and 8; other values leave the intent
                // with no action.
                if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 768 || actionFrom == 1792) {
                    intent.setAction("action.com.ifeng.news2.from_head_image");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                }
                intent.putExtra("id", extension.getUrl());
                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            case 304: // news.survey
                intent.setClass(ctx, SurveyActivity.class);
                // For surveys, 1024 selects the plot-atlas action and sends the category as the
                // page ref rather than as galagery. Only 768 maps to the head-image action here;
                // 1792 leaves the intent with no action.
                if (actionFrom == 1024) {
                    intent.setAction("com.tortemex.news2.action.from_plotatlas");
                    intent.putExtra("extra.com.ifeng.news2.page.ref", extension.getCategory());
                } else if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 768) {
                    intent.setAction("action.com.ifeng.news2.from_head_image");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                }
                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                intent.putExtra("id", extension.getUrl());
                break;
            case 320: // direct_play
            case 112: // androidLive
            case 96: // video
                // A null document id is replaced with "" on the extension itself. The id extra is
                // therefore never null, and the extension keeps the change.
                if(null==extension.getDocumentId()){
                    extension.setDocumentId("");
                }
                // The fallback video action is what makes launchExtension and
                // launchExtensionWithExtras run the boot-state and network checks.
                if (actionFrom == 1280) {
                    intent.setAction("ifeng.news.action.sport_live");
                } else if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                } else {
                    intent.setAction("action.com.ifeng.news2.video");
                }
                intent.setClass(ctx, PlayVideoActivity.class);
                Bundle bundle = new Bundle();
                String tempNormalUrl;
                String tempm3u8Url;
                String temprtspUrl;
                String tempUrl = extension.getUrl();

                tempNormalUrl = tempUrl;
                tempm3u8Url =extension.getM3u8();
                temprtspUrl =extension.getRtsp();

                // 只取"##"之前的地址
                if(!TextUtils.isEmpty(tempNormalUrl)){
                    String[] splitTemp= tempNormalUrl.split("##");
                    tempNormalUrl=splitTemp[0];
                }
                if(!TextUtils.isEmpty(tempm3u8Url)){
                    String[] splitTemp= tempm3u8Url.split("##");
                    tempm3u8Url=splitTemp[0];
                }
                if(!TextUtils.isEmpty(temprtspUrl)){
                    String[] splitTemp= temprtspUrl.split("##");
                    temprtspUrl=splitTemp[0];
                }


                bundle.putString("normalUrl", tempNormalUrl);
                bundle.putString("m3u8_video_path", tempm3u8Url);
                bundle.putString("rtsp_video_path", temprtspUrl);
                bundle.putString("id", extension.getDocumentId());
                // The three addresses and the id travel as a Bundle merged into the intent's
                // extras.
                intent.putExtras(bundle);
                break;
            case 352:// 赛事战报
                // The report screen gets no id extra from here. Only 1024 adds the category.
                intent.setClass(ctx, SportLiveReportActivity.class);//打开战报列表
                if (actionFrom == 1024) {
                    intent.setAction("action.com.ifeng.news2.form_topic2");
                    intent.putExtra("extra.com.ifeng.news2.galagery", extension.getCategory());
                } else if (actionFrom == 512) {
                    intent.setAction("action.com.ifeng.news2.story");
                } else if (actionFrom == 6) {
                    intent.setAction("ifeng.news.action.subscription");
                } else if (actionFrom == 7) {
                    intent.setAction("action.com.ifeng.news2.from_user_center");
                } else if (actionFrom == 8) {
                    intent.setAction("action.com.ifeng.news2.from_search");
                }
                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            case 368: // news.Subject
            case 384: // news.SubjectDetail
                // Two type codes share SubjectActivity. subjectType carries the raw type string,
                // the only extra that differs between them.
                intent.setClass(ctx, SubjectActivity.class);
                intent.setAction("action.com.ifeng.news2.from_app");
                intent.putExtra("URL", extension.getUrl());
                intent.putExtra("extra.com.ifeng.news2.redirect_home", false);
                intent.putExtra("title", extension.getTitle());
                intent.putExtra("subjectType", extension.getType());
                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            case 400:// 用户评论页
                // Sets only tomyself and URL, with no action and no channel extra.
                intent.setClass(ctx, UserCommentsMainActivity.class);
                intent.putExtra("tomyself", false);
                intent.putExtra("URL", extension.getUrl());
                break;
            case 401:// 用户发布作品列表页
                intent.setClass(ctx, WeMediaListActivity.class);
                // The list URL comes from the document id, or from the extension URL when that id
                // is empty. A full http or https URL is passed unchanged; anything else is treated
                // as an id and expanded with WEMEDIA_LIST_URL_FORMAT.
                String weMediaId = extension.getDocumentId();
                if(!TextUtils.isEmpty(weMediaId)){
                    if(URLUtil.isHttpUrl(weMediaId) || URLUtil.isHttpsUrl(weMediaId)){
                        //extension_url直接为完整url,快速传入
                    }else{
                        weMediaId = String.format(ApiUrls.WEMEDIA_LIST_URL_FORMAT,weMediaId);
                    }
                    intent.putExtra("extension_url", weMediaId);
                }else{
                    //documentId为空 则取url
                    String weMediaListUrl = extension.getUrl();
                    // When both values are empty, the case breaks early. The intent is still
                    // returned, but with no extension_url and no channel extra.
                    if(TextUtils.isEmpty(weMediaListUrl)){
                       break;
                    }
                    if(URLUtil.isHttpUrl(weMediaListUrl) || URLUtil.isHttpsUrl(weMediaListUrl)){
                        //extension_url直接为完整url,快速传入
                    }else{
                        weMediaListUrl = String.format(ApiUrls.WEMEDIA_LIST_URL_FORMAT,weMediaListUrl);
                    }
                    intent.putExtra("extension_url", weMediaListUrl);
                }
                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                break;
            case 402://指定频道

                // The channel to open is identified by the extension URL. No action or channel
                // extra is set.
                intent.setClass(ctx, NewsMasterFragmentActivity.class);
                //指定频道id
                intent.putExtra("index_channel_key", extension.getUrl());
                break;
            case 403: //新闻大师推荐集落地页
                intent.setClass(ctx, SplendidRecommendActivity.class);
                if (channel != null) {
                    intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
                }
                // The landing page receives the extension URL and, when given, the channel.
                intent.putExtra("extension_url", extension.getUrl());
                break;

            default:
                // A null result makes every launch method return false.
                return null;
        }

        return intent;
    }

    /**
     * SplashActivity.launched is set before starting, so it is already true when the master
     * activity starts. No transition is applied here.
     */
    public static void openNewsMasterWithArticle(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewsMasterFragmentActivity.class);
        intent.putExtra("com.from.articie",true);
        SplashActivity.launched = true;
        context.startActivity(intent);
    }


    /**
     * 按指定来源启动，不带频道和位置
     */
    public static boolean launchExtensionWithType(Context ctx, Extension extension, int actionFrom) {
        // Uses position 0 and no channel, so only actionFrom varies.
        return launchExtension(ctx, extension, actionFrom, 0, null);
    }

    /**
     * 精简版本带参数启动
     */
    private static boolean launchExtensionWithExtras(Context ctx, Extension extension, int actionFrom,
                                                     Channel channel, Map<String, Object> params) {
        // Position is fixed at 0 here, so slides launched this way always get position 0.
        Intent intent = buildExtensionIntent(ctx, extension, actionFrom, 0, channel);
        if (null == intent) {
            return false;
        }
        // Each non-null value is added as its toString() form after the intent is built, so a key
        // that matches a built-in extra replaces it. Null values are skipped.
        if (params != null) {
            for (String key : params.keySet()) {
                if (null != params.get(key)) {
                    intent.putExtra(key, params.get(key).toString());
                }
            }
        }
        // As in launchExtension, an intent no activity resolves gives false instead of throwing.
        if (ctx.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
            return false;
        }

        try {
            // Same video gate as launchExtension, except that the dialog hands the intent to
            // IntentStartClickListener.
            if ("action.com.ifeng.news2.video".equals(intent.getAction())) {
                if (IfengNewsApp.sBootState == 2
                        || IfengNewsApp.sBootState == 3) {
                    String title = ctx.getResources().getString(R.string.exit_confirm_title);
                    String neutral = ctx.getResources().getString(R.string.exit_confirm_neutral);
                    String positive = ctx.getResources().getString(R.string.exit_confirm_positive);
                    String negative = ctx.getResources().getString(R.string.exit_confirm_negative);
                    DialogUtils.createDialog(ctx,
                            title, neutral, positive, negative,
                            new IntentStartClickListener(ctx, intent), null);
                    return true;
                }
                // 如果是断网的情况下,给与提示
                if (!NetworkState.isConnected()) {
                    ToastHelper.getInstance()
                            .showIconWithTitleAndSubtitleRes(
                                    R.drawable.toast_error,
                                    R.string.no_network_title,
                                    R.string.no_network_toast);
                    return true;
                }
            }

            // Reaching this point means the video checks did not apply. The cast for the
            // transition sits inside the try, so a failure is caught and reported as false.
            ctx.startActivity(intent);
            ((Activity) ctx).overridePendingTransition(R.anim.push_bottom_in,
                    R.anim.push_bottom_out);
        } catch (Exception e) {
            AppLogger.logInfo("news", "!!!!!!!!!!!!!!!!!!!!startActivity "
                    + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
