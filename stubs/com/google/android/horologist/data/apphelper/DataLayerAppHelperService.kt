/* Stand-in for horologist-datalayer's DataLayerAppHelperService: answers the other node's launch requests by starting this app. */
package com.google.android.horologist.data.apphelper

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import com.google.android.horologist.data.AppHelperResultCode
import com.google.android.horologist.data.LaunchRequest

public abstract class DataLayerAppHelperService : WearableListenerService() {
    public abstract val appHelper: DataLayerAppHelper

    override fun onCreate() {
        super.onCreate()
        Wearable.getMessageClient(this).addRequestListener(MessageClient.RequestListener { _, path, request ->
            if (path != DataLayerAppHelper.LAUNCH_APP) {
                null
            } else {
                val launch = LaunchRequest.parseFrom(request)
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                // A request that carries an ActivityConfig starts nothing here and answers
                // ACTIVITY_NOT_FOUND, unlike horologist, whose service starts the activity the
                // config names.
                val code = if ((launch.hasOwnApp() || launch.hasCompanion()) && intent != null) {
                    startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
                    AppHelperResultCode.APP_HELPER_RESULT_SUCCESS
                } else {
                    AppHelperResultCode.APP_HELPER_RESULT_ACTIVITY_NOT_FOUND
                }
                Tasks.forResult(byteArrayOf(code.number.toByte()))
            }
        })
    }
}
