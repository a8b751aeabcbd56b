package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.widget.AutoResizeTextView;

/**
 * The views of one video card row, kept in the row's tag by ImageCardAdapter.
 */
public final class VideoItemHolder {

    public TextView column;

    public AutoResizeTextView title;

    public View marker;

    public TextView label;

    public ImageView thumbnail;

    public TextView duration;
}
