/*
 * Opens SubscriptionDetailActivity for the subscription attached to the current document's body,
 * copying its category id, name and description into the intent. The category id is sent both as
 * "id" and as the page source attribute, and the category name as both "bannerName" and "name".
 * "push" is the string "true" while "DETAIL_PAGE" is the boolean true, and the activity's page
 * reference is added as well.
 */
package unnamed;

import android.content.Intent;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.activity.SubscriptionDetailActivity;
import com.tortemex.news2.bean.DocBody;

/**
 * 订阅内容点击联动
 */
public final class OpenSubscriptionRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    /**
     * 订阅内容点击联动
     */
    public OpenSubscriptionRunnable(final DetailActivity.JsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        DocBody.Subscribe subscribe = DetailActivity.getDocument(jsInterface.activity).getBody().getSubscribe();
        Intent subscriptionIntent = new Intent(jsInterface.activity, SubscriptionDetailActivity.class);
        subscriptionIntent.putExtra("id", subscribe.getCateid());
        subscriptionIntent.putExtra("bannerName", subscribe.getCatename());
        subscriptionIntent.putExtra("name", subscribe.getCatename());
        subscriptionIntent.putExtra("push", "true");
        subscriptionIntent.putExtra("desc", subscribe.getDescription());
        subscriptionIntent.putExtra("ifeng.page.attribute.ref", DetailActivity.getPageRef(jsInterface.activity));
        subscriptionIntent.putExtra("ifeng.page.attribute.src", subscribe.getCateid());
        subscriptionIntent.putExtra("DETAIL_PAGE", true);
        jsInterface.activity.startActivity(subscriptionIntent);
    }
}
