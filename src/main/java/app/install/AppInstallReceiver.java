/*
 * Handles package-install and full-removal broadcasts by reading the package name from the
 * intent's data URI and keeping the stored list of newly installed apps in step. A fresh install
 * is added to that list unless its lowercased name matches the user's exclusion regex, and a full
 * removal deletes the entry. Both paths run only while the block-newly-installed-apps setting is
 * on. Preferences come from a DIHelper built lazily through ReceiverStateFactory on the first
 * getPreferences call.
 */
package app.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import kotlin.text.Regex;

import app.ui2.PackageUtilsKt;
import app.preferences.BlockedAppInfo;

public final class AppInstallReceiver extends BroadcastReceiver {

    /**
     * The Lazy caches one DIHelper per receiver instance, so every later getPreferences call in
     * this instance reuses it.
     */
    private final Lazy preferencesLazy = LazyKt.lazy(ReceiverStateFactory.INSTANCE);

    private DIHelper getPreferences() {
        return (DIHelper)preferencesLazy.getValue();
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // For package broadcasts the data URI looks like "package:com.example.app", and its
        // scheme-specific part gives "com.example.app".
        String packageName;
        String s;
        if (intent == null) {
            s = null;
        }
        else {
            Uri data = intent.getData();
            if (data == null) {
                s = null;
            }
            else {
                s = data.getSchemeSpecificPart();
            }
        }
        // With no intent or no data URI there is no package to act on.
        if(s==null)  {
            return;
        }
        packageName = s;
        // This check runs before the action switch, so with the setting off a removal does not
        // delete a stored entry either.
        if(!BlockedAppInfo.isBlockNewlyInstalledApps(getPreferences().getSettings())) {
            return;
        }

        Regex ex;
        // The fallback pattern is used both when the key is absent and when a null value is
        // stored.
        String value = getPreferences().getSettings().getString("KEY_DO_NOT_BLOCK_THESE_NEWLY_INSTALLED_APPS", "dadadadadadd");

        if (value==null) {
            value = "dadadadadadd";
        }
        // The pattern is compiled on each broadcast, and an invalid stored pattern makes the Regex
        // constructor throw PatternSyntaxException.
        ex = new Regex(value);
        String action = intent.getAction();
        // Switching on a null String would throw NullPointerException, so a missing action returns
        // here.
        if(action==null)
            return;
        switch (action) {
            case "android.intent.action.PACKAGE_ADDED":
                Intrinsics.checkNotNull(context);
                if(PackageUtilsKt.isNeverUpdated(context, packageName)) {
                    String lower = packageName.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lower,"this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // containsMatchIn accepts a match anywhere in the name. For example, the
                    // pattern "example" excludes "com.example.app". The name is lowercased first,
                    // so uppercase letters in a pattern never match.
                    if(!ex.containsMatchIn(lower)) {
                        getPreferences().blockNewlyInstalledApp(packageName, PackageUtilsKt.getAppLabel(context, packageName));
                    }
                }
                return;
            case "android.intent.action.PACKAGE_FULLY_REMOVED":
                Log.d("AppInstallUnInstallRece", Intrinsics.stringPlus("onReceive:rm " , intent.getAction()));
                getPreferences().deleteNewlyInstalledApp(packageName);
                return;
            // Any other action is ignored.
            default:
        }
    }
}
