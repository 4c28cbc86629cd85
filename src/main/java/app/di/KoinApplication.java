/*
 * Wraps one Koin container and exposes the two steps that bring it up. loadModules flattens the
 * modules into one set and feeds it to the instance registry and then the scope registry, and
 * createEagerInstances builds the definitions flagged eager. The registries are fetched from the
 * container once, at construction, and are held in fields. Eager creation is timed only when the
 * logger is at DEBUG.
 */
package app.di;

import org.koin.core.Koin;
import org.koin.core.registry.InstanceRegistry;
import org.koin.core.registry.PropertyRegistry;
import org.koin.core.registry.ScopeRegistry;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.logger.EmptyLogger;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;

import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;

import org.koin.core.time.MeasureKt;

/**
 * Owns the instance, scope and property registries of one Koin container, plus the
 * logger. The logger starts as an EmptyLogger and nothing in this class replaces it.
 */
public final class KoinApplication {

    private final Koin koin = new Koin();
    private final ScopeRegistry scopeRegistry = koin.getScopeRegistry();
    private final InstanceRegistry instanceRegistry = koin.getInstanceRegistry();
    private final PropertyRegistry propertyRegistry = koin.getPropertyRegistry();
    private Logger logger = new EmptyLogger();

    // Default-argument bridge: allowOverride falls back to true when bit 2 of the mask is set
    public static void loadModules$default(KoinApplication koinApplication, List list, boolean allowOverride, int mask, Object marker) {
        // For mask 2 or 3 the passed flag is ignored and true is used; for mask 0 or 1 the passed
        // flag is used.
        koinApplication.loadModules(list, (mask & 2) != 0 ? true : allowOverride);
    }

    public final void createEagerInstances() {
        // The start message is sent at info before the level check, so it appears whether or not
        // creation is timed.
        logger.info("create eager instances ...");
        if (logger.isAt(Level.DEBUG)) {
            final class EagerInstances extends Lambda implements Function0 {
                EagerInstances() {
                    super(0);
                }

                public final void run() {
                    // Uses the same registry as the untimed branch, reached through the outer
                    // instance.
                    KoinApplication.this.getInstanceRegistry().createAllEagerInstances$koin_core();
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }

            double duration = MeasureKt.measureDuration(new EagerInstances());
            logger.debug("eager instances created in " + duration + " ms");
        } else {
            instanceRegistry.createAllEagerInstances$koin_core();
        }

    }

    public final InstanceRegistry getInstanceRegistry() {
        return instanceRegistry;
    }

    public final Logger getLogger() {
        return logger;
    }

    public final ScopeRegistry getScopeRegistry() {
        return scopeRegistry;
    }

    public final void loadModules(List<Module> modules, boolean allowOverride) {
        Intrinsics.checkNotNullParameter(modules, "modules");
        // The result is a Set, so the same Module object listed twice is loaded once; the instance
        // and scope registries then both receive that set.
        Set set = ModuleKt.flatten(modules, Collections.emptySet());
        instanceRegistry.loadModules$koin_core(set, allowOverride);
        scopeRegistry.loadScopes(set);
    }

}
