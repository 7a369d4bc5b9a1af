/*
 * Stand-in for the Wearable Support Library's RemoteIntent: starts an activity on another node.
 * With phone and watch in one process, the activity is started from that node's context, and
 * the result receiver hears RESULT_OK.
 */
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.google.android.gms.wearable.internal.WearNode;

public final class RemoteIntent {
    public static final int RESULT_OK = 0;

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver, String nodeId) {
        WearNode.contextOf(nodeId, context).startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (resultReceiver != null) {
            resultReceiver.send(RESULT_OK, null);
        }
    }
}
