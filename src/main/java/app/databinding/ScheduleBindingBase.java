/*
 * Base for the scheduling bottom-sheet binding. It holds every view of that sheet as a public
 * final field, plus a FocusModeViewModel slot for the subclass. The constructor initialises the
 * superclass first and then assigns each view exactly once, so the fields are null only while the
 * superclass constructor runs. Callers reach the time fields, day chips, title, terms checkbox and
 * allowed-apps list through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.blocker.focus.FocusModeViewModel;

public abstract class ScheduleBindingBase extends ViewDataBinding {
  /**
   * Filled from slot 2, the ConstraintLayout with id bottomSheet. It is not the root, which the
   * subclass keeps itself.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final ImageView buttonInfoAllowedApps;

  @NonNull
  public final TextView buttonSchedule;

  /**
   * Filled from slot 1, the only view here outside the id map; the subclass writes its label on
   * each rebind.
   */
  @NonNull
  public final MaterialButton dialogButton;

  /**
   * Filled from checkbox_terms, slot 31.
   */
  @NonNull
  public final CheckBox checkboxTerms;

  @NonNull
  public final Chip chipCustom;

  @NonNull
  public final Chip chipDaily;

  /**
   * The day chips are filled from the ids chip_mon to chip_sun; this one comes from chip_fri in
   * slot 24. Because all of them share the Chip type, a change in the subclass argument order
   * would swap days without any error.
   */
  @NonNull
  public final Chip chipFriday;

  @NonNull
  public final ChipGroup chipGroupDailyOrCustom;

  @NonNull
  public final ChipGroup chipGroupDays;

  @NonNull
  public final Chip chipMonday;

  @NonNull
  public final Chip chipSaturday;

  @NonNull
  public final Chip chipSunday;

  @NonNull
  public final Chip chipThursday;

  @NonNull
  public final Chip chipTuesday;

  @NonNull
  public final Chip chipWednesday;

  /**
   * Filled from edit_end_time, slot 14; editStartTime comes from edit_start_time, slot 12.
   */
  @NonNull
  public final TextInputEditText editEndTime;

  @NonNull
  public final TextInputEditText editStartTime;

  @NonNull
  public final TextInputEditText editTitle;

  @NonNull
  public final TextView labelAllowedApps;

  @NonNull
  public final MaterialCardView layoutAllowedApps;

  @NonNull
  public final ConstraintLayout layoutChooseTime;

  @NonNull
  public final ConstraintLayout layoutRepeat;

  @NonNull
  public final TextInputLayout layoutTitle;

  /**
   * Filled from recycler_view_allowed_apps, slot 30.
   */
  @NonNull
  public final RecyclerView recyclerViewAllowedApps;

  /**
   * Filled from text_input_layout1, slot 11; textInputLayoutEnd comes from text_input_layout2,
   * slot 13.
   */
  @NonNull
  public final TextInputLayout textInputLayoutStart;

  @NonNull
  public final TextInputLayout textInputLayoutEnd;

  @NonNull
  public final TextView textTime;

  /**
   * Filled from text_total_selected_time_in_hr_min, slot 9.
   */
  @NonNull
  public final TextView textTotalSelectedTime;

  @NonNull
  public final ConstraintLayout timeEditTextLayout;

  @NonNull
  public final MaterialCardView timeLayout;

  /**
   * Filled from the view with id view, slot 3, and typed only as View.
   */
  @NonNull
  public final View view;

  /**
   * Set only by the subclass's setViewModel and read by its rebind; null until then.
   */
  protected FocusModeViewModel viewModel;

  protected ScheduleBindingBase(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout bottomSheet, final TextView buttonCancel,
      final ImageView buttonInfoAllowedApps, final TextView buttonSchedule,
      final MaterialButton dialogButton, final CheckBox checkboxTerms, final Chip chipCustom,
      final Chip chipDaily, final Chip chipFriday, final ChipGroup chipGroupDailyOrCustom,
      final ChipGroup chipGroupDays, final Chip chipMonday, final Chip chipSaturday,
      final Chip chipSunday, final Chip chipThursday, final Chip chipTuesday,
      final Chip chipWednesday, final TextInputEditText editEndTime,
      final TextInputEditText editStartTime, final TextInputEditText editTitle,
      final TextView labelAllowedApps, final MaterialCardView layoutAllowedApps,
      final ConstraintLayout layoutChooseTime, final ConstraintLayout layoutRepeat,
      final TextInputLayout layoutTitle, final RecyclerView recyclerViewAllowedApps,
      final TextInputLayout textInputLayoutStart, final TextInputLayout textInputLayoutEnd,
      final TextView textTime, final TextView textTotalSelectedTime,
      final ConstraintLayout timeEditTextLayout, final MaterialCardView timeLayout,
      final View view) {
    // The local field count passed up sizes the observed slots; the subclass passes 1 for its list
    // LiveData.
    super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.buttonCancel = buttonCancel;
        this.buttonInfoAllowedApps = buttonInfoAllowedApps;
        this.buttonSchedule = buttonSchedule;
        this.dialogButton = dialogButton;
        this.checkboxTerms = checkboxTerms;
        this.chipCustom = chipCustom;
        this.chipDaily = chipDaily;
        this.chipFriday = chipFriday;
        this.chipGroupDailyOrCustom = chipGroupDailyOrCustom;
        this.chipGroupDays = chipGroupDays;
        this.chipMonday = chipMonday;
        this.chipSaturday = chipSaturday;
        this.chipSunday = chipSunday;
        this.chipThursday = chipThursday;
        this.chipTuesday = chipTuesday;
        this.chipWednesday = chipWednesday;
        this.editEndTime = editEndTime;
        this.editStartTime = editStartTime;
        this.editTitle = editTitle;
        this.labelAllowedApps = labelAllowedApps;
        this.layoutAllowedApps = layoutAllowedApps;
        this.layoutChooseTime = layoutChooseTime;
        this.layoutRepeat = layoutRepeat;
        this.layoutTitle = layoutTitle;
        this.recyclerViewAllowedApps = recyclerViewAllowedApps;
        this.textInputLayoutStart = textInputLayoutStart;
        this.textInputLayoutEnd = textInputLayoutEnd;
        this.textTime = textTime;
        this.textTotalSelectedTime = textTotalSelectedTime;
        this.timeEditTextLayout = timeEditTextLayout;
        this.timeLayout = timeLayout;
        this.view = view;
  }
}
