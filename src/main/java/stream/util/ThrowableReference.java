/*
 * Lets a weakly held throwable serve as a hash map key matched by identity rather than by equals.
 */
package stream.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a throwable, compared by the identity of the referenced throwable.
 */
final class ThrowableReference extends WeakReference<Throwable> {
    /**
     * Captured at construction because the referent can be cleared later; keeping it holds
     * hashCode stable, so a cleared key can still be found and removed.
     */
    private final int identityHash;
    public ThrowableReference(Throwable throwable,
    ReferenceQueue<Throwable> queue) {
        super(throwable,queue);
        this.identityHash=System.identityHashCode(throwable);
    }
    @Override public final boolean equals(Object o) {
        boolean equal;
        if(o!=null&&o.getClass()==ThrowableReference.class) {
            if(this==o) {
                return true;
            }

            ThrowableReference other=(ThrowableReference)o;
            // Both the identity hash and the referent must match; the hash comparison rules out
            // most mismatches before the referents are compared.
            if(this.identityHash!=other.identityHash||this.get()!=other.get()) {
                equal=false;
            }
            else {
                equal=true;
            }
        }
        else {
            equal=false;
        }

        return equal;
    }
    @Override public final int hashCode() {
        return this.identityHash;
    }
}
