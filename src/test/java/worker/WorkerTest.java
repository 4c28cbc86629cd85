package worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkerTest {
    public static class NoopWorker extends Worker {
        public NoopWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            return Result.success();
        }
    }

    static final class TestRequest extends WorkRequest {
        TestRequest(Builder builder) {
            super(builder.id, builder.workSpecBuilder, builder.tagSet);
        }

        static final class Builder extends WorkRequest.Builder<Builder, TestRequest> {
            Builder() {
                super(NoopWorker.class);
            }

            @Override
            TestRequest buildInternal() {
                return new TestRequest(this);
            }

            @Override
            Builder self() {
                return this;
            }
        }
    }

    @Test
    public void builderBuildsTaggedRequestsAndChecksItsRules() {
        Data input = new Data.Builder().putInt("n", 1).build();
        TestRequest.Builder builder = new TestRequest.Builder().setInitialDelay(5, TimeUnit.SECONDS).setInputData(input).addTag("t");
        TestRequest first = builder.build();
        TestRequest second = builder.build();
        assertTrue(first.getTags().containsAll(Arrays.asList(NoopWorker.class.getName(), "t")));
        assertEquals(5000L, first.getWorkSpec().initialDelay);
        assertEquals(input, first.getWorkSpec().input);
        assertEquals(first.getStringId(), first.getWorkSpec().id);
        assertNotEquals(first.getStringId(), second.getStringId());
        assertEquals(second.getStringId(), second.getWorkSpec().id);

        assertThrows(IllegalArgumentException.class, () -> new TestRequest.Builder().setInitialDelay(Long.MAX_VALUE, TimeUnit.MILLISECONDS));
        TestRequest.Builder delayed = new TestRequest.Builder().setInitialDelay(1, TimeUnit.SECONDS);
        delayed.workSpecBuilder.expedited = true;
        assertEquals("Expedited jobs cannot be delayed", assertThrows(IllegalArgumentException.class, delayed::build).getMessage());
        TestRequest.Builder charging = new TestRequest.Builder().setConstraints(new Constraints.Builder().setRequiresCharging(true).build());
        charging.workSpecBuilder.expedited = true;
        assertEquals("Expedited jobs only support network and storage constraints",
                assertThrows(IllegalArgumentException.class, charging::build).getMessage());
        assertTrue(delayed.setInitialDelay(0, TimeUnit.SECONDS).build().getWorkSpec().expedited);
    }

    @Test
    public void workManagerEnqueuesAndCancelsThroughAndroidxWork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        WorkManager manager = WorkManager.getInstance(context);
        androidx.work.WorkManager real = androidx.work.WorkManager.getInstance(context);

        TestRequest request = new TestRequest.Builder().build();
        manager.enqueue(request).getResult().get();
        assertNotNull(real.getWorkInfoById(request.getId()).get());

        OneTimeWorkRequest later = new OneTimeWorkRequest.Builder(NoopWorker.class).setInitialDelay(1, TimeUnit.HOURS).build();
        manager.enqueueUniqueWork("newApps", ExistingWorkPolicy.KEEP, later).getResult().get();
        assertEquals(WorkInfo.State.ENQUEUED, real.getWorkInfoById(later.getId()).get().getState());
        manager.cancelUniqueWork("newApps").getResult().get();
        assertEquals(WorkInfo.State.CANCELLED, real.getWorkInfoById(later.getId()).get().getState());
    }

    @Test
    public void jobFutureMirrorsHowTheJobEnds() throws Exception {
        CompletableJob done = JobKt.Job(null);
        JobFuture<String> doneFuture = new JobFuture<>(done, SettableFuture.create());
        doneFuture.complete("ok");
        done.complete();
        assertEquals("ok", doneFuture.get());

        CompletableJob cancelled = JobKt.Job(null);
        JobFuture<String> cancelledFuture = new JobFuture<>(cancelled, SettableFuture.create());
        cancelled.cancel((java.util.concurrent.CancellationException) null);
        assertTrue(cancelledFuture.isCancelled());

        CompletableJob failed = JobKt.Job(null);
        JobFuture<String> failedFuture = new JobFuture<>(failed, SettableFuture.create());
        IOException io = new IOException("io");
        failed.completeExceptionally(new RuntimeException(io));
        assertSame(io, assertThrows(ExecutionException.class, failedFuture::get).getCause());

        // Ending normally without complete() breaks the future's contract.
        CompletableJob unfinished = JobKt.Job(null);
        new JobFuture<String>(unfinished, SettableFuture.create());
        assertEquals("Failed requirement.", assertThrows(RuntimeException.class, unfinished::complete).getCause().getMessage());
    }
}
