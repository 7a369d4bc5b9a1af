/*
 * Started service that reads the daily step history and sends it to the wearable as JSON. Each
 * start command builds a Wearable API client. When that client connects, onConnected creates a fit
 * Client, whose own connection callback builds a History and runs FetchStepHistoryTask. The task
 * reads steps for the current date, serializes them with Gson into a DataMap and sends it on the
 * config path through DataManager. The send callback sendingResult stops the service, onDestroy
 * disconnects the Wearable client, and the service also calls stopSelf when the Google Fit login
 * preference is false.
 */
package com.ixmelia.raldafen.challenger.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.raldafen.watch.common.manager.DataManager;
import com.raldafen.watch.common.manager.SendMessageCallback;
import com.raldafen.watch.lib.common.Constants;
import com.raldafen.watch.lib.common.PreferencesUtil;
import com.raldafen.watch.lib.common.StepHistory;
import com.ixmelia.raldafen.challenger.fit.Client;
import com.ixmelia.raldafen.challenger.fit.Display;
import com.ixmelia.raldafen.challenger.fit.History;

import java.util.Date;
import java.util.List;

public class StepHistoryService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SendMessageCallback {

    private static final String TAG = "StepHistoryService";
    private static final boolean DEBUG = false;

    private Client client;

    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");

        // The check is repeated in onStartCommand, because onCreate runs once per instance while
        // start commands can arrive again.
        if (!PreferencesUtil.getPrefs(this, Constants.KEY_GOOGLE_FIT_LOGGEDIN, false)) {
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        if (!PreferencesUtil.getPrefs(this, Constants.KEY_GOOGLE_FIT_LOGGEDIN, false)) {
            stopSelf();
        }

        // Each start command disconnects the earlier client and replaces it in the field.
        disconnectClient();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)  // used for data layer API
                .addConnectionCallbacks(this)
                .build();

        // connect the client. Once connected, the step history is fetched
        mGoogleApiClient.connect();

        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");

        disconnectClient();

        super.onDestroy();
    }

    @Override
    public void onConnected(Bundle dataBundle) {
        Log.d(TAG, "onConnected ");
        // The connection runs in two stages: the Wearable client first, then the fit Client. The
        // history is read only inside the fit client's own callback.
        client = new Client(this, null, new Client.Connection() {

            @Override
            public void onConnected() {
                final History history = new History(client.getClient(), new Display(History.class.getName()) {
                    @Override
                    public void show(String msg) {
                        log(msg);
                    }
                });

                // readStepsDaily runs in doInBackground, which keeps the read off the main thread.
                new FetchStepHistoryTask(history).execute();
            }
        }, new Display(Client.class.getName()) {
            @Override
            public void show(String msg) {
                log(msg);
            }
        }, DEBUG);

        client.connect();

    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, " onConnectionSuspended ");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    private void disconnectClient() {
        if (mGoogleApiClient != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Stops the service whether or not the send succeeded.
     */
    @Override
    public void sendingResult(boolean successSentResult) {
        stopSelf();
    }

    class FetchStepHistoryTask extends AsyncTask<Void, Void, Void> {

        private History history;

        FetchStepHistoryTask(History history) {
            Log.d(TAG, "Start retrieving steps history");
            this.history = history;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<StepHistory> stepHistories = history.readStepsDaily(new Date());
                Log.d(TAG, "Sending steps history " + stepHistories);

                // A null result sends nothing.
                if (stepHistories != null) {
                    String stepsJson = new Gson().toJson(stepHistories);

                    DataMap dataMap = new DataMap();
                    // The whole list goes as one JSON string under KEY_STEPS_HISTORY. It is sent
                    // on the config path with the service as the callback, so the service stops
                    // once the send ends.
                    dataMap.putString(Constants.KEY_STEPS_HISTORY, stepsJson);

                    DataManager.getInstance().sendMessageDataMapWithCallback(
                            mGoogleApiClient,
                            null,
                            dataMap,
                            Constants.PATH_CONFIG_DATA,
                            StepHistoryService.this);
                }

            } catch (Exception ex) {
                // Any failure in reading or sending is logged and the service stops, as after a
                // send.
                Log.d(TAG, "Error occurred on weather update: " + ex);
                stopSelf();
            }
            return null;
        }
    }
}
