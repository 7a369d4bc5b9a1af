package com.ixmelia.raldafen.shared.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.wearable.intent.RemoteIntent;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;

/**
 * Sends settings and requests to the connected device over the Wearable data layer as messages.
 * A setting sent with sendData is also stored here, so both devices hold the same value.
 */
public class Sender {
    private static final String TAG = "Sender";

    /**
     * Sends the map on the settings path; the receiver stores every key of it.
     */
    public static void sendDataMap(Context context, DataMap dataMap) {
        sendDataMap(context, CommonConstants.SETTINGS_DATA_PATH, dataMap);
    }

    /**
     * Sends the map on the given path, such as the weather or fit data path.
     */
    public static void sendDataMap(Context context, String path, DataMap dataMap) {
        sendMessage(context, path, dataMap.toByteArray());
    }

    public static void sendData(Context context, String key, int value) {
        PreferencesUtil.savePrefs(context, key, value);
        DataMap dataMap = new DataMap();
        dataMap.putInt(key, value);
        sendDataMap(context, dataMap);
    }

    public static void sendData(Context context, String key, boolean value) {
        PreferencesUtil.savePrefs(context, key, value);
        DataMap dataMap = new DataMap();
        dataMap.putBoolean(key, value);
        sendDataMap(context, dataMap);
    }

    public static void sendData(Context context, String key, String value) {
        PreferencesUtil.savePrefs(context, key, value);
        DataMap dataMap = new DataMap();
        dataMap.putString(key, value);
        sendDataMap(context, dataMap);
    }

    /**
     * Opens this app's Play Store page on every connected node, so the watch app can be installed
     * from the phone.
     */
    public static void sendRequestToOpenWearStore(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse("market://details?id=" + context.getPackageName()));
        Wearable.getNodeClient(context).getConnectedNodes().addOnSuccessListener(nodes -> {
            for (Node node : nodes) {
                RemoteIntent.startRemoteActivity(context, intent, null, node.getId());
            }
        });
    }

    public static void sendVolumeUpRequest(Context context, String path) {
        sendRequest(context, path);
    }

    public static void sendVolumeDownRequest(Context context, String path) {
        sendRequest(context, path);
    }

    public static void sendPlayPauseRequest(Context context, String path) {
        sendRequest(context, path);
    }

    public static void sendPrevMusicRequest(Context context, String path) {
        sendRequest(context, path);
    }

    public static void sendNextMusicRequest(Context context, String path) {
        sendRequest(context, path);
    }

    /**
     * A request is a message whose path alone says what is asked.
     */
    public static void sendRequest(Context context, String path) {
        sendMessage(context, path, new byte[0]);
    }

    private static void sendMessage(final Context context, final String path, final byte[] data) {
        Wearable.getNodeClient(context).getConnectedNodes().addOnSuccessListener(nodes -> {
            if (nodes.isEmpty()) {
                Log.w(TAG, "No connected node for " + path);
            }
            for (Node node : nodes) {
                Wearable.getMessageClient(context).sendMessage(node.getId(), path, data);
            }
        });
    }
}
