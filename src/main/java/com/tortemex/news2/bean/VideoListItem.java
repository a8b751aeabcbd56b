package com.tortemex.news2.bean;

import android.content.Context;
import android.text.TextUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ImageLoadable;

import java.io.Serializable;

import unnamed.ReadRecordStore;

/**
 * One video of a video list (list body, head images, live channels). The video itself, its column
 * and its address are in the member item.
 */
public class VideoListItem implements ImageLoadable, Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String fullTitle;
    private String image;
    private String memberType;
    private String statisticId;
    private MemberItem memberItem = new MemberItem();

    /** The video of a list item. */
    public static class MemberItem implements Serializable {

        private static final long serialVersionUID = 1L;
        private String guid;
        private String columnName;
        private String createDate;
        private int duration;
        private String imgURL;
        private String video;

        public String getGuid() {
            return guid;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getCreateDate() {
            return createDate;
        }

        /** Seconds. */
        public int getDuration() {
            return duration;
        }

        public String getImgURL() {
            return imgURL;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The long title, or the title when there is none. */
    public String getFullTitle() {
        return TextUtils.isEmpty(fullTitle) ? title : fullTitle;
    }

    public String getImage() {
        return image;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getStatisticId() {
        return statisticId;
    }

    public void setStatisticId(String statisticId) {
        this.statisticId = statisticId;
    }

    public MemberItem getMemberItem() {
        return memberItem;
    }

    /** Read videos are shown grey, others blue. */
    public int getTitleColor() {
        return ReadRecordStore.isRead(memberItem.getGuid()) ? 0xFF8492A7 : 0xFF004276;
    }

    /** The name of a live channel: the three built-in channels have their own, others their title. */
    public String getLivingTitle(Context context) {
        if ("info".equals(title)) {
            return context.getString(R.string.live_channel_info);
        } else if ("hongkong".equals(title)) {
            return context.getString(R.string.live_channel_hongkong);
        } else if ("chinese".equals(title)) {
            return context.getString(R.string.live_channel_chinese);
        }
        return title;
    }

    public int getLivingLogo(Context context) {
        return R.drawable.live_guide_icon;
    }

    @Override
    public int[] getResIds() {
        return null;
    }

    @Override
    public String getThumbnailUrl(int idx) {
        return null;
    }
}
