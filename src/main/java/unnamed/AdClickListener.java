/*
 * Opens the ad detail screen when the ad row of the comment list is tapped. It reads the context
 * and ad material from the adapter at click time, so a later setAdMaterial call is picked up
 * without a new listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdDetailActivity;

final class AdClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;

    AdClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context != null && adapter.adMaterial != null) {
            Intent intent = new Intent(adapter.context, AdDetailActivity.class);
            // The ad action's URL travels under the "URL" extra. The transition override after
            // startActivity casts the context, so the context must be an Activity.
            intent.putExtra("URL", adapter.adMaterial.getAdAction().getUrl());
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(R.anim.hold, R.anim.slide_left_out);
        }
    }
}
