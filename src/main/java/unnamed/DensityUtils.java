package unnamed;

import android.content.Context;

/**
 * dp to pixel conversion for the pull-to-refresh header.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
