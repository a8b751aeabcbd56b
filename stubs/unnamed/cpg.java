// Stand-in for the WeChat SDK's send-message request under its shrunk name: a is the transaction, c the message, d the scene.
package unnamed;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class cpg extends SendMessageRequest {
    public String a;
    public WXMediaMessage c;
    public int d;
}
