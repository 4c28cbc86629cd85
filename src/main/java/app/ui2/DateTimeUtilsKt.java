/*
 * Converts between time units and turns times into text. Unit conversions go through TimeUnit and
 * truncate, while the day conversions divide by the length of a day and round. The format helpers
 * build a new SimpleDateFormat on each call and read either the current clock or a Calendar set to
 * the given millis. The $default bridges fill in a pattern and the default locale before they
 * delegate. formatMinutesAsTime chains minutesToMillis and formatHoursMinutes, and outside 24-hour
 * mode it reparses the result into 12-hour text.
 */
package app.ui2;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DateTimeUtilsKt {
   public static final long currentTimeMillis() {
      return System.currentTimeMillis();
   }

   /**
    * Minute of the day in local time, from 0 to 1439. At 14:30 this returns 14 * 60 + 30 = 870.
    */
   public static final int currentMinuteOfDay() {
      Calendar calendar = Calendar.getInstance(Locale.getDefault());
      return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
   }

   public static final long daysToMillis(int days) {
      return TimeUnit.DAYS.toMillis((long)days);
   }

   public static final long hoursToMillis(int hours) {
      return TimeUnit.HOURS.toMillis((long)hours);
   }

   /**
    * Rounds to the nearest whole day, with ties going up. 36 hours is 1.5 days and gives 2, while
    * 35 hours gives 1.
    */
   public static final int millisToDays(long millis) {
      return MathKt.roundToInt((double)millis / DateUtils.DAY_IN_MILLIS);
   }

   /**
    * Keeps one decimal and never rounds up. 47 hours is about 1.958 days and gives 1.9.
    */
   public static final double millisToDaysDecimal(long millis) {
      return roundDownToOneDecimal((double)millis / DateUtils.DAY_IN_MILLIS);
   }

   /**
    * TimeUnit truncates, so 119,999 ms gives 1 minute.
    */
   public static final long millisToMinutes(long millis) {
      return TimeUnit.MILLISECONDS.toMinutes(millis);
   }

   public static final long millisToSeconds(long millis) {
      return TimeUnit.MILLISECONDS.toSeconds(millis);
   }

   public static final long minutesToMillis(int minutes) {
      return TimeUnit.MINUTES.toMillis((long)minutes);
   }

   /**
    * BigDecimal(double) keeps the exact binary value, and FLOOR moves toward negative infinity. So
    * 2.37 gives 2.3 and -2.31 gives -2.4.
    */
   public static final double roundDownToOneDecimal(double value) {
      BigDecimal decimal = new BigDecimal(value);
      return decimal.setScale(1, RoundingMode.FLOOR).doubleValue();
   }

   public static final long secondsToMillis(int seconds) {
      return TimeUnit.SECONDS.toMillis((long)seconds);
   }

   // Default-argument bridge: bits in the mask select the defaults.
   public static String formatNow$default(String format, Locale locale, int mask, Object unused) {
      // Bit 1 stands for the format and bit 2 for the locale. Mask 3 therefore replaces both
      // arguments with their defaults.
      if ((mask & 1) != 0) {
         format = "yyyy-MM-dd HH:mm:ss";
      }

      if ((mask & 2) != 0) {
         locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
      }

      return formatNow(format, locale);
   }

   public static final String formatNow(String format, Locale locale) {
      Intrinsics.checkNotNullParameter(format, "format");
      Intrinsics.checkNotNullParameter(locale, "locale");
      // A new formatter on each call means no SimpleDateFormat instance is shared between callers
      // or threads.
      SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
      format = formatter.format(Calendar.getInstance().getTime());
      Intrinsics.checkNotNullExpressionValue(format, "formatter.format(Calendar.getInstance().time)");
      return format;
   }

   // Default-argument bridge: bits in the mask select the defaults.
   public static String formatMillis$default(long millis, String format, Locale locale, int mask, Object unused) {
      if ((mask & 1) != 0) {
         format = "yyyy-MM-dd HH:mm:ss.SSS";
      }

      if ((mask & 2) != 0) {
         locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
      }

      return formatMillis(millis, format, locale);
   }

   public static final String formatMillis(long millis, String format, Locale locale) {
      Intrinsics.checkNotNullParameter(format, "format");
      Intrinsics.checkNotNullParameter(locale, "locale");
      SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
      // The calendar uses the default time zone, so the same millis give different text in
      // different zones.
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
      calendar.setTimeInMillis(millis);
      format = formatter.format(calendar.getTime());
      Intrinsics.checkNotNullExpressionValue(format, "formatter.format(calendar.time)");
      return format;
   }

   // Default-argument bridge: bits in the mask select the defaults.
   public static String formatToday$default(String format, Locale locale, int mask, Object unused) {
      // The default pattern gives a two-digit day, an abbreviated month name and a four-digit
      // year, separated by slashes.
      if ((mask & 1) != 0) {
         format = "dd/MMM/yyyy";
      }

      if ((mask & 2) != 0) {
         locale = Locale.getDefault();
      }

      return formatToday(format, locale);
   }

   public static final String formatToday(String format, Locale locale) {
      Date date = Calendar.getInstance().getTime();
      Intrinsics.checkNotNullExpressionValue(date, "calendar.time");
      SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
      format = formatter.format(date);
      Intrinsics.checkNotNullExpressionValue(format, "formatter.format(date)");
      return format;
   }

   /**
    * Minutes and seconds are both taken modulo 60, so whole hours are dropped. 3,725,000 ms is 62
    * min 5 s and prints 02:05.
    */
   public static final String formatMinutesSeconds(long millis) {
      TimeUnit unit = TimeUnit.MILLISECONDS;
      long totalMinutes = unit.toMinutes(millis);
      long sixty = (long)60;
      long minutes = totalMinutes % sixty;
      millis = unit.toSeconds(millis) % sixty;
      String result = String.format("%02d:%02d", Arrays.copyOf(new Object[]{minutes, millis}, 2));
      Intrinsics.checkNotNullExpressionValue(result, "format(format, *args)");
      return result;
   }

   /**
    * Hours wrap modulo 24 and minutes modulo 60. 90,000,000 ms is 25 hours and prints 01:00.
    */
   public static final String formatHoursMinutes(long millis) {
      TimeUnit unit = TimeUnit.MILLISECONDS;
      long totalHours = unit.toHours(millis);
      long sixty = (long)60;
      long hours = totalHours % 24;
      millis = unit.toMinutes(millis) % sixty;
      String result = String.format("%02d:%02d", Arrays.copyOf(new Object[]{hours, millis}, 2));
      Intrinsics.checkNotNullExpressionValue(result, "format(format, *args)");
      return result;
   }

   public static final String formatMinutesAsTime(int minutes, Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Minutes past midnight become HH:mm text through the millis formatter, so 870 gives 14:30.
      String time = formatHoursMinutes(minutesToMillis(minutes));
      String fallback = time;
      // In 24-hour mode the HH:mm text is returned unchanged. Otherwise 870 becomes 02:30PM in an
      // English locale.
      if (DateFormat.is24HourFormat(context)) {
         return time;
      } else {
         // Convert to 12-hour form; keep the 24-hour text if parsing fails.
         String result;
         try {
            // Hours wrap at 24, so 1500 minutes gives "01:00" and then "01:00AM".
            Date date = new SimpleDateFormat("H:mm", Locale.getDefault()).parse(time);
            java.text.DateFormat formatter = new SimpleDateFormat("hh:mma", Locale.getDefault());
            Intrinsics.checkNotNull(date);
            result = formatter.format(date);
         } catch (Throwable e) {
            result = fallback;
         }

         return result;
      }
   }
}
