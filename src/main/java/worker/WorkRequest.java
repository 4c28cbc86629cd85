package worker;

import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.b_2;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import model.WorkSpec;

/**
 * Holds the id, spec and tags fixed by the builder; fields are assigned only in the constructor.
 */
public abstract class WorkRequest {
    private Set<String> tags;
    private WorkSpec workSpec;
    private UUID workId;

    protected WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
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
            tagSet=new HashSet<>();
            id=UUID.randomUUID();
            this.workerClass = workerClass;
            // The spec is keyed by the id string, so the spec and request ids start out equal.
            workSpecBuilder = new WorkSpec(this.id.toString(), workerClass.getName());
            // Every request carries its worker's class name as a tag.
            addTag(workerClass.getName());
        }
        abstract W buildInternal();
        abstract B self();
        public final B setConstraints(Constraints constraints) {
            workSpecBuilder.j = constraints;
            return self();
        }

        public B setInitialDelay(long duration, TimeUnit timeUnit) {
            workSpecBuilder.g = timeUnit.toMillis(duration);
            // Rejects delays where current time plus delay would reach Long.MAX_VALUE.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= workSpecBuilder.g) {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }
            return self();
        }
        public final B g(b_2 value) {
            this.workSpecBuilder.e = value;
            return self();
        }
        public final B addTag(String tag) {
            this.tagSet.add(tag);
            return self();
        }
        public final W build() {
            // buildInternal runs before validation; if a check below throws, its result is
            // discarded.
            W returnValue = buildInternal();
            Constraints constraints = this.workSpecBuilder.j;
            // e() counts only on API 24 and above; f(), g() and h() count on every version.
            int hasConstraint = (
                    (Build.VERSION.SDK_INT >= 24 && constraints.e()) ||
                            constraints.f() ||
                            constraints.g() ||
                            constraints.h()
            ) ? 1 : 0;
            WorkSpec workSpec = this.workSpecBuilder;
            // When q is set, any counted constraint is rejected; without one, only a positive
            // delay is rejected, so zero passes.
            if (workSpec.q) {
                if (hasConstraint == 0) {
                    if (workSpec.g > 0) {
                        throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                    }
                } else {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
            }
            // The builder moves to a fresh id and a copied spec, so a second build() yields a
            // request with a different id.
            this.id = UUID.randomUUID();
            WorkSpec workSpecNew = new WorkSpec(this.workSpecBuilder);
            this.workSpecBuilder = workSpecNew;
            workSpecNew.a = this.id.toString();
            return returnValue;
        }

    }
}
