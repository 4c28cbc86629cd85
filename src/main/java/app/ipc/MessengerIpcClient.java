package app.ipc;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public final class MessengerIpcClient {
    @GuardedBy("MessengerIpcClient.class")
    private static MessengerIpcClient instance;

    final Context context;
    final ScheduledExecutorService scheduler;

    @GuardedBy("this")
    private RequestQueue requestQueue = new RequestQueue(this);

    @GuardedBy("this")
    private int nextRequestId = 1;


    private MessengerIpcClient(Context context, ScheduledExecutorService service) {
        scheduler = service;
        // Only the application context is kept, so the shared instance never holds an Activity.
        this.context = context.getApplicationContext();
    }

    private final synchronized int nextRequestIdValue() {
        // Ids start at 1 and grow by one per request; past Integer.MAX_VALUE they wrap to negative
        // values.
        int i = nextRequestId;
        nextRequestId = i + 1;
        return i;
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        // Created once. The context passed to any later call is ignored.
        if (instance == null) {
            instance = new MessengerIpcClient(context, t4.a_2.a().a(1,
                    new l4.a_2("MessengerIpcClient"), t4.f_2.b));
        }
        return instance;
    }


    private final synchronized <T> e5.i_2<T> enqueue(Request<T> request) {
        // Level 3 is Log.DEBUG, so the request string is built only when debug logging is on.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String obj = String.valueOf(request);
            // The extra 9 characters of capacity fit "Queueing " ahead of the request text.
            Log.d("MessengerIpcClient", new StringBuilder(obj.length() + 9).append(
                    "Queueing ").append(obj).toString());
        }
        // The current queue no longer accepts requests, so start a fresh one
        if (!requestQueue.enqueue(request)) {
            requestQueue = new RequestQueue(this);
            requestQueue.enqueue(request);
        }
        return request.taskSource.a();
    }

    public final e5.i_2<Void> sendVoidRequest(int request, Bundle bundle) {
        return enqueue(new VoidRequest(nextRequestIdValue(), 2, bundle));
    }

    public final e5.i_2<Bundle> sendBundleRequest(int request, Bundle bundle) {
        return enqueue(new BundleRequest(nextRequestIdValue(), 1, bundle));
    }
}
