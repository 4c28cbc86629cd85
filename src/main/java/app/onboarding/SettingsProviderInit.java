package app.onboarding;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import prefs.UserPreferences;

/**
 * Lazy initializer that resolves UserPreferences through ma.a_2 for the given callbacks. Qualifier
 * and parameters are passed on unchanged; AccessibilityFragment passes null for both.
 */
public final class SettingsProviderInit extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    final Function0 parameters;
    final cb.a_2 qualifier;

    public SettingsProviderInit(ComponentCallbacks componentCallbacks, cb.a_2 qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return ma.a_2.a(this.callbacks).c(Reflection.getOrCreateKotlinClass(UserPreferences.class), this.qualifier, this.parameters);
    }

}
