/*
 * Reads the weather stored in ConfigData in reloadData, once at setup and again on every onUpdate,
 * and turns it into a symbol bitmap, a temperature string ending in the unit's short code, and a
 * city string. The draw methods then place these around the watch centre. Ambient mode draws
 * nothing.
 */
package com.ixmelia.raldafen.challenger.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.WeatherUnit;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

/**
 * The FORECAST view: the weather the phone last sent, as a large symbol with the temperature in
 * the chosen unit and the place it is for.
 */
public class ForecastChartComponent extends BaseComponent {

    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cityPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Checked for null when drawing, so a missing image draws no symbol.
     */
    private Bitmap weatherIcon;
    private String temperature = "";
    private String city = "";

    public ForecastChartComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position position) {
        tempPaint.setTypeface(WatchModel.get().getSecondaryTypeface());
        tempPaint.setTextSize(getScaledSize(70));
        cityPaint.setTypeface(WatchModel.get().getPrimaryTypeface());
        cityPaint.setTextSize(getScaledSize(26));
        reloadData();
        // Sets the interactive colours right away, before any colour change arrives.
        onColorChange(false);
    }

    /**
     * Reads the stored weather again, in the unit now chosen.
     */
    public void reloadData() {
        CurrentWeatherData weatherData = ConfigData.get().currentWeatherData;
        // The chosen unit is written into the stored weather object before its temperature is
        // read.
        weatherData.unit = ConfigData.get().weatherUnit;
        weatherIcon = ImageUtil.get().getBitmap("weather_images", weatherData.symbol);
        temperature = weatherData.getCurrentTemp() + WeatherUnit.getUnitByName(ConfigData.get().weatherUnit).getShortCode();
        // A missing city is drawn as an empty line.
        city = weatherData.city == null ? "" : weatherData.city;
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        if (weatherIcon != null) {
            // Centres the symbol horizontally and puts its bottom edge 70 design units above the
            // centre.
            drawBitmapNoScale(canvas, weatherIcon, -weatherIcon.getWidth() * 0.5f,
                    getScaledSize(-70) - weatherIcon.getHeight(), iconPaint);
        }
        // The temperature baseline sits 20 design units below the centre and the city baseline 65
        // below.
        drawTextInCenterHorizontal(canvas, tempPaint, temperature, 0, 20);
        drawTextInCenterHorizontal(canvas, cityPaint, city, 0, 65);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // The face calls onUpdate after any stored setting changes, so a new unit or new weather
        // shows at once.
        reloadData();
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);
        tempPaint.setColor(getTextColor(ambientMode));
        cityPaint.setColor(getTextColor(ambientMode));
    }
}
