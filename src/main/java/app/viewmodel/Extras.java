/*
 * Base CreationExtras holding entries in an insertion-ordered map keyed by ExtrasKey. Each
 * subclass decides how get reads it, and EmptyExtras is a shared instance whose get always returns
 * null.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Extras extends CreationExtras {
    private final Map<ExtrasKey<?>, Object> values = new LinkedHashMap<>();

    public interface ExtrasKey<T> extends Key<T> {
    }

    public abstract <T> T get(Key<T> extrasKey);

    /**
     * Returns the map itself, so writes through it change this instance.
     */
    public final Map<ExtrasKey<?>, Object> getValues() {
        return this.values;
    }

    public static final class EmptyExtras extends Extras {
        public static final EmptyExtras instance = new EmptyExtras();

        private EmptyExtras() {
        }

        @Override
        public <T> T get(Key<T> key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }
}
