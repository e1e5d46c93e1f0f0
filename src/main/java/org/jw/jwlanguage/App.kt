package org.jw.jwlanguage

import android.app.Application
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

	lateinit var appLifecycleObserver: ActivityCallbacks
	lateinit var restartReceiver: RestartActionReceiver
	lateinit var quitReceiver: QuitActionReceiver

	fun exitApp(restart: Boolean = false){
		// run every shutdown task, logging the failure of any of them
		val tasks = listOf(
            AppLifecycleTask(this,2),
            AppLifecycleTask(this,3),
            AppLifecycleTask(this,4),
            AppLifecycleTask(this, 5)
        )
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
			ProcessPhoenix.triggerRebirth(applicationContext)
		}
	}

	override fun onCreate() {
		super.onCreate()
		if (ProcessPhoenix.isPhoenixProcess(this)) { return }
		val elapsedMillis = measureNanoTime {
			// start the timber listener
			Timber.plant(Timber.DebugTree())

			// handling uncaught exception
			Thread.setDefaultUncaughtExceptionHandler(
				LoggingExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
			)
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

			RxJavaPlugins.setErrorHandler(RethrowingConsumer.INSTANCE)

			Timber.i("Starting eager bootstrapping...")

			measureNanoTime {
				AppInitializer.getInstance(this)
					.initializeComponent(AppStartupInitializerJwlNetworkInfoProvider::class.java)
			}.also {
				Timber.i("Took ${(it / 1E6).toInt()}ms to complete eager bootstrapping")
			}

			appLifecycleObserver = get<ActivityCallbacks>()
			// observe the process lifecycle and the activities
			ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
			registerActivityLifecycleCallbacks(appLifecycleObserver)
			// receivers for the app's own restart and quit broadcasts

			restartReceiver =  RestartActionReceiver(AppLifecycleTask(this, 0))
			ContextCompat.registerReceiver(
				applicationContext.applicationContext,
				restartReceiver,
				IntentFilter().apply {
					addCategory(Intent.CATEGORY_DEFAULT)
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
					addAction(QUIT_ACTION)
				},
				ContextCompat.RECEIVER_NOT_EXPORTED
			)

			val lazyHolder = get<LazyHolder>()
			get<ContentLoader>().updates
				.filterNotNull()
				.onEach(NightModeUpdater(this, null) as suspend (ThemeOption) -> Unit)
				.flowOn(Dispatchers.Main)
				.launchIn(lazyHolder.viewModel)
		}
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
		const val RESTART_ACTION = "jwlanguage.action.restart"
		const val QUIT_ACTION = "jwlanguage.action.quit"
	}
}
