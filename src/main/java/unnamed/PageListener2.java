package unnamed;

/**
 * Receives the outcome of a DataRequest through onSuccess or onFailure, plus onComplete.
 */
public interface PageListener2<Result> {

    /**
     * Delivers a successed response.
     * 
     * @param task
     *        The raw response
     */
    void onSuccess(DataRequest<?, ?, Result> task);

    /**
     * Delivers the error response if applicable.
     * 
     * @param task
     *        The raw error response
     */
    void onFailure(DataRequest<?, ?, Result> task);

    /**
     * Callback method being called when gets and parses the data.
     */
    void onComplete(DataRequest<?, ?, Result> task);
}
