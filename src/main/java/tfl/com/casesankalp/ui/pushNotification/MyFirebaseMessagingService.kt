/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification. Tapping it
 * opens the login screen or the home screen, depending on the stored login flag. Title and text
 * come from the notification payload when present, otherwise from the "title" and "message" data
 * keys. On Android O and newer, a high-importance channel is registered before posting, and the
 * builder must name the same channel id. Any exception is printed and the message is dropped.
 */
package tfl.com.casesankalp.ui.pushNotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import tfl.com.casesankalp.R
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity
import tfl.com.casesankalp.ui.login.LoginActivity
import tfl.com.casesankalp.utils.PrefUtil

//"data": {"title": "Title1", "message": "message1"}
class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            // For example, a data-only message {"title": "Title1", "message": "message1"} has no
            // notification part, so the data map supplies both values; a missing key gives a null
            // title or text.
            if (remoteMessage.notification != null) {
                showNotification(remoteMessage.notification?.title, remoteMessage.notification?.body)
            } else {
                showNotification(remoteMessage.data["title"], remoteMessage.data["message"])
            }
        } catch (e: Exception) {
            println(e.localizedMessage)
        }
    }

    private fun showNotification(title: String?, message: String?) {
        val context: Context = this
        val tflPrefrences = PrefUtil(context)
        val isLoggedIn = tflPrefrences.isLoggedIn

        // A false isLoggedIn from PrefUtil sends the tap to LoginActivity; otherwise it goes to
        // NewHomeActivity.
        val oIntent = if (!isLoggedIn) Intent(context, LoginActivity::class.java)
        else Intent(context, NewHomeActivity::class.java)

        // If the target activity is already in the task, the activities above it are finished and
        // it is brought to the front.
        oIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)


        // FLAG_ONE_SHOT lets the PendingIntent fire only once, and FLAG_IMMUTABLE stops other apps
        // from changing the wrapped Intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, oIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the "ChannelId" given to the builder below, or on Android O and
            // newer the notification has no channel to post to.
            val channelId = "ChannelId"
            val channelName = "ChannelName"
            setupNotificationChannels(channelId, channelName, notificationManager)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, "ChannelId")
                .setSmallIcon(R.mipmap.ic_launcher_case)
                .setColor(resources.getColor(R.color.notification))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)


        // Because the id is always 0, each new notification replaces the one before it instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }

    private fun setupNotificationChannels(channelId: String, channelName: String, notificationManager: NotificationManager) {
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true)
        channel.enableVibration(true)
        // Creating a channel whose id already exists does not recreate it, so running this for
        // every message keeps the first settings.
        notificationManager.createNotificationChannel(channel)
    }


}
