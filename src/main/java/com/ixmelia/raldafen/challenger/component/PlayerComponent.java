/*
 * Draws a fixed label and six control icons, each placed by a named position of the current watch
 * model and scaled by its modX factor. The icon for slot i is looked up in the shared control
 * icons by ICONS[i] and placed at POSITIONS[i]. setColor tints the label and every icon with one
 * colour. Ambient and interactive drawing are the same, and nothing animates.
 */
package com.ixmelia.raldafen.challenger.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

/**
 * The remote for the phone's music: previous, play/pause, next, volume down and up, and back, at
 * the tap targets the engine handles in the player view.
 */
public class PlayerComponent extends DrawableComponent implements IRaldaFenComponent {

    /**
     * Control icon index and position key of each control.
     */
    private static final int[] ICONS = {3, 0, 5, 7, 6, 4};
    /**
     * Paired with ICONS by index, so both arrays must keep the same order and length; the draw
     * loop runs over ICONS.length.
     */
    private static final String[] POSITIONS = {"playerPrev", "playerPlay", "playerNext", "playerVolumeDown", "playerVolumeUp", "backIcon"};

    /**
     * Looked up by the values in ICONS; a key that is not present gives a null bitmap.
     */
    private final SparseArray<Bitmap> controlIcons;
    private final PaintText labelPaint = new PaintText();
    private final Paint iconPaint = new Paint();

    public PlayerComponent(Context context, boolean useAmbientMode, SparseArray<Bitmap> controlIcons, ConfigData configData, Typeface typeface) {
        super(useAmbientMode);
        this.controlIcons = controlIcons;
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(typeface);
        iconPaint.setFilterBitmap(true);
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        // The label size follows the model's horizontal scale: 16 design units at modX 1.5 gives
        // 24.
        labelPaint.setTextSize(16 * getWatchModel().getModX());
        drawTextCentered(canvas, centerX, centerY, "MUSIC", labelPaint, WatchModelUtil.getPosition(getWatchModel(), "playerLabel"));
        for (int i = 0; i < ICONS.length; i++) {
            drawBitmap(canvas, centerX, centerY, controlIcons.get(ICONS[i]), WatchModelUtil.getPosition(getWatchModel(), POSITIONS[i]), iconPaint);
        }
    }

    @Override
    public void setColor(Integer... paramsColor) {
        labelPaint.setColor(paramsColor[0]);
        // A LightingColorFilter with multiplier 0 and the colour as the addition turns each icon
        // pixel's RGB into that colour and keeps its alpha, so the icons become silhouettes in the
        // tint.
        iconPaint.setColorFilter(new LightingColorFilter(0, paramsColor[0]));
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void endAnimation() {
    }
}
