/*
 * Draws a back icon tinted with the current text color in every view except the clock. In the menu
 * view it draws a separate menu image centered on the draw origin. In other non-clock views it
 * draws the regular image next to the position named "back". Ambient mode draws nothing, but each
 * ambient change reapplies the tint for the new mode.
 */
package com.ixmelia.raldafen.challenger.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.challenger.util.PositionUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;

public class BackComponent extends BaseComponent {

    private Paint backPaint;
    private Bitmap backImage;
    private Bitmap backMenuImage;
    private Position backPosition;

    public BackComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position position) {
        backPosition = PositionUtil.getInstance().getPosition("back");
        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setFilterBitmap(true);
        backImage = ImageUtil.get().getBitmap("menu_exit_back_images", 0);
        backMenuImage = ImageUtil.get().getBitmap("additional_images", 4);

        // Called only after backPaint exists, since onColorChange sets its color filter.
        onColorChange(false);
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... args) {
        if (WatchOption.MENU.equals(ConfigData.get().viewOption)) {
            // Offsets of minus half the size center the image on the origin; for example, a 60x60
            // bitmap is placed at -30, -30.
            drawBitmap(canvas, backMenuImage
                    , 0f - 0.5f * backMenuImage.getWidth()
                    , 0f - 0.5f * backMenuImage.getHeight(), backPaint
            );
        } else if (!WatchOption.CLOCK.equals(ConfigData.get().viewOption)){
            // The icon is shifted left of the stored back position by a scaled 14 units. In the
            // clock view neither branch runs, so nothing is drawn.
            drawBitmap(canvas, backImage, backPosition.getX() - getScaledSize(14f), backPosition.getY(), backPaint);
        }
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... args) {
    }

    @Override
    public void onAmbientModeChange(boolean ambientMode) {
        super.onAmbientModeChange(ambientMode);
        onColorChange(ambientMode);
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);

        int mainColor = getTextColor(ambientMode);

        // The icon is tinted with a color filter built from the text color for the given mode.
        backPaint.setColorFilter(ColorUtil.getSimpleColorFilter(mainColor));
    }
}
