/*
 * Shows a dialog that signs the user in with a Google account and hands the resulting ID token to
 * LoginViewModel. onCreateView inflates the layout binding and attaches the view model.
 * onViewCreated then wires the close and sign-in clicks, turns view-model messages into toasts and
 * builds the GoogleSignInClient. A tap on the card calls signIn, which notifies the view model and
 * launches the client's sign-in intent through a launcher registered at construction. The result
 * arrives in onSignInResult, which either reports failure or calls signInWithGoogle; binding and
 * signInClient are shared fields that must be set before the click handlers run.
 */
package auth.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.databinding.DialogLoginWithGoogleBinding;
import app.ui2.FragmentExtensionsKt;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import com.google.android.gms.common.api.ApiException;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Unit;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class SignInFragment extends DialogFragment {
    private final ActivityResultLauncher<Intent> signInLauncher;
    /**
     * Set by configureSignIn in onViewCreated; signIn and onSignInResult throw
     * UninitializedPropertyAccessException if they run while it is still null.
     */
    private GoogleSignInClient signInClient;
    private DialogLoginWithGoogleBinding binding;
    /**
     * Resolved on the first getViewModel call: the store comes from this fragment, so the view
     * model lives as long as the fragment does, and Koin's scope for this fragment builds it with
     * no qualifier and no parameters.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), new ViewModelFactoryProvider(new FragmentProvider(this), null, null, AndroidKoinScopeExtKt.getKoinScope(this)));

    public SignInFragment() {
        // Registered in the constructor because activity-result launchers must be registered
        // before the fragment is created; each result is routed to onSignInResult.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSignInResult(SignInFragment.this, result));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026}\n            }\n        }");
        this.signInLauncher = registerForActivityResult;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DialogLoginWithGoogleBinding inflate = DialogLoginWithGoogleBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        // getDialog is null when the fragment is not shown as a dialog, and the background change
        // is then skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A fully transparent colour, so only the layout's own drawing shows, not the
                // default dialog background.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Each access re-reads the field and throws UninitializedPropertyAccessException if it is
        // null; here it was just assigned, so these checks pass.
        DialogLoginWithGoogleBinding dialogLoginWithGoogleBinding = this.binding;
        DialogLoginWithGoogleBinding dialogLoginWithGoogleBinding2 = null;
        if (dialogLoginWithGoogleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogLoginWithGoogleBinding = null;
        }
        // Lets LiveData used in the layout's bindings update along with this fragment's lifecycle.
        dialogLoginWithGoogleBinding.setLifecycleOwner(this);
        DialogLoginWithGoogleBinding dialogLoginWithGoogleBinding3 = this.binding;
        if (dialogLoginWithGoogleBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogLoginWithGoogleBinding3 = null;
        }
        dialogLoginWithGoogleBinding3.setViewModel(getViewModel());
        DialogLoginWithGoogleBinding dialogLoginWithGoogleBinding4 = this.binding;
        if (dialogLoginWithGoogleBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            dialogLoginWithGoogleBinding2 = dialogLoginWithGoogleBinding4;
        }
        View root = dialogLoginWithGoogleBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is resized on every start; with no dialog or no window there is nothing to
        // size, so the method returns.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        // full width, height wrapping the content
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // configureSignIn runs here, once the view exists and before the user can tap the card, so
        // signInClient is set by the time signIn reads it.
        setupListeners();
        observeViewModel();
        configureSignIn();
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModel$delegate.getValue();
    }

    private final void signIn() {
        // The view model is notified before the sign-in screen is launched; the outcome comes back
        // later through onSignInResult.
        getViewModel().onSignInStarted();
        ActivityResultLauncher<Intent> _signInLauncher = signInLauncher;
        GoogleSignInClient _signInClient = signInClient;
        if (_signInClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signInClient");
            _signInClient = null;
        }
        _signInLauncher.launch(_signInClient.getSignInIntent());
    }

    private final void configureSignIn() {
        // Requesting the ID token with the web client ID is what lets getIdToken return a value in
        // onSignInResult; the email address is requested as well.
        GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(com.selvetix.R.string.default_web_client_id)).requestEmail().build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(GoogleSignInOpti\u2026il()\n            .build()");
        GoogleSignInClient client = GoogleSignIn.getClient(requireContext(), build);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(requireContext(), gso)");
        signInClient = client;
    }

    private final void observeViewModel() {
        // Each message emitted while this fragment is at least started is shown as a toast.
        getViewModel().getMessage().observe(this, message -> FragmentExtensionsKt.showToast(this, message));
    }

    private final void setupListeners() {
        DialogLoginWithGoogleBinding dialogLoginWithGoogleBinding = this.binding;
        DialogLoginWithGoogleBinding dialogLoginWithGoogleBinding2 = null;
        if (dialogLoginWithGoogleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogLoginWithGoogleBinding = null;
        }
        // Tapping the icon closes the dialog without signing in.
        dialogLoginWithGoogleBinding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignInFragment.onCancelClick(SignInFragment.this, view);
            }
        });
        DialogLoginWithGoogleBinding dialogLoginWithGoogleBinding3 = this.binding;
        if (dialogLoginWithGoogleBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogLoginWithGoogleBinding3 = null;
        }
        // Makes links inside the title text respond to taps.
        dialogLoginWithGoogleBinding3.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        DialogLoginWithGoogleBinding dialogLoginWithGoogleBinding4 = this.binding;
        if (dialogLoginWithGoogleBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            dialogLoginWithGoogleBinding2 = dialogLoginWithGoogleBinding4;
        }
        // Tapping the card starts the Google sign-in flow.
        dialogLoginWithGoogleBinding2.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSignInClick(SignInFragment.this, view);
            }
        });
    }

    /**
     * Click handler for the icon; the view argument is not used.
     */
    private static final void onCancelClick(SignInFragment signInFragment, View view) {
        Intrinsics.checkNotNullParameter(signInFragment, "signInFragment");
        signInFragment.dismiss();
    }

    private static final void onSignInClick(SignInFragment signInFragment, View view) {
        Intrinsics.checkNotNullParameter(signInFragment, "signInFragment");
        signInFragment.signIn();
    }

    private static final void onSignInResult(SignInFragment signInFragment, ActivityResult result) {
        Intrinsics.checkNotNullParameter(signInFragment, "signInFragment");
        // Any result code other than RESULT_OK, for example RESULT_CANCELED when the user backs
        // out, counts as failure: it is reported to the view model and logged, and no account is
        // read.
        if (result.getResultCode() != Activity.RESULT_OK) {
            signInFragment.getViewModel().onSignInFailed();
            Log.d("AuthActivity", Intrinsics.stringPlus("onActivityResult: ", result));
            return;
        }
        // Holds Unit on success or the caught Throwable, so the single check after the try handles
        // every failure path.
        Object outcome;
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
        Intrinsics.checkNotNullExpressionValue(task, "getSignedInAccountFromIntent(result.data)");
        try {
            // Throws ApiException when the sign-in task finished unsuccessfully.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            LoginViewModel viewModel = signInFragment.getViewModel();
            Context context = signInFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            GoogleSignInClient _signInClient = signInFragment.signInClient;
            if (_signInClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signInClient");
                _signInClient = null;
            }
            // A null account or a missing ID token makes checkNotNull throw NullPointerException,
            // which the catch turns into a reported sign-in failure instead of a crash.
            String idToken = account == null ? null : account.getIdToken();
            Intrinsics.checkNotNull(idToken);
            Intrinsics.checkNotNullExpressionValue(idToken, "signInAccount?.idToken!!");
            // The view model completes the login with the context, this fragment, the sign-in
            // client and the token.
            viewModel.signInWithGoogle(context, signInFragment, true, _signInClient, idToken);
            outcome = Unit.INSTANCE;
        } catch (Throwable e) {
            outcome = e;
        }
        Throwable error = outcome instanceof Throwable ? (Throwable) outcome : null;
        if (error != null) {
            signInFragment.getViewModel().onSignInFailed();
            Log.d("AuthActivity", Intrinsics.stringPlus("handleSignInResult error: ", error.getMessage()));
        }
    }

}
