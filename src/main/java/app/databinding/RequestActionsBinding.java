/*
 * Binds a row of request actions: the root and three action texts are mapped into a four-slot
 * array and passed to the base class. A focus mode view model can be set as variable 4.
 * setViewModel only stores it and executeBindings only clears the dirty flags, so no view state is
 * pushed from it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;

import app.blocker.focus.FocusModeViewModel;

@SuppressWarnings("unchecked")
public class RequestActionsBinding extends AbstractRequestActionsBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0, the root layout, is found by its binding tag and has that tag cleared below; the
        // three actions are found by id.
        sViewsWithIds.put(R.id.button_cancel_request, 1);
        sViewsWithIds.put(R.id.button_resend, 2);
        sViewsWithIds.put(R.id.button_delete, 3);
    }

    private long mDirtyFlags = -1L;

    public RequestActionsBinding(final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RequestActionsBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // No observed fields. The id table puts resend at slot 2 and delete at slot 3, hence
        // delete is passed bindings[3] and resend bindings[2].
        super(bindingComponent, root, 0
            ,(LinearLayoutCompat) bindings[0]
            ,(TextView) bindings[1]
            ,(TextView) bindings[3]
            ,(TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Id 4 stores a FocusModeViewModel; other ids return false, and a value of the wrong type
        // fails at the cast.
        if (4 == variableId) {
            setViewModel((FocusModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit, notification or rebind request follows, so changing the view model after
     * binding updates no view.
     */
    public void setViewModel(FocusModeViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is what makes hasPendingBindings report false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
