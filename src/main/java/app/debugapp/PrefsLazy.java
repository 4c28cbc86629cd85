/*
 * Zero-argument function that resolves UserPreferences from the Koin scope of an Android
 * component, with an optional qualifier and parameters; the dialog wraps it in a synchronized
 * lazy.
 */
package app.debugapp;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import app.preferences.UserPreferences;

public final class PrefsLazy extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public PrefsLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier beanQualifier = this.qualifier;
        Function0 beanParameters = this.parameters;
        // With a null qualifier and null parameters, as the dialog passes, Koin returns the
        // default UserPreferences definition in that scope.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(
            Reflection.getOrCreateKotlinClass(UserPreferences.class), beanQualifier, beanParameters
        );
    }
}
