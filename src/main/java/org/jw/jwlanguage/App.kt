/*
 * Sets up the whole process when it starts and serves as a static helper for the older screens.
 * onCreate starts Koin first, because the eager startup chain, the activity callbacks, the
 * receivers and the theme flow it then sets up all resolve their objects from Koin's global
 * container. The companion's getters depend on onCreate having run. It tracks the current
 * activities through weak references, wraps network state, settings and toasts, and holds flags
 * and collections that are shared between threads. exitApp runs the shutdown tasks, finishes the
 * tracked task and can restart the process.
 */
package org.jw.jwlanguage

import android.app.Application
import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import java.io.InputStream
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.jw.jwlanguage.activity.AbstractActivity
import org.jw.jwlanguage.activity.AbstractAudioServiceActivity
import org.jw.jwlanguage.activity.AudioServiceController
import org.jw.jwlanguage.activity.MainActivity
import org.jw.jwlanguage.analytics.model.ElementPlayedAnalytics
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.RestoredDecksOutcome
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.data.repository.impl.DefaultUserPreferenceRepository
import org.jw.jwlanguage.service.audio.AudioService
import org.jw.jwlanguage.service.tts.TextToSpeechService
import org.jw.jwlanguage.task.unrepeatable.InstallOrUpgradeTask
import org.jw.jwlanguage.task.unrepeatable.UnrepeatableTaskStatus
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.jwlanguage.util.InternetConnectivityBroadcastReceiver
import org.jw.mobile.android.core.network.DownloadRequestStatus
import org.jw.mobile.android.core.network.NetworkInfo
import org.koin.core.context.GlobalContext
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.insets.AppLifecycleTask
import app.insets.LoggingExceptionHandler
import app.insets.NightModeUpdater
import app.insets.QuitActionReceiver
import app.insets.RestartActionReceiver
import app.insets.RethrowingConsumer
import com.jakewharton.processphoenix.ProcessPhoenix
import app.elbenix.ContentUpdateManager
import app.core.ActivityCallbacks
import app.deck.ThemeOption
import app.core.AppEnvironment
import app.core.ContentLoader
import app.core.DeviceTypeChecker
import app.core.ForegroundTracker
import app.core.LazyHolder
import app.di.AppModules
import app.di.ModuleGroupOne
import app.di.ModuleGroupThree
import app.di.ModuleGroupTwo
import app.di.ModuleSettings
import app.di.ModuleSettingsB
import app.di.ModuleSettingsC
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import locale.getAppLocale
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import timber.log.Timber
import kotlin.system.measureNanoTime

class App : Application() {

	/**
	 * Set from Koin in onCreate and registered both as a process lifecycle observer and as
	 * activity callbacks. exitApp casts it to ForegroundTracker, so the bound object must be one
	 * or the cast throws. It stays uninitialized in the ProcessPhoenix process.
	 */
	lateinit var appLifecycleObserver: ActivityCallbacks
	/**
	 * Kept on the App after registration with the application context in onCreate.
	 */
	lateinit var restartReceiver: RestartActionReceiver
	lateinit var quitReceiver: QuitActionReceiver

	/**
	 * Runs the four shutdown tasks in list order, then finishes the tracked activity's task. With
	 * restart set it also starts a fresh process.
	 */
	fun exitApp(restart: Boolean = false){
		// run every shutdown task, logging the failure of any of them
		val tasks = listOf(
            AppLifecycleTask(this,2),
            AppLifecycleTask(this,3),
            AppLifecycleTask(this,4),
            AppLifecycleTask(this, 5)
        )
		// Throwable is caught, so an Error in one task does not stop the later tasks, the log line
		// or the finishing of the task.
		for (task in tasks) {
			try {
				task()
			} catch (e: Throwable) {
				Timber.e(e)
			}
		}
		Timber.i("${if (restart) "Restarting" else "Quitting"} the app...")
		// close the activity
		(appLifecycleObserver as ForegroundTracker).trackedActivity.get()?.get()?.finishAndRemoveTask()
		// if restart is required, start the app again
		if(restart) {
			// ProcessPhoenix restarts the app in a new process, and that process returns early
			// from onCreate below.
			ProcessPhoenix.triggerRebirth(applicationContext)
		}
	}

	override fun onCreate() {
		super.onCreate()
		// ProcessPhoenix's helper process skips all bootstrapping, so Koin, the receivers and the
		// lateinit fields are never set up there.
		if (ProcessPhoenix.isPhoenixProcess(this)) { return }
		// measureNanoTime gives nanoseconds despite the name, hence the division by 1E6 when
		// logging. For example, 12,345,678 ns / 1E6 = 12.35, which toInt() turns into 12 ms.
		val elapsedMillis = measureNanoTime {
			// start the timber listener
			Timber.plant(Timber.DebugTree())

			// handling uncaught exception
			Thread.setDefaultUncaughtExceptionHandler(
				LoggingExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
			)
			// Must come before AppInitializer and every get<> call below, since all of them
			// resolve from Koin's global context.
			startKoin {
				androidContext(this@App)
				// WorkManager builds the workers through Koin's worker definitions
				workManagerFactory()
				modules(
					ModuleSettings.settings, ModuleSettingsB.settings, ModuleSettingsC.settings,
					ModuleGroupOne.module, ModuleGroupTwo.module, ModuleGroupThree.module,
					AppModules.appModule
				)
			}

			// Errors that RxJava cannot deliver to a subscriber go to this process-wide handler
			// instead of the default one.
			RxJavaPlugins.setErrorHandler(RethrowingConsumer.INSTANCE)

			Timber.i("Starting eager bootstrapping...")

			measureNanoTime {
				// androidx.startup runs the dependency chain first, each initializer once: the
				// file system service, then the database, app preferences, language repository and
				// finally this network info provider.
				AppInitializer.getInstance(this)
					.initializeComponent(AppStartupInitializerJwlNetworkInfoProvider::class.java)
			}.also {
				// it is nanoseconds here as well, so 250,000,000 ns logs as 250 ms.
				Timber.i("Took ${(it / 1E6).toInt()}ms to complete eager bootstrapping")
			}

			// Must be assigned before the two registrations below use it.
			appLifecycleObserver = get<ActivityCallbacks>()
			// observe the process lifecycle and the activities
			ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
			registerActivityLifecycleCallbacks(appLifecycleObserver)
			// The companion's tracker keeps currentActivity and currentMainActivity up to date.
			registerActivityLifecycleCallbacks(activityTracker)
			// receivers for the app's own restart and quit broadcasts

			restartReceiver =  RestartActionReceiver(AppLifecycleTask(this, 0))
			// RECEIVER_NOT_EXPORTED lets only the app's own broadcasts reach the receiver, and
			// ContextCompat applies the flag across API levels.
			ContextCompat.registerReceiver(
				applicationContext.applicationContext,
				restartReceiver,
				IntentFilter().apply {
					addCategory(Intent.CATEGORY_DEFAULT)
					// A sent intent needs this exact action and must keep the default category to
					// match the filter.
					addAction(RESTART_ACTION)
				},
				ContextCompat.RECEIVER_NOT_EXPORTED
			)

			quitReceiver = QuitActionReceiver(AppLifecycleTask(this, 1))
			ContextCompat.registerReceiver(
				applicationContext.applicationContext,
				quitReceiver,
				IntentFilter().apply {
					addCategory(Intent.CATEGORY_DEFAULT)
					// Matched against QUIT_ACTION in the same way as the restart filter.
					addAction(QUIT_ACTION)
				},
				ContextCompat.RECEIVER_NOT_EXPORTED
			)
			// connectivity changes reach the older screens' listeners (MessageMediatorFactory)
			ContextCompat.registerReceiver(
				applicationContext,
				InternetConnectivityBroadcastReceiver(),
				IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
				ContextCompat.RECEIVER_NOT_EXPORTED
			)

			// Its viewModel is the CoroutineScope for the collection below, so the theme updates
			// run as long as that scope does.
			val lazyHolder = get<LazyHolder>()
			// Null emissions are dropped and each ThemeOption goes to NightModeUpdater.
			// flowOn(Main) moves the operators before it, including onEach, onto the main
			// dispatcher.
			get<ContentLoader>().updates
				.filterNotNull()
				.onEach(NightModeUpdater(this, null) as suspend (ThemeOption) -> Unit)
				.flowOn(Dispatchers.Main)
				.launchIn(lazyHolder.viewModel)
		}
		// Logged after the timed block; each line is read from Koin objects created above.
		Timber.i(
			"Took ${(elapsedMillis / 1E6).toInt()}[ms] to bootstrap the app:\n\t" +
				listOf(
                    "App version: ${get<AppEnvironment>().buildVersionLabel()}",
                    "Content version: ${get<ContentUpdateManager>().getContentVersion()}",
                    "Device locale: ${getAppLocale()}",
                    "Device size: ${get<DeviceTypeChecker>().deviceTypeLazy.value}"
			).joinToString(separator = "\n\t")
		)
	}

	companion object {
		/**
		 * A broadcast must carry this exact action to reach restartReceiver.
		 */
		const val RESTART_ACTION = "jwlanguage.action.restart"
		const val QUIT_ACTION = "jwlanguage.action.quit"

		/**
		 * The application context: the App that onCreate hands to Koin as its androidContext.
		 */
		@JvmStatic
		val appContext: Context
			get() = GlobalContext.get().get()

		/**
		 * The context of the current older-screen activity, else the application context.
		 */
		@JvmStatic
		val currentContext: Context
			get() = currentActivity ?: appContext

		/**
		 * Weak references keep a destroyed activity from being held in memory by these static
		 * fields. They are written only from the lifecycle callbacks below.
		 */
		private var currentActivityReference: WeakReference<AbstractActivity>? = null
		private var currentMainActivityReference: WeakReference<MainActivity>? = null

		/**
		 * The last created, started or resumed older-screen activity, until it is destroyed.
		 */
		@JvmStatic
		val currentActivity: AbstractActivity?
			get() = currentActivityReference?.get()

		/**
		 * The main activity of the older screens while it lives, also when another activity is on top.
		 */
		@JvmStatic
		val currentMainActivity: MainActivity?
			get() = currentMainActivityReference?.get()

		/**
		 * Keeps currentActivity and currentMainActivity; App registers it for the activity callbacks.
		 */
		@JvmField
		val activityTracker: ActivityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
			// The identity check skips making a new WeakReference when the same activity is
			// reported again on start or resume. Example: A is created, then B, then B is
			// destroyed; currentActivity is null rather than A until A reports again on start or
			// resume.
			private fun track(activity: Activity) {
				if (activity is AbstractActivity && currentActivityReference?.get() !== activity) {
					currentActivityReference = WeakReference(activity)
				}
				if (activity is MainActivity && currentMainActivityReference?.get() !== activity) {
					currentMainActivityReference = WeakReference(activity)
				}
			}

			// Tracking on create, start and resume makes the most recently shown activity current
			// again when the user returns to it.
			override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity)
			override fun onActivityStarted(activity: Activity) = track(activity)
			override fun onActivityResumed(activity: Activity) = track(activity)
			// Pause and stop clear nothing, so currentActivity still returns the last activity
			// while the app is in the background.
			override fun onActivityPaused(activity: Activity) {}
			override fun onActivityStopped(activity: Activity) {}
			override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
			// Only clears a reference that points to this very activity, so destroying an older
			// activity leaves a newer one tracked.
			override fun onActivityDestroyed(activity: Activity) {
				if (currentActivityReference?.get() === activity) currentActivityReference = null
				if (currentMainActivityReference?.get() === activity) currentMainActivityReference = null
			}
		}

		/**
		 * True while some activity of the app is at least started.
		 */
		@JvmStatic
		val isAppVisibleToUser: Boolean
			get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

		/**
		 * True while the device is interactive, as PowerManager reports it.
		 */
		@JvmStatic
		fun isScreenOn(): Boolean = (appContext.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

		/**
		 * Quits the app (see the App's own exitApp).
		 */
		@JvmStatic
		fun exitApp() {
			(appContext as App).exitApp()
		}

		/**
		 * The launcher intent, in a new task that replaces the old one.
		 */
		@JvmStatic
		fun relaunchApp(): Intent =
			(appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
				?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(appContext.packageName))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

		/**
		 * Brings the living main activity back to the front, else starts the app from its launcher; the uri
		 * goes along as the intent's data.
		 */
		@JvmStatic
		@JvmOverloads
		fun resumeOrRelaunchApp(uri: Uri? = null): Intent {
			// A null main activity compares unequal to false, so the else branch builds the
			// launcher intent. REORDER_TO_FRONT brings the existing MainActivity forward instead
			// of creating a new one.
			val intent = if (currentMainActivity?.isFinishing == false) {
				Intent(appContext, MainActivity::class.java)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
			} else {
				(appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
					?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(appContext.packageName))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			// A null uri leaves the intent's data unset.
			if (uri != null) intent.data = uri
			return intent
		}

		/**
		 * The older screens' network state (connectivity, WiFi, cellular, airplane mode), read on first use.
		 */
		@JvmField
		val networkInfo: NetworkInfo = object : NetworkInfo {
			// The ConnectivityManager lookup and NetworkInfo creation wait until the first
			// property is read. Kotlin's default lazy is synchronized, so one instance is shared.
			private val info by lazy {
				NetworkInfo.getInstance(
					appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
					appContext.contentResolver
				)
			}
			// Each member forwards to the lazy instance and reads it at call time.
			override val isCellularCapable get() = info.isCellularCapable
			override val isConnected get() = info.isConnected
			override val isConnectedToWiFi get() = info.isConnectedToWiFi
			override val isConnectedToCellular get() = info.isConnectedToCellular
			override val isAirplaneModeOn get() = info.isAirplaneModeOn
			override val networkState get() = info.networkState
			override fun observeCellularCapability() = info.observeCellularCapability()
			override fun observeConnectivity() = info.observeConnectivity()
			override fun observeNetworkState() = info.observeNetworkState()
		}

		@JvmStatic
		fun getNetworkInfo(): NetworkInfo = networkInfo

		@JvmStatic
		fun hasInternet(): Boolean = networkInfo.isConnected

		/**
		 * Same reading as hasInternet, negated.
		 */
		@JvmStatic
		fun isDisconnectedFromInternet(): Boolean = !networkInfo.isConnected

		@JvmStatic
		fun hasInternetWiFi(): Boolean = networkInfo.isConnectedToWiFi

		@JvmStatic
		fun isAirplaneModeOn(): Boolean = networkInfo.isAirplaneModeOn

		/**
		 * Internet that may be used without asking the user: WiFi, or cellular within the user's data setting.
		 */
		@JvmStatic
		fun hasStealthyInternet(): Boolean = networkInfo.canDownload(null) == DownloadRequestStatus.CanDownload

		/**
		 * Passes the size straight through; hasStealthyInternet calls it with null.
		 */
		@JvmStatic
		fun canDownload(downloadSizeMBs: BigDecimal?): DownloadRequestStatus = networkInfo.canDownload(downloadSizeMBs)

		/**
		 * The audio controller of the current activity, when it binds the audio service.
		 */
		@JvmStatic
		fun getAudioServiceController(): AudioServiceController? = currentActivity as? AudioServiceController

		/**
		 * Null when there is no current activity or it is not an AudioServiceController.
		 */
		@JvmStatic
		val audioService: AudioService?
			get() = getAudioServiceController()?.audioService

		/**
		 * Null unless the current activity is an AbstractAudioServiceActivity.
		 */
		@JvmStatic
		val textToSpeechService: TextToSpeechService?
			get() = (currentActivity as? AbstractAudioServiceActivity)?.textToSpeechService

		@JvmStatic
		fun stopAudio() {
			// Does nothing when no controller is available.
			getAudioServiceController()?.stopAudio()
		}

		/**
		 * Looked up from the system on every access.
		 */
		@JvmStatic
		val downloadManager: DownloadManager
			get() = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

		/**
		 * False when the user has disabled the system's download manager app.
		 */
		@JvmStatic
		val isDownloadManagerEnabled: Boolean
			get() = try {
				// The three disabled states give false, and every other state, including the
				// default, gives true.
				appContext.packageManager.getApplicationEnabledSetting("com.android.providers.downloads").let {
					it != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
						it != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
						it != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
				}
			} catch (e: IllegalArgumentException) {
				// PackageManager throws IllegalArgumentException when the package does not exist,
				// which is treated as not enabled.
				false
			}

		@JvmStatic
		val fileStorageDirectory: String
			get() = FileSystemUtil.fileStorageDirectory

		@JvmStatic
		fun readFile(inputStream: InputStream): String = AppUtils.readInputStream(inputStream)

		/**
		 * True only when the install or upgrade task has COMPLETED, and false for every other
		 * status.
		 */
		@JvmStatic
		fun isAppInstalled(): Boolean = InstallOrUpgradeTask.taskStatus == UnrepeatableTaskStatus.COMPLETED

		/**
		 * Read from the user preference repository on each access.
		 */
		@JvmStatic
		val isDocumentDownloadTargetLanguageOnly: Boolean
			get() = RepositoryFactory.userPreferenceRepository.getUserPreferenceAsBoolean(UserPreference.DOCUMENT_DOWNLOAD_ONLY_TARGET)

		/**
		 * The DISPLAY and FORMAT categories can differ, so UI text and number or date formatting
		 * may use different locales.
		 */
		@JvmStatic
		val deviceLocaleForDisplay: Locale
			get() = Locale.getDefault(Locale.Category.DISPLAY)

		@JvmStatic
		val deviceLocaleForFormatting: Locale
			get() = Locale.getDefault(Locale.Category.FORMAT)

		@JvmStatic
		val versionNumber: String
			get() = BuildConfig.VERSION_NAME

		@JvmStatic
		val versionNumberWithoutBuildNumber: String
			get() = BuildConfig.VERSION_NAME

		/**
		 * Joins the version name and build number with a dot; for example, 2.1 and 45 give 2.1.45.
		 */
		@JvmStatic
		fun getVersionNumberWithBuildNumber(): String = "${BuildConfig.VERSION_NAME}.${BuildConfig.BUILD_NBR}"

		@JvmStatic
		val versionCode: Int
			get() = BuildConfig.VERSION_CODE

		/**
		 * Set when a check finds a newer version of the app in the store.
		 */
		@JvmStatic
		@Volatile
		var isUpgradeAvailable: Boolean = false

		@JvmField
		@Volatile
		var isReinstalling: Boolean = false

		@JvmField
		@Volatile
		var searchIndexRebuilding: Boolean = false

		@JvmField
		@Volatile
		var muteContentUpdateNotifications: Boolean = false

		@JvmField
		@Volatile
		var showUnchangedSentenceNotification: Boolean = false

		/**
		 * What the last backup restore brought back, until it is shown to the user.
		 */
		@JvmField
		@Volatile
		var restoredDecksOutcome: RestoredDecksOutcome? = null

		/**
		 * The concurrent key set allows adds and removals from any thread, and adding an id
		 * already present changes nothing.
		 */
		@JvmField
		val contentUpdateDeletedElementIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

		@JvmField
		val contentUpdateDeletedDocumentIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

		@JvmField
		val contentUpdateDeletedSceneIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

		/**
		 * Each write copies the backing array, and iteration reads a snapshot, so it does not
		 * throw ConcurrentModificationException while another thread writes.
		 */
		@JvmField
		val blacklistedDocumentIds: MutableList<String> = CopyOnWriteArrayList()

		@JvmField
		val trySomethingNewDocumentIdsPictures: MutableList<String> = CopyOnWriteArrayList()

		@JvmField
		val trySomethingNewDocumentIdsPhrases: MutableList<String> = CopyOnWriteArrayList()

		/**
		 * Plays recorded by the current screen, sent to analytics when it closes.
		 */
		@JvmField
		val elementPlayedAnalytics: MutableList<ElementPlayedAnalytics> = CopyOnWriteArrayList()

		/**
		 * The older screens' settings: the user preference file that DefaultUserPreferenceRepository keeps.
		 */
		private val settings: SharedPreferences
			get() = appContext.getSharedPreferences(DefaultUserPreferenceRepository.preferencesFileName, Context.MODE_PRIVATE)

		/**
		 * settings is looked up each call, and getSharedPreferences returns the process's cached
		 * instance for that file name.
		 */
		@JvmStatic
		fun getSetting(name: String, defaultValue: String?): String? = settings.getString(name, defaultValue)

		@JvmStatic
		fun getSetting(name: String, defaultValue: Boolean): Boolean = settings.getBoolean(name, defaultValue)

		@JvmStatic
		fun getSetting(name: String, defaultValue: Int): Int = settings.getInt(name, defaultValue)

		@JvmStatic
		fun saveSetting(name: String, value: String?) {
			// apply() updates memory at once and writes to disk in the background, so a getSetting
			// right after sees the new value.
			settings.edit().putString(name, value).apply()
		}

		@JvmStatic
		fun saveSetting(name: String, value: Boolean) {
			settings.edit().putBoolean(name, value).apply()
		}

		@JvmStatic
		fun saveSetting(name: String, value: Int) {
			settings.edit().putInt(name, value).apply()
		}

		@JvmStatic
		fun toggleSetting(name: String) {
			// An unset key counts as false and becomes true. The read and the write are separate
			// steps, so concurrent toggles can lose an update.
			saveSetting(name, !getSetting(name, false))
		}

		/**
		 * Adds one to an int setting (0 when unset) and returns the new value.
		 */
		@JvmStatic
		fun incrementSetting(name: String): Int = (getSetting(name, 0) + 1).also { saveSetting(name, it) }

		/**
		 * Shows a toast on the main thread; a gravity other than NO_GRAVITY places it.
		 */
		@JvmStatic
		@JvmOverloads
		fun toast(context: Context, message: String?, duration: Int, gravity: Int = Gravity.NO_GRAVITY) {
			// Callable from any thread: the toast is built and shown later, on the main thread.
			Handler(Looper.getMainLooper()).post {
				Toast.makeText(context, message, duration).also {
					// Offsets are zero, so the toast sits exactly at the given gravity.
					if (gravity != Gravity.NO_GRAVITY) it.setGravity(gravity, 0, 0)
				}.show()
			}
		}

		/**
		 * Uses the application context with no gravity.
		 */
		@JvmStatic
		fun toast(message: String?, duration: Int) = toast(appContext, message, duration)

		/**
		 * The text is the key's translation at the time of the call.
		 */
		@JvmStatic
		fun toast(key: AppStringKey, duration: Int) = toast(appContext, LanguageState.getTranslatedString(key), duration)
	}
}
