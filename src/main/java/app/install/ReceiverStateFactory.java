/*
 * Zero-argument function that serves as AppInstallReceiver's lazy initializer. Each invoke builds
 * a new DIHelper, so reuse comes only from the caching in the Lazy.
 */
package app.install;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReceiverStateFactory extends Lambda<DIHelper> implements Function0<DIHelper> {

    public static final ReceiverStateFactory INSTANCE;

    static {
        INSTANCE = new ReceiverStateFactory();
    }

    ReceiverStateFactory() {
        super(0);
    }

    @Override
    public final DIHelper invoke() {
        return new DIHelper();
    }
}
