// Stand-in for the WeChat SDK's send-message request (SendMessageToWX.Req).
package unnamed;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class SendMessageRequest {
    public String transaction;
    public WXMediaMessage message;
    /** 0 for a chat, 1 for the timeline. */
    public int scene;
}
