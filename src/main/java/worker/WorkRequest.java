/*
 * Extends the library WorkRequest and keeps its own copies of the id, spec and tags for the
 * getters below. The nested Builder collects a WorkSpec and tags, checks the expedited rules in
 * build(), and then moves to a fresh id and a copy of the spec so that it can be reused.
 * Subclasses supply buildInternal() to create the request and self() to return the concrete
 * builder type for chaining.
 */
package worker;

import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Constraints;
import androidx.work.Data;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import androidx.work.impl.model.WorkSpec;

public abstract class WorkRequest extends androidx.work.WorkRequest {
    private Set<String> tags;
    private WorkSpec workSpec;
    private UUID workId;

    /**
     * The same values are passed to the superclass and kept in local fields, and the getters
     * return the local fields.
     */
    protected WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        super(id, workSpec, tags);
        this.workId = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }
    public String getStringId() {
        return this.workId.toString();
    }

    public Set<String> getTags() {
        return this.tags;
    }
    public WorkSpec getWorkSpec() {
        return this.workSpec;
    }


    public static  abstract class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        boolean added=false;
        UUID id;
        WorkSpec workSpecBuilder;
        Set<String> tagSet;
        Class<? extends ListenableWorker> workerClass;

        Builder(Class<? extends ListenableWorker> workerClass) {
            // The tag set has to exist before the addTag call at the end of this constructor.
            tagSet=new HashSet<>();
            id=UUID.randomUUID();
            this.workerClass = workerClass;
            workSpecBuilder = new WorkSpec(this.id.toString(), workerClass.getName());
            // Every request carries its worker's class name as a tag.
            addTag(workerClass.getName());
        }
        abstract W buildInternal();
        abstract B self();
        public final B setConstraints(Constraints constraints) {
            workSpecBuilder.constraints = constraints;
            return self();
        }

        public B setInitialDelay(long duration, TimeUnit timeUnit) {
            workSpecBuilder.initialDelay = timeUnit.toMillis(duration);
            // Rejects a delay that would push the current time plus the delay past Long.MAX_VALUE
            // milliseconds, such as a delay of Long.MAX_VALUE milliseconds.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= workSpecBuilder.initialDelay) {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }
            return self();
        }
        public final B setInputData(Data value) {
            this.workSpecBuilder.input = value;
            return self();
        }
        public final B addTag(String tag) {
            this.tagSet.add(tag);
            return self();
        }
        public final W build() {
            // The request is created before validation, so a request that fails the checks below
            // is built and then thrown away.
            W returnValue = buildInternal();
            Constraints constraints = this.workSpecBuilder.constraints;
            // Content-URI triggers count only on API 24 and above; the other three count on every version.
            int hasConstraint = (
                    (Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers()) ||
                            constraints.requiresBatteryNotLow() ||
                            constraints.requiresCharging() ||
                            constraints.requiresDeviceIdle()
            ) ? 1 : 0;
            WorkSpec workSpec = this.workSpecBuilder;
            // When expedited is set, any counted constraint is rejected; without one, only a positive
            // delay is rejected, so zero passes.
            if (workSpec.expedited) {
                if (hasConstraint == 0) {
                    if (workSpec.initialDelay > 0) {
                        throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                    }
                } else {
                    // Network and storage constraints are not counted above, so expedited work
                    // that uses only those passes.
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
            }
            // The builder gets a new id and a copy of the spec, so later changes do not reach the
            // request just returned; building twice gives two requests with different ids.
            this.id = UUID.randomUUID();
            WorkSpec workSpecNew = new WorkSpec(this.workSpecBuilder);
            this.workSpecBuilder = workSpecNew;
            workSpecNew.id = this.id.toString();
            return returnValue;
        }

    }
}
