/*
 * Computes the boundaries of a day, weekend, month or year from a Calendar. The coarser methods
 * first move the date fields and then call getStartOfDay or getEndOfDay to set the time. The
 * weekend methods move forward to the next Saturday or Sunday and stay put when already on that
 * day.
 */
package org.syvilix.gestiondespatients.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Every method changes the Calendar it is given and returns that instant, so pass a copy if the
 * caller still needs the original. A day starts at 00:00:00.000 and ends at 23:59:59.999.
 */
public abstract class DateHelper {
    public static Date getStartOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date getEndOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    public static Date getStartOfWeekend(Calendar cal) {
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY) {
            return getStartOfDay(cal);
        } else {
            // Counts the days forward to Saturday (constant 7). For Monday (2) this gives (7 - 2 +
            // 7) % 7 = 5, and the +7 keeps the result from going negative.
            int diff = (Calendar.SATURDAY - dayOfWeek + 7) % 7;
            cal.add(Calendar.DAY_OF_MONTH, diff);
            return getStartOfDay(cal);
        }
    }

    public static Date getEndOfWeekend(Calendar cal) {
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SUNDAY) {
            return getEndOfDay(cal);
        } else {
            // Counts the days forward to Sunday (constant 1). From Saturday (7) this gives (1 - 7
            // + 7) % 7 = 1, so the weekend ends the next day; from Monday (2) it gives 6.
            int diff = (Calendar.SUNDAY - dayOfWeek + 7) % 7;
            cal.add(Calendar.DAY_OF_MONTH, diff);
            return getEndOfDay(cal);
        }
    }

    public static Date getStartOfMonth(Calendar cal) {
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return getStartOfDay(cal);
    }

    public static Date getEndOfMonth(Calendar cal) {
        // getActualMaximum reads the calendar's current month and year, so February yields 28 or
        // 29 depending on the year.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getEndOfDay(cal);
    }

    public static Date getStartOfYear(Calendar cal) {
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return getStartOfDay(cal);
    }

    public static Date getEndOfYear(Calendar cal) {
        // December always has 31 days, so a fixed day of 31 is valid here.
        cal.set(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.DAY_OF_MONTH, 31);
        return getEndOfDay(cal);
    }
}
