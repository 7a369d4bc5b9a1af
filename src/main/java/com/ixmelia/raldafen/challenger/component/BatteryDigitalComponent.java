/*
 * Draws a battery icon with a percentage beside it, at a layout position looked up by key. The
 * position is looked up once, on the first interactive draw, and the text position is derived from
 * it. The level comes from getLevel, which a subclass may override. In ambient it draws only when
 * the config asks for full ambient.
 */
package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

/**
 * Draws the watch battery: its icon and the level in percent, given as the first draw param.
 */
public class BatteryDigitalComponent extends DrawableComponent implements IRaldaFenComponent {

    /**
     * Size of the icon in design units.
     */
    private static final float ICON_SIZE = 24f;

    protected final ConfigData configData;
    private final Bitmap icon;
    private final String positionKey;
    private final PaintText levelPaint = new PaintText();
    private final Paint iconPaint = new Paint();
    private TranslatePosition iconPos;
    private TranslatePosition levelPos;

    public BatteryDigitalComponent(ConfigData configData, Bitmap icon, Typeface typeface, boolean useAmbientMode) {
        this(configData, icon, typeface, useAmbientMode, "batteryWatch");
    }

    /**
     * Lets a subclass use another layout key; the icon is drawn scaled into an ICON_SIZE square,
     * so its pixel size need not match the screen.
     */
    BatteryDigitalComponent(ConfigData configData, Bitmap icon, Typeface typeface, boolean useAmbientMode, String positionKey) {
        super(useAmbientMode);
        this.configData = configData;
        this.icon = icon;
        this.positionKey = positionKey;
        levelPaint.setAntiAlias(true);
        levelPaint.setTypeface(typeface);
        iconPaint.setFilterBitmap(true);
    }

    /**
     * The level shown, from the draw params.
     */
    protected int getLevel(Object... paramsValue) {
        // The first draw param must be an Integer; a missing, null or other-typed param throws.
        return (Integer) paramsValue[0];
    }

    /**
     * Drawn in ambient only with full ambient.
     */
    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        if (configData.isFullAmbient()) {
            drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
        }
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        // Positions are cached on first use, so a key missing from the layout throws on the first
        // draw; getPosition ignores the model, so the cache holds across screen changes.
        if (iconPos == null) {
            iconPos = WatchModelUtil.getPosition(getWatchModel(), positionKey);
            // The text starts 0.8 icon widths right of and 0.75 icon heights below the icon's top
            // left: an icon at (100, 20) puts the level baseline at (119.2, 38).
            levelPos = new TranslatePosition(iconPos.getTranslateX() + ICON_SIZE * 0.8f, iconPos.getTranslateY() + ICON_SIZE * 0.75f);
        }
        // The size is 14 design units scaled by modX, set on each draw because the model can
        // change between draws.
        levelPaint.setTextSize(14 * getWatchModel().getModX());
        drawBitmap(canvas, centerX, centerY, icon, iconPos, ICON_SIZE, iconPaint);
        // Drawn left-aligned from levelPos with the paint's default alignment; a level of 75 shows
        // as "75%".
        levelPaint.onDrawText(canvas, getLevel(paramsValue) + "%", centerX, centerY, levelPos, getWatchModel().getModX());
    }

    @Override
    public void setColor(Integer... paramsColor) {
        // Only the text takes the colour; the icon paint has no filter, so the icon keeps its own
        // colours.
        levelPaint.setColor(paramsColor[0]);
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void endAnimation() {
    }
}
