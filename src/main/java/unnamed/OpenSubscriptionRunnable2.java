/*
 * Opens the subscription detail screen for the subscription in the activity's document body. Its
 * category id, name and description and the activity's page reference are passed as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

import com.tortemex.news2.activity.SubscriptionDetailActivity;
import com.tortemex.news2.bean.DocBody.Subscribe;

/*
 * 打开订阅详情页面
 * 
 */
public final class OpenSubscriptionRunnable2 implements Runnable
{
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;


    public OpenSubscriptionRunnable2(JsInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }

    public final void run()
    {
        Subscribe subscribe = DetailCopyActivity.getDocUnit(jsInterface.activity).getBody().getSubscribe();
        Intent intent = new Intent(jsInterface.activity, SubscriptionDetailActivity.class);
        // The category id is sent twice, as "id" and as the page source attribute. The category
        // name is also sent twice, as "bannerName" and "name".
        intent.putExtra("id", subscribe.getCateid());
        intent.putExtra("bannerName", subscribe.getCatename());
        intent.putExtra("name", subscribe.getCatename());
        // "push" holds the string "true" while "DETAIL_PAGE" holds the boolean true, so a receiver
        // must read them with getStringExtra and getBooleanExtra respectively.
        intent.putExtra("push", "true");
        intent.putExtra("desc", subscribe.getDescription());
        intent.putExtra("ifeng.page.attribute.ref", DetailCopyActivity.getPageRef(jsInterface.activity));
        intent.putExtra("ifeng.page.attribute.src", subscribe.getCateid());
        intent.putExtra("DETAIL_PAGE", true);
        jsInterface.activity.startActivity(intent);
    }
}
