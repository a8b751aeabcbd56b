// Stand-in for the Tencent weibo SDK's request result: whether it succeeded, and the answer text.
package unnamed;

public class AuthResponse {
    public boolean success;
    public Object data;

    public AuthResponse(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }
}
