package com.ixmelia.raldafen.challenger.ui.component.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.wearable.complications.ComplicationData;

import com.airbnb.lottie.LottieDrawable;
import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;

/**
 * Base of the watch face components. Positions are offsets from the watch centre: the design-unit
 * helpers scale them with WatchModel, the NoScale and text helpers take pixels. The constructors
 * keep the context only, since the face builds its components before it is attached.
 */
public abstract class BaseComponent implements Component {

    protected Context context;
    protected ComplicationPosition complicationPosition;

    protected Paint complicationBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected Paint complicationOverImagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected Bitmap complicationBackground;
    protected Bitmap complicationBackgroundOver;

    public BaseComponent(Context context) {
        this.context = context;
    }

    public BaseComponent(Context context, ComplicationPosition complicationPosition) {
        this.context = context;
        this.complicationPosition = complicationPosition;
    }

    @Override
    public abstract void initComponent(Position position);

    protected abstract void drawInteractiveMode(Canvas canvas, Object... data);

    protected abstract void drawAmbientMode(Canvas canvas, Object... data);

    @Override
    public void draw(Canvas canvas, boolean isAmbient, Object... data) {
        if (isAmbient) {
            drawAmbientMode(canvas, data);
        } else {
            drawInteractiveMode(canvas, data);
        }
    }

    @Override
    public void onAmbientModeChange(boolean ambientMode) {
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        complicationOverImagePaint.setColorFilter(
                com.ixmelia.raldafen.challenger.util.ColorUtil.getSimpleColorFilter(getBorderColor(ambientMode)));
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onStartAnimation() {
    }

    @Override
    public void onStopAnimation() {
    }

    @Override
    public void onComplicationUpdate(int watchFaceComplicationId, ComplicationData complicationData) {
    }

    @Override
    public void onDestroy() {
    }

    protected float getScaledSize(float size) {
        return size * WatchModel.get().getScale();
    }

    /**
     * Draws the bitmap with its top left corner at the design-unit offset from the centre. A
     * missing bitmap draws nothing.
     */
    protected void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        drawBitmapNoScale(canvas, bitmap, getScaledSize(x), getScaledSize(y), paint);
    }

    /**
     * Draws the bitmap with its top left corner at the pixel offset from the centre.
     */
    protected void drawBitmapNoScale(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, WatchModel.get().getCenterX() + x, WatchModel.get().getCenterY() + y, paint);
    }

    /**
     * Draws the text from the pixel offset from the centre; y is the baseline.
     */
    protected void drawText(Canvas canvas, Paint paint, String text, float x, float y) {
        canvas.drawText(text, WatchModel.get().getCenterX() + x, WatchModel.get().getCenterY() + y, paint);
    }

    /**
     * Draws the text centred on the design-unit x; y is the design-unit baseline.
     */
    protected void drawTextInCenterHorizontal(Canvas canvas, Paint paint, String text, float x, float y) {
        drawText(canvas, paint, text, getScaledSize(x) - getHalfTextLength(paint, text), getScaledSize(y));
    }

    protected float getTextLength(Paint paint, String text) {
        return paint.measureText(text);
    }

    protected float getHalfTextLength(Paint paint, String text) {
        return getTextLength(paint, text) * 0.5f;
    }

    protected int getTextColor(boolean ambient) {
        return ambient ? ConfigData.get().textColorAmbient : ConfigData.get().textColor;
    }

    protected int getBgColor(boolean ambient) {
        return ambient ? ConfigData.get().backgroundAmbientColor : ConfigData.get().backgroundColor;
    }

    protected int getBorderColor(boolean ambient) {
        return ambient ? ConfigData.get().borderColorAmbient : ConfigData.get().borderColor;
    }

    protected PresetColor getPresetColor(boolean ambient) {
        return PresetColor.getPresetColorById(ambient ? ConfigData.get().presetAmbientColor : ConfigData.get().presetColor);
    }

    /**
     * Ambient screens may be low-bit, so anti-aliasing is off there unless full ambient is on.
     */
    protected void switchAntialias(boolean ambient, Paint... paints) {
        boolean antiAlias = !ambient || ConfigData.get().fullAmbient;
        for (Paint paint : paints) {
            if (paint != null) {
                paint.setAntiAlias(antiAlias);
            }
        }
    }

    /**
     * Draws the complication background and its overlay centred on the design-unit position.
     */
    protected void drawComplicationOver(Canvas canvas, Position position, Paint bgPaint, Paint overPaint) {
        if (complicationBackground == null) {
            complicationBackground = ImageUtil.get().getBitmap("complication_images", 4);
            complicationBackgroundOver = ImageUtil.get().getBitmap("complication_images", 3);
        }
        drawCentered(canvas, complicationBackground, position, bgPaint);
        drawCentered(canvas, complicationBackgroundOver, position, overPaint);
    }

    private void drawCentered(Canvas canvas, Bitmap bitmap, Position position, Paint paint) {
        if (bitmap != null) {
            drawBitmapNoScale(canvas, bitmap, getScaledSize(position.getX()) - bitmap.getWidth() * 0.5f,
                    getScaledSize(position.getY()) - bitmap.getHeight() * 0.5f, paint);
        }
    }

    /**
     * Draws the goal as a line under the position and the value's share of it over that line.
     */
    protected void drawProgressAsLine(Canvas canvas, Paint goalPaint, Paint valuePaint, Position position, float value, float maxGoal) {
        float halfLength = getScaledSize(40);
        float startX = WatchModel.get().getCenterX() + getScaledSize(position.getX()) - halfLength;
        float y = WatchModel.get().getCenterY() + getScaledSize(position.getY() + 28);
        float share = maxGoal > 0 ? Math.min(Math.max(value / maxGoal, 0f), 1f) : 0f;
        canvas.drawLine(startX, y, startX + 2 * halfLength, y, goalPaint);
        if (share > 0) {
            canvas.drawLine(startX, y, startX + 2 * halfLength * share, y, valuePaint);
        }
    }

    /**
     * Draws the percentage (0..100) as an arc round the design-unit point.
     */
    protected void drawProgressImages(Canvas canvas, Paint paint, float x, float y, float percent) {
        float radius = getScaledSize(40);
        float cx = WatchModel.get().getCenterX() + getScaledSize(x);
        float cy = WatchModel.get().getCenterY() + getScaledSize(y);
        Paint arcPaint = new Paint(paint);
        arcPaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90f, 3.6f * percent, false, arcPaint);
    }

    /**
     * Draws the animation's current frame with its top left corner at the pixel offset from the
     * centre.
     */
    protected void drawLottieDrawable(Canvas canvas, LottieDrawable drawable, float x, float y) {
        canvas.save();
        canvas.translate(WatchModel.get().getCenterX() + x, WatchModel.get().getCenterY() + y);
        drawable.draw(canvas);
        canvas.restore();
    }
}
