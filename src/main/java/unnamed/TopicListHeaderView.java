/*
 * Builds the topic list header as a vertical stack: the topic title, a divider image, the
 * introduction capped at seven lines, then a second divider. The content is filled only when
 * buildContent is called, and the title and introduction are read from the activity at that
 * moment.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.activity.TopicListActivity;

public final class TopicListHeaderView extends LinearLayout {
    final TopicListActivity activity;

    public TopicListHeaderView(TopicListActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        setBackgroundColor(-526345);
    }

    public final void buildContent() {
        // Clearing first lets buildContent run again without stacking duplicate children.
        removeAllViews();
        TextView textView = new TextView(getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and natural height.
        textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Padding values are in pixels, while setTextSize takes scaled sp units.
        textView.setPadding(15, 20, 0, 15);
        textView.setTextSize(20.0f);
        textView.setTextColor(-14277082);
        textView.setText(TopicListActivity.getTitle2(this.activity));
        addView(textView);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        imageView.setImageResource(2130837797);
        imageView.setPadding(10, 0, 10, 20);
        addView(imageView);
        TextView textView2 = new TextView(getContext());
        textView2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        textView2.setTextSize(13.0f);
        // Adds 2 pixels between lines and keeps the normal multiplier of 1.
        textView2.setLineSpacing(2.0f, 1.0f);
        textView2.setTextColor(-5855578);
        textView2.setMaxLines(7);
        textView2.setText(TopicListActivity.getIntroduction(this.activity));
        textView2.setPadding(20, 0, 20, 0);
        addView(textView2);
        ImageView imageView2 = new ImageView(getContext());
        imageView2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        imageView2.setImageResource(2130837797);
        imageView2.setPadding(10, 20, 10, 13);
        addView(imageView2);
    }
}
