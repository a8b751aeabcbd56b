/*
 * Builds one user-action record from an enum type and a set of optional string fields, and passes
 * it to StatisticRecorder under the "action" key. A caller fills a Builder with the add methods in
 * any order, calls builder() to turn those values into an immutable ActionStatistic, and then
 * calls runStatistics to send the record. The record is one string of key=value pairs joined by
 * "$", and type always comes first.
 */
package com.tortemex.news2.bean.statistics;

import android.text.TextUtils;

import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

import unnamed.StatisticRecorder;

public class ActionStatistic {

    private static final String PAGE_ACTION = "action";

    private final StatisticRecordAction type;
    private final String id;
    private final String pty;
    private final String yn;
    private final String src;

    private final String ignum;
    private final String rdnum;
    private final String chs;

    /**
     * Package-private, so instances come only from Builder.builder(); the values are copied once
     * here and never change afterwards.
     */
    ActionStatistic(Builder builder) {
        this.type = builder.type;
        this.id = builder.id;
        this.pty = builder.pty;
        this.yn = builder.yn;
        this.src = builder.src;
        this.ignum = builder.ignum;
        this.rdnum = builder.rdnum;
        this.chs = builder.chs;
    }

    private void addRecord(String content){
        StatisticRecorder.record(PAGE_ACTION, content);
    }

    /**
     * Does nothing at all when no type was set. Null or empty fields are left out entirely rather
     * than written with an empty value, and keys always follow this fixed order whatever order the
     * builder calls came in: id, pty, yn, src, ignum, rdnum, chs. For example, a type whose
     * toString() is T, with id "12" and src "list" and nothing else set, yields
     * "type=T$id=12$src=list".
     */
    public void runStatistics(){
        if(type != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("type=").append(type);
            if (!TextUtils.isEmpty(id)) {
                builder.append("$id=").append(id);
            }
            if (!TextUtils.isEmpty(pty)) {
                builder.append("$pty=").append(pty);
            }
            if (!TextUtils.isEmpty(yn)) {
                builder.append("$yn=").append(yn);
            }
            if (!TextUtils.isEmpty(src)) {
                builder.append("$src=").append(src);
            }
            if (!TextUtils.isEmpty(ignum)) {
                builder.append("$ignum=").append(ignum);
            }
            if (!TextUtils.isEmpty(rdnum)) {
                builder.append("$rdnum=").append(rdnum);
            }
            if (!TextUtils.isEmpty(chs)) {
                builder.append("$chs=").append(chs);
            }
            addRecord(builder.toString());
        }
    }

    /**
     * Mutable and unsynchronized; each add method overwrites the earlier value for its field and
     * returns this for chaining, and passing null clears that field.
     */
    public static class Builder{

        StatisticRecordAction type;
        String id;
        String pty;
        String yn;
        String src;
        String ignum;
        String chs;
        String rdnum;

        public Builder addType(StatisticRecordAction type){
            this.type = type;
            return this;
        }

        public Builder addId(String id){
            this.id = id;
            return this;
        }

        public Builder addPty(String pty){
            this.pty = pty;
            return this;
        }

        public Builder addYn(String yn){
            this.yn = yn;
            return this;
        }

        public Builder addSrc(String src){
            this.src = src;
            return this;
        }

        public Builder addChs(String chs){
            this.chs = chs;
            return this;
        }

        public Builder addIgnum(String ignum){
            this.ignum = ignum;
            return this;
        }

        public Builder addRdnum(String rdnum){
            this.rdnum = rdnum;
            return this;
        }

        /**
         * Each call makes a new ActionStatistic from the builder's current values, so the builder
         * can be changed and built again without touching earlier results.
         */
        public ActionStatistic builder(){
            return new ActionStatistic(this);
        }
    }
}
