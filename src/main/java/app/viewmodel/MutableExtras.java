/*
 * Writable Extras: put stores values and get reads them back, starting from a copy of another
 * Extras' entries.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends Extras {
    public MutableExtras() {
        // Bit 1 of the mask selects EmptyExtras.instance as the source, so construction starts
        // from its entries.
        this((Extras) null, 1, (DefaultConstructorMarker) null);
    }

    public MutableExtras(Extras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        getValues().putAll(initialExtras.getValues());
    }

    public MutableExtras(Extras extras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EmptyExtras.instance : extras);
    }

    @Override
    public <T> T get(Key<T> extrasKey) {
        Intrinsics.checkNotNullParameter(extrasKey, "key");
        // Unchecked cast; a key that was never put returns null.
        return (T) getValues().get(extrasKey);
    }

    public final <T> void put(ExtrasKey<T> key, T t) {
        Intrinsics.checkNotNullParameter(key, "key");
        getValues().put(key, t);
    }
}
