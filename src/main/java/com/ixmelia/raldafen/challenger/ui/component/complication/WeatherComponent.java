/*
 * Draws the current weather as an icon plus temperature text with a unit suffix, reading its data
 * from ConfigData on every frame. initComponent sets up the paints, takes its coordinates from the
 * "weather" position lookup and applies the starting colors, so it must run before drawing.
 * Interactive mode adds the complication overlay except in the BOTTOM slot and then draws the
 * data. Ambient mode draws the same only when fullAmbient is set, and otherwise draws nothing.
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
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.challenger.util.PositionUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.WeatherUnit;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

public class WeatherComponent extends BaseComponent {
    private float bottomPositionYOffset;
    private Bitmap componentIcon;
    private Paint textPaint = new Paint();
    private Paint basePaint;
    private Position weatherPosition;
    private StringBuilder sbValue = new StringBuilder();

    public WeatherComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position weatherPosition) {
        Typeface mTextTypeface = WatchModel.get().getPrimaryTypeface();

        this.weatherPosition = weatherPosition;

        textPaint.setTypeface(mTextTypeface);
        textPaint.setTextSize(getScaledSize(32));

        textPaint.setAntiAlias(true);
        this.weatherPosition = PositionUtil.getInstance().getPosition("weather");

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);

        onColorChange(false);

    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, params);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        // In the BOTTOM slot only the icon and temperature appear; in other slots the overlay,
        // drawn with paints from the base class, goes underneath them.
        if (!ComplicationPosition.BOTTOM.equals(complicationPosition)) {
            drawComplicationOver(
                    canvas,
                    weatherPosition,
                    complicationBgPaint,
                    complicationOverImagePaint
            );
        }
        drawWeatherData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbientMode) {
        super.onAmbientModeChange(isAmbientMode);
        switchAntialias(isAmbientMode, textPaint);
        onColorChange(isAmbientMode);
    }

    @Override
    public void onColorChange(boolean isAmbientMode) {
        super.onColorChange(isAmbientMode);
        // Text stays white in both modes; the ambient flag only reaches the base class.
        textPaint.setColor(Color.WHITE);
    }

    private void drawWeatherData(Canvas canvas) {
        CurrentWeatherData currentWeatherData = ConfigData.get().currentWeatherData;
        // Writes the configured unit into the shared weather object on each frame, so anything
        // reading currentWeatherData sees the current unit.
        currentWeatherData.unit = ConfigData.get().weatherUnit;
        // The icon is fetched again on every frame by the weather symbol, so a change of symbol
        // shows on the next draw.
        componentIcon = ImageUtil.get().getBitmap("weather_images", currentWeatherData.symbol);
        // The icon's left edge is 18 units left of x, and its top is 45 units above y, raised
        // further by half the icon's width.
        drawBitmapNoScale(canvas, componentIcon,
                getScaledSize(weatherPosition.getX() - 18),
                getScaledSize(weatherPosition.getY() - 45) - componentIcon.getWidth() * 0.5f,
                basePaint);
        sbValue.setLength(0);
        sbValue.append(currentWeatherData.getCurrentTemp()).append(WeatherUnit.getUnitByName(ConfigData.get().weatherUnit).getShortCode());
        // The text is centered horizontally on the position's x, with its y 10 units below the
        // position.
        drawTextInCenterHorizontal(canvas, textPaint, sbValue.toString(),
                weatherPosition.getX(),
                weatherPosition.getY() + 10);
    }

}
