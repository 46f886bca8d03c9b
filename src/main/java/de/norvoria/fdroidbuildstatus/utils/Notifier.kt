/*
 * Posts the app's notifications on one channel. On Android 8 and later, nothing posted to a
 * channel shows until the channel exists, so createNotificationChannel has to run first. The two
 * public methods build a localized title and an id from their arguments and pass them to the
 * private notify. notify checks the runtime permission, adds a tap intent to MainActivity and
 * posts.
 */
package de.norvoria.fdroidbuildstatus.utils

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import de.norvoria.fdroidbuildstatus.MainActivity
import de.norvoria.fdroidbuildstatus.R
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.BuildStatus
import javax.inject.Inject

class Notifier @Inject constructor(@param:ApplicationContext private val context: Context) {

    fun createNotificationChannel() {
        val channel = NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(context.getString(R.string.channel_name))
            .setDescription(context.getString(R.string.channel_description))
            .build()
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }

    /** [name] is the app's name, or its id when it has none. */
    fun notifyNewBuild(name: String, cycle: BuildCycle, versionName: String?, status: BuildStatus) {
        val title = context.getString(R.string.new_build_notification_favs, name, cycleLabel(cycle), versionName.orEmpty())
        // The id hashes name, cycle, version and status. The same build posted again replaces its
        // notification, while another status or version gets its own.
        notify(listOf(name, cycle, versionName, status).hashCode(), title, statusLabel(status))
    }

    fun notifyPublish(id: String, name: String?, version: String) {
        val title = context.getString(R.string.new_fdroid_publish_of, name ?: id, version)
        // PUBLISH in the hashed list sets publish ids apart from build ids. The null text leaves
        // only the title.
        notify(listOf(id, BuildCycle.PUBLISH, version).hashCode(), title, null)
    }

    private fun notify(notificationId: Int, title: String, text: String?) {
        // From Android 13, posting needs POST_NOTIFICATIONS to be granted; without it the
        // notification is dropped without error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        // CLEAR_TOP brings back a running MainActivity instead of stacking a new one.
        val intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with UPDATE_CURRENT means all notifications share one PendingIntent. A
        // mutability flag is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_fdroid_buildstatus)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(title))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(notificationId, notification)
        } catch (e: SecurityException) {
            // the permission was revoked between the check and the call
        }
    }

    /**
     * PUBLISH and NONE have no label; MonitorWorker only passes RUNNING or BUILD here.
     */
    private fun cycleLabel(cycle: BuildCycle): String = when (cycle) {
        BuildCycle.RUNNING -> context.getString(R.string.build_run_type_running)
        BuildCycle.BUILD -> context.getString(R.string.build_run_type_finished)
        BuildCycle.UPDATE -> context.getString(R.string.build_run_type_update)
        BuildCycle.PUBLISH, BuildCycle.NONE -> ""
    }

    /**
     * Status texts reuse the bottom bar strings.
     */
    private fun statusLabel(status: BuildStatus): String = when (status) {
        BuildStatus.SUCCESS -> context.getString(R.string.bottom_bar_success)
        BuildStatus.FAILED -> context.getString(R.string.bottom_bar_failed)
        BuildStatus.MISSING -> context.getString(R.string.bottom_bar_missing)
    }

    companion object {
        const val CHANNEL_ID = "fdroid_build_status"
    }
}
