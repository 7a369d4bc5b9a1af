/*
 * Draws the watch battery level as an indicator icon, a percentage text and a divider line, placed
 * at the position stored under "batteryWatch". initComponent loads both bitmaps and paints and
 * applies the non-ambient colors, so it must run before drawing. Interactive mode always draws.
 * Ambient mode draws only when fullAmbient is set and otherwise leaves the area empty. Color
 * changes tint both bitmaps through colorPaint's filter and set the text color directly.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ColorUtil;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.challenger.util.PositionUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public class WatchBatteryComponent extends BaseComponent {
    private Paint colorPaint;
    private Bitmap batteryIndicator;
    private Paint batteryPaint;
    private Position position;
    private Bitmap line;
    private StringBuilder batteryValue = new StringBuilder();

    public WatchBatteryComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface typeface = WatchModel.get().getPrimaryTypeface();
        colorPaint = new Paint();
        colorPaint.setTypeface(typeface);
        colorPaint.setAntiAlias(true);
        this.position = PositionUtil.getInstance().getPosition("batteryWatch");
        this.batteryIndicator = ImageUtil.get().getBitmap("watch_battery_images", 0);
        this.line = ImageUtil.get().getBitmap("additional_images", 2);

        batteryPaint = new Paint();
        batteryPaint.setTypeface(typeface);
        batteryPaint.setAntiAlias(true);
        batteryPaint.setColor(Color.WHITE);
        batteryPaint.setTextSize(getScaledSize(20f));

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        if (ConfigData.get().fullAmbient) {
            drawBattery(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        drawBattery(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbientMode) {
        super.onAmbientModeChange(isAmbientMode);
        switchAntialias(isAmbientMode, colorPaint);
        onColorChange(isAmbientMode);
    }

    @Override
    public void onColorChange(boolean isAmbientMode) {
        super.onColorChange(isAmbientMode);
        // One text color serves two roles: as a filter it recolors the bitmaps drawn with
        // colorPaint, and batteryPaint takes it as its plain text color.
        int color = getTextColor(isAmbientMode);
        colorPaint.setColorFilter(ColorUtil.getSimpleColorFilter(color));
        batteryPaint.setColor(color);
    }

    private void drawBattery(Canvas canvas) {
        Integer watchBatteryLevel = ConfigData.get().watchBatteryLevel;
        // Clears the builder kept between frames so the previous frame's text is not added to.
        batteryValue.setLength(0);
        // Offsets are applied before scaling: the icon sits 26 units right of and 14 up from the
        // position, the text starts one icon width right of x, and the line sits 12 left and 42
        // down.
        drawBitmapNoScale(canvas, batteryIndicator, getScaledSize(position.getX() + 26), getScaledSize(position.getY() - 14), colorPaint);
        // A null level appends as "null", so the text would read "null%".
        batteryValue
                .append(watchBatteryLevel)
                .append("%");
        drawText(canvas, batteryPaint, batteryValue.toString(), getScaledSize(position.getX()) + batteryIndicator.getWidth(), getScaledSize(position.getY() + 25));
        drawBitmapNoScale(canvas, line, getScaledSize(position.getX() - 12), getScaledSize(position.getY() + 42), colorPaint);
    }


}
