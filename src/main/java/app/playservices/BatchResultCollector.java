/*
 * Collects one ConnectionResult per ApiKey and completes a single Task once every key has
 * reported. The constructor seeds each key with a null result, and recordResult stores the result
 * and message for a key and counts it down. When the count reaches zero, the task fails with an
 * AvailabilityException over all results if any result was unsuccessful, and otherwise succeeds
 * with the per-key message map.
 */
package app.playservices;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.Set;

public final class BatchResultCollector {

    private TaskCompletionSource<Map<ApiKey<?>, String>> resultTask;
    private int pendingCount;
    private boolean hasFailure;
    private ArrayMap<ApiKey<?>, ConnectionResult> results;
    private ArrayMap<ApiKey<?>, String> errorMessages;

    public BatchResultCollector(Iterable<ApiKey<?>> keys) {
        this.results = new ArrayMap<>();
        this.errorMessages = new ArrayMap<>();
        this.resultTask = new TaskCompletionSource<>();
        for (ApiKey<?> key : keys) {
            this.results.put(key, null);
        }
        // Duplicate keys collapse in the map. For example, keys [a, b, a] give a count of 2. An
        // empty iterable gives 0, and then the task is never completed, because completion happens
        // only inside recordResult.
        this.pendingCount = this.results.keySet().size();
    }

    public final Task<Map<ApiKey<?>, String>> getTask() { return this.resultTask.getTask(); }

    public final Set<ApiKey<?>> getKeys() { return this.results.keySet(); }

    // Completes the task once every key has reported; fails it if any result was unsuccessful
    public final void recordResult(ApiKey<?> key, ConnectionResult result, String message) {
        this.results.put(key, result);
        this.errorMessages.put(key, message);
        // Each key must report exactly once. A second report for the same key counts down again
        // and can complete the task before other keys report.
        --this.pendingCount;

        // A null result throws NullPointerException here, after the maps and the count have
        // already been updated.
        boolean succeeded = result.isSuccess();
        if(!succeeded) {
            this.hasFailure = true;
        }

        if(this.pendingCount==0) {
            // TaskCompletionSource allows only one completion, so a report arriving after the
            // count reaches zero would throw IllegalStateException.
            if(this.hasFailure) {
                AvailabilityException exception = new AvailabilityException(this.results);
                this.resultTask.setException(exception);
            } else {
                this.resultTask.setResult(this.errorMessages);
            }

        }

    }


}
