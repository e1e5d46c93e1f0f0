/*
 * Supplies Koin definition lambdas that build shared objects: plain constructors, Android system
 * services looked up from the container's Context, WorkManager, two OkHttp clients that differ in
 * read timeout, and an ExoPlayer. Each lambda runs with a Koin scope as receiver, so get and
 * getOrNull resolve dependencies, mainly Context, that must already be registered. The player and
 * analytics definitions resolve through the global KoinJavaComponent instead, so Koin must be
 * started before either is first requested.
 */
package app.di

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.view.inputmethod.InputMethodManager
import androidx.media3.exoplayer.ExoPlayer
import app.audio.PlayerEventListener
import app.core.LazyHolder
import app.core.ProgressInterceptor
import app.grammar.TtsManager
import androidx.work.WorkManager
import app.ui.RecommendationBuilder
import app.util.AnalyticsTracker
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.java.KoinJavaComponent

/**
 * Each run of this lambda constructs a new TtsManager; reuse depends on how the module registers
 * it.
 */
val TTS_MANAGER_FACTORY: Definition<TtsManager> =
    { TtsManager() }
val RECOMMENDATION_BUILDER_FACTORY: Definition<RecommendationBuilder> =
    { RecommendationBuilder() }
val CATALOG_REPOSITORY_SINGLE: Definition<app.content3.CatalogRepositoryImpl> =
    { app.content3.CatalogRepositoryImpl() }
/**
 * Returns the MetricsStoreImpl object itself, so every resolution yields the same instance.
 */
val METRICS_STORE_SINGLE: Definition<app.metrics.MetricsStore> =
    { app.metrics.MetricsStoreImpl }
val UI_MODE_MANAGER_SINGLE: Definition<UiModeManager> =
    { get<Context>().getSystemService("uimode") as UiModeManager }
/**
 * Resolves WorkManager's process-wide instance for the container's Context.
 */
val CONNECTIVITY_CHECKER_SINGLE: Definition<WorkManager> =
    { WorkManager.getInstance(get<Context>()) }
/**
 * Connect timeout is 10 s and read timeout 120 s; other timeouts keep OkHttp defaults.
 */
val HTTP_CLIENT_SINGLE: Definition<OkHttpClient> =
    {
        OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .build()
    }

// Long-running client; the progress interceptor is attached only when one is registered.
val LONG_HTTP_CLIENT_FACTORY: Definition<OkHttpClient> =
    {
        val interceptor = getOrNull<ProgressInterceptor>()
        val builder = OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(3600L, TimeUnit.SECONDS)
        if (interceptor != null) {
            // As an application interceptor it runs once per call, even when OkHttp follows
            // redirects.
            builder.addInterceptor(interceptor)
        }
        builder.build()
    }
/**
 * The listener is attached before the player is returned; if no PlayerEventListener is registered,
 * resolution throws and no player is produced.
 */
val PLAYER_SINGLE: Definition<ExoPlayer> =
    {
        val context = get<Context>()
        val player = ExoPlayer.Builder(context).build()
        player.addListener(KoinJavaComponent.get<PlayerEventListener>(PlayerEventListener::class.java))
        player
    }
/**
 * Looks the holder up through the global Koin rather than this scope's get.
 */
val ANALYTICS_TRACKER_SINGLE: Definition<AnalyticsTracker> =
    { KoinJavaComponent.get<LazyHolder>(LazyHolder::class.java) as AnalyticsTracker }
/**
 * Each literal is the value of a Context service-name constant; a null result from
 * getSystemService makes the non-null cast throw.
 */
val CONNECTIVITY_MANAGER_SINGLE: Definition<ConnectivityManager> =
    { get<Context>().getSystemService("connectivity") as ConnectivityManager }
val ACTIVITY_MANAGER_SINGLE: Definition<ActivityManager> =
    { get<Context>().getSystemService("activity") as ActivityManager }
val POWER_MANAGER_SINGLE: Definition<PowerManager> =
    { get<Context>().getSystemService("power") as PowerManager }
val NOTIFICATION_MANAGER_SINGLE: Definition<NotificationManager> =
    { get<Context>().getSystemService("notification") as NotificationManager }
val TELEPHONY_MANAGER_SINGLE: Definition<TelephonyManager> =
    { get<Context>().getSystemService("phone") as TelephonyManager }
val INPUT_METHOD_MANAGER_SINGLE: Definition<InputMethodManager> =
    { get<Context>().getSystemService("input_method") as InputMethodManager }
val CLIPBOARD_MANAGER_SINGLE: Definition<ClipboardManager> =
    { get<Context>().getSystemService("clipboard") as ClipboardManager }
/**
 * The app-wide LazyHolder; ANALYTICS_TRACKER_SINGLE reads it back from Koin.
 */
val LAZY_HOLDER_SINGLE: Definition<LazyHolder> =
    { LazyHolder() }
