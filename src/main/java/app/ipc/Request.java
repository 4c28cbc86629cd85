package app.ipc;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/** One request to the Play services messenger; its task completes with the answer or fails. */
abstract class Request<T> {
    final int requestId;
    final int what;
    final Bundle data;
    final TaskCompletionSource<T> taskSource = new TaskCompletionSource<>();

    Request(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    /** A one-way request expects only an acknowledgement. */
    abstract boolean isOneWay();

    abstract void handleResponse(Bundle response);

    final void finish(T result) {
        taskSource.trySetResult(result);
    }

    final void fail(Exception error) {
        taskSource.trySetException(error);
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + requestId + " oneWay=" + isOneWay() + "}";
    }
}
