/*
 * Restores a tapped topic or news row to its normal look. TopicClickListener posts run() after
 * opening a link, and run() reads its colors through that listener's context.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import com.tortemex.news2.R;

final class ColorResetTask2 implements Runnable {
    final TopicClickListener clickListener;
    final View itemView;
    ColorResetTask2(TopicClickListener topicClickListener,View view){
        this.clickListener = topicClickListener;
        this.itemView = view;
    }

    @Override
    public void run() {
        // Each step has its own try block because a row layout may lack some of these views. A
        // missing view or failed cast then skips only that step, and the later steps still run.
        try {
            ((TextView)itemView.findViewById(R.id.topic_item_context_version1_title)).setTextColor(clickListener.context.getResources().getColor(R.color.topic_title_text_color));
        } catch (Exception e1) {
        }
        try {
            // INVISIBLE rather than GONE keeps the view's space, so the row layout does not shift.
            itemView.findViewById(R.id.topic_item_context_version1_title_new).setVisibility(View.INVISIBLE);
        } catch (Exception e1) {
        }
        try {
            TextView tooNews = ((TextView)itemView.findViewById(R.id.layout_item_right_title));
            tooNews.setTextColor(clickListener.context.getResources().getColor(R.color.news_item_title_text_color));
        } catch (Exception e1) {
        }
        try {
            TextView summary = ((TextView)itemView.findViewById(R.id.flash_item_summary));
            summary.setTextColor(clickListener.context.getResources().getColor(R.color.news_item_title_text_color));
        } catch (Exception e1) {
        }
    }
}
