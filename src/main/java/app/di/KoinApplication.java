package app.di;

import db.InstanceRegistry;
import db.PropertyRegistry;
import db.ScopeRegistry;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logger.EmptyLogger;
import logger.Level;
import logger.Logger;

import module.Module;
import module.ModuleKt;

import time.MeasureKt;

/**
 * Owns the instance, scope and property registries, each built with this application, plus the
 * logger. The logger starts as an EmptyLogger and nothing in this class replaces it.
 */
public final class KoinApplication {

    private final ScopeRegistry scopeRegistry = new ScopeRegistry(this);
    private final InstanceRegistry instanceRegistry = new InstanceRegistry(this);
    private final PropertyRegistry propertyRegistry = new PropertyRegistry(this);
    private Logger logger = new EmptyLogger();

    // Default-argument bridge: allowOverride falls back to true when bit 2 of the mask is set
    public static void loadModules$default(KoinApplication koinApplication, List list, boolean allowOverride, int mask, Object marker) {
        koinApplication.loadModules(list, (mask & 2) != 0 ? true : allowOverride);
    }

    public final void createEagerInstances() {
        logger.info("create eager instances ...");
        // The eager-creation step is only timed when DEBUG is enabled. The measured duration is
        // used only by the debug line, so the other path skips the timing.
        if (logger.isAt(Level.DEBUG)) {
            final class EagerInstances extends Lambda implements Function0 {
                EagerInstances() {
                    super(0);
                }

                public final void run() {
                    KoinApplication.this.getInstanceRegistry().createAllEagerInstances();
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
            instanceRegistry.createAllEagerInstances();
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
        // Both registries receive the same flattened set. Instances are loaded before scopes.
        Set set = ModuleKt.flatten$default(modules, null, 2, null);
        instanceRegistry.loadModules(set, allowOverride);
        // Runs after instanceRegistry.loadModules, so scopes are registered only once definitions
        // are in place.
        scopeRegistry.loadScopes(set);
    }

}
