/*
 * Builds and fills a KoinApplication. Companion.create returns a builder holding a fresh
 * application, loadModules or loadModulesArray registers module definitions in it, and
 * createEagerInstances then builds the eager ones, so it should follow loading. Override of
 * existing definitions is always requested, since allowOverride starts true and nothing here
 * changes it.
 */
package app.di;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.logger.Level;

import org.koin.core.module.Module;

import org.koin.core.time.MeasureKt;

public final class KoinAppBuilder {

    public static final Companion Companion = new Companion(null);
    private final KoinApplication koinApp = new KoinApplication();
    private boolean allowOverride = true;


    private KoinAppBuilder() {
    }

    public KoinAppBuilder(DefaultConstructorMarker marker) {
        this();
    }

    // Accessor that lets the timing lambda reach the private loader
    public static final void access$loadDefinitions(KoinAppBuilder builder, List list) {
        builder.loadDefinitions(list);
    }

    private final void loadDefinitions(List<Module> list) {
        koinApp.loadModules(list, allowOverride);
    }


    public final void createEagerInstances() {
        koinApp.createEagerInstances();
    }

    public final KoinApplication getKoinApp() {
        return koinApp;
    }

    public final KoinAppBuilder loadModules(List<Module> modules) {
        Intrinsics.checkNotNullParameter(modules, "modules");
        // Loading is timed and reported only when the application's logger is at INFO; otherwise
        // the same load runs untimed.
        if (koinApp.getLogger().isAt(Level.INFO)) {
            // Wraps the load as a no-argument Kotlin function so measureDuration can time it;
            // invoke runs the load and returns Unit.
            final class LoadDefinitions extends Lambda implements Function0 {
                LoadDefinitions() {
                    super(0);
                }

                public final void run() {
                    KoinAppBuilder.access$loadDefinitions(KoinAppBuilder.this, modules);
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }

            double duration = MeasureKt.measureDuration(new LoadDefinitions());
            // The count is the size of the whole instance registry after loading, so a second call
            // also reports earlier definitions, not just this batch.
            int count = koinApp.getInstanceRegistry().size();
            koinApp.getLogger().info("loaded " + count + " definitions - " + duration + " ms");
        } else {
            loadDefinitions(modules);
        }

        return this;
    }

    public final KoinAppBuilder loadModulesArray(Module... modules) {
        Intrinsics.checkNotNullParameter(modules, "modules");
        // Goes through loadModules, so arrays get the same timing and logging.
        return loadModules(ArraysKt.toList(modules));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KoinAppBuilder create() {
            return new KoinAppBuilder(null);
        }
    }

}
