/*
 * Abstract network request wrapping a DataRequest task. It takes the URL, params, cache flag and
 * priority from the task, encodes params as a form body, and orders itself by priority and then
 * sequence. A RequestDispatcher set from outside receives finish calls, and its handler gets the
 * posted success or error delivery. cancel sets a flag that makes both finish paths skip delivery.
 * Subclasses supply parseResponse.
 */
package com.jaltavia.loader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import unnamed.DataRequest;
import unnamed.DeliverSuccessRunnable;
import unnamed.DeliverErrorRunnable;
import unnamed.ResponseCallback;
import unnamed.RequestDispatcher;
import unnamed.NetworkResult;
import unnamed.DefaultRetryPolicy;
import unnamed.NetworkResponse;
import unnamed.RetryPolicy;
import unnamed.AppLogger;

public abstract class Request<Result> implements Comparable {

	public final DataRequest<?, ?, Result> task;// Note: Never set this to null
	public RetryPolicy retryPolicy;
	private boolean canceled = false;
	private Object tag;
	private RequestDispatcher dispatcher;
	private final int cacheFlag;
	private ResponseCallback<Result> listener;
	private Priority priority = Priority.NORMAL;
	private Integer sequence;

	public Request(DataRequest<?, ?, Result> task,
			ResponseCallback<Result> listener) {
		this.task = task;
		this.listener = listener;
		this.retryPolicy = new DefaultRetryPolicy();
		// Fixed at construction: 1 when the task only wants cached data, otherwise 0.
		this.cacheFlag = task.isOnlyCached() ? 1 : 0;
		// The task's priority is copied at construction; setPriority changes only this request's
		// field.
		priority = task.priority;
	}

	public static DataRequest extractTask(Request request) {
		return request.task;
	}

	public final Request<Result> setSequence(int sequence) {
		this.sequence = sequence;
		return this;
	}

	public final Request<?> setDispatcher(RequestDispatcher dispatcher) {
		this.dispatcher = dispatcher;
		return this;
	}

	public final void setPriority(Priority priority) {
		this.priority = priority;
	}

	public final Request<?> setTag(Object tag) {
		this.tag = tag;
		return this;
	}

	public final DataRequest<?, ?, Result> getTask() {
		return task;
	}

	public final ResponseCallback<Result> getListener() {
		return listener;
	}

	/**
	 * The listener hears about the cancel at once; delivery is suppressed later in finishSuccess
	 * and finishFailure.
	 */
	public final void cancel() {
		canceled = true;
		if (this.listener != null) {
			this.listener.onCancel();
		}
	}

	public abstract NetworkResult<Result> parseResponse(
			NetworkResponse response);

	@Override
	public int compareTo(Object o) {
		Request other = (Request) o;
		// A null priority on either side returns 1, which places this request after the other.
		if (priority == null || other.priority == null) {
			return 1;
		}
		if (priority == other.priority) {
			// Same priority: the lower sequence comes first, e.g. 3 vs 5 gives -2. Different
			// priority: the higher ordinal comes first, e.g. HIGH (2) vs NORMAL (1) gives 1 - 2 =
			// -1.
			return sequence - other.sequence;
		} else {
			return other.priority.ordinal() - priority.ordinal();
		}
	}

	public void onPrepare() {

	}

	public final boolean isCanceled() {
		return canceled;
	}

	public final RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	public final int getRetryCount() {
		return retryPolicy.getCurrentRetryCount();
	}

	public final int getCacheFlag() {
		return this.cacheFlag;
	}

	public final Object getTag() {
		return tag;
	}

	public final boolean isLocalState() {

		return 258 == task.getFlag()
				|| 256 == task.getFlag();
	}

	public String getIdentifier() {
		return getUrl();
	}

	public final String getUrl() {
		return task.getUrl().toString();
	}

	public final Map<String, String> getParams() {
		return task.getParams();
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=" + "UTF-8";
	}

	/**
	 * Form-encoded UTF-8 body; null when params are null or empty.
	 */
	public byte[] getBody() {
		Map<String, String> params = getParams();
		if (params != null && params.size() > 0) {
			return encodeParams(params, "UTF-8");
		}
		return null;
	}

	private static byte[] encodeParams(Map<String, String> params,
			String paramsEncoding) {
		StringBuilder encodedParams = new StringBuilder();
		try {
			// Each key and value is URL-encoded and written as key=value followed by '&'. Example:
			// {a: "x y"} -> a=x+y&.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				encodedParams.append(URLEncoder.encode(entry.getKey(),
						paramsEncoding));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(entry.getValue(),
						paramsEncoding));
				encodedParams.append('&');
			}
			return encodedParams.toString().getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException uee) {
			// Wraps the checked exception; the only caller here passes UTF-8.
			throw new RuntimeException("Encoding not supported: "
					+ paramsEncoding, uee);
		}
	}

	public final void notifyFinished() {
		if (dispatcher != null) {
			dispatcher.finish(this);
		}
	}

	public final void finishSuccess() {
		// A canceled request still reports finish to the dispatcher, but its result is not
		// delivered.
		if (canceled) {
			notifyFinished();
			AppLogger.logInfo("ifeng",
					"cancell request after download successful, " + getUrl());
		} else {
			if (dispatcher != null) {
				// Delivery is posted to the handler and notifyFinished runs right after, so finish
				// can be reported before the callback runs.
				dispatcher.getHandler().post(new DeliverSuccessRunnable(this));
			}
			notifyFinished();
		}
	}

	public final void finishFailure() {

		if (canceled) {
			notifyFinished();
			AppLogger.logInfo("ifeng",
					"cancell request after download failed, " + getUrl());
		} else {
			if (dispatcher != null) {
				dispatcher.getHandler().post(new DeliverErrorRunnable(this));
			}
			notifyFinished();
		}
	}

	@Override
	public String toString() {
		// "[X] " marks a canceled request, followed by the identifier, priority and sequence.
		return (canceled ? "[X] " : "[ ] ") + getIdentifier() + " " + priority
				+ " " + sequence;
	}

}
