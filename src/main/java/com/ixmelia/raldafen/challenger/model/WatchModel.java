package com.ixmelia.raldafen.challenger.model;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.ixmelia.raldafen.shared.settings.ConfigData;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Screen geometry, time and typefaces shared by every component. The face fills it from the
 * surface size; scale is the screen width over the 480-unit design width.
 */
public class WatchModel {
    public static final float DESIGN_SIZE = 480f;
    private static final float PRIMARY_TEXT_SIZE = 24f;

    private static final WatchModel instance = new WatchModel();

    private final Rect watchSize = new Rect(0, 0, (int) DESIGN_SIZE, (int) DESIGN_SIZE);
    private final Calendar calendar = Calendar.getInstance();
    private final Calendar timeZoneCalendar = Calendar.getInstance();
    private float scale = 1f;
    private Typeface primaryTypeface = Typeface.DEFAULT;
    private Typeface secondaryTypeface = Typeface.DEFAULT;
    private Typeface thirdTypeface = Typeface.DEFAULT;
    private Typeface germanTypeface = Typeface.DEFAULT;

    private WatchModel() {
    }

    public static WatchModel get() {
        return instance;
    }

    /**
     * Called with the surface size; typefaces are loaded from the assets once.
     */
    public void init(Context context, int width, int height) {
        watchSize.set(0, 0, width, height);
        scale = width / DESIGN_SIZE;
        primaryTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/lcd_regular.ttf");
        secondaryTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/digital.ttf");
        thirdTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/lcd_bold.ttf");
        germanTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/lcd_regular.ttf");
    }

    /**
     * Sets both calendars to the given time; the digital one runs in ConfigData's time zone, or
     * the device zone when none is chosen.
     */
    public void setNow(long timeMillis) {
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timeMillis);
        String timeZoneId = ConfigData.get().timeZoneId;
        timeZoneCalendar.setTimeZone(timeZoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId));
        timeZoneCalendar.setTimeInMillis(timeMillis);
    }

    public float getScale() {
        return scale;
    }

    public float getCenterX() {
        return watchSize.exactCenterX();
    }

    public float getCenterY() {
        return watchSize.exactCenterY();
    }

    public Rect getWatchSize() {
        return watchSize;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Calendar getTimeZoneCalendar() {
        return timeZoneCalendar;
    }

    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public Typeface getThirdTypeface() {
        return thirdTypeface;
    }

    public Typeface getGermanTypeface() {
        return germanTypeface;
    }

    /**
     * In design units; callers scale it.
     */
    public float getPrimaryTextSize() {
        return PRIMARY_TEXT_SIZE;
    }
}
