package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jaltavia.loader.Request;

/**
 * Request for an image: the body is decoded into a Bitmap, and the raw bytes go to the disk cache.
 */
public final class CacheableRequest<Result> extends Request<Result> {

    public CacheableRequest(DataRequest<?, ?, Result> task, ResponseCallback<Result> listener) {
        super(task, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final NetworkResult<Result> parseResponse(NetworkResponse response) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
        if (bitmap == null) {
            task.setErrorCode(258);
            return null;
        }
        return new NetworkResult<Result>((Result) bitmap, response.data);
    }
}
