// Stand-in for the WeChat SDK's WXMediaMessage: the title, description, thumbnail and object of one share.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /** What a message carries: text or a web page. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
