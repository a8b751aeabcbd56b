/*
 * Handles Xiaomi push messages and rebroadcasts the accepted ones inside the app as an Intent
 * carrying a Bundle. onReceiveMessage filters in stages: required fields, source, build-mode debug
 * flag and topic. It then parses the "info" extra and the message content as JSON beans. If the
 * info carries distribution rules, the current install channel decides; otherwise the region's
 * station and the saved location decide. broadcastPush is the single exit that sends the broadcast
 * and then schedules an ad push; command results are ignored.
 */
package com.tortemex.news2.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tortemex.news2.bean.DistributionInfo;
import com.tortemex.news2.bean.IfengLocation;
import com.tortemex.news2.bean.MiPushInfoBean;
import com.tortemex.news2.bean.MiPushPayLoad;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.text.ParseException;

import unnamed.ApiUrls;
import unnamed.BeanParser;
import unnamed.AdSubscriptionManager;
import unnamed.StringUtil2;
import unnamed.BaiduLocationHelper;
import unnamed.UrlBuilder;

public class MiPushMessageReceiver extends com.xiaomi.mipush.sdk.PushMessageReceiver {
    /**
     * Sends only when the parsed payload is non-empty; an empty payload sends no broadcast and
     * schedules no ad push. The sound is always the fixed name, and the caller's pass-through
     * value travels as "mi_push_type".
     */
    private static void broadcastPush(Context context, MiPushPayLoad miPushPayLoad, String title, String content, int miPushType) {
        if (!miPushPayLoad.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", content);
            bundle.putString("aid", miPushPayLoad.getId());
            bundle.putString("sound", "notification_sound");
            bundle.putString("type", miPushPayLoad.getType());
            bundle.putInt("mi_push_type", miPushType);
            Intent i = new Intent("action.com.ifeng.news2.push.IPUSH_MESSAGE");
            i.putExtra("extra.com.ifeng.news2.push.bundle", bundle);
            context.sendBroadcast(i);
            // Runs only after a broadcast was actually sent.
            AdSubscriptionManager.scheduleAdPush(context);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        // A null message short-circuits to false. The debug extra must match the build: a debug
        // build accepts only "1" and a release build only "0", so a missing or other value drops
        // the message. The title, content, description and "info" extra must all be non-empty.
        boolean canParse = miPushMessage != null && "ifengNewsServer".equals(miPushMessage.getExtra().get("pushMsgSrc")) && !TextUtils.isEmpty(miPushMessage.getTitle()) && !TextUtils.isEmpty(miPushMessage.getContent()) && !TextUtils.isEmpty(miPushMessage.getDescription()) && !TextUtils.isEmpty((CharSequence) miPushMessage.getExtra().get("info")) && ((ApiUrls.isDebug && "1".equals(miPushMessage.getExtra().get("debug"))) || (!ApiUrls.isDebug && "0".equals(miPushMessage.getExtra().get("debug"))));
        if (canParse) {
            boolean shouldReceiverPush;
            // A missing topic, or any topic other than these two, drops the message silently.
            if ("ifengNewsPush".equals(miPushMessage.getTopic()) || "ifengNewsPushDebug".equals(miPushMessage.getTopic())) {
                shouldReceiverPush = true;
            } else {
                shouldReceiverPush = false;
            }
            if (shouldReceiverPush) {
                MiPushInfoBean miPushInfoBean;
                MiPushPayLoad miPushPayLoad;
                try {
                    // Both parses can throw ParseException, which skips to the catch below, so
                    // nothing is shown.
                    miPushInfoBean = (MiPushInfoBean) new BeanParser<>(MiPushInfoBean.class).parse((String) miPushMessage.getExtra().get("info"));
                    miPushPayLoad = (MiPushPayLoad) new BeanParser<>(MiPushPayLoad.class).parse(miPushMessage.getContent());
                    // Distribution rules take priority; the region is consulted only when they are
                    // absent, and with neither present nothing is shown.
                    if (miPushInfoBean.getDistributionInfo() == null) {
                        if (miPushInfoBean.getRegion() != null) {
                            // Station 0 targets by location, station 1 sends to everyone, and any
                            // other value drops the message.
                            switch (miPushInfoBean.getRegion().getStation()) {
                                case 0:
                                    boolean shouldShowPush;
                                    String pushStr = miPushInfoBean.getRegion().getLocation();
                                    // The returned instance is discarded; only the call itself
                                    // matters before the static read of the saved location.
                                    BaiduLocationHelper.getInstance();
                                    IfengLocation ifengCurrentLocation = BaiduLocationHelper.getSavedLocation();
                                    // Without a saved province or any targeting string the push is
                                    // hidden.
                                    if (ifengCurrentLocation == null || TextUtils.isEmpty(ifengCurrentLocation.getProvince()) || TextUtils.isEmpty(pushStr)) {
                                        shouldShowPush = false;
                                    } else {
                                        int i;
                                        String provinceStr;
                                        String cityStr;
                                        String tmp;
                                        // The location is comma-separated "L:<province>" or
                                        // "L:<province>_<city>" entries, with "!" marking an
                                        // exclusion. Matching uses substrings, not whole entries,
                                        // except the province exclusion in the city fallback.
                                        if (StringUtil2.containsCitySuffix(ifengCurrentLocation.getProvince())) {
                                            provinceStr = "L:" + ifengCurrentLocation.getProvince();
                                            tmp = "!" + provinceStr;
                                            // The second check is needed because "!L:Beijing" also
                                            // contains "L:Beijing". For example,
                                            // "L:Beijing,L:Shanghai" shows the push for province
                                            // "Beijing", while "!L:Beijing,L:Shanghai" does not.
                                            if (pushStr.contains(provinceStr) && !pushStr.contains(tmp)) {
                                                shouldShowPush = true;
                                            } else {
                                                // counts the excluding "!L:" entries
                                                int exceptCount = 0;
                                                String[] split = pushStr.split(",");
                                                int length = split.length;
                                                i = 0;
                                                while (i < length) {
                                                    if (split[i].contains("!L:")) {
                                                        exceptCount++;
                                                        i++;
                                                    } else {
                                                        i++;
                                                    }
                                                }
                                                // The fallback shows the push only when every entry
                                                // is an exclusion and none excludes this province.
                                                // For example, "!L:Shanghai,!L:Tianjin" gives a
                                                // count of 2, equal to the length, with no
                                                // "!L:Beijing", so it is shown. A mix like
                                                // "L:Shanghai,!L:Tianjin" gives 1 against 2, so it
                                                // is hidden.
                                                if (exceptCount != split.length || pushStr.contains(tmp)) {
                                                    shouldShowPush = false;
                                                } else {
                                                    shouldShowPush = true;
                                                }
                                            }
                                        } else {
                                            provinceStr = "L:" + ifengCurrentLocation.getProvince();
                                            tmp = "!" + provinceStr;
                                            // Any "L:<province>_" entry, city-level or its
                                            // exclusion, blocks the province-wide match, so city
                                            // entries decide instead.
                                            String provinceStrExcept = provinceStr + "_";
                                            cityStr = "L:" + ifengCurrentLocation.getProvince() + "_" + ifengCurrentLocation.getCity();
                                            String cityStrExcept = "!" + cityStr;
                                            if (pushStr.contains(provinceStr) && !pushStr.contains(tmp) && !pushStr.contains(provinceStrExcept)) {
                                                shouldShowPush = true;
                                            } else if (pushStr.contains(cityStr) && !pushStr.contains(cityStrExcept)) {
                                                shouldShowPush = true;
                                            } else {
                                                // counts the excluding "!L:" entries
                                                int exceptCount = 0;
                                                String[] split = pushStr.split(",");
                                                int length = split.length;
                                                i = 0;
                                                while (i < length) {
                                                    if (split[i].contains("!L:")) {
                                                        exceptCount++;
                                                        i++;
                                                    } else {
                                                        i++;
                                                    }
                                                }
                                                // Appending "," to both strings makes the province
                                                // exclusion match a whole entry.
                                                // "!L:Guangdong_Guangzhou," does not contain
                                                // "!L:Guangdong,", so for a Shenzhen user that list
                                                // (1 exclusion of 1 entry, no city exclusion) shows
                                                // the push.
                                                if (exceptCount != split.length || pushStr.contains(cityStrExcept) || (pushStr + ",").contains(tmp + ",")) {
                                                    shouldShowPush = false;
                                                } else {
                                                    shouldShowPush = true;
                                                }
                                            }
                                        }
                                    }
                                    if (shouldShowPush) {
                                        // The description, not the content, becomes the shown
                                        // message, because the content was already consumed as the
                                        // JSON payload.
                                        broadcastPush(context, miPushPayLoad, miPushMessage.getTitle().trim(), miPushMessage.getDescription().trim(), miPushMessage.getPassThrough());
                                        break;
                                    }
                                    break;
                                // No location check for station 1.
                                case 1:
                                    broadcastPush(context, miPushPayLoad, miPushMessage.getTitle().trim(), miPushMessage.getDescription().trim(), miPushMessage.getPassThrough());
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        DistributionInfo distributionInfo = miPushInfoBean.getDistributionInfo();
                        String ifengDistribution = UrlBuilder.getDistribution(context);
                        // includeDis 0 is an exclusion list and 1 an inclusion list; other values
                        // drop the message. Matching is by substring, and listing the default
                        // distribution counts as a match for every install. For example, value
                        // "xiaomi,huawei" with channel "xiaomi" shows the push under 1 and hides
                        // it under 0.
                        switch (distributionInfo.getIncludeDis()) {
                            case 0:
                                if (!(distributionInfo.getValue().contains(ifengDistribution) || distributionInfo.getValue().contains(ApiUrls.defaultDistribution))) {
                                    broadcastPush(context, miPushPayLoad, miPushMessage.getTitle().trim(), miPushMessage.getDescription().trim(), miPushMessage.getPassThrough());
                                    return;
                                }
                                return;
                            case 1:
                                if (distributionInfo.getValue().contains(ifengDistribution) || distributionInfo.getValue().contains(ApiUrls.defaultDistribution)) {
                                    broadcastPush(context, miPushPayLoad, miPushMessage.getTitle().trim(), miPushMessage.getDescription().trim(), miPushMessage.getPassThrough());
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                } catch (ParseException e) {
                    // A parse failure only prints the stack trace; no broadcast is sent.
                    e.printStackTrace();
                }
            }
        }
    }
}
