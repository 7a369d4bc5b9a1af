package com.ixmelia.raldafen.shared.weather.service;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.ixmelia.raldafen.shared.event.OnWeatherChangeEvent;
import com.ixmelia.raldafen.shared.http.RetrofitHttpUtil;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConstantsDataUtil;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.ixmelia.raldafen.shared.settings.constants.WeatherConstants;
import com.ixmelia.raldafen.shared.settings.enums.WeatherLocation;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the current weather of the chosen city (or of the automatic location) from the app's
 * server, stores the time of the update, sends the weather to the watch on WEATHER_DATA_PATH and
 * posts OnWeatherChangeEvent. The phone app gives its context when it starts.
 */
public class UpdateWeatherService {
    public static final String KEY_LAST_WEATHER_UPDATE_TIME = "LAST_WEATHER_UPDATE_TIME";

    private static Context phoneContext;

    public static void setPhoneContext(Context context) {
        phoneContext = context.getApplicationContext();
    }

    /**
     * Without force, nothing is fetched while the last update is younger than the chosen update
     * interval.
     */
    public static void startOneTime(boolean force) {
        final Context context = phoneContext;
        if (context == null) {
            return;
        }
        long last = PreferencesUtil.getPrefs(context, KEY_LAST_WEATHER_UPDATE_TIME, -1L);
        long interval = WeatherConstants.getInstance().getUpdateTime(context).getTime() * 1000L;
        if (!force && last > -1L && System.currentTimeMillis() - last < interval) {
            return;
        }
        String city = WeatherLocation.CUSTOM.equals(WeatherConstants.getLocationType(context))
                ? PreferencesUtil.getPrefs(context, "SELECTED_CITY", (String) null) : null;
        RetrofitHttpUtil.getService().getCurrentWeather(city).enqueue(new Callback<CurrentWeatherData>() {
            @Override
            public void onResponse(Call<CurrentWeatherData> call, Response<CurrentWeatherData> response) {
                CurrentWeatherData weather = response.body();
                if (!response.isSuccessful() || weather == null) {
                    return;
                }
                weather.unit = WeatherConstants.getInstance().getUnit(context).name();
                weather.time = System.currentTimeMillis();
                PreferencesUtil.savePrefs(context, KEY_LAST_WEATHER_UPDATE_TIME, weather.time);
                DataMap dataMap = new DataMap();
                dataMap.putString(ConstantsDataUtil.KEY_WEATHER_DATA, new Gson().toJson(weather));
                Wearable.getNodeClient(context).getConnectedNodes().addOnSuccessListener(nodes -> {
                    for (Node node : nodes) {
                        Wearable.getMessageClient(context).sendMessage(node.getId(), CommonConstants.WEATHER_DATA_PATH, dataMap.toByteArray());
                    }
                });
                EventBus.getDefault().post(new OnWeatherChangeEvent());
            }

            @Override
            public void onFailure(Call<CurrentWeatherData> call, Throwable t) {
            }
        });
    }
}
