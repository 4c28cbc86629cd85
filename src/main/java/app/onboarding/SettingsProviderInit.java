package app.onboarding;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import app.preferences.UserPreferences;

/**
 * Lazy initializer that resolves UserPreferences through Koin's getKoinScope for the given
 * callbacks. Qualifier and parameters are passed on unchanged; AccessibilityFragment passes null
 * for both.
 */
public final class SettingsProviderInit extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    final Function0 parameters;
    final Qualifier qualifier;

    public SettingsProviderInit(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(UserPreferences.class), this.qualifier, this.parameters);
    }

}
