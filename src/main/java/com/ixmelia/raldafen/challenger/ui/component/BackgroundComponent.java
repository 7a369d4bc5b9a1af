/*
 * Paints the watch face backdrop: a base bitmap chosen by view option, then a border bitmap drawn
 * over it and tinted with the border color. The paints are created in the constructor and
 * configured in initComponent, which also loads three bitmaps by index from the background image
 * set and applies the first tint. In ambient mode it draws the same as interactive only when
 * fullAmbient is set. Each ambient change reapplies the tint for the new mode.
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
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;

public class BackgroundComponent extends BaseComponent {

    private Bitmap backgroundBitmap;
    private Bitmap backgroundMenuBitmap;
    private Bitmap backgroundBorderBitmap;
    private Bitmap underbgBitmap;

    private Paint backgroundPaint;
    private Paint basePaint;
    private Paint baseOverPaint;
    private Paint colorPaint;

    public BackgroundComponent(Context context) {
        super(context);
        // The paints are created here so they exist before initComponent configures them.
        backgroundPaint = new Paint();
        basePaint = new Paint();
        baseOverPaint = new Paint();
        colorPaint = new Paint();
    }

    @Override
    public void initComponent(Position position) {
        backgroundBitmap = ImageUtil.get().getBitmap("background_images", 0);
        backgroundMenuBitmap = ImageUtil.get().getBitmap("background_images", 1);
        backgroundBorderBitmap = ImageUtil.get().getBitmap("background_images", 2);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setFilterBitmap(true);


        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);
        baseOverPaint.setAntiAlias(true);
        baseOverPaint.setDither(true);
        baseOverPaint.setFilterBitmap(true);
        colorPaint.setAntiAlias(true);
        // The first tint is applied once the paints are configured; onColorChange only touches
        // baseOverPaint.
        onColorChange(false);
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... args) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, args);
        }
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... args) {
        // Any view other than the clock, including the menu, uses the menu background, while the
        // clock uses the plain one.
        if (!WatchOption.CLOCK.equals(ConfigData.get().viewOption) ){
            canvas.drawBitmap(backgroundMenuBitmap, 0f, 0f, basePaint);
        } else {
            canvas.drawBitmap(backgroundBitmap, 0f, 0f, basePaint);
        }
        // The border is drawn last so it sits over the base. Its paint carries the border-color
        // filter, while no filter is set on basePaint in this class.
        canvas.drawBitmap(backgroundBorderBitmap, 0f, 0f, baseOverPaint);

    }

    @Override
    public void onAmbientModeChange(boolean ambientMode) {
        super.onAmbientModeChange(ambientMode);
        onColorChange(ambientMode);
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);

        int borderColor = getBorderColor(ambientMode);

        // The border is recolored for the given mode through a color filter on its paint.
        baseOverPaint.setColorFilter(ColorUtil.getSimpleColorFilter(borderColor));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        underbgBitmap = null;
        backgroundBitmap = null;
    }
}
