/*
 * Listener for requests whose result is ignored; HeadImageUploader uses it so that head-image
 * submission needs no reply handling.
 */
package unnamed;

final class EmptyUploadCallback implements PageListener2<String> {
	@Override
	public final void onSuccess(DataRequest<?, ?, String> data) {

	}
	@Override
	public final void onFailure(DataRequest<?, ?, String> data) {

	}
	@Override
	public final void onComplete(DataRequest<?, ?, String> data) {

	}
}
