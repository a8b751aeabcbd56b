/*
 * Opens CarActivity for a clicked car entry, with a URL extra supplied by the owning fragment, and
 * replaces the default transition with a slide-in-from-right animation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.CarActivity;

final class CarClickListener implements View.OnClickListener {
    final ChannelFragment owner;

    CarClickListener(ChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final int id = view.getId();
        Intent carIntent = new Intent(owner.getActivity(), CarActivity.class);
        // The clicked view's id selects the url through getCarWebUrl.
        carIntent.putExtra("URL", owner.getCarWebUrl(id));
        owner.startActivity(carIntent);
        // This call comes right after startActivity so that the animation applies to the activity
        // just started.
        owner.getActivity().overridePendingTransition(R.anim.slideinright, R.anim.keepstatus);
    }
}
