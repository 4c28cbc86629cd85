package app.ipc;

import android.os.Bundle;

/** A request answered with a Bundle (the "data" of the reply; empty when it has none). */
final class BundleRequest extends Request<Bundle> {
    BundleRequest(int requestId, int what, Bundle data) {
        super(requestId, what, data);
    }

    @Override
    boolean isOneWay() {
        return false;
    }

    @Override
    void handleResponse(Bundle response) {
        Bundle result = response.getBundle("data");
        finish(result == null ? Bundle.EMPTY : result);
    }
}
