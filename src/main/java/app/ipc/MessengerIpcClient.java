/*
 * Keeps one client per process that numbers requests, queues them on a RequestQueue and returns a
 * Task for each. The Task comes from the request's own task source. The queue and the counter are
 * guarded by the instance lock, and the singleton is guarded by the class lock. A single-thread
 * scheduler named MessengerIpcClient is created with the instance and exposed to the rest of the
 * package.
 */
package app.ipc;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import androidx.annotation.GuardedBy;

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
        // Keeps the application context so the singleton does not hold on to the Context passed by
        // the caller.
        this.context = context.getApplicationContext();
    }

    private final synchronized int nextRequestIdValue() {
        // Ids start at 1 and rise by one per request, for example 1, 2, 3 for three sends.
        int i = nextRequestId;
        nextRequestId = i + 1;
        return i;
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            // The first caller's Context is used; later calls reuse the instance and ignore their
            // argument.
            instance = new MessengerIpcClient(context, Executors.newScheduledThreadPool(1,
                    new NamedThreadFactory("MessengerIpcClient")));
        }
        return instance;
    }


    private final synchronized <T> Task<T> enqueue(Request<T> request) {
        // The request string is built only when debug logging is on.
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String requestText = String.valueOf(request);
            // The extra 9 characters of capacity fit the "Queueing " prefix.
            Log.d("MessengerIpcClient", new StringBuilder(requestText.length() + 9).append(
                    "Queueing ").append(requestText).toString());
        }
        // The current queue no longer accepts requests, so start a fresh one
        if (!requestQueue.enqueue(request)) {
            requestQueue = new RequestQueue(this);
            requestQueue.enqueue(request);
        }
        return request.taskSource.getTask();
    }

    public final Task<Void> sendVoidRequest(int request, Bundle bundle) {
        // Void requests are queued with code 2 and bundle requests below with code 1, each with a
        // fresh id.
        return enqueue(new VoidRequest(nextRequestIdValue(), 2, bundle));
    }

    public final Task<Bundle> sendBundleRequest(int request, Bundle bundle) {
        return enqueue(new BundleRequest(nextRequestIdValue(), 1, bundle));
    }
}
