// Stand-in for the Sina and Tencent weibo SDKs' status update: no weibo server is reached; each post made with a token is kept here and counted as sent.
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A post is one status: the platform ("sina", "tenqt", "tenqz"), the text and the picture URL
 * (null for none). Without a token the post is refused, as the service would.
 */
public final class WeiboApi {
    public static final class Post {
        public final String platform;
        public final String status;
        public final String imageUrl;

        Post(String platform, String status, String imageUrl) {
            this.platform = platform;
            this.status = status;
            this.imageUrl = imageUrl;
        }
    }

    /** What was posted, oldest first. */
    public static final List<Post> posted = new ArrayList<Post>();

    private WeiboApi() {
    }

    public static synchronized boolean update(String platform, String token, String status, String imageUrl) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        posted.add(new Post(platform, status, imageUrl));
        return true;
    }
}
