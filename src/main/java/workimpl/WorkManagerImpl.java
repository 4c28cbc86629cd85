package workimpl;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;

import java.util.List;

import worker.WorkManager;
import worker.WorkRequest;

/**
 * The WorkManager that worker.WorkManager hands out: every call goes to androidx.work's WorkManager.
 */
public final class WorkManagerImpl extends WorkManager {
    private static WorkManagerImpl instance;
    private final androidx.work.WorkManager workManager;

    private WorkManagerImpl(androidx.work.WorkManager workManager) {
        this.workManager = workManager;
    }

    public static void initialize(Context context, Configuration configuration) {
        androidx.work.WorkManager.initialize(context, configuration);
    }

    public static synchronized WorkManager getInstance(Context context) {
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);
        if (instance == null || instance.workManager != workManager) {
            instance = new WorkManagerImpl(workManager);
        }
        return instance;
    }

    @Override
    public Operation enqueueAll(List<? extends WorkRequest> workRequests) {
        return workManager.enqueue(workRequests);
    }

    @Override
    public Operation enqueueUniqueWorkAll(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy,
                                          List<OneTimeWorkRequest> work) {
        return workManager.enqueueUniqueWork(uniqueWorkName, existingWorkPolicy, work);
    }

    @Override
    public Operation cancelUniqueWork(String uniqueWorkName) {
        return workManager.cancelUniqueWork(uniqueWorkName);
    }
}
