/*
 * Holds a downloaded configuration: a version number, a service time, one ad and two refresh
 * prompts, one for pulling up and one for pulling down. The isXxxEmpty checks treat a missing part
 * as empty, so callers can ask about each part without checking for null. The ad and prompt types
 * are inner classes. PullPrompt also carries counting state between refreshes, so it is used
 * through a fixed cycle of calls: check the channel, count refreshes, test whether to show, then
 * reset.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

import unnamed.ApiUrls;
import unnamed.UrlBuilder;

/**
 * 配置信息类
 */
public class ConfigurationInfo implements Serializable {
    private static final long serialVersionUID = 7713842086164865701L;
    private int profileVersion;//配置版本号
    private ChannelAdInfo ad;//广告信息类
    private PullPrompt pullupPrompt;//上拉刷新提示类
    private PullPrompt pulldownPrompt;//下拉刷新提示类
    private int requestServiceTime;//请求服务时间

    public ConfigurationInfo() {
    }

    public ChannelAdInfo getAd() {
        return ad;
    }

    public int getProfileVersion() {
        return profileVersion;
    }

    public PullPrompt getPulldownPrompt() {
        return pulldownPrompt;
    }

    public PullPrompt getPullupPrompt() {
        return pullupPrompt;
    }

    public int getRequestServiceTime() {
        return requestServiceTime;
    }

    public boolean isAdEmpty() {
        // A present ad still counts as empty when its show flag is false.
        return ad == null || !ad.isShowThisAd();
    }

    public boolean isEmpty() {
        // True only when the pull-down prompt, the pull-up prompt and the ad are all empty; any
        // one usable part makes the configuration non-empty.
        return isPullDownEmpty() && isPullUpEmpty() && isAdEmpty();
    }

    public boolean isPullDownEmpty() {
        return pulldownPrompt == null || pulldownPrompt.isEmpty();
    }

    public boolean isPullUpEmpty() {
        return pullupPrompt == null || pullupPrompt.isEmpty();
    }

    public void setAd(ChannelAdInfo ad) {
        this.ad = ad;
    }

    public void setProfileVersion(int profileVersion) {
        this.profileVersion = profileVersion;
    }

    public void setPulldownPrompt(PullPrompt pulldownPrompt) {
        this.pulldownPrompt = pulldownPrompt;
    }

    public void setPullupPrompt(PullPrompt pullupPrompt) {
        this.pullupPrompt = pullupPrompt;
    }

    public void setRequestServiceTime(int requestServiceTime) {
        this.requestServiceTime = requestServiceTime;
    }

    /**
     * Ad settings, with the display time kept as a string of seconds and converted only when it is
     * read.
     */
    public class ChannelAdInfo implements Serializable {
        private static final long serialVersionUID = 1153090415488214076L;
        private boolean adIsShow;//是否显示此广告
        private String adShowTime;//广告显示时间，以秒为单位
        private String adHighImgUrl;//广告图片的大分辨率地址
        private String adLowImgUrl;//广告图片的小分辨率地址
        private Extension link;//广告点击跳转
        private boolean adIsClosed;//广告是否可关闭

        public boolean couldAdsClosed() {
            return adIsClosed;
        }

        public String getAdHighImgUrl() {
            return adHighImgUrl;
        }

        public String getAdLowImgUrl() {
            return adLowImgUrl;
        }

        /**
         * @return 以毫秒为单位的时间，无法解析时为-1
         */
        public long getAdShowTime() {
            // -1 is returned when the text cannot be parsed; this includes null, because
            // Long.valueOf throws NumberFormatException for it.
            long adShowtime = -1;
            try {
                // Converts seconds to milliseconds, so "5" gives 5000 and "-2" gives -2000; a
                // fractional value such as "1.5" fails to parse and gives -1.
                adShowtime = Long.valueOf(adShowTime) * 1000;
            } catch (NumberFormatException e) {
            }
            return adShowtime;
        }

        public Extension getLink() {
            return link;
        }

        public boolean isShowThisAd() {
            return adIsShow;
        }

        public void setAdHighImgUrl(String adHighImgUrl) {
            this.adHighImgUrl = adHighImgUrl;
        }

        public void setAdIsClosed(boolean adIsClosed) {
            this.adIsClosed = adIsClosed;
        }

        public void setAdIsShow(boolean adIsShow) {
            this.adIsShow = adIsShow;
        }

        public void setAdLowImgUrl(String adLowImgUrl) {
            this.adLowImgUrl = adLowImgUrl;
        }

        /**
         * 设置显示时间
         *
         * @param adShowTime 时间，单位为秒
         */
        public void setAdShowTime(String adShowTime) {
            this.adShowTime = adShowTime;
        }

        public void setLink(Extension link) {
            this.link = link;
        }
    }

    /**
     * A refresh prompt that is shown once a set number of refreshes have been counted since the
     * index was last reset.
     */
    public class PullPrompt implements Serializable {
        private static final long serialVersionUID = -5224099872380836105L;
        private boolean promptIsShow;//是否显示提示消息
        private Extension link;//刷新跳转链接
        private String promptMsg;//显示消息内容
        private int pullCount;//收到此消息后的刷新次数
        /**
         * Counts upward through addIndex and goes back to 0 through resetIndex; isShowMsg compares
         * it with pullCount.
         */
        private int pullIndex;//收到此消息后的刷新次计数
        private boolean showLocalChannel;//显示本地频道

        public void addIndex() {
            pullIndex++;
        }

        /**
         * Only acts when the link has type "channel". It can turn promptIsShow off, so it has to
         * run before isEmpty or isShowMsg for their results to reflect it.
         */
        public void checkLocalChannel() {
            if (link != null && "channel".equals(link.getType())) {
                String url = link.getUrl();
                showLocalChannel = "本地".equals(url);
                // The show flag survives only if it was already true and the link URL is either
                // the literal 本地 or a key in the channel manager's channel map. Otherwise the flag
                // stays false.
                promptIsShow = promptIsShow & (showLocalChannel || ApiUrls.channelManager.getChannels().containsKey(url));
            }
        }

        public Extension getLink() {
            // Fills in a missing documentId on the link from its URL the first time the link is
            // read, which changes the stored link object.
            if (link != null && TextUtils.isEmpty(link.getDocumentId())) {
                link.setDocumentId(UrlBuilder.extractDocumentId(link.getUrl()));
            }
            return link;
        }

        public String getPromptMsg() {
            return promptMsg;
        }

        public int getPullCount() {
            return pullCount;
        }

        public boolean isEmpty() {
            // Empty when showing is off, or when there is no link, or when the link has no URL.
            return !promptIsShow || link == null || TextUtils.isEmpty(link.getUrl());
        }

        public boolean isPromptIsShow() {
            return promptIsShow;
        }

        public boolean isShowLocalChannel() {
            return showLocalChannel;
        }

        public boolean isShowMsg() {
            // Needs an exact match, not a threshold. With pullCount 3, three addIndex calls make
            // this true; a fourth makes it false again until resetIndex is called.
            return promptIsShow && pullIndex == pullCount;
        }

        public void resetIndex() {
            pullIndex = 0;
        }

        public void setLink(Extension link) {
            this.link = link;
        }

        public void setPromptIsShow(boolean promptIsShow) {
            this.promptIsShow = promptIsShow;
        }

        public void setPromptMsg(String promptMsg) {
            this.promptMsg = promptMsg;
        }

        public void setPullCount(int pullCount) {
            this.pullCount = pullCount;
        }
    }
}
