/*
 * Draws a fitness summary panel in interactive mode: duration, distance, calories and steps, each
 * as a value, a unit suffix and an icon, plus a title naming the period. Each frame picks the
 * numbers from ConfigData according to viewOption, using either today's current counters or the
 * week or month totals in fitnessDataSummary, and converts distance to km or miles. The numbers
 * are kept in fields, so a period whose summary is missing shows what the previous frame drew.
 * initComponent must run before drawing because it resolves the layout positions, bitmaps and
 * paints.
 */
package com.ixmelia.raldafen.challenger.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.challenger.util.PositionUtil;
import com.ixmelia.raldafen.shared.fit.DistanceUtil;
import com.ixmelia.raldafen.shared.fit.TotalDataSummary;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.DistanceUnit;
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;
import com.ixmelia.raldafen.shared.time.TimeUtil;

public class TotalViewComponent extends BaseComponent {
    /**
     * These hold the last drawn statistics. They are overwritten only when the chosen period has
     * data, so they persist between frames.
     */
    private float duration;
    private float distance;
    private float calories;
    private int steps;
    private Position durationValuePosition;
    private Position distanceValuePosition;
    private Position caloriesValuePosition;
    private Position stepsValuePosition;
    private Position totalTitlePosition;
    private Bitmap durationBitmap;
    private Bitmap distanceBitmap;
    private Bitmap caloriesBitmap;
    private Bitmap stepsBitmap;
    private Paint valuePaint;
    private Paint suffixValuePaint;
    private Paint titlePaint;
    private Paint imagePaint;

    public TotalViewComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position position) {
        durationBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 0);
        distanceBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 1);
        caloriesBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 2);
        stepsBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 3);
        durationValuePosition = PositionUtil.getInstance().getPosition("durationValue");
        distanceValuePosition = PositionUtil.getInstance().getPosition("distanceValue");
        caloriesValuePosition = PositionUtil.getInstance().getPosition("caloriesValue");
        stepsValuePosition = PositionUtil.getInstance().getPosition("stepsValue");
        totalTitlePosition = PositionUtil.getInstance().getPosition("totalTitle");

        // Text sizes scale with WatchModel's scale: values at 40, the title at 30 and suffixes at
        // the primary text size. The white set here is replaced by onColorChange at the end of
        // this method.
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(WatchModel.get().getScale() * 40);
        valuePaint.setTypeface(WatchModel.get().getPrimaryTypeface());
        valuePaint.setColor(Color.WHITE);

        suffixValuePaint = new Paint();
        suffixValuePaint.setAntiAlias(true);
        suffixValuePaint.setTextSize(WatchModel.get().getPrimaryTextSize() * WatchModel.get().getScale());
        suffixValuePaint.setTypeface(WatchModel.get().getPrimaryTypeface());
        suffixValuePaint.setColor(Color.WHITE);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(WatchModel.get().getScale() * 30);
        titlePaint.setTypeface(WatchModel.get().getPrimaryTypeface());
        titlePaint.setColor(Color.WHITE);

        // In this class, the only setting this paint receives is the color filter applied in
        // onColorChange.
        imagePaint = new Paint();
        onColorChange(false);
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... extraParams) {

    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... extraParams) {
        String statisticsOfView;


        // Any distanceUnit string other than the KM name selects miles, for both the conversion
        // and the suffix.
        boolean distanceUnitKm = DistanceUnit.KM.toString().equals(ConfigData.get().distanceUnit);
        switch (ConfigData.get().viewOption) {
            case TODAY_VIEW:
                duration = ConfigData.get().currentDuration;
                distance = DistanceUtil.convertDistanceInKm(ConfigData.get().currentDistance);
                // The value kept is this one, with the raw current distance converted by the
                // selected unit.
                distance = distanceUnitKm ? DistanceUtil.convertDistanceInKm(ConfigData.get().currentDistance) : DistanceUtil.convertDistanceInMiles(ConfigData.get().currentDistance);
                calories = ConfigData.get().currentCalories;
                steps = ConfigData.get().currentSteps;
                statisticsOfView = "Today";

                break;
            case WEEK_VIEW:

                // When the summary or its week part is null, the fields keep their earlier values
                // and only the title changes.
                if (ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.getWeekDataSummary() != null) {
                    TotalDataSummary totalDataSummary = ConfigData.get().fitnessDataSummary.getWeekDataSummary();
                    duration = totalDataSummary.getDuration();
                    distance = totalDataSummary.getDistance();
                    distance = distanceUnitKm ? DistanceUtil.convertDistanceInKm(distance) : DistanceUtil.convertDistanceInMiles(distance);
                    calories = totalDataSummary.getCalories();
                    steps = totalDataSummary.getSteps();
                }

                statisticsOfView = "Week";
                break;
            case MONTH_VIEW:

                if (ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.getMonthDataSummary() != null) {
                    TotalDataSummary totalDataSummary = ConfigData.get().fitnessDataSummary.getMonthDataSummary();
                    duration = totalDataSummary.getDuration();
                    distance = totalDataSummary.getDistance();
                    distance = distanceUnitKm ? DistanceUtil.convertDistanceInKm(distance) : DistanceUtil.convertDistanceInMiles(distance);
                    calories = totalDataSummary.getCalories();
                    steps = totalDataSummary.getSteps();
                }

                statisticsOfView = "Month";
                break;
            // An unknown view option changes nothing but the title, which reads Today.
            default:
                statisticsOfView = "Today";
                break;
        }


        // Duration is cast to long before formatting, so any fraction is dropped.
        String durationFormatted = TimeUtil.formatTimeUnit((long) duration);
        setValues(canvas, durationValuePosition, durationFormatted);
        // The suffix is shifted right by the value's width, measured with valuePaint, so it
        // follows the value text instead of overlapping it.
        setSuffixValue(canvas, valuePaint.measureText(durationFormatted), durationValuePosition, " hours");

        String distanceFormatted = String.valueOf(distance);
        setValues(canvas, distanceValuePosition, distanceFormatted);
        setSuffixValue(canvas, valuePaint.measureText(distanceFormatted), distanceValuePosition, distanceUnitKm ? " km" : " miles");

        // %.0f rounds to a whole number, so 123.6 gives 124. String.format here uses the default
        // locale.
        String caloriesFormatted = String.format("%.0f", calories);
        setValues(canvas, caloriesValuePosition, caloriesFormatted);
        setSuffixValue(canvas, valuePaint.measureText(caloriesFormatted), caloriesValuePosition, " calories");

        String stepsFormatted = String.valueOf(steps);
        setValues(canvas, stepsValuePosition, stepsFormatted);
        setSuffixValue(canvas, valuePaint.measureText(stepsFormatted), stepsValuePosition, " steps");

        // Icons are drawn at the raw layout positions with imagePaint, which is tinted in the text
        // color.
        drawBitmap(canvas, durationBitmap, durationValuePosition.getX(), durationValuePosition.getY(), imagePaint);
        drawBitmap(canvas, distanceBitmap, distanceValuePosition.getX(), distanceValuePosition.getY(), imagePaint);
        drawBitmap(canvas, caloriesBitmap, caloriesValuePosition.getX(), caloriesValuePosition.getY(), imagePaint);
        drawBitmap(canvas, stepsBitmap, stepsValuePosition.getX(), stepsValuePosition.getY(), imagePaint);

        //title
        canvas.save();
        // The title is moved left by getHalfTextLength's result for its text, and down from the
        // centre by the scaled title y plus 30.
        float xOffset = -getHalfTextLength(titlePaint, statisticsOfView);
        float yOffset = getScaledSize(totalTitlePosition.getY() + 30);

        canvas.translate(xOffset, yOffset);
        canvas.drawText(statisticsOfView, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), titlePaint);
        canvas.restore();

    }

    @Override
    public void onColorChange(boolean ambientModeOn) {
        super.onColorChange(ambientModeOn);
        // Text and icons all take the preset's text color, so a change of preset or ambient mode
        // restyles the whole panel.
        PresetColor presetColor = getPresetColor(ambientModeOn);
        valuePaint.setColor(presetColor.getTextColor());
        suffixValuePaint.setColor(presetColor.getTextColor());
        titlePaint.setColor(presetColor.getTextColor());
        imagePaint.setColorFilter(ColorUtil.getSimpleColorFilter(presetColor.getTextColor()));
    }

    /**
     * Draws the unit suffix with base offset 150 instead of the value's 160, plus the measured
     * value width passed as xValueOffset. Its y is the same scaled y plus 50, so the suffix shares
     * the value's baseline.
     */
    private void setSuffixValue(Canvas canvas, float xValueOffset, Position position, String fixValue) {
        canvas.save();
        float xOffset = -getScaledSize(position.getX() + 150) + xValueOffset;
        float yOffset = getScaledSize(position.getY() + 50);

        canvas.translate(xOffset, yOffset);
        canvas.drawText(fixValue, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), suffixValuePaint);
        canvas.restore();

    }

    /**
     * Draws a value with its baseline at the watch centre, translated by -scaled(x + 160)
     * horizontally and scaled(y + 50) vertically. save and restore keep the translation from
     * reaching later drawing.
     */
    private void setValues(Canvas canvas, Position valuePosition, String value) {
        canvas.save();
        float xOffset = -getScaledSize(valuePosition.getX() + 160);
        float yOffset = getScaledSize(valuePosition.getY() + 50);

        canvas.translate(xOffset, yOffset);
        canvas.drawText(value, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), valuePaint);
        canvas.restore();
    }
}
