/*
 * Holds the child views of one game detail row, filled once by GameDetailAdapter.getView and kept
 * in the row's tag; only the visibility of the two divider TextViews is switched.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

final class GameDetailViewHolder {
	final GameDetailAdapter owner;
	public TextView topDivider;
	public TextView bottomDivider;
	public ImageView icon;
	public TextView name;
	public TextView size;
	public RatingBar rating;
	public TextView summary;
	public ProgressBar progress;
	public Button downloadButton;
	public ListView giftListView;

	GameDetailViewHolder(GameDetailAdapter owner) {
		this.owner = owner;
	}
}
