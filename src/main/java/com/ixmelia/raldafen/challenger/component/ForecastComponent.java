/*
 * Draws the weather view from the weather data held in the config, read again on every draw. The
 * icon is picked from the weather icon set by the data's symbol and scaled into an 80-unit square.
 * The temperature is centred at the forecastText position with the city 30 units below it, and the
 * back control is drawn at backIcon. The first setColor value colours both texts and tints the
 * control icon, but not the weather icon.
 */
package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.DigitalRaldaFenService;
import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

/**
 * The weather view: the large weather icon, the temperature with its unit and the city, from the
 * last weather the phone sent, and the back control. "- -" and icon 0 when none arrived yet.
 */
public class ForecastComponent extends DrawableComponent implements IRaldaFenComponent {

    /**
     * Size of the weather icon in design units.
     */
    private static final float ICON_SIZE = 80f;

    private final ConfigData configData;
    private final SparseArray<Bitmap> controlIcons;
    private final SparseArray<Bitmap> weatherIcons;
    private final PaintText tempPaint = new PaintText();
    private final PaintText cityPaint = new PaintText();
    private final Paint iconPaint = new Paint();
    private final Paint weatherPaint = new Paint();

    public ForecastComponent(ConfigData configData, SparseArray<Bitmap> controlIcons, SparseArray<Bitmap> weatherIcons, Typeface typeface, boolean useAmbientMode) {
        super(useAmbientMode);
        this.configData = configData;
        this.controlIcons = controlIcons;
        this.weatherIcons = weatherIcons;
        tempPaint.setAntiAlias(true);
        tempPaint.setTypeface(typeface);
        cityPaint.setAntiAlias(true);
        cityPaint.setTypeface(typeface);
        iconPaint.setFilterBitmap(true);
        weatherPaint.setFilterBitmap(true);
    }

    /**
     * Ambient shows the same view as interactive, back icon included, whenever the component is
     * built with ambient mode.
     */
    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        CurrentWeatherData weatherData = configData.getCurrentWeatherData();
        // A symbol with no image in the set gives null, and the icon is then skipped instead of
        // failing.
        Bitmap icon = weatherIcons.get(weatherData == null ? 0 : weatherData.symbol);
        if (icon != null) {
            drawBitmap(canvas, centerX, centerY, icon, WatchModelUtil.getPosition(getWatchModel(), "forecastIcon"), ICON_SIZE, weatherPaint);
        }
        // Both text lines share this position; the city is moved down by shifting the centre
        // instead.
        TranslatePosition textPos = WatchModelUtil.getPosition(getWatchModel(), "forecastText");
        tempPaint.setTextSize(40 * getWatchModel().getModX());
        // The text joins the temperature, a degree sign and the unit with no spaces.
        drawTextCentered(canvas, centerX, centerY,
                weatherData == null ? "- -" : weatherData.getCurrentTemp() + "°" + weatherData.unit, tempPaint, textPos);
        if (weatherData != null && weatherData.city != null) {
            cityPaint.setTextSize(16 * getWatchModel().getModX());
            // The city baseline sits 30 design units below the temperature's, truncated to whole
            // pixels: modX 1.125 gives 33 pixels.
            drawTextCentered(canvas, centerX, centerY + (int) (30 * getWatchModel().getModX()), weatherData.city, cityPaint, textPos);
        }
        // Unlike the weather icon, the control icon is drawn at its stored pixel size, so the
        // control set must already be scaled to the screen.
        drawBitmap(canvas, centerX, centerY, controlIcons.get(DigitalRaldaFenService.CONTROL_BACK_ICON), WatchModelUtil.getPosition(getWatchModel(), "backIcon"), iconPaint);
    }

    @Override
    public void setColor(Integer... paramsColor) {
        tempPaint.setColor(paramsColor[0]);
        cityPaint.setColor(paramsColor[0]);
        // LightingColorFilter with multiply 0 and add colour replaces each pixel's RGB with the
        // colour while keeping its alpha, so the icon shows as a solid silhouette.
        iconPaint.setColorFilter(new LightingColorFilter(0, paramsColor[0]));
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void endAnimation() {
    }
}
