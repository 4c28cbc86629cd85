/*
 * Binds a tabbed layout to a BlocklistViewModel and drives the bound layout's visibility, through
 * ViewBindingAdapters.setVisible, from two inputs: whether the blocked list has items and whether
 * the user LiveData is empty. The two LiveData sources are observed as local fields 0 and 1, and
 * each marks its own dirty bit when it emits. setViewModel and invalidateAll add two more bits,
 * and executeBindings tests all four as the single 0xf mask. executeBindings snapshots and clears
 * the flags under the lock, re-reads both values and recomputes the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;
import com.selvetix.data.db.entities.User;

import blocklist.BlocklistViewModel;
import app.ui.ViewBindingAdapters;

public class BlockedUsersTabsBinding extends TabsBindingBase  {

    /**
     * Slots 2 to 6 come from these ids. Slot 0 (the root) and slot 1 (the bound layout) are not
     * listed, so they are located through their binding tags, which the constructor clears.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.text_auto_syncing, 2);
        viewIds.put(R.id.info_auto_syncing, 3);
        viewIds.put(R.id.card_tablayout, 4);
        viewIds.put(R.id.tabs, 5);
        viewIds.put(R.id.viewPager, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BlockedUsersTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    /**
     * Passes to the base, in order, the card_tablayout card, the info_auto_syncing image, the
     * tagged layout in slot 1, the tabs, the text_auto_syncing switch and the viewPager pager.
     */
    private BlockedUsersTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields, matching the two cases handled in onFieldChange().
        super(bindingComponent, root, 2
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
        // Clearing the tags on the bound layout and on the root removes the markers that
        // mapBindings used to find them.
        this.layout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x8. That is enough to force a full pass, because executeBindings() tests the 0xf
     * mask.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Local field 0 is the blocked list and 1 is the focused user, the same ids passed to
     * updateLiveDataRegistration() in executeBindings(). Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlockedList((androidx.lifecycle.LiveData<java.util.List<com.selvetix.data.db.entities.UserBlockedItem>>) object, fieldId);
            case 1 :
                return onChangeUser((androidx.lifecycle.LiveData<com.selvetix.data.db.entities.User>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (fieldId 0) counts; it marks 0x1 and returns true, so the base
     * schedules a rebind.
     */
    private boolean onChangeBlockedList(androidx.lifecycle.LiveData<java.util.List<com.selvetix.data.db.entities.UserBlockedItem>> BlockedList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Follows the same rule for the user LiveData, but marks 0x2.
     */
    private boolean onChangeUser(androidx.lifecycle.LiveData<User> User, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((blocklist.BlocklistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed. On the next pass both LiveData sources are null, the list size
     * counts as 0 and setVisible receives false.
     */
    public void setViewModel(@Nullable blocklist.BlocklistViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Announces property 4, the same id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock lets changes that land during the pass set fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BlocklistViewModel ViewModel = viewModel;
        androidx.lifecycle.LiveData<java.util.List<com.selvetix.data.db.entities.UserBlockedItem>> ViewModelBlockedListLiveData = null;
        androidx.lifecycle.LiveData<com.selvetix.data.db.entities.User> ViewModelFocusedUserLiveData = null;
        java.util.List<com.selvetix.data.db.entities.UserBlockedItem> ViewModelBlockedListLiveDataGetValue = null;
        com.selvetix.data.db.entities.User ViewModelFocusedUserLiveDataGetValue = null;
        boolean viewModelFocusedUserLiveDataGetValueNull = false;
        boolean viewModelBlockedListLiveDataSizeGt0 = false;
        boolean viewModelBlockedListLiveDataBlockedUserListSizeInt0viewModelFocusedUserLiveDataGetValueNull = false;
        int viewModelBlockedListLiveDataBlockedUserListSizeInt0 = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                if (ViewModel != null) {
                    ViewModelBlockedListLiveData = ViewModel.getUserBlocklist();
                    ViewModelFocusedUserLiveData = ViewModel.getUser();
                }
                // Registration ids 0 and 1 must match the cases in onFieldChange. Passing null for
                // a missing model drops the earlier observers.
                updateLiveDataRegistration(0, ViewModelBlockedListLiveData);
                updateLiveDataRegistration(1, ViewModelFocusedUserLiveData);

                if (ViewModelBlockedListLiveData != null) {
                    ViewModelBlockedListLiveDataGetValue = ViewModelBlockedListLiveData.getValue();
                }
                if (ViewModelFocusedUserLiveData != null) {
                    ViewModelFocusedUserLiveDataGetValue = ViewModelFocusedUserLiveData.getValue();
                }

                // A null list counts as size 0, so a LiveData with no value yet yields false.
                viewModelBlockedListLiveDataBlockedUserListSizeInt0 = (ViewModelBlockedListLiveDataGetValue != null) ? (ViewModelBlockedListLiveDataGetValue.size()) : (0);
                viewModelFocusedUserLiveDataGetValueNull = (ViewModelFocusedUserLiveDataGetValue) == (null);
                viewModelBlockedListLiveDataSizeGt0 = (viewModelBlockedListLiveDataBlockedUserListSizeInt0) > (0);
                // Shown only while there are blocked items and no focused user.
                viewModelBlockedListLiveDataBlockedUserListSizeInt0viewModelFocusedUserLiveDataGetValueNull = (viewModelBlockedListLiveDataSizeGt0) & (viewModelFocusedUserLiveDataGetValueNull);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // For example, three blocked items with a null user give true & true, so setVisible
            // receives true. The same list with a user set, or an empty list, gives false.
            ViewBindingAdapters.setVisible(this.layout, viewModelBlockedListLiveDataBlockedUserListSizeInt0viewModelFocusedUserLiveDataGetValueNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
