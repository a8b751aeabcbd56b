/*
 * Data bag for one share: text, main and extra image URLs, link, source, title and the auth
 * settings to use.
 */
package unnamed;

import java.util.ArrayList;

public final class ShareContent
{
    public String text;// 内容
    public String imageUrl;// 图片地址
    public String link;// 链接
    public String source;// 来源
    public String title;
    public ArrayList<String> imageUrls;// 额外图片地址列表
    public AuthConfig auth;
}
