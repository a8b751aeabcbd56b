/*
 * Wraps a view in a private FrameLayout that takes over the child's layout params and stops the
 * hierarchy's saved-state pass at the wrapper.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class ViewWrapperLayout extends FrameLayout
{
  private ViewWrapperLayout(final Context context)
  {
    super(context);
  }
  
  static ViewGroup wrap(final View child)
  {
    ViewWrapperLayout wrapper = new ViewWrapperLayout(child.getContext());
    ViewGroup.LayoutParams childParams = child.getLayoutParams();
    if (childParams != null) {
      wrapper.setLayoutParams(childParams);
    }
    // The child then fills the wrapper, because -1 is MATCH_PARENT for both width and height.
    FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(-1, -1);
    child.setLayoutParams(matchParentParams);
    wrapper.addView(child);
    return wrapper;
  }
  
  @Override
  protected final void dispatchRestoreInstanceState(final SparseArray<Parcelable> container)
  {
    // Saving and restoring stop at the wrapper itself, so the wrapped child's state is neither
    // saved nor restored through the normal hierarchy pass.
    dispatchThawSelfOnly(container);
  }
  
  @Override
  protected final void dispatchSaveInstanceState(final SparseArray<Parcelable> container)
  {
    dispatchFreezeSelfOnly(container);
  }
}
