/*
 * Computes once, at class load, the OS release string, a device label and one shared coroutine
 * exception handler, and exposes each through a static getter. The handler neither rethrows nor
 * logs: it writes the exception's text to a single Crashlytics custom key, so each new exception
 * replaces the previous value.
 */
package app.keywords;

import android.os.Build;

import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AppInfo {

    private static final String osVersion;
    private static final String deviceInfo;
    private static final CoroutineExceptionHandler exceptionHandler;

    static {
        String RELEASE = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(RELEASE, "RELEASE");
        osVersion = RELEASE;
        // For maker M, model X1 and release 13 the label is "M, X1, v13".
        deviceInfo = Build.MANUFACTURER + ", " + Build.MODEL + ", v" + osVersion;
        final class GlobalExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public GlobalExceptionHandler(CoroutineExceptionHandler.Key key) {
                super(key);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable th) {
                // String.valueOf gives the exception's toString, which is its class name plus its
                // message.
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey("GLOBAL_EXCEPTION_HANDLER", String.valueOf(th));
            }
        }
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        exceptionHandler = new GlobalExceptionHandler(key);
    }

    public static final String getOsVersion() {
        return osVersion;
    }

    public static final String getDeviceInfo() {
        return deviceInfo;
    }

    public static final CoroutineExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

}
