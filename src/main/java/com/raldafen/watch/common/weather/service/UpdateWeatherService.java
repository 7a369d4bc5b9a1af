/*
 * Runs as an Android started service on the phone. Creating it connects a Wearable
 * GoogleApiClient, and each start command asks the shared UpdateWeatherService to fetch the
 * current weather. On a successful answer the weather is stored, converted to JSON and sent to
 * every connected node on the config path. Destroying the service disconnects the client.
 */
package com.raldafen.watch.common.weather.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.raldafen.watch.common.manager.DataManager;
import com.raldafen.watch.common.weather.service.util.WeatherUtil;
import com.raldafen.watch.lib.common.Constants;

/**
 * The phone's weather service for the older face, running while the face does: each start fetches
 * the current weather for the phone's weather settings, stores it with WeatherUtil and sends it to
 * the face in its config.
 */
public class UpdateWeatherService extends Service {

    private GoogleApiClient client;

    public static void startWeatherDataService(Context context) {
        context.startService(new Intent(context, UpdateWeatherService.class));
    }

    public static void stopWeatherService(Context context) {
        context.stopService(new Intent(context, UpdateWeatherService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Connecting starts here, before any start command, so the client can be ready when a
        // later fetch callback sends through it.
        client = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        client.connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.ixmelia.raldafen.shared.weather.service.UpdateWeatherService.fetch(this, weather -> {
            WeatherUtil.storeCurrentWeatherData(this, weather);
            DataMap config = new DataMap();
            config.putString(Constants.KEY_WEATHER_DATA, WeatherUtil.getConvertedCurrentWeatherDataAsJson(this, weather));
            DataManager.getInstance().sendMessageDataMap(client, null, config, Constants.PATH_CONFIG_DATA);
        });
        // Not sticky: if the system kills the service, it is not restarted until
        // startWeatherDataService is called again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        client.disconnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
