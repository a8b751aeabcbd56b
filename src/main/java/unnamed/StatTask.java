package unnamed;

/**
 * Plain holder pairing device parameters with the request task that uses them.
 */
public final class StatTask
{
    /**
     * 发送页面采集信息的Sdk系统参数
     */
    public DeviceInfo2 params;
    /**
     * 执行请求的task
     */
    public StatRequestTask request;
}
