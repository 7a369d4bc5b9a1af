/*
 * Shows each place as the default one-line ArrayAdapter row text; a tap on a row turns that place
 * into the custom weather city on the watch.
 */
package com.ixmelia.raldafen.challenger.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixmelia.raldafen.shared.location.PlaceResult;
import com.ixmelia.raldafen.shared.settings.enums.WeatherLocation;
import com.ixmelia.raldafen.shared.util.Sender;
import com.ixmelia.raldafen.shared.weather.service.UpdateWeatherService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The places found by a city search. Picking one stores it as the weather city (a CUSTOM
 * location), sends it to the watch, fetches its weather, posts OnLocationSelected and closes the
 * dialog.
 */
public class CityAdapter extends ArrayAdapter<PlaceResult> {
    private final MaterialDialog dialog;

    public CityAdapter(Context context, MaterialDialog dialog, ArrayList<PlaceResult> places) {
        super(context, android.R.layout.simple_list_item_1, places);
        this.dialog = dialog;
    }

    /**
     * Replaces rather than appends: clearing first keeps the results of an older search from
     * lingering under the new ones.
     */
    public void setPlaceList(List<PlaceResult> places) {
        clear();
        addAll(places);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        PlaceResult place = getItem(position);
        // Set again on every getView call, so a recycled row gets the listener for the place now
        // at its position.
        row.setOnClickListener(v -> {
            // The city name and the CUSTOM mode are sent before the weather update starts and
            // before the dialog closes.
            Sender.sendData(getContext(), "SELECTED_CITY", place.name);
            Sender.sendData(getContext(), "WEATHER_LOCATION", WeatherLocation.CUSTOM.toString());
            UpdateWeatherService.startOneTime(true);
            EventBus.getDefault().post(new OnLocationSelected());
            dialog.dismiss();
        });
        return row;
    }
}
