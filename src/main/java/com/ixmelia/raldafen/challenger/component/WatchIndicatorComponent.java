/*
 * Draws one indicator slot: a translucent black rounded badge holding either the current weather
 * icon with the temperature below it, or a small icon picked by the slot code. The slot's place
 * comes from the watch model position named "watchIndicator" plus the position string. That
 * position is looked up on the first draw and kept, together with the derived temperature
 * position, for later draws. In ambient mode the slot draws only when full ambient is on. setColor
 * tints the temperature and small icons; the badge and weather icons keep their own colours.
 */
package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenPlaceHolderComponent;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

/**
 * A small slot of the clock view, on a dark badge at "watchIndicator" + position. Code "14" shows
 * the weather icon over the temperature; another code shows its small icon, if there is one.
 */
public class WatchIndicatorComponent extends DrawableComponent implements IRaldaFenPlaceHolderComponent {

    /**
     * Icon and badge sizes in design units.
     */
    private static final float ICON_SIZE = 24f;
    private static final float BADGE_WIDTH = 40f;
    private static final float BADGE_HEIGHT = 48f;

    private final ConfigData configData;
    private final SparseArray<Bitmap> smallIcons;
    private final SparseArray<Bitmap> weatherIcons;
    /**
     * This is the suffix of the model position key, so each slot instance reads its own place.
     */
    private final String position;
    private final PaintText tempPaint = new PaintText();
    private final Paint badgePaint = new Paint();
    private final Paint iconPaint = new Paint();
    private final Paint weatherPaint = new Paint();
    private TranslatePosition iconPos;
    private TranslatePosition tempPos;

    public WatchIndicatorComponent(ConfigData configData, Typeface typeface, SparseArray<Bitmap> smallIcons, boolean useAmbientMode, String position, SparseArray<Bitmap> weatherIcons) {
        super(useAmbientMode);
        this.configData = configData;
        this.smallIcons = smallIcons;
        this.weatherIcons = weatherIcons;
        this.position = position;
        tempPaint.setAntiAlias(true);
        tempPaint.setTypeface(typeface);
        badgePaint.setAntiAlias(true);
        // Black at alpha 160 of 255 lets the face show through the badge.
        badgePaint.setColor(Color.argb(160, 0, 0, 0));
        iconPaint.setFilterBitmap(true);
        weatherPaint.setFilterBitmap(true);
    }

    @Override
    protected void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        if (configData.isFullAmbient()) {
            drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
        }
    }

    /**
     * @param paramsValue Boolean isRound, then the slot code.
     */
    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        String code = (String) paramsValue[1];
        float modX = getWatchModel().getModX();
        if (iconPos == null) {
            iconPos = WatchModelUtil.getPosition(getWatchModel(), "watchIndicator" + position);
            // The temperature is centred under the icon: x is the icon's centre, and y is 38 units
            // below its top, which is 14 under its bottom edge.
            tempPos = new TranslatePosition(iconPos.getTranslateX() + ICON_SIZE / 2, iconPos.getTranslateY() + ICON_SIZE + 14);
        }
        // The 40-unit badge is centred on the 24-unit icon, 8 units wider on each side, and starts
        // 4 units above it. With the icon at (-20, 30) the badge spans -28 to 12 across and 26 to
        // 74 down, before scaling by modX.
        float left = centerX + (iconPos.getTranslateX() - (BADGE_WIDTH - ICON_SIZE) / 2) * modX;
        float top = centerY + (iconPos.getTranslateY() - 4) * modX;
        canvas.drawRoundRect(new RectF(left, top, left + BADGE_WIDTH * modX, top + BADGE_HEIGHT * modX), 8 * modX, 8 * modX, badgePaint);
        if ("14".equals(code)) {
            CurrentWeatherData weatherData = configData.getCurrentWeatherData();
            // Without weather data the icon for symbol 0 is looked up; if that icon is not present
            // it is skipped, and the text below still draws.
            Bitmap icon = weatherIcons.get(weatherData == null ? 0 : weatherData.symbol);
            if (icon != null) {
                drawBitmap(canvas, centerX, centerY, icon, iconPos, ICON_SIZE, weatherPaint);
            }
            tempPaint.setTextSize(12 * modX);
            drawTextCentered(canvas, centerX, centerY, weatherData == null ? "- -" : weatherData.getCurrentTemp() + "°" + weatherData.unit, tempPaint, tempPos);
        } else {
            // Any code other than "14" must be a decimal integer, or parseInt throws
            // NumberFormatException; a code with no icon leaves the badge empty.
            Bitmap icon = smallIcons.get(Integer.parseInt(code));
            if (icon != null) {
                drawBitmap(canvas, centerX, centerY, icon, iconPos, ICON_SIZE, iconPaint);
            }
        }
    }

    @Override
    public void setColor(Integer... paramsColor) {
        tempPaint.setColor(paramsColor[0]);
        iconPaint.setColorFilter(new LightingColorFilter(0, paramsColor[0]));
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void endAnimation() {
    }
}
