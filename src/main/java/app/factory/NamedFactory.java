package app.factory;

import kotlin.jvm.internal.Intrinsics;

public final class NamedFactory {

    /**
     * Builds a new NamedHolder on every call; nothing is cached or shared.
     */
    public static final NamedHolder create(String name) {
        Intrinsics.f(name, "name");
        return new NamedHolder(name);
    }

}
