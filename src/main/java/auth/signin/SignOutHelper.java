/*
 * Signs the current user out of Google Sign-In from any context by building a client with the
 * default sign-in options and calling signOut on it.
 */
package auth.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import kotlin.jvm.internal.Intrinsics;

public final class SignOutHelper {
    public static final void signOut(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(GoogleSignInOpti\u2026.DEFAULT_SIGN_IN).build()");
        GoogleSignInClient client = GoogleSignIn.getClient(context, build);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(context, gso)");
        // signOut returns a task that is not waited on, so the sign-out may finish after this
        // method has returned.
        client.signOut();
    }

}
