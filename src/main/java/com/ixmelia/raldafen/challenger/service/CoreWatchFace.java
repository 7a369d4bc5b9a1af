/*
 * Runs a Wear OS watch face that draws one of several screens, chosen by ConfigData's viewOption,
 * and turns taps on fixed areas into screen changes, app launches and messages to the phone.
 * onCreateComponents fills the components list that the base class reads through getComponents.
 * onInitComponents then builds the tap-area table. onDraw picks which components to paint for the
 * current screen and ambient state, and onTapCommand walks the tap table and dispatches on each
 * touched area's id. State is shared through the ConfigData singleton (viewOption, locked,
 * premium, colours, counters), so a tap that changes it alters what the next frame shows.
 */
package com.ixmelia.raldafen.challenger.service;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.wearable.DataMap;
import com.ixmelia.raldafen.challenger.activity.BodySensorPermissionActivity;
import com.ixmelia.raldafen.challenger.activity.StepsPermissionActivity;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.ActivityViewComponent;
import com.ixmelia.raldafen.challenger.ui.component.BackComponent;
import com.ixmelia.raldafen.challenger.ui.component.BackgroundComponent;
import com.ixmelia.raldafen.challenger.ui.component.ForecastChartComponent;
import com.ixmelia.raldafen.challenger.ui.component.HourAnalogComponent;
import com.ixmelia.raldafen.challenger.ui.component.LockerComponent;
import com.ixmelia.raldafen.challenger.ui.component.TotalViewComponent;
import com.ixmelia.raldafen.challenger.ui.component.base.Component;
import com.ixmelia.raldafen.challenger.ui.component.complication.AdditionalImagesComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.ComplicationComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.DateComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.HourDigitalComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.PhoneBatteryComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.PlayerComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.StopwatchComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.WatchBatteryComponent;
import com.ixmelia.raldafen.challenger.ui.component.complication.WeatherComponent;
import com.ixmelia.raldafen.challenger.util.ColorPalletUtil;
import com.ixmelia.raldafen.challenger.util.RectBuilder;
import com.ixmelia.raldafen.challenger.util.TapPosition;
import com.ixmelia.raldafen.challenger.util.WearDeviceUtil;
import com.ixmelia.raldafen.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationType;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;
import com.ixmelia.raldafen.shared.util.Sender;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete face on top of WatchFace: it supplies the component list, the tap table, the per-screen
 * drawing and the tap handling, while the base supplies isAmbient, invalidate, setOptionView,
 * onComplicationTap and startHeartRate.
 */
public class CoreWatchFace extends WatchFace {
    private static final String TAG = "CoreWatchFace";

    /**
     * Live list handed to the base class by getComponents. Its add order is also the search order
     * of findComponentByPosition. onDestroy empties it, after which slot lookups find nothing.
     */
    List<Component> components = new ArrayList<>();
    /**
     * Filled once in onInitComponents. onTapCommand scans it front to back and handles every
     * match, so an area's place in this list decides the order in which overlapping areas fire.
     */
    List<TapPosition> tapPositions = new ArrayList<>();

    /**
     * Every component is built once, when the face object is created, and is given this face.
     * onDraw paints them by direct field calls rather than by walking the components list, so a
     * component must be referenced here to be drawn.
     */
    BackComponent backComponent = new BackComponent(this);
    LockerComponent lockerComponent = new LockerComponent(this);
    BackgroundComponent backgroundComponent = new BackgroundComponent(this);
    HourDigitalComponent hourDigitalComponent = new HourDigitalComponent(this, null);
    ForecastChartComponent forecastComponent = new ForecastChartComponent(this);
    WeatherComponent weatherComponent = new WeatherComponent(this, null);

    ActivityViewComponent activityViewComponent = new ActivityViewComponent(this);
    TotalViewComponent totalViewComponent = new TotalViewComponent(this);
    AdditionalImagesComponent additionalImagesComponent = new AdditionalImagesComponent(this);
    DateComponent dateComponent = new DateComponent(this, null);
    PhoneBatteryComponent phoneBatteryComponent = new PhoneBatteryComponent(this, null);
    WatchBatteryComponent watchBatteryComponent = new WatchBatteryComponent(this, null);
    /**
     * The four slots differ only in their ComplicationPosition, which is the key
     * findComponentByPosition matches on. Each position appears once, so a lookup can find at most
     * one slot per position.
     */
    ComplicationComponent rightComplication = new ComplicationComponent(this, ComplicationPosition.RIGHT);
    ComplicationComponent topComplication = new ComplicationComponent(this, ComplicationPosition.TOP);
    ComplicationComponent leftComplication = new ComplicationComponent(this, ComplicationPosition.LEFT);
    ComplicationComponent bottomComplication = new ComplicationComponent(this, ComplicationPosition.BOTTOM);

    PlayerComponent playerComponent = new PlayerComponent(this, null);
    HourAnalogComponent hourAnalogComponent = new HourAnalogComponent(this);

    /**
     * All eighteen component fields are registered here, in the order shown. Any component left
     * out would still draw, because onDraw calls it directly, but the base class would not see it
     * in getComponents, and a left-out slot would not be found by findComponentByPosition.
     */
    @Override
    protected void onCreateComponents() {
        addComponent(phoneBatteryComponent);
        addComponent(watchBatteryComponent);
        addComponent(backgroundComponent);
        addComponent(forecastComponent);
        addComponent(weatherComponent);
        addComponent(hourDigitalComponent);
        addComponent(activityViewComponent);
        addComponent(totalViewComponent);
        addComponent(lockerComponent);
        addComponent(backComponent);

        addComponent(dateComponent);
        addComponent(hourAnalogComponent);
        addComponent(additionalImagesComponent);

        addComponent(topComplication);
        addComponent(rightComplication);
        addComponent(leftComplication);
        addComponent(bottomComplication);
        addComponent(playerComponent);
    }

    /**
     * super.onInitComponents runs first; the table is built only after it returns. Each area is a
     * rectangle from RectBuilder around a point on the design grid, and its id is one of
     * TapPosition's constants.
     */
    @Override
    public void onInitComponents() {
        super.onInitComponents();

        // Tap area ids are the ones handled in onTapCommand
        tapPositions.add(new TapPosition(RectBuilder.createRect(240, 240, WatchModel.get().getScale()), TapPosition.CENTER));
        // Coordinates are on the fixed design layout and go through WatchModel's scale, so one
        // table serves every screen size. TOP (238, 97), RIGHT (351, 249),
        // BOTTOM (238, 343) and LEFT (128, 264) are the complication slots used in MENU.
        tapPositions.add(new TapPosition(RectBuilder.createRect(238, 97, WatchModel.get().getScale()), TapPosition.TOP));
        // Each of RIGHT, BOTTOM and LEFT acts only in MENU, so an area used in another screen can
        // lie near them without conflict. For example, RIGHT (351, 249) and PLAYER_FF (353, 241)
        // never both act, because PLAYER_FF acts only in PLAYER.
        tapPositions.add(new TapPosition(RectBuilder.createRect(351, 249, WatchModel.get().getScale()), TapPosition.RIGHT));
        tapPositions.add(new TapPosition(RectBuilder.createRect(238, 343, WatchModel.get().getScale()), TapPosition.BOTTOM));
        tapPositions.add(new TapPosition(RectBuilder.createRect(128, 264, WatchModel.get().getScale()), TapPosition.LEFT));
        // LOCKER, WEATHER, MENU, STOPWATCH, STEPS, MUSIC and both COLOR_TAP areas act only while
        // viewOption is CLOCK. BACK acts in every screen except MENU.
        tapPositions.add(new TapPosition(RectBuilder.createRect(269, 423, WatchModel.get().getScale()), TapPosition.LOCKER));
        tapPositions.add(new TapPosition(RectBuilder.createRect(273, 343, WatchModel.get().getScale()), TapPosition.BACK));
        tapPositions.add(new TapPosition(RectBuilder.createRect(161, 219, WatchModel.get().getScale()), TapPosition.WEATHER));

        // MENU at (234, 163) is a CLOCK-screen area and sits close to TOP at (238, 97), which acts
        // only in MENU. The two never act on the same tap, because their view checks exclude each
        // other.
        tapPositions.add(new TapPosition(RectBuilder.createRect(234, 163, WatchModel.get().getScale()), TapPosition.MENU));
        tapPositions.add(new TapPosition(RectBuilder.createRect(401, 400, WatchModel.get().getScale()), TapPosition.STOPWATCH));
        tapPositions.add(new TapPosition(RectBuilder.createRect(78, 393, WatchModel.get().getScale()), TapPosition.STEPS));
        tapPositions.add(new TapPosition(RectBuilder.createRect(83, 82, WatchModel.get().getScale()), TapPosition.MUSIC));
        // The five player areas (VOLUME_UP, VOLUME_DOWN, PLAY_PAUSE, PLAYER_FF, PLAYER_PREV) act
        // only in the PLAYER screen.
        tapPositions.add(new TapPosition(RectBuilder.createRect(320, 137, WatchModel.get().getScale()), TapPosition.VOLUME_UP));
        tapPositions.add(new TapPosition(RectBuilder.createRect(163, 142, WatchModel.get().getScale()), TapPosition.VOLUME_DOWN));
        tapPositions.add(new TapPosition(RectBuilder.createRect(244, 241, WatchModel.get().getScale()), TapPosition.PLAY_PAUSE));
        tapPositions.add(new TapPosition(RectBuilder.createRect(353, 241, WatchModel.get().getScale()), TapPosition.PLAYER_FF));
        tapPositions.add(new TapPosition(RectBuilder.createRect(143, 239, WatchModel.get().getScale()), TapPosition.PLAYER_PREV));
        tapPositions.add(new TapPosition(RectBuilder.createRect(165, 304, WatchModel.get().getScale()), TapPosition.COLOR_TAP_2));
        tapPositions.add(new TapPosition(RectBuilder.createRect(341, 304, WatchModel.get().getScale()), TapPosition.COLOR_TAP_3));
    }

    /**
     * The ambient flag passed in picks the branch and the background colour, while the components
     * receive the base class's isAmbient().
     */
    @Override
    protected void onDraw(Canvas canvas, Rect bounds, boolean isInAmbientMode) {
        // Background colour, worked through: ambient with fullAmbient off gives plain black;
        // ambient with fullAmbient on gives backgroundAmbientColor; interactive gives
        // backgroundColor. The colour fills the whole canvas before any component paints.
        if (!ConfigData.get().fullAmbient && isInAmbientMode) {
            canvas.drawColor(Color.BLACK);
        } else {
            canvas.drawColor(isInAmbientMode ? ConfigData.get().backgroundAmbientColor : ConfigData.get().backgroundColor);
        }

        if (!isInAmbientMode) {
            // In each screen, draw order is paint order, so later calls paint over earlier ones. A
            // screen that has no case here gets only the background colour, plus the back
            // component.
            switch (ConfigData.get().viewOption) {
                case MENU:
                    backgroundComponent.draw(canvas, isAmbient());
                    topComplication.draw(canvas, isAmbient());
                    rightComplication.draw(canvas, isAmbient());
                    bottomComplication.draw(canvas, isAmbient());
                    leftComplication.draw(canvas, isAmbient());
                    break;
                case CLOCK:
                    // In CLOCK, both battery components and the date are painted before
                    // backgroundComponent, so anything the background paints lies above them. The
                    // analogue hour is painted last, on top of everything else.
                    phoneBatteryComponent.draw(canvas, isAmbient());
                    watchBatteryComponent.draw(canvas, isAmbient());
                    dateComponent.draw(canvas, isAmbient());
                    backgroundComponent.draw(canvas, isAmbient());
                    additionalImagesComponent.draw(canvas, isAmbient());
                    weatherComponent.draw(canvas, isAmbient());

                    hourDigitalComponent.draw(canvas, isAmbient());
                    lockerComponent.draw(canvas, isAmbient());
                    hourAnalogComponent.draw(canvas, isAmbient());
                    break;
                case FORECAST:
                    backgroundComponent.draw(canvas, isAmbient());
                    forecastComponent.draw(canvas, isAmbient());
                    break;
                case ACTIVITY_WALKING:
                case ACTIVITY_RUNNING:
                case ACTIVITY_BIKING:
                case STEPS:
                case CALORIES:
                case DISTANCE:
                    backgroundComponent.draw(canvas, isAmbient());
                    activityViewComponent.draw(canvas, isAmbient());
                    break;
                case TODAY_VIEW:
                case WEEK_VIEW:
                case MONTH_VIEW:
                    backgroundComponent.draw(canvas, isAmbient());
                    totalViewComponent.draw(canvas, isAmbient());
                    break;
                case PLAYER:
                    backgroundComponent.draw(canvas, isAmbient());
                    playerComponent.draw(canvas, isAmbient());
                    break;

            }
            // Painted after the screen's content, so the back control sits on top of every screen
            // other than CLOCK.
            if (!WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                backComponent.draw(canvas, isAmbient());
            }
        } else {

            // Ambient drawing depends on premium. Without it, only the date and the two hour
            // components are painted. With it, the batteries, background, weather and images come
            // first, and the locker sits between the date and the hours.
            if(ConfigData.get().isPremium()) {
                phoneBatteryComponent.draw(canvas, isAmbient());
                watchBatteryComponent.draw(canvas, isAmbient());
                backgroundComponent.draw(canvas, isAmbient());
                weatherComponent.draw(canvas, isAmbient());
                additionalImagesComponent.draw(canvas, isAmbient());
            }
            dateComponent.draw(canvas, isAmbient());
            if(ConfigData.get().isPremium()) {
                lockerComponent.draw(canvas, isAmbient());
            }
            hourDigitalComponent.draw(canvas, isAmbient());
            hourAnalogComponent.draw(canvas, isAmbient());
        }
    }

    @Override
    protected void onTapCommand(final int tapType, final int x, final int y, final long timestamp) {
        // Only a completed tap is handled; any other tap type the platform reports is ignored.
        if (tapType == TAP_TYPE_TAP) {
            Log.d(TAG, "Tap X: " + x + ", Tap Y:" + y);
            // There is no break after a match, so every area containing the point is handled, in
            // the order added in onInitComponents. Overlapping areas, such as CENTER at (240, 240)
            // and PLAY_PAUSE at (244, 241), both fire on one tap, and the earlier one can change
            // viewOption before the later one checks it.
            for (TapPosition tapPosition : tapPositions) {
                // A touched area acts only when the face is premium; without premium no tap area
                // does anything. While ConfigData.locked is set, only the LOCKER area
                // passes, so the face can still be unlocked from CLOCK.
                if (tapPosition.isTouched(x, y)
                        && (!ConfigData.get().locked || (ConfigData.get().locked && TapPosition.LOCKER == tapPosition.positionId))
                        && ConfigData.get().isPremium()) {
                    // Every case checks the current viewOption before acting, so each area does
                    // something only in the screen or screens named in its check. A matched area
                    // in any other screen only logs.
                    switch (tapPosition.positionId) {
                        case TapPosition.CENTER: {
                            Log.d(TAG, "onTapCommand: CENTER");
                            // CENTER cycles the summary screens: TODAY_VIEW goes to WEEK_VIEW,
                            // WEEK_VIEW to MONTH_VIEW, and MONTH_VIEW back to TODAY_VIEW. Three
                            // taps starting from TODAY_VIEW therefore end on TODAY_VIEW again. In
                            // MENU it returns to CLOCK; in other screens it does nothing.
                            if(WatchOption.TODAY_VIEW.equals(ConfigData.get().viewOption)) {
                                showWeekActivity();
                            } else if(WatchOption.WEEK_VIEW.equals(ConfigData.get().viewOption)) {
                                showMonthActivity();
                            } else if(WatchOption.MONTH_VIEW.equals(ConfigData.get().viewOption)){
                                showTodayActivity();
                            } else if(WatchOption.MENU.equals(ConfigData.get().viewOption)){
                                setOptionView(WatchOption.CLOCK);
                            }
                            break;
                        }
                        case TapPosition.TOP: {
                            Log.d(TAG, "onTapCommand: TOP");
                            // A slot tap in MENU hands the slot's position to
                            // getActionComplicationOnTap, which decides what to do from the type
                            // set for that slot.
                            if (WatchOption.MENU.equals(ConfigData.get().viewOption)) {
                                getActionComplicationOnTap(ComplicationPosition.TOP);
                            }
                            break;
                        }
                        case TapPosition.RIGHT: {
                            Log.d(TAG, "onTapCommand: RIGHT");
                            if (WatchOption.MENU.equals(ConfigData.get().viewOption)) {
                                getActionComplicationOnTap(ComplicationPosition.RIGHT);
                            }
                            break;
                        }
                        case TapPosition.LEFT: {
                            Log.d(TAG, "onTapCommand: LEFT");
                            if (WatchOption.MENU.equals(ConfigData.get().viewOption)) {
                                getActionComplicationOnTap(ComplicationPosition.LEFT);
                            }
                            break;
                        }
                        case TapPosition.BOTTOM: {
                            Log.d(TAG, "onTapCommand: BOTTOM");
                            if (WatchOption.MENU.equals(ConfigData.get().viewOption)) {
                                getActionComplicationOnTap(ComplicationPosition.BOTTOM);
                            }
                            break;
                        }
                        case TapPosition.TOP_RIGHT: {
                            Log.d(TAG, "onTapCommand: TOP_RIGHT");
                            // In CLOCK these corner ids start or pause a stopwatch complication.
                            // TOP_LEFT and BOTTOM_LEFT start it; TOP_RIGHT and BOTTOM_RIGHT pause
                            // it, in the top or bottom slot respectively.
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                pauseStopwatch(ComplicationPosition.TOP);
                            }
                            break;
                        }
                        case TapPosition.TOP_LEFT: {
                            Log.d(TAG, "onTapCommand: TOP_LEFT");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                playStopwatch(ComplicationPosition.TOP);
                            }
                            break;
                        }
                        case TapPosition.BOTTOM_RIGHT: {
                            Log.d(TAG, "onTapCommand: BOTTOM_RIGHT");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                pauseStopwatch(ComplicationPosition.BOTTOM);
                            }
                            break;
                        }
                        case TapPosition.BOTTOM_LEFT: {
                            Log.d(TAG, "onTapCommand: BOTTOM_LEFT");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                playStopwatch(ComplicationPosition.BOTTOM);
                            }
                            break;
                        }
                        case TapPosition.LOCKER: {
                            Log.i(TAG, "onTapCommand: LOCKER");
                            // Toggles locked. Worked: locked false, tap gives true; from then on
                            // the filter above admits only LOCKER, so the next LOCKER tap gives
                            // false again. Because the toggle needs CLOCK, the face can only
                            // become locked from the CLOCK screen. invalidate makes the new state
                            // visible without waiting for the next scheduled frame.
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                ConfigData.get().locked = !ConfigData.get().locked;
                                invalidate();
                            }
                            break;
                        }
                        case TapPosition.BACK: {
                            Log.d(TAG, "onTapCommand: BACK");
                            // Back returns to CLOCK from any view but MENU. MENU is left by the
                            // centre tap (CENTER) instead.
                            if (!WatchOption.MENU.equals(ConfigData.get().viewOption)) {
                                setOptionView(WatchOption.CLOCK);
                            }
                            break;
                        }
                        case TapPosition.WEATHER: {
                            Log.i(TAG, "onTapCommand: WEATHER");
                            // The fitness update service is started before the screen switches to
                            // FORECAST, and showForecast then asks forecastComponent to reload its
                            // data.
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                GoogleFitUpdateService.startServiceFromWear();
                                showForecast();
                            }
                            break;
                        }
                        case TapPosition.ALARM: {
                            Log.d(TAG, "onTapCommand: ALARM");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                openAlarm();
                            }
                            break;
                        }
                        case TapPosition.MENU: {
                            Log.i(TAG, "onTapCommand: MENU");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                // Opens the MENU screen. From there the four slot areas act, and
                                // CENTER or a slot action leaves it again.
                                showMenuActivity();
                            }
                            break;
                        }
                        case TapPosition.STOPWATCH: {
                            Log.i(TAG, "onTapCommand: STOPWATCH");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                // Launches the system stopwatch app; any failure is swallowed
                                // inside openStopwatch.
                                openStopwatch();
                            }
                            break;
                        }
                        case TapPosition.STEPS: {
                            Log.i(TAG, "onTapCommand: STEPS");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                showFitSteps();
                            }
                            break;
                        }
                        case TapPosition.MUSIC: {
                            Log.i(TAG, "onTapCommand: MUSIC");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                showPlayer();
                            }
                            break;
                        }
                        case TapPosition.VOLUME_UP: {
                            Log.i(TAG, "onTapCommand: VOLUME_UP");
                            // The volume, play/pause, previous and next taps send a request to the
                            // phone through Sender, each with its own path string. Nothing changes
                            // on the watch itself.
                            if (WatchOption.PLAYER.equals(ConfigData.get().viewOption)) {
                                Sender.sendVolumeUpRequest(this, "/challenger_wearvolume_up");
                            }
                            break;
                        }
                        case TapPosition.VOLUME_DOWN: {
                            Log.i(TAG, "onTapCommand: VOLUME_DOWN");
                            if (WatchOption.PLAYER.equals(ConfigData.get().viewOption)) {
                                Sender.sendVolumeDownRequest(this, "/challenger_wearvolume_down");
                            }
                            break;
                        }
                        case TapPosition.COLOR_TAP_2: {
                            Log.d(TAG, "onTapCommand: COLOR_TAP_2");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                // Colour changes on tap only when colorOnTap is enabled. Areas
                                // COLOR_TAP_2 and COLOR_TAP_3 behave the same.
                                if(ConfigData.get().colorOnTap) setColorPallet();
                            }
                            break;
                        }
                        case TapPosition.COLOR_TAP_3: {
                            Log.d(TAG, "onTapCommand: COLOR_TAP_3");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                if(ConfigData.get().colorOnTap) setColorPallet();
                            }
                            break;
                        }
                        case TapPosition.PLAY_PAUSE: {
                            Log.i(TAG, "onTapCommand: PLAY_PAUSE");
                            // In PLAYER the overlapping CENTER area does nothing, because PLAYER
                            // is not among CENTER's screens. Only the play/pause request goes out,
                            // even though CENTER comes first in the table.
                            if (WatchOption.PLAYER.equals(ConfigData.get().viewOption)) {
                                Sender.sendPlayPauseRequest(this, "/challenger_wearplay_pause");
                            }
                            break;
                        }
                        case TapPosition.PLAYER_PREV: {
                            Log.i(TAG, "onTapCommand: PLAYER_PREV");
                            if (WatchOption.PLAYER.equals(ConfigData.get().viewOption)) {
                                Sender.sendPrevMusicRequest(this, "/challenger_wearprev_music");
                            }
                            break;
                        }
                        case TapPosition.PLAYER_FF: {
                            Log.i(TAG, "onTapCommand: PLAYER_FF");
                            if (WatchOption.PLAYER.equals(ConfigData.get().viewOption)) {
                                Sender.sendNextMusicRequest(this, "/challenger_wearnext_music");
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the stopwatch in the slot at the given position. It acts only when that slot exists,
     * its type name equals STOPWATCH, and it has a selected component. That component is then cast
     * to StopwatchComponent, so a STOPWATCH slot must hold one. invalidate redraws the running
     * stopwatch at once.
     */
    private void playStopwatch(ComplicationPosition position) {
        ComplicationComponent complicationComponent = findComponentByPosition(position);
        if (complicationComponent == null) {
            Log.d(TAG, "playStopwatch: no found stopwatch complication for " + position);
            return;
        }
        String enumName = complicationComponent.getComplicationTypeEnumName();
        if (ComplicationType.STOPWATCH.toString().equals(enumName)) {
            if (complicationComponent.getSelectedComponent() != null) {
                StopwatchComponent stopwatchComponent = (StopwatchComponent) complicationComponent.getSelectedComponent();
                stopwatchComponent.play();
                invalidate();
            }
        }
    }

    /**
     * Same lookup, type check and cast as playStopwatch, but calls stop on the stopwatch instead
     * of play, then redraws.
     */
    private void pauseStopwatch(ComplicationPosition position) {
        ComplicationComponent complicationComponent = findComponentByPosition(position);
        if (complicationComponent == null) {
            Log.d(TAG, "playStopwatch: no found stopwatch complication for " + position);
            return;
        }
        String enumName = complicationComponent.getComplicationTypeEnumName();
        if (ComplicationType.STOPWATCH.toString().equals(enumName)) {
            if (complicationComponent.getSelectedComponent() != null) {
                StopwatchComponent stopwatchComponent = (StopwatchComponent) complicationComponent.getSelectedComponent();
                stopwatchComponent.stop();
                invalidate();
            }
        }
    }

    /**
     * Same lookup, type check and cast as playStopwatch, but calls resetStopWatch, then redraws so
     * the cleared time shows straight away.
     */
    private void resetStopwatch(ComplicationPosition position) {
        ComplicationComponent complicationComponent = findComponentByPosition(position);
        if (complicationComponent == null) {
            Log.d(TAG, "playStopwatch: no found stopwatch complication for " + position);
            return;
        }
        String enumName = complicationComponent.getComplicationTypeEnumName();
        if (ComplicationType.STOPWATCH.toString().equals(enumName)) {
            if (complicationComponent.getSelectedComponent() != null) {
                StopwatchComponent stopwatchComponent = (StopwatchComponent) complicationComponent.getSelectedComponent();
                stopwatchComponent.resetStopWatch();
                invalidate();
            }
        }
    }

    /**
     * Dispatches a MENU slot tap on the slot's type name. The name is compared with each
     * ComplicationType's toString, and the first equal branch wins. A type with no branch does
     * nothing. A null slot only logs.
     */
    private void getActionComplicationOnTap(ComplicationPosition position) {
        Log.d(TAG, "getActionComplicationOnTap: " + position);
        ComplicationComponent complicationComponent = findComponentByPosition(position);
        if (complicationComponent == null) {
            Log.d(TAG, "getActionComplicationOnTap: no found external complication for " + position);
            return;
        }
        String enumName = complicationComponent.getComplicationTypeEnumName();
        if (ComplicationType.EXTERNAL.toString().equals(enumName)) {
            Log.d(TAG, "getActionComplicationOnTap: found external complication: " + complicationComponent.getComplicationTypeEnumName());
            // For an external complication the base class is given the position's ordinal as the
            // complication id, so the order of ComplicationPosition's constants fixes which id
            // each slot uses.
            onComplicationTap(complicationComponent.getComplicationPosition().ordinal());
        } else if (ComplicationType.FIT_STEPS.toString().equals(enumName)) {
            showFitSteps();
        } else if (ComplicationType.FIT_DISTANCE.toString().equals(enumName)) {
            showFitDistance();
        } else if (ComplicationType.FIT_CALORIES.toString().equals(enumName)) {
            showFitCalories();
        } else if (ComplicationType.FIT_WALKING.toString().equals(enumName)) {
            showFitWalking();
        } else if (ComplicationType.FIT_RUNNING.toString().equals(enumName)) {
            showFitRunning();
        } else if (ComplicationType.FIT_BIKING.toString().equals(enumName)) {
            showFitBiking();
        } else if (ComplicationType.FIT_STATS.toString().equals(enumName)) {
            showTodayActivity();
        } else if (ComplicationType.COFFEE_COUNTER.toString().equals(enumName)) {
            // The counter types only add one to the stored count. Nothing here redraws, so the new
            // value shows on the next frame.
            increaseCoffeeCounter();
        } else if (ComplicationType.WATER_COUNTER.toString().equals(enumName)) {
            increaseWaterCounter();
        } else if (ComplicationType.HEART_RATE.toString().equals(enumName)) {
            checkHeartRate();
        } else if (ComplicationType.TIMER.toString().equals(enumName)) {
            openTimer();
        } else if (ComplicationType.ALARM.toString().equals(enumName)) {
            openAlarm();
        } else if (ComplicationType.FLASHLIGHT.toString().equals(enumName)) {
            openFlashlight();
        } else if (ComplicationType.STOPWATCH_2.toString().equals(enumName)) {
            openStopwatch();
        } else if (ComplicationType.MAP.toString().equals(enumName)) {
            openMaps();
        } else if (ComplicationType.FIND_PHONE.toString().equals(enumName)) {
            openFindPhone();
        } else if (ComplicationType.KEEP.toString().equals(enumName)) {
            openKeep();
        } else if (ComplicationType.TRANSLATE.toString().equals(enumName)) {
            openTranslate();
        } else if (ComplicationType.STOPWATCH.toString().equals(enumName)) {
            // Tapping a STOPWATCH slot in MENU resets it. Starting and pausing happen from CLOCK
            // through the corner areas instead.
            StopwatchComponent stopwatchComponent = (StopwatchComponent) complicationComponent.getSelectedComponent();
            stopwatchComponent.resetStopWatch();
        } else if (ComplicationType.BUILT_IN_STEPS.toString().equals(enumName) &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            // BUILT_IN_STEPS acts only while ACTIVITY_RECOGNITION is not granted, and then opens
            // the permission screen. Once the permission is granted, a tap on this slot does
            // nothing. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
            // service, not from an activity.
            Intent permissionIntent = new Intent(this, StepsPermissionActivity.class);
            permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(permissionIntent);
        }
    }


    private void openStopwatch() {
        // The stopwatch is requested by action string, so any installed app that handles that
        // action may open. If none does, the exception is printed and the tap has no effect.
        try {
            Intent intent = new Intent("com.google.android.wearable.action.STOPWATCH");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openTimer() {
        // Three targets are tried in turn: two activity names in the deskclock package and one in
        // the Samsung timer package. When a package is absent, getLaunchIntentForPackage returns
        // null, setClassName throws, and the empty catch moves on to the next attempt.
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.deskclock");
            intent.setClassName("com.google.android.deskclock", "com.google.android.deskclock.SetTimerActivity");
            startActivity(intent);
        } catch (Exception e) {

        }
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.deskclock");
            intent.setClassName("com.google.android.deskclock", "com.google.android.wearable.deskclock.timer.SetTimerActivity");
            startActivity(intent);
        } catch (Exception e) {

        }
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.samsung.android.watch.timer");
            intent.setClassName("com.samsung.android.watch.timer", "com.samsung.android.watch.timer.activity.TimerHomeActivity");
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Three attempts: the platform flashlight package (once it opens, the rest are skipped), the
     * vendor package's launch intent, then its activity named explicitly. Only a failure of the last
     * shows a toast.
     */
    private void openFlashlight() {
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.clockwork.flashlight");
            startActivity(intent);
            // The debug line is written only when debug logging is enabled for TAG, which saves
            // building the message otherwise.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open flashlight");
            }
            return;
        } catch (Exception e) {

        }

        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.samsung.android.watch.flashlight");
            startActivity(intent);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open flashlight");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error on opening samsung flashlight: ", e);
        }

        try {
            // Targets the activity by explicit ComponentName instead of a launch intent. It needs
            // FLAG_ACTIVITY_NEW_TASK because it is started from the face's service context.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.samsung.android.watch.flashlight", "com.samsung.android.watch.flashlight.FlashLightActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open flashlight");
            }
        } catch (Exception e) {
            Toast.makeText(this, "Can not open Samsung flashlight.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Error on opening samsung flashlight: ", e);
        }
    }

    private void openTranslate() {
        // Opens the translate app's launch activity. Any exception, including one caused by the
        // app not being installed, ends in a short toast asking the user to install it.
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.apps.translate");
            startActivity(intent);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception e) {
            Toast.makeText(this, "Cannot open the app. Please, install it.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openMaps() {
        try {
            // Maps is opened by explicit component, as a launcher-style MAIN intent. NEW_TASK is
            // required from a service, and RESET_TASK_IF_NEEDED brings an existing Maps task to
            // its launch state. A failure is only printed.
            ComponentName cn = new ComponentName("com.google.android.apps.maps", "com.google.android.apps.gmmwearable.MainActivity");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setComponent(cn);
            startActivity(intent);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFindPhone() {
        // Two attempts run in turn: an activity inside the Google Play services package, then the
        // Samsung find-my-phone launch intent. Both catches are empty, so a device with neither
        // app gives no feedback.
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.gms");
            intent.setClassName("com.google.android.gms", "com.google.android.gms.mdm.RingMyPhoneActivity");
            startActivity(intent);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception e) {
        }
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.samsung.android.watch.findmyphone");
            startActivity(intent);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception e) {
        }
    }


    private void openKeep() {
        // Opens the Keep launch activity. Any exception shows a toast asking the user to install
        // the app.
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.keep");
            startActivity(intent);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Keep activity");
            }
        } catch (Exception e) {
            Toast.makeText(this, "Cannot open it. Please, install it.", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkHeartRate() {
        // The BODY_SENSORS permission is checked only when WearDeviceUtil reports Wear 2. Worked:
        // on Wear 2 without the permission, the permission screen opens; on Wear 2 with it, or on
        // any other device, startHeartRate runs directly.
        if (WearDeviceUtil.isWear2() &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS) != PackageManager.PERMISSION_GRANTED) {
            Intent permissionIntent = new Intent(this, BodySensorPermissionActivity.class);
            permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(permissionIntent);
        } else {
            startHeartRate();
        }
    }

    /**
     * Linear scan of components that returns the first complication slot whose position equals the
     * argument. It returns null when none matches, which is always the case after onDestroy has
     * emptied the list. Every caller checks for that null.
     */
    private ComplicationComponent findComponentByPosition(ComplicationPosition position) {
        for (Component component : components) {
            if (component instanceof ComplicationComponent) {
                ComplicationComponent complicationComponent = (ComplicationComponent) component;
                if (complicationComponent.getComplicationPosition().equals(position)) {
                    return complicationComponent;
                }
            }
        }
        return null;
    }

    private void increaseCoffeeCounter() {
        // Adds one to the stored count with no upper limit; a plain int increment wraps to a
        // negative value past Integer.MAX_VALUE.
        ConfigData.get().currentCoffee = ConfigData.get().currentCoffee + 1;
    }

    private void increaseWaterCounter() {
        ConfigData.get().currentWater = ConfigData.get().currentWater + 1;
    }


    /**
     * Each fitness screen is switched to first, and activityViewComponent is then asked to reload,
     * so the same component serves walking, running, biking, steps, calories and distance.
     */
    private void showFitBiking() {
        setOptionView(WatchOption.ACTIVITY_BIKING);
        activityViewComponent.reloadData();
    }

    private void showFitRunning() {
        setOptionView(WatchOption.ACTIVITY_RUNNING);
        activityViewComponent.reloadData();
    }

    private void showFitWalking() {
        setOptionView(WatchOption.ACTIVITY_WALKING);
        activityViewComponent.reloadData();
    }

    private void showFitCalories() {
        setOptionView(WatchOption.CALORIES);
        activityViewComponent.reloadData();
    }

    private void showFitDistance() {
        setOptionView(WatchOption.DISTANCE);
        activityViewComponent.reloadData();
    }

    private void showFitSteps() {
        setOptionView(WatchOption.STEPS);
        activityViewComponent.reloadData();
    }

    /**
     * The player, summary and menu screens only change viewOption; no component is asked to
     * reload.
     */
    private void showPlayer() {
        setOptionView(WatchOption.PLAYER);
    }

    private void showMonthActivity() {
        setOptionView(WatchOption.MONTH_VIEW);
    }

    private void showWeekActivity() {
        setOptionView(WatchOption.WEEK_VIEW);
    }

    private void showTodayActivity() {
        setOptionView(WatchOption.TODAY_VIEW);
    }

    private void showMenuActivity() {
        setOptionView(WatchOption.MENU);
    }

    /**
     * Switches to FORECAST and then has forecastComponent reload its data. The WEATHER tap also
     * starts the fitness update service before calling this.
     */
    private void showForecast() {
        setOptionView(WatchOption.FORECAST);
        forecastComponent.reloadData();
    }

    private void setColorPallet() {
        // The DataMap is filled only after ColorPalletUtil has run, so the phone receives whatever
        // backgroundColor, textColor and presetColor hold at that point. The three keys are the
        // names the phone side reads these values under.
        ColorPalletUtil.setColorPallet(this);
        DataMap configToPhone = new DataMap();
        configToPhone.putInt("BG_INTERACTIVE_COLOR", ConfigData.get().backgroundColor);
        configToPhone.putInt("TEXT_INTERACTIVE_COLOR", ConfigData.get().textColor);
        configToPhone.putInt("BG_PRESET_INTERACTIVE_COLOR", ConfigData.get().presetColor);
        Sender.sendDataMap(this, configToPhone);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first. Emptying the list then means findComponentByPosition
        // returns null from here on, and clearing the fields drops the face's references to those
        // components.
        super.onDestroy();
        getComponents().clear();
        backComponent = null;
        lockerComponent = null;
        backgroundComponent = null;
        forecastComponent = null;
        activityViewComponent = null;
        totalViewComponent = null;
        dateComponent = null;
    }

    @Override
    protected List<Component> getComponents() {
        return components;
    }

}
