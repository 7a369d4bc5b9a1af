/*
 * Draws up to four shortcut icons in a horizontal row when the config allows it. The row starts at
 * the "shortcuts" position of the watch model. Each present icon takes the next slot, ICON_STEP
 * design units to the right, so null icons leave no gap. All icons share one paint, whose colour
 * filter setColor sets.
 */
package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

/**
 * The row of shortcut icons (map, keep, alarm, weather), shown when the shortcuts option is on.
 * Icons that are missing are left out of the row.
 */
public class ShortcutsComponent extends DrawableComponent implements IRaldaFenComponent {

    /**
     * Icon size and distance between icons, in design units.
     */
    private static final float ICON_SIZE = 24f;
    private static final float ICON_STEP = 32f;

    private final ConfigData configData;
    private final Bitmap[] icons;
    private final Paint iconPaint = new Paint();

    public ShortcutsComponent(ConfigData configData, Typeface typeface, Bitmap map, Bitmap keep, Bitmap alarm, Bitmap weather, boolean useAmbientMode, String text) {
        super(useAmbientMode);
        this.configData = configData;
        // This is the fixed order of the row, and any of the four may be null.
        this.icons = new Bitmap[]{map, keep, alarm, weather};
        iconPaint.setFilterBitmap(true);
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        // The option is read on every draw, so turning it off hides the row on the next frame
        // without rebuilding the component.
        if (!configData.isShowShortcuts()) {
            return;
        }
        TranslatePosition row = WatchModelUtil.getPosition(getWatchModel(), "shortcuts");
        float x = row.getTranslateX();
        for (Bitmap icon : icons) {
            if (icon != null) {
                drawBitmap(canvas, centerX, centerY, icon, new TranslatePosition(x, row.getTranslateY()), ICON_SIZE, iconPaint);
                // x advances only after an icon is drawn: with keep null, map is at x, alarm at x
                // + 32 and weather at x + 64.
                x += ICON_STEP;
            }
        }
    }

    /**
     * @param paramsColor The tint of the icons, then the background colour.
     */
    @Override
    public void setColor(Integer... paramsColor) {
        // Only the first colour is used; multiplier 0 with the colour added turns each pixel's RGB
        // into the tint and keeps its alpha.
        iconPaint.setColorFilter(new LightingColorFilter(0, paramsColor[0]));
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void endAnimation() {
    }
}
