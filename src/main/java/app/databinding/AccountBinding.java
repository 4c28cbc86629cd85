/*
 * Drives a settings screen from a SettingsViewModel. It watches the model's current-user LiveData
 * and, on each rebind, shows or hides the user-only rows and switches one entry between a login
 * and a logout title and icon. Changes arrive through setViewModel, invalidateAll or the LiveData
 * callback in onFieldChange; each ORs a bit into mDirtyFlags under the object lock and asks for a
 * rebind. executeBindings later takes and clears those bits and updates the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dialogs.SettingsViewModel;
import app.ui.ViewBindingAdapters;
import binding.TextBindingAdapters;
import com.selvetix.data.db.entities.User;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import graphics.DrawableUtils;

public class AccountBinding extends FloatingActionLayoutBinding  {

    /**
     * Views located by ID rather than by binding tag; 16 and 17 are their slots in the array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selvetix.R.id.button_privacy_policy, 16);
        sViewsWithIds.put(com.selvetix.R.id.button_support, 17);
    }

    private final ConstraintLayout mboundView0;
    private final RootViewBinding mboundView9;
    private final RootViewBinding mboundView10;
    private final RootViewBinding mboundView11;
    private final RootViewBinding mboundView12;
    private final RootViewBinding mboundView13;
    private final RootViewBinding mboundView14;
    private final RootViewBinding mboundView15;
    /**
     * Bit 1 is a user LiveData change, bit 2 a new view model and bit 4 a full invalidate.
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces
     * the value.
     */
    private long mDirtyFlags = -1L;

    public AccountBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 18 slots: slot 0 is the root, and the others are filled from binding tags
        // or from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private AccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[8], (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[16], (LinearLayoutCompat) bindings[1], (LinearLayoutCompat) bindings[7], (ExtendedFloatingActionButton) bindings[17]
                , (LinearLayoutCompat) bindings[4], (LinearLayoutCompat) bindings[3], (TextView) bindings[6]);
        // Once mapBindings has read these views' tags to place them in the array, the tags are
        // reset to null.
        this.layoutOption1.setTag(null);
        this.buttonDebugging.setTag(null);
        this.layoutOption3.setTag(null);
        this.layoutOption5.setTag(null);
        this.layoutOption6.setTag(null);
        this.layoutOption7.setTag(null);
        this.buttonUpdateSettings.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // An include slot may be empty, so each RootViewBinding is created only for a non-null
        // entry; otherwise the field stays null.
        this.mboundView9 = bindings[9] != null ? RootViewBinding.bind((View) bindings[9]) : null;
        this.mboundView10 = bindings[10] != null ? RootViewBinding.bind((View) bindings[10]) : null;
        this.mboundView11 = bindings[11] != null ? RootViewBinding.bind((View) bindings[11]) : null;
        this.mboundView12 = bindings[12] != null ? RootViewBinding.bind((View) bindings[12]) : null;
        this.mboundView13 = bindings[13] != null ? RootViewBinding.bind((View) bindings[13]) : null;
        this.mboundView14 = bindings[14] != null ? RootViewBinding.bind((View) bindings[14]) : null;
        this.mboundView15 = bindings[15] != null ? RootViewBinding.bind((View) bindings[15]) : null;
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 counts as a change. It sets bit 1, so the next executeBindings rereads the
     * user; any other id returns false and schedules nothing.
     */
    private boolean onUserChanged(LiveData<User> currentUserLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the view model; for any other id the method returns false and stores
        // nothing.
        if (4 == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the 7 mask in executeBindings(), so every binding is recomputed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onUserChanged((LiveData<User>) observable, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 2 falls inside executeBindings' mask of 7, so on the next pass the new model's LiveData
     * is registered and the views are redrawn.
     */
    public void setViewModel(SettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and gets another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = this.mViewModel;
        LiveData<User> currentUser = null;
        boolean userIsNotNull = false;
        User user = null;
        String titleText = null;
        Drawable titleIcon = null;
        // Example: after setViewModel alone the flags are 2, and 2 & 7 = 2, so the block runs;
        // when none of bits 1, 2 or 4 is set, nothing is recomputed.
        long maskedFlags = dirtyFlags & 7;
        if (maskedFlags != 0L) {
            if (viewModel != null) {
                currentUser = viewModel.getCurrentUserLiveData();
            }
            // Registers currentUser as local field 0, so its updates reach onFieldChange case 0
            // and onUserChanged; passing null clears any earlier registration.
            this.updateLiveDataRegistration(0, currentUser);
            if (currentUser != null) {
                user = currentUser.getValue();
            }
            // Worked case: a null model leaves currentUser and user null, so userIsNull is true,
            // the login title and icon are chosen, and layoutOption5 is hidden.
            userIsNotNull = user != null;
            boolean userIsNull = user == null;
            if (maskedFlags != 0L) {
                if (userIsNull) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
                if (userIsNull) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // Without a signed-in user the entry offers login, otherwise logout
            titleText = userIsNull ? "ورود به حساب کاربری" : "خروج";
            titleIcon = DrawableUtils.getDrawable(this.textTitle.getContext(), userIsNull ? com.selvetix.R.drawable.ic_login : com.selvetix.R.drawable.ic_logout);
        }
        // This is the same test as maskedFlags, because every bit ORed in above lies above 7.
        if ((dirtyFlags & 7L) != 0L) {
            ViewBindingAdapters.setVisible(this.layoutOption5, userIsNotNull);
            // Signed in only, and still hidden by its flag (SettingsFragment sets it before this runs).
            ViewBindingAdapters.setVisible(this.buttonUpdateSettings, userIsNotNull && !viewModel.getPreferences().isUpdateSettingsHidden());
            ViewBindingAdapters.setDrawable(this.textTitle, titleIcon);
            TextBindingAdapters.setText(this.textTitle, titleText);
        }
    }
}
