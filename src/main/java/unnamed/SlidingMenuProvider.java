/*
 * Supplies what the sliding menu needs from the master activity. The root view is the content, the
 * float container is the floating view, the shadow drawable comes from resources, and scroll
 * callbacks go to a MenuSelectionListener bound to this provider.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class SlidingMenuProvider implements SlidingViewProvider {

   final NewsMasterFragmentActivity activity;

   public SlidingMenuProvider(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final View getContentView() {
      return this.activity.rootView;
   }

   @Override
   public final View getFloatView() {
      return NewsMasterFragmentActivity.getFloatContainer(this.activity);
   }

   @Override
   public final Drawable getShadowDrawable() {
      return this.activity.getResources()
                          .getDrawable(2130838229);
   }

   @Override
   public final OnScrolledListener getOnScrolledListener() {
      // Each call returns a new listener, and that listener reaches the activity through this
      // provider's field.
      return new MenuSelectionListener(this);
   }
}
