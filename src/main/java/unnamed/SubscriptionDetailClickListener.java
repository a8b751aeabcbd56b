/*
 * Click handler that opens the subscription detail screen for the loaded document's channel. It
 * passes the channel id, the channel name (as both banner name and name), its description, the
 * page reference, and flags marking the source as a detail page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.activity.SubscriptionDetailActivity;
import com.tortemex.news2.bean.DocBody;

public final class SubscriptionDetailClickListener implements View.OnClickListener
{
	final DetailCopyActivity activity;

	public SubscriptionDetailClickListener(DetailCopyActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public final void onClick(View paramView)
	{

		// This requires a loaded document with a subscribe entry. The channel id is sent both as
		// id and as the page source attribute.
		DocBody.Subscribe scribe = DetailCopyActivity.getDocUnit(this.activity).getBody().getSubscribe();

		Intent intent = new Intent(activity, SubscriptionDetailActivity.class);

		intent.putExtra("id", scribe.getCateid());
		intent.putExtra("bannerName", scribe.getCatename());
		intent.putExtra("name", scribe.getCatename());
		intent.putExtra("push", "true");
		intent.putExtra("desc", scribe.getDescription());
		intent.putExtra("ifeng.page.attribute.ref", DetailCopyActivity.getPageRef(activity));
		intent.putExtra("ifeng.page.attribute.src", scribe.getCateid());
		intent.putExtra("DETAIL_PAGE", true);
		activity.startActivity(intent);
	}
}
