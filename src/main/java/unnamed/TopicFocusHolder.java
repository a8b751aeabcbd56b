/*
 * Keeps the row root and its focus_img child cast to TopicFocusImageView; bindView must run before
 * either field is read.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.TopicFocusImageView;

public final class TopicFocusHolder implements ViewHolder {
    public View rootView;
    public TopicFocusImageView focusImage;

    @Override
    public void bindView(View view) {
        rootView = view;
        focusImage = (TopicFocusImageView) view.findViewById(R.id.focus_img);
    }
}
