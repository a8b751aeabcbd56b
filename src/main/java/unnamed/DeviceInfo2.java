/*
 * Holds device and app descriptors as public mutable strings with fixed default values; callers
 * read or overwrite the fields directly, with no validation.
 */
package unnamed;

public final class DeviceInfo2 {
	/**
	 * 唯一设备标识 
	 * 实际应用为手机的IMEI
	 */
    public String imei = "863580011313134";
    /**
     * 版本号
     */
    public String appVersion = "1.0.0";
    /**
     * 软件名称
     */
    public String appName = "ifengnews";
    /**
     * 手机操作系统版本
     */
    public String osVersion = "android_10";
    /**
     * 手机系统
     */
    public String platform = "android";
    
    /**
     * 屏幕尺寸
     */
    public String screenSize="320x480";
}
