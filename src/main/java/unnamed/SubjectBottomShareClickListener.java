/*
 * Click listener that forwards a click on the subject bottom as onCloseRequested to the bottom's
 * listener; when no listener is set, the click has no effect.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengSubjectBottom;

/** Forwards the click to the listener of the subject bottom */
public final class SubjectBottomShareClickListener implements View.OnClickListener {
    final IfengSubjectBottom bottom;

    public SubjectBottomShareClickListener(IfengSubjectBottom bottom) {
        this.bottom = bottom;
    }

    @Override
    public final void onClick(View v) {
            if (IfengSubjectBottom.getListenerOf(bottom) != null) {
                IfengSubjectBottom.getListenerOf(bottom).onCloseRequested();
            }
        }
}
