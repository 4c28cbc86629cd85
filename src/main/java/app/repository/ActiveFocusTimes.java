/*
 * Decides whether focus-time schedules apply right now, using an active flag, a minute-of-day
 * window and a repeat-day text. isActiveNow holds all the logic, and the three list helpers only
 * apply it across a list. currentDayOfWeek supplies the day number matched against the repeat
 * text, so results depend on the clock at call time.
 */
package app.repository;

import com.selvetix.data.db.entities.FocusTime;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import app.ui2.DateTimeUtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ActiveFocusTimes {

  /**
   * Returns true only when is_active is exactly 1, the current minute falls in the window and the
   * repeat text allows today; a null flag gives false.
   */
  public static final boolean isActiveNow(FocusTime focusTime) {
    Intrinsics.checkNotNullParameter(focusTime, "<this>");
    Integer isActive = focusTime.is_active();
    if (isActive != null) {
      if (isActive == 1) {
        IntProgression intRange = new IntRange(focusTime.getStart_minutes(), focusTime.getEnd_minutes());
        // Gap outside a window that wraps past midnight
        IntProgression intRange2 = new IntRange(focusTime.getEnd_minutes() + 1, focusTime.getStart_minutes() - 1);
        int currentMinute = DateTimeUtilsKt.currentMinuteOfDay();
        // If end exceeds start, the window is start..end with both ends included; otherwise it is
        // everything outside end+1..start-1, so start 1320 and end 360 cover 1320..1439 and
        // 0..360, and equal start and end leave an empty gap that matches every minute.
        boolean inWindow = focusTime.getEnd_minutes() > focusTime.getStart_minutes()
                ? !(intRange.getFirst() > currentMinute || currentMinute > intRange.getLast())
                : !(currentMinute <= intRange2.getLast() && intRange2.getFirst() <= currentMinute);
        if (!inWindow) {
          return false;
        }
        String repeat = focusTime.getRepeat();
        // The pattern matches "-1" or the day number anywhere in repeat, so on Tuesday (3) a
        // repeat of "2,3" passes.
        return new Regex(Intrinsics.stringPlus("-1|", Integer.valueOf(currentDayOfWeek()))).containsMatchIn(repeat);
      }
    }
    return false;
  }

  /**
   * Stops at the first active entry; an empty list gives false.
   */
  public static final boolean anyActive(List<FocusTime> list) {
    Intrinsics.checkNotNullParameter(list, "<this>");
    if (!(list instanceof Collection) || !list.isEmpty()) {
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        if (isActiveNow((FocusTime) iterator.next())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Keeps the input order in a new list.
   */
  public static final List<FocusTime> filterActive(List<FocusTime> list) {
    Intrinsics.checkNotNullParameter(list, "<this>");
    ArrayList arrayList = new ArrayList();
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      Object next = iterator.next();
      if (isActiveNow((FocusTime) next)) {
        arrayList.add(next);
      }
    }
    return arrayList;
  }

  /**
   * Returns null when no entry is active.
   */
  public static final FocusTime findFirstActive(List<FocusTime> list) {
    Intrinsics.checkNotNullParameter(list, "<this>");
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      FocusTime focusTime = (FocusTime) iterator.next();
      if (isActiveNow(focusTime)) {
        return focusTime;
      }
    }
    return null;
  }

  public static final int currentDayOfWeek() {
    // DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday.
    return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
  }
}
