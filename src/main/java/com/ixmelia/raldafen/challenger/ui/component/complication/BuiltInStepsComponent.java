/*
 * Draws the built-in step count as an icon with the number beside it. initComponent loads the icon
 * and builds the paints. Both draw paths go through drawSteps, but ambient mode draws only when
 * full ambient is enabled. Ambient and color changes retint the text and the icon.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public class BuiltInStepsComponent extends BaseComponent {

    private Paint titlePaint;
    private Paint iconPaint;

    private Bitmap stepsIcon;

    /**
     * Cleared and refilled on each draw, so no builder is created per frame.
     */
    private StringBuilder value = new StringBuilder();

    private Position position;

    public BuiltInStepsComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        this.position = position;

        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();

        titlePaint = new Paint();
        titlePaint.setTypeface(primaryTypeface);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(getScaledSize(30));

        // Copies the title paint's typeface and antialias setting. The white color is then
        // overridden visually by the text-color filter set in onColorChange.
        iconPaint = new Paint(titlePaint);
        iconPaint.setColor(Color.WHITE);

        // Loaded once here, and drawSteps reads its width and height, so drawing must not happen
        // before initComponent.
        stepsIcon = ImageUtil.get().getBitmap("fit_statistic_images", 3);

        // Must follow creation of both paints, since onColorChange sets color and filter on each.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        if (ConfigData.get().fullAmbient) {
            drawSteps(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        drawSteps(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, titlePaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);

        final int textColor = getTextColor(isAmbient);
        titlePaint.setColor(textColor);

        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));
    }

    private void drawSteps(Canvas canvas) {
        value.setLength(0);

        // Subtracting half the icon's pixel size centres it on the scaled point (x - 18, y).
        drawBitmapNoScale(
            canvas,
            stepsIcon,
            getScaledSize(position.getX() - 18) - (stepsIcon.getWidth() * 0.5f),
            getScaledSize(position.getY()) - (stepsIcon.getHeight() * 0.5f),
            iconPaint
        );

        value.append(ConfigData.get().builtInSteps);

        // The step number starts at the scaled point (x + 4, y + 13), right of and below the icon
        // centre.
        drawText(canvas, titlePaint, value.toString(), getScaledSize(position.getX() + 4), getScaledSize(position.getY() + 13));
    }
}
