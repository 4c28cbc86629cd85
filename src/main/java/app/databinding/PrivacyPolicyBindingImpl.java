/*
 * Builds an ActivityOnBoardingBinding from an inflated root: the constructor maps the root and
 * seven id-bearing views into an array, passes the seven in the superclass parameter order, tags
 * the root and schedules one binding pass. That pass only clears the dirty flag, so the binding
 * never writes a view, and no variable or observed field can set the flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.selvetix.R;
import com.google.android.material.card.MaterialCardView;

public class PrivacyPolicyBindingImpl extends ActivityOnBoardingBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the seven ids take slots 1 to 7; imageLogo is read from
        // imageView5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_logo, 1);
        sViewsWithIds.put(R.id.imageView5, 2);
        sViewsWithIds.put(R.id.text_app_name, 3);
        sViewsWithIds.put(R.id.textView3, 4);
        sViewsWithIds.put(R.id.text_use_case, 5);
        sViewsWithIds.put(R.id.text_privacy_policy, 6);
        sViewsWithIds.put(R.id.button_i_agree, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (button_i_agree) comes first because buttonIAgree is the superclass's first view
        // parameter.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (MaterialCardView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayoutCompat) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, then stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and executeBindings() clears it without writing a view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings() has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; every id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
