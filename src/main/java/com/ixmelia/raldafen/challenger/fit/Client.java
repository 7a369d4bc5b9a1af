package com.ixmelia.raldafen.challenger.fit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.HistoryClient;
import com.ixmelia.raldafen.challenger.activity.GoogleFitActivity;

/**
 * Connects to the Google Fit history of the Google account signed in on the phone and then calls
 * the connection back. Without a signed-in account it only reports that; given an activity, it
 * also opens the Google Fit screen there, for the user to sign in.
 */
public class Client {

    public interface Connection {
        void onConnected();
    }

    private final Context context;
    private final Activity activity;
    private final Connection connection;
    private final Display display;
    private final boolean debug;
    private HistoryClient client;

    public Client(Context context, Activity activity, Connection connection, Display display, boolean debug) {
        this.context = context;
        this.activity = activity;
        this.connection = connection;
        this.display = display;
        this.debug = debug;
    }

    public void connect() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            display.show("No Google account signed in for Google Fit");
            if (activity != null) {
                activity.startActivity(new Intent(activity, GoogleFitActivity.class));
            }
            return;
        }
        client = Fitness.getHistoryClient(context, account);
        if (debug) {
            display.show("Connected to Google Fit");
        }
        connection.onConnected();
    }

    /**
     * The history of the connected account; null until connected.
     */
    public HistoryClient getClient() {
        return client;
    }
}
