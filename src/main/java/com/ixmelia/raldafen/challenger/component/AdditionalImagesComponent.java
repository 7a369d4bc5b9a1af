package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

/**
 * Draws the ring image over the whole face, tinted with the border colour.
 */
public class AdditionalImagesComponent extends DrawableComponent implements IRaldaFenComponent {

    /**
     * The paint that tints the ring.
     */
    private final Paint ringPaint = new Paint();

    /**
     * Default constructor.
     *
     * @param configData     The watch configuration.
     * @param typeface       Not used by the ring.
     * @param typeface2      Not used by the ring.
     * @param useAmbientMode If the component is drawn in ambient mode.
     */
    public AdditionalImagesComponent(ConfigData configData, Typeface typeface, Typeface typeface2, boolean useAmbientMode) {
        super(useAmbientMode);
        ringPaint.setAntiAlias(true);
        ringPaint.setFilterBitmap(true);
    }

    /**
     * The ring shows in both modes.
     */
    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
    }

    /**
     * @param paramsValue The ring bitmap, drawn centred on the dial.
     */
    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        Bitmap ring = (Bitmap) paramsValue[0];
        canvas.drawBitmap(ring, centerX - ring.getWidth() / 2f, centerY - ring.getHeight() / 2f, ringPaint);
    }

    @Override
    public void setColor(Integer... paramsColor) {
        ringPaint.setColorFilter(new LightingColorFilter(0, paramsColor[0]));
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void endAnimation() {
    }
}
