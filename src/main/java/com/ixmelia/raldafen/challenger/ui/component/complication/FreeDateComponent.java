/*
 * Draws the date in two pieces at the "placeHolder_2" layout slot. The first piece is a
 * three-letter weekday and a comma; the second is the short month and the day of month. Each piece
 * has its own paint, so the theme can color them apart: textPaint takes the preset's text color
 * and weekPaint its second text color. onAmbientModeChange switches antialiasing on both paints
 * and recolors them.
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
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;

public class FreeDateComponent extends BaseComponent {
    private Paint textPaint = new Paint();
    private Paint weekPaint;
    private StringBuilder sbValue = new StringBuilder();
    private Position position;

    public FreeDateComponent(Context context, ComplicationPosition componentPosition) {
        super(context, componentPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface typeface = WatchModel.get().getPrimaryTypeface();
        // The anchor is the fixed "placeHolder_2" slot read from PositionUtil.
        this.position = PositionUtil.getInstance().getPosition("placeHolder_2");

        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(40));
        textPaint.setAntiAlias(true);

        // The copy is taken after textPaint is set up, so both paints share the typeface, the
        // scaled size of 40 and antialiasing. Only the colors set in onColorChange differ.
        weekPaint = new Paint(textPaint);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... componentData) {

        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, componentData);
        } else {
            drawDate(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... componentData) {
        drawDate(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isInAmbientMode) {
        super.onAmbientModeChange(isInAmbientMode);

        switchAntialias(isInAmbientMode, textPaint, weekPaint);
        onColorChange(isInAmbientMode);
    }

    @Override
    public void onColorChange(boolean isInAmbientMode) {
        super.onColorChange(isInAmbientMode);

        PresetColor color = getPresetColor(isInAmbientMode);

        textPaint.setColor(color.getTextColor());
        // weekPaint draws the month-and-day piece, in the preset's second text color.
        weekPaint.setColor(color.getTextColor2());
    }

    private void drawDate(Canvas canvas) {
        String dayOfWeek = DateUtil.getDayOfWeekShort(WatchModel.get().getCalendar());
        String monthStr = DateUtil.getMonthShort(WatchModel.get().getCalendar());
        String dayOfMonth = DateUtil.getDayOfMonthAsString(WatchModel.get().getCalendar());

        // A short weekday longer than three characters is cut to its first three; shorter ones
        // pass through unchanged.
        String week = dayOfWeek.length() > 3 ? dayOfWeek.substring(0, 3) : dayOfWeek;

        sbValue.setLength(0);
        sbValue.append(week).append(",");
        // The weekday is anchored 100 units left of the slot's x and the month/day 10 units left
        // of it, both 5 units below its y. Each offset is added before scaling.
        drawText(canvas, textPaint, sbValue.toString(), getScaledSize(position.getX() - 100), getScaledSize(position.getY() + 5));
        // The same builder is reused for the second piece, so it is emptied again before
        // refilling.
        sbValue.setLength(0);
        sbValue
                .append(monthStr)
                .append(" ")
                .append(dayOfMonth);

        drawText(canvas, weekPaint, sbValue.toString(), getScaledSize(position.getX() - 10), getScaledSize(position.getY() + 5));
    }
}
