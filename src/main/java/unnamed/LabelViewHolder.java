/*
 * Holds a label row's text view, found once by the id text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;

public final class LabelViewHolder {
    public TextView textView;

    public LabelViewHolder(View view) {
        this.textView = (TextView) view.findViewById(R.id.text);
    }
}
