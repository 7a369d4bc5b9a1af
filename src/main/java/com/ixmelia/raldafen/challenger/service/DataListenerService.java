/*
 * Receives messages and data-item changes from a paired wearable and turns them into actions on
 * the phone. Message paths start or stop the battery and weather services, control music playback
 * and volume, or trigger step, weather and fit updates. A start-watch-face message also opens a
 * Wearable API client; once it connects, onConnected fills a DataMap from ConfigDataProvider and
 * sends it on the config path, and the send callback sendingResult disconnects the client. Config
 * data items that carry color keys are saved to preferences and announced with one UPDATE_COLORS
 * broadcast per batch. The client field is shared by makeConnection, onDestroy and sendingResult,
 * and each of them goes through disconnectClient.
 */
package com.ixmelia.raldafen.challenger.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.raldafen.watch.common.manager.DataManager;
import com.raldafen.watch.common.manager.SendMessageCallback;
import com.raldafen.watch.common.weather.service.UpdateWeatherService;
import com.raldafen.watch.lib.common.Constants;
import com.raldafen.watch.lib.common.PreferencesUtil;
import com.ixmelia.raldafen.challenger.activity.MainActivity;
import com.ixmelia.raldafen.challenger.provider.ConfigDataProvider;
import com.ixmelia.raldafen.challenger.util.MusicPlayUtil;
import com.ixmelia.raldafen.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;

public class DataListenerService extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SendMessageCallback {
    private static final String TAG = "DataListenerService";
    /**
     * Client used only to send the config back; it stays null until the first start-watch-face
     * message and is replaced on each later one.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Action and extra name for a music-service command intent built by createPlayCommandIntent;
     * the CMD constants below are the values the command extra can hold.
     */
    public static final String SERVICECMD = "com.android.music.musicservicecommand";
    public static final String CMDNAME = "command";
    public static final String CMDTOGGLEPAUSE = "togglepause";
    public static final String CMDSTOP = "stop";
    public static final String CMDPAUSE = "pause";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDNEXT = "next";

    public DataListenerService() {
    }

    @Override
    public void onCreate() {
        Log.d(TAG, " onCreate ");
        super.onCreate();
    }

    /**
     * Disconnects the earlier client and builds a fresh one into the field on each call. The
     * connection is asynchronous, and onConnected is what sends the config.
     */
    private void makeConnection() {
        disconnectClient();
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, " onDestroy ");

        disconnectClient();

        super.onDestroy();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Log.d(TAG, " onMessageReceived - received msg from wearable " + messageEvent.getPath());

        if (MainActivity.DEBUG) {
            Toast.makeText(DataListenerService.this, " onMessageReceived - received msg from wearable " + messageEvent.getPath(), Toast.LENGTH_SHORT).show();
        }

        // Paths are compared in order with equals. Each music and volume action accepts a path
        // from either of two constant sets, and a path that matches none falls through to the
        // superclass handler.
        if (messageEvent.getPath().equals(Constants.PATH_START_WATCH_FACE)) {
            // The connection completes asynchronously, so startServices runs before the config is
            // sent back from onConnected.
            makeConnection();
            startServices();
        } else if (messageEvent.getPath().equals(Constants.PATH_STOP_WATCH_FACE)) {
            Log.d(TAG, " onMessageReceived - stopping services");
            stopAllServices();
        } else if (messageEvent.getPath().equals(Constants.PATH_COMMAND_PLAYER_START_STOP) || messageEvent.getPath().equals(CommonConstants.PLAY_PAUSE_PATH)) {
            Log.d(TAG, " onMessageReceived - start stop player");
            startStopPlayer();
        } else if (messageEvent.getPath().equals(Constants.PATH_COMMAND_PLAYER_REWIND) || messageEvent.getPath().equals(CommonConstants.PREV_MUSIC_PATH)) {
            Log.d(TAG, " onMessageReceived - rewind player");
            rewindPlayer();
        } else if (messageEvent.getPath().equals(Constants.PATH_COMMAND_PLAYER_FF) || messageEvent.getPath().equals(CommonConstants.NEXT_MUSIC_PATH)) {
            Log.d(TAG, " onMessageReceived - ff player");
            ffPlayer();
        } else if (messageEvent.getPath().equals(Constants.PATH_VOLUME_UP) || messageEvent.getPath().equals(CommonConstants.VOLUME_UP_PATH)) {
            Log.d(TAG, " onMessageReceived - volume up");
            volumeUp();
        } else if (messageEvent.getPath().equals(Constants.PATH_VOLUME_DOWN) || messageEvent.getPath().equals(CommonConstants.VOLUME_DOWN_PATH)) {
            Log.d(TAG, " onMessageReceived - volume down");
            volumeDown();
        }else if (messageEvent.getPath().equals(Constants.PATH_BATTERY_DATA)) {
            Log.d(TAG, " onMessageReceived - start battery service");
            // The battery service is started with EXTRA_UPDATE_NOW set to true, the same intent
            // that startServices builds.
            Intent batteryStatusServiceIntent = new Intent(this, BatteryStatusService.class);
            batteryStatusServiceIntent.putExtra(BatteryStatusService.EXTRA_UPDATE_NOW, true);
            startService(batteryStatusServiceIntent);
        } else if (messageEvent.getPath().equals(Constants.PATH_CHECK_STEPS)) {
            Log.d(TAG, " onMessageReceived - check steps");
            startService(new Intent(this, StepHistoryService.class));
        } else if (messageEvent.getPath().equals(Constants.PATH_UPDATE_WEATHER_ON_PHONE)) {
            Log.d(TAG, " onMessageReceived - PATH_UPDATE_WEATHER_ON_PHONE");
            startWeatherService();
        } else if (messageEvent.getPath().equals(CommonConstants.REQUEST_GOOGLE_FIT_PATH)) {
            GoogleFitUpdateService.startServiceFromPhone();
        } else {
            super.onMessageReceived(messageEvent);
        }
    }

    private void ffPlayer() {
        MusicPlayUtil.nextMusicPlay(this);
    }

    private void rewindPlayer() {
        MusicPlayUtil.prevMusicPlay(this);
    }

    private void startStopPlayer() {
        try {
            // Play or pause is chosen by asking AudioManager whether any music is active right
            // now, so no playback state is kept in this service. Any exception is logged here, so
            // a failing command does not escape the message callback.
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager.isMusicActive()) {
                Log.d(TAG, "startStopPlayer: music is playing. Pausing ...");
                MusicPlayUtil.stopMusicPlay(this);
            } else {
                Log.d(TAG, "startStopPlayer: music is stopped. Starting ...");
                MusicPlayUtil.startMusicPlay(this);
            }
        } catch (Exception e) {
            Log.e(TAG, "startStopPlayer: ", e);
        }
    }

    private void volumeUp() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Moves the music stream one step up and shows the system volume UI; volumeDown does the
        // same with ADJUST_LOWER.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    private void volumeDown() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Builds but does not send the intent; for example, createPlayCommandIntent(CMDNEXT) gives
     * action SERVICECMD with the extra command=next.
     */
    public Intent createPlayCommandIntent(String command) {
        final Intent i = new Intent(SERVICECMD);
        i.putExtra(CMDNAME, command);
        return i;
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        // A single flag covers the whole batch, so the broadcast fires at most once even when
        // several items or keys change.
        boolean didColorChange = false;

        try {
            for (DataEvent dataEvent : dataEvents) {
                // Only changed items on the config path are read; deletions and items on other
                // paths are skipped.
                if (dataEvent.getType() == DataEvent.TYPE_CHANGED) {
                    // DataItem changed
                    DataItem item = dataEvent.getDataItem();
                    if (item.getUri().getPath().equals(Constants.PATH_CONFIG_DATA)) {
                        DataMapItem dataMapItem = DataMapItem.fromDataItem(item);
                        DataMap config = dataMapItem.getDataMap();
                        if (Log.isLoggable(TAG, Log.DEBUG)) {
                            Log.d(TAG, "Config DataItem updated:" + config);
                        }
                        if (config.containsKey(Constants.KEY_BG_INTERACTIVE_COLOR)) {
                            // The cast expects the value to be stored as an Integer. Each key is
                            // saved on its own, so a map that holds only the text color updates
                            // just that preference.
                            int color = (Integer) config.get(Constants.KEY_BG_INTERACTIVE_COLOR);
                            PreferencesUtil.savePrefs(this, Constants.KEY_BG_INTERACTIVE_COLOR, color);
                            didColorChange = true;
                        }
                        if (config.containsKey(Constants.KEY_TEXT_COLOR)) {
                            int color = (Integer) config.get(Constants.KEY_TEXT_COLOR);
                            PreferencesUtil.savePrefs(this, Constants.KEY_TEXT_COLOR, color);
                            didColorChange = true;
                        }

                        if (config.containsKey(Constants.KEY_BORDER_COLOR)) {
                            int color = (Integer) config.get(Constants.KEY_BORDER_COLOR);
                            PreferencesUtil.savePrefs(this, Constants.KEY_BORDER_COLOR, color);
                            didColorChange = true;
                        }
                    }
                }
            }

            // The broadcast is sent only after every event in the buffer has been handled, so
            // receivers read all the new colors at once.
            if (didColorChange) {
                Intent colorIntent = new Intent(Constants.UPDATE_COLORS);
                sendBroadcast(colorIntent);
            }

        } finally {
            // Closing in finally releases the buffer even when reading an item or a cast throws.
            dataEvents.close();
        }
        super.onDataChanged(dataEvents);
    }

    /**
     * The node argument is passed as null, and this service is the callback, so sendingResult
     * closes the client once the send ends.
     */
    private void sendBackConfigData() {
        DataMap dataMap = new DataMap();
        dataMap = storeDataMap(dataMap);

        // Called only from onConnected, so the client is connected when the message goes out.
        DataManager.getInstance().sendMessageDataMapWithCallback(mGoogleApiClient, null, dataMap, Constants.PATH_CONFIG_DATA, this);
    }

    /**
     * Stops only the battery and weather services; the Wearable client and the music controls are
     * left untouched.
     */
    private void stopAllServices() {
        Log.d(TAG, " stopAllServices ");

        if (MainActivity.DEBUG) {
            Toast.makeText(this, "Stopping services", Toast.LENGTH_SHORT).show();
        }

        Intent serviceIntent = new Intent(this, BatteryStatusService.class);
        stopService(serviceIntent);

        stopWeatherService();
    }

    private void startWeatherService() {
        Log.d(TAG, " startWeatherService ");
        UpdateWeatherService.startWeatherDataService(this);
    }

    private void stopWeatherService() {
        Log.d(TAG, " stopWeatherService ");
        UpdateWeatherService.stopWeatherService(this);
    }

    private void startServices() {
        Log.d(TAG, " startServices ");

        if (MainActivity.DEBUG) {
            Toast.makeText(this, "Starting services", Toast.LENGTH_SHORT).show();
        }

        Intent serviceIntent = new Intent(this, BatteryStatusService.class);
        serviceIntent.putExtra(BatteryStatusService.EXTRA_UPDATE_NOW, true);
        startService(serviceIntent);

        startWeatherService();
    }

    /**
     * ConfigDataProvider fills the given map in place, and the same instance is returned.
     */
    private DataMap storeDataMap(DataMap dataMap) {
        ConfigDataProvider.getInstance().getDataMap(this, dataMap);
        return dataMap;
    }

    @Override
    public void onConnected(Bundle dataBundle) {
        Log.d(TAG, " onConnected - sendBackConfigData");
        sendBackConfigData();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, " onConnectionSuspended ");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, " onConnectionFailed ");
    }

    /**
     * Disconnects whether or not the send succeeded, so each connection serves exactly one config
     * send.
     */
    @Override
    public void sendingResult(boolean sendResult) {
        disconnectClient();
    }

    private void disconnectClient() {
        // The null check covers the case where no start message has arrived yet. A client that is
        // still connecting is also disconnected, which cancels a pending connection. The
        // non-short-circuit | evaluates both calls, but the result matches ||.
        if (mGoogleApiClient != null && (mGoogleApiClient.isConnected() | mGoogleApiClient.isConnecting())) {
            Log.d(TAG, " disconnect client ");
            mGoogleApiClient.disconnect();
        }
    }
}
