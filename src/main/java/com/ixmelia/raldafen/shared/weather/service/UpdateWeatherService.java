package com.ixmelia.raldafen.shared.weather.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.google.gson.Gson;
import com.ixmelia.raldafen.shared.event.OnWeatherChangeEvent;
import com.ixmelia.raldafen.shared.http.RetrofitHttpUtil;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConstantsDataUtil;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.ixmelia.raldafen.shared.settings.constants.WeatherConstants;
import com.ixmelia.raldafen.shared.settings.enums.WeatherLocation;
import com.ixmelia.raldafen.shared.util.Sender;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the current weather of the chosen city (or of the phone's location) from the app's
 * server with the chosen provider, stores the time of the update, sends the weather to the watch
 * on WEATHER_DATA_PATH and posts OnWeatherChangeEvent. The next update follows after the chosen
 * update interval, while the app runs. The phone app gives its context when it starts.
 */
public class UpdateWeatherService {
    public static final String KEY_LAST_WEATHER_UPDATE_TIME = "LAST_WEATHER_UPDATE_TIME";
    private static final String TAG = "UpdateWeatherService";

    private static Context phoneContext;
    private static Handler handler;
    private static final Runnable NEXT_UPDATE = () -> startOneTime(true);

    public interface OnWeatherFetched {
        void onWeatherFetched(CurrentWeatherData weather);
    }

    public static void setPhoneContext(Context context) {
        phoneContext = context.getApplicationContext();
    }

    /**
     * Without force, nothing is fetched while the last update is younger than the chosen update
     * interval; the next update is then due when the interval ends.
     */
    public static void startOneTime(boolean force) {
        final Context context = phoneContext;
        if (context == null) {
            return;
        }
        long last = PreferencesUtil.getPrefs(context, KEY_LAST_WEATHER_UPDATE_TIME, -1L);
        long interval = WeatherConstants.getInstance().getUpdateTime(context).getTime() * 1000L;
        long age = System.currentTimeMillis() - last;
        if (!force && last > -1L && age < interval) {
            scheduleNext(interval - age);
            return;
        }
        scheduleNext(interval);
        fetch(context, weather -> {
            PreferencesUtil.savePrefs(context, KEY_LAST_WEATHER_UPDATE_TIME, weather.time);
            DataMap dataMap = new DataMap();
            dataMap.putString(ConstantsDataUtil.KEY_WEATHER_DATA, new Gson().toJson(weather));
            Sender.sendDataMap(context, CommonConstants.WEATHER_DATA_PATH, dataMap);
            EventBus.getDefault().post(new OnWeatherChangeEvent());
        });
    }

    /**
     * Fetches the current weather for the phone's weather settings: the chosen city, or the
     * phone's last known location when the location is automatic (without one nothing is
     * fetched). The answer gets the chosen unit and the time; the callback runs on the main thread
     * for a successful answer only.
     */
    public static void fetch(final Context context, final OnWeatherFetched callback) {
        final WeatherConstants constants = WeatherConstants.getInstance();
        String city = null;
        Location location = null;
        if (WeatherLocation.CUSTOM.equals(WeatherConstants.getLocationType(context))) {
            city = PreferencesUtil.getPrefs(context, "SELECTED_CITY", (String) null);
        } else {
            location = lastKnownLocation(context);
            if (location == null) {
                Log.w(TAG, "No location known for the automatic weather");
                return;
            }
        }
        RetrofitHttpUtil.getService().getCurrentWeather(city, location != null ? location.getLatitude() : null,
                location != null ? location.getLongitude() : null, constants.getProvider(context).name())
                .enqueue(new Callback<CurrentWeatherData>() {
                    @Override
                    public void onResponse(Call<CurrentWeatherData> call, Response<CurrentWeatherData> response) {
                        CurrentWeatherData weather = response.body();
                        if (!response.isSuccessful() || weather == null) {
                            Log.w(TAG, "No weather: " + response.code());
                            return;
                        }
                        weather.unit = constants.getUnit(context).name();
                        weather.time = System.currentTimeMillis();
                        callback.onWeatherFetched(weather);
                    }

                    @Override
                    public void onFailure(Call<CurrentWeatherData> call, Throwable t) {
                        Log.w(TAG, "Weather not fetched", t);
                    }
                });
    }

    private static Location lastKnownLocation(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private static void scheduleNext(long delayMillis) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(NEXT_UPDATE);
        handler.postDelayed(NEXT_UPDATE, delayMillis);
    }
}
