/*
 * Receives the result of an image load for an ad and reports it to the detail page's web view
 * through a JavaScript callback. On success the loaded string becomes the material's image path,
 * and the ad action's type and url are copied onto the material when an action exists. The
 * material is then serialized with Gson and passed to athene.complete with status 1 under the
 * given callback name. On failure the activity's JS failure callback runs instead.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

import com.google.gson.Gson;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.widget.IfengWebView;

public final class AdImageCallback implements PageListener2<String>
{
  final DetailCopyActivity activity;
  final Gson jsonHelper;
  final AdMaterial material;
  final String callbackName;

  public AdImageCallback(DetailCopyActivity activity, AdMaterial adMaterial, String callbackName, Gson jsonHelper)
  {
    this.activity = activity;
    this.material = adMaterial;
    this.callbackName = callbackName;
    this.jsonHelper = jsonHelper;
  }

  @Override
  public final void onComplete(DataRequest<?, ?, String> request)
  {
  }

  @Override
  public final void onFailure(DataRequest<?, ?, String> request)
  {
	DetailCopyActivity.failJsCallback(this.activity, this.callbackName);
  }

  @Override
  public final void onSuccess(DataRequest<?, ?, String> request)
  {
    this.material.setImgPath(request.getResult());
    // Type and url are copied only when an action exists, so a material without one keeps its own
    // values.
    if (this.material.getAdAction() != null)
    {
      this.material.setType(this.material.getAdAction().getType());
      this.material.setUrl(this.material.getAdAction().getUrl());
    }
    IfengWebView webView = DetailCopyActivity.getWebView(this.activity);
    // No page call is made when the activity has no web view.
    if (webView != null)
      webView.loadUrl("javascript:athene.complete('" + jsString(this.callbackName) + "',1,'" + jsString(this.jsonHelper.toJson(this.material)) + "')");
  }

  private static String jsString(String value)
  {
    if (value == null)
      return null;
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
      case '\\': sb.append("\\\\"); break;
      case '\'': sb.append("\\'"); break;
      case '"': sb.append("\\\""); break;
      case '%': sb.append("\\x25"); break;
      default:
        if (c < 0x20 || c == 0x2028 || c == 0x2029)
          sb.append(String.format("\\u%04x", (int) c));
        else
          sb.append(c);
      }
    }
    return sb.toString();
  }
}
