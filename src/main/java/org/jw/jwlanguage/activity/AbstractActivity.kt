/*
 * Base activity that wraps its context in the locale from LanguageState, starts TaskService the
 * first time any instance in the process binds, and then binds to it between onStart and onStop.
 * Rx subscriptions handed to it go into two CompositeDisposables: one cleared on every pause, one
 * disposed on destroy. Each resume subscribes to connectivity changes and routes them to an
 * overridable hook on the main thread. It also forwards three trim-memory levels to low-memory
 * listeners and funnels runtime permission checks, recording coarse-location results on an io
 * thread.
 */
package org.jw.jwlanguage.activity

import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.IBinder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.LowMemoryListener
import org.jw.jwlanguage.listener.RuntimePermissionListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.service.task.TaskService
import org.jw.jwlanguage.task.ui.UpdateLastKnownLocationTask
import org.jw.jwlanguage.util.permission.PermissionCode
import org.jw.jwlanguage.util.permission.PermissionUtil
import timber.log.Timber

abstract class AbstractActivity : AppCompatActivity() {

    companion object {

        /**
         * Lives in the companion, so it is shared by every activity in the process;
         * startForegroundService therefore runs only on the first bind, and later binds rely on
         * bindService alone.
         */
        private var taskServiceStarted = false

        /**
         * A convenience function to provide a wrapped context with the appropriate
         * language state applied.
         */
        private fun getLocaleAwareContext(context: Context, primaryLanguageLocale: Locale): Context {
            val config = context.resources.configuration
            // Locale and layout direction are set together so right-to-left languages also mirror
            // the layout; createConfigurationContext returns a new context whose resources use
            // this configuration.
            config.setLocale(primaryLanguageLocale)
            config.setLayoutDirection(primaryLanguageLocale)

            return context.createConfigurationContext(config)
        }

    }

    open fun isHeadlessActivity(): Boolean {
        return isHeadlessActivity
    }

    private var isHeadlessActivity = false

    private var runtimePermissionListener: RuntimePermissionListener? = null

    /**
     * Stays null until onServiceConnected delivers a TaskServiceBinder and is reset on disconnect,
     * so callers must null-check it.
     */
    var taskService: TaskService? = null
    /**
     * Set from bindService's return value, before the connection callback runs; it stops a second
     * bind in bindService and gates unbindService in unbindTaskService.
     */
    private var taskServiceBound = false
    protected val analyticsService = JWLAnalyticsService.instance

    private val taskServiceConnection = object: ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName) {
            taskServiceBound = false
            taskService = null
        }

        // Binding is asynchronous, so taskService stays null until this runs. Binders of any other
        // type leave it null.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            if (service is TaskService.TaskServiceBinder) {
                taskService = service.getService()
                taskServiceBound = true
            }
        }

    }

    /**
     * Disposed in onDestroy and never recreated; a disposed CompositeDisposable disposes anything
     * added to it afterwards at once.
     */
    private var lifecycleDisposables = CompositeDisposable()
    @JvmField
    protected var pauseResumeDisposables = CompositeDisposable()

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so every resource this activity loads already
        // resolves in the chosen language.
        super.attachBaseContext(getLocaleAwareContext(newBase, LanguageState.getLanguageAwareLocale()))
    }

    override fun onStart() {
        super.onStart()
        bindTaskService()
    }

    override fun onStop() {
        unbindTaskService()
        super.onStop()
    }

    /**
     * @param level the memory-related event that was raised.
     */
    override fun onTrimMemory(level: Int) {

        Timber.w("Received onTrimMemory: $level")

        // Only BACKGROUND, MODERATE and COMPLETE are forwarded; a level such as
        // TRIM_MEMORY_UI_HIDDEN is only logged before reaching super.
        if ((level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) || (level == ComponentCallbacks2.TRIM_MEMORY_MODERATE) || (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE)) {
            Timber.w("Notifying low memory listeners about the low memory level: $level")
            MessageMediatorFactory.forLowMemoryListeners().forwardMessage().onTrimMemory(level)
        }
        super.onTrimMemory(level)
    }

    override fun onDestroy() {
        lifecycleDisposables.dispose()
        super.onDestroy()
    }

    private fun bindTaskService() {
        // A no-op while a binding is active, so repeated onStart calls do not stack bindings.
        if (! taskServiceBound) {
            if (!taskServiceStarted) {
                ContextCompat.startForegroundService(this, TaskService.createIntent(this))
                taskServiceStarted = true
                Timber.d("Started TaskService")
            }
            // 129 = Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY
            taskServiceBound = bindService(TaskService.createIntent(this), taskServiceConnection, 129)
        }
    }

    private fun unbindTaskService() {
        if (taskServiceBound) {
            // unbindService throws IllegalArgumentException for a connection it does not know; the
            // error is logged and the flag is reset either way.
            try {
                unbindService(taskServiceConnection)
            } catch (e: Exception) {
                Timber.e(e)
            }
            taskServiceBound = false
        }
    }

    fun disposeOnDestroy(disposable: Disposable?) {
        // Null is ignored so callers can pass the result of a nullable expression directly.
        if (disposable != null) {
            lifecycleDisposables.add(disposable)
        }
    }

    fun disposeOnPause(disposable: Disposable?) {
        if (disposable != null) {
            pauseResumeDisposables.add(disposable)
        }
    }

    fun checkPermission(permissionCode: PermissionCode, runtimePermissionListener: RuntimePermissionListener?): Boolean {
        // Already granted: any listener stored by an earlier request is dropped and true is
        // returned without prompting.
        if (PermissionUtil.hasPermission(this, permissionCode)) {
            this.runtimePermissionListener = null
            return true
        }

        // A coarse-location permission the user already denied returns false with no prompt, and
        // the passed listener is not stored.
        if (permissionCode == PermissionCode.ACCESS_COARSE_LOCATION && PermissionUtil.permissionWasDenied(this, permissionCode)) {
            // Do not bother asking again
            return false
        }

        // The listener is kept and false is returned because the outcome only arrives later
        // through onRequestPermissionsResult.
        this.runtimePermissionListener = runtimePermissionListener
        PermissionUtil.requestPermissionFromUser(this, permissionCode)
        return false

    }

    fun checkPermission(permissionCode: PermissionCode): Boolean {
        return checkPermission(permissionCode, null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Matches only when the request code equals the enum ordinal, and runs whether or not
        // grantResults show the permission granted.
        if (requestCode == PermissionCode.ACCESS_COARSE_LOCATION.ordinal) {
            onRequestPermissionsResultAccessLocationCoarse()
        }
    }

    private fun onRequestPermissionsResultAccessLocationCoarse() {

        // Both the preference write and the location task run off the main thread; the asked flag
        // is saved before the location update runs.
        Schedulers.io().scheduleDirect {
            RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.PERMISSION_ASKED_COARSE_LOCATION, true)
            UpdateLastKnownLocationTask().call()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseResumeDisposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // skip(1) drops the first value the stream emits, so the hook sees only later changes;
        // disposeOnPause ends the subscription at the next onPause, and each resume subscribes
        // again.
        disposeOnPause(
            App.getNetworkInfo()
                .observeConnectivity()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { connected ->
                    onInternetConnectivityChanged(connected)
                }
        )

    }

    /**
     * Does nothing by default; overrides run on the main thread because of observeOn.
     */
    protected open fun onInternetConnectivityChanged(connected: Boolean) {

    }

    fun makeSnackbar(text: String, duration: Int): Snackbar {
        return Snackbar.make(snackbarView, text, duration)
    }

    /**
     * Defaults to the window's content view; subclasses can override it to anchor snackbars
     * elsewhere, and !! throws if the lookup returns null.
     */
    open val snackbarView: View
        get() = findViewById<View>(android.R.id.content)!!

}
