/*
 * Plain holder for an app's credentials, redirect URL, target platform and login callbacks; every
 * field is public and starts null until a caller sets it.
 */
package unnamed;

/**
 * @title 授权用的设置类
 */
public final class AuthConfig
{
    public String appId = null;
    public String appSecret = null;
    public String redirectUrl = null;
    public AuthPlatform platform = null;
    /**
     * The four-argument constructor leaves this null, so a caller must assign it separately.
     */
    public LoginListener callbacks = null;
    
    public AuthConfig()
    {
        
    }
    
    /**
     * 构造函数
     * @param appid
     * @param secret
     * @param url
     * @param platform
     */
    public AuthConfig(String appid, String secret, String url, AuthPlatform platform)
    {
        this.appId = appid;
        this.appSecret = secret;
        this.redirectUrl = url;
        this.platform = platform;
    }
}
