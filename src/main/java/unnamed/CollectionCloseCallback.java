/*
 * Back handler that finishes the collection activity and replaces the default transition with the
 * two given animation resources.
 */
package unnamed;

import com.tortemex.news2.activity.CollectionActivity;

public final class CollectionCloseCallback implements ActivityFinisher {
    public CollectionCloseCallback(CollectionActivity activity) {
        this.activity = activity;
    }

    public final void onBack() {
        this.activity.finish();
        this.activity.overridePendingTransition(2130968583, 2130968588);
    }

    final CollectionActivity activity;
}
