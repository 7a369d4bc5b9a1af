/*
 * Receives data from the paired device over the Wear data layer and routes it into shared settings
 * storage. Messages are dispatched by path. Settings messages replace constant values. Weather and
 * fitness messages store their payload and stamp the update time through JobTrigger. Messages on
 * any other path go to the base class. Changed data items on the settings path are written to
 * preferences instead, and the connection callbacks only log before deferring to the base class.
 */
package com.ixmelia.raldafen.challenger.service;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.ixmelia.raldafen.shared.settings.ConstantsDataUtil;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.ixmelia.raldafen.shared.util.JobTrigger;

import java.util.List;

/**
 * Listener for Wear connection events.
 */
public class WearConnectionService extends WearableListenerService {

    private static final String TAG = "WearConnectionService";

    /**
     * The connection and capability callbacks only log the event and call the base class; they
     * change no state here.
     */
    @Override
    public void onPeerConnected(Node peer) {
        super.onPeerConnected(peer);
        Log.d(TAG, "onPeerConnected() called with: node = [" + peer + "]");

    }

    @Override
    public void onConnectedNodes(List<Node> connectedNodes) {
        super.onConnectedNodes(connectedNodes);
        Log.d(TAG, "onConnectedNodes() called with: list = [" + connectedNodes + "]");
    }

    @Override
    public void onPeerDisconnected(Node peer) {
        super.onPeerDisconnected(peer);
        Log.d(TAG, "onPeerDisconnected() called with: node = [" + peer + "]");
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        super.onCapabilityChanged(capabilityInfo);
        Log.d(TAG, "onCapabilityChanged() called with: capabilityInfo = [" + capabilityInfo + "]");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        String path = messageEvent.getPath();
        Log.d(TAG, "Message received on path " + path);

        // Each known path carries a DataMap serialized as bytes, so the payload is rebuilt with
        // DataMap.fromByteArray before it is stored.
        switch (path) {
            case CommonConstants.SETTINGS_DATA_PATH: {
                DataMap data = DataMap.fromByteArray(messageEvent.getData());

                ConstantsDataUtil.setConstantsValueFromDataMap(this, data);
                break;
            }

            case CommonConstants.WEATHER_DATA_PATH: {
                DataMap data = DataMap.fromByteArray(messageEvent.getData());
                ConstantsDataUtil.setWeatherData(data);
                // The update time is stamped only after the weather data has been stored.
                JobTrigger.get().setLastWeatherUpdateTimeNow();
                break;
            }
            case CommonConstants.GOOGLE_FIT_DATA_PATH: {
                DataMap data = DataMap.fromByteArray(messageEvent.getData());
                ConstantsDataUtil.setFitData(data);

                JobTrigger.get().setLastGoogleFitUpdateTimeNow();
                break;
            }
            default: {
                // Paths that match no case are handed to the base implementation.
                super.onMessageReceived(messageEvent);
            }
        }
    }


    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        try {
            for (DataEvent event : dataEvents) {
                // Events of any type other than TYPE_CHANGED are skipped, since only changed items
                // carry data to save.
                if (event.getType() != DataEvent.TYPE_CHANGED) {
                    continue;
                }
                DataItem item = event.getDataItem();

                Log.d(TAG, "onDataChanged: path: " + item.getUri().getPath());
                // Only the settings path is handled; changed items on other paths are logged and
                // otherwise ignored.
                if (CommonConstants.SETTINGS_DATA_PATH.equals(item.getUri().getPath())) {
                    Log.d(TAG, "path: " + item.getUri().getPath());
                    DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();
                    ConstantsDataUtil.saveAllDataToPreference(this, dataMap);
                    // The guard keeps the whole map from being turned into a string unless debug
                    // logging is enabled for this tag.
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, "Settings data update:" + dataMap);
                    }

                }
            }
        } finally {
            // The buffer must be closed once iteration ends; finally closes it even when saving an
            // item throws.
            dataEvents.close();
        }
    }
}
