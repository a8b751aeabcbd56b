/*
 * Handler base that holds its owner weakly, so pending messages do not keep the owner alive;
 * subclasses must check ref.get() for null.
 */
package unnamed;

import android.os.Handler;

import java.lang.ref.WeakReference;

/*
 * 弱引用handler
 */
abstract public class WeakHandler<T> extends Handler {
    WeakReference<T> ref;

    public WeakHandler(T owner) {
        ref = new WeakReference<T>(owner);
    }

}
