/*
 * Click listener for one item of the subject bottom layout; it passes its fixed index to the
 * bottom's listener, and the click is ignored when none is set.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengSubjectBottom;

/** Listens to item click */
public final class SubjectBottomItemClickListener implements View.OnClickListener {
    final IfengSubjectBottom bottom;
    /**
     * Index passed to onItemSelected, fixed at construction.
     */
    final int i;

    public SubjectBottomItemClickListener(IfengSubjectBottom bottom, final int i) {
        this.bottom = bottom;
        this.i = i;
    }

    @Override
    public final void onClick(View v) {
            if (IfengSubjectBottom.getListenerOf(bottom) != null) {
                IfengSubjectBottom.getListenerOf(bottom).onItemSelected(i);
            }
        }
}
