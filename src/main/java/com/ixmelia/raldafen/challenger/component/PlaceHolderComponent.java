/*
 * Draws one configurable shortcut slot on the face. The string at results[1] selects which icon to
 * draw, and the icons are loaded lazily from the image map by fixed index; the value "14" instead
 * draws the current temperature with its unit and a weather icon. The position string given to the
 * constructor identifies the slot, and on first draw it selects the "placeHolder" + position
 * offset, while text sizes are scaled from the watch model. setColor tints every icon drawn
 * through colorPaint with a LightingColorFilter. Ambient drawing reuses the interactive path only
 * in full-ambient mode.
 */
package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;
import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenPlaceHolderComponent;

public class PlaceHolderComponent extends DrawableComponent implements IRaldaFenPlaceHolderComponent {


    /**
     * Loaded together with the slot position on first draw, from watch-model entries with these
     * fixed names.
     */
    TranslatePosition premiumL1;
    TranslatePosition premiumL2;
    TranslatePosition premiumR1;
    TranslatePosition premiumR2;
    private Bitmap l1over;
    private Bitmap l2over;
    private Bitmap r1over;
    private Bitmap r2over;



    Integer color;
    Integer color2;







    /**
     * Sizes set on these paints in the constructor are replaced by model-scaled sizes on the first
     * draw.
     */
    PaintText mSmsPaint = new PaintText();



    PaintText mWeatherDigitalPaint = new PaintText();


    PaintText mStepsDigitalPaintLabel = new PaintText();




    PaintText mPaintBattery = new PaintText();


    PaintText mPaintBatteryTel = new PaintText();


    PaintText mPaintBatteryLarge = new PaintText();


    PaintText mPaintBatteryTelLarge = new PaintText();


    PaintText mPaintDate = new PaintText();



    /**
     * Holds the last weather icon looked up, replaced on every weather draw.
     */
    Bitmap weatherIcon;

    Paint paintBgSmall = new Paint();


    ConfigData configData;

    /**
     * Keyed by image index 0 to 15, which is not the same numbering as the selector strings read
     * at draw time.
     */
    private SparseArray<Bitmap> placeholderimages = new SparseArray<>();

    private Bitmap mAlarm;
    private Bitmap mMap;
    private Bitmap mKeep;
    private Bitmap mHangouts;
    private Bitmap mStopwatch;
    private Bitmap mPlayMusic;
    private Bitmap mFlashlight;
    private Bitmap mTimer;
    private Bitmap mFit;
    private Bitmap mAgenda;
    private Bitmap mFindPhone;
    private Bitmap mPlayer;
    private Bitmap mTranslate;
    private Bitmap mSteps;

    /**
     * Suffix of the position key, so several instances can share this class while each draws at
     * its own slot.
     */
    private final String position;


    String stepsCounter = " ";


    Paint colorBasePaint = new Paint();

    /**
     * Every icon is drawn with this paint, so its colour filter decides the icon colour.
     */
    Paint colorPaint = new Paint();



    private Bitmap mCompass;

    TranslatePosition placeHolderPos;
    private boolean firstLoad =true;
    /**
     * Keyed by weather symbol, with key 0 used as the icon when no weather data is present.
     */
    SparseArray<Bitmap> weatherIcons;



    /**
     * placeholderimages and weatherIconsMap are kept as given, not copied, so later changes to
     * either map are visible here.
     */
    public PlaceHolderComponent(ConfigData configData, Typeface normalFont, SparseArray placeholderimages, boolean useAmbientMode, String position, SparseArray weatherIconsMap) {
        super(useAmbientMode);

        this.configData = configData;

        this.placeholderimages = placeholderimages;
        weatherIcons = weatherIconsMap;


        mSmsPaint.setAntiAlias(true);
        mSmsPaint.setTextSize(14);
        mSmsPaint.setTypeface(normalFont);


        mWeatherDigitalPaint.setAntiAlias(true);
        mWeatherDigitalPaint.setTypeface(normalFont);


        mStepsDigitalPaintLabel.setAntiAlias(true);
        mStepsDigitalPaintLabel.setTypeface(normalFont);


        mPaintBattery.setAntiAlias(true);
        mPaintBattery.setTypeface(normalFont);

        mPaintBatteryTel.setAntiAlias(true);
        mPaintBatteryTel.setTypeface(normalFont);

        mPaintBatteryLarge.setAntiAlias(true);
        mPaintBatteryLarge.setTypeface(normalFont);

        mPaintBatteryTelLarge.setAntiAlias(true);
        mPaintBatteryTelLarge.setTypeface(normalFont);

        mPaintDate.setAntiAlias(true);
        mPaintDate.setTypeface(normalFont);
        mPaintDate.setFakeBoldText(true);


        paintBgSmall.setAntiAlias(true);
        paintBgSmall.setDither(true);
        paintBgSmall.setFilterBitmap(true);

        colorPaint.setAntiAlias(true);
        colorPaint.setDither(true);
        colorPaint.setFilterBitmap(true);

        colorBasePaint.setAntiAlias(true);
        colorBasePaint.setDither(true);
        colorBasePaint.setFilterBitmap(true);

        this.position = position;

    }

    /**
     * Each base size is multiplied by the horizontal scale factor: for example, weather text at 17
     * with modX 1.2 becomes 20.4.
     */
    public void setTextSize(){
        mSmsPaint.setTextSize(14 * getWatchModel().getModX());



        mWeatherDigitalPaint.setTextSize(17 * getWatchModel().getModX());



        mStepsDigitalPaintLabel.setTextSize(13* getWatchModel().getModX());



        mPaintBattery.setTextSize(14* getWatchModel().getModX());


        mPaintBatteryTel.setTextSize(14* getWatchModel().getModX());


        mPaintBatteryLarge.setTextSize(14* getWatchModel().getModX());

        mPaintBatteryTelLarge.setTextSize(14* getWatchModel().getModX());

        mPaintDate.setTextSize(15* getWatchModel().getModX());


    }


    private void loadPositions() {

        // For position "L1" the key becomes "placeHolderL1".
        placeHolderPos = WatchModelUtil.getPosition(getWatchModel(),  "placeHolder" + position );

        premiumL1 = WatchModelUtil.getPosition(getWatchModel(),  "premiumL1" );
        premiumL2 = WatchModelUtil.getPosition(getWatchModel(),  "premiumL2" );
        premiumR1 = WatchModelUtil.getPosition(getWatchModel(),  "premiumR1" );
        premiumR2 = WatchModelUtil.getPosition(getWatchModel(),  "premiumR2" );

    }



    @Override
    protected void drawComponentAmbientMode(Canvas canvas, int xpos, int ypos, Object... results) {
        if (configData.isFullAmbient()) {
            drawComponentInteractiveMode(canvas, xpos, ypos, results);
        }
    }


    /**
     * Position loading and text sizing must run before any drawing because both use the watch
     * model and are done only once.
     */
    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int xpos,int ypos, Object... results) {
        // results[1] must be a String or the cast fails; results[0] is not read.
        String val = (String) results[1];

        if (firstLoad) {
            loadPositions();
            setTextSize();
            firstLoad = false;
        }


        // Each icon field is filled only while it is still null, so an image missing from the map
        // is looked up again on the next draw.
        if (mAlarm == null) {
            mAlarm = placeholderimages.get(0);
        }
        /*
        * add here the place holder images
        * */
        if (mMap == null) {
            mMap = placeholderimages.get(1);
        }

        if (mKeep == null) {
            mKeep = placeholderimages.get(2);
        }

        if (mHangouts == null) {
            mHangouts = placeholderimages.get(3);
        }

        if (mStopwatch == null) {
            mStopwatch = placeholderimages.get(4);
        }

        if (mPlayMusic == null) {
            mPlayMusic = placeholderimages.get(5);
        }

        if (mTranslate == null) {
            mTranslate = placeholderimages.get(6);
        }

        if (mFlashlight == null) {
            mFlashlight = placeholderimages.get(7);
        }

        if (mTimer == null) {
            mTimer = placeholderimages.get(8);
        }


        if (mFit == null) {
            mFit = placeholderimages.get(9);
        }

        if (mAgenda == null) {
            mAgenda = placeholderimages.get(10);
        }

        if (mFindPhone == null) {
            mFindPhone = placeholderimages.get(11);
        }

        if (mPlayer == null) {
            mPlayer = placeholderimages.get(12);
        }

        if (mPlayer == null) {
            mPlayer = placeholderimages.get(14);
        }


        if (mSteps == null) {
            mSteps = placeholderimages.get(15);
        }




        // Selector to image index: "1" is 0, "3" is 1, "2" is 2, "4" is 3, "0" is 5, "5" is 6, "6"
        // is 7, "7" is 8, "8" is 9, "9" is 10 and "10" is 11. The image for a selected value must
        // be present, because it is passed straight to drawBitmap. Any unmatched value draws
        // nothing.
        if ("1".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mAlarm,placeHolderPos);
        }

        if ("3".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mMap,placeHolderPos);
        }

        if ("2".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mKeep,placeHolderPos);
        }

        if ("4".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mHangouts,placeHolderPos);
        }

        if ("0".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mPlayMusic,placeHolderPos);
        }

        if ("5".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mTranslate,placeHolderPos);
        }

        if ("6".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mFlashlight,placeHolderPos);
        }

        if ("7".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mTimer,placeHolderPos);
        }

        if ("8".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mFit,placeHolderPos);
        }

        if ("9".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mAgenda,placeHolderPos);
        }

        if ("10".equals(val)) {
            drawBitmapIcon(canvas, xpos,ypos,mFindPhone,placeHolderPos);
        }

        // Weather slot: the text sits 50 * modX below ypos and the icon 2 * modX below it, both 16
        // * modX right of xpos. Both vertical offsets are scaled by modX rather than modY.
        if("14".equals(val)) {
            CurrentWeatherData weatherData = configData.getCurrentWeatherData();
            int currentTemp;
            if(weatherData !=null) {
                // The cast truncates toward zero: 21.7 becomes 21, shown as "21°" followed by the
                // unit.
                currentTemp = (int)weatherData.getCurrentTemp();

                mWeatherDigitalPaint.onDrawText(canvas,String.valueOf(currentTemp).concat("°").concat(weatherData.unit),xpos + 16 * getWatchModel().getModX(),ypos + 50 * getWatchModel().getModX(),placeHolderPos,getWatchModel().getModX());
                // An icon is drawn only if the map has one for the symbol; otherwise the
                // temperature appears alone.
                weatherIcon = weatherIcons.get(weatherData.symbol);

                if (weatherIcon != null) {
                    drawBitmapIcon(canvas, xpos + 16 * getWatchModel().getModX(), ypos + 2 * getWatchModel().getModX(), weatherIcon,placeHolderPos);
                }
            }else{
                // Without weather data a "- -" placeholder and the icon stored under key 0 are
                // shown instead.
                mWeatherDigitalPaint.onDrawText(canvas,"- -",xpos + 16 * getWatchModel().getModX(),ypos + 50 * getWatchModel().getModX(),placeHolderPos,getWatchModel().getModX());
                weatherIcon = weatherIcons.get(0);
                if (weatherIcon != null) {
                    drawBitmapIcon(canvas, xpos + 16 * getWatchModel().getModX(), ypos + 2 * getWatchModel().getModX(), weatherIcon,placeHolderPos);
                }

            }
        }








    }

    /**
     * colors[0] must be non-null, because it is unboxed for every paint. The SMS paint is always
     * red, whatever colours are passed.
     */
    @Override
    public void setColor(Integer... colors) {
        this.color =  colors[0];
        mSmsPaint.setColor(Color.RED);
        mStepsDigitalPaintLabel.setColor(color.intValue());
        mWeatherDigitalPaint.setColor(color.intValue());

        mPaintBattery.setColor(color.intValue());
        mPaintBatteryTel.setColor(color.intValue());
        mPaintBatteryLarge.setColor(color.intValue());
        mPaintBatteryTelLarge.setColor(color.intValue());
        colorPaint.setColor(color.intValue());
        // With a multiply of 0 and an add of the chosen colour, every pixel's RGB becomes that
        // colour while its alpha is kept, so icons draw as solid silhouettes in that colour.
        LightingColorFilter lightingColorFilter = new LightingColorFilter(0, color);
        colorPaint.setColorFilter(lightingColorFilter);

    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void endAnimation() {
    }




    /**
     * The offset is scaled per axis: translateX 10 with modX 1.5 moves the icon 15 px right of
     * xpos, and translateY uses modY.
     */
    private void drawBitmapIcon(Canvas canvas, int xpos, int ypos, Bitmap icon, TranslatePosition placeHolderPos) {
        canvas.drawBitmap(icon,xpos  + placeHolderPos.getTranslateX() * getWatchModel().getModX(),
                ypos + placeHolderPos.getTranslateY() * getWatchModel().getModY()
                ,colorPaint);
    }

    /**
     * Float overload used by the weather slot, whose coordinates already include float offsets
     * scaled by modX.
     */
    private void drawBitmapIcon(Canvas canvas, float xpos, float ypos, Bitmap icon, TranslatePosition placeHolderPos) {
        canvas.drawBitmap(icon,placeHolderPos.getTranslateX() * getWatchModel().getModX() + xpos,
                placeHolderPos.getTranslateY() * getWatchModel().getModY() + ypos
                ,colorPaint);
    }

    /**
     * Draws exactly as the int overload of drawBitmapIcon, with the same offsets and colorPaint.
     */
    private void drawBitmapIconOver(Canvas canvas, int xpos, int ypos, Bitmap icon, TranslatePosition placeHolderPos) {
        canvas.drawBitmap(icon,xpos  + placeHolderPos.getTranslateX() * getWatchModel().getModX(),
                ypos + placeHolderPos.getTranslateY() * getWatchModel().getModY()
                ,colorPaint);
    }





}
