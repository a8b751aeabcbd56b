// Stand-in for the WeChat SDK's IWXAPI.
package unnamed;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isInstalled();

    /** The API level of the installed WeChat, 0 when there is none. */
    int getSupportApi();

    boolean sendRequest(SendMessageRequest request);
}
