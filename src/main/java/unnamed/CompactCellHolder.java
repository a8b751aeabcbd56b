/*
 * Caches the child views of a compact list cell when CellHolder.attach calls bindViews, and sets
 * their fonts. textOne and textTwo use the GOTHIC_0.TTF asset, and textThree uses a normal
 * sans-serif face.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;

public final class CompactCellHolder extends CellHolder {

    public TextView titleText;
    public TextView subtitleText;
    public TextView authorText;
    public ImageView playIcon;
    public TextView sourceText;
    public ImageView imageOne;
    public ImageView imageTwo;
    public TextView labelOne;
    public TextView labelTwo;
    public TextView textOne;
    public TextView textTwo;
    public TextView textThree;

    @Override
    protected final void bindViews(View view) {
        this.titleText = (TextView) view.findViewById(R.id.title);
        this.authorText = (TextView) view.findViewById(R.id.authorText);
        // playIcon is read from the share_icon id.
        this.playIcon = (ImageView) view.findViewById(R.id.share_icon);
        // The font is loaded from assets each time a holder binds. A missing asset makes
        // createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(), "GOTHIC_0.TTF");
        this.subtitleText = (TextView) view.findViewById(R.id.subTitleText);
        this.imageOne = (ImageView) view.findViewById(R.id.thumbnailImageOne);
        this.imageTwo = (ImageView) view.findViewById(R.id.thumbnailImageTwo);
        this.labelOne = (TextView) view.findViewById(R.id.labelOne);
        this.labelTwo = (TextView) view.findViewById(R.id.labelTwo);
        this.textOne = (TextView) view.findViewById(R.id.textOne);
        this.textTwo = (TextView) view.findViewById(R.id.textTwo);
        // textOne and textTwo must exist in the layout; a null lookup throws NullPointerException
        // here.
        this.textOne.setTypeface(typeface);
        this.textTwo.setTypeface(typeface);
        this.textThree = (TextView) view.findViewById(R.id.textThree);
        // textThree gets a plain sans-serif face rather than the asset font.
        this.textThree.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        this.sourceText = (TextView) view.findViewById(R.id.sourceText);
    }

}
