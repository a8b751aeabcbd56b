package com.tortemex.android.games.task;

import android.os.Handler;

import com.tortemex.android.games.bean.DownloadRecord;

import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;

import unnamed.ApiUrls;
import unnamed.DownloadConstants;

/**
 * One background request of the games module. execute() builds the task's worker (a TaskWorker
 * thread), which queues itself with the TaskScheduler; the scheduler starts it by its priority.
 * The worker calls back: onStart, handleResponse (status and headers), handleBody (each piece of
 * the body), onError or onEmptyResponse, and at the end onFinish. A stopped task ends at the next
 * check; its status tells why (CANCEL, PAUSE, FAILURE), and a task that was not stopped ends
 * FINISHED.
 */
public abstract class ThreadTask {

    public enum Status {
        PENDING, RUNNING, FINISHED, CANCEL, PAUSE, FAILURE, DESTROIED
    }

    public volatile Status status = Status.PENDING;
    /** Unique id of this task, noted in a download record's extras as "task_id". */
    protected final int taskId = DownloadConstants.taskIdCounter.getAndIncrement();
    private volatile boolean stopped;
    private int poolType = 5;

    /** Builds the worker that runs this task; it queues itself with the scheduler. */
    protected abstract void createWorker();

    /** The request this task sends. */
    protected abstract HttpUriRequest createRequest();

    public final void execute() {
        createWorker();
    }

    /** 3 downloads, 4 files and images, 5 JSON; the scheduler reads it as the priority. */
    public final void setPoolType(int poolType) {
        this.poolType = poolType;
    }

    public final int getPriority() {
        return poolType;
    }

    /** The message code the task answers with; tasks that answer a handler override it. */
    public void setWhat(int what) {
    }

    public void setHandler(Handler handler) {
    }

    public DownloadRecord getRecord() {
        return null;
    }

    /** True for tasks that the scheduler can find again by their record (downloads). */
    public boolean supportsResume() {
        return false;
    }

    /**
     * The request of createRequest, moved onto the host set in ApiUrls when it names one of the
     * app's given hosts.
     */
    public HttpUriRequest buildRequest() {
        HttpUriRequest request = createRequest();
        if (request instanceof HttpRequestBase) {
            String uri = request.getURI().toString();
            String moved = ApiUrls.onHost(uri);
            if (!moved.equals(uri)) {
                ((HttpRequestBase) request).setURI(java.net.URI.create(moved));
            }
        }
        return request;
    }

    public void onStart() {
    }

    public void handleResponse(int statusCode, Map<String, String> headers) {
        onResponse(statusCode, headers);
    }

    public void onResponse(int statusCode, Map<String, String> headers) {
    }

    public void handleBody(Object body) {
        onData(body);
    }

    public void onData(Object data) {
    }

    public void onEmptyResponse() {
        fail();
    }

    public void onError() {
        fail();
    }

    public void onFinish() {
    }

    public final boolean isStopped() {
        return stopped;
    }

    /** Finished, or stopped for any reason. */
    public final boolean isDone() {
        return stopped || status == Status.FINISHED;
    }

    /** Ends the task at the next check and keeps its status. */
    public final void stop() {
        stopped = true;
    }

    public final void cancel() {
        status = Status.CANCEL;
        stop();
    }

    public final void pause() {
        status = Status.PAUSE;
        stop();
    }

    public final void fail() {
        status = Status.FAILURE;
        stop();
    }
}
