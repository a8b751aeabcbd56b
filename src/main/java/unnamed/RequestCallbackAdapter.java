/*
 * Bridges DataRequest outcomes to a loader's Callback. A result whose isOk is true goes to
 * onSuccess, while a false isOk or a request failure goes to onError. A null callback drops both.
 */
package unnamed;

final class RequestCallbackAdapter implements PageListener2 {
    final Callback<BaseResult> listener;
    final BaseNetworkLoader loader;

    RequestCallbackAdapter(BaseNetworkLoader baseNetworkLoader, Callback<?> callback) {
        loader = baseNetworkLoader;
        listener = (Callback) callback;
    }

    /**
     * Nothing to do here; the success and failure paths already notify the callback.
     */
    @Override
    public final void onComplete(DataRequest dataRequest) {
    }

    @Override
    public final void onSuccess(DataRequest dataRequest) {
        BaseResult result = (BaseResult) dataRequest.getResult();
        if (result.isOk()) {
            if (listener != null) {
                listener.onSuccess(result);
            }
        } else if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public final void onFailure(DataRequest dataRequest) {
        if (listener != null) {
            dataRequest.getResult();
            listener.onError();
        }
    }
}
