/*
 * Handles back on the recommendation screen by finishing it, then overriding the exit transition
 * with two fixed animation resources.
 */
package unnamed;

import com.tortemex.news2.activity.SplendidRecommendActivity;

public final class SplendidCloseListener implements ActivityFinisher {

	final SplendidRecommendActivity activity;

	public SplendidCloseListener(SplendidRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBack() {
		activity.finish();
		activity.overridePendingTransition(2130968583,
				2130968588);
	}
}
