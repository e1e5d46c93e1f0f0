/*
 * Base for screens that time how long a page is shown and react to window changes. A
 * PageViewTracker is made on resume. On pause its timer is paused and saved into the fragment
 * arguments, and restoreState reads it back. Its elapsed seconds are reported on a stop that is
 * not a configuration change. All of this tracking runs only when a subclass makes isViewReady
 * return true. onViewCreated also starts a loop that calls updateUi on each window change while
 * the view is started.
 */
package app.content.uninstall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsProvider
import app.analytics.PageViewTimer
import app.analytics.PlaybackListener
import app.bridge.PageViewTracker
import app.content3.LanguageRepository
import app.core.StringResolver
import app.core.ObserveFlagsAction
import app.core.SpotlightHelper
import app.coroutines.WindowSettings
import app.core.ActivityCallbacks
import app.core.AppConfig
import app.core.AppEnvironmentContract
import app.core.ContentRepository
import app.core.LazyHolder
import app.network.CatalogService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.core.os.BundleCompat
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment(), PlaybackListener {

    private var downloadStatus: Any? = null

    /**
     * Set in onViewCreated from the current configuration and multi-window mode, so it is null
     * until the first view has been created.
     */
    var jwlWindowSize: WindowSettings? = null

    /**
     * Created lazily in onResume or by restoreState; its second property holds the PageViewTimer
     * that is saved to and restored from the arguments.
     */
    private var pageView: PageViewTracker? = null

    private val languageProvider: ActivityCallbacks by inject()

    private val uiStateRepository: LazyHolder by inject()

    private val settingsProvider: ContentRepository by inject()

    val countryInfoTable: AppEnvironmentContract by inject()

    private val navigatorHolder: AnalyticsProvider by inject()

    /**
     * Kept as a Lazy, so the AppConfig is resolved only when a caller first reads its value.
     */
    val toolbarLazy: Lazy<AppConfig> = inject()

    val navigator: ObserveFlagsAction by inject()

    val networkStatus: CatalogService by inject()

    val uiBinding: StringResolver by inject()

    /** [uiBinding] under the name the Java screens read it by (getUiState().translate(key)). */
    val uiState: StringResolver get() = uiBinding

    /**
     * Assigned once at construction, so it keeps that language code for the fragment's whole life.
     */
    val declaredLanguage: String

    /**
     * The repository is resolved (by the first read) while the fragment is being constructed.
     */
    init {
        val languageRepository: LanguageRepository by inject()
        declaredLanguage = languageRepository.languageCode
    }

    /** Cleared when the view is destroyed. */
    val viewDisposables = CompositeDisposable()
    /** Cleared when the fragment pauses. */
    val startDisposables = CompositeDisposable()

    override fun onStopped() {}
    override fun onStop() {
        if (isViewReady()) {
            val hostActivity = activity

            val isChangingConfiguration = hostActivity?.isChangingConfigurations == true
            // A stop caused by a configuration change reports nothing; only a real stop reports
            // the elapsed time.
            if (!isChangingConfiguration) {
                if (pageView?.second == null)
                    // With no timer yet, this tries to load one from the arguments saved in
                    // onPause; if none is there, 0 seconds is reported below.
                    restoreState(null)
                pageView?.onProgress(pageView?.second?.getDurationSeconds()?.toInt() ?: 0)
            }
        }

        super.onStop()
    }

    /**
     * Subclasses that override this must call super, which clears viewDisposables.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    final override fun onOpened() {
    }

    final override fun onProgress(progress: Int) {}

    override fun onPaused() {
    }

    /**
     * Final, so every subclass pauses the timer, saves it and clears startDisposables in this
     * order before the framework pause.
     */
    final override fun onPause() {
        if (this.isViewReady()) {
            pageView?.let {
                it.second?.pause()
                it.onPaused()
            }
        }
        // The timer is written into the arguments whenever a tracker exists, even when isViewReady
        // is false; restoreState reads it back under the same key.
        val bundle = arguments
        val pageView1 = pageView
        if (pageView1 != null && bundle != null) {
            bundle.putParcelable("FRAGMENT_PAGE_VIEW", pageView1.second)
        }

        startDisposables.clear()

        super.onPause()
    }

    override fun onResume() {
        if (this.isViewReady()) {
            // Reuses a tracker already restored from the arguments; touchTimestamp is called on
            // every resume.
            if (pageView == null)
                pageView = PageViewTracker(this)
            pageView?.touchTimestamp()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.jwlWindowSize = WindowSettings.from(resources.configuration, requireActivity().isInMultiWindowMode)

        // Runs in the view's lifecycle scope, so the window-change loop is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollectTask(this@BaseFragment).run()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Defaults to false, which turns off all page-view tracking in onStop, onPause and onResume
     * unless a subclass overrides it.
     */
    open fun isViewReady() = false

    open fun updateUi() {}

    /**
     * Throws if the fragment is not attached, or if the injected navigator is not a
     * SpotlightHelper.
     */
    open fun bindNavigation() {
        val mainActivity = requireActivity()

        (navigator as SpotlightHelper).dismissSpotlight(mainActivity)
    }

    fun getHostActivity(): FragmentActivity? = activity

    fun setActivityTitle(title: String) {
        activity?.title = title
    }

    // The fragment arguments take precedence over the given state bundle.
    fun restoreState(savedInstanceState: Bundle?) {
        val bundle = arguments ?: savedInstanceState
        if (bundle != null && !bundle.isEmpty) {
            // A bundle without this key leaves pageView unchanged.
            val float: PageViewTimer? =
                BundleCompat.getParcelable(bundle, "FRAGMENT_PAGE_VIEW", PageViewTimer::class.java)
            if (float != null) {
                // An existing tracker keeps its identity and only has its timer replaced.
                if (pageView == null)
                    pageView = PageViewTracker(this@BaseFragment, float)
                else
                    pageView!!.second = float
            }
        }
    }

    /**
     * Stores the inflated layout in rootView instead of returning it, and does not attach it to
     * container.
     */
    fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, layoutId: Int) {
        val bundle = arguments ?: savedInstanceState
        if (bundle != null && !bundle.isEmpty) {
            restoreState(savedInstanceState)
        }
        rootView = inflater.inflate(layoutId, container, false)
    }

    var rootView: View? = null
}
