package org.jw.jwlanguage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import org.jw.jwlanguage.App
import org.jw.jwlanguage.activity.AbstractActivity
import org.jw.jwlanguage.activity.AudioServiceController
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.analytics.model.PageViewTimer
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.view.util.SpotlightUtil

/**
 * Base class used to automatically implement screen view tracking
 *
 */
abstract class BaseFragment : Fragment(), PageViewTrackable {
    private var pageViewTrackableDelegate: PageViewTrackableDelegate? = null
    var rootView: View? = null
        protected set
    protected val analyticsService: JWLAnalyticsService = JWLAnalyticsService.instance
    /**
     * These three values are read once, when the fragment is constructed. A fragment that already
     * exists keeps the old values after a language change.
     */
    protected val hasPrimaryAndTargetLanguages: Boolean = LanguageState.hasPrimaryAndTargetLanguage
    protected val primaryLanguageCode: String = LanguageState.getPrimaryLanguageCode()
    protected val targetLanguageCode: String = LanguageState.getTargetLanguageCode()
    /**
     * Disposed when the fragment detaches.
     */
    protected var lifecycleDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Cleared when the fragment pauses.
     */
    private var pauseResumeDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Whether the page view timer in the super Fragment is running.
     */
    override fun isTrackingPageViewDuration(): Boolean {
        return super<PageViewTrackable>.isTrackingPageViewDuration()
    }

    /**
     * Disposables can be added here and will dispose when the fragment detaches
     */
    fun disposeOnDetach(disposable: Disposable?) {
        if (disposable != null) {
            // Null is ignored, so callers can pass an optional subscription directly. If the
            // composite has already been disposed, an added disposable is disposed at once.
            lifecycleDisposables.add(disposable)
        }
    }

    /**
     * Disposables can be added here and will dispose when the onPause method gets called.
     */
    protected fun disposeOnPause(disposable: Disposable?) {
        if (disposable != null) {
            pauseResumeDisposables.add(disposable)
        }
    }

    /**
     * Null when the host is not an AbstractActivity or the fragment is detached.
     */
    val snackbarAnchorView: View?
        get() = (activity as? AbstractActivity)?.snackbarView

    open fun supportsUpNavigation(): Boolean {
        return false
    }

    protected open fun showToolbarElevation(): Boolean {
        return true
    }

    protected fun inflateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, resourceId: Int) {
        unpackBundle(savedInstanceState)
        rootView = inflater.inflate(resourceId, container, false)
    }

    open fun onBackPressed(): Boolean {
        return SpotlightUtil.onBackPressed(activity)
    }

    /**
     * Falls back to the app-wide controller when there is no activity or it does not implement
     * AudioServiceController.
     */
    val audioServiceController: AudioServiceController?
        get() = activity as? AudioServiceController
            ?: App.getAudioServiceController()

    protected fun setActivityTitle(title: String) {
        val activity = activity
        activity?.setTitle(title)
    }

    override fun onPause() {
        pausePageViewDuration()
        // The timer is saved into the arguments bundle, which the system keeps with the fragment.
        // It runs after the pause, so the saved timer is in its paused state.
        packBundle(arguments)
        // This uses clear, not dispose, so the composite can still accept subscriptions added
        // after the next onResume.
        pauseResumeDisposables.clear()
        super.onPause()
    }

    override fun onResume() {
        startOrResumePageViewDuration()
        super.onResume()
    }

    override fun onDestroyView() {
        stopPageViewDuration()
        super.onDestroyView()
    }

    override fun onDetach() {
        // After dispose, the composite disposes anything added to it later at once.
        lifecycleDisposables.dispose()
        super.onDetach()
    }

    /**
     * Helper that first tries to retrieve the arguments for the instance via the [.getArguments]
     * reference which could be persisted by the system.  If the arguments were null, return the
     * savedInstanceState, which would be set just after being killed to manage persisting state
     * or rotating the device.
     *
     * @return a bundle from arguments or the savedInstanceState
     */
    protected fun getArgumentsOrSavedInstanceState(savedInstanceState: Bundle?): Bundle? {
        // If arguments are present, even empty ones, savedInstanceState is ignored.
        return if (arguments != null) arguments else savedInstanceState
    }

    /**
     * Implementations should override this method to restore their state
     */
    protected open fun unpackBundle(savedInstanceState: Bundle?) {
        val args = getArgumentsOrSavedInstanceState(savedInstanceState)
        // With empty arguments this returns even when savedInstanceState holds a timer.
        if (args == null || args.isEmpty) {
            return
        }
        unpackPageViewTimerFromArgumentsOrBundle(savedInstanceState)
    }

    /**
     * Helper that first tries to unpack the PageViewTimer from the arguments
     * and if missing, checkes in the savedInstanceState.
     *
     * @param savedInstanceState  possible reference to a previously saved PageViewTimer
     */
    private fun unpackPageViewTimerFromArgumentsOrBundle(savedInstanceState: Bundle?) {
        val bundle: Bundle? = getArgumentsOrSavedInstanceState(savedInstanceState)
        if (bundle == null || bundle.isEmpty) {
            return
        }
        val pageViewTimer: PageViewTimer? = bundle.getParcelable(BundleKey.FRAGMENT_PAGE_VIEW.name)
        if (pageViewTimer != null) {
            if (pageViewTrackableDelegate == null) {
                pageViewTrackableDelegate = PageViewTrackableDelegate(this, pageViewTimer)
            } else {
                // The existing delegate is kept and only its timer is replaced.
                pageViewTrackableDelegate!!.setPageViewTimer(pageViewTimer)
            }
        }
    }

    /**
     * Saves the state of a possibly running PageViewTimer to the given state bundle
     */
    protected open fun packBundle(outState: Bundle?) {
        if (pageViewTrackableDelegate != null && outState != null) {
            outState.putParcelable(BundleKey.FRAGMENT_PAGE_VIEW.name, pageViewTrackableDelegate!!.getPageViewTimer())
        }
    }

    /**
     * Starts or restarts the page view duration via the delegate
     */
    private fun startOrResumePageViewDuration() {
        // A fragment that does not track page views never creates a delegate.
        if (!isTrackingPageViewDuration()) {
            return
        }
        if (pageViewTrackableDelegate == null) {
            pageViewTrackableDelegate = PageViewTrackableDelegate(this)
        }
        pageViewTrackableDelegate!!.startOrResumePageViewDuration()
    }

    /**
     * Pauses the page view duration timer
     */
    private fun pausePageViewDuration() {
        if (isTrackingPageViewDuration() && null != pageViewTrackableDelegate) {
            pageViewTrackableDelegate!!.pausePageViewDuration()
        }
    }

    /**
     * Stops the page view duration timer
     */
    private fun stopPageViewDuration() {
        if (!isTrackingPageViewDuration()) {
            return
        }
        // The timer is not stopped during rotation or another configuration change, so the
        // recreated fragment can continue the same duration.
        if (activity?.isChangingConfigurations == true) {
            return
        }
        if (pageViewTrackableDelegate?.getPageViewTimer() == null) {
            // Passing null means only the arguments are checked for a timer saved by packBundle.
            unpackPageViewTimerFromArgumentsOrBundle(null)
        }

        // Does nothing when no delegate could be created or restored.
        pageViewTrackableDelegate?.stopPageViewDuration()
    }

    override fun onPageViewDurationStarted() {
        // No-op. Sub classes can override if they so desire
    }

    override fun onPageViewDurationPaused() {
        // No-op. Sub classes can override if they so desire
    }

    override fun onPageViewDurationResumed() {
        // No-op. Sub classes can override if they so desire
    }

    override fun onPageViewDurationStopped(pageViewDuration: Int) {
        // No-op. Sub classes can override if they so desire
    }
}
