// Stand-in for the Tencent weibo SDK's request callback: told the result of a token request.
package unnamed;

public interface AuthCallback {
    void onResult(Object result);
}
