package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

/**
 * This component draws the locker icon, in its locked or unlocked state.
 */

public class LockerComponent extends DrawableComponent implements IRaldaFenComponent {

    /**
     * The map with the bitmap references.
     */
    private SparseArray<Bitmap> mIconsMap = new SparseArray<>();

    /**
     * The current icon.
     */
    private Bitmap mIcon;
    /**
     * The translate position.
     */
    private TranslatePosition translatePosition;

    /**
     * Source of the lock state and of the full-ambient flag.
     */
    private ConfigData configData;

    /**
     * Default constructor.
     *
     * @param useAmbientMode If the component is drawn in ambient mode.
     * @param iconsMap       The icons map.
     * @param configData     The watch configuration.
     */
    public LockerComponent(boolean useAmbientMode, SparseArray<Bitmap> iconsMap, ConfigData configData) {
        super(useAmbientMode);
        this.mIconsMap = iconsMap;
        this.configData = configData;
    }

    /**
     * Draw the component in Ambient mode.
     *
     * @param canvas      The canvas
     * @param centerX     The center x of the device.
     * @param centerY     The center y of the device.
     * @param paramsValue Ignored params.
     */
    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        // Full ambient shows the same icon as interactive mode; otherwise nothing is drawn.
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
     * @param paramsValue Ignored params.
     */
    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        boolean isLocked = configData.isLocked();

        // The position is looked up once, on the first draw, and reused.
        if (translatePosition == null) {
            translatePosition = WatchModelUtil.getPosition(getWatchModel(),"lockerPosition");
        }

        // Icon 0 is the unlocked state and icon 1 the locked one.
        if (!isLocked) {
            mIcon = mIconsMap.get(0);
        } else {
            mIcon = mIconsMap.get(1);
        }

        // A missing icon is skipped rather than drawn.
        if (mIcon != null) {
            // Drawn without a paint, so the icon keeps its own colors and gets no tint. Offsets
            // are scaled by the model like the other icons.
            canvas.drawBitmap(mIcon, centerX + (translatePosition.getTranslateX()*getWatchModel().getModX()), centerY+ (translatePosition.getTranslateY() *getWatchModel().getModY()), null);
        }
    }

    /**
     * Nothing to do here.
     *
     * @param paramsColor Ignored params.
     */
    @Override
    public void setColor(Integer... paramsColor) {
    }

    @Override
    public void startAnimation() {

    }

    @Override
    public void endAnimation() {

    }
}
