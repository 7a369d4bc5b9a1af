package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

/**
 * The menu and exit component. It draws the menu icon or the exit icon.
 */
public class MenuExitComponent extends DrawableComponent implements IRaldaFenComponent {
    /**
     * The paint to tint the icons.
     */
    private Paint imagePaint;
    /**
     * The translate position for the icons.
     */
    private TranslatePosition menuImagePos, exitImagePos;
    /**
     * The color to tint the icons.
     */
    private Integer color;
    /**
     * Indicates if is the first load.
     */
    private boolean firstLoad = true;
    /**
     * The configuration with all the data.
     */
    private ConfigData configData;
    /**
     * The references to the assets.
     */
    private SparseArray<Bitmap> menuExitBitmapArrays;

    /**
     * The default constructor.
     *
     * @param configData     The watch configuration.
     * @param bitmapsArray   The bitmaps assets of the component.
     * @param useAmbientMode If the component is drawn in ambient mode.
     */
    public MenuExitComponent(ConfigData configData, SparseArray<Bitmap> bitmapsArray, boolean useAmbientMode) {
        super(useAmbientMode);
        this.configData = configData;
        this.menuExitBitmapArrays = bitmapsArray;
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setDither(true);
        imagePaint.setFilterBitmap(true);
    }

    /**
     * Draw the component in Ambient mode.
     *
     * @param canvas      The canvas
     * @param centerX     The center x of the device.
     * @param centerY     The center y of the device.
     * @param paramsValue The params to the component render:
     *                    - On is the icon menu must be rendered and Off is the exit icon.
     */
    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        // Full ambient reuses the interactive drawing, tint included; otherwise nothing is drawn.
        if (configData.isFullAmbient()) {
            drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
        }
    }

    /**
     * Draw the component in Interactive mode.
     *
     * @param canvas      The canvas
     * @param centerX     The center x of the device.
     * @param centerY     The center y of the device.
     * @param paramsValue The params to the component render:
     *                    - On is the icon menu must be rendered and Off is the exit icon.
     */
    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        // paramsValue[0] must be a Boolean: true draws the menu, false the exit icon. A null value
        // fails when the if below unboxes it.
        Boolean menuView = (Boolean) paramsValue[0];
        // Both positions are read from the watch model only on the first draw and kept afterwards.
        if (firstLoad) {
            loadPositions();
            firstLoad = false;
        }
        if (menuView) {
            // Premium draws the tinted menu icon 0, then untinted icon 2 over it. Icon 2 is
            // shifted 8 units left and 20 down from the menu position, with both shifts scaled by
            // the model.
            if (configData.isUsePremium()) {
                drawBitmapIcon(canvas, centerX, centerY, menuExitBitmapArrays.get(0), menuImagePos);
                drawBitmapIconNoColor(canvas, centerX - (8.0f * getWatchModel().getModX()), centerY + (20.0f * getWatchModel().getModY()), menuExitBitmapArrays.get(2), menuImagePos);
            } else {
                // Without premium, a single untinted icon 3 takes the menu position.
                drawBitmapIconNoColor(canvas, centerX, centerY, menuExitBitmapArrays.get(3), menuImagePos);
            }

        } else {
            // The exit icon uses its own position and the accent tint.
            drawBitmapIcon(canvas, centerX, centerY, menuExitBitmapArrays.get(1), exitImagePos);
        }
    }

    private void loadPositions() {
        menuImagePos = WatchModelUtil.getPosition(getWatchModel(), "menuImagePos");
        exitImagePos = WatchModelUtil.getPosition(getWatchModel(), "exitImagePos");
    }

    /**
     * Set the color to tint the icons.
     *
     * @param paramsColor The params to set the color:
     *                    - Accent color.
     */
    @Override
    public void setColor(Integer... paramsColor) {
        color = paramsColor[0];
        // A multiply of 0 and an add of the color paint every opaque pixel in the accent color and
        // keep the alpha shape.
        LightingColorFilter lightingColorFilter = new LightingColorFilter(0, color);
        imagePaint.setColorFilter(lightingColorFilter);
    }

    /**
     * Support method to draw bitmaps that need tint.
     *
     * @param canvas         The canvas.
     * @param centerX        The center x of the device.
     * @param centerY        The center y of the device.
     * @param sourceBitmap   The source bitmap.
     * @param translatePosition The position to draw the bitmap.
     */
    private void drawBitmapIcon(Canvas canvas, float centerX, float centerY, Bitmap sourceBitmap, TranslatePosition translatePosition) {
        // Drawn through imagePaint, so the accent filter from setColor applies. Offsets are scaled
        // by modX and modY.
        canvas.drawBitmap(sourceBitmap,
                centerX + (translatePosition.getTranslateX() * getWatchModel().getModX()),
                centerY + (translatePosition.getTranslateY() * getWatchModel().getModY()),
                imagePaint);
    }

    /**
     * Support method to draw bitmap that doesn't need tint.
     *
     * @param canvas         The canvas.
     * @param centerX        The center x of the device.
     * @param centerY        The center y of the device.
     * @param sourceBitmap   The source bitmap.
     * @param translatePosition The position to draw the bitmap.
     */
    private void drawBitmapIconNoColor(Canvas canvas, float centerX, float centerY, Bitmap sourceBitmap, TranslatePosition translatePosition) {
        // A null paint keeps the bitmap's own colors.
        canvas.drawBitmap(sourceBitmap,
                centerX + (translatePosition.getTranslateX() * getWatchModel().getModX()),
                centerY + (translatePosition.getTranslateY() * getWatchModel().getModY()),
                null);
    }

    @Override
    public void startAnimation() {

    }

    @Override
    public void endAnimation() {
    }
}
