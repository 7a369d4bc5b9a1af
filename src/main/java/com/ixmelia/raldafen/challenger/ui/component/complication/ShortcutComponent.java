/*
 * Draws a shortcut as a round pill background with a centred icon chosen by the shortcut's
 * ComplicationType. The position comes from initComponent, and the icon is picked again on every
 * interactive draw, so the type decides what appears. Colour and antialias changes go through the
 * one icon paint. In ambient mode it is drawn only when full ambient is on.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ComplicationBgRender;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationType;

public class ShortcutComponent extends BaseComponent {

    private Paint iconPaint;
    private Bitmap iconImage;

    private Position position;

    private ComplicationType complicationType;

    /**
     * Unlike the other components, this one takes no complication position; the type is kept for
     * choosing the icon.
     */
    public ShortcutComponent(Context context, ComplicationType complicationType) {
        super(context);
        this.complicationType = complicationType;
    }

    @Override
    public void initComponent(Position position) {
        // The position passed in is stored and used for both the background and the icon.
        this.position = position;

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setDither(true);
        iconPaint.setFilterBitmap(true);

        // Index 0 is the icon shown for any type the switch in drawInteractiveMode does not
        // handle.
        iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 0);

        onColorChange(false);
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... objects) {
        // Without full ambient nothing is drawn in ambient mode.
        if (ConfigData.get().fullAmbient)
            drawInteractiveMode(canvas, objects);
    }


    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        switchAntialias(isAmbient, iconPaint);

        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        int color = getTextColor(isAmbient);
        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(color));
    }


    @Override
    public void drawInteractiveMode(Canvas canvas, Object... objects) {
        // Types not listed here leave iconImage unchanged, so they keep the index-0 placeholder
        // from initComponent.
        switch (getComplicationType()) {
            case TIMER:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 7);
                break;
            case ALARM:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 4);
                break;
            case FLASHLIGHT:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 2);
                break;
            case STOPWATCH_2:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 14);
                break;
            case MAP:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 1);
                break;
            case FIND_PHONE:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 11);
                break;
            case KEEP:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 3);
                break;
            case TRANSLATE:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 6);
                break;
        }

        // The background is drawn first so the icon lies on top of it.
        ComplicationBgRender.get().drawCirclePillBackground(canvas, this.position, true, null);
        // Half the icon's width and height are taken from the scaled position to centre it: a 48
        // px icon at scaled x 150 starts at 126.
        drawBitmapNoScale(canvas, iconImage,
                getScaledSize(position.getX()) - iconImage.getWidth() * 0.5f,
                getScaledSize(position.getY()) - iconImage.getHeight() * 0.5f, iconPaint);
    }

    public ComplicationType getComplicationType() {
        return complicationType;
    }
}
