/*
 * Opens the subscription detail screen for the current document's category. It passes the category
 * id, the category name (as both bannerName and name) and the description. It also passes the
 * referring page ref, the category id as the source attribute, push as the string "true" and a
 * DETAIL_PAGE flag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.activity.SubscriptionDetailActivity;
import com.tortemex.news2.bean.DocBody;

/**
 * 点击聚合来源
 */
public final class DetailSubscriptionClickListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailSubscriptionClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reads the document and its subscription straight from the activity, so both must already
        // be loaded when the click arrives.
        DocBody.Subscribe subscribe = DetailActivity.getDocUnit(this.activity).getBody().getSubscribe();
        Intent subscriptionDetailIntent = new Intent(this.activity, SubscriptionDetailActivity.class);
        subscriptionDetailIntent.putExtra("id", subscribe.getCateid());
        subscriptionDetailIntent.putExtra("bannerName", subscribe.getCatename());
        subscriptionDetailIntent.putExtra("name", subscribe.getCatename());
        subscriptionDetailIntent.putExtra("push", "true");
        subscriptionDetailIntent.putExtra("desc", subscribe.getDescription());
        subscriptionDetailIntent.putExtra("ifeng.page.attribute.ref", DetailActivity.getRefPage(this.activity));
        subscriptionDetailIntent.putExtra("ifeng.page.attribute.src", subscribe.getCateid());
        subscriptionDetailIntent.putExtra("DETAIL_PAGE", true);
        this.activity.startActivity(subscriptionDetailIntent);
    }
}
