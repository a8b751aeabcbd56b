/*
 * Public mutable holder shared by the nickname listeners. It carries the screen's views, the
 * user's token, guid, current name, id and thumbnails, and the callback told about update
 * progress. Nothing checks these fields on assignment.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class NickNameViews {
    public Context context;
    public ImageView avatarView;
    public EditText nickNameInput;
    public TextView tipView;
    public ImageView clearButton;
    public TextView submitButton;

    public String userToken;
    public String guid;
    public String nickName;
    public String userId;
    public String thumbnails;

    /**
     * The submit and update paths call it without a null check, so it must be set before a click.
     */
    public NickNameViewCallback viewCallback = null;

    public NickNameViews() {
    }

    public NickNameViews(Context context) {
        this.context = context;
    }
}
