package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 文章: meta 与 body, 由文章接口的 JSON 解析而来
 */
public class DocUnit implements Serializable {

    private static final long serialVersionUID = 1L;

    private Meta meta;
    private DocBody body;
    private String disclaimer;

    public Meta getMeta() {
        return meta;
    }

    public DocBody getBody() {
        return body;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    /**
     * Throws when the document has no meta, which DocUnitParser relies on to rebuild the id.
     */
    public String getDocumentIdfromMeta() {
        return meta.getDocumentId();
    }
}
