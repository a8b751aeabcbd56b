/*
 * Opens a commenter's comments screen when their avatar is tapped. CommentListAdapter creates one
 * of these per bound row, capturing the guid, display name, face link and document id at bind
 * time.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

final class CommentContentClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final String guid;
    final String userName;
    final String userFace;
    final String docId;

    CommentContentClickListener(CommentListAdapter adapter, String guid, String userName, String userFace, String docId) {
        this.adapter = adapter;
        this.guid = guid;
        this.userName = userName;
        this.userFace = userFace;
        this.docId = docId;
    }

    @Override
    public void onClick(View v) {
        // Comments without a guid have no user page, so taps on them do nothing.
        if (!TextUtils.isEmpty(guid)) {
            ExtensionIntentLauncher.openUserComments(adapter.context, guid, null, userName, userFace, docId);
        }
    }
}
