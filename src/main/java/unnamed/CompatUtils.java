/*
 * Picks one CompatImpl at class load, ModernCompatImpl from JELLY_BEAN_MR1 on and LegacyCompatImpl
 * before, and forwards every compute call to it.
 */
package unnamed;

public final class CompatUtils {

    static CompatImpl impl;

    static {
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
            impl = new ModernCompatImpl();
        } else {
            impl = new LegacyCompatImpl();
        }
    }

    public static int compute(int layoutDirection, int absoluteGravity) {
        return impl.compute(layoutDirection, absoluteGravity);
    }

}
