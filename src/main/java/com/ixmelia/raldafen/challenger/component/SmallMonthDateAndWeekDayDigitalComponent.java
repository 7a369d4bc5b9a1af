/*
 * Draws two lines of text, both centred on the model's "smallDate" position: the week day in the
 * first typeface and, below it, the day of the month in the second. Both text sizes and the gap
 * between the lines scale with the model's modX. In ambient mode it draws only when the
 * full-ambient option is on, and then draws exactly as in interactive mode.
 */
package com.ixmelia.raldafen.challenger.component;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

/**
 * A small date: the week day over the day of the month, centred on "smallDate".
 */
public class SmallMonthDateAndWeekDayDigitalComponent extends DrawableComponent implements IRaldaFenComponent {

    private final ConfigData configData;
    private final PaintText weekDayPaint = new PaintText();
    private final PaintText dayPaint = new PaintText();

    public SmallMonthDateAndWeekDayDigitalComponent(ConfigData configData, Typeface typeface, Typeface typeface2, boolean useAmbientMode) {
        super(useAmbientMode);
        this.configData = configData;
        weekDayPaint.setAntiAlias(true);
        weekDayPaint.setTypeface(typeface);
        dayPaint.setAntiAlias(true);
        dayPaint.setTypeface(typeface2);
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        if (configData.isFullAmbient()) {
            // Without full ambient the component leaves its area empty on the ambient screen.
            drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
        }
    }

    /**
     * @param paramsValue The week day, then the day of the month.
     */
    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        TranslatePosition position = WatchModelUtil.getPosition(getWatchModel(), "smallDate");
        weekDayPaint.setTextSize(12 * getWatchModel().getModX());
        dayPaint.setTextSize(20 * getWatchModel().getModX());
        drawTextCentered(canvas, centerX, centerY, (String) paramsValue[0], weekDayPaint, position);
        // The second line is lowered by moving centerY, not the position: at modX 1.37 the shift
        // is 27, because the cast drops the fraction of 27.4.
        drawTextCentered(canvas, centerX, centerY + (int) (20 * getWatchModel().getModX()), (String) paramsValue[1], dayPaint, position);
    }

    @Override
    public void setColor(Integer... paramsColor) {
        weekDayPaint.setColor(paramsColor[0]);
        // Both lines take the first colour, and any further colours are ignored.
        dayPaint.setColor(paramsColor[0]);
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void endAnimation() {
    }
}
