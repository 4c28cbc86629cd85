package app.ui;

import androidx.fragment.app.FragmentManager;

import com.selvetix.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Collects the texts, buttons and actions of a confirmation and shows them in a
 * {@link BottomDialogConfirmation}.
 */
public final class ConfirmationDialogBuilder {
    private final FragmentManager fragmentManager;
    private String title;
    private String message;
    private Integer gravity;
    private boolean cancelable = true;
    private String cancelText;
    private Function0<Unit> onCancel;
    private String confirmText;
    private Function0<Unit> onConfirm;
    private Integer confirmTint;

    public ConfirmationDialogBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public ConfirmationDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The message may hold HTML. */
    public ConfirmationDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmationDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ConfirmationDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ConfirmationDialogBuilder setConfirmButton(String text, Function0<Unit> action) {
        confirmText = text;
        onConfirm = action;
        return this;
    }

    public ConfirmationDialogBuilder setPositiveButton(String text) {
        return setConfirmButton(text, null);
    }

    public ConfirmationDialogBuilder setPositiveButton(String text, Function0<Unit> action) {
        return setConfirmButton(text, action);
    }

    public ConfirmationDialogBuilder onPositive(String text, Function0<Unit> action) {
        return setConfirmButton(text, action);
    }

    /** A confirm button tinted as a destructive action. */
    public ConfirmationDialogBuilder setDestructiveButton(String text, Function0<Unit> action) {
        confirmTint = R.color.confirmation_destructive;
        return setConfirmButton(text, action);
    }

    public ConfirmationDialogBuilder setCancelButton() {
        return setCancelButton("لغو", null);
    }

    public ConfirmationDialogBuilder setCancelButton(String text) {
        return setCancelButton(text, null);
    }

    public ConfirmationDialogBuilder setCancelButton(String text, Function0<Unit> action) {
        cancelText = text;
        onCancel = action;
        return this;
    }

    public ConfirmationDialogBuilder onNegative(String text, Function0<Unit> action) {
        return setCancelButton(text, action);
    }

    /** Java form of onNegative with its action left out. */
    public static ConfirmationDialogBuilder onNegative$default(ConfirmationDialogBuilder builder, String text, Function0<Unit> action, int mask, Object unused) {
        return builder.onNegative(text, (mask & 2) != 0 ? null : action);
    }

    public ConfirmationDialogBuilder build() {
        return this;
    }

    public void show() {
        BottomDialogConfirmation dialog = BottomDialogConfirmation.Factory.create(null, null, title, message, cancelText,
                confirmText, confirmTint, onCancel, onConfirm, gravity, null, null);
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, "ConfirmationDialog");
    }
}
