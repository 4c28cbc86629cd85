/*
 * Concrete binding for a debug settings screen with two switches, an app detail block, a find-node
 * text field and share and clear-logs buttons. It fills a 17-slot array and wraps the included
 * header slot in ToolbarBinding when that view exists. It holds no data variables: invalidateAll
 * marks it dirty and executeBindings only clears the flag, so no view content is set here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the debug settings screen. Views are found once through VIEW_INDEXES, and the resulting
 * array is handed to DebugActivityBinding in that class's parameter order.
 */
public class DebugSettingsBinding extends DebugActivityBinding {
    /**
     * Slots 2 to 16 come from view ids; slots 0 and 1, the ScrollView and the inner
     * ConstraintLayout, are not listed here.
     */
    private static final SparseIntArray VIEW_INDEXES;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        VIEW_INDEXES = sparseArray;
        sparseArray.put(R.id.headerLayout, 2);
        VIEW_INDEXES.put(R.id.switch_debug, 3);
        VIEW_INDEXES.put(R.id.switch_show_toast, 4);
        VIEW_INDEXES.put(R.id.layout_app_details, 5);
        VIEW_INDEXES.put(R.id.image_app_icon, 6);
        VIEW_INDEXES.put(R.id.text_app_name, 7);
        VIEW_INDEXES.put(R.id.text_app_package, 8);
        VIEW_INDEXES.put(R.id.image_remove_debug_app, 9);
        VIEW_INDEXES.put(R.id.button_select_app, 10);
        VIEW_INDEXES.put(R.id.text_or, 11);
        VIEW_INDEXES.put(R.id.textInputLayout3, 12);
        VIEW_INDEXES.put(R.id.edit_find_node_by_text, 13);
        VIEW_INDEXES.put(R.id.text_no_debug_info, 14);
        VIEW_INDEXES.put(R.id.button_share, 15);
        VIEW_INDEXES.put(R.id.button_clear_all_logs, 16);
    }

    private final ScrollView scrollView;
    /**
     * Starts with all bits set, so the binding counts as pending before invalidateAll replaces the
     * value with 0x1.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public DebugSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_INDEXES));
    }

    private DebugSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header slot may be null when the included toolbar is absent, and then null is passed
        // instead of calling ToolbarBinding.bind. Argument order follows the superclass, not slot
        // order: clear-logs 16 first, then select-app 10, share 15 and the find-node field 13.
        super(bindingComponent, root, 0, (TextView) bindings[16],
                (MaterialButton) bindings[10], (TextView) bindings[15],
                (TextInputEditText) bindings[13],
                bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null,
                (ImageView) bindings[6], (AppCompatImageView) bindings[9],
                (ConstraintLayout) bindings[5], (SwitchCompat) bindings[3],
                (SwitchCompat) bindings[4], (TextView) bindings[7], (TextView) bindings[8],
                (TextInputLayout) bindings[12], (TextView) bindings[14], (TextView) bindings[11]);
        // The outer ScrollView and inner ConstraintLayout are kept only in this class; their tags
        // are cleared after being read.
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses; any nonzero value makes hasPendingBindings true
            // until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
