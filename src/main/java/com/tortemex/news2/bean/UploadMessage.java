package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * The upload server's reply for one file: err and status, the resource id, the callback, and the
 * addresses of the stored file (fileUrl, url) and of its video picture (vpicUrl).
 */
public class UploadMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String err;

    private String status;

    private String rid;

    private String callback;

    private String fileUrl;

    private String url;

    private String vpicUrl;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getVpicUrl() {
        return vpicUrl;
    }

    public void setVpicUrl(String vpicUrl) {
        this.vpicUrl = vpicUrl;
    }
}
