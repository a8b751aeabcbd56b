package unnamed;

import android.content.Context;
import android.view.View;

import com.jaltavia.loader.Priority;

import java.util.HashMap;
import java.util.Map;

/**
 * One piece of data to load: its key (mostly a URL), its target (a PageListener2, an ImageView or
 * nothing), the result class, the parser and the load flag. The flag says where the data may come
 * from: 256 the disk cache only, 257 the network only, 258 the disk cache first and then the
 * network, 259 the network first and then the disk cache. After a load the status tells where the
 * result came from: 512 the disk cache, 513 the network.
 */
public class DataRequest<Param, Target, Result> {

    public static final int FLAG_CACHE_ONLY = 256;
    public static final int FLAG_NETWORK_ONLY = 257;
    public static final int FLAG_CACHE_FIRST = 258;
    public static final int FLAG_NETWORK_FIRST = 259;

    public static final int STATUS_FROM_CACHE = 512;
    public static final int STATUS_FROM_NETWORK = 513;

    /** Load policy for uploads: network only, never cached. */
    public static final int UPLOAD_POLICY = FLAG_NETWORK_ONLY;

    public static final int DEFAULT_OPTION = 0;

    /** Priority of the requests of the page the user is looking at. */
    public static final Priority FOREGROUND_PRIORITY = Priority.HIGH;

    private Param param;
    private final Target target;
    private final Class<?> resultClass;
    private final ResponseParser<?> parser;
    private boolean cacheable;
    private int flag;
    private boolean retry;
    private Object extra;
    private Result result;
    private int status;
    private int errorCode;
    private int option = DEFAULT_OPTION;
    private Object tag;
    private boolean post;
    private Map<String, String> params;
    private Map<String, String> requestHeaders;
    public Priority priority = Priority.NORMAL;

    public DataRequest(Param param, Target target, Class<?> resultClass,
            ResponseParser<?> parser, boolean cacheable, int flag, boolean retry) {
        this.param = param;
        this.target = target;
        this.resultClass = resultClass;
        this.parser = parser;
        this.cacheable = cacheable;
        this.flag = flag;
        this.retry = retry;
    }

    public DataRequest(Param param, Target target, Class<?> resultClass,
            ResponseParser<?> parser, boolean cacheable, int flag) {
        this(param, target, resultClass, parser, cacheable, flag, true);
    }

    public DataRequest(Param param, Target target, Class<?> resultClass,
            ResponseParser<?> parser, int flag, boolean retry) {
        this(param, target, resultClass, parser, true, flag, retry);
    }

    public DataRequest(Param param, Target target, Class<?> resultClass,
            ResponseParser<?> parser, int flag) {
        this(param, target, resultClass, parser, true, flag, true);
    }

    /** A raw load (file path for String.class, image for Bitmap.class) without parser. */
    public DataRequest(Param param, Target target, Class<?> resultClass, int flag) {
        this(param, target, resultClass, null, true, flag, true);
    }

    /**
     * An image load into the target view, disk cache first. The extra (a Context, a callback or a
     * tag) goes to the displayer with a freshly downloaded image.
     */
    public DataRequest(Param param, Target target, Class<?> resultClass, Object extra) {
        this(param, target, resultClass, null, true, FLAG_CACHE_FIRST, true);
        this.extra = extra;
    }

    /** A copy of another request's settings, without its result. */
    public DataRequest(DataRequest<Param, Target, Result> other) {
        this(other.param, other.target, other.resultClass, other.parser, other.cacheable,
                other.flag, other.retry);
        this.extra = other.extra;
        this.option = other.option;
        this.tag = other.tag;
        this.post = other.post;
        this.priority = other.priority;
        if (other.params != null) {
            this.params = new HashMap<String, String>(other.params);
        }
        if (other.requestHeaders != null) {
            this.requestHeaders = new HashMap<String, String>(other.requestHeaders);
        }
    }

    public final Param getParam() {
        return param;
    }

    public final void setParam(Param param) {
        this.param = param;
    }

    public final Param getKey() {
        return param;
    }

    public final Param getUrl() {
        return param;
    }

    /** Drops what the disk cache keeps for this request's address, so the next load fetches it. */
    public final void deleteCache() {
        if (param != null) {
            HttpManager.getRunning().getDiskCache().deleteFile(param.toString());
        }
    }

    public final Target getTarget() {
        return target;
    }

    public final Target getListener() {
        return target;
    }

    /** The target when it is a view, else null. */
    public final View getView() {
        return target instanceof View ? (View) target : null;
    }

    public final Class<?> getResultClass() {
        return resultClass;
    }

    public final ResponseParser<?> getParser() {
        return parser;
    }

    public final Object getExtra() {
        return extra;
    }

    public final Context getContext() {
        return extra instanceof Context ? (Context) extra : null;
    }

    public final DataRequest<Param, Target, Result> setContext(Context context) {
        this.extra = context;
        return this;
    }

    public final int getOption() {
        return option;
    }

    public final DataRequest<Param, Target, Result> setOption(int option) {
        this.option = option;
        return this;
    }

    public final boolean isCacheable() {
        return cacheable;
    }

    /** The screens set the same flag on their first load (a later reload passes false). */
    public final boolean isFirstLoad() {
        return cacheable;
    }

    public final boolean isOnlyCached() {
        return flag == FLAG_CACHE_ONLY;
    }

    /** Whether a timed-out call is tried again. */
    public final boolean isRetry() {
        return retry;
    }

    public final int getFlag() {
        return flag;
    }

    public final int getCacheType() {
        return flag;
    }

    public final DataRequest<Param, Target, Result> setLoadPolicy(int flag) {
        this.flag = flag;
        if (flag == UPLOAD_POLICY) {
            this.cacheable = false;
        }
        return this;
    }

    /** Goes to the network only and keeps nothing in the disk cache. */
    public final DataRequest<Param, Target, Result> skipCache() {
        this.flag = FLAG_NETWORK_ONLY;
        this.cacheable = false;
        return this;
    }

    public final boolean isPost() {
        return post || (params != null && !params.isEmpty());
    }

    public final DataRequest<Param, Target, Result> usePost() {
        this.post = true;
        return this;
    }

    public final Map<String, String> getParams() {
        return params;
    }

    public final DataRequest<Param, Target, Result> setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public final Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public final DataRequest<Param, Target, Result> setRequestHeaders(Map<String, String> headers) {
        this.requestHeaders = headers;
        return this;
    }

    /**
     * Settles the request before it is queued: a missing priority becomes NORMAL, and a POST
     * without params gets an empty form.
     */
    public final DataRequest<Param, Target, Result> prepare() {
        if (priority == null) {
            priority = Priority.NORMAL;
        }
        if (post && params == null) {
            params = new HashMap<String, String>();
        }
        return this;
    }

    public final DataRequest<Param, Target, Result> build() {
        return prepare();
    }

    public final DataRequest<Param, Target, Result> applyDefaults() {
        return prepare();
    }

    public final Priority getPriority() {
        return priority;
    }

    public final DataRequest<Param, Target, Result> setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    /** A load the user waits for on the screen: it goes ahead of the others. */
    public final DataRequest<Param, Target, Result> setRealTime() {
        this.priority = FOREGROUND_PRIORITY;
        return this;
    }

    public final Object getTag() {
        return tag;
    }

    public final DataRequest<Param, Target, Result> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public final Result getResult() {
        return result;
    }

    public final Result getData() {
        return result;
    }

    public final void setData(Result result) {
        this.result = result;
    }

    public final void setResult(Result result) {
        this.result = result;
    }

    /**
     * Takes a loaded value as the result; without a parser (which gives the result it makes), a
     * value of another class than expected gives null.
     */
    @SuppressWarnings("unchecked")
    public final void deliverResult(Object value) {
        if (value != null && parser == null && resultClass != null && !resultClass.isInstance(value)) {
            AppLogger.logInfo("ifeng", "result of " + param + " is " + value.getClass().getName()
                    + ", not " + resultClass.getName());
            this.result = null;
            return;
        }
        this.result = (Result) value;
    }

    public final int getStatus() {
        return status;
    }

    /** Where the result came from: 512 the disk cache, 513 the network. */
    public final int getMode() {
        return status;
    }

    /** Called from onComplete: drops the result, so the request ends in onFailure. */
    public final void fail(Object reason) {
        this.result = null;
    }

    /** The file that a raw load (String.class) stored its download in. */
    public final String getFilePath() {
        return result == null ? null : result.toString();
    }

    /** The owner (a screen or fragment) is the request's tag, so cancelling its tag cancels it. */
    public final DataRequest<Param, Target, Result> setOwner(Object owner) {
        return setTag(owner);
    }

    /** The request as a network task for HttpManager; its target gets the outcome. */
    public final BeanRequest<Result> toTask() {
        return new BeanRequest<Result>(this, new RequestQueue.TargetCallback<Result>());
    }

    public final int getLoadType() {
        return status;
    }

    public final int getRequestType() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "DataRequest[" + param + ", flag=" + flag + ", status=" + status + "]";
    }
}
