/*
 * Caches the comment, play, more, tag and extra layouts, the bottom bar, four images and three
 * text views of one list cell. The lookup happens once, when CellHolder.attach calls bindViews.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;

public final class RichCellHolder extends CellHolder {

    public View commentLayout;
    public View playLayout;
    public View moreLayout;
    public ImageView leftImage;
    public ImageView middleImage;
    public ImageView rightImage;
    public ImageView fourthImage;
    public View bottomBar;
    public View tagLayout;
    public View extraLayout;
    public TextView sourceText;
    public TextView timeText;
    public TextView headlineText;

    @Override
    protected final void bindViews(View view) {
        // A null root leaves every field null. An id missing from the layout leaves only that
        // field null, since findViewById returns null for it.
        if (view != null) {
            this.commentLayout = view.findViewById(R.id.commentLayout);
            this.playLayout = view.findViewById(R.id.playLayout);
            this.moreLayout = view.findViewById(R.id.moreLayout);
            // The four images are looked up by their own ids, in an order that has no effect on
            // the result.
            this.leftImage = (ImageView) view.findViewById(R.id.leftImage);
            this.rightImage = (ImageView) view.findViewById(R.id.rightImage);
            this.middleImage = (ImageView) view.findViewById(R.id.middleImage);
            this.fourthImage = (ImageView) view.findViewById(R.id.fourthImage);
            this.bottomBar = view.findViewById(R.id.bottomBar);
            this.tagLayout = view.findViewById(R.id.tagLayout);
            this.extraLayout = view.findViewById(R.id.extraLayout);
            this.headlineText = (TextView) view.findViewById(R.id.headlineText);
            // sourceText is read from the source id and timeText from the time id.
            this.sourceText = (TextView) view.findViewById(R.id.source);
            this.timeText = (TextView) view.findViewById(R.id.time);
        }
    }
}
