/*
 * Draws a round complication that shows the phone and watch battery levels as two hands on one
 * dial. initComponent sets up the paints, loads the overlay and hand bitmaps and applies the
 * starting colors, so it must run before any draw call. Both draw modes paint the circle-pill
 * background through ComplicationBgRender and then call drawWatchAndPhoneBatteryData. That method
 * places everything around the watch center shifted by batteryPosition.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ComplicationBgRender;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;

public class WatchAndPhoneBatteryComponent extends BaseComponent {
    private Position batteryPosition;
    private Paint complicationBgPaint;
    private Bitmap componentHand;
    private Bitmap componentOverlay;
    private Paint batteryIndicatorHand = new Paint();
    private Paint textPaint = new Paint();
    private RectF mRectPosition = new RectF();

    public WatchAndPhoneBatteryComponent(Context context, ComplicationPosition position) {
        super(context, position);
    }

    @Override
    public void initComponent(Position batteryPosition) {
        Typeface typeface = WatchModel.get().getPrimaryTypeface();
        this.batteryPosition = batteryPosition;

        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(22));

        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

        batteryIndicatorHand.setAntiAlias(true);
        batteryIndicatorHand.setDither(true);
        batteryIndicatorHand.setColor(Color.WHITE);
        batteryIndicatorHand.setStrokeWidth(getScaledSize(5f));
        batteryIndicatorHand.setStyle(Paint.Style.STROKE);
        batteryIndicatorHand.setStrokeCap(Paint.Cap.ROUND);
        batteryIndicatorHand.setAntiAlias(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setDither(true);
        complicationBgPaint.setFilterBitmap(true);

        componentHand = ImageUtil.get().getBitmap("additional_images", 3);
        componentOverlay = ImageUtil.get().getBitmap("watch_battery_images", 4);
        float outerStrokePlusSize = getScaledSize(6);
        // Insets the rect by the scaled 6-unit margin on every side of the circle background; a
        // 100-wide background with a 6-unit margin spans 6 to 94.
        mRectPosition.set(
                outerStrokePlusSize,
                outerStrokePlusSize,
                ComplicationBgRender.get().getCircleBgWidth() - outerStrokePlusSize,
                ComplicationBgRender.get().getCircleBgHeight() - outerStrokePlusSize);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        // With fullAmbient on, ambient looks the same as interactive; otherwise the background is
        // drawn with its flag false and the dial content is unchanged.
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, params);
        } else {
            ComplicationBgRender.get().drawCirclePillBackground(canvas, batteryPosition, false, complicationPosition);
            drawWatchAndPhoneBatteryData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        ComplicationBgRender.get().drawCirclePillBackground(canvas, batteryPosition, true, complicationPosition);
        drawWatchAndPhoneBatteryData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        // switchAntialias, from the base class, adjusts both paints for the mode, and then the
        // preset tint for that mode is applied again.
        switchAntialias(isAmbient, textPaint, complicationBgPaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        PresetColor presetColor = getPresetColor(isAmbient);
        // The filter goes on textPaint, which is also the paint passed for the overlay and both
        // hands, so the preset's hue, saturation and brightness tint every bitmap here.
        textPaint.setColorFilter(ColorUtil.adjustColor(presetColor.getHueValue(), presetColor.getSatValue(), presetColor.getBrightnessValue()));
    }

    private void drawWatchAndPhoneBatteryData(Canvas canvas) {
        // The dial center is the watch center shifted by batteryPosition's scaled offset.
        float centerX = WatchModel.get().getCenterX() + getScaledSize(batteryPosition.getX());
        float centerY = WatchModel.get().getCenterY() + getScaledSize(batteryPosition.getY());


        canvas.save();
        // getWidth()/2 is integer division, so an odd 41-pixel bitmap shifts left by 20, which
        // centers it to within one pixel.
        canvas.drawBitmap(
                componentOverlay,
                centerX - (componentOverlay.getWidth() / 2),
                centerY - (componentOverlay.getHeight() / 2), textPaint);
        canvas.restore();

        // Phone hand sweeps 120 degrees starting at 210
        canvas.save();
        // Rotations compose: 210 plus the level's share of 120, so 0% points at 210, 50% at 270
        // and 100% at 330 degrees. Levels are not clamped, so a value over 100 swings past the end
        // of the arc.
        canvas.rotate(210f, centerX, centerY);
        float percent = ((float) ConfigData.get().phoneBatteryLevel) / 100;
        float angle = percent * 120.0f;
        canvas.rotate(angle, centerX, centerY);
        canvas.drawBitmap(
                componentHand,
                centerX - (componentHand.getWidth() / 2),
                centerY - (componentHand.getHeight() / 2),
                textPaint);
        // restore undoes both rotations, so the watch hand starts from an unrotated canvas.
        canvas.restore();

        // Watch hand sweeps 120 degrees backwards starting at 150
        canvas.save();
        canvas.rotate(150f, centerX, centerY);
        float watchPercent = ((float) ConfigData.get().watchBatteryLevel) / 100;
        // The negative factor sweeps counter-clockwise from 150: 0% at 150, 50% at 90 and 100% at
        // 30 degrees, mirroring the phone hand.
        float watchAngle = watchPercent * -120.0f;
        canvas.rotate(watchAngle, centerX, centerY);
        canvas.drawBitmap(
                componentHand,
                centerX - (componentHand.getWidth() / 2),
                centerY - (componentHand.getHeight() / 2),
                textPaint);
        canvas.restore();
    }
}
