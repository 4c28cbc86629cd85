package worker;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collections;
import java.util.List;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import workimpl.WorkManagerImpl;

/**
 * Entry point for enqueueing work requests.
 */
@SuppressLint({"AddedAbstractMethod"})
public abstract class WorkManager {

    /**
     * Initializes {@link WorkManagerImpl} with the supplied configuration.
     *
     * @param context       The {@link Context} to use
     * @param configuration The configuration used to set up WorkManager
     */
    public static void initialize(Context context,
                                  Configuration configuration) {
        // All state lives in WorkManagerImpl; this class only forwards to it.
        WorkManagerImpl.initialize(context, configuration);
    }

    /**
     * Gets an instance of {@link WorkManager}.
     *
     * @return The instance provided by {@link WorkManagerImpl}.
     */
    public static WorkManager getInstance(Context context) {
        // Returns whatever WorkManagerImpl provides for this context, typed as the abstract class.
        return WorkManagerImpl.getInstance(context);
    }

    /**
     * Creates an instance of {@link WorkManager}.
     */
    protected WorkManager() {
    }

    /**
     * Enqueues a single work request.
     *
     * @param workRequest A {@link WorkRequest} for the work to be enqueued
     * @return The {@link Operation} returned by {@link #enqueueAll(List)}.
     */
    public final Operation enqueue(WorkRequest workRequest) {
        // Passes an immutable one-element list, so enqueueAll implementations must not add to or
        // remove from the list they receive.
        return enqueueAll(Collections.singletonList(workRequest));
    }

    /**
     * Enqueues a list of work requests.
     *
     * @param workRequests A list of {@link WorkRequest}s representing the work to be enqueued
     * @return An {@link Operation} for this request.
     */
    public abstract Operation enqueueAll(List<? extends WorkRequest> workRequests);

    /**
     * Enqueues a single {@link OneTimeWorkRequest} as unique work with the name {@code
     * uniqueWorkName}.
     *
     * @param uniqueWorkName A unique name for the work
     * @param existingWorkPolicy An {@link ExistingWorkPolicy} for when there is existing work with
     *                           the same name
     * @param work A {@link OneTimeWorkRequest} for work to be enqueued
     *
     * @return The {@link Operation} returned by
     *     {@link #enqueueUniqueWorkAll(String, ExistingWorkPolicy, List)}.
     */
    public Operation enqueueUniqueWork(String uniqueWorkName,
                                       ExistingWorkPolicy existingWorkPolicy,
                                       OneTimeWorkRequest work) {
        // Same as enqueue: the unique-work overload receives an immutable singleton list, and the
        // name and policy are forwarded unchanged.
        return enqueueUniqueWorkAll(uniqueWorkName, existingWorkPolicy,
                Collections.singletonList(work));
    }

    /**
     * Enqueues a list of {@link OneTimeWorkRequest}s as unique work with the name {@code
     * uniqueWorkName}.
     *
     * @param uniqueWorkName A unique name for the work
     * @param existingWorkPolicy An {@link ExistingWorkPolicy} for when there is existing work with
     *                           the same name
     * @param work A list of {@link OneTimeWorkRequest}s for work to be enqueued
     *
     * @return An {@link Operation} for this request.
     */
    public abstract Operation enqueueUniqueWorkAll(String uniqueWorkName,
                                                   ExistingWorkPolicy existingWorkPolicy,
                                                   List<OneTimeWorkRequest> work);


    public abstract Operation cancelUniqueWork(String uniqueWorkName);
}
