package com.ixmelia.raldafen.challenger.common.service;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.ixmelia.raldafen.challenger.common.manager.DigitalWatchFaceUtil;
import com.raldafen.watch.common.manager.DataManager;
import com.raldafen.watch.lib.common.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * The face's link to the phone. Started with a boolean extra, it sends the matching message to the
 * phone: a KEY_* extra goes out on its PATH_*, a path extra on that path. Config the phone sends
 * as a message is written into the config data item, which the face listens to.
 */
public class ConfigDataListenerService extends WearableListenerService {

    private static final String TAG = "ConfigDataListenerSvc";

    private static final Map<String, String> PATHS_BY_KEY = new HashMap<>();

    static {
        PATHS_BY_KEY.put(Constants.KEY_START_WATCH_FACE, Constants.PATH_START_WATCH_FACE);
        PATHS_BY_KEY.put(Constants.KEY_STOP_WATCH_FACE, Constants.PATH_STOP_WATCH_FACE);
        PATHS_BY_KEY.put(Constants.KEY_START_STOP_PLAYER, Constants.PATH_COMMAND_PLAYER_START_STOP);
        PATHS_BY_KEY.put(Constants.KEY_REWIND_PLAYER, Constants.PATH_COMMAND_PLAYER_REWIND);
        PATHS_BY_KEY.put(Constants.KEY_FF_PLAYER, Constants.PATH_COMMAND_PLAYER_FF);
    }

    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onCreate() {
        super.onCreate();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();
        // Calls made before the connection completes are queued by the client.
        mGoogleApiClient.connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                String path = key.startsWith(Constants.SLASH) ? key : PATHS_BY_KEY.get(key);
                if (path != null && intent.getBooleanExtra(key, false)) {
                    sendToPhone(path);
                }
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        if (Constants.PATH_CONFIG_DATA.equals(messageEvent.getPath())) {
            DataMap config = DataMap.fromByteArray(messageEvent.getData());
            Log.d(TAG, "Config from phone: " + config);
            DigitalWatchFaceUtil.overwriteKeysInConfigDataMap(mGoogleApiClient, config, Constants.PATH_CONFIG_DATA);
        }
    }

    @Override
    public void onDestroy() {
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    private void sendToPhone(String path) {
        Log.d(TAG, "Send to phone: " + path);
        DataManager.getInstance().sendMessageDataMap(mGoogleApiClient, null, new DataMap(), path);
    }
}
