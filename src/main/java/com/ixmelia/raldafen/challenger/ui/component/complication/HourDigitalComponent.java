/*
 * Draws a digital clock from WatchModel's time-zone calendar. Hours and minutes use a large
 * secondary-typeface font, seconds follow in a smaller font, and an AM/PM marker appears in
 * 12-hour format. The layout comes from three PositionUtil slots for the hour, seconds and format
 * text. Interactive mode draws all parts; ambient mode draws hours, minutes and the marker only
 * with fullAmbient on, and nothing otherwise. onColorChange picks the theme text color or white
 * depending on the mode and fullAmbient.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.PositionUtil;
import com.ixmelia.raldafen.shared.date.DateUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.time.TimeUtil;

public class HourDigitalComponent extends BaseComponent {

    private Paint hourMinutePaintBg;
    private Paint hourMinutePaint;
    private Paint formatPaint;
    private Paint secondsPaint;
    private Paint hourSecondPaintBg;
    private StringBuilder hourSbValue = new StringBuilder();
    private StringBuilder formatSbValue = new StringBuilder();
    private Position positionDigitalHour;
    private Position positionDigitalSecond;
    private Position positionDigitalFormat;

    public HourDigitalComponent(Context context, ComplicationPosition componentPosition) {
        super(context, componentPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface secondaryTypeface = WatchModel.get().getSecondaryTypeface();

        positionDigitalHour = PositionUtil.getInstance().getPosition("hourDigitalHour");
        positionDigitalSecond = PositionUtil.getInstance().getPosition("hourDigitalSecond");
        positionDigitalFormat = PositionUtil.getInstance().getPosition("hourDigitalFormat");

        // Time text paint
        hourMinutePaint = new Paint();
        hourMinutePaint.setTypeface(secondaryTypeface);
        hourMinutePaint.setAntiAlias(true);
        hourMinutePaint.setTextSize(getScaledSize(60));

        // Background time  paint
        hourMinutePaintBg = new Paint(hourMinutePaint);
        hourMinutePaintBg.setAlpha(50);
        hourMinutePaintBg.setColor(Color.WHITE);

        // Time format text paint : AM or PM
        formatPaint = new Paint(hourMinutePaint);
        formatPaint.setColor(Color.WHITE);
        formatPaint.setTypeface(secondaryTypeface);
        formatPaint.setTextSize(getScaledSize(30));

        // Time seconds text paint
        secondsPaint = new Paint(formatPaint);
        secondsPaint.setTextSize(getScaledSize(30));

        // Background time  paint
        hourSecondPaintBg = new Paint(secondsPaint);
        hourSecondPaintBg.setAlpha(30);
        hourSecondPaintBg.setColor(Color.WHITE);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... componentData) {
        if (ConfigData.get().fullAmbient) {
            drawHourAndMinutesAndSeconds(canvas, false);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... componentData) {
        drawHourAndMinutesAndSeconds(canvas, true);
    }

    @Override
    public void onAmbientModeChange(boolean isInAmbientMode) {
        super.onAmbientModeChange(isInAmbientMode);

        // Only hourMinutePaint switches antialiasing. Seconds are never drawn in ambient mode, and
        // formatPaint keeps its init setting.
        switchAntialias(isInAmbientMode, hourMinutePaint);
        onColorChange(isInAmbientMode);
    }

    @Override
    public void onColorChange(boolean isInAmbientMode) {
        super.onColorChange(isInAmbientMode);

        int textColor = getTextColor(isInAmbientMode);

        // With fullAmbient on, or in interactive mode, the paints take the theme text color; in
        // ambient mode with fullAmbient off they are set to white.
        if (ConfigData.get().fullAmbient || !isInAmbientMode) {
            hourMinutePaint.setColor(textColor);
            hourMinutePaintBg.setColor(textColor);
            // setColor replaces the paint's alpha with the color's own alpha, so the alpha is set
            // again afterwards to keep the translucent levels of 50 and 30.
            hourMinutePaintBg.setAlpha(50);
            hourSecondPaintBg.setColor(textColor);
            hourSecondPaintBg.setColor(textColor);
            hourSecondPaintBg.setAlpha(30);
            formatPaint.setColor(textColor);

            // secondsPaint is recolored only in interactive mode, the only mode that draws
            // seconds.
            if (!isInAmbientMode)
                secondsPaint.setColor(textColor);
        } else {
            hourMinutePaint.setColor(Color.WHITE);
            hourMinutePaintBg.setColor(Color.WHITE);
            hourMinutePaintBg.setAlpha(50);
            hourSecondPaintBg.setColor(Color.WHITE);
            hourSecondPaintBg.setColor(Color.WHITE);
            hourSecondPaintBg.setAlpha(30);
            formatPaint.setColor(Color.WHITE);
        }
    }

    private void drawHourAndMinutesAndSeconds(Canvas canvas, boolean isInteractiveMode) {

        // use24hFormat is passed so the hour matches the chosen format, and all three values are
        // read from the calendar at this draw.
        int hour = DateUtil.getHoursForDigital(WatchModel.get().getTimeZoneCalendar(), ConfigData.get().use24hFormat);
        int minutes = DateUtil.getMinutes(WatchModel.get().getTimeZoneCalendar());
        int seconds = DateUtil.getSeconds(WatchModel.get().getTimeZoneCalendar());

        hourSbValue.setLength(0);

        // In 24-hour mode or with leadingZero on, a single-digit hour gets a leading "0";
        // otherwise it gets a space. So 7 becomes "07" or " 7", and the hour is two characters
        // wide before the colon in both cases.
        if (ConfigData.get().use24hFormat || ConfigData.get().leadingZero) {
            if (hour < 10)
                hourSbValue.append("0").append(hour);
            else
                hourSbValue.append(hour);
        } else {
            if (hour < 10)
                hourSbValue.append(" ").append(hour);
            else
                hourSbValue.append(hour);
        }

        hourSbValue.append(":");

        // Minutes below 10 go through TimeUtil.formatTwoDigitNumber; 10 and above are appended as
        // they are.
        if (minutes < 10)
            hourSbValue.append(TimeUtil.formatTwoDigitNumber(minutes));
        else
            hourSbValue.append(minutes);

        drawText(canvas, hourMinutePaint, hourSbValue.toString(), getScaledSize(positionDigitalHour.getX()), getScaledSize(positionDigitalHour.getY()));

        // The width is measured after drawing so the seconds can start right where the hour:minute
        // text ends.
        float width = getTextLength(hourMinutePaint, hourSbValue.toString());

        if (isInteractiveMode) {
            hourSbValue.setLength(0);
            hourSbValue.append(String.format("%02d", seconds));
            // The x is the scaled hour x plus the measured width plus a scaled gap of 9 units;
            // only the y of positionDigitalSecond is used.
            drawText(canvas, secondsPaint, hourSbValue.toString(), getScaledSize(positionDigitalHour.getX()) + width + getScaledSize(9), getScaledSize(positionDigitalSecond.getY()));
        }

        // The AM/PM text from getHourFormat is drawn only in 12-hour format, at its own slot.
        if (!ConfigData.get().use24hFormat) {
            formatSbValue.setLength(0);
            formatSbValue.append(DateUtil.getHourFormat(WatchModel.get().getTimeZoneCalendar(), false));
            drawText(canvas, formatPaint, formatSbValue.toString(), getScaledSize(positionDigitalFormat.getX()), getScaledSize(positionDigitalFormat.getY()));
        }
    }
}
