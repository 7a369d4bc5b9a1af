package com.ixmelia.raldafen.challenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;
import com.raldafen.watch.lib.common.Constants;
import com.raldafen.watch.lib.common.PreferencesUtil;
import com.raldafen.watch.lib.common.StepHistory;
import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.DrawEventListener;
import com.ixmelia.raldafen.challenger.common.WatchModel;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenPlaceHolderComponent;
import com.ixmelia.raldafen.challenger.common.manager.DigitalWatchFaceUtil;
import com.ixmelia.raldafen.challenger.common.service.ConfigDataListenerService;
import com.ixmelia.raldafen.challenger.common.util.BitmapUtil;
import com.ixmelia.raldafen.challenger.common.util.TapCenterPosition;
import com.ixmelia.raldafen.challenger.common.util.WatchOption;
import com.ixmelia.raldafen.challenger.component.AdditionalImagesComponent;
import com.ixmelia.raldafen.challenger.component.BackgroundComponent;
import com.ixmelia.raldafen.challenger.component.BatteryDigitalComponent;
import com.ixmelia.raldafen.challenger.component.BatteryDigitalComponentTel;
import com.ixmelia.raldafen.challenger.component.ForecastComponent;
import com.ixmelia.raldafen.challenger.component.HourAnalogComponent;
import com.ixmelia.raldafen.challenger.component.HourDigitalComponent;
import com.ixmelia.raldafen.challenger.component.LockerComponent;
import com.ixmelia.raldafen.challenger.component.MenuExitComponent;
import com.ixmelia.raldafen.challenger.component.MinuteAnalogComponent;
import com.ixmelia.raldafen.challenger.component.MonthDateAndWeekDayDigitalComponent;
import com.ixmelia.raldafen.challenger.component.PlaceHolderComponent;
import com.ixmelia.raldafen.challenger.component.PlayerComponent;
import com.ixmelia.raldafen.challenger.component.SecondsAnalogComponent;
import com.ixmelia.raldafen.challenger.component.ShortcutsComponent;
import com.ixmelia.raldafen.challenger.component.SmallMonthDateAndWeekDayDigitalComponent;
import com.ixmelia.raldafen.challenger.component.StepsComponent;
import com.ixmelia.raldafen.challenger.component.StopWatchComponent;
import com.ixmelia.raldafen.challenger.component.WatchIndicatorComponent;
import com.ixmelia.raldafen.challenger.util.JobTrigger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DigitalRaldaFenService extends CanvasWatchFaceService {
    
    private static final String TAG = "DigitalRaldaFenService";
    private static final long INTERACTIVE_UPDATE_RATE_MS = TimeUnit.SECONDS.toMillis(1);
    /**
     * Frame interval for smooth seconds and the running stopwatch, about 12.5 frames per second.
     */
    private static final long INTERACTIVE_UPDATE_FRAME_MS = 80;

    /**
     * In pixels; used both to hit-test taps and to draw the highlight circle.
     */
    private static final int TOUCH_CIRCLE_RADIUS = 40;
    
    public static int CONTROL_BACK_ICON = 4;

    PowerManager.WakeLock wakeLock;

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
    private static final long TIME_TO_CHECK_PHONE_BATTERY_DATA = TimeUnit.MINUTES.toMillis(5);

    /**
     * One engine drives the face: it draws every view, routes taps and keeps ConfigData in step
     * with the phone through the Wearable data layer.
     */
    private class Engine extends CanvasWatchFaceService.Engine implements DrawEventListener,
            DataApi.DataListener,
            GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
        private final static float BORDER_WIDTH_PX = 3;

        private float mScale;

        Calendar calendar;
        Calendar calendarDigital;
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/lcd_regular.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/lcd_bold.ttf");
        Typeface typeface3 = Typeface.createFromAsset(getAssets(), "fonts/lcd_bold.ttf");
        Typeface typeface4 = Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");

        private boolean showTouchCircle;
        
        /**
         * Placeholders until onSurfaceChanged supplies the real size.
         */
        private int mWidth = 400;
        private int mHeight = 400;
        private float touchX;
        private float touchY;

        boolean mIsRound;

        boolean mMute;
        boolean mRegisteredTimeZoneReceiver = false;
        int mBattery;

        boolean immediateShowBattery = false;
        Rect mCardBounds = new Rect();

        float stepCount = 0.f;
        SparseArray<Bitmap> controlIcons = new SparseArray<>();
        SparseArray<Bitmap> weatherIcons = new SparseArray<>();
        SparseArray<Bitmap> bgImages = new SparseArray<>();
        SparseArray<Bitmap> ringImages = new SparseArray<>();

        SparseArray<Bitmap> hourHandsInteractiveImages = new SparseArray<>();
        SparseArray<Bitmap> hourHandsAmbientImages = new SparseArray<>();
        SparseArray<Bitmap> minuteHandsInteractiveImages = new SparseArray<>();
        SparseArray<Bitmap> minuteHandsAmbientImages = new SparseArray<>();
        SparseArray<Bitmap> secondHandsInteractiveImages = new SparseArray<>();

        SparseArray<Bitmap> lockerImages = new SparseArray<>();
        SparseArray<Bitmap> menuExitIconsImages = new SparseArray<>();
        SparseArray<Bitmap> placeholderImages = new SparseArray<>();
        SparseArray<Bitmap> placeholderImagesSmall = new SparseArray<>();
        
        List<TapCenterPosition> componentTapPositions = new ArrayList<>();

        /**
         * View the center target returns to when leaving the menu.
         */
        WatchOption prevWatchOption = WatchOption.CLOCK;

        List<IRaldaFenComponent> animatedComponents = new ArrayList<>();

        Bitmap mBackgroundScaledBitmap;
        Bitmap mRingScaledBitmap;
        Bitmap mMenuIcon;
        Bitmap mExitIcon;
        Bitmap mShortcutOverBitmap;
        Bitmap mColorsBitmap;
        
        /* components */
        IRaldaFenComponent monthDateAndWeekDayDigitalComponent;
        IRaldaFenComponent smallMonthDateAndWeekDayDigitalComponent;
        IRaldaFenComponent additionalImagesComponent;
        IRaldaFenComponent shortcutsComponent;
        IRaldaFenComponent batteryDigitalComponent;
        IRaldaFenComponent batteryDigitalComponentTel;
        HourDigitalComponent hourDigitalComponent;
        IRaldaFenComponent hourAnalogComponent;
        IRaldaFenComponent minuteAnalogComponent;
        IRaldaFenComponent secondAnalogComponent;
        StopWatchComponent stopWatchComponent;
        PlayerComponent playerComponent;
        IRaldaFenPlaceHolderComponent placeHolderComponent;
        IRaldaFenPlaceHolderComponent placeHolderComponent2;
        IRaldaFenPlaceHolderComponent placeHolderComponent3;
        IRaldaFenPlaceHolderComponent placeHolderComponent4;
        IRaldaFenPlaceHolderComponent watchIndicatorLeft;
        IRaldaFenComponent forecastComponent;
        IRaldaFenComponent exitOrMenuImagesComponent;
        IRaldaFenComponent stepsComponent;
        IRaldaFenComponent lockerComponent;
        Paint mBackgroundPaint;
        Paint mBackgroundAmbientPaint;
        Paint mAmbientPeekCardBorderPaint;
        Paint mRingPaint;
        Paint mTouchTapPaint;
        Paint mShortcutPaint;


        private long lastBatteryUpdate = 0L;

        Bitmap gMap;
        Bitmap gKeep;
        Bitmap gAlarm;
        Bitmap gWeather;

        Bitmap mBatteryLevelIcon;
        Bitmap mBatteryLevelTelIcon;
        Bitmap mBatteryLevelIconLarge;
        Bitmap mStepsIcon;

        Paint mSecondPaint;
        Paint mHourPaint;
        int mChinSize;

        ConfigData configData;
        WatchModel watchModel;
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(DigitalRaldaFenService.this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API)
                .build();
        Resources resources = DigitalRaldaFenService.this.getResources();

        /**
         * Kept as a field so config changes can alter single options and rebuild the style.
         */
        WatchFaceStyle.Builder builder = new WatchFaceStyle.Builder(DigitalRaldaFenService.this)
                .setAcceptsTapEvents(true)
                .setCardPeekMode(WatchFaceStyle.PEEK_MODE_VARIABLE)
                .setAmbientPeekMode(WatchFaceStyle.AMBIENT_PEEK_MODE_VISIBLE)
                .setPeekOpacityMode(
                        WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT)
                .setCardProgressMode(WatchFaceStyle.PROGRESS_MODE_NONE)
                .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                .setViewProtection(WatchFaceStyle.PROTECT_STATUS_BAR |
                        WatchFaceStyle.PROTECT_HOTWORD_INDICATOR)
                .setHotwordIndicatorGravity(Gravity.TOP | Gravity.LEFT)
                .setStatusBarGravity(Gravity.TOP | Gravity.LEFT)
                .setShowSystemUiTime(false);
        private int mCenterX;
        private int mCenterY;
        boolean mLowBitAmbient;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            Log.d(TAG, "onSurfaceChanged");
            // Images are reloaded from resources before scaling, so a later surface change scales
            // fresh originals and the factor is not applied twice. The components built in
            // onCreate hold these same SparseArray instances, so the arrays must be refilled in
            // place and never replaced.
            initImages();
            mWidth = width;
            mHeight = height;
            mCenterX = mWidth / 2;
            mCenterY = mHeight / 2;
            // Scale is the surface width over the width of the first background image. For
            // example, a 400 px surface and a 320 px source image give 1.25. Every image set
            // except weatherIcons is scaled by the same factor.
            mScale = ((float) width) / bgImages.get(0).getWidth();
            BitmapUtil.scaleBitmaps(bgImages,mScale);
            BitmapUtil.scaleBitmaps(ringImages,mScale);
            BitmapUtil.scaleBitmaps(hourHandsInteractiveImages,mScale);
            BitmapUtil.scaleBitmaps(hourHandsAmbientImages,mScale);
            BitmapUtil.scaleBitmaps(minuteHandsInteractiveImages,mScale);
            BitmapUtil.scaleBitmaps(minuteHandsAmbientImages,mScale);
            BitmapUtil.scaleBitmaps(secondHandsInteractiveImages,mScale);
            BitmapUtil.scaleBitmaps(lockerImages,mScale);
            BitmapUtil.scaleBitmaps(menuExitIconsImages,mScale);
            BitmapUtil.scaleBitmaps(placeholderImages,mScale);
            BitmapUtil.scaleBitmaps(controlIcons,mScale);
        }

        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
            mIsRound = insets.isRound();
            // Bottom inset is the flat-tire chin height; 0 on screens without one.
            mChinSize = insets.getSystemWindowInsetBottom();
            // Runs on every inset change and resets the view to CLOCK each time. It relies on
            // configData having been set in onCreate.
            sendToService("challenger_start_watch_face");
            configData.setViewOption(WatchOption.CLOCK);
        }
        
        private void initImages() {
            Bitmap[] imagesToLoad = BitmapUtil.loadBitmaps(R.array.weatherIconIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                weatherIcons.put(i,imagesToLoad[i]);
            }
            imagesToLoad = BitmapUtil.loadBitmaps(R.array.bgImagesIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                bgImages.put(i,imagesToLoad[i]);
            }
            imagesToLoad = BitmapUtil.loadBitmaps(R.array.ringImagesIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                ringImages.put(i,imagesToLoad[i]);
            }
            imagesToLoad = BitmapUtil.loadBitmaps(R.array.hourHandIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                hourHandsInteractiveImages.put(i,imagesToLoad[i]);
            }

            imagesToLoad = BitmapUtil.loadBitmaps(R.array.hourHandAmbientIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                hourHandsAmbientImages.put(i,imagesToLoad[i]);
            }

            imagesToLoad = BitmapUtil.loadBitmaps(R.array.minuteHandIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                minuteHandsInteractiveImages.put(i,imagesToLoad[i]);
            }

            imagesToLoad = BitmapUtil.loadBitmaps(R.array.minuteHandAmbientIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                minuteHandsAmbientImages.put(i,imagesToLoad[i]);
            }

            imagesToLoad = BitmapUtil.loadBitmaps(R.array.secondHandsInteractiveIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                secondHandsInteractiveImages.put(i,imagesToLoad[i]);
            }
            
            imagesToLoad = BitmapUtil.loadBitmaps(R.array.lockerIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                lockerImages.put(i,imagesToLoad[i]);
            }
            imagesToLoad = BitmapUtil.loadBitmaps(R.array.menuExitIconsIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                menuExitIconsImages.put(i,imagesToLoad[i]);
            }
            imagesToLoad = BitmapUtil.loadBitmaps(R.array.placeholderIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                placeholderImages.put(i,imagesToLoad[i]);
            }
            imagesToLoad = BitmapUtil.loadBitmaps(R.array.controlImagesIds, resources);
            for (int i = 0; i < imagesToLoad.length; i++) {
                controlIcons.put(i,imagesToLoad[i]);
            }

        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onCreate");
            }
            super.onCreate(holder);

            // JobTrigger decides when onDraw asks the phone for weather and battery data.
            JobTrigger.get().init();

            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    , "WatchFaceWakelockTag");
            calendar = Calendar.getInstance();
            calendarDigital = Calendar.getInstance();

            mAmbientPeekCardBorderPaint = new Paint();
            mAmbientPeekCardBorderPaint.setColor(Color.BLACK);
            mAmbientPeekCardBorderPaint.setStrokeWidth(BORDER_WIDTH_PX);
            mSecondPaint = new Paint();
            mHourPaint = new Paint();

            WatchModelUtil.init(DigitalRaldaFenService.this);
            setWatchFaceStyle(builder.build());

            // Config stored in preferences comes first; a fresh ConfigData is used when nothing
            // has been stored yet.
            configData = (ConfigData) PreferencesUtil.getConfigData(
                    DigitalRaldaFenService.this, ConfigData.class);
            if (configData == null) {
                configData = new ConfigData();
            }
            /* initialize all touch refs for center of the component */
            componentTapPositions.add(new TapCenterPosition(58,62,"music"));
            componentTapPositions.add(new TapCenterPosition(53,267,"steps"));
            componentTapPositions.add(new TapCenterPosition(258,261,"stopwatch"));
            componentTapPositions.add(new TapCenterPosition(258,55,"color"));
            componentTapPositions.add(new TapCenterPosition(199,11,"color_1"));
            componentTapPositions.add(new TapCenterPosition(309,123,"color_2"));
            componentTapPositions.add(new TapCenterPosition(92,160,"left"));
            componentTapPositions.add(new TapCenterPosition(227,161,"right"));
            componentTapPositions.add(new TapCenterPosition(160,93,"top"));
            componentTapPositions.add(new TapCenterPosition(160,230,"bottom"));
            componentTapPositions.add(new TapCenterPosition(160,166,"center"));
            componentTapPositions.add(new TapCenterPosition(165,108,"menu"));
            
            componentTapPositions.add(new TapCenterPosition(102,230,"player_prev"));
            componentTapPositions.add(new TapCenterPosition(230,214,"player_ff"));
            
            componentTapPositions.add(new TapCenterPosition(213,165,"volume_down"));
            componentTapPositions.add(new TapCenterPosition(258,165,"volume_up"));

            componentTapPositions.add(new TapCenterPosition(158,280,"locker"));

            mBatteryLevelIcon = BitmapFactory.decodeResource(DigitalRaldaFenService.this.getResources(),R.drawable.watch_battery);
            mBatteryLevelTelIcon = BitmapFactory.decodeResource(DigitalRaldaFenService.this.getResources(),R.drawable.phone_battery);
            mStepsIcon = BitmapFactory.decodeResource(DigitalRaldaFenService.this.getResources(),R.drawable.steps);
            gWeather = BitmapFactory.decodeResource(DigitalRaldaFenService.this.getResources(),R.drawable.icon_weather);
            mColorsBitmap = BitmapFactory.decodeResource(DigitalRaldaFenService.this.getResources(),R.drawable.icon_colors);

            mBackgroundPaint = new Paint();
            mBackgroundPaint.setAntiAlias(true);
            mBackgroundAmbientPaint = new Paint();
            mBackgroundAmbientPaint.setColor(Color.BLACK);
            mRingPaint = new Paint();
            mRingPaint.setAntiAlias(true);
            mShortcutPaint = new Paint();
            mShortcutPaint.setAntiAlias(true);
            mTouchTapPaint = new Paint();
            mTouchTapPaint.setAntiAlias(true);
            mTouchTapPaint.setColor(0x80FFFFFF);
            
            // Components keep references to the SparseArrays, which are still empty here. They get
            // filled and scaled later in onSurfaceChanged.
            monthDateAndWeekDayDigitalComponent = new MonthDateAndWeekDayDigitalComponent(configData,menuExitIconsImages,typeface,typeface, true);
            smallMonthDateAndWeekDayDigitalComponent = new SmallMonthDateAndWeekDayDigitalComponent(configData,typeface,typeface2, true);

            lockerComponent = new LockerComponent(true, lockerImages,configData);
            hourDigitalComponent = new HourDigitalComponent(configData,typeface2,typeface4,true, controlIcons);
            additionalImagesComponent = new AdditionalImagesComponent(configData,typeface,typeface2,true);
            exitOrMenuImagesComponent = new MenuExitComponent(configData,menuExitIconsImages,true);
            batteryDigitalComponent = new BatteryDigitalComponent(configData,mBatteryLevelIcon,typeface,true);
            batteryDigitalComponentTel = new BatteryDigitalComponentTel(configData,mBatteryLevelTelIcon,typeface,true);
            // The analog hand components receive this engine as their DrawEventListener and call
            // back into draw(boolean) to request a redraw.
            hourAnalogComponent = new HourAnalogComponent(this,configData,hourHandsInteractiveImages, true, hourHandsAmbientImages);
            minuteAnalogComponent = new MinuteAnalogComponent(this,configData,minuteHandsInteractiveImages, true, minuteHandsAmbientImages);
            secondAnalogComponent = new SecondsAnalogComponent(this,configData,secondHandsInteractiveImages,false, secondHandsInteractiveImages);
            shortcutsComponent = new ShortcutsComponent(configData,typeface,gMap,gKeep,gAlarm,gWeather,false,"");
            placeHolderComponent = new PlaceHolderComponent(configData,typeface,placeholderImages,true,"0",weatherIcons);
            placeHolderComponent2 = new PlaceHolderComponent(configData,typeface,placeholderImages,true,"1",weatherIcons);
            placeHolderComponent3 = new PlaceHolderComponent(configData,typeface,placeholderImages,true,"2",weatherIcons);
            placeHolderComponent4 = new PlaceHolderComponent(configData,typeface,placeholderImages,true,"3",weatherIcons);
            watchIndicatorLeft = new WatchIndicatorComponent(configData,typeface,placeholderImagesSmall,true,"1",weatherIcons);
            forecastComponent = new ForecastComponent(configData,controlIcons,weatherIcons,typeface3,false);
            stopWatchComponent = new StopWatchComponent(typeface2,configData,true,controlIcons);
            playerComponent = new PlayerComponent(DigitalRaldaFenService.this,true,controlIcons,configData,typeface);
            stepsComponent = new StepsComponent(configData,controlIcons,weatherIcons,typeface3,false);

            // Only the three hand components animate; startAnimations walks this list.
            animatedComponents.add(this.hourAnalogComponent);
            animatedComponents.add(this.minuteAnalogComponent);
            animatedComponents.add(this.secondAnalogComponent);


        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            switch (tapType) {
                case TAP_TYPE_TOUCH:
                    // The touch highlight is shown only when the tap indicator option is on. The
                    // cancel and tap cases hide it again.
                    if (configData.isUseTapIndicator()) {
                        startTapHighlight(x, y);
                    }
                    break;
                case TAP_TYPE_TOUCH_CANCEL:
                    if (configData.isUseTapIndicator()) {
                        hideTapHighlight();
                    }
                    break;
                case TAP_TYPE_TAP:

                    Log.d(TAG, "TAP_TYPE_TAP: Tap X: " + x + ", Tap Y:" + y
                            + ", Event time: " + eventTime);

                    if (configData.isUseTapIndicator()) {
                        hideTapHighlight();
                    }

                    // Positions are tried in list order and each handled branch breaks out of the
                    // loop, so the first matching circle wins where circles overlap. For "right",
                    // "bottom" and "locker" the guards sit in the else-if condition, so a tap that
                    // fails them keeps searching later positions instead of stopping.
                    for (TapCenterPosition tapCenterPosition : componentTapPositions) {
                        if (tapCenterPosition.isTouchCirclePosition(x,y,TOUCH_CIRCLE_RADIUS,watchModel.getModX())) {
                            if (tapCenterPosition.positionComponentId.equals("music")) {
                                // Most targets need the face unlocked and premium on; the locker
                                // target needs premium only, so it can still unlock.
                                if (!configData.isLocked() && configData.isUsePremium()) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    setPlayerView();
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("steps")) {
                                if (!configData.isLocked() && configData.isUsePremium()) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    setStepsView();
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("stopwatch")) {
                                if (!configData.isLocked() && configData.isUsePremium()) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    setStopWatchView();
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("color")
                                || tapCenterPosition.positionComponentId.equals("color_1")
                                    || tapCenterPosition.positionComponentId.equals("color_2")) {
                                if (!configData.isLocked() && configData.isUsePremium()) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    setColorPallet();
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("center")) {
                                if (!configData.isLocked()) {
                                    // The center target only acts from the menu, where it returns
                                    // to the previous view.
                                    if (WatchOption.MENU.equals(configData.getViewOption())) {
                                        Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                        setPreviousView();
                                    }
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("left")) {
                                if (!configData.isLocked() && configData.isUsePremium()) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    if (WatchOption.MENU.equals(configData.getViewOption())) {
                                        openSelectedOption(configData.getPlaceHolderType1());
                                    } else if (WatchOption.PLAYER.equals(configData.getViewOption())
                                            || WatchOption.STEPS.equals(configData.getViewOption())
                                            || WatchOption.STOPWATCH.equals(configData.getViewOption())
                                            || WatchOption.FORECAST.equals(configData.getViewOption())) {
                                        setClockView();
                                    } else  if (WatchOption.CLOCK.equals(configData.getViewOption())) {
                                        setForecastView();
                                    }
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("right") && !configData.isLocked()
                                    && !WatchOption.PLAYER.equals(configData.getViewOption())) {
                                Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                if (WatchOption.MENU.equals(configData.getViewOption())) {
                                    openSelectedOption(configData.getPlaceHolderType2());
                                } else if (WatchOption.STOPWATCH.equals(configData.getViewOption())) {
                                    stopWatchComponent.stopOrPlay();
                                } else  if (WatchOption.CLOCK.equals(configData.getViewOption())) {
                                    setColorPallet();
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("bottom") && !configData.isLocked()
                                    && configData.isUsePremium()) {
                                Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                if (WatchOption.STOPWATCH.equals(configData.getViewOption())) {
                                    Log.d(TAG, "onTapCommand: bottom reset stopwatch");
                                    stopWatchComponent.resetStopWatch();
                                } else if (WatchOption.PLAYER.equals(configData.getViewOption())) {
                                    Log.d(TAG, "onTapCommand: bottom player start stop");
                                    sendToService("challenger_start_stop_player");
                                } else  if (WatchOption.CLOCK.equals(configData.getViewOption())) {
                                    setColorPallet();
                                } else if (WatchOption.MENU.equals(configData.getViewOption())) {
                                    openSelectedOption(configData.getPlaceHolderType4());
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("locker") && configData.isUsePremium()) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    setLocker();
                                    break;
                            } else if (tapCenterPosition.positionComponentId.equals("menu")) {
                                if (!configData.isLocked() && configData.isUsePremium()) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    if (!WatchOption.MENU.equals(configData.getViewOption())) {
                                        setMenuView();
                                    }
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("top")) {
                                if (!configData.isLocked() && configData.isUsePremium()) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    if (WatchOption.MENU.equals(configData.getViewOption())) {
                                        openSelectedOption(configData.getPlaceHolderType3());
                                    } else {
                                        setMenuView();
                                    }
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("volume_up")) {
                                if (!configData.isLocked() && !WatchOption.MENU.equals(configData.getViewOption())) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    if (WatchOption.PLAYER.equals(configData.getViewOption())) {
                                        sendToService("/challenger_volume_up");
                                    }
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("volume_down")) {
                                if (!configData.isLocked() && !WatchOption.MENU.equals(configData.getViewOption())) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    if (WatchOption.PLAYER.equals(configData.getViewOption())) {
                                        sendToService("/challenger_volume_down");
                                    }
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("player_prev")) {
                                if (!configData.isLocked() && !WatchOption.MENU.equals(configData.getViewOption())) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    if (WatchOption.PLAYER.equals(configData.getViewOption())) {
                                        sendToService("challenger_rewind_player");
                                    }
                                }
                                break;
                            } else if (tapCenterPosition.positionComponentId.equals("player_ff")) {
                                if (!configData.isLocked() && !WatchOption.MENU.equals(configData.getViewOption())) {
                                    Log.d(TAG, "onTapCommand: found " +tapCenterPosition.positionComponentId);
                                    if (WatchOption.PLAYER.equals(configData.getViewOption())) {
                                        sendToService("challenger_ff_player");
                                    }
                                }
                                break;
                            }
                        }
                    }
                    break;
                default:
                    super.onTapCommand(tapType, x, y, eventTime);
                    break;
            }
        }

        private void startTapHighlight(int x, int y) {
            touchX = x;
            touchY = y;

            showTouchCircle = true;
            invalidate();
            updateTimer();
        }

        private void hideTapHighlight() {
            showTouchCircle = false;
            invalidate();
            updateTimer();
        }

        /**
         * Maps a placeholder option id to an action. Ids 2 and 11 both open Keep, and ids 1 and 12
         * both open the alarm. An id not listed does nothing.
         */
        private void openSelectedOption(String selectedOption) {
            if (selectedOption.equals("2")) {
                openKeep();
            } else if (selectedOption.equals("3")) {
                openMaps();
            } else if (selectedOption.equals("0")) {
                openMusic();
            } else if (selectedOption.equals("5")) {
                openTranslate();
            }  else if (selectedOption.equals("6")) {
                openFlashlight();
            } else if (selectedOption.equals("7")) {
                openTimer();
            } else if (selectedOption.equals("8")) {
                openGoogleFit();
            } else if (selectedOption.equals("9")) {
                openAgenda();
            } else if (selectedOption.equals("10")) {
                openFindPhone();
            } else if (selectedOption.equals("4")) {
                openHangout();
            } else if (selectedOption.equals("1")) {
                openAlarm();
            } else if (selectedOption.equals("11")) {
                openKeep();
            } else if (selectedOption.equals("12")) {
                openAlarm();
            } else if (selectedOption.equals("14")) {
                openForecast();
            } else if (selectedOption.equals("13")) {
                // Cycles the color preset, then sends the background color and preset again.
                // setColorPallet has already sent them along with text and border colors.
                setColorPallet();
                DataMap dataMap = new DataMap();
                dataMap.putInt("challenger_bg_interactive_color", configData.getBackgroundColor());
                dataMap.putInt("challenger_color_preset", configData.getColorPreset());

                DigitalWatchFaceUtil.overwriteKeysInConfigDataMap(mGoogleApiClient, dataMap, "/challenger_config_data");

            }
        }
        
        @Override
        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            // Read for reference; drawing does not yet depend on it.
            mLowBitAmbient = properties.getBoolean(
                    PROPERTY_LOW_BIT_AMBIENT, false);
            Log.d(TAG, "onPropertiesChanged: low-bit ambient = " + mLowBitAmbient);
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onTimeTick: ambient = " + isInAmbientMode());
            }

            invalidate();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            Log.d(TAG, "onAmbientModeChanged: " + inAmbientMode);

            // Clears the cached background so the next frame picks the right image for the new
            // mode.
            mBackgroundScaledBitmap = null;

            if (!inAmbientMode) {
                // The timed acquire releases on its own after getScreenTime() milliseconds, so it
                // does not need a matching release here.
                wakeLock.acquire(configData.getScreenTime());
            }
            if (configData.isUseAnimation()) {
                startAnimations();
            }

            // Interactive and ambient use different color sets, so components are recolored on
            // every mode switch.
            resetColors(configData);

            invalidate();
            // Restarts or stops the redraw timer, which runs only when visible and interactive.
            updateTimer();
        }

        final BroadcastReceiver mTimeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the analog calendar follows the device zone; calendarDigital keeps the zone
                // chosen in config.
                calendar.setTimeZone(TimeZone.getDefault());
            }
        };

        final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Level 0 is used when the intent carries no level extra.
                mBattery = intent.getIntExtra("level", 0);
            }
        };

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            Log.d(TAG, "onVisibilityChanged: " + visible);
            // Becoming visible registers receivers, connects the client (onConnected then fetches
            // config), brightens the screen for the configured time and starts a steps request at
            // once. Hiding undoes the receivers, client and steps polling.
            if (visible) {
                registerReceiver();
                mGoogleApiClient.connect();
                wakeLock.acquire(configData.getScreenTime());
                calendar.setTimeZone(TimeZone.getDefault());
                resetColors(configData);
                if (configData.isUseAnimation()) {
                    startAnimations();
                }
                // Starts the steps polling loop. The handler reschedules itself every 10 minutes
                // only while visible, and hiding also removes any pending message.
                mUpdateStepsTimeHandler.sendEmptyMessage(MSG_UPDATE_STEPS);
            } else {
                // The listener is removed before disconnect because the client is still needed for
                // the call.
                Wearable.DataApi.removeListener(mGoogleApiClient, this);
                unregisterReceiver();
                mGoogleApiClient.disconnect();
                mUpdateStepsTimeHandler.removeMessages(MSG_UPDATE_STEPS);
            }

            mBackgroundScaledBitmap = null;
            showTouchCircle = false;

            updateTimer();
        }

        /**
         * "what" codes for the two handlers below.
         */
        static final int MSG_UPDATE_TIME = 0;
        static final int MSG_UPDATE_STEPS = 1;

        @Override
        public void onInterruptionFilterChanged(int interruptionFilter) {
            super.onInterruptionFilterChanged(interruptionFilter);
            boolean inMuteMode = (interruptionFilter == android.support.wearable.watchface.WatchFaceService.INTERRUPTION_FILTER_NONE);
            Log.d(TAG, "onInterruptionFilterChanged: " + interruptionFilter);
            // Redraws only when the mute state actually changes.
            if (mMute != inMuteMode) {
                mMute = inMuteMode;
                invalidate();
            }
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            long now = System.currentTimeMillis();
            calendar.setTimeInMillis(now);
            calendarDigital.setTimeInMillis(now);

            float seconds = getCurrentSeconds(calendar);
            if (configData.isSmoothSeconds()) {
                // Adds the fraction of the current second so the hand sweeps instead of stepping.
                // At 42 s and 250 ms this gives 0.25, and the hand is drawn at 42.25.
                seconds = now % 1000 / 1000f;
                seconds = calendar.get(Calendar.SECOND) + seconds;
            }
            int width = bounds.width();
            int height = bounds.height();

            int centerX = width / 2;
            int centerY = height / 2;

            if (watchModel == null) {
                watchModel = WatchModelUtil.getWatchModel(width,height,mIsRound);
            }

            // A null cache means pick again. Every view change and mode change clears it, so the
            // menu background shows only in interactive MENU view and the plain one shows
            // otherwise.
            if (mBackgroundScaledBitmap == null) {
                if (!isInAmbientMode() && WatchOption.MENU.equals(configData.getViewOption())) {
                    mBackgroundScaledBitmap = bgImages.get(1);
                } else {
                    mBackgroundScaledBitmap = bgImages.get(0);
                }
            }
            if (mMenuIcon == null) {
                mMenuIcon = menuExitIconsImages.get(0);
            }
            if (mExitIcon == null) {
                mExitIcon = menuExitIconsImages.get(1);
            }
            if (mRingScaledBitmap == null) {
                mRingScaledBitmap = ringImages.get(0);
            }
            // Fills the dial first so areas the background image does not cover still get the
            // background color.
            canvas.drawCircle(centerX, centerY, 160 * watchModel.getModX(), mBackgroundPaint);
            
            // With full ambient the background image is drawn in ambient too; otherwise ambient
            // gets a plain circle in the ambient background color.
            if (configData.isFullAmbient()) {
                BackgroundComponent.drawInCanvas(canvas,isInAmbientMode(),mBackgroundPaint,mBackgroundScaledBitmap,mBackgroundScaledBitmap,0,0);
            } else {
                if (!isInAmbientMode()) {
                    BackgroundComponent.drawInCanvas(canvas, isInAmbientMode(), mBackgroundPaint, mBackgroundScaledBitmap, mBackgroundScaledBitmap, 0, 0);
                } else {
                    canvas.drawCircle(centerX, centerY, 160 * watchModel.getModX(), mBackgroundAmbientPaint);
                }
            }
            
            lockerComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel);
            
            /* common text based components */
            String weekDayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            weekDayName = weekDayName.toUpperCase();
            String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            monthName = monthName.toUpperCase();
            int mYear = calendar.get(Calendar.YEAR);
            int mMonthNo = calendar.get(Calendar.MONTH) + 1;

            // The last flag is true in every view except MENU.
            exitOrMenuImagesComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel,!WatchOption.MENU.equals(configData.getViewOption()));

            // Each view draws its own component, then the analog hands on top. Seconds are always
            // shown in interactive mode.
            if (!isInAmbientMode()) {
                switch (configData.getViewOption()) {
                    case CLOCK:
                        showDigitalClockView(canvas, centerX, centerY, weekDayName, monthName, mYear, mMonthNo);
                        showAnalogClockView(canvas,centerX,centerY,seconds,true);
                        break;
                    case MENU:
                        this.placeHolderComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel,mIsRound,configData.getPlaceHolderType1());
                        this.placeHolderComponent2.drawComponent(canvas, centerX, centerY, isInAmbientMode(), watchModel, mIsRound, configData.getPlaceHolderType2());
                        this.placeHolderComponent3.drawComponent(canvas, centerX, centerY, isInAmbientMode(), watchModel, mIsRound, configData.getPlaceHolderType3());
                        this.placeHolderComponent4.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel,mIsRound,configData.getPlaceHolderType4());
                        break;
                    case FORECAST:
                        forecastComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel);
                        showAnalogClockView(canvas,centerX,centerY,seconds,true);
                        break;
                    case STOPWATCH:
                        // Stopwatch and the digital hour component use the surface center from
                        // onSurfaceChanged, while the others use the center of bounds.
                        stopWatchComponent.drawComponent(canvas,mCenterX,mCenterY,isInAmbientMode(),watchModel,configData.isStopWatchRunning());
                        showAnalogClockView(canvas,centerX,centerY,seconds,true);
                        break;
                    case PLAYER:
                        playerComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel);
                        showAnalogClockView(canvas,centerX,centerY,seconds,true);
                        break;
                    case STEPS:
                        stepsComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel);
                        showAnalogClockView(canvas,centerX,centerY,seconds,true);
                        break;
                }
                if (showTouchCircle) {
                    canvas.drawCircle(touchX,touchY,TOUCH_CIRCLE_RADIUS,mTouchTapPaint);
                }
            } else {
                if (configData.isFullAmbient()) {
                    showDigitalClockView(canvas, centerX, centerY, weekDayName, monthName, mYear, mMonthNo);
                }
                showAnalogClockView(canvas,centerX,centerY,seconds,false);
                canvas.drawRect(mCardBounds, mAmbientPeekCardBorderPaint);
            }

            // Drawn last so the ring image sits above every view.
            additionalImagesComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel,mRingScaledBitmap);

            // Checked on every frame; JobTrigger limits how often the request is actually sent.
            if (JobTrigger.get().shouldTriggerWeatherRequest(configData)) {
                sendToService("/challenger_update_weather_on_phone");
            }

            if (JobTrigger.get().shouldTriggerBatteryRequest()) {
                sendToService("/challenger_battery_data");
            }
        }

        private void showDigitalClockView(Canvas canvas, int centerX, int centerY, String weekDayName, String monthName, int mYear, int mMonthNo) {
            watchIndicatorLeft.drawComponent(canvas, centerX, centerY, isInAmbientMode(), watchModel, mIsRound, configData.getPlaceHolderType7());
            /* digital face */
            monthDateAndWeekDayDigitalComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel,weekDayName,monthName,getCurrentMonthDayAsString(calendar),mYear,mMonthNo);
            batteryDigitalComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel,mBattery);
            batteryDigitalComponentTel.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel);
            hourDigitalComponent.drawComponent(canvas,mCenterX,mCenterY,isInAmbientMode(),watchModel,getFormattedCurrentHours(calendarDigital),getCurrentMinutes(calendarDigital),getCurrentSeconds(calendarDigital),getHourFormat(calendarDigital));
        }

        private void showAnalogClockView(Canvas canvas, int centerX, int centerY, float seconds, boolean showSeconds) {
            hourAnalogComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel,getFormattedCurrentHours(calendar),getCurrentMinutes(calendar));
            minuteAnalogComponent.drawComponent(canvas,centerX,centerY,isInAmbientMode(),watchModel,getCurrentMinutes(calendar));
            if (showSeconds) {
                secondAnalogComponent.drawComponent(canvas, centerX, centerY, isInAmbientMode(), watchModel, seconds);
            }
        }

        @Override
        public void onPeekCardPositionUpdate(Rect rect) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onPeekCardPositionUpdate: " + rect);
            }
            super.onPeekCardPositionUpdate(rect);
            // The bounds are copied only on change, to avoid needless redraws; ambient draws a
            // border around them.
            if (!rect.equals(mCardBounds)) {
                mCardBounds.set(rect);
                invalidate();
            }
        }

        @Override
        public void onDestroy() {
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            // Leaves the stored view on CLOCK so the next start does not open in a sub-view.
            setClockView();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            
            BitmapUtil.recycleBitmaps(bgImages);
            BitmapUtil.recycleBitmaps(hourHandsInteractiveImages);
            BitmapUtil.recycleBitmaps(hourHandsAmbientImages);
            BitmapUtil.recycleBitmaps(minuteHandsInteractiveImages);
            BitmapUtil.recycleBitmaps(minuteHandsAmbientImages);
            BitmapUtil.recycleBitmaps(secondHandsInteractiveImages);
            BitmapUtil.recycleBitmaps(placeholderImages);
            BitmapUtil.recycleBitmaps(lockerImages);
            BitmapUtil.recycleBitmaps(menuExitIconsImages);
            BitmapUtil.recycleBitmaps(placeholderImagesSmall);
            
            // Tells the companion service the face is going away, mirroring the start message sent
            // from onApplyWindowInsets.
            sendToService("challenger_stop_watch_face");

            super.onDestroy();
        }

        private void startAnimations() {
            for (IRaldaFenComponent c : animatedComponents) {
                c.startAnimation();
            }
        }

        private void registerReceiver() {
            // One flag guards both receivers, so they are always registered and unregistered
            // together and a second call does nothing.
            if (mRegisteredTimeZoneReceiver) {
                return;
            }
            mRegisteredTimeZoneReceiver = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            DigitalRaldaFenService.this.registerReceiver(mTimeZoneReceiver, filter);

            IntentFilter batfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the
            // current level right away.
            DigitalRaldaFenService.this.registerReceiver(mBatInfoReceiver, batfilter);
        }

        private void unregisterReceiver() {
            if (!mRegisteredTimeZoneReceiver) {
                return;
            }
            mRegisteredTimeZoneReceiver = false;
            DigitalRaldaFenService.this.unregisterReceiver(mTimeZoneReceiver);
            DigitalRaldaFenService.this.unregisterReceiver(mBatInfoReceiver);
        }

        /* redraws every frame while smooth seconds or a running stopwatch is shown, otherwise once per second */
        final Handler mUpdateTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MSG_UPDATE_TIME:
                        invalidate();
                        if (shouldTimerBeRunning()) {
                            long delayMs;
                            if (configData != null && configData.isSmoothSeconds()) {
                                // About 12 frames per second. Used for smooth seconds and for a
                                // running stopwatch, which would otherwise show whole seconds
                                // only.
                                delayMs = INTERACTIVE_UPDATE_FRAME_MS;
                            } else if (WatchOption.STOPWATCH.equals(configData.getViewOption())
                                    && configData.isStopWatchRunning()) {
                                delayMs = INTERACTIVE_UPDATE_FRAME_MS;
                            } else {
                                // Waits until the next whole second so ticks line up with the
                                // clock. At 300 ms past the second the delay is 1000 - 300 = 700
                                // ms.
                                long timeMs = System.currentTimeMillis();
                                delayMs = INTERACTIVE_UPDATE_RATE_MS
                                        - (timeMs % INTERACTIVE_UPDATE_RATE_MS);
                            }
                            mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs);
                        }
                        break;
                }
            }
        };

        private void updateTimer() {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "updateTimer");
            }
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            if (shouldTimerBeRunning()) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);

            }
        }

        private boolean shouldTimerBeRunning() {
            // The timer stops while the tap circle is shown, so the highlight stays put until
            // hideTapHighlight restarts it.
            return isVisible() && !isInAmbientMode() && !showTouchCircle;
        }

        /* asks for the steps history every 10 minutes while visible */
        final Handler mUpdateStepsTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MSG_UPDATE_STEPS:

                        sendToService("/challenger_check_steps");
                        Log.d(TAG,"Send request for steps history");

                        // The next request is scheduled only while visible, so the loop ends on
                        // its own once the face is hidden.
                        if (isVisible()) {
                            mUpdateStepsTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_STEPS, TimeUnit.MINUTES.toMillis(10));
                        }
                        break;
                }
            }
        };
        /* common methods */
        public int getCurrentHours(Calendar calendar) {
            // HOUR is 0..11, with noon and midnight as 0.
            return calendar.get(Calendar.HOUR);
        }

        public int getCurrent24Hours(Calendar calendar) {
            return calendar.get(Calendar.HOUR_OF_DAY);
        }

        public int getCurrentMinutes(Calendar calendar) {
            return calendar.get(Calendar.MINUTE);
        }

        public int getCurrentSeconds(Calendar calendar) {
            return calendar.get(Calendar.SECOND);
        }

        /**
         * Pads single-digit days to two characters: 7 becomes "07", while 15 stays "15".
         */
        public String getCurrentMonthDayAsString(Calendar calendar) {
            String monthText;
            int monthDay = calendar.get(Calendar.DAY_OF_MONTH);
            if (monthDay < 10) {
                monthText = "0" + monthDay;

            } else {
                monthText = String.valueOf(monthDay);

            }
            return monthText;
        }

        /**
         * 12h mode reads HOUR (0..11) and shows 0 as 12, so 00:30 shows 12 and 13:05 shows 1. 24h
         * mode reads HOUR_OF_DAY (0..23) unchanged.
         */
        private int getFormattedCurrentHours(Calendar calendar) {
            /* in 12h format, hour 0 is shown as 12 */
            int hourToSet = calendar.get(configData.isUse24hFormat() ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
            if (!configData.isUse24hFormat() && hourToSet == 0) {
                hourToSet = 12;
            }
            return hourToSet;
        }

        private String getHourFormat(Calendar calendar) {
            // In 24h mode a single space is returned rather than AM/PM.
            String aORp=" ";
            if (!configData.isUse24hFormat()) {
                aORp = calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
            }
            return aORp;
        }

        /**
         * Pushes the current mode's colors into every component and paint. It must run after
         * configData changes or after a mode switch, or components keep the old colors. The locker
         * is always gray and the watch indicator always white in both modes.
         */
        private void resetColors(ConfigData configData) {
            if (!isInAmbientMode()) { /* colors for interactive mode */
                this.mBackgroundPaint.setColor(configData.getBackgroundColor());
                this.mRingPaint.setColor(Color.BLACK);
                this.monthDateAndWeekDayDigitalComponent.setColor(configData.getBackgroundColor(),configData.getTextColor());
                this.smallMonthDateAndWeekDayDigitalComponent.setColor(configData.getTextColor());
                this.hourDigitalComponent.setColor(configData.getTextColor(),configData.getBorderColor());
                this.secondAnalogComponent.setColor(configData.getBorderColor());
                this.mSecondPaint.setColor(configData.getBackgroundColor());
                this.hourAnalogComponent.setColor(configData.getTextColor());
                this.minuteAnalogComponent.setColor(configData.getTextColor());
                this.batteryDigitalComponent.setColor(configData.getTextColor());
                this.batteryDigitalComponentTel.setColor(configData.getTextColor());
                this.shortcutsComponent.setColor(configData.getTextColor(),configData.getBackgroundColor());
                this.playerComponent.setColor(configData.getTextColor());
                this.stopWatchComponent.setColor(configData.getTextColor());
                forecastComponent.setColor(configData.getTextColor());
                stepsComponent.setColor(configData.getTextColor());
                this.lockerComponent.setColor(Color.GRAY);
                this.additionalImagesComponent.setColor(configData.getBorderColor());
                this.placeHolderComponent.setColor(configData.getTextColor());
                this.placeHolderComponent2.setColor(configData.getTextColor());
                this.placeHolderComponent3.setColor(configData.getTextColor());
                this.placeHolderComponent4.setColor(configData.getTextColor());
                this.watchIndicatorLeft.setColor(Color.WHITE);
                this.exitOrMenuImagesComponent.setColor(configData.getBorderColor());
            } else { /* colors for ambient mode */
                this.mBackgroundPaint.setColor(configData.getBackgroundAmbientColor());
                this.mRingPaint.setColor(Color.BLACK);
                this.monthDateAndWeekDayDigitalComponent.setColor(configData.getBackgroundAmbientColor(),configData.getTextColorAmbient());
                this.smallMonthDateAndWeekDayDigitalComponent.setColor(configData.getTextColorAmbient());
                this.hourDigitalComponent.setColor(configData.getTextColorAmbient(),Color.RED);
                this.secondAnalogComponent.setColor(configData.getBorderColorAmbient());
                this.mSecondPaint.setColor(configData.getBackgroundAmbientColor());
                this.hourAnalogComponent.setColor(Color.WHITE);
                this.minuteAnalogComponent.setColor(Color.WHITE);
                this.batteryDigitalComponent.setColor(configData.getTextColorAmbient());
                this.batteryDigitalComponentTel.setColor(configData.getTextColorAmbient());
                this.shortcutsComponent.setColor(configData.getTextColorAmbient(),configData.getBackgroundAmbientColor());
                this.playerComponent.setColor(configData.getTextColorAmbient());
                this.stopWatchComponent.setColor(configData.getTextColorAmbient());
                forecastComponent.setColor(configData.getTextColorAmbient());
                stepsComponent.setColor(configData.getTextColorAmbient());
                this.lockerComponent.setColor(Color.GRAY);
                this.additionalImagesComponent.setColor(configData.getBorderColorAmbient());
                this.placeHolderComponent.setColor(configData.getTextColorAmbient());
                this.placeHolderComponent2.setColor(configData.getTextColorAmbient());
                this.placeHolderComponent3.setColor(configData.getTextColorAmbient());
                this.placeHolderComponent4.setColor(configData.getTextColorAmbient());
                this.watchIndicatorLeft.setColor(Color.WHITE);
                this.exitOrMenuImagesComponent.setColor(configData.getBorderColorAmbient());
            }
        }

        /**
         * DrawEventListener callback. Components use it to request a redraw, optionally with the
         * battery shown at once.
         */
        @Override
        public void draw(boolean immediateShowBattery) {
            this.immediateShowBattery = immediateShowBattery;
            invalidate();
        }

        /**
         * Fills in default values for keys the stored data item lacks and writes the completed map
         * back. Only then does it apply the map to the UI, so the data item always holds a full
         * key set after the first connection.
         */
        private void updateConfigDataItemAndUiOnStartup(String path) {
            DigitalWatchFaceUtil.fetchConfigDataMap(mGoogleApiClient,
                    new DigitalWatchFaceUtil.FetchConfigDataMapCallback() {
                        @Override
                        public void onConfigDataMapFetched(DataMap startupConfig) {
                            // If the DataItem hasn't been created yet or some keys are missing,
                            // use the default values.
                            setDefaultValuesForMissingConfigKeys(startupConfig);
                            DigitalWatchFaceUtil.putConfigDataItem(mGoogleApiClient, startupConfig,path);

                            updateUiForConfigDataMap(startupConfig);
                        }
                    },path
            );
        }

        /**
         * Existing keys are never overwritten; only absent ones get these values. The place keys
         * hold option ids as strings, using the same ids that openSelectedOption matches.
         */
        private void setDefaultValuesForMissingConfigKeys(DataMap config) {
            addIntKeyIfMissing(config, "challenger_bg_interactive_color",
                    Constants.DEFAULT_BG_INTERACTIVE_COLOR_VALUE);
            addIntKeyIfMissing(config, "challenger_bg_ambient_color",
                    Constants.DEFAULT_BG_AMBIENT_COLOR_VALUE);
            addIntKeyIfMissing(config, "challenger_text_color",
                    Constants.DEFAULT_TEXT_COLOR_VALUE);
            addIntKeyIfMissing(config, "challenger_text_ambient_color",
                    Constants.DEFAULT_TEXT_AMBIENT_COLOR_VALUE);
            addIntKeyIfMissing(config, "challenger_border_color", Constants.DEFAULT_BORDER_COLOR_VALUE);
            addIntKeyIfMissing(config, "challenger_border_ambient_color",Constants.DEFAULT_BORDER_AMBIENT_COLOR_VALUE);
            addIntKeyIfMissing(config,"challenger_level",0);
            // Screen time is in milliseconds and becomes the wake lock timeout, so 5000 keeps the
            // screen bright for 5 s.
            addIntKeyIfMissing(config,"challenger_screen_time",5000);
            addStringKeyIfMissing(config, "challenger_key_place_1","6");
            addStringKeyIfMissing(config,"challenger_key_place_2","1");
            addStringKeyIfMissing(config,"challenger_key_place_3","2");
            addStringKeyIfMissing(config,"challenger_key_place_4","3");
            addStringKeyIfMissing(config,"challenger_key_place_5","14");
            // challenger_key_place_6 feeds setWatchHands in updateUiForConfigDataMap, not a
            // placeholder slot.
            addStringKeyIfMissing(config,"challenger_key_place_6","0");
            addStringKeyIfMissing(config,"challenger_key_place_7","14");

            addBooleanKeyIfMissing(config,"challenger_use_24h_format",false);
            addBooleanKeyIfMissing(config,"challenger_smooth_seconds",false);
            addBooleanKeyIfMissing(config,"challenger_full_ambient",false);
            addBooleanKeyIfMissing(config,"challenger_use_animation",false);
            addBooleanKeyIfMissing(config,"challenger_use_interactive",true);
            addStringKeyIfMissing(config, "challenger_watch_hands","0");
            addIntKeyIfMissing(config, "challenger_key_date_format", 0);
            addBooleanKeyIfMissing(config,"challenger_transparent_peek",false);
            addBooleanKeyIfMissing(config,"challenger_small_peek_card",false);
            addBooleanKeyIfMissing(config,"challenger_use_weather",true);
            addBooleanKeyIfMissing(config,"challenger_use_tap",true);
            addBooleanKeyIfMissing(config,"challenger_show_shortcuts", false);
            addStringKeyIfMissing(config,"challenger_key_timezone_id", TimeZone.getDefault().getID());
            addStringKeyIfMissing(config,"challenger_key_timezone_text","");
            addBooleanKeyIfMissing(config, "challenger_leading_zero",true);
        }

        private void addIntKeyIfMissing(DataMap config, String key, int color) {
            if (!config.containsKey(key)) {
                config.putInt(key, color);
            }
        }

        private void addBooleanKeyIfMissing(DataMap config, String key, boolean value) {
            if (!config.containsKey(key)) {
                config.putBoolean(key, value);
            }
        }

        private void addStringKeyIfMissing(DataMap config, String key, String value) {
            if (!config.containsKey(key)) {
                config.putString(key, value);
            }
        }

        /**
         * Each key present in the map is applied on its own, and keys not listed here are ignored.
         * A partial map, as sent by updateView or setLocker, therefore changes only its own keys.
         * Colors are then reapplied and configData is persisted whatever the map held.
         */
        private void updateUiForConfigDataMap (final DataMap config) {
            for (String configKey : config.keySet()) {
                if (!config.containsKey(configKey)) {
                    continue;
                }
                Log.d(TAG, "Found watch face config key: " + configKey);
                
                if ("challenger_key_place_1".equals(configKey)) {
                    String placeHolderType1 = config.getString(configKey);
                    configData.setPlaceHolderType1(placeHolderType1);
                }
                if ("challenger_key_place_2".equals(configKey)) {
                    String placeHolderType2 = config.getString(configKey);
                    configData.setPlaceHolderType2(placeHolderType2);
                }
                if ("challenger_key_place_3".equals(configKey)) {
                    String placeHolderType3 = config.getString(configKey);
                    configData.setPlaceHolderType3(placeHolderType3);
                }
                if ("challenger_key_place_4".equals(configKey)) {
                    String placeHolderType4 = config.getString(configKey);
                    configData.setPlaceHolderType4(placeHolderType4);
                }
                if ("challenger_key_place_5".equals(configKey)) {
                    String placeHolderType5 = config.getString(configKey);
                    configData.setPlaceHolderType5(placeHolderType5);
                }
                if ("challenger_key_place_7".equals(configKey)) {
                    String watchIndicator = config.getString(configKey);
                    configData.setPlaceHolderType7(watchIndicator);
                }
                if ("challenger_key_place_6".equals(configKey)) {
                    String watchHands = config.getString(configKey);
                    configData.setWatchHands(watchHands);
                }
                if ("challenger_weather_data".equals(configKey)) {
                    // The weather JSON is parsed with Gson, and receiving it resets the weather
                    // timer in JobTrigger so onDraw does not ask the phone again right away.
                    String weatherDataJson = config.getString(configKey);
                    Gson gson = new Gson();
                    CurrentWeatherData currentWeatherData = gson.fromJson(weatherDataJson,
                            CurrentWeatherData.class);
                    configData.setCurrentWeatherData(currentWeatherData);
                    JobTrigger.get().setLastWeatherUpdateTimeNow();
                }
                if ("challenger_weather_refresh".equals(configKey)) {
                    configData.weatherUpdateTime = config.getInt(configKey);
                }
                if ("challenger_use_24h_format".equals(configKey)) {
                    boolean use24format = config.getBoolean(configKey);
                    configData.setUse24hFormat(use24format);
                }

                if ("challenger_key_date_format".equals(configKey)) {
                    int dateFormatIndex = config.getInt(configKey);
                    configData.setDateFormatSpinner(dateFormatIndex);
                }
                if ("challenger_bg_interactive_color".equals(configKey)) {
                    int bgColor = config.getInt(configKey);
                    configData.setBackgroundColor(bgColor);
                }
                if ("challenger_bg_ambient_color".equals(configKey)) {
                    int bgAmbientColor = config.getInt(configKey);
                    configData.setBackgroundAmbientColor(bgAmbientColor);
                }
                if ("challenger_text_color".equals(configKey)) {
                    int textColor = config.getInt(configKey);
                    configData.setTextColor(textColor);
                }
                if ("challenger_text_ambient_color".equals(configKey)) {
                    int textColorAmbient = config.getInt(configKey);
                    configData.setTextColorAmbient(textColorAmbient);
                }
                if ("challenger_border_color".equals(configKey)) {
                    int borderColor = config.getInt(configKey);
                    configData.setBorderColor(borderColor);
                }
                if ("challenger_border_ambient_color".equals(configKey)) {
                    int borderColorAmbient = config.getInt(configKey);
                    configData.setBorderColorAmbient(borderColorAmbient);
                }
                if ("challenger_level".equals(configKey)) {
                    int batteryLevel = config.getInt(configKey);
                    configData.setBatteryLevel(batteryLevel);
                    // Receiving a phone battery level resets the battery timer, which throttles
                    // the battery request sent from onDraw.
                    JobTrigger.get().setLastBatteryUpdateTimeNow();
                }
                if ("challenger_watch_option".equals(configKey)) {
                    int watchOptionIdx = config.getInt(configKey);
                    WatchOption watchOption = WatchOption.getOption(watchOptionIdx);
                    configData.setViewOption(watchOption);
                }
                if ("challenger_screen_time".equals(configKey)) {
                    int screenTime = config.getInt(configKey);
                    configData.setScreenTime(screenTime);
                }
                if ("challenger_smooth_seconds".equals(configKey)) {
                    boolean smoothSeconds = config.getBoolean(configKey);
                    configData.setSmoothSeconds(smoothSeconds);
                }
                if ("challenger_full_ambient".equals(configKey)) {
                    boolean fullAmbient = config.getBoolean(configKey);
                    configData.setFullAmbient(fullAmbient);
                }
                if ("challenger_key_timezone_id".equals(configKey)) {
                    String timeZoneId = config.getString(configKey);
                    if (timeZoneId.contains("current")) {
                        // Any id containing "current" means follow the device zone. Only
                        // calendarDigital takes this zone. The analog hands use calendar, which
                        // follows the device default through mTimeZoneReceiver.
                        configData.setTimeZoneId(TimeZone.getDefault().getID());
                        calendarDigital.setTimeZone(TimeZone.getDefault());
                    } else {
                        configData.setTimeZoneId(timeZoneId);
                        // TimeZone.getTimeZone returns GMT for an id it does not recognise, so a
                        // bad id shows GMT time instead of failing.
                        calendarDigital.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                    }
                }
                if ("challenger_key_timezone_text".equals(configKey)) {
                    String timeZoneText = config.getString(configKey);
                    configData.setTimeZoneText(timeZoneText);
                }
                if ("challenger_use_animation".equals(configKey)) {
                    boolean useAnimation = config.getBoolean(configKey);
                    configData.setUseAnimation(useAnimation);
                }
                if ("challenger_premium".equals(configKey)) {
                    // Premium also switches whether the face accepts taps at all. The shared
                    // builder is changed and the style rebuilt so the system sees the new setting.
                    boolean useInteractive = config.getBoolean(configKey);
                    configData.setUsePremium(useInteractive);
                    builder.setAcceptsTapEvents(useInteractive);
                    setWatchFaceStyle(builder.build());
                }
                if ("challenger_use_tap".equals(configKey)) {
                    boolean useTapIndicator = config.getBoolean(configKey);
                    configData.setUseTapIndicator(useTapIndicator);
                }
                if ("challenger_ok_center".equals(configKey)) {
                    boolean centerOK = config.getBoolean(configKey);
                    configData.setOkCenter(centerOK);
                    // Moves both the status bar and the hotword indicator together, replacing the
                    // TOP | LEFT gravity set at construction.
                    builder.setStatusBarGravity(centerOK ? Gravity.CENTER : Gravity.TOP);
                    builder.setHotwordIndicatorGravity(centerOK ? Gravity.CENTER : Gravity.TOP);
                    setWatchFaceStyle(builder.build());
                }
                if ("challenger_transparent_peek".equals(configKey)) {
                    boolean transparentPeek = config.getBoolean(configKey);
                    configData.setTransparentPeek(transparentPeek);
                    builder.setPeekOpacityMode(transparentPeek ? WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT: WatchFaceStyle.PEEK_OPACITY_MODE_OPAQUE);
                    setWatchFaceStyle(builder.build());
                }
                if ("challenger_leading_zero".equals(configKey)) {
                    boolean leadingZero = config.getBoolean(configKey);
                    configData.setLeadingZero(leadingZero);
                }
                if ("challenger_small_peek_card".equals(configKey)) {
                    boolean smallPeekCard = config.getBoolean(configKey);
                    configData.setSmallPeekCard(smallPeekCard);
                    builder.setCardPeekMode(smallPeekCard ? WatchFaceStyle.PEEK_MODE_SHORT:WatchFaceStyle.PEEK_MODE_VARIABLE);
                    setWatchFaceStyle(builder.build());
                }
                if ("challenger_key_date_format".equals(configKey)) {
                    int dateFormatIndex = config.getInt(configKey);
                    configData.setDateFormatSpinner(dateFormatIndex);
                }
                if ("challenger_show_shortcuts".equals(configKey)) {
                    boolean showShortcuts = config.getBoolean(configKey);
                    configData.setShowShortcuts(showShortcuts);
                }
                if ("challenger_steps_history".equals(configKey)) {
                    String jsonSteps = config.getString(configKey);
                    // A TypeToken is needed so Gson builds a list of StepHistory objects rather
                    // than generic maps.
                    Type listType = new TypeToken<ArrayList<StepHistory>>(){}.getType();
                    List<StepHistory> stepHistories = new Gson().fromJson(jsonSteps, listType);
                    configData.setStepHistories(stepHistories);
                }
            }

            if (updateUiForKey(configData)) {
                invalidate();
            }

            /** update stored configData */
            PreferencesUtil.storeConfigData(DigitalRaldaFenService.this,configData);
        }

        /**
         * Always returns true, so every config update triggers a redraw.
         */
        private boolean updateUiForKey(ConfigData configData) {
            resetColors(configData);
            return true;
        }

        @Override
        public void onConnected(Bundle connectionHint) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onConnected: " + connectionHint);
            }
            // The data listener is added once connected and removed in onVisibilityChanged before
            // disconnecting, so changes are received only while the face is visible.
            Wearable.DataApi.addListener(mGoogleApiClient, Engine.this);
            updateConfigDataItemAndUiOnStartup("/challenger_config_data");

        }

        @Override
        public void onConnectionSuspended(int cause) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onConnectionSuspended: " + cause);
            }
        }

        @Override
        public void onDataChanged(DataEventBuffer dataEvents) {
            // The buffer is closed in finally so it is released even if applying a config throws.
            try {
                for (DataEvent dataEvent : dataEvents) {
                    // Only changed items on the config path are applied; deletions and other paths
                    // are skipped.
                    if (dataEvent.getType() == DataEvent.TYPE_CHANGED) {
                        DataItem dataItem = dataEvent.getDataItem();
                        Log.d(TAG, "onDataChanged: Path" + dataItem.getUri().getPath());
                        if (dataItem.getUri().getPath().equals(
                                "/challenger_config_data")) {
                            DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
                            DataMap config = dataMapItem.getDataMap();
                            if (Log.isLoggable(TAG, Log.DEBUG)) {
                                Log.d(TAG, "Config DataItem updated:" + config);
                            }
                            updateUiForConfigDataMap(config);
                        }
                    }
                }
            } finally {
                dataEvents.close();
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onConnectionFailed: " + result);
            }
        }

        private void sendToService(String key) {
            // The key is sent as a boolean extra set to true; ConfigDataListenerService receives
            // it as a started-service intent.
            Intent intent = new Intent(DigitalRaldaFenService.this, ConfigDataListenerService.class);
            intent.putExtra(key,true);
            startService(intent);
        }

        private void openMaps() {
            // getLaunchIntentForPackage returns null when the app is not installed. The exception
            // that follows is caught, so a tap never crashes the face.
            try {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.apps.maps");
                startActivity(i);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Open Google Map activity");
                }
            } catch (Exception e) {
            }
        }

    private void openMusic() {
        try {
            Intent i = getPackageManager()
                    .getLaunchIntentForPackage("com.google.android.music");
            startActivity(i);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception e) {
        }
    }

        private void openTranslate() {
            try {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.apps.translate");
                startActivity(i);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Open Google Map activity");
                }
            } catch (Exception e) {
            }
        }

        private void openFlashlight() {
            try {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.clockwork.flashlight");
                startActivity(i);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Open Google Map activity");
                }
            } catch (Exception e) {
            }
        }

        private void openTimer() {
            try {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.deskclock");
                // The launch intent is redirected to a specific activity in the same package. It
                // throws if that package is missing, which the catch absorbs.
                i.setClassName("com.google.android.deskclock", "com.google.android.deskclock.SetTimerActivity");
                startActivity(i);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Open Google Map activity");
                }
            } catch (Exception e) {
            }
        }

        private void openGoogleFit() {
            try {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.apps.fitness");
                startActivity(i);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Open Google Keep activity");
                }
            } catch (Exception e) {
            }
        }

        private void openAgenda() {
            try {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.wearable.app");
                i.setClassName("com.google.android.wearable.app", "com.google.android.clockwork.home.calendar.AgendaActivity");
                startActivity(i);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Open Google Map activity");
                }
            } catch (Exception e) {
            }
        }

        private void openFindPhone() {
            try {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.gms");
                i.setClassName("com.google.android.gms", "com.google.android.gms.mdm.RingMyPhoneActivity");
                startActivity(i);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Open Google Map activity");
                }
            } catch (Exception e) {
            }
        }

        private void openKeep() {
            try {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.keep");
                startActivity(i);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Open Google Keep activity");
                }
            } catch (Exception e) {
            }
        }

        private void openForecast() {
            // Switches the view directly without sending it through updateUiForConfigDataMap, so
            // the change is neither persisted nor followed by a color reset.
            configData.setViewOption(WatchOption.FORECAST);
            mBackgroundScaledBitmap = null;
            updateTimer();
        }

        private void openSteps() {
            configData.setViewOption(WatchOption.STEPS);
            updateTimer();
        }

        private void openAlarm() {
            try {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.deskclock");
                startActivity(i);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Open Alarm activity");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void openStopwatch() {
            configData.setViewOption(WatchOption.STOPWATCH);
            updateTimer();
        }

        private void openPlayer() {
            configData.setViewOption(WatchOption.PLAYER);
            updateTimer();
        }

        private void openHangout() {
            try {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.talk");
                startActivity(i);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Open Alarm activity");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void setLocker() {
            configData.setLocked(!configData.isLocked());
            DataMap dataMap = new DataMap();
            dataMap.putBoolean("challenger_locked",configData.isLocked());
            // The map holds only the lock flag. Passing it through updateUiForConfigDataMap still
            // reapplies colors, redraws and stores the toggled lock state in preferences.
            updateUiForConfigDataMap(dataMap);
        }

        private void setClockView() {
            updateView(WatchOption.CLOCK);
            // The view change alone does not drop the cached background; clearing it here makes
            // onDraw pick again.
            mBackgroundScaledBitmap = null;
        }

    private void setStepsView() {
        updateView(WatchOption.STEPS);
        mBackgroundScaledBitmap = null;
    }

        private void setStopWatchView() {
            updateView(WatchOption.STOPWATCH);
            mBackgroundScaledBitmap = null;
        }

        private void setPlayerView() {
            updateView(WatchOption.PLAYER);
            mBackgroundScaledBitmap = null;
        }

        private void setPreviousView() {
            // Returns to whatever view was active before the menu opened. CLOCK is used if the
            // menu has not been opened yet.
            updateView(prevWatchOption);
            mBackgroundScaledBitmap = null;
        }

        private void setForecastView() {
            updateView(WatchOption.FORECAST);
        }

        private void setMenuView() {
            // Remembers the view to return to from the menu. Both callers skip this while already
            // in MENU, which keeps prevWatchOption from becoming MENU.
            prevWatchOption = configData.getViewOption();
            updateView(WatchOption.MENU);
            mBackgroundScaledBitmap = null;
        }

        private void updateView(WatchOption watchOption) {
            Log.d(TAG,"set view " + watchOption);
            configData.setViewOption(watchOption);
            DataMap dataMap = new DataMap();
            // The view is sent as the enum ordinal and read back through WatchOption.getOption, so
            // the two must agree on the index. Reordering WatchOption constants changes which view
            // an index selects.
            dataMap.putInt("challenger_watch_option", watchOption.ordinal());
            // Going through updateUiForConfigDataMap reapplies colors, redraws and persists
            // configData with the new view.
            updateUiForConfigDataMap(dataMap);
            updateTimer();
        }

    /**
     * Steps through eleven presets, 0 to 10, then back to 0. colorPreset is read once into a
     * local, so only the block for the starting preset runs, even though each block sets the next
     * value. A preset outside 0..10 changes no color, yet the map below is still sent with the
     * current colors. Only the interactive colors change; ambient colors are left as they are.
     * resetColors is not called here.
     */
    private void setColorPallet() {
        int colorPreset = configData.getColorPreset();
        if (colorPreset == 0) {
            configData.setBackgroundColor(Color.parseColor("#FFFFFF"));
            configData.setTextColor(Color.parseColor("#111111"));
            configData.setBorderColor(Color.parseColor("#FF0000"));
            configData.setColorPreset(1);
        }

        if (colorPreset == 1) {
            configData.setBackgroundColor(Color.parseColor("#333333"));
            configData.setTextColor(Color.parseColor("#ffffff"));
            configData.setBorderColor(Color.parseColor("#00D936"));
            configData.setColorPreset(2);
        }
        if (colorPreset == 2) {
            configData.setBackgroundColor(Color.parseColor("#bbbbbb"));
            configData.setTextColor(Color.parseColor("#000000"));
            configData.setBorderColor(Color.parseColor("#FF8000"));
            configData.setColorPreset(3);
        }

        if (colorPreset == 3) {
            configData.setBackgroundColor(Color.parseColor("#333333"));
            configData.setTextColor(Color.parseColor("#ffffff"));
            configData.setBorderColor(Color.parseColor("#D9D900"));
            configData.setColorPreset(4);
        }

        if (colorPreset == 4) {
            configData.setBackgroundColor(Color.parseColor("#003163"));
            configData.setTextColor(Color.parseColor("#ffffff"));
            configData.setBorderColor(Color.parseColor("#26C9FF"));
            configData.setColorPreset(5);
        }

        if (colorPreset == 5) {
            configData.setBackgroundColor(Color.parseColor("#000000"));
            configData.setTextColor(Color.parseColor("#ffffff"));
            configData.setBorderColor(Color.parseColor("#ffffff"));
            configData.setColorPreset(6);
        }
        if (colorPreset == 6) {
            configData.setBackgroundColor(Color.parseColor("#4C0066"));
            configData.setTextColor(Color.parseColor("#ffffff"));
            configData.setBorderColor(Color.parseColor("#FF4DFF"));
            configData.setColorPreset(7);
        }

        if (colorPreset == 7) {
            configData.setBackgroundColor(Color.parseColor("#DB8180"));
            configData.setTextColor(Color.parseColor("#000000"));
            configData.setBorderColor(Color.parseColor("#FF0000"));
            configData.setColorPreset(8);
        }
        if (colorPreset == 8) {
            configData.setBackgroundColor(Color.parseColor("#99F2DB"));
            configData.setTextColor(Color.parseColor("#000000"));
            configData.setBorderColor(Color.parseColor("#FF0000"));
            configData.setColorPreset(9);
        }
        if (colorPreset == 9) {
            configData.setBackgroundColor(Color.parseColor("#4DD2FF"));
            configData.setTextColor(Color.parseColor("#000000"));
            configData.setBorderColor(Color.parseColor("#FF0000"));
            configData.setColorPreset(10);
        }
        if (colorPreset == 10) {
            configData.setBackgroundColor(Color.parseColor("#405D74"));
            configData.setTextColor(Color.parseColor("#ffffff"));
            configData.setBorderColor(Color.parseColor("#26C9FF"));
            configData.setColorPreset(0);
        }


        // These keys overwrite only their own entries in the shared config data item, leaving the
        // other keys in place.
        DataMap dataMap = new DataMap();
        dataMap.putInt("challenger_bg_interactive_color", configData.getBackgroundColor());
        dataMap.putInt("challenger_text_color", configData.getTextColor());
        dataMap.putInt("challenger_border_color", configData.getBorderColor());
        dataMap.putInt("challenger_color_preset", configData.getColorPreset());

        DigitalWatchFaceUtil.overwriteKeysInConfigDataMap(mGoogleApiClient, dataMap, "/challenger_config_data");

    }

        /**
         * An empty id or one containing "current" means the device zone, matching the rule used
         * when a timezone key arrives.
         */
        private TimeZone getCustomizedTimeZone() {
            TimeZone timeZone;
            if (TextUtils.isEmpty(configData.getTimeZoneId()) ||
                    configData.getTimeZoneId().contains("current")) {
                timeZone = TimeZone.getDefault();
            } else {
                timeZone = TimeZone.getTimeZone(configData.getTimeZoneId());
            }
            return timeZone;
        }
    }
}
