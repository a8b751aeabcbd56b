package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdDetailActivity;

final class StockHeaderClickListener implements View.OnClickListener {
    final ChannelFragment owner;

    StockHeaderClickListener(ChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final Intent adDetailIntent = new Intent(owner.getActivity(), AdDetailActivity.class);
        // The url is fixed, whichever view was clicked.
        adDetailIntent.putExtra("URL", ApiUrls.AD_DETAIL_URL);
        owner.startActivity(adDetailIntent);
        // Called right after startActivity so the slide-in animation applies to this transition.
        owner.getActivity().overridePendingTransition(R.anim.slideinright, R.anim.keepstatus);
    }
}
