/*
 * Holder that binds only the guest_intro_title text view found under the given root.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import com.tortemex.news2.R;

public final class TitleViewHolder implements ViewHolder {
    public TextView textView;

    @Override
    public final void bindView(final View rootView) {
        textView = (TextView) rootView.findViewById(R.id.guest_intro_title);
    }
}
