package com.tortemex.news2.advertise;

/**
 * Javascript接口的抽象接口
 * 
 */
public abstract class BaseWebActivity$BaseAbstractJsInterface {
	
	/** ACTIVITY对象 */
	final BaseWebActivity    activity;
	
	/**
     * 传入Activity的构造方法
     * 
     * @param activity Activity对象
     */
    public BaseWebActivity$BaseAbstractJsInterface(BaseWebActivity activity) {
        // The activity is held for as long as this interface object lives.
        this.activity = activity;
    }
    
    /**
     * Every callback here has an empty body by default. A subclass overrides only the ones its
     * page calls, and the rest do nothing.
     */
    public void loadSucceed() {
    }
    
    public void dispatch(final String ad_id,
            final String ad_type, final String name_en, final String session_id,
            final String guide_url) {
    }
    
    public void showNotify(final String name, final String image,
            final String json_trackings, final String client_tracking_url,
            final String message_image, final String message, final boolean is_dmp) {
    }
	
    public void shareLivePage(final String listPic, final String shareUrl,
            final String ssid, final String title, final String content,
            final String playUrl) {
	}
    
    public void shareLivePageDelay(final String listPic, final String shareUrl,
            final String ssid, final String title, final String content) {
    }
    
    public void getAllSubscription(final String arg) {
    }
    
    public void openPhotoPannel(String arg) {
    }
    
    public void postJPG(final String channelid, final String channelname,
            final String node, final String lat, final String lon,
            final String url) {
    }
    
    public void redirect2Comments(final String articleid, final String serviceid,
            final String token, final String title, final String staticid) {
    }
    
    public void back2Application() {
    }
}
