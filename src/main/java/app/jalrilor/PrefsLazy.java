package app.jalrilor;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import preferences.UserPreferences;

/**
 * Looks up UserPreferences for the given callbacks, passing qualifier and parameters unchanged.
 * The dialog passes null for both.
 */
public final class PrefsLazy extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final cb.a_2 qualifier;
    final Function0 parameters;

    public PrefsLazy(ComponentCallbacks callbacks, cb.a_2 qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Runs on every invoke; the fragment's lazy wrapper limits it to one call.
        ComponentCallbacks componentCallbacks = this.callbacks;
        cb.a_2 beanQualifier = this.qualifier;
        Function0 beanParameters = this.parameters;
        return ma.a_2.a(componentCallbacks).c(
            Reflection.getOrCreateKotlinClass(UserPreferences.class), beanQualifier, beanParameters
        );
    }
}
