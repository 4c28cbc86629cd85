/*
 * Binds a scheduling bottom sheet to a FocusModeViewModel; the only bound value is the dialog
 * button's label, built from the size of the view model's app-name list. Setting the view model,
 * or a change in that list, ORs a bit into dirtyFlags under the lock and requests a rebind.
 * executeBindings takes and clears the bits, re-registers the list LiveData, then picks the label.
 * A non-empty list gives a prefix plus the count and a closing parenthesis; otherwise the bare
 * label is used. Every other view is only exposed through ScheduleBindingBase for callers to
 * drive.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import adapters.TextBindingAdapters;
import app.blocker.focus.FocusModeViewModel;

public class ScheduleBinding extends ScheduleBindingBase {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots 2 to 33 of the bindings array; slot 0 is the root NestedScrollView
    // and slot 1 is the dialog button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomSheet, 2);
    sViewsWithIds.put(R.id.view, 3);
    sViewsWithIds.put(R.id.layout_choose_time, 4);
    sViewsWithIds.put(R.id.layout_title, 5);
    sViewsWithIds.put(R.id.edit_title, 6);
    sViewsWithIds.put(R.id.time_layout, 7);
    sViewsWithIds.put(R.id.text_time, 8);
    sViewsWithIds.put(R.id.text_total_selected_time_in_hr_min, 9);
    sViewsWithIds.put(R.id.time_edit_text_layout, 10);
    sViewsWithIds.put(R.id.text_input_layout1, 11);
    sViewsWithIds.put(R.id.edit_start_time, 12);
    sViewsWithIds.put(R.id.text_input_layout2, 13);
    sViewsWithIds.put(R.id.edit_end_time, 14);
    sViewsWithIds.put(R.id.layout_repeat, 15);
    sViewsWithIds.put(R.id.chip_group_daily_or_custom, 16);
    sViewsWithIds.put(R.id.chip_daily, 17);
    sViewsWithIds.put(R.id.chip_custom, 18);
    sViewsWithIds.put(R.id.chip_group_days, 19);
    sViewsWithIds.put(R.id.chip_mon, 20);
    sViewsWithIds.put(R.id.chip_tue, 21);
    sViewsWithIds.put(R.id.chip_wed, 22);
    sViewsWithIds.put(R.id.chip_thu, 23);
    sViewsWithIds.put(R.id.chip_fri, 24);
    sViewsWithIds.put(R.id.chip_sat, 25);
    sViewsWithIds.put(R.id.chip_sun, 26);
    sViewsWithIds.put(R.id.layout_allowed_apps, 27);
    sViewsWithIds.put(R.id.label_allowed_apps, 28);
    sViewsWithIds.put(R.id.button_info_allowed_apps, 29);
    sViewsWithIds.put(R.id.recycler_view_allowed_apps, 30);
    sViewsWithIds.put(R.id.checkbox_terms, 31);
    sViewsWithIds.put(R.id.button_cancel, 32);
    sViewsWithIds.put(R.id.button_schedule, 33);
  }

  @NonNull
  private final NestedScrollView bottomSheet2;
  // Dirty bits: 0x1 app names changed, 0x2 view model set, 0x4 full rebind,
  // 0x8 / 0x10 no app / some apps selected
  private long dirtyFlags = -1L;

  public ScheduleBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Thirty-four slots: the highest mapped index, 33, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // Only id 4 is accepted, and the value must be a FocusModeViewModel or a ClassCastException
    // follows; other ids return false.
    if (4 == variableId) {
      setViewModel((FocusModeViewModel) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  private ScheduleBinding(final DataBindingComponent bindingComponent,  @NonNull final View root,
      final Object[] bindings) {
    // One local field, slot 0, observes the app-name LiveData. The view arguments follow the base
    // constructor's order: for example, chipFriday takes slot 24 and view takes slot 3.
    super(bindingComponent, root, 1
      , (ConstraintLayout) bindings[2]
      , (TextView) bindings[32]
      , (ImageView) bindings[29]
      , (TextView) bindings[33]
      , (MaterialButton) bindings[1]
      , (CheckBox) bindings[31]
      , (Chip) bindings[18]
      , (Chip) bindings[17]
      , (Chip) bindings[24]
      , (ChipGroup) bindings[16]
      , (ChipGroup) bindings[19]
      , (Chip) bindings[20]
      , (Chip) bindings[25]
      , (Chip) bindings[26]
      , (Chip) bindings[23]
      , (Chip) bindings[21]
      , (Chip) bindings[22]
      , (TextInputEditText) bindings[14]
      , (TextInputEditText) bindings[12]
      , (TextInputEditText) bindings[6]
      , (TextView) bindings[28]
      , (MaterialCardView) bindings[27]
      , (ConstraintLayout) bindings[4]
      , (ConstraintLayout) bindings[15]
      , (TextInputLayout) bindings[5]
      , (RecyclerView) bindings[30]
      , (TextInputLayout) bindings[11]
      , (TextInputLayout) bindings[13]
      , (TextView) bindings[8]
      , (TextView) bindings[9]
      , (ConstraintLayout) bindings[10]
      , (MaterialCardView) bindings[7]
      , (View) bindings[3]
      );
    this.dialogButton.setTag(null);
    // The root is held separately from the base's bottomSheet field, which is the ConstraintLayout
    // in slot 2.
    this.bottomSheet2 = (NestedScrollView) bindings[0];
    this.bottomSheet2.setTag(null);
    setRootTag(root);
    // Overwrites the initial all-ones flags with the full-rebind bit, so the first pass computes
    // the label.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelData(final LiveData<List<String>> ViewModelData,
      final int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
            // Only field id 0 marks the list dirty; other ids return false and request no rebind.
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        }
        return false;
      }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelData((LiveData<List<String>>) object, fieldId);
    }
    return false;
  }


  /**
   * Stored before the dirty bit is raised, so a rebind triggered afterwards reads the new view
   * model.
   */
  public void setViewModel(@Nullable final FocusModeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // Property id 4 matches the id that setVariable accepts.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock so that bits set during view updates survive to the next
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelDataGetValueJavaLangString = null;
    String viewModelDataTotalAppsGetValue = null;
    String dialogButtonText = null;
    LiveData<List<String>> viewModelAppNames = null;
    int viewModelDataSize = 0;
    boolean androidxLifecycleMutableLiveDataGetValueSize0 = false;
    FocusModeViewModel viewModel = this.viewModel;
    List<String> androidxLifecycleMutableLiveDataGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.appNames
          viewModelAppNames = viewModel.getAppNames();
        }
        // Re-registered on every pass, so replacing the view model moves observation to its new
        // list.
        updateLiveDataRegistration(0, viewModelAppNames);


        if (viewModelAppNames != null) {
          // read viewModel.appNames.getValue()
          androidxLifecycleMutableLiveDataGetValue = viewModelAppNames.getValue();
        }


        // A null view model, list LiveData or list value leaves the size at 0, which takes the
        // bare-label branch.
        if (androidxLifecycleMutableLiveDataGetValue != null) {
          // read viewModel.appNames.getValue().size()
          viewModelDataSize = androidxLifecycleMutableLiveDataGetValue.size();
        }


        // read viewModel.appNames.getValue().size() > 0
        androidxLifecycleMutableLiveDataGetValueSize0 = viewModelDataSize > 0;
        // Bits 0x10 and 0x8 are set only on the local copy, to pick which label branch runs below;
        // they never reach the field.
        if((dirtyFlags & 0x7L) != 0) {
          if(androidxLifecycleMutableLiveDataGetValueSize0) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }
    }

    // Example: a list of three names gives the prefix, then 3, then a closing parenthesis.
    if ((dirtyFlags & 0x10L) != 0) {

            // read ("انتخاب (")
            viewModelDataGetValueJavaLangString = ("انتخاب (");
            // read (("انتخاب (") + (viewModel.appNames.getValue().size()))
            viewModelDataTotalAppsGetValue = ((viewModelDataGetValueJavaLangString) + (viewModelDataSize));
            // read ((("انتخاب (") + (viewModel.appNames.getValue().size()))) + (")")
            dialogButtonText = ((viewModelDataTotalAppsGetValue) + (")"));
    }

    if ((dirtyFlags & 0x7L) != 0) {

            if (androidxLifecycleMutableLiveDataGetValueSize0) {
                    dialogButtonText = dialogButtonText;
            }
            else {
                    // An empty or absent list falls back to the bare label without any count.
                    dialogButtonText = "انتخاب";
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {

          // The label is written through the text adapter whenever any of the three main bits is
          // set.
          TextBindingAdapters.setText(this.dialogButton, dialogButtonText);
    }
  }
}
