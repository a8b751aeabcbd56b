/*
 * Click handler that empties the nickname EditText held in the shared NickNameViews holder.
 * Nothing else changes.
 */
package unnamed;

import android.view.View;

public final class ClearTextListener implements View.OnClickListener {
    final NickNameViews views;

    public ClearTextListener(NickNameViews nickNameViews) {
        views = nickNameViews;
    }

    @Override
    public final void onClick(View view) {
        views.nickNameInput.setText("");
    }
}
