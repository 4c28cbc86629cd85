/*
 * Reads the checked chip of a single-selection ChipGroup. getCheckedChipId gives View.NO_ID when
 * nothing is checked, and findViewById then returns null.
 */
package app.ui2;

import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ChipGroupUtilsKt {
   public static final Chip getCheckedChip(ChipGroup group) {
      Intrinsics.checkNotNullParameter(group, "<this>");
      return (Chip)group.findViewById(group.getCheckedChipId());
   }

   /**
    * Returns null when no chip is checked or the chip's text is null; otherwise returns the text
    * as a String.
    */
   public static final String getCheckedChipText(ChipGroup group) {
      Intrinsics.checkNotNullParameter(group, "<this>");
      TextView chip = (Chip)group.findViewById(group.getCheckedChipId());
      String result;
      if (chip != null) {
         CharSequence text = chip.getText();
         if (text != null) {
            result = text.toString();
            return result;
         }
      }

      result = null;
      return result;
   }
}
