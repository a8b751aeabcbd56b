/*
 * Builds one page-view record and passes it to StatisticRecorder under the "page" key, using the
 * same Builder, then builder(), then runStatistics sequence as ActionStatistic. id, ref and type
 * are required, while tag, src and blt are optional. The record is a "$"-joined string of
 * key=value pairs.
 */
package com.tortemex.news2.bean.statistics;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.ChannelItemBean.BLT_TYPE;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

import unnamed.StatisticRecorder;

public class PageStatistic {

    private static final String PAGE_ACTION = "page";

    public enum PageID{
        videdo_info,
        video_chinese,
        video_hongkong,
        noid,
    }

    private final String id;
    private final String ref;
    private final String tag;
    private final StatisticPageType type;
    private final String src;
    private final BLT_TYPE blt;


    PageStatistic(Builder builder){
        this.id = builder.id;
        this.ref = builder.ref;
        this.tag = builder.tag;
        this.type = builder.type;
        this.src = builder.src;
        this.blt = builder.blt;
    }

    private void addRecord(String content){
        StatisticRecorder.record(PAGE_ACTION, content);
    }

    /**
     * If any of id, ref or type is missing, no record is written. Keys come out in the order id,
     * ref, tag, type, src, blt, with absent optional keys left out. For example, id "a", ref "b",
     * no tag, a type printing as T and no src or blt give "id=a$ref=b$type=T".
     */
    public void runStatistics(){
        if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(ref) && type != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("id=").append(id);
            builder.append("$ref=").append(ref);
            if(!TextUtils.isEmpty(tag)) {
                builder.append("$tag=").append(tag);
            }
            builder.append("$type=").append(type);
            if (!TextUtils.isEmpty(src)) {
                builder.append("$src=").append(src);
            }
            if (blt != null) {
                builder.append("$blt=").append(blt);
            }

            addRecord(builder.toString());
        }
    }

    public static class Builder{

        String id;
        String ref;
        String tag;
        StatisticPageType type;
        String src;
        BLT_TYPE blt;

        public Builder addID(String id){
            this.id = id;
            return this;
        }

        public Builder addRef(String ref){
            this.ref = ref;
            return this;
        }

        public Builder addTag(String tag){
            this.tag = tag;
            return this;
        }

        public Builder addType(StatisticPageType type){
            this.type = type;
            return this;
        }

        public Builder addSrc(String src){
            this.src = src;
            return this;
        }

        /**
         * The parameter is called type, but it sets blt, not the page type that addType sets.
         */
        public Builder addBlt(BLT_TYPE type){
            this.blt = type;
            return this;
        }

        /**
         * Each call makes a new PageStatistic from the builder's current values, so later builder
         * changes do not reach earlier results.
         */
        public PageStatistic builder(){
            return new PageStatistic(this);
        }
    }

}
