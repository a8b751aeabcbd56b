/*
 * Wraps a ResultCallback2 so that each outcome goes through TaskOwner.dispatchResult with a code:
 * 1 for failure, 2 for success and 3 for cancel. These are the codes CallbackHandler switches on.
 */
package unnamed;

final class UploadCallbackAdapter implements ResultCallback2 {
    final TaskOwner owner;
    final ResultCallback2 callback;

    UploadCallbackAdapter(final TaskOwner owner, final ResultCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        TaskOwner.dispatchResult(owner, 3, callback);
    }

    @Override
    public final void onSuccess() {
        TaskOwner.dispatchResult(owner, 2, callback);
    }

    @Override
    public final void onFailure() {
        TaskOwner.dispatchResult(owner, 1, callback);
    }
}
