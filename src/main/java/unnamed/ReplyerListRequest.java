/*
 * Configures a network load of Replyer data. It supplies the URL given at construction, a
 * ReplyerParser for the response and Replyer as the result class, and BaseNetworkLoader performs
 * the request through these three hooks.
 */
package unnamed;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.Replyer;

public final class ReplyerListRequest extends BaseNetworkLoader<Replyer> {

    final SportLiveNewActivity activity;
    final String url;

    public ReplyerListRequest(SportLiveNewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected final String getUrl() {
        return this.url;
    }

    @Override
    protected final ResponseParser<Replyer> createParser() {
        return new ReplyerParser();
    }

    @Override
    protected final Class<Replyer> getResultClass() {
        return Replyer.class;
    }
}
