/*
 * Converts Celsius readings into a rounded display temperature, and moves the single
 * current-weather record between the preferences store, Gson JSON text and CurrentWeatherData
 * objects. Both readers of the store and the one writer use the same KEY_WEATHER_DATA key, so
 * whatever storeCurrentWeatherData last put is what the getters load.
 */
package com.raldafen.watch.common.weather.service.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;
import com.raldafen.watch.common.weather.service.model.WeatherUnitType;
import com.raldafen.watch.lib.common.ComplexPreferences;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static com.raldafen.watch.lib.common.Constants.KEY_WEATHER_DATA;

public class WeatherUtil {

    private static final String TAG = "WeatherUtil";

    /**
     * Treats temp as Celsius, and the unit must equal the CELSIUS or FAHRENHEIT code, which picks
     * either temp itself or 32 + temp × 1.8. HALF_UP rounding to zero decimals then turns 21.5 °C
     * in Fahrenheit into 70.7 and so 71, and -2.5 °C in Celsius into -3.
     */
    public static int getRoundTemp(String unit, double temp) {

        BigDecimal bd = null;

        if(WeatherUnitType.CELSIUS.getCode().equals(unit))
            bd = new BigDecimal(temp);
        if(WeatherUnitType.FAHRENHEIT.getCode().equals(unit))
            bd = new BigDecimal(32 + temp * 1.8);

        return bd.setScale(0, RoundingMode.HALF_UP).intValue();
    }

    public static CurrentWeatherData getCurrentWeatherData(Context mContext) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(mContext);
        CurrentWeatherData resultObject = complexPreferences.getObject(KEY_WEATHER_DATA, CurrentWeatherData.class);
        Log.d(TAG,"Get current weather data: " + resultObject);
        return resultObject;
    }

    public static String getCurrentWeatherDataAsJson(Context mContext) {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(mContext);
        CurrentWeatherData resultObject = complexPreferences.getObject(KEY_WEATHER_DATA, CurrentWeatherData.class);
        // An empty string, not null, is returned when no object is read back from the store.
        String currentWeatherDataJson = "";
        if(resultObject != null) {
            Gson gson = new Gson();
            currentWeatherDataJson = gson.toJson(resultObject);
            Log.d(TAG,"Get current weather data as json : " + currentWeatherDataJson);
        }
        return currentWeatherDataJson;
    }

    public static String getConvertedCurrentWeatherDataAsJson(Context mContext, CurrentWeatherData resultObject) {
        Gson gson = new Gson();
        String currentWeatherDataJson = gson.toJson(resultObject);
        Log.d(TAG,"Get current weather data as json : " + currentWeatherDataJson);
        return currentWeatherDataJson;
    }

    /**
     * Reverses getConvertedCurrentWeatherDataAsJson. Gson throws JsonSyntaxException when the text
     * is not valid JSON.
     */
    public static CurrentWeatherData convertJsonToCurrentWeatherData(Context mContext, String resultObjectJson) {
        Gson gson = new Gson();
        CurrentWeatherData currentWeatherData = gson.fromJson(resultObjectJson, CurrentWeatherData.class);
        Log.d(TAG,"Get current weather data from json : " + resultObjectJson);
        return currentWeatherData;
    }

    public static void storeCurrentWeatherData(Context mContext, CurrentWeatherData currentWeatherData) {
        ComplexPreferences pref = ComplexPreferences.getComplexPreferences(mContext);
        Log.d(TAG,"Storing weather data: " + currentWeatherData);
        // Commits right after the put, under the same key that getCurrentWeatherData and
        // getCurrentWeatherDataAsJson read.
        pref.putObject(KEY_WEATHER_DATA, currentWeatherData);
        pref.commit();
    }
}
