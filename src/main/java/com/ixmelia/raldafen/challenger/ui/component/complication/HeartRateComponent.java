/*
 * Shows the heart rate from ConfigData next to an animated heart built from the R.raw.heart Lottie
 * resource, placed around the position given to initComponent. Interactive mode draws a
 * circle-pill background first, then the heart and the number. Ambient mode with fullAmbient off
 * draws only the heart and the number. The animation is started during a reading when animations
 * are enabled, and also by onStartAnimation, and is ended by onStopAnimation. onColorChange takes
 * the theme colors for the background paint, the text and the heart.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.airbnb.lottie.LottieDrawable;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ComplicationBgRender;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.challenger.util.LottieDrawableUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public class HeartRateComponent extends BaseComponent {

    private Bitmap componentIcon;
    private Paint basePaint;
    private Paint activePaint;
    private Paint textPaint = new Paint();
    private StringBuilder sbValue = new StringBuilder();
    private LottieDrawable lottieDrawable;
    private LottieDrawableUtil lottieDrawableUtil;
    private Position position;
    private Position heartPos;

    public HeartRateComponent(Context context, ComplicationPosition componentPosition) {
        super(context, componentPosition);
    }

    @Override
    public void initComponent(Position position) {

        Typeface typeface = WatchModel.get().getPrimaryTypeface();
        // Stores the caller's position rather than a PositionUtil slot; the heart and the text are
        // then placed around it.
        this.position = position;
        this.componentIcon = ImageUtil.get().getBitmap("fit_statistic_images", 5);

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(getScaledSize(30));
        textPaint.setAntiAlias(true);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);

        // The copy is taken before any color filter is applied, so it starts with the same
        // antialias, dither and bitmap filtering as basePaint.
        activePaint = new Paint(basePaint);

        lottieDrawable = new LottieDrawable();

        lottieDrawableUtil = new LottieDrawableUtil(context, R.raw.heart);
        // The heart's scale goes through getScaledSize, so it follows the same factor as the text
        // sizes.
        lottieDrawableUtil.setScale(getScaledSize(1.2F));

        // Must come after lottieDrawableUtil is created, because onColorChange recolors the heart
        // through it.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... componentData) {

        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, componentData);
        } else {
            drawHeartRateData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... componentData) {

        final ComplicationBgRender bgRender = ComplicationBgRender.get();
        // Drawn before the data so the heart and the number sit on top of the background.
        bgRender.drawCirclePillBackground(canvas, position, true, null);

        drawHeartRateData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isInAmbientMode) {
        super.onAmbientModeChange(isInAmbientMode);

        switchAntialias(isInAmbientMode, textPaint);
        onColorChange(isInAmbientMode);
    }

    @Override
    public void onColorChange(boolean isInAmbientMode) {
        super.onColorChange(isInAmbientMode);

        int bgColor = getBgColor(isInAmbientMode);
        int textColor = getTextColor(isInAmbientMode);

        basePaint.setColorFilter(ColorUtil.getSimpleColorFilter(bgColor));
        textPaint.setColor(textColor);
        lottieDrawableUtil.setLottieDrawableColor(textColor);
    }

    private void drawHeartRateData(Canvas canvas) {
        final LottieDrawable lottieDrawable = lottieDrawableUtil.getLottieDrawable();

        // The isAnimating check stops a running animation from being restarted on every frame.
        // When readingHeartRate is false, the heart is drawn at its current frame without being
        // started.
        if(ConfigData.get().readingHeartRate && ConfigData.get().useAnimation  && !lottieDrawable.isAnimating())
            lottieDrawable.playAnimation();

        // The heart is placed 80 units left of and 60 units above the position, scaled. The number
        // is centered 24 units right of and 13 units below it, with the coordinates passed to
        // drawTextInCenterHorizontal unscaled.
        drawLottieDrawable(canvas, lottieDrawable, getScaledSize(position.getX() - 80), getScaledSize(position.getY() - 60));

        sbValue.setLength(0);
        sbValue.append(ConfigData.get().heartRate);

        drawTextInCenterHorizontal(canvas, textPaint, sbValue.toString(), position.getX() + 24, position.getY() + 13);
    }

    @Override
    public void onStartAnimation() {
        super.onStartAnimation();

        // Starts only when animations are enabled, while onStopAnimation ends the animation
        // regardless of that setting.
        if (ConfigData.get().useAnimation) {
            lottieDrawableUtil.getLottieDrawable().playAnimation();
        }

    }

    @Override
    public void onStopAnimation() {
        super.onStopAnimation();

        lottieDrawableUtil.getLottieDrawable().endAnimation();
    }
}
