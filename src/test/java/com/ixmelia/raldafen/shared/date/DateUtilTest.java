/*
 * Checks DateUtil's digital hour: 00:30 shows as 12 AM in 12-hour form and 0 in 24-hour form, and
 * 13:05 as 1 PM or 13.
 */
package com.ixmelia.raldafen.shared.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtilTest {

    @Test
    public void digitalHoursFollowThe12Or24HourFormat() {
        Calendar midnight = new GregorianCalendar(2025, Calendar.JANUARY, 5, 0, 30);
        Calendar afternoon = new GregorianCalendar(2025, Calendar.JANUARY, 5, 13, 5);
        assertEquals(12, DateUtil.getHoursForDigital(midnight, false));
        assertEquals(0, DateUtil.getHoursForDigital(midnight, true));
        assertEquals("AM", DateUtil.getHourFormat(midnight, false));
        assertEquals(1, DateUtil.getHoursForDigital(afternoon, false));
        assertEquals(13, DateUtil.getHoursForDigital(afternoon, true));
        assertEquals("PM", DateUtil.getHourFormat(afternoon, false));
    }
}
