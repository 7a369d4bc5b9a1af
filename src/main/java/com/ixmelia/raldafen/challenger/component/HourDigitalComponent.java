package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModel;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

/**
 * The hour digital component, that shows the digital hour.
 */
public class HourDigitalComponent extends DrawableComponent implements IRaldaFenComponent {
    /**
     * The controlIcons reference.
     */
    SparseArray<Bitmap> controlIcons;
    /**
     * The hour text.
     */
    String currentHoursWrite;
    /**
     * The minutes text.
     */
    String currentMinutesWrite;
    /**
     * The seconds text.
     */
    String currentSecondsWrite;

    /**
     * The hour paint.
     */
    private PaintText mHourDigitalPaint;
    /**
     * The stk paint.
     */
    private PaintText stkPaint;
    /**
     * The second paint.
     */
    private PaintText mSecondDigitalPaint;
    /**
     * The hour format paint.
     */
    private PaintText mHourFormatDigitalPaint;

    /**
     * The hour paint position.
     */
    private TranslatePosition mHourDigitalPaintPos;
    /**
     * The hour paint ambient position.
     */
    private TranslatePosition mHourDigitalPaintAmbientPos;
    /**
     * The second paint position.
     */
    private TranslatePosition mSecondDigitalPaintPos;
    /**
     * The hour format paint position.
     */
    private TranslatePosition mHourFormatDigitalPaintPos;
    /**
     * The hour format image position.
     */
    private TranslatePosition mHourFormatImagePos;
    /**
     * The line position.
     */
    private TranslatePosition mLinePos;

    /**
     * Paint for the hour format image.
     */
    private Paint hourFormatImagePaint;
    /**
     * Indicates if is the first load.
     */
    private boolean firstLoad = true;
    /**
     * The watch configuration
     */
    ConfigData configData;
    /**
     * The line paint.
     */
    Paint linePaint = new Paint();
    /**
     * The color.
     */
    Integer color;
    /**
     * The color.
     */
    Integer color2;
    /**
     * Vertical offset added to all text. It is recomputed on every draw from the shortcut setting.
     */
    float moveY = 0.0f;

    /**
     * Default constructor.
     *
     * @param configData     The watch configuration.
     * @param typeface       The typeface of the hour, minutes and seconds.
     * @param typeface2      The typeface of the hour format.
     * @param useAmbientMode If the component is drawn in ambient mode.
     * @param controlIcons   The control icons.
     */
    public HourDigitalComponent(ConfigData configData, Typeface typeface, Typeface typeface2, boolean useAmbientMode, SparseArray controlIcons) {
        super(useAmbientMode);
        this.controlIcons = controlIcons;

        mHourDigitalPaint = new PaintText();
        mHourDigitalPaint.setAntiAlias(true);
        mHourDigitalPaint.setTypeface(typeface);

        stkPaint = new PaintText();
        stkPaint.setAntiAlias(true);
        stkPaint.setTypeface(typeface);

        mSecondDigitalPaint = new PaintText();
        mSecondDigitalPaint.setAntiAlias(true);
        // These starting sizes are replaced by setTextSize before every draw.
        mSecondDigitalPaint.setTextSize(12);
        mSecondDigitalPaint.setTypeface(typeface);

        mHourFormatDigitalPaint = new PaintText();
        mHourFormatDigitalPaint.setAntiAlias(true);
        mHourFormatDigitalPaint.setTextSize(13);
        mHourFormatDigitalPaint.setTypeface(typeface2);

        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setFilterBitmap(true);

        this.configData = configData;

        hourFormatImagePaint = new Paint();
        hourFormatImagePaint.setAntiAlias(true);
        hourFormatImagePaint.setDither(true);
        hourFormatImagePaint.setFilterBitmap(true);

    }

    /**
     * Draw the component in Ambient mode.
     *
     * @param canvas      The canvas
     * @param centerX     The center x of the device.
     * @param centerY     The center y of the device.
     * @param paramsValue The params to the component render:
     *                    - currentHours the hour of the watch.
     *                    - currentMinutes the minutes of the watch.
     *                    - currentSeconds the seconds of the watch.
     *                    - hourFormatValue the am/pm text.
     */
    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        // Outside full ambient nothing is drawn in ambient mode.
        if (configData.isFullAmbient()) {
            Integer currentHours = (Integer) paramsValue[0];
            Integer currentMinutes = (Integer) paramsValue[1];
            Integer currentSeconds = (Integer) paramsValue[2];
            String hourFormatValue = (String) paramsValue[3];
            // Positions are read from the watch model only on the first draw, in whichever mode
            // comes first, and are kept afterwards.
            if (firstLoad) {
                loadPositions();
                firstLoad = false;
            }
            // Sizes are reapplied on each draw so they follow the current model scale: modX 1.5
            // gives 63 px hour text.
            setTextSize();
            drawDigitalClock(canvas, centerX, centerY, currentHours, currentMinutes, currentSeconds, hourFormatValue, false);
        }
    }

    /**
     * Draw the component in Interactive mode.
     *
     * @param canvas      The canvas
     * @param centerX     The center x of the device.
     * @param centerY     The center y of the device.
     * @param paramsValue The params to the component render:
     *                    - currentHours the hour of the watch.
     *                    - currentMinutes the minutes of the watch.
     *                    - currentSeconds the seconds of the watch.
     *                    - hourFormatValue the am/pm text.
     */
    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        Integer currentHours = (Integer) paramsValue[0];
        Integer currentMinutes = (Integer) paramsValue[1];
        Integer currentSeconds = (Integer) paramsValue[2];
        String hourFormatValue = (String) paramsValue[3];
        if (firstLoad) {
            loadPositions();
            firstLoad = false;
        }
        setTextSize();
        // The last argument shows seconds; only interactive mode passes true.
        drawDigitalClock(canvas, centerX, centerY, currentHours, currentMinutes, currentSeconds, hourFormatValue, true);
    }

    private void drawDigitalClock(Canvas canvas, int centerX, int centerY, Integer currentHours, Integer currentMinutes, Integer currentSeconds, String hourFormatValue, boolean showSecond) {
        int hour = currentHours.intValue();
        // The 24-hour or leading-zero setting pads single-digit hours with "0" ("07"). Otherwise
        // they get a space (" 7"), so the hour string stays two characters.
        if (configData.isUse24hFormat() || configData.isLeadingZero()) {
            if (hour < 10) {
                currentHoursWrite = "0" + currentHours;
            } else {
                currentHoursWrite = String.valueOf(currentHours);
            }
        } else {
            if (hour < 10) {
                currentHoursWrite = " " + currentHours;
            } else {
                currentHoursWrite = String.valueOf(currentHours);
            }
        }
        // Minutes and seconds are always padded with "0" to two digits.
        if (currentMinutes < 10) {
            currentMinutesWrite = "0" + currentMinutes;
        } else {
            currentMinutesWrite = String.valueOf(currentMinutes);
        }
        if (currentSeconds < 10) {
            currentSecondsWrite = "0" + currentSeconds;
        } else {
            currentSecondsWrite = String.valueOf(currentSeconds);
        }
        String hourText = currentHoursWrite.concat(":").concat(currentMinutesWrite);
        // Half the measured width moves the start left so "hh:mm" is centered on centerX; a 120 px
        // string starts 60 px left of center.
        float moveLeftH = mHourDigitalPaint.measureText(hourText) / 2f;

        if (!configData.isShowShortcuts()) {
            // Without the shortcuts row the text moves down 30 scaled units: 45 px at modX 1.5.
            moveY = 30.0f * getWatchModel().getModX();
        } else {
            moveY = 0.0f;
        }

        mHourDigitalPaint.onDrawText(canvas, hourText, centerX - moveLeftH, moveY + centerY, mHourDigitalPaintPos, getWatchModel().getModX());

        if (showSecond) {
            mSecondDigitalPaint.onDrawText(canvas, currentSecondsWrite, centerX, centerY + moveY, mSecondDigitalPaintPos, getWatchModel().getModX());
        }

        // hourFormatValue is drawn exactly as the caller passes it.
        mHourFormatDigitalPaint.onDrawText(canvas, hourFormatValue, centerX, centerY + moveY, mHourFormatDigitalPaintPos, getWatchModel().getModX());
        // Icon 11 of controlIcons is drawn at the line position, tinted through linePaint.
        drawBitmapIcon(canvas, centerX, centerY, controlIcons.get(11), mLinePos);

    }

    private void setTextSize() {
        mHourDigitalPaint.setTextSize(42 * getWatchModel().getModX());
        mHourFormatDigitalPaint.setTextSize(20 * getWatchModel().getModX());
        mSecondDigitalPaint.setTextSize(16 * getWatchModel().getModX());

    }

    private void loadPositions() {
        mHourDigitalPaintPos = WatchModelUtil.getPosition(getWatchModel(), "mHourDigitalPaint");
        mSecondDigitalPaintPos = WatchModelUtil.getPosition(getWatchModel(), "mSecondDigitalPaint");
        mHourFormatDigitalPaintPos = WatchModelUtil.getPosition(getWatchModel(), "mHourFormatDigitalPaint");
        mHourFormatImagePos = WatchModelUtil.getPosition(getWatchModel(), "mHourFormatImage");
        mLinePos = WatchModelUtil.getPosition(getWatchModel(), "linePos");
    }

    /**
     * Set paint colors
     *
     * @param paramsColor The accent color.
     */

    @Override
    public void setColor(Integer... paramsColor) {
        // Needs at least two colors: the first for the hour and am/pm text and the line tint, the
        // second for the seconds.
        color = paramsColor[0];
        color2 = paramsColor[1];
        mHourDigitalPaint.setColor(color);
        mHourFormatDigitalPaint.setColor(color);
        mSecondDigitalPaint.setColor(color2);

        // A multiply of 0 and an add of the color replace every pixel's RGB with the color and
        // keep its alpha, so the bitmap acts as a mask.
        LightingColorFilter lightingColorFilter = new LightingColorFilter(0, color);
        linePaint.setColorFilter(lightingColorFilter);
    }

    /**
     * Set paint colors for update with mConfig model changes.
     *
     * @param watchModel  The new watchModel with the modifications
     * @param paramsColor The accent color.
     */
    public void setColorMod(WatchModel watchModel, Integer... paramsColor) {
        // Unlike setColor, here the seconds text takes the first color and the line tint is left
        // unchanged.
        color = paramsColor[0];
        color2 = paramsColor[1];
        mHourDigitalPaint.setColor(color);
        mHourFormatDigitalPaint.setColor(color);
        mSecondDigitalPaint.setColor(color);
        stkPaint.setColor(color);
    }

    /**
     * Support method to draw a bitmap.
     *
     * @param canvas         The canvas.
     * @param centerX        The center x of the device.
     * @param centerY        The center y of the device.
     * @param sourceBitmap   The source bitmap.
     * @param translatePosition The position to draw the bitmap.
     */
    private void drawBitmapIcon(Canvas canvas, float centerX, float centerY, Bitmap sourceBitmap, TranslatePosition translatePosition) {
        // Offsets are scaled by modX and modY, so positions are given for the reference model:
        // translateX -40 at modX 1.5 lands 60 px left of center.
        canvas.drawBitmap(sourceBitmap,
                centerX + (translatePosition.getTranslateX() * getWatchModel().getModX()),
                centerY + (translatePosition.getTranslateY() * getWatchModel().getModY()),
                linePaint);
    }

    /**
     * This component has no animation.
     */
    @Override
    public void startAnimation() {

    }

    @Override
    public void endAnimation() {

    }
}
