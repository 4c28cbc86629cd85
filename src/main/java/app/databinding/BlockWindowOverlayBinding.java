/*
 * Binds the block window overlay layout with no variables and no observed data; its only runtime
 * work is applying fonts to the title, subtitle and message texts. The constructor maps views into
 * a 19-slot array, passes them to the base class and clears the binding tags on the root and the
 * three texts. It then calls invalidateAll, which sets the single dirty bit and requests a rebind.
 * executeBindings later consumes that bit and sets the fonts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui.AppFont;
import app.ui.ViewBindingAdapters;

@SuppressWarnings("unchecked")
public class BlockWindowOverlayBinding extends AbstractBlockWindowOverlayBinding {

    /**
     * Maps view ids to slots in the bindings array for views located by id. Slots 0 to 3 are
     * absent because the root and the three text views are found by their binding tags, which is
     * why those four get setTag(null) below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_logo, 4);
        sViewsWithIds.put(R.id.button_know_more, 5);
        sViewsWithIds.put(R.id.layout_more_info, 6);
        sViewsWithIds.put(R.id.layout_more_info_child, 7);
        sViewsWithIds.put(R.id.text_blocked_keyword, 8);
        sViewsWithIds.put(R.id.layout_supported_browsers, 9);
        sViewsWithIds.put(R.id.layout_report, 10);
        sViewsWithIds.put(R.id.button_wrongly_blocked_report, 11);
        sViewsWithIds.put(R.id.progressBarReport, 12);
        sViewsWithIds.put(R.id.text_report_success, 13);
        sViewsWithIds.put(R.id.layout_blocked_app_details, 14);
        sViewsWithIds.put(R.id.image_blocked_app, 15);
        sViewsWithIds.put(R.id.text_blocked_app_name, 16);
        sViewsWithIds.put(R.id.progressBar, 17);
        sViewsWithIds.put(R.id.button_close, 18);
    }

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public BlockWindowOverlayBinding(final DataBindingComponent bindingComponent,
            final View root) {
        // 19 is the array size: one more than the highest slot, 18, which holds the close button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private BlockWindowOverlayBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // A local field count of 0 means nothing is registered for observation, so onFieldChange
        // has no field to report.
        super(bindingComponent, root, 0
            ,(ExtendedFloatingActionButton) bindings[18]
            ,(MaterialButton) bindings[5]
            ,(TextView) bindings[11]
            ,(ImageView) bindings[15]
            ,(LinearLayoutCompat) bindings[14]
            ,(LinearLayoutCompat) bindings[4]
            ,(ConstraintLayout) bindings[6]
            ,(ConstraintLayout) bindings[7]
            ,(LinearLayoutCompat) bindings[10]
            ,(LinearLayoutCompat) bindings[9]
            ,(ProgressBar) bindings[17]
            ,(ProgressBar) bindings[12]
            ,(TextView) bindings[1]
            ,(TextView) bindings[16]
            ,(TextView) bindings[8]
            ,(TextView) bindings[3]
            ,(TextView) bindings[2]
            ,(TextView) bindings[13]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        // Links this binding to the root view so the library can later look the binding up from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit here. It is set at construction and by invalidateAll.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has consumed the dirty bit.
     */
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
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared together under the lock, so an invalidateAll arriving
        // during binding sets the bit again and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindingAdapters.setFont(this.titleText, AppFont.CAGLIOSTRO);
            ViewBindingAdapters.setFont(this.subtitleText, AppFont.PRODUCT_SANS_REGULAR);
            ViewBindingAdapters.setFont(this.messageText, AppFont.CAGLIOSTRO);
        }
    }
}
