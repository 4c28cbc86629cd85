package app.factory;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.qualifier.StringQualifier;

public final class NamedFactory {

    /**
     * Builds a new StringQualifier on every call; nothing is cached or shared.
     */
    public static final StringQualifier create(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new StringQualifier(name);
    }

}
