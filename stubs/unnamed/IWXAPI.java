// Stand-in for the WeChat SDK's IWXAPI (also reached through its shrunk names a(), b(), a(cpg)).
package unnamed;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isInstalled();

    /** The API level of the installed WeChat, 0 when there is none. */
    int getSupportApi();

    boolean sendRequest(SendMessageRequest request);

    /** Shrunk name of isInstalled(). */
    boolean a();

    /** Shrunk name of getSupportApi(). */
    int b();

    /** Shrunk name of sendRequest(..). */
    boolean a(cpg request);
}
