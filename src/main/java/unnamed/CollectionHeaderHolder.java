package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;

/** The date header row of the collection list. */
final class CollectionHeaderHolder {
    final TextView dateView;

    CollectionHeaderHolder(View view) {
        this.dateView = (TextView) view.findViewById(R.id.collection_date);
    }
}
