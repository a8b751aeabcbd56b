package unnamed;

/**
 * Subclasses must handle success and error. onCancel does nothing unless overridden.
 */
public abstract class ResponseCallback<Result> {

    /**
     * The handler of success result
     */
    public abstract void onSuccess(final DataRequest<?, ?, Result> task);

    /**
     * The handler of error result
     */
    public abstract void onError(final DataRequest<?, ?, Result> task);

    /**
     * The handler of cancellation
     */
    public void onCancel() {

    }

}
