/*
 * Holds typed references to the keyword sheet's views for data binding; KeywordSheetBindingImpl
 * fills them from its mapped view array and passes them in through the protected constructor.
 * Every field is final, so each is set once per binding and is never swapped.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractKeywordSheetBinding extends ViewDataBinding {

  public final ConstraintLayout bottomSheet;

  public final TextView buttonAddKeyword;

  public final ConstraintLayout constraintLayout;

  public final TextInputEditText editTextKeyword;

  public final TextInputLayout inputTextLayout;

  public final TextView keywordNote;

  public final TextView keywordNote2;

  public final View divider;

  /**
   * Several arguments share a type (two ConstraintLayouts and three TextViews), so a swapped order
   * still compiles and binds the wrong view; the order must match the subclass's call.
   */
  protected AbstractKeywordSheetBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout bottomSheet,
      final TextView buttonAddKeyword, final ConstraintLayout constraintLayout,
      final TextInputEditText editTextKeyword, final TextInputLayout inputTextLayout,
      final TextView keywordNote, final TextView keywordNote2, final View divider) {
    // The base is set up before any field is assigned; KeywordSheetBindingImpl passes 0 for
    // _localFieldCount, so no observable slots are allocated.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.buttonAddKeyword = buttonAddKeyword;
    this.constraintLayout = constraintLayout;
    this.editTextKeyword = editTextKeyword;
    this.inputTextLayout = inputTextLayout;
    this.keywordNote = keywordNote;
    this.keywordNote2 = keywordNote2;
    this.divider = divider;
  }
}
