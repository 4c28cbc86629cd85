package app.playservices;

import java.util.Map;
import java.util.Set;

/**
 * Collects one result per ApiKey. pendingCount must start at the number of keys expected.
 */
public final class BatchResultCollector {

    private e5.j_2<Map<ApiKey<?>, String>> resultTask;
    private int pendingCount;
    private boolean hasFailure;
    private r.a_2<ApiKey<?>, b4.b_2> results;
    private r.a_2<ApiKey<?>, String> errorMessages;

    public final Set<ApiKey<?>> getKeys() { return this.results.keySet(); }

    // Completes the task once every key has reported; fails it if any result was unsuccessful
    public final void recordResult(ApiKey<?> key, b4.b_2 result, String message) {
        this.results.put(key, result);
        this.errorMessages.put(key, message);
        // Each key must report exactly once. A repeat would reach zero early, or step past zero so
        // the task never completes.
        --this.pendingCount;

        boolean succeeded = result.C();
        if(!succeeded) {
            this.hasFailure = true;
        }

        if(this.pendingCount==0) {
            // Any single failure fails the whole batch. The exception carries every result,
            // including the successful ones.
            if(this.hasFailure) {
                com.google.android.gms.common.api.b_2 exception = new com.google.android.gms.common.api.b_2(this.results);
                this.resultTask.b(exception);
            } else {
                this.resultTask.c(this.errorMessages);
            }

        }

    }


}
