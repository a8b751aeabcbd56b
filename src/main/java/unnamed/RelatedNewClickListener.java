/*
 * Opens a related article in a detail screen. The item's id and Channel.NULL go into the intent
 * under fixed extra keys, and the action is set to the sport-live action. A global flag picks the
 * activity class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.sport_live_new.entity.RelativeNew;

final class RelatedNewClickListener implements View.OnClickListener {

    final SportLiveAdapter holder;
    final RelativeNew relatedNew;

    RelatedNewClickListener(final SportLiveAdapter holder, final RelativeNew relatedNew) {
        this.holder = holder;
        this.relatedNew = relatedNew;
    }

    @Override
    public final void onClick(View arg0) {
        Channel name = Channel.NULL;
        String id = relatedNew.getId();
        // The adapter's context is cast to Activity to start the screen and set the transition.
        // The adapter must therefore hold an Activity context, or the cast throws.
        Context context = this.holder.context;
        // ApiUrls.useDetailCopy picks DetailCopyActivity over DetailActivity. Both receive the
        // same extras and action.
        Intent intent = new Intent(context, ApiUrls.useDetailCopy ? DetailCopyActivity.class
                : DetailActivity.class);
        intent.putExtra("extra.com.ifeng.news2.id", id);
        intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) name);
        intent.setAction("ifeng.news.action.sport_live");
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_anim,
                R.anim.activity_out_anim);
    }
}
