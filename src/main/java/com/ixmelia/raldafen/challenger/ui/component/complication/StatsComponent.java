/*
 * Draws a statistics shortcut: the shared complication background with a tinted statistics icon
 * centred on the given position. initComponent stores the position, builds the paints and loads
 * the icon and the two background images into inherited fields, then applies the colour. In
 * ambient mode it is drawn only when full ambient is on.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public class StatsComponent extends BaseComponent {

    private Paint iconPaint, complicationBgPaint;
    private Bitmap componentIcon;

    private Position statsPosition;


    public StatsComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        // The position passed in is used for both the background and the icon.
        this.statsPosition = position;
        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setDither(true);
        complicationBgPaint.setFilterBitmap(true);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setDither(true);
        iconPaint.setFilterBitmap(true);
        componentIcon = ImageUtil.get().getBitmap("fit_statistic_images", 4);

        // These are inherited fields, set here so the base class's background drawing has images
        // for this component.
        complicationBackground = ImageUtil.get().getBitmap("complication_images", 4);
        complicationBackgroundOver = ImageUtil.get().getBitmap("complication_images", 3);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        if (ConfigData.get().fullAmbient)
            drawInteractiveMode(canvas, objects);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        // The background is drawn first so the icon lies on top of it.
        drawComplicationOver(canvas, statsPosition, complicationBgPaint, complicationOverImagePaint);

        drawBitmapNoScale(canvas, componentIcon,
                getScaledSize(statsPosition.getX()) - componentIcon.getWidth() * 0.5f,
                getScaledSize(statsPosition.getY()) - componentIcon.getHeight() * 0.5f, iconPaint);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        // Antialiasing is switched on the background paint; the icon paint keeps the setting from
        // initComponent.
        switchAntialias(isAmbient, complicationBgPaint);

        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        int color = getTextColor(isAmbient);
        // The colour filter goes on the icon paint, so the text colour tints the icon while the
        // background paint keeps no filter.
        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(color));
    }
}
