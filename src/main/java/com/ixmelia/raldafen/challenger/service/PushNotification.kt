package com.ixmelia.raldafen.challenger.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.ixmelia.raldafen.challenger.R
import com.ixmelia.raldafen.challenger.presentation.MainActivity
import preferences.userPreferences
import watch.raldafen.wear.marketplace.shared.data.util.ConstantUtil

/**
 * Posts the push as a notification on the app's channel: its title and text, the picture at
 * [imageUrl] when it loads, and a tap that opens the main screen.
 */
suspend fun showNotification(imageUrl: String?, service: FirebaseMessagingService, title: String, description: String) {
    val manager = service.getSystemService(NotificationManager::class.java)!!
    manager.createNotificationChannel(
        NotificationChannel(ConstantUtil.CHANNEL_ID, ConstantUtil.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
    )
    val tap = PendingIntent.getActivity(
        service, 0,
        Intent(service, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val builder = NotificationCompat.Builder(service, ConstantUtil.CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_none)
        .setContentTitle(title)
        .setContentText(description)
        .setContentIntent(tap)
        .setAutoCancel(true)
    val picture = imageUrl?.let { service.loadImage(it) }
    if (picture != null) {
        builder.setLargeIcon(picture).setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture))
    }
    manager.notify(title.hashCode(), builder.build())
}

/** The main screen shows the promo dialog at its next start. */
suspend fun savePushBannerPreference(context: Context) {
    context.userPreferences.updatePushBannerFlag(true)
}
