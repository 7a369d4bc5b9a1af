package com.ixmelia.raldafen.challenger.common.manager;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

/**
 * Reads and writes this node's config data item on the Wearable data layer.
 */
public class DigitalWatchFaceUtil {

    /**
     * Receives the config read by fetchConfigDataMap.
     */
    public interface FetchConfigDataMapCallback {
        void onConfigDataMapFetched(DataMap config);
    }

    private DigitalWatchFaceUtil() {
    }

    /**
     * Reads the data item this node owns at the path; an empty map when there is none yet.
     */
    public static void fetchConfigDataMap(final GoogleApiClient client, final FetchConfigDataMapCallback callback, final String path) {
        Wearable.NodeApi.getLocalNode(client).setResultCallback(localNodeResult -> {
            Uri uri = new Uri.Builder().scheme("wear").authority(localNodeResult.getNode().getId()).path(path).build();
            Wearable.DataApi.getDataItem(client, uri).setResultCallback(dataItemResult -> {
                DataItem item = dataItemResult.getDataItem();
                callback.onConfigDataMapFetched(item == null ? new DataMap() : DataMapItem.fromDataItem(item).getDataMap());
            });
        });
    }

    /**
     * Puts the given keys into the stored config, keeping its other keys.
     */
    public static void overwriteKeysInConfigDataMap(final GoogleApiClient client, final DataMap configKeysToOverwrite, final String path) {
        fetchConfigDataMap(client, currentConfig -> {
            DataMap overwrittenConfig = new DataMap();
            overwrittenConfig.putAll(currentConfig);
            overwrittenConfig.putAll(configKeysToOverwrite);
            putConfigDataItem(client, overwrittenConfig, path);
        }, path);
    }

    public static void putConfigDataItem(GoogleApiClient client, DataMap newConfig, String path) {
        PutDataMapRequest putDataMapRequest = PutDataMapRequest.create(path);
        putDataMapRequest.getDataMap().putAll(newConfig);
        Wearable.DataApi.putDataItem(client, putDataMapRequest.asPutDataRequest());
    }
}
