/*
 * Binds a blocked-screen state's user LiveData to the name and email texts. It falls back to a
 * fixed string when the state, the user or either field is missing. The constructor maps five
 * slots, binds the included header as a ToolbarBinding, clears tags on the root and the two texts,
 * and calls invalidateAll. Dirty bits are 0x1 for a new user value, 0x2 for a new state and 0x4
 * for a full invalidation. Any of them makes executeBindings re-read state.getUser(), re-register
 * it in observer slot 0 and set both texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.selvetix.R;
import com.selvetix.data.db.entities.User;

import adapters.TextBindingAdapters;
import state.BlockedScreenState;

@SuppressWarnings("unchecked")
public class UserInfoBinding extends BlockedScreenBinding {

    /**
     * Slots 0 to 2 (the root and the two bound texts) are found by binding tags; the header and
     * the login-time text are found by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.text_login_time, 4);
    }

    /**
     * Starts at -1 so every bit reads dirty until invalidateAll narrows the flags to the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public UserInfoBinding(final DataBindingComponent bindingComponent,
            final View root) {
        // 5 slots: one above the highest mapped slot, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private UserInfoBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 1
            ,bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null
            ,(ConstraintLayout) bindings[0]
            ,(TextView) bindings[4]
            ,(TextView) bindings[2]
            ,(TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.textUserEmail.setTag(null);
        this.textUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7 mask that executeBindings tests, so the first pass reads the
            // user and sets both texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 sets the state; other ids return false, and a value of the wrong type fails at the
        // cast.
        if (4 == variableId) {
            setState((BlockedScreenState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2 and requests a rebind, so the next pass drops the old user LiveData and
     * observes the one from the new state.
     */
    @Override
    public void setState(BlockedScreenState state) {
        this.state = state;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((LiveData<User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(LiveData<User> ViewModelUser, int fieldId) {
        // fieldId 0 is the whole-value change sent when the user LiveData emits; it marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueUserEmailPropertyUserEmailNotFound = null;
        java.lang.String viewModelUserEmail = null;
        int viewModelUserEmailNull = 0;
        String viewModelUserName = null;
        LiveData<User> viewModelUser = null;
        String stringValueUserNamePropertyUserNameNotFound = null;
        int viewModelUserNameNull = 0;
        User viewModelUserValue = null;
        BlockedScreenState state = this.state;


        if ((dirtyFlags & 0x7L) != 0) {



                    // A null state leaves the user LiveData null, which unregisters slot 0 and
                    // sends both texts to the fallback.
                    if (state != null) {
                        // read state.user
                        viewModelUser = state.getUser();
                    }
                    updateLiveDataRegistration(0, viewModelUser);


                    if (viewModelUser != null) {
                        // read state.user.value
                        viewModelUserValue = viewModelUser.getValue();
                    }


                    // A null user value, such as before the LiveData holds any value, leaves name
                    // and email null.
                    if (viewModelUserValue != null) {
                        // read state.user.value.name
                        viewModelUserName = viewModelUserValue.getName();
                        // read state.user.value.email
                        viewModelUserEmail = viewModelUserValue.getEmail();
                    }


                    // read state.user.value.name == null
                    viewModelUserNameNull = (((viewModelUserName) == (null))) ? (1) : (0);
                    // read state.user.value.email == null
                    viewModelUserEmailNull = (((viewModelUserEmail) == (null))) ? (1) : (0);
                // Example: a null name with an email present puts the fallback in the name text
                // and leaves the email as it is; with both present, neither branch changes
                // anything.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelUserNameNull != 0) {
                        stringValueUserNamePropertyUserNameNotFound = "Not found";
                        // missing name is shown as "Not found"
                        viewModelUserName = ((viewModelUserName) == (null)) ? (stringValueUserNamePropertyUserNameNotFound) : (viewModelUserName);
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelUserEmailNull != 0) {
                        stringValueUserEmailPropertyUserEmailNotFound = "Not found";
                        // missing e-mail is shown as "Not found"
                        viewModelUserEmail = ((viewModelUserEmail) == (null)) ? (stringValueUserEmailPropertyUserEmailNotFound) : (viewModelUserEmail);
                    }
                }
        }
        // Both texts are set on every pass, fallback included, so a stale value never remains
        // after the user becomes null.
        if ((dirtyFlags & 0x7L) != 0) {

            TextBindingAdapters.setText(this.textUserEmail, viewModelUserEmail);
            TextBindingAdapters.setText(this.textUserName, viewModelUserName);
        }
    }
}
