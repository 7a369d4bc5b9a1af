/*
 * Draws the current weather at the "placeHolder_0" layout slot. An icon picked by the weather
 * symbol is centered left of the slot, and the current temperature with the unit's short code is
 * centered right of it. The data comes from ConfigData.currentWeatherData, and the icon bitmap is
 * fetched from "weather_images", on every draw. onColorChange tints the icon with the preset text
 * color through iconPaint's color filter and gives the temperature the second text color.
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
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;
import com.ixmelia.raldafen.shared.settings.enums.WeatherUnit;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

public class FreeWeatherComponent extends BaseComponent {

    private Bitmap componentIcon;
    private Paint textPaint = new Paint();
    private Paint iconPaint;
    private StringBuilder sbValue = new StringBuilder();
    private Position position;

    public FreeWeatherComponent(Context context, ComplicationPosition componentPosition) {
        super(context, componentPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface typeface = WatchModel.get().getPrimaryTypeface();
        this.position = PositionUtil.getInstance().getPosition("placeHolder_0");

        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(40));
        textPaint.setAntiAlias(true);

        // Copy of textPaint taken after its setup. It is only used to draw the icon bitmap, and
        // its color filter is set in onColorChange.
        iconPaint = new Paint(textPaint);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... componentData) {

        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, componentData);
        } else {
            drawWeatherData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... componentData) {
        drawWeatherData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isInAmbientMode) {
        super.onAmbientModeChange(isInAmbientMode);

        // Only textPaint is switched; iconPaint keeps the antialias setting it copied at init.
        switchAntialias(isInAmbientMode, textPaint);
        onColorChange(isInAmbientMode);
    }

    @Override
    public void onColorChange(boolean isInAmbientMode) {
        super.onColorChange(isInAmbientMode);

        PresetColor color = getPresetColor(isInAmbientMode);

        textPaint.setColor(color.getTextColor2());
        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(color.getTextColor()));
    }

    private void drawWeatherData(Canvas canvas) {

        final CurrentWeatherData weatherData = ConfigData.get().currentWeatherData;
        // Writes the configured unit into the shared weather data object before the temperature is
        // read from it.
        weatherData.unit = ConfigData.get().weatherUnit;

        componentIcon = ImageUtil.get().getBitmap("weather_images", weatherData.symbol);

        // Subtracting half the bitmap's width and height centers the icon on the scaled point 30
        // units left of and 5 units above the slot. For example, a 40-pixel-wide icon starts 20
        // pixels left of that point.
        float iconX = getScaledSize(position.getX() - 30) - componentIcon.getWidth() * 0.5F;
        float iconY = getScaledSize(position.getY() - 5) - componentIcon.getHeight() * 0.5F;
        drawBitmapNoScale(canvas, componentIcon, iconX, iconY, iconPaint);

        sbValue.setLength(0);

        sbValue.append(weatherData.getCurrentTemp())
                .append(WeatherUnit.getUnitByName(ConfigData.get().weatherUnit).getShortCode());
        // Subtracting half the text length centers the temperature on the scaled point 40 units
        // right of and 7 units below the slot.
        drawText(canvas, textPaint, sbValue.toString(), getScaledSize(position.getX() + 40) - getHalfTextLength(textPaint, sbValue.toString()), getScaledSize(position.getY() + 7));
    }
}
