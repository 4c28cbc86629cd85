/*
 * Keeps a list of suppressed throwables for each throwable, matched by identity, without keeping
 * that throwable alive; stale entries are purged lazily at the start of each lookup.
 */
package stream.util;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps weakly held throwables to the throwables they suppress.
 */
final class SuppressionCache {
    /**
     * Keys are weak references, so a collected throwable's entry stays until its key is drained
     * from referenceQueue.
     */
    private final ConcurrentHashMap<ThrowableReference,List<Throwable>> suppressedMap;
    private final ReferenceQueue<Throwable> referenceQueue;
    SuppressionCache() {
        super();
        this.suppressedMap=new ConcurrentHashMap<>(16,0.75f,10);
        this.referenceQueue=new ReferenceQueue<>();
    }
    public final List<Throwable> getSuppressed(Throwable exception,
    boolean createIfAbsent) {
        // Drops entries whose throwables have been collected.
        Reference<? extends Throwable> reference;
        do {
            reference=this.referenceQueue.poll();
            if(reference==null) {
                break;
            }

            // Removing by the enqueued key works even though its referent is cleared, because
            // ThrowableReference.equals treats the very same object as equal.
            this.suppressedMap.remove(reference);
        }
        while(true);

        // This probe key has no queue, so it is never enqueued; only keys actually stored in the
        // map are registered.
        List<Throwable> existing=this.suppressedMap.get(new ThrowableReference(exception,
        null));
        if(existing!=null) {
            return existing;
        }

        ThrowableReference key=new ThrowableReference(exception,
        this.referenceQueue);
        Vector<Throwable> created=new Vector<>(2);
        // putIfAbsent leaves concurrent callers for the same throwable with a single shared list;
        // a caller that loses the race returns the winner's list.
        List<Throwable> previous=this.suppressedMap.putIfAbsent(key,
        created);
        if(previous==null) {
            return created;
        }

        return previous;
    }
}
