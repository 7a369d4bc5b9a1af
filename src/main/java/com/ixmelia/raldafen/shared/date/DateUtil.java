package com.ixmelia.raldafen.shared.date;

import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;

import java.util.Calendar;
import java.util.Locale;

/**
 * Fields and names of a Calendar's time, names in the default locale.
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * 0..23.
     */
    public static int getHours(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinutes(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    public static int getSeconds(Calendar calendar) {
        return calendar.get(Calendar.SECOND);
    }

    /**
     * 0..23 in 24-hour format, otherwise 1..12 (midnight and noon give 12).
     */
    public static int getHoursForDigital(Calendar calendar, boolean use24hFormat) {
        if (use24hFormat) {
            return calendar.get(Calendar.HOUR_OF_DAY);
        }
        int hour = calendar.get(Calendar.HOUR);
        return hour == 0 ? 12 : hour;
    }

    /**
     * "AM" or "PM", or "am"/"pm" in lower case.
     */
    public static String getHourFormat(Calendar calendar, boolean lowerCase) {
        String format = calendar.get(Calendar.AM_PM) == Calendar.AM ? CommonConstants.AM : CommonConstants.PM;
        return lowerCase ? format.toLowerCase(Locale.ROOT) : format;
    }

    /**
     * Full name, e.g. "Monday".
     */
    public static String getDayOfWeek(Calendar calendar) {
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    /**
     * Short name, e.g. "Mon".
     */
    public static String getDayOfWeekShort(Calendar calendar) {
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }

    /**
     * Short name, e.g. "Jan".
     */
    public static String getMonthShort(Calendar calendar) {
        return calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    }

    public static int getDayOfMonth(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Not padded, e.g. "5".
     */
    public static String getDayOfMonthAsString(Calendar calendar) {
        return String.valueOf(getDayOfMonth(calendar));
    }
}
