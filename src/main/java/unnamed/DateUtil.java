/*
 * Turns a digit-only Unix timestamp in seconds into local-calendar year, 1-based month and day
 * strings, and compares two timestamps by those parts.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public final class DateUtil
{
  public static boolean isSameDate(String d1, String d2)
  {
    String[] s1 = splitDate(d1);
    String[] s2 = splitDate(d2);
    if ((s1 == null) || (s2 == null)) {
      return false;
    }
    return (s1[0].equals(s2[0])) && (s1[1].equals(s2[1])) && (s1[2].equals(s2[2]));
  }
  
  public static String[] splitDate(String l)
  {
    String[] value = null;
    // Empty or non-digit input gives null, which isSameDate treats as not equal; digit strings
    // beyond long range make parseLong throw. The parts are unpadded: "86400" gives 1970, 1, 2 in
    // UTC.
    if ((!TextUtils.isEmpty(l)) && (Pattern.compile("[0-9]*").matcher(l).matches()))
    {
      Date date = new Date(Long.parseLong(l) * 1000L);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      value = new String[] { "" + calendar.get(Calendar.YEAR), "" + (calendar.get(Calendar.MONTH) + 1), "" + calendar.get(Calendar.DAY_OF_MONTH) };
    }
    return value;
  }
}
