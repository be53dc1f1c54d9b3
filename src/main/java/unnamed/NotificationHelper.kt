package unnamed

import android.Manifest
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.fiadvisor.R

object NotificationHelper {

    /**
     * Updates the notification with the result of the API call.
     * @param context The context to access resources and notification services.
     * @param isSuccess True if the API call was successful, false otherwise.
     */
    fun updateNotification(context: Context, isSuccess: Boolean) {
        // The builder below posts on channel "ApiCallChannel". On Android 8 and later that channel
        // must already exist, or nothing is shown.
        val notificationManager = NotificationManagerCompat.from(context)

        // Build the updated notification
        val builder = NotificationCompat.Builder(context, "ApiCallChannel")
            .setSmallIcon(R.drawable.ic_download)
            .setContentTitle("API Call Notification")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true) // Dismiss the notification when clicked

        // Set the notification content based on success or failure
        if (isSuccess) {
            builder.setContentText("API call was successful")
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            builder.setContentText("API call failed")
        }

        // Check for notification permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED) {
            // The fixed id 123 makes each call replace the previous notification instead of adding
            // another. On Android 13 and later, without the POST_NOTIFICATIONS grant, nothing is
            // posted and no error is raised.
            notificationManager.notify(123, builder.build())
        }
    }
}
