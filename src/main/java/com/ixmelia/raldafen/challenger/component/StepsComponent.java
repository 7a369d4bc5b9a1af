/*
 * Draws a bar chart of the stored step history, the steps of its last entry as text, and the back
 * control icon. It reads the histories from ConfigData on each draw and takes at most the last
 * seven entries. Every bar is scaled to the highest of them, so the best day fills the full bar
 * height. Bars start at the "stepsChart" position and grow upwards from it, with all sizes scaled
 * by the model's modX. Ambient drawing is the same as interactive.
 */
package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.DigitalRaldaFenService;
import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;
import com.raldafen.watch.lib.common.StepHistory;

import java.util.List;

/**
 * The steps view: a bar per day of the last week the phone sent, scaled to the best day, the steps
 * of the last day, and the back control. "- -" when no history arrived yet.
 */
public class StepsComponent extends DrawableComponent implements IRaldaFenComponent {

    private static final int DAYS = 7;
    /**
     * Bar width, gap and greatest height, in design units.
     */
    private static final float BAR_WIDTH = 14f;
    private static final float BAR_GAP = 6f;
    private static final float BAR_HEIGHT = 80f;

    private final ConfigData configData;
    /**
     * These are shared control icons, and only the service's back icon key is read from them here.
     */
    private final SparseArray<Bitmap> controlIcons;
    private final PaintText stepsPaint = new PaintText();
    private final Paint barPaint = new Paint();
    private final Paint iconPaint = new Paint();

    public StepsComponent(ConfigData configData, SparseArray<Bitmap> controlIcons, SparseArray<Bitmap> weatherIcons, Typeface typeface, boolean useAmbientMode) {
        super(useAmbientMode);
        this.configData = configData;
        this.controlIcons = controlIcons;
        stepsPaint.setAntiAlias(true);
        stepsPaint.setTypeface(typeface);
        barPaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true);
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        float modX = getWatchModel().getModX();
        List<StepHistory> histories = configData.getStepHistories();
        String lastDay = "- -";
        if (histories != null && !histories.isEmpty()) {
            // This is a view of the last DAYS entries, or of the whole list when it is shorter;
            // with 10 entries it covers indices 3 to 9.
            List<StepHistory> week = histories.subList(Math.max(0, histories.size() - DAYS), histories.size());
            // Starting at 1 rather than 0 keeps the division below from dividing by zero when
            // every day has 0 steps, which then draws flat bars.
            int best = 1;
            for (StepHistory day : week) {
                best = Math.max(best, day.getSteps());
            }
            TranslatePosition chart = WatchModelUtil.getPosition(getWatchModel(), "stepsChart");
            float left = centerX + chart.getTranslateX() * modX;
            // The chart position serves as the left edge and the baseline of the bars, in design
            // units scaled by modX.
            float bottom = centerY + chart.getTranslateY() * modX;
            for (int i = 0; i < week.size(); i++) {
                float x = left + i * (BAR_WIDTH + BAR_GAP) * modX;
                // The height is steps over best times BAR_HEIGHT: 5000 steps against a best of
                // 10000 gives 40 design units, and the bar at index 2 starts 40 units right of the
                // left edge.
                canvas.drawRect(x, bottom - BAR_HEIGHT * modX * week.get(i).getSteps() / best, x + BAR_WIDTH * modX, bottom, barPaint);
            }
            lastDay = String.valueOf(week.get(week.size() - 1).getSteps());
        }
        stepsPaint.setTextSize(20 * modX);
        drawTextCentered(canvas, centerX, centerY, lastDay, stepsPaint, WatchModelUtil.getPosition(getWatchModel(), "stepsText"));
        drawBitmap(canvas, centerX, centerY, controlIcons.get(DigitalRaldaFenService.CONTROL_BACK_ICON), WatchModelUtil.getPosition(getWatchModel(), "backIcon"), iconPaint);
    }

    @Override
    public void setColor(Integer... paramsColor) {
        stepsPaint.setColor(paramsColor[0]);
        barPaint.setColor(paramsColor[0]);
        iconPaint.setColorFilter(new LightingColorFilter(0, paramsColor[0]));
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void endAnimation() {
    }
}
