/*
 * Draws five music and volume control icons at named positions, all tinted with the current text
 * colour, and draws nothing in ambient mode. initComponent looks up each position by key,
 * configures the shared paint, loads the five bitmaps by index from one image set and then applies
 * the colour. onColorChange re-tints every icon at once because they share one paint.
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
import com.ixmelia.raldafen.challenger.util.PositionUtil;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

/**
 * Music player controls: play, previous, next, volume up and volume down icons.
 */
public class PlayerComponent extends BaseComponent {

    /**
     * One paint for all five icons, so a single colour filter tints all of them.
     */
    private Paint playPaint;

    private Position playPosition, playPrevPosition, playNextPosition, volUpPosition, volDownPosition;

    private Bitmap playBitmap, playPrevBitmap, playNextBitmap, volUpBitmap, volDownBitmap;

    public PlayerComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
        // Created here rather than in initComponent, which only configures this same instance.
        playPaint = new Paint();
    }

    /**
     * The position argument is not used; each icon has its own named position.
     */
    @Override
    public void initComponent(Position position) {
        // Play position
        playPosition = PositionUtil.getInstance().getPosition("play");
        // Prev track position
        playPrevPosition = PositionUtil.getInstance().getPosition("prev");
        // Next track position
        playNextPosition = PositionUtil.getInstance().getPosition("next");
        // Volume up position
        volUpPosition = PositionUtil.getInstance().getPosition("volumeUp");
        // Volume down position
        volDownPosition = PositionUtil.getInstance().getPosition("volumeDown");

        playPaint.setAntiAlias(true);
        playPaint.setDither(true);
        playPaint.setFilterBitmap(true);

        // Indexes 0 to 4 of the image set map in order to play, previous, next, volume up and
        // volume down, so reordering the images means changing these indexes.
        playBitmap = ImageUtil.get().getBitmap("music_images", 0);
        playPrevBitmap = ImageUtil.get().getBitmap("music_images", 1);
        playNextBitmap = ImageUtil.get().getBitmap("music_images", 2);
        volUpBitmap = ImageUtil.get().getBitmap("music_images", 3);
        volDownBitmap = ImageUtil.get().getBitmap("music_images", 4);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        // Half the bitmap height is taken from both coordinates, which centres a square icon on
        // its point: a 40 px icon at scaled (200, 100) is drawn from (180, 80).
        drawBitmap(canvas, playBitmap, getScaledSize(playPosition.getX()) - playBitmap.getHeight() * 0.5f,
                getScaledSize(playPosition.getY()) - playBitmap.getHeight() * 0.5f, playPaint);
        // Previous and next are only centred vertically; their x is the left edge of the icon.
        drawBitmap(canvas, playPrevBitmap, getScaledSize(playPrevPosition.getX()),
                getScaledSize(playPrevPosition.getY()) - playPrevBitmap.getHeight() * 0.5f, playPaint);
        drawBitmap(canvas, playNextBitmap, getScaledSize(playNextPosition.getX()),
                getScaledSize(playNextPosition.getY()) - playNextBitmap.getHeight() * 0.5f, playPaint);
        drawBitmap(canvas, volUpBitmap, getScaledSize(volUpPosition.getX()) - volUpBitmap.getHeight() * 0.5f,
                getScaledSize(volUpPosition.getY()) - volUpBitmap.getHeight() * 0.5f, playPaint);
        drawBitmap(canvas, volDownBitmap, getScaledSize(volDownPosition.getX()) - volDownBitmap.getHeight() * 0.5f,
                getScaledSize(volDownPosition.getY()) - volDownBitmap.getHeight() * 0.5f, playPaint);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        int color = getTextColor(isAmbient);

        // One filter on the shared paint re-tints all five icons.
        playPaint.setColorFilter(ColorUtil.getSimpleColorFilter(color));
    }

}
