/*
 * Opens a commenter's comments screen when their name is tapped, behaving like the avatar
 * listener. Its values are captured when CommentListAdapter binds the row.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

final class CommentNameClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final String guid;
    final String userName;
    final String userFace;
    final String docId;

    CommentNameClickListener(CommentListAdapter adapter, String guid, String userName, String userFace, String docId) {
        this.adapter = adapter;
        this.guid = guid;
        this.userName = userName;
        this.userFace = userFace;
        this.docId = docId;
    }

    @Override
    public void onClick(View v) {
        // An empty guid means the comment has no user page, so the tap is ignored; the adapter
        // also gives such names a different text color.
        if (!TextUtils.isEmpty(guid)) {
            ExtensionIntentLauncher.openUserComments(adapter.context, guid, null, userName, userFace, docId);
        }
    }
}
