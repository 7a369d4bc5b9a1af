package com.ixmelia.raldafen.shared.time;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Text for durations and days shown by the fit components.
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Hours and minutes of a duration in milliseconds, e.g. 3,900,000 gives "1:05".
     */
    public static String formatTimeUnit(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        return hours + ":" + formatTwoDigitNumber((int) minutes);
    }

    /**
     * Pads to two digits, e.g. 7 gives "07".
     */
    public static String formatTwoDigitNumber(int number) {
        return String.format(Locale.ROOT, "%02d", number);
    }

    /**
     * Short weekday name of the day starting at startTime, e.g. "Mon". The given calendar is
     * moved to that time.
     */
    public static String getWeekName(long startTime, Calendar calendar) {
        calendar.setTimeInMillis(startTime);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}
