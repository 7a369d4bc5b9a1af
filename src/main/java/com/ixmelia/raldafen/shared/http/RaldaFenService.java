package com.ixmelia.raldafen.shared.http;

import com.ixmelia.raldafen.shared.json.Watch;
import com.ixmelia.raldafen.shared.location.PlacesResult;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The calls of the app's server.
 */
public interface RaldaFenService {

    @GET("watchfaces")
    Call<List<Watch>> getWatchfaces();

    @GET("places")
    Call<PlacesResult> findPlaces(@Query("query") String query);

    /**
     * The current weather of the city, or with no city of the place nearest to lat/lon, from the
     * provider (a WeatherProviders name). Temperatures are in degrees Celsius.
     */
    @GET("weather")
    Call<CurrentWeatherData> getCurrentWeather(@Query("city") String city, @Query("lat") Double lat, @Query("lon") Double lon,
                                               @Query("provider") String provider);
}
