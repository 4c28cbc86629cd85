/*
 * Bottom sheet offering cancel-request, resend and delete actions for a single blocked item. The
 * item and its listener reach the sheet through static fields that newInstance fills, so
 * newInstance must run before the sheet's view is created, and onDestroy empties them again. Once
 * the view exists, updateButtons picks which actions show from the item's request type and the
 * stored partner email. Each button hands the item to the listener and then dismisses the sheet.
 */
package app.blocker.focus;

import android.os.Bundle;
import android.view.View;

import app.databinding.AbstractRequestActionsBinding;
import app.ui2.StringUtilsKt;
import app.preferences.BlockedAppInfo;
import app.preferences.UserPreferences;

import blocklist.BlockedItemListener;

import com.selvetix.data.db.entities.UserBlockedItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.base.BindingBottomSheetFragment;

public final class BlockedItemOptionsDialog extends BindingBottomSheetFragment<AbstractRequestActionsBinding> {
    public static final Companion companion = new Companion(null);

    /** companion.newInstance, callable from Kotlin as BlockedItemOptionsDialog.newInstance. */
    public static BlockedItemOptionsDialog newInstance(UserBlockedItem blockedItem, BlockedItemListener listener) {
        return companion.newInstance(blockedItem, listener);
    }
    // Set by newInstance before the dialog is shown
    private static UserBlockedItem pendingItem;
    private static BlockedItemListener pendingListener;
    private final int layoutResId = com.selvetix.R.layout.dialog_more_options;
    /**
     * Built on first use by getUserPreferences; the synchronized mode makes concurrent first reads
     * share one instance.
     */
    private final Lazy userPreferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BlockedItemPreferencesSupplier(this, null, null));

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Rejects a null item or listener, then overwrites the static fields shared by every
         * instance, so a later call replaces what an earlier sheet will see.
         */
        public final BlockedItemOptionsDialog newInstance(UserBlockedItem blockedItem, BlockedItemListener listener) {
            Intrinsics.checkNotNullParameter(blockedItem, "blockedItem");
            Intrinsics.checkNotNullParameter(listener, "listener");
            BlockedItemOptionsDialog.pendingItem = blockedItem;
            BlockedItemOptionsDialog.pendingListener = listener;
            return new BlockedItemOptionsDialog();
        }
    }

    private final UserPreferences getUserPreferences() {
        return (UserPreferences) this.userPreferences.getValue();
    }

    /**
     * The fields are read at click time, so if they were already cleared the listener is skipped
     * but the sheet still dismisses. The resend and delete handlers below follow the same pattern.
     */
    private static final void onCancelRequestClick(BlockedItemOptionsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        UserBlockedItem userBlockedItem = pendingItem;
        if (userBlockedItem != null) {
            BlockedItemListener blockedItemListener = pendingListener;
            if (blockedItemListener != null) {
                blockedItemListener.onCancelRequest(userBlockedItem);
            }
        }
        dialog.dismiss();
    }

    private static final void onResendClick(BlockedItemOptionsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        UserBlockedItem userBlockedItem = pendingItem;
        if (userBlockedItem != null) {
            BlockedItemListener blockedItemListener = pendingListener;
            if (blockedItemListener != null) {
                blockedItemListener.onResendRequest(userBlockedItem);
            }
        }
        dialog.dismiss();
    }

    private static final void onDeleteClick(BlockedItemOptionsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        UserBlockedItem userBlockedItem = pendingItem;
        if (userBlockedItem != null) {
            BlockedItemListener blockedItemListener = pendingListener;
            if (blockedItemListener != null) {
                blockedItemListener.onDeleteRequest(userBlockedItem);
            }
        }
        dialog.dismiss();
    }

    private final void updateButtons() {
        AbstractRequestActionsBinding binding = getBinding();
        String email = BlockedAppInfo.getPartnerEmail(getUserPreferences());
        // Request actions apply only for request type 2 or 1 with a non-null, valid partner email.
        // A null pendingItem becomes contains(null), which is false. Example: type 1 with a valid
        // email shows cancel and resend and hides delete, while type 3, or type 2 with no email,
        // shows only delete.
        boolean allowedToRequest = CollectionsKt.listOf(2, 1).contains(pendingItem == null ? null : pendingItem.getRequest_type()) && email != null && StringUtilsKt.isValidEmail(email);
        binding.buttonCancelRequest.setVisibility(allowedToRequest ? View.VISIBLE : View.GONE);
        binding.buttonResend.setVisibility(allowedToRequest ? View.VISIBLE : View.GONE);
        binding.buttonDelete.setVisibility(allowedToRequest ? View.GONE : View.VISIBLE);
        // Listeners are attached to all three buttons regardless of visibility; a GONE button
        // simply cannot be tapped.
        binding.buttonCancelRequest.setOnClickListener(view -> onCancelRequestClick(this, view));
        binding.buttonResend.setOnClickListener(view -> onResendClick(this, view));
        binding.buttonDelete.setOnClickListener(view -> onDeleteClick(this, view));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view is configured from whatever the static
        // fields hold at that moment.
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
        pendingItem = null;
        pendingListener = null;
    }
}
