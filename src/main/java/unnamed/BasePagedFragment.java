/*
 * Base fragment that moves a LoadableView between its loading, content and error states in
 * response to data-request callbacks. loadData shows the loading state. onSuccess clears the retry
 * flag and shows content. onFailure shows the error state only when the request is its first load.
 * onRetry sets retrying and calls loadData again. Subclasses supply the view through getCallback,
 * which may return null and is checked each time, and the data class through getDataClass.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.jaltavia.loader.Priority;

import java.io.Serializable;

public abstract class BasePagedFragment<T extends Serializable> extends BaseFragment implements PageListener2<T>, RetryListener {

    /**
     * Priority of the requests.
     */
    public Priority priority = Priority.NORMAL;

    /**
     * Set by onRetry and cleared by the next onSuccess.
     */
    public boolean retrying = false;

    /**
     * Returns the loadable view for loading data
     * 
     * @return the loadable view
     */
    public abstract LoadableView getCallback();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The handler of success result
     */
    @Override
    public void onSuccess(final DataRequest<?, ?, T> task) {
        retrying = false;
        final LoadableView callback = getCallback();
        if (callback != null) {
            callback.showContent();
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, T> request) {
        // A failure on any later load leaves the view in its current state.
        if (request.isFirstLoad()) {
            final LoadableView callback = getCallback();
            if (callback != null)
                callback.showError();
        }
    }

    @Override
    public void onComplete(DataRequest<?, ?, T> task) {

    }

    /**
     * Loads data
     */
    public void loadData() {
        final LoadableView callback = getCallback();
        if (callback != null)
            callback.showLoading();
    }

    @Override
    public void onRetry(View view) {
        retrying = true; // set flag
        loadData();
    }

    public abstract Class<T> getDataClass();

    @Override
    public final void onDetach() {
        super.onDetach();
    }
}
