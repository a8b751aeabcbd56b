package unnamed;

import com.tortemex.news2.plutus.core.Constants;

/**
 * Receives the answer of an ad request on the main thread: the loaded data (a PlutusBean, a list
 * of them, or a task's result) or the kind of failure.
 */
public interface AdCallback<T> {

    void onSuccess(T result);

    void onError(Constants.ERROR error);
}
