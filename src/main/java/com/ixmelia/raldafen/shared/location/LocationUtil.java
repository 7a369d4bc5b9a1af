/*
 * Sends a place-name search to the app's server through the shared Retrofit service and hands the
 * outcome to the caller's callback. Errors and empty bodies become an empty place list, and the
 * callback runs on the main thread because the shared service posts its answers there.
 */
package com.ixmelia.raldafen.shared.location;

import com.ixmelia.raldafen.shared.http.RetrofitHttpUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finds places by name on the app's server.
 */
public class LocationUtil {

    public interface OnPlacesFound {
        void onPlacesFound(PlacesResult result);
    }

    /**
     * The callback always gets a result; a failed search gives no places.
     */
    public static void findLocationsAutocomplete(String query, OnPlacesFound callback) {
        RetrofitHttpUtil.getService().findPlaces(query).enqueue(new Callback<PlacesResult>() {
            @Override
            public void onResponse(Call<PlacesResult> call, Response<PlacesResult> response) {
                // A non-2xx status and a missing body both map to the empty result, so callers
                // never need a null check on the result or its list.
                callback.onPlacesFound(response.isSuccessful() && response.body() != null ? response.body() : empty());
            }

            @Override
            public void onFailure(Call<PlacesResult> call, Throwable t) {
                // Network errors and conversion errors alike end here and look to the caller the
                // same as a search with no matches.
                callback.onPlacesFound(empty());
            }
        });
    }

    /**
     * Builds a fresh object on each call, with results set to an empty list rather than left null.
     */
    private static PlacesResult empty() {
        PlacesResult result = new PlacesResult();
        result.results = new ArrayList<>();
        return result;
    }
}
