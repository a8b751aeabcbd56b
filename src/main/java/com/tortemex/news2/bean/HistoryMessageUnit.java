/*
 * Pairs a list meta object with a review body to form one history message. The no-argument
 * constructor creates both, so the getters return non-null objects unless a setter later passes
 * null.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class HistoryMessageUnit implements Serializable {
    /**
     * serial uid
     */
    private static final long serialVersionUID = -8773882316061918543L;
    private ListMeta meta;
    private ReviewBody body;

    public HistoryMessageUnit() {
        meta = new ListMeta();
        body = new ReviewBody();
    }

    public ReviewBody getBody() {
        return body;
    }

    public ListMeta getMeta() {
        return meta;
    }

    public void setBody(ReviewBody body) {
        this.body = body;
    }

    public void setMeta(ListMeta meta) {
        this.meta = meta;
    }
}
