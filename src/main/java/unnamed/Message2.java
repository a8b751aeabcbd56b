package unnamed;

/**
 * One push packet: the type byte that leads it on the wire (0 notify, 1 report, 2 feedback,
 * 3 heartbeat) and its text content.
 */
public class Message2 {

    private byte type;
    private String content;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
