/*
 * Draws a lock or unlock icon at the layout position named locker, and only in interactive mode,
 * since ambient frames draw nothing. initComponent must run first because it creates the paint and
 * loads both images that the draw and color methods use.
 */
package com.ixmelia.raldafen.challenger.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.challenger.util.PositionUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;

public class LockerComponent extends BaseComponent {
    private Bitmap lockImage;
    private Bitmap unlockImage;
    private Paint lockerPaint;
    private Position lockerPosition;

    public LockerComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position position) {
        lockerPosition = PositionUtil.getInstance().getPosition("locker");
        lockerPaint = new Paint();
        lockerPaint.setAntiAlias(true);
        lockerPaint.setDither(true);
        lockerPaint.setFilterBitmap(true);
        lockImage = ImageUtil.get().getBitmap("locker_images", 0);
        unlockImage = ImageUtil.get().getBitmap("locker_images", 1);
        onColorChange(false);
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... extraParams) {

    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... extraParams) {
        Bitmap bitmap;
        // The locked image also shows whenever isPremium() is false. The unlocked image appears
        // only for a premium configuration that is not locked.
        if (ConfigData.get().locked || !ConfigData.get().isPremium()) {
            bitmap = lockImage;
        } else {
            bitmap = unlockImage;
        }
        drawBitmap(canvas, bitmap, lockerPosition.getX(), lockerPosition.getY(), lockerPaint);

    }

    @Override
    public void onColorChange(boolean ambientModeOn) {
        super.onColorChange(ambientModeOn);
        getPresetColor(ambientModeOn);
        // The tint is fixed at white, whatever the ambient mode or preset color.
        lockerPaint.setColorFilter(ColorUtil.getSimpleColorFilter(Color.WHITE));
    }

}
