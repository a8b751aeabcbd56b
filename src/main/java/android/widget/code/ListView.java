package android.widget.code;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The detail pages' list view.
 */
public class ListView extends AbsListView {

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
