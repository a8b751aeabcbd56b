package unnamed;

import com.tortemex.news2.widget.LoadableViewWrapper;

import java.io.Serializable;

/**
 * A channel page of the main screen that loads one piece of data into a LoadableViewWrapper.
 * When its channel is selected, refresh runs: forced on the first visit and on a tap on the
 * channel in view, otherwise left to the page to decide.
 */
public abstract class LoadableFragment<T extends Serializable> extends ChannelBaseFragment<T> {

    /** Wraps the page's content; shows loading, the content or the retry view. */
    protected LoadableViewWrapper loadableWrapper;

    /** The tag of this page's requests, by which they are cancelled. */
    public final Object requestTag = this;

    /** Set when the cache held nothing: further loads go to the network. */
    protected boolean cacheMissed;

    /** Set once the page is destroyed: results that come later are ignored. */
    protected boolean A;

    /** Reloads the page: at once when forced, else only when the cached copy calls for it. */
    public abstract void refresh(boolean forcedRefresh);

    @Override
    public void onChannelSelected(boolean isChanged) {
        refresh(isChanged);
    }

    /** Shows the loading view; subclasses then send the request. */
    public void startLoading() {
        if (loadableWrapper != null) {
            loadableWrapper.showLoading();
        }
    }

    @Override
    public LoadableView getCallback() {
        return loadableWrapper;
    }

    public LoadStateView getLoadStateView() {
        return loadableWrapper;
    }

    @Override
    public void t() {
        A = true;
        super.t();
    }
}
