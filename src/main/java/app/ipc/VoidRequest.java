package app.ipc;

import android.os.Bundle;

/** A one-way request: done when the service acknowledges it. */
final class VoidRequest extends Request<Void> {
    VoidRequest(int requestId, int what, Bundle data) {
        super(requestId, what, data);
    }

    @Override
    boolean isOneWay() {
        return true;
    }

    @Override
    void handleResponse(Bundle response) {
        finish(null);
    }
}
