/*
 * Bottom sheet offering cancel-request, resend and delete actions for one focus time. newInstance
 * stores the focus time and listener in static fields that the sheet reads later, so it must run
 * before the view is created, and onDestroy clears them. updateButtons chooses the visible actions
 * from the request type and the saved partner email. Each button passes the focus time to the
 * listener before dismissing.
 */
package app.blocker.focus;

import android.os.Bundle;
import android.view.View;

import app.databinding.AbstractRequestActionsBinding;
import app.ui2.StringUtilsKt;
import app.preferences.BlockedAppInfo;
import app.preferences.UserPreferences;

import com.selvetix.data.db.entities.FocusTime;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.base.BindingBottomSheetFragment;

public final class FocusTimeOptionsDialog extends BindingBottomSheetFragment<AbstractRequestActionsBinding> {
    public static final Companion companion = new Companion(null);

    /** companion.newInstance, callable from Kotlin as FocusTimeOptionsDialog.newInstance. */
    public static FocusTimeOptionsDialog newInstance(FocusTime focusTime, FocusTimeListener listener) {
        return companion.newInstance(focusTime, listener);
    }
    // Set by newInstance before the dialog is shown
    private static FocusTime pendingFocusTime;
    private static FocusTimeListener pendingListener;
    private final int layoutResId = com.selvetix.R.layout.dialog_more_options;
    /**
     * Created lazily on the first getUserPreferences call; the synchronized mode gives concurrent
     * first reads one shared instance.
     */
    private final Lazy userPreferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FocusTimePreferencesSupplier(this, null, null));

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Null arguments are rejected before the static fields change. Each call replaces the
         * focus time and listener that any open sheet of this type will use.
         */
        public final FocusTimeOptionsDialog newInstance(FocusTime focusTime, FocusTimeListener listener) {
            Intrinsics.checkNotNullParameter(focusTime, "focusTime");
            Intrinsics.checkNotNullParameter(listener, "listener");
            FocusTimeOptionsDialog.pendingFocusTime = focusTime;
            FocusTimeOptionsDialog.pendingListener = listener;
            return new FocusTimeOptionsDialog();
        }
    }

    private final UserPreferences getUserPreferences() {
        return (UserPreferences) this.userPreferences.getValue();
    }

    /**
     * Reads the static fields when clicked, not when created, so if onDestroy already cleared them
     * the listener is skipped yet the sheet is still dismissed. Resend and delete work the same
     * way.
     */
    private static final void onCancelRequestClick(FocusTimeOptionsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        FocusTime focusTime = pendingFocusTime;
        if (focusTime != null) {
            FocusTimeListener focusTimeListener = pendingListener;
            if (focusTimeListener != null) {
                focusTimeListener.onCancelRequest(focusTime);
            }
        }
        dialog.dismiss();
    }

    private static final void onResendClick(FocusTimeOptionsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        FocusTime focusTime = pendingFocusTime;
        if (focusTime != null) {
            FocusTimeListener focusTimeListener = pendingListener;
            if (focusTimeListener != null) {
                focusTimeListener.onResendRequest(focusTime);
            }
        }
        dialog.dismiss();
    }

    private static final void onDeleteClick(FocusTimeOptionsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        FocusTime focusTime = pendingFocusTime;
        if (focusTime != null) {
            FocusTimeListener focusTimeListener = pendingListener;
            if (focusTimeListener != null) {
                focusTimeListener.onDeleteRequest(focusTime);
            }
        }
        dialog.dismiss();
    }

    private final void updateButtons() {
        AbstractRequestActionsBinding binding = getBinding();
        String email = BlockedAppInfo.getPartnerEmail(getUserPreferences());
        // Unlike the blocked-item sheet, request types 2 and 3 qualify here. Example: type 3 with
        // a valid partner email shows cancel and resend and hides delete, while type 1, a null
        // focus time, or an invalid email leaves only delete.
        boolean allowedToRequest = CollectionsKt.listOf(2, 3).contains(pendingFocusTime == null ? null : pendingFocusTime.getRequest_type()) && email != null && StringUtilsKt.isValidEmail(email);
        binding.buttonCancelRequest.setVisibility(allowedToRequest ? View.VISIBLE : View.GONE);
        binding.buttonResend.setVisibility(allowedToRequest ? View.VISIBLE : View.GONE);
        binding.buttonDelete.setVisibility(allowedToRequest ? View.GONE : View.VISIBLE);
        // All three buttons get listeners even when hidden; visibility alone decides which can be
        // tapped.
        binding.buttonCancelRequest.setOnClickListener(view -> onCancelRequestClick(this, view));
        binding.buttonResend.setOnClickListener(view -> onResendClick(this, view));
        binding.buttonDelete.setOnClickListener(view -> onDeleteClick(this, view));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Called on every view creation, so a recreated view is set up from the static fields as
        // they stand then.
        updateButtons();
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released with the sheet, so the listener's screen and the item do not outlive it.
        pendingFocusTime = null;
        pendingListener = null;
    }
}
