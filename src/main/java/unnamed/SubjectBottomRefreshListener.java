/*
 * Click listener that forwards a click on the subject bottom as onSortRequested to the bottom's
 * listener; when no listener is set, nothing happens.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengSubjectBottom;

/** Forwards the click to the listener of the subject bottom */
public final class SubjectBottomRefreshListener implements View.OnClickListener {
    final IfengSubjectBottom bottom;

    public SubjectBottomRefreshListener(IfengSubjectBottom bottom) {
        this.bottom = bottom;
    }

    @Override
    public final void onClick(View v) {
            if (IfengSubjectBottom.getListenerOf(bottom) != null) {
                IfengSubjectBottom.getListenerOf(bottom).onSortRequested();
            }
        }
}
