/*
 * Shows a scene as HTML inside a WebView built in code, with a close icon and a start button laid
 * over it in a FrameLayout. onCreate resolves a SceneViewModel for the intent's sceneId, builds
 * the views, and passes the view model's content and install-state updates to SceneEventHandler.
 * hydrateWebViewWithSceneImage loads a scene's HTML and scripts, and the page calls back through
 * the JwLanguage bridge. Actions run one at a time: onActionFinished clears isRunningAction and
 * starts the next Runnable from pendingActions, if any.
 */
package org.jw.jwlanguage.feature.scene

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import app.downloads2.ActivityMode
import app.content.uninstall.BaseActivity
import app.category.awaitRepositoryContinuation
import app.category.ConsoleLogClient
import app.category.ParentAwareView
import app.category.SceneClickListener
import app.category.SceneContentLambda
import app.category.SceneEventHandler
import app.category.SceneJavascriptFunctions
import app.core.AppConfig
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import org.koin.core.qualifier.named
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.network.CellularMonitor
import app.category.SceneRenderData
import app.category.SceneViewModel
import app.category.SceneWebViewClient
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat
import app.content.BackCallbackHandler
import kotlinx.coroutines.launch
import listeners.EventBusHolder
import executors.BackgroundExecutor
import com.google.android.material.snackbar.Snackbar
import support.enableEdgeToEdge
import events.EventListener
import timber.log.Timber
import androidx.core.view.ViewCompat
import app.result.Success
import android.os.Handler
import android.os.Looper
import app.ui.screens.UiHelpers
import org.jw.jwlanguage.data.model.AppStringKey as StringKey
import tasks.SceneSpotlightTask
import tasks.ElementTapTask
import app.ui.ObserverFunctionAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.ParametersHolder
import java.util.concurrent.LinkedBlockingQueue

/**
 * Activity for displaying scene content in a WebView.
 */
class SceneActivity : BaseActivity(), EventListener {

    /**
     * Assigned at the start of onCreate, before any observer or listener that reads it is created.
     */
    lateinit var viewModel: SceneViewModel
    /** The connection state, which the scene's render handler reads to word a load failure. */
    @JvmField val networkMonitorLazy: Lazy<CellularMonitor> = inject()
    /**
     * Root view from setContentView. It starts invisible at alpha 0 and is what getContentView
     * returns.
     */
    lateinit var sceneContainer: LinearLayout
    /**
     * Set in onCreate. Its parentGroup is the inflated group, which stays null if the lookup finds
     * no view.
     */
    var loadingView: ParentAwareView? = null
    lateinit var sceneWebView: WebView
    /**
     * Read by onActionFinished to reach the turn-off highlight script; while null, no script runs.
     */
    var renderData: SceneRenderData? = null
    lateinit var sceneStartNewActivityButton: MaterialButton
    /**
     * Dismissed both when an action finishes and in onDestroy; null means there is nothing to
     * dismiss.
     */
    var progressIndicator: Snackbar? = null
    /**
     * True while an action runs. onActionFinished clears it and sets it again only when it starts
     * a queued action.
     */
    var isRunningAction = false
    /**
     * Waiting actions, taken in FIFO order by poll in onActionFinished.
     */
    val pendingActions = LinkedBlockingQueue<Runnable>()

    /**
     * Fades the start button in (true) or out (false).
     */
    fun animateStartButton(fadeIn: Boolean) {
        // The start alpha is set to the opposite end first, so fading in goes from 0.2 to 1.0 and
        // fading out from 1.0 to 0.2, over 250 ms.
        sceneStartNewActivityButton.alpha = if (fadeIn) 0.2f else 1.0f
        if (fadeIn) {
            // Only fading in changes visibility; a fade-out leaves the button visible at alpha
            // 0.2.
            sceneStartNewActivityButton.visibility = View.VISIBLE
        }
        // A ViewPropertyAnimator starts by itself on the next frame, and withLayer keeps a
        // hardware layer only while it animates.
        sceneStartNewActivityButton.animate()
            .withLayer()
            .alpha(if (!fadeIn) 0.2f else 1.0f)
            .setInterpolator(LinearInterpolator())
            .setDuration(250L)
    }

    /**
     * Event bus listener.
     */
    override fun onActivityModeChanged(event: ActivityMode) {
        val hub = EventBusHolder.bus
        // The listener removes itself first, so it handles at most one mode change per
        // registration.
        hub.listeners.removeListener(this)
        // Only a Success result yields SceneRenderData; any other result or a null value leaves
        // data null.
        val result = viewModel.contentLiveData.value
        val success = if (result is Success<*>) result else null
        val data = if (success != null) success.value as SceneRenderData? else null
        val item = data?.sceneCmsData?.scenePairView
        // Without a scene pair view the change is dropped, though the listener has already been
        // removed.
        if (item != null && event != null) {
            BackgroundExecutor.instance.execute(SceneSpotlightTask(item, event, this, onDestroyCleanup, 1))
        }
    }

    /**
     * Configures sceneWebView and loads the scene's HTML against its base URL. JavaScript, DOM
     * storage and file access are turned on, and this activity is exposed to page scripts as
     * JwLanguage. Any exception, including the one from a null sceneHtmlData, is caught and logged
     * with the HTML file path. By then the settings above are already applied.
     */
    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    fun hydrateWebViewWithSceneImage(sceneRenderData: SceneRenderData) {
        val document = sceneRenderData.sceneHtmlData
        try {
            sceneWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            val settings = sceneWebView.settings
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            // The page lays out at its own viewport width and starts zoomed out to fit. Pinch zoom
            // works, but the on-screen zoom buttons stay hidden.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            // Added before loading, because an interface added with addJavascriptInterface becomes
            // visible to a page only from its next load.
            sceneWebView.addJavascriptInterface(this, "JwLanguage")
            sceneWebView.webChromeClient = ConsoleLogClient()
            val baseUrl = document!!.htmlFileBaseUrl
            val html = document.htmlFilePayload
            // Reading the lazy value here resolves the script set before the load so
            // SceneWebViewClient can be given it.
            val scripts = document.htmlFileLazy.value as SceneJavascriptFunctions
            sceneWebView.loadDataWithBaseURL(baseUrl, html, "text/html", Charsets.UTF_8.toString(), null)
            sceneWebView.webViewClient = SceneWebViewClient(this, scripts)
        } catch (e: Exception) {
            Timber.e(e, "Could not inject XML into HTML file: '${document?.htmlFile?.absolutePath}'")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty id rather than failing here.
        val sceneId = intent.getStringExtra("sceneId") ?: ""
        val parameters = SceneContentLambda(sceneId, 0)
        viewModel = getKoinViewModel<SceneViewModel>(parameters = { parameters() as ParametersHolder })

        // Must come before the findViewById calls below, which search this layout.
        setContentView(2131558553)
        enableEdgeToEdge(this, 2131362411, false, 30)
        sceneContainer = findViewById(2131362411)
        // onCreate itself never makes the container visible.
        sceneContainer.alpha = 0.0f
        sceneContainer.visibility = View.INVISIBLE

        val loading = ParentAwareView(this)
        // Inflating with sceneContainer as root attaches the layout to it, so the group can be
        // found from the container. If the lookup returns null, the loading view gets no group and
        // the visibility call is skipped.
        LayoutInflater.from(this).inflate(2131558484, sceneContainer)
        val group = sceneContainer.findViewById<ViewGroup?>(2131362232)
        loading.parentGroup = group
        loadingView = loading
        group?.visibility = View.VISIBLE

        // getDimension returns pixels as a float, and toInt truncates, so 16.8 px becomes 16.
        val margin = resources.getDimension(2131165292).toInt()
        val largeMargin = resources.getDimension(2131165295).toInt()
        val verticalMargin = resources.getDimension(2131165293).toInt()
        // Decides the start button's margins further down.
        val isTablet = get<AppConfig>().isTablet()

        // Fills sceneContainer and stacks the WebView, the close icon and the start button; later
        // children draw over earlier ones.
        val layout = FrameLayout(this)
        layout.setBackgroundColor(ContextCompat.getColor(this, 2131100520))
        sceneContainer.addView(
            layout,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        )

        // The WebView gets a context made from an empty Configuration rather than the activity
        // itself.
        val context = createConfigurationContext(Configuration())
        sceneWebView = WebView(context)
        val webViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        webViewParams.gravity = Gravity.CENTER
        layout.addView(sceneWebView, webViewParams)

        val closeView = ImageView(this)
        closeView.background = ContextCompat.getDrawable(this, 2131230958)
        // The close icon and start button share SceneClickListener and differ only in its second
        // argument: 0 here, 1 on the button.
        closeView.setOnClickListener(SceneClickListener(this, 0))
        closeView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val closeParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // START flips to the right in right-to-left layouts; the same margin is used on every
        // side.
        closeParams.gravity = Gravity.TOP or Gravity.START
        closeParams.setMargins(margin, margin, margin, margin)
        layout.addView(closeView, closeParams)

        val button = MaterialButton(this, null, 0)
        sceneStartNewActivityButton = button
        ViewCompat.setBackgroundTintList(button, ContextCompat.getColorStateList(this, 2131099673))
        button.text = settings.translate(StringKey.COMMON_START_ACTIVITY)
        button.setTextAppearance(2132017485)
        button.setPadding(margin, margin, margin, margin)
        button.setOnClickListener(SceneClickListener(this, 1))
        val buttonParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Tablets get largeMargin on the sides and verticalMargin top and bottom; phones get
        // margin on the sides and largeMargin top and bottom.
        buttonParams.gravity = Gravity.BOTTOM or Gravity.END
        if (isTablet) {
            buttonParams.setMargins(largeMargin, verticalMargin, largeMargin, verticalMargin)
        } else {
            buttonParams.setMargins(margin, largeMargin, margin, largeMargin)
        }
        // GONE takes the button out of layout entirely unless the view model asks for it.
        button.visibility = if (!viewModel.showStartActivityButton) View.GONE else View.VISIBLE
        layout.addView(button, buttonParams)

        // Both observers wrap a SceneEventHandler and differ in its second argument: 0 for
        // content, 1 for install state. Both end with this activity's lifecycle.
        viewModel.contentLiveData.observe(this, ObserverFunctionAdapter(6, SceneEventHandler(this, 0)))
        (viewModel.installState.value as androidx.lifecycle.MutableLiveData<Any?>).observe(this, ObserverFunctionAdapter(6, SceneEventHandler(this, 1)))

        // Back presses go to BackCallbackHandler while this activity is started.
        onBackPressedDispatcher.addCallback(this, BackCallbackHandler(4, this))
    }

    override fun onDestroy() {
        // Same first two steps as onActionFinished, taken before super.onDestroy.
        progressIndicator?.dismiss()
        // playlistHandler fetches the named player from Koin on every access.
        UiHelpers.processQueueOperations(playlistHandler)
        super.onDestroy()
    }

    /**
     * Called by page script through the JwLanguage bridge, on a WebView thread rather than the
     * main thread. A null or blank key is ignored. Otherwise it starts awaitRepositoryContinuation
     * on the view model's default dispatcher and separately posts an ElementTapTask to the main
     * looper. Those two steps are not ordered against each other.
     */
    @JavascriptInterface
    fun onSceneElementTapped(elementKey: String?) {
        if (!elementKey.isNullOrBlank()) {
            val scope = viewModel.viewModelScope
            scope.launch(viewModel.dispatchers.default) { awaitRepositoryContinuation(viewModel) }
            Handler(Looper.getMainLooper()).post(ElementTapTask(this, 1, elementKey))
        }
    }

    /** The app's one-shot player, registered in Koin as "ExoPlayerOneShotPlayer". */
    private val playlistHandler: Player
        get() = get<ExoPlayer>(named("ExoPlayerOneShotPlayer"))

    /**
     * Throws if called before onCreate assigns the lateinit container.
     */
    override fun getContentView(): View {
        return sceneContainer
    }

    companion object {

        /**
         * Ends the running action and starts the next queued one, if any.
         */
        @JvmStatic
        fun onActionFinished(activity: SceneActivity) {
            // Order matters. The running flag is cleared only after the cleanup, then set again
            // just before a queued action runs.
            UiHelpers.processQueueOperations(activity.playlistHandler)
            activity.progressIndicator?.dismiss()
            // Reading the lazy value may resolve it. If renderData, its HTML data or the script is
            // null, no JavaScript runs.
            val script = (activity.renderData?.sceneHtmlData?.htmlFileLazy?.value as SceneJavascriptFunctions?)?.turnOffHighlightScript
            if (script != null) {
                activity.sceneWebView.evaluateJavascript(script, null)
            }
            activity.animateStartButton(true)
            activity.isRunningAction = false
            // poll returns null on an empty queue, leaving the flag false. A queued Runnable runs
            // synchronously on the caller's thread after the flag is set back to true.
            val next = activity.pendingActions.poll()
            if (next != null) {
                activity.isRunningAction = true
                next.run()
            }
        }
    }
}
