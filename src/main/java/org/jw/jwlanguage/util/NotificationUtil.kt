/*
 * Builds and posts the app's system notifications: a one-time upgrade prompt, a content-update
 * prompt whose tap restarts the app, an ongoing audio-service notification, and a cached generic
 * foreground-service notification. Each builder first calls an ensure-channel method, so on API 26
 * and later the high- or low-importance channel it names exists. Notifications are posted through
 * the NotificationManager under fixed IDs, so a second notify with the same ID replaces the
 * earlier one instead of adding another. The object keeps process-wide state: the upgrade flag,
 * the last audio message, the cached generic notification and the registered restart receiver,
 * which the nested receiver clears when it fires.
 */
package org.jw.jwlanguage.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.galdara.GaldaRaActivity
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.service.audio.persistent.PersistentAudioService

import timber.log.Timber

object NotificationUtil {
    /**
     * Fixed IDs passed to notify and cancel; each one also becomes its notification's sort key as
     * a string, e.g. 103 gives "103".
     */
    const val NotificationIdPersistentAudioService = 103
    const val NotificationIdContentUpdate = 102
    const val NotificationIdGenericForegroundService = 104

    private const val NotificationIdAppUpgrade = 101
    /**
     * Channels exist only from API 26 (O); below that, both ensure methods return at once.
     */
    private val isNotificationChannelRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    private const val NotificationChannelIdHighPriority = "NotificationChannel.JWLanguage.High"
    private const val NotificationChannelIdLowPriority = "NotificationChannel.JWLanguage.Low"

    /**
     * Held only in memory, so the upgrade notification is posted at most once per process, and a
     * new process may post it again.
     */
    private var appUpgradeNotificationAlreadyCreated = false

    /**
     * Built on the first request, then returned unchanged to every later caller.
     */
    private var genericForegroundServiceNotification: Notification? = null
    /**
     * Text of the last posted audio notification; an update with equal text is skipped, and cancel
     * resets this to null.
     */
    private var lastPersistentAudioServiceMessage: String? = null

    /**
     * Receiver currently registered for the content-update tap, or null; kept so that repeated
     * content updates register only one receiver until it fires.
     */
    private var restartAppReceiver: RestartAppBroadcastReceiver? = null

    /**
     * Resolved from App.currentContext on first use, then kept for the life of the process.
     */
    private val smallIconColor by lazy { ContextCompat.getColor(App.currentContext, R.color.green_accent) }

    /**
     * Fetched from App.currentContext on every access rather than stored.
     */
    private val notificationManager: NotificationManager
        get() = App.currentContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun ensureNotificationChannelHighPriority() {
        if (!isNotificationChannelRequired) {
            return
        }

        // A channel only needs creating once; an existing channel is left alone, so changes to the
        // settings below do not reach a channel that already exists.
        val notificationChannel = notificationManager.getNotificationChannel(NotificationChannelIdHighPriority)
        if (notificationChannel != null) {
            return
        }

        // Both channels share the same visible name and differ only in ID and importance.
        val channel = NotificationChannel(
            NotificationChannelIdHighPriority,
            "JW Language",
            NotificationManager.IMPORTANCE_HIGH
        )

        channel.apply {
            this.setShowBadge(true)
            this.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            this.enableLights(true)
            this.lightColor = smallIconColor
            this.enableVibration(true)
            this.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        }

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Same check-then-create steps as the high-priority channel, but with default channel settings
     * and low importance; the audio and foreground-service notifications use it.
     */
    private fun ensureNotificationChannelLowPriority() {
        if (!isNotificationChannelRequired) {
            return
        }

        val notificationChannel = notificationManager.getNotificationChannel(NotificationChannelIdLowPriority)
        if (notificationChannel != null) {
            return
        }

        val channel = NotificationChannel(
            NotificationChannelIdLowPriority,
            "JW Language",
            NotificationManager.IMPORTANCE_LOW
        )

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Posts the upgrade prompt at most once per process; tapping it opens the store listing in a
     * new task, and auto-cancel then dismisses it.
     */
    fun createNotificationForAppUpgrade(newAppVersion: String) {
        if (appUpgradeNotificationAlreadyCreated) {
            return
        }

        val notificationManager = notificationManager
        val notification: Notification
        val context = App.appContext

        // Must run before notify so that the channel named by the builder exists on API 26 and
        // later.
        ensureNotificationChannelHighPriority()

        val downloadIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=org.jw.jwlanguage")
        )
        // Needed because the activity is started through a PendingIntent from outside any
        // activity.
        downloadIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
        // replaces its extras; FLAG_IMMUTABLE stops whoever fires it from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, downloadIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, NotificationChannelIdHighPriority)
            .setColor(smallIconColor)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_system_update_white_24dp)
            .setContentTitle(LanguageState.getTranslatedString(AppStringKey.UPGRADE_AVAILABLE))
            .setContentText(newAppVersion)
            .setTicker(newAppVersion)
            .setContentIntent(pendingIntent)
            .setLocalOnly(true)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSortKey(NotificationIdAppUpgrade.toString())

        notification = builder.build()
        notificationManager.notify(NotificationIdAppUpgrade, notification)

        // Set only after notify returns, so an exception while building or posting leaves the flag
        // false and a later call tries again.
        appUpgradeNotificationAlreadyCreated = true
    }

    /**
     * Returns before doing anything, including the indicator refresh, while
     * App.muteContentUpdateNotifications is set. A null latestContentVersion leaves the
     * notification without body or ticker text.
     */
    fun createNotificationForContentUpdate(latestContentVersion: String? = null) {
        if (App.muteContentUpdateNotifications) {
            return
        }

        val notificationManager = notificationManager
        val context = App.appContext

        val mainActivity = App.currentMainActivity
        if (mainActivity != null) {
            // Posted to the main thread so that the activity's UI is only touched there, whichever
            // thread calls this; it runs asynchronously.
            AndroidSchedulers.mainThread().scheduleDirect {
                mainActivity.refreshContentUpdateIndicator()
            }
        }

        ensureNotificationChannelHighPriority()

        // Registered lazily and only once; the receiver sets this back to null when it handles the
        // tap, so the next content update registers a fresh one.
        if (restartAppReceiver == null) {
            restartAppReceiver = RestartAppBroadcastReceiver.createAndRegisterNewReceiver()
        }
        // Tapping sends the restart broadcast to that receiver instead of opening an activity
        // directly.
        val pendingIntent = RestartAppBroadcastReceiver.createPendingIntent(context)

        val builder = NotificationCompat.Builder(context, NotificationChannelIdHighPriority)
            .setColor(smallIconColor)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_autorenew_white_24dp)
            .setContentTitle(LanguageState.getTranslatedString(AppStringKey.UPDATE_AVAILABLE))
            .setContentText(latestContentVersion)
            .setTicker(latestContentVersion)
            .setContentIntent(pendingIntent)
            .setLocalOnly(true)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSortKey(NotificationIdContentUpdate.toString())

        val notification = builder.build()

        // Reposting under the same ID replaces any earlier content-update notification, so at most
        // one is shown.
        notificationManager.notify(NotificationIdContentUpdate, notification)
    }

    /**
     * Returns the notification without posting it, with empty text; it records no message, so the
     * next update is still posted.
     */
    fun createNotificationForPersistentAudioService(persistentAudioService: PersistentAudioService): Notification {
        return publishNotificationForPersistentAudioService(persistentAudioService, "")
    }

    /**
     * Rebuilds and reposts only when the text changes: calling with "Lesson 2" twice posts once.
     */
    fun updateNotificationForPersistentAudioService(persistentAudioService: PersistentAudioService, message: String) {
        if (message == lastPersistentAudioServiceMessage) {
            return
        }

        lastPersistentAudioServiceMessage = message

        val notificationManager = notificationManager
        val notification = publishNotificationForPersistentAudioService(persistentAudioService, message)
        notificationManager.notify(NotificationIdPersistentAudioService, notification)
    }

    fun cancelNotificationForPersistentAudioService() {
        val notificationManager = notificationManager
        // lastPersistentAudioServiceMessage is cleared here, so the next update is always posted.
        lastPersistentAudioServiceMessage = null
        notificationManager.cancel(NotificationIdPersistentAudioService)
    }

    /**
     * The audio service is passed in as this Context, so the activity intent and the resources
     * come from it. Builds the notification but does not post it.
     */
    private fun publishNotificationForPersistentAudioService(context: Context, message: String): Notification {
        ensureNotificationChannelLowPriority()

        // Explicit target with the launcher action and category, as a launcher start of
        // GaldaRaActivity would use.
        val showAudioActivityIntent = Intent(context, GaldaRaActivity::class.java)
        showAudioActivityIntent.action = Intent.ACTION_MAIN
        showAudioActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        val pendingIntent = PendingIntent.getActivity(
            context, 0, showAudioActivityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Ongoing keeps the user from swiping it away, and the low-importance channel keeps it
        // from making a sound.
        val builder = NotificationCompat.Builder(context, NotificationChannelIdLowPriority)
            .setColor(smallIconColor)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_subscriptions_white_24px)
            .setContentTitle(LanguageState.getTranslatedString(AppStringKey.COLLECTION_LESSON_AUDIO))
            .setContentText(message)
            .setTicker(message)
            .setOngoing(true)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSortKey(NotificationIdPersistentAudioService.toString())
            .setContentIntent(pendingIntent)

        return builder.build()
    }

    /**
     * Returns the same Notification object on every call; the context, colour and translated text
     * of the first call are kept, so a later language change is not shown.
     */
    fun createGenericNotificationForForegroundService(context: Context): Notification {
        ensureNotificationChannelLowPriority()

        if (genericForegroundServiceNotification == null) {
            val launchIntent = App.resumeOrRelaunchApp()
            // Without FLAG_UPDATE_CURRENT, an existing PendingIntent for an equal intent with
            // request code 0 is returned unchanged.
            val pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)

            val builder = NotificationCompat.Builder(context, NotificationChannelIdLowPriority)
                .setColor(ContextCompat.getColor(context, R.color.green_primary))
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(LanguageState.getTranslatedString(AppStringKey.COMMON_AUDIO_READY))
                .setOngoing(false)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setSortKey(NotificationIdGenericForegroundService.toString())
                .setContentIntent(pendingIntent)

            genericForegroundServiceNotification = builder.build()
        }

        // Cannot be null here, because the branch above assigns it whenever it was null.
        return genericForegroundServiceNotification!!
    }

    /**
     * Handles the restart broadcast fired by tapping the content-update notification.
     */
    class RestartAppBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action is ignored.
            if (intent.action == IntentAction) {
                Timber.i("Received intent to restart app")
                // Unregisters itself first so that one tap is handled once; a later content update
                // must register a new receiver.
                App.appContext.unregisterReceiver(this)
                // Cleared only if it is still the stored receiver, so that a newer registration is
                // not lost.
                if (restartAppReceiver === this) {
                    restartAppReceiver = null
                }
                // The app exits before the relaunch intent is started.
                App.exitApp()
                App.appContext.startActivity(App.relaunchApp())
            }
        }

        companion object {
            private const val IntentAction = "ACTION_RESTART_JW_LANGUAGE"

            /**
             * Registers with the application context as not exported, so other apps cannot send to
             * it; the caller keeps the returned instance to compare against later.
             */
            fun createAndRegisterNewReceiver(): RestartAppBroadcastReceiver {
                val receiver = RestartAppBroadcastReceiver()
                val restartAppIntentFilter = IntentFilter()
                restartAppIntentFilter.addCategory(Intent.CATEGORY_DEFAULT)
                restartAppIntentFilter.addAction(IntentAction)
                ContextCompat.registerReceiver(App.appContext, receiver, restartAppIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
                return receiver
            }

            /**
             * The intent carries only the action; with request code 0 and FLAG_IMMUTABLE, repeated
             * calls give an equal PendingIntent.
             */
            fun createPendingIntent(context: Context): PendingIntent {
                val restartAppIntent = Intent(IntentAction)
                return PendingIntent.getBroadcast(
                    context, 0, restartAppIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
        }
    }
}
