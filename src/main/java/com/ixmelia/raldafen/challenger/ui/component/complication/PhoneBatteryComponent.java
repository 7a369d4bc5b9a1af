/*
 * Draws the phone's battery level as a tinted icon followed by a percentage text, reading the
 * level from ConfigData on every frame. initComponent builds the paints, looks up a fixed named
 * position, loads the icon and then calls onColorChange so both paints get the theme colour before
 * the first draw. onAmbientModeChange switches antialiasing and re-applies colours for the new
 * mode. In ambient mode the battery is drawn only when full ambient is on and the user is premium;
 * in interactive mode it is always drawn.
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

/**
 * Displays phone battery: icon and value.
 */
public class PhoneBatteryComponent extends BaseComponent {

    private Paint batteryPaint, colorPaint;

    private Bitmap batteryIndicator;

    private Position position;

    /**
     * Reused for every frame and cleared at the start of drawBattery, so no new builder is made
     * per frame.
     */
    private StringBuilder batteryValue = new StringBuilder();

    private Paint colorIconPaint = new Paint();
    private Paint colorIconPaintOpacity = new Paint();

    public PhoneBatteryComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface tfLight = WatchModel.get().getPrimaryTypeface();

        colorPaint = new Paint();
        colorPaint.setTypeface(tfLight);
        colorPaint.setAntiAlias(true);
        colorPaint.setColor(Color.WHITE);

        colorIconPaint = new Paint();
        colorIconPaint.setAntiAlias(true);
        colorIconPaintOpacity = new Paint();
        colorIconPaintOpacity.setAntiAlias(true);

        // The position argument is not used here; the layout comes from the "batteryPhone" entry
        // instead.
        this.position = PositionUtil.getInstance().getPosition("batteryPhone");
        // Phone Battery
        batteryIndicator = ImageUtil.get().getBitmap("phone_battery_images", 0);

        batteryPaint = new Paint();
        batteryPaint.setTypeface(tfLight);
        batteryPaint.setAntiAlias(true);
        batteryPaint.setTextSize(getScaledSize(20));

        // Must come after batteryPaint and colorPaint are created, since onColorChange writes to
        // both.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        if (ConfigData.get().fullAmbient && ConfigData.get().isPremium())
            drawBattery(canvas);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        drawBattery(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        // Antialiasing is switched on the icon paint; the text paint keeps the setting from
        // initComponent.
        switchAntialias(isAmbient, colorPaint);

        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        int color = getTextColor(isAmbient);
        batteryPaint.setColor(color);

        // The icon bitmap is drawn with colorPaint, so its colour filter is what tints the icon to
        // the text colour.
        colorPaint.setColorFilter(ColorUtil.getSimpleColorFilter(color));
        colorIconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(color));
    }

    private void drawBattery(Canvas canvas) {
        // If the level is null, StringBuilder.append writes the text "null", giving "null%".
        Integer value = ConfigData.get().phoneBatteryLevel;

        batteryValue.setLength(0);

        // The icon sits 26 units right of and 14 units above the position before scaling, so a
        // position of (100, 50) draws it at the scaled values of 126 and 36.
        drawBitmapNoScale(canvas, batteryIndicator,
                getScaledSize(position.getX() + 26), getScaledSize(position.getY() - 14), colorPaint);
        batteryValue.append(value).append("%");
        // The text starts at the scaled x plus the icon's pixel width, so it follows the icon, and
        // its baseline is 25 units below the position.
        drawText(canvas, batteryPaint,
                batteryValue.toString(), getScaledSize(position.getX()) + batteryIndicator.getWidth(),
                getScaledSize(position.getY() + 25));
    }


}
