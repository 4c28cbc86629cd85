package app.blocker.focus;

import android.content.ComponentCallbacks;

import app.preferences.UserPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazy supplier that fetches UserPreferences from the Koin container of the given component.
 */
public final class FocusTimePreferencesSupplier extends Lambda<UserPreferences> implements Function0<UserPreferences> {
    final ComponentCallbacks component;
    final Qualifier qualifier;
    final Function0 parameters;

    public FocusTimePreferencesSupplier(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final UserPreferences invoke() {
        // Null qualifier and parameters request the default definition; each call repeats the
        // lookup, so caching relies on the surrounding Lazy.
        return (UserPreferences) ComponentCallbackExtKt.getKoin(this.component).get(Reflection.getOrCreateKotlinClass(UserPreferences.class), this.qualifier, this.parameters);
    }
}
