/*
 * Onboarding screen that asks the user to enable the accessibility service before moving on. On
 * view creation and on every resume, openNextScreen checks whether the service is on, and if so
 * replaces the task with AuthActivity or MainActivity depending on the login and auth-skipped
 * flags. Continue needs the terms checkbox ticked; it then records that the request came from the
 * app and opens system accessibility settings. Skip takes the same route without checking the
 * permission. The view binding lives between onCreateView and onDestroyView, and UserPreferences
 * is resolved lazily through SettingsProviderInit.
 */
package app.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.databinding.AccessibilityPermissionBinding;
import app.ui.UiExtensionsKt;
import app.ui2.FragmentExtensionsKt;

import com.selvetix.ui.auth.AuthActivity;
import com.selvetix.ui.main.MainActivity;
import com.onesignal.OneSignal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import app.preferences.UserPreferences;

public final class AccessibilityFragment extends Fragment {

    private AccessibilityPermissionBinding binding;
    private final Lazy settings;

    public AccessibilityFragment() {
        settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsProviderInit(this, null, null));
    }

    /**
     * Called from both onViewCreated and onResume. Coming back from system settings with the service enabled
     * therefore moves on without a tap.
     */
    private void openNextScreen() {
        Class cls = AuthActivity.class;

        Context context = this.getContext();
        // Stay on this screen until the accessibility service has been enabled
        if (context != null && !PermissionUtilsKt.isAccessibilityEnabled(context)) {
            return;
        }

        // AuthActivity is chosen only when both flags are false. Logged in, or skipped auth with
        // no login, both lead to MainActivity.
        if (!this.getSettings().isLoggedIn() && !this.getSettings().isAuthSkipped()) {
            cls = AuthActivity.class;
        } else {
            cls = MainActivity.class;
        }

        // The context is read again here, so with no context the check above is passed over but no
        // activity is started either.
        context = this.getContext();
        if (context != null) {
            UiExtensionsKt.startActivityClearTask(context, cls);
        }
    }

    /**
     * Usable only between onCreateView and onDestroyView. After onDestroyView clears the field,
     * checkNotNull throws NullPointerException.
     */
    private AccessibilityPermissionBinding getBinding() {
        AccessibilityPermissionBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private UserPreferences getSettings() {
        return (UserPreferences) this.settings.getValue();
    }

    private void requestAccessibility() {
        // The dimmed alpha is only visual and the button stays clickable, so this check is what
        // actually gates the request.
        if (!this.getBinding().checkboxAcceptTerms.isChecked()) {
            FragmentExtensionsKt.showToast(this, "Please read and check the box.");
            return;
        }

        // The flag is written before settings open, so it is already stored when the user returns
        // and onResume runs openNextScreen.
        this.getSettings().putBoolean("KEY_IS_ACCESSIBILITY_REQUESTED_FROM_APP", true);

        Context context = this.getContext();
        if (context != null) {
            PermissionUtilsKt.openAccessibilitySettings(context);
        }
    }

    private void disableAccessibilityTracking() {
        OneSignal.sendTag("accessibility", "off");
    }

    private void bindListeners() {
        // Skip goes through navigateToStart, which routes like openNextScreen but does not require
        // the accessibility service.
        this.getBinding().buttonSkip.setOnClickListener(view -> onCancelClicked(this, view));
        this.getBinding().buttonGotoSettings.setOnClickListener(view -> onContinueClicked(this, view));
    }

    private static void onCancelClicked(AccessibilityFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.navigateToStart();
    }

    private static void onContinueClicked(AccessibilityFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.requestAccessibility();
    }

    private void setupCheckbox() {
        // The button starts dimmed to match the checkbox's initial unchecked state.
        this.getBinding().buttonGotoSettings.setAlpha(0.6f);
        // LinkMovementMethod makes links in the checkbox text respond to taps.
        this.getBinding().checkboxAcceptTerms.setMovementMethod(LinkMovementMethod.getInstance());
        this.getBinding().checkboxAcceptTerms.setOnCheckedChangeListener((compoundButton, checked) -> {
            updateContinueAlpha(this, compoundButton, checked);
        });
    }

    private static void updateContinueAlpha(AccessibilityFragment fragment, CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The alpha is 1.0 when the box is ticked and 0.6 otherwise.
        fragment.getBinding().buttonGotoSettings.setAlpha(checked ? 1.0f : 0.6f);
    }

    private void navigateToStart() {
        Class cls = AuthActivity.class;

        if (!this.getSettings().isLoggedIn() && !this.getSettings().isAuthSkipped()) {
            cls = AuthActivity.class;
        } else {
            cls = MainActivity.class;
        }

        Context context = this.getContext();
        if (context != null) {
            UiExtensionsKt.startActivityClearTask(context, cls);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the returned root view is attached by the fragment
        // machinery, not by the inflater.
        this.binding = AccessibilityPermissionBinding.inflate(inflater, container, false);
        ConstraintLayout layout = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old view hierarchy; any later getBinding call fails
        // until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.openNextScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // openNextScreen may start the next activity, yet setup below still runs because it simply
        // returns.
        this.openNextScreen();
        this.disableAccessibilityTracking();
        this.setupCheckbox();
        this.bindListeners();
    }
}
