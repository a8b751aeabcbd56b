/*
 * Click listener for the IfengTop titles; on click it only reads the top's content click listener
 * and checks it against null.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengTop;

/** The OnClickListener of center title and content title */
public final class TopClickListener implements View.OnClickListener {
    final IfengTop top;

    public TopClickListener(IfengTop top) {
        this.top = top;
    }

    @Override
    public final void onClick(View v) {
            if (IfengTop.getContentClickListener(top) != null) {
                IfengTop.getContentClickListener(top);
            }
        }
}
