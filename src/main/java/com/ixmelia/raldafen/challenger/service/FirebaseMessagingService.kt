/*
 * Handles Firebase Cloud Messaging pushes. On creation it subscribes to a topic named after the
 * package. Each incoming data message that has both a title and a description starts two
 * independent IO coroutines: one shows a notification with an optional image URL, and one saves a
 * push banner preference. loadImage fetches an image through Coil's shared loader and returns it
 * as a bitmap, or null.
 */
package com.ixmelia.raldafen.challenger.service

import android.graphics.Bitmap
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.notification?.title}")

        // Notification-only messages carry an empty data map, so they stop here after logging.
        if (remoteMessage.data.isEmpty()) return
        Log.d(TAG, "Message data payload: " + remoteMessage.data)

        val title = remoteMessage.data["title"]
        val description = remoteMessage.data["description"]
        val imageUrl = remoteMessage.data["imageUrl"]

        Log.d(TAG, "Push received: $title")

        if (title !== null && description !== null) {
            CoroutineScope(Dispatchers.IO).launch {
                showNotification(imageUrl, this@FirebaseMessagingService, title, description)
            }
            Log.d(TAG, "setPushBannerPreference: ")
            CoroutineScope(Dispatchers.IO).launch {
                savePushBannerPreference(this@FirebaseMessagingService)
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token received")
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseMessaging.getInstance().subscribeToTopic(packageName).addOnCompleteListener {  }
    }

    suspend fun loadImage(imageUrl: String): Bitmap? {
        Log.d(TAG, "loadImage: $imageUrl")

        return try {
            val imageLoader = applicationContext.imageLoader
            val request = ImageRequest.Builder(this)
                .data(imageUrl)
                .allowHardware(false) // Disable hardware bitmaps
                .build()

            // A non-success result fails the safe cast and yields null, as does any exception
            // caught below, so callers receive null rather than an exception.
            val result = (imageLoader.execute(request) as? SuccessResult)?.drawable
            result?.toBitmap()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
