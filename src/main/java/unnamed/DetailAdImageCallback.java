/*
 * Completes an ad image request made for the page. A successful request stores its string result
 * as the ad material's image path and copies the ad action's type and URL onto the material. The
 * material is then serialized with the supplied Gson and passed, with the caller's callback id, to
 * the page's athene.complete JavaScript function. A failed request instead hands the callback id
 * to DetailActivity.notifyWebCallback, and onComplete does nothing.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.widget.IfengWebView;

/**
 * 详情广告加载回调
 */
public final class DetailAdImageCallback implements PageListener2<String> {
    final DetailActivity activity;
    final AdMaterial adMaterial;
    /**
     * Id supplied with the request; it is echoed as the first argument of athene.complete so the
     * page script can match the reply to its call.
     */
    final String callbackId;
    final Gson serializer;

    public DetailAdImageCallback(DetailActivity activity, AdMaterial adMaterial, String callbackId, Gson serializer) {
        super();
        this.activity = activity;
        this.adMaterial = adMaterial;
        this.callbackId = callbackId;
        this.serializer = serializer;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> dataRequest) {
        // The request's string result becomes the image path that the page receives inside the
        // serialized material.
        this.adMaterial.setImgPath(dataRequest.getResult());
        // Without an ad action, the material keeps whatever type and URL it already had.
        if (this.adMaterial.getAdAction() != null) {
            this.adMaterial.setType(this.adMaterial.getAdAction().getType());
            this.adMaterial.setUrl(this.adMaterial.getAdAction().getUrl());
        }
        IfengWebView webView = DetailActivity.getWebView(this.activity);
        // With no web view there is no script call, and the updated material stays only on this
        // object.
        if (webView != null) {
            webView.loadUrl("javascript:athene.complete('" + escapeJsString(this.callbackId) + "',1,'" + escapeJsString(this.serializer.toJson(this.adMaterial)) + "')");
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == (char) 0x2028 || c == (char) 0x2029) {
                        String hex = Integer.toHexString(c);
                        sb.append("\\u");
                        for (int p = hex.length(); p < 4; p++) {
                            sb.append('0');
                        }
                        sb.append(hex);
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void onFailure(DataRequest<?, ?, String> dataRequest) {
        // Failure passes only the callback id, so the page receives no material.
        DetailActivity.notifyWebCallback(this.activity, this.callbackId);
    }

    @Override
    public final void onComplete(DataRequest<?, ?, String> dataRequest) {
    }
}
