/*
 * Builds the praise request for the content id and lr_id it holds, and parses the reply as a
 * TreadSupportResult. Code in the package sets the fields before getUrl runs.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.photo_text_live.entity.TreadSupportResult;

/**
 * 点赞请求
 */
public final class PraiseRequest extends BaseNetworkLoader<TreadSupportResult> {
    String contentId;

    String lrId;

    String type;

    int action;
    private Context context;

    public PraiseRequest(Context context) {
        this.context = context;
    }

    @Override
    protected String getUrl() {
        // lrId, type and context must be set first or getUrl throws IllegalStateException;
        // contentId and action are not checked.
        if (lrId == null || type == null || context == null) {
            throw new IllegalStateException(getClass().getName() + " is not initialized completely!");
        }
        StringBuilder sb = new StringBuilder();
        // With id 5, lr_id 7, type t and action 1, the base URL is followed by
        // praise?id=5&lr_id=7&type=t&action=1, and the result then goes through UrlBuilder.build.
        sb.append(ApiUrls.baseUrl).append("praise?")
                .append("id=").append(contentId).append("&")
                .append("lr_id=").append(lrId).append("&")
                .append("type=").append(type).append("&")
                .append("action=").append(action);

        return UrlBuilder.build(context, sb.toString());
    }

    @Override
    protected ResponseParser<TreadSupportResult> createParser() {
        return new TreadSupportResultParser((byte) 0);
    }

    @Override
    protected Class<TreadSupportResult> getResultClass() {
        return TreadSupportResult.class;
    }
}
