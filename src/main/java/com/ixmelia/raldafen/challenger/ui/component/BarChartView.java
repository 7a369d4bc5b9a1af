/*
 * Keeps the day values and title given through init and setTitle, and onDraw lays out the whole
 * chart from WatchModel's centre and scale on each call. Bar heights are relative to the largest
 * value, so the tallest bar always reaches the full chart height when any value is positive.
 */
package com.ixmelia.raldafen.challenger.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.util.BarData;

import java.util.Locale;

/**
 * Draws a bar chart of the given days across the middle of the watch: the title on top, one bar
 * per day scaled to the highest value, its value above it and its legend below it.
 */
public class BarChartView {
    /**
     * Chart size in design units, multiplied by WatchModel's scale when drawn.
     */
    private static final float CHART_WIDTH = 320f;
    private static final float CHART_HEIGHT = 170f;

    private final boolean showValues;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SparseArray<BarData> values;
    private String title;
    private boolean useDecimals;

    public BarChartView(boolean showValues) {
        this.showValues = showValues;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps a title set earlier, such as the distance title with its unit, and takes this one only
     * when none is set.
     */
    public void init(SparseArray<BarData> values, String title) {
        this.values = values;
        if (this.title == null) {
            this.title = title;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColor(int color) {
        barPaint.setColor(color);
        textPaint.setColor(color);
    }

    public void setUseDecimals(boolean useDecimals) {
        this.useDecimals = useDecimals;
    }

    public void onDraw(Canvas canvas) {
        WatchModel model = WatchModel.get();
        float scale = model.getScale();
        // Bars stand on a baseline 60 units below the centre and grow upward by up to 170 units;
        // the title sits 140 units above the centre.
        float bottom = model.getCenterY() + 60 * scale;
        textPaint.setTextSize(26 * scale);
        if (title != null) {
            canvas.drawText(title, model.getCenterX(), model.getCenterY() - 140 * scale, textPaint);
        }
        if (values == null || values.size() == 0) {
            return;
        }
        // If every value is zero, max stays 0 and all bars get zero height instead of a division
        // by zero.
        float max = 0;
        for (int i = 0; i < values.size(); i++) {
            max = Math.max(max, values.valueAt(i).getyValue());
        }
        // Each value gets an equal slot: with 7 values a slot is about 45.7 units, and the bar
        // fills the middle 60% of it, from 20% to 80%.
        float slot = CHART_WIDTH * scale / values.size();
        float left = model.getCenterX() - CHART_WIDTH * scale / 2;
        // Labels shrink as bars are added: 7 values give 130/7, about 18.6 units, while 6 or fewer
        // stay at the 20-unit cap.
        textPaint.setTextSize(Math.min(20, 130f / values.size()) * scale);
        for (int i = 0; i < values.size(); i++) {
            BarData bar = values.valueAt(i);
            float height = max > 0 ? bar.getyValue() / max * CHART_HEIGHT * scale : 0;
            float x = left + slot * i;
            float centre = x + slot / 2;
            canvas.drawRect(x + slot * 0.2f, bottom - height, x + slot * 0.8f, bottom, barPaint);
            if (showValues) {
                canvas.drawText(format(bar), centre, bottom - height - 6 * scale, textPaint);
            }
            canvas.drawText(bar.getxLegend(), centre, bottom + 24 * scale, textPaint);
        }
    }

    private String format(BarData bar) {
        // A preformatted value takes priority; otherwise 3.46 shows as 3.5 with decimals on, or as
        // 3 without.
        if (bar.getFormattedValue() != null) {
            return bar.getFormattedValue();
        }
        return useDecimals ? String.format(Locale.US, "%.1f", bar.getyValue()) : String.valueOf(Math.round(bar.getyValue()));
    }
}
