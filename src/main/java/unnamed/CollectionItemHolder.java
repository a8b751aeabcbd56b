package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;

/** A collected item's row: thumbnail, type icon (slides, video), topic tag and title. */
final class CollectionItemHolder {
    final ImageView thumbnailView;
    final ImageView typeIconView;
    final View topicTagView;
    final TextView titleView;

    CollectionItemHolder(View view) {
        this.thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
        this.typeIconView = (ImageView) view.findViewById(R.id.collection_type_icon);
        this.topicTagView = view.findViewById(R.id.collection_topic_tag);
        this.titleView = (TextView) view.findViewById(R.id.title);
    }
}
