/*
 * Draws the analog hour, minute and second hands by rotating hand bitmaps about the watch centre
 * taken from WatchModel. initComponent loads the bitmaps and creates the paints, and it must run
 * before any draw or color call because those read the fields it fills. Ambient frames draw only
 * the hour and minute hands plus a centre dot, while interactive frames first set WatchModel's
 * time to now and then add a second hand. onUpdate reloads the hour and minute bitmaps for the
 * configured hand style, and color changes retint the second hand's overlay with the border color.
 */
package com.ixmelia.raldafen.challenger.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.date.DateUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;

public class HourAnalogComponent extends BaseComponent {

    /**
     * updateHourMinuteHands replaces the hour and minute bitmaps when the hand style changes,
     * while the seconds bitmaps and the dot are loaded only once, in initComponent.
     */
    private Bitmap hourBitmap;
    private Bitmap hourAmbientBitmap;
    private Bitmap minuteBitmap;
    private Bitmap minuteAmbientBitmap;
    private Bitmap secondsBitmap;
    private Bitmap secondsBitmapOver;
    private Bitmap dot;
    /**
     * hourPaint draws both the hour and the minute hand. secOverPaint is the only paint in this
     * class given a color filter, so only the seconds overlay follows the border color.
     */
    private Paint hourPaint;
    private Paint secPaint;
    private Paint secOverPaint;
    private Paint basePaint;

    public HourAnalogComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position position) {
        hourBitmap = ImageUtil.get().getBitmap("hour_images", 0);
        hourAmbientBitmap = ImageUtil.get().getBitmap("hour_images", 1);
        minuteBitmap = ImageUtil.get().getBitmap("minutes_images", 0);
        minuteAmbientBitmap = ImageUtil.get().getBitmap("minutes_images", 1);
        secondsBitmap = ImageUtil.get().getBitmap("seconds_images", 0);
        secondsBitmapOver = ImageUtil.get().getBitmap("seconds_images", 1);
        dot = ImageUtil.get().getBitmap("seconds_images", 2);

        hourPaint = new Paint();
        hourPaint.setAntiAlias(true);
        hourPaint.setDither(true);
        hourPaint.setFilterBitmap(true);

        secPaint = new Paint();
        secPaint.setAntiAlias(true);
        secPaint.setDither(true);
        secPaint.setFilterBitmap(true);

        secOverPaint = new Paint();
        secOverPaint.setAntiAlias(true);
        secOverPaint.setDither(true);
        secOverPaint.setFilterBitmap(true);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);

        // This runs after the loads above, so the configured hand style replaces the default
        // images. onColorChange comes last because it writes to secOverPaint, which must already
        // exist.
        updateHourMinuteHands();
        onColorChange(false);
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... extraParams) {
        if (!ConfigData.get().showHands) {
            return;
        }
        // This method does not refresh the model time, so the hands show whatever time the
        // calendar last held.
        int hours = DateUtil.getHours(WatchModel.get().getCalendar());
        int minutes = DateUtil.getMinutes(WatchModel.get().getCalendar());

        drawHourAndMinutes(canvas, hours, minutes, true);
        drawBitmap(canvas, dot, -6.f, -6.f, basePaint);
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... extraParams) {
        if (!ConfigData.get().showHands) {
            return;
        }
        // Refreshing the model time first keeps the hour, minute and second reads below consistent
        // for this frame.
        WatchModel.get().setNow((System.currentTimeMillis()));
        int hours = DateUtil.getHours(WatchModel.get().getCalendar());
        int minutes = DateUtil.getMinutes(WatchModel.get().getCalendar());

        float seconds;
        // Smooth seconds adds the fraction of the current second. At 12.345 s the millisecond part
        // 345 gives 0.345, so seconds becomes 12.345 and the hand turns 12.345 / 60 × 360 ≈
        // 74.07°.
        if (ConfigData.get().smoothSeconds) {
            int milliSeconds = (int) (System.currentTimeMillis() % 1000);
            float normalizedMilliSeconds = milliSeconds / 1000f;
            seconds = DateUtil.getSeconds(WatchModel.get().getCalendar()) + normalizedMilliSeconds;
        } else {
            // Without smoothing, the hand moves only in whole-second steps.
            seconds = DateUtil.getSeconds(WatchModel.get().getCalendar());
        }

        drawHourAndMinutes(canvas, hours, minutes, false);

        // save and restore confine the rotation to the second hand, so later drawing on the canvas
        // is not turned.
        canvas.save();
        canvas.rotate((seconds / 60) * 360f, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());
        // Both seconds images are centred on the rotation pivot, so each image's middle is the
        // point the hand turns about.
        canvas.drawBitmap(secondsBitmap, WatchModel.get().getCenterX() - secondsBitmap.getWidth() * 0.5f, WatchModel.get().getCenterY() - secondsBitmap.getHeight() * 0.5f, secPaint);
        canvas.drawBitmap(secondsBitmapOver, WatchModel.get().getCenterX() - secondsBitmapOver.getWidth() * 0.5f, WatchModel.get().getCenterY() - secondsBitmapOver.getHeight() * 0.5f, secOverPaint);
        canvas.restore();
    }

    /**
     * The hour hand also advances with the minutes. At 3:30 hourFraction is 0.5, giving (3/12 +
     * 0.5/12) × 360 = 105° for the hour hand, while the minute hand turns 0.5 × 360 = 180°. An
     * hour of 15 gives 450°, which is the same position as 3.
     */
    private void drawHourAndMinutes(Canvas canvas, int hours, int minutes, boolean ambient) {
        canvas.save();
        float hourFraction = (float) minutes / 60;
        canvas.rotate((hours / 12f + hourFraction / 12) * 360f, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());
        // Placement uses the normal bitmap's size even when the ambient image is drawn, so both
        // images of a hand need the same dimensions to stay centred.
        canvas.drawBitmap(getBitmap(ambient, hourBitmap, hourAmbientBitmap), WatchModel.get().getCenterX() - hourBitmap.getWidth() * 0.5f, WatchModel.get().getCenterY() - hourBitmap.getHeight() * 0.5f, hourPaint);
        canvas.restore();

        canvas.save();
        canvas.rotate(hourFraction * 360f, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());
        canvas.drawBitmap(getBitmap(ambient, minuteBitmap, minuteAmbientBitmap), WatchModel.get().getCenterX() - minuteBitmap.getWidth() * 0.5f, WatchModel.get().getCenterY() - minuteBitmap.getHeight() * 0.5f, hourPaint);
        canvas.restore();
    }

    /**
     * With fullAmbient set, ambient mode keeps the normal images. The ambient image is used only
     * when ambient mode is on and fullAmbient is off.
     */
    private Bitmap getBitmap(boolean isAmbientMode, Bitmap normal, Bitmap ambient) {
        return ConfigData.get().fullAmbient || !isAmbientMode ? normal : ambient;
    }

    @Override
    public void onAmbientModeChange(boolean ambientModeOn) {
        super.onAmbientModeChange(ambientModeOn);
        // Recoloring with the new mode keeps the seconds overlay's border tint in step with it.
        onColorChange(ambientModeOn);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Reloading here lets a changed handsType take effect without recreating the component.
        updateHourMinuteHands();
    }

    private void updateHourMinuteHands() {
        // TYPE_2 selects images 2 and 3 of each set. TYPE_1 and any other value fall back to
        // images 0 and 1, where the second index of each pair is the ambient variant.
        switch (ConfigData.get().handsType) {
            case "TYPE_1":
                hourBitmap = ImageUtil.get().getBitmap("hour_images", 0);
                hourAmbientBitmap = ImageUtil.get().getBitmap("hour_images", 1);
                minuteBitmap = ImageUtil.get().getBitmap("minutes_images", 0);
                minuteAmbientBitmap = ImageUtil.get().getBitmap("minutes_images", 1);
                break;
            case "TYPE_2":
                hourBitmap = ImageUtil.get().getBitmap("hour_images", 2);
                hourAmbientBitmap = ImageUtil.get().getBitmap("hour_images", 3);
                minuteBitmap = ImageUtil.get().getBitmap("minutes_images", 2);
                minuteAmbientBitmap = ImageUtil.get().getBitmap("minutes_images", 3);
                break;
            default:
                hourBitmap = ImageUtil.get().getBitmap("hour_images", 0);
                hourAmbientBitmap = ImageUtil.get().getBitmap("hour_images", 1);
                minuteBitmap = ImageUtil.get().getBitmap("minutes_images", 0);
                minuteAmbientBitmap = ImageUtil.get().getBitmap("minutes_images", 1);
                break;

        }
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);
        int borderColor = getBorderColor(ambientMode);
        // Only the seconds overlay is tinted. The hour, minute and dot paints keep the bitmaps'
        // own colors.
        secOverPaint.setColorFilter(ColorUtil.getSimpleColorFilter(borderColor));
    }
}
