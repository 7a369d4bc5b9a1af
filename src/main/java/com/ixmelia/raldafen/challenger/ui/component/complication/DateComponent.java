/*
 * Draws one line of date text, centered horizontally at the "date" layout slot, in one of five
 * formats chosen by ConfigData.dateFormat. initComponent builds the paint from the watch's German
 * typeface and sets its first colors. onAmbientModeChange switches antialiasing and recolors that
 * paint. Both draw modes render the same text through drawDate, which reads the calendar from
 * WatchModel on every frame. One StringBuilder is cleared and refilled each time.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.challenger.util.PositionUtil;
import com.ixmelia.raldafen.shared.date.DateUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

import java.util.Calendar;

public class DateComponent extends BaseComponent {

    private Bitmap iconDateBitmap;
    private Paint dayOfMonthPaint;
    /**
     * Reused across frames so no new builder is allocated per draw; drawDate empties it with
     * setLength(0) before building the text.
     */
    private StringBuilder dateValue = new StringBuilder();
    private Position datePosition;

    public DateComponent(Context context, ComplicationPosition componentPosition) {
        super(context, componentPosition);
    }

    @Override
    public void initComponent(Position position) {
        // The slot comes from PositionUtil rather than from the position argument, so the date
        // always lands at the "date" layout position.
        this.datePosition = PositionUtil.getInstance().getPosition("date");
        this.iconDateBitmap = ImageUtil.get().getBitmap("additional_images", 1);
        Typeface germanTypeface = WatchModel.get().getGermanTypeface();

        dayOfMonthPaint = new Paint();
        dayOfMonthPaint.setTypeface(germanTypeface);
        dayOfMonthPaint.setAntiAlias(true);
        dayOfMonthPaint.setTextSize(getScaledSize(28));

        // Gives the paint its interactive color before the first draw, so initComponent has to run
        // before anything is drawn.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... componentData) {
        // Without fullAmbient the date is drawn in white (see onColorChange).
        drawDate(canvas);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... componentData) {
        drawDate(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isInAmbientMode) {
        super.onAmbientModeChange(isInAmbientMode);

        // Antialiasing is switched first and the paint is then recolored for the new mode; both
        // steps act on dayOfMonthPaint.
        switchAntialias(isInAmbientMode, dayOfMonthPaint);
        onColorChange(isInAmbientMode);
    }

    @Override
    public void onColorChange(boolean isInAmbientMode) {
        super.onColorChange(isInAmbientMode);

        getBgColor(isInAmbientMode);
        int textColor = getTextColor(isInAmbientMode);

        // With fullAmbient on, or in interactive mode, the paint takes the theme text color from
        // getTextColor. Only in ambient mode with fullAmbient off is it forced to white.
        if (ConfigData.get().fullAmbient || !isInAmbientMode) {
            dayOfMonthPaint.setColor(textColor);
        } else {
            dayOfMonthPaint.setColor(Color.WHITE);
        }
    }

    private void drawDate(Canvas canvas) {
        // Clears the previous frame's text; without this, each draw would append onto the old
        // date.
        dateValue.setLength(0);
        final Calendar calendar = WatchModel.get().getCalendar();
        String dayOfWeek = DateUtil.getDayOfWeek(calendar);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added. For example, a raw value of 8 becomes 9,
        // which TYPE_3 and TYPE_5 print as "09".
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = DateUtil.getMonthShort(WatchModel.get().getCalendar());
        String dayOfMonth = DateUtil.getDayOfMonthAsString(WatchModel.get().getCalendar());

        String dateFormat = ConfigData.get().dateFormat;
        // A dateFormat that matches none of the five cases leaves dateValue empty, so an empty
        // string is drawn.
        switch (dateFormat) {
            // TYPE_1 and TYPE_2 both start with the upper-cased weekday and a comma and end with a
            // comma and the full year. TYPE_1 puts the month before the day; TYPE_2 puts the day
            // before the month.
            case "TYPE_1":
                dateValue
                        .append(dayOfWeek.toUpperCase())
                        .append(",")
                        .append(" ")
                        .append(monthStr.toUpperCase())
                        .append(" ")
                        .append(dayOfMonth).append(",")
                        .append(" ")
                        .append(year);
                break;
            case "TYPE_2":
                dateValue
                        .append(dayOfWeek.toUpperCase())
                        .append(",")
                        .append(" ")
                        .append(dayOfMonth)
                        .append(" ")
                        .append(monthStr.toUpperCase())
                        .append(",")
                        .append(" ")
                        .append(year);
                break;
            // Month and day are zero-padded to two digits and joined by slashes, and the year is
            // shortened by subtracting 2000.
            case "TYPE_3":
                dateValue.append(dayOfWeek.toUpperCase())
                        .append(",")
                        .append(" ")
                        .append(String.format("%02d", month))
                        .append("/")
                        .append(String.format("%02d", DateUtil.getDayOfMonth(calendar)))
                        .append("/")
                        .append(year - 2000);
                break;
            // The zero-padded day, the upper-cased short month and the year minus 2000 are joined
            // by hyphens.
            case "TYPE_4":
                dateValue.append(dayOfWeek.toUpperCase())
                        .append(",")
                        .append(" ")
                        .append(String.format("%02d", DateUtil.getDayOfMonth(calendar)))
                        .append("-")
                        .append(monthStr.toUpperCase())
                        .append("-")
                        .append(year - 2000);
                break;
            // The zero-padded day, the zero-padded month and the full year are joined by dots.
            case "TYPE_5":
                dateValue.append(dayOfWeek.toUpperCase())
                        .append(",")
                        .append(" ")
                        .append(String.format("%02d", DateUtil.getDayOfMonth(calendar)))
                        .append(".")
                        .append(String.format("%02d", month))
                        .append(".")
                        .append(year);
                break;
        }

        // The slot coordinates are passed without getScaledSize, unlike the coordinates other
        // components give to drawText.
        drawTextInCenterHorizontal(canvas, dayOfMonthPaint, dateValue.toString(), datePosition.getX(), datePosition.getY());
    }
}
