/*
 * Picks what happens after a login attempt: on error it shows the message if one was given, and on
 * success it opens MainActivity through startActivityClearTask.
 */
package auth.signin;

import android.content.Context;

import com.selvetix.ui.main.MainActivity;

import app.ui.UiExtensionsKt;
import app.ui2.ContextHelpersKt;

import kotlin.jvm.internal.Intrinsics;

public final class LoginNavigator {

    public static final void routeAfterLogin(Context context, boolean isError, String message) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (isError) {
            // An error with a null message does nothing at all.
            if (message != null) {
                ContextHelpersKt.showMessage$default(context, message, null, 2, null);
            }
        } else {
            UiExtensionsKt.startActivityClearTask(context, MainActivity.class);
        }
    }

}
