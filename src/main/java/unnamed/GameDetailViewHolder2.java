/*
 * Caches the child views of one game grid cell so that GamePopularizeAdapter.getView finds them
 * only once per inflated view and then reuses this holder from the view's tag.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GameDetailViewHolder2 {
    final GamePopularizeAdapter adapter;
    public RelativeLayout layout;
    public ImageView iconView;
    public TextView nameView;
    public TextView sizeView;
    public TextView categoryView;
    public ProgressBar progressBar;
    public Button downloadButton;

    GameDetailViewHolder2(GamePopularizeAdapter adapter) {
        this.adapter = adapter;
    }
}
