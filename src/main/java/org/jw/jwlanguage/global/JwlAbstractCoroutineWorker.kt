/*
 * Base class for background workers that run on the IO dispatcher. It injects shared services
 * lazily through Koin. getForegroundInfo builds the ongoing notification for foreground execution,
 * first creating a low-importance channel where one is needed. Subclasses can change only the
 * notification id and title.
 */
package org.jw.jwlanguage.global

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.content3.ArchiveFileStore
import app.content3.ValueSource
import app.core.ApiCompat
import app.analytics.AnalyticsProvider
import app.core.AppDefaults
import app.core.ContentRepository
import app.network.CatalogService
import app.core.LazyHolder
import app.core.ServiceConnectionOwner
import app.core.NotificationChannelHelper
import app.core.StringResolver
import org.jw.jwlanguage.data.model.AppStringKey
import android.app.NotificationChannel
import android.app.NotificationManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.jw.jwlanguage.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class JwlAbstractCoroutineWorker(
	appContext: Context,
	workerParams: WorkerParameters
) :
	CoroutineWorker(appContext, workerParams), KoinComponent {

	/**
	 * Read only through the cast to NotificationChannelHelper in getForegroundInfo. A binding of
	 * another type makes that cast throw ClassCastException.
	 */
	private val notificationConfig: AppDefaults by inject()
	val lazyHolder: LazyHolder by inject()
	val stringResolver: StringResolver by inject()
	val webSnackbarStyler: CatalogService by inject()
	val localeAndEntityResolver: ServiceConnectionOwner by inject()
	val archiveFileStore: ArchiveFileStore by inject()
	val appConfigModule: AnalyticsProvider by inject()
	val contentRepository: ContentRepository by inject()
	val valueSource: ValueSource by inject()
	val downloadProgressBroadcaster: LazyHolder by inject()

	/**
	 * CoroutineWorker runs doWork in this context, so subclass work runs on Dispatchers.IO.
	 * Marking it final stops subclasses from changing it.
	 */
	final override val coroutineContext: CoroutineDispatcher
		get() = Dispatchers.IO

	final override suspend fun getForegroundInfo(): ForegroundInfo {

		val id = notificationId
		val channelHelper = notificationConfig as NotificationChannelHelper
		val title: String = notificationTitle
		val channelId = channelHelper.lowChannelId
		// Create the notification channel once, where the platform supports channels
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelHelper.supportsChannels.value as Boolean &&
			channelHelper.notificationManager.getNotificationChannel(channelId) == null
		) {
			val manager = channelHelper.notificationManager
			ApiCompat.noOp()
			// The title at first creation becomes the channel's visible name. Later calls with
			// another title leave the existing channel unchanged.
			manager.createNotificationChannel(NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW))
		}
		val notification = NotificationCompat.Builder(channelHelper.context, channelId)
			.setContentTitle(title)
			.setContentIntent(channelHelper.contentIntent)
			.setLargeIcon(channelHelper.largeIcon)
			.setSmallIcon(R.drawable.ic_notification)
			.setOngoing(true)
			.setPriority(NotificationCompat.PRIORITY_LOW)
			.build()

		return ForegroundInfo(id, notification)
	}

	open val notificationId: Int
		get() = 107

	/**
	 * This is translated on each read, so the title follows the resolver's current strings.
	 */
	open val notificationTitle: String
		get() = stringResolver.translate(AppStringKey.COMMON_UPDATING)
}
