/*
 * Adapts a coroutine Job into a ListenableFuture. Every Future method forwards to an underlying
 * SettableFuture, and a handler registered on the job copies the job's cancellation or failure
 * into that future. A successful value is never taken from the job: it has to be pushed with
 * complete() before the job finishes normally, or the handler throws IllegalArgumentException.
 */
package worker;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

public final class JobFuture<R> implements ListenableFuture<R> {
    private final Job job;
    private final SettableFuture<R> future;


    public JobFuture(Job job, SettableFuture<R> future) {
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(future, "underlying");
        this.job=job;
        this.future=future;
        // Mirrors the job's outcome into the future once the job completes
        final class CompletionHandler extends Lambda implements Function1 {
            CompletionHandler() {
                super(1);
            }

            /**
             * Receives null when the job ends normally; in that case the future must already be
             * done.
             */
            public final void handleResult(Throwable throwable) {
                if (throwable == null) {
                    if (!future.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                } else if (throwable instanceof CancellationException) {
                    // Cancelling the job cancels the future, so anyone waiting in get() gets a
                    // CancellationException.
                    future.cancel(true);
                } else {
                    Throwable cause = throwable.getCause();
                    // The cause is preferred, so a failure wrapping an IOException fails the
                    // future with the IOException itself; a failure with no cause is passed on as
                    // it is.
                    future.setException(cause != null ? cause : throwable);
                }

            }

            @Override
            public Object invoke(Object o) {
                handleResult((Throwable) o);
                return Unit.INSTANCE;
            }
        }
        // If the job has already finished, the handler runs right away inside this call, so a
        // normally finished job needs complete() called on the future before construction.
        job.invokeOnCompletion(new CompletionHandler());
    }

    // Default-arguments constructor: bit 2 of the mask creates a new future
    public JobFuture(Job job, SettableFuture future, int mask, DefaultConstructorMarker marker) {
        // With mask 2 the passed future is ignored and a fresh one is created; with mask 0 the
        // passed future is used.
        this(job, (mask & 2) != 0 ? SettableFuture.create() : future);
    }

    public final void complete(R result) {
        // This must happen before the job ends normally so that the completion handler finds the
        // future done.
        this.future.set(result);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        ((ListenableFuture)this.future).addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the future is cancelled here; the job is left running.
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        // Blocks until the future is set, fails or is cancelled.
        return (R)this.future.get();
    }

    @Override
    public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return (R)this.future.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.future.isDone();
    }


}
