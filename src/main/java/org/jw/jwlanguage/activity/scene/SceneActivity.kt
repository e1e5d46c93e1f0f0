/*
 * Shows one scene as an interactive SVG inside a WebView and plays the audio of whichever element
 * the user taps. onCreate observes the view model's render data and, once the scene can be
 * rendered, loads the HTML payload; when the page finishes loading, JavaScript calls set the
 * viewport and hand in the escaped scene XML. The page calls back through the "Android" interface
 * into onSceneElementTapped, which turns each tap into a Runnable in tapEventQueue.
 * processNextTapEvent runs one tap at a time, and ignoreTapEvents blocks new taps until
 * clearCurrentElementAndProcessNextTapEvent resets the highlight and controls after audio stops,
 * fails or turns out to be unavailable. A floating button opens a learning-activity sheet, and the
 * chosen activity is started for the scene.
 */
package org.jw.jwlanguage.activity.scene

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.LinearInterpolator
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.App
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.AbstractAudioServiceActivity
import org.jw.jwlanguage.analytics.model.ElementPlayedAnalytics
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.SceneElement
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.LearningActivity
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.LearningActivitySelectionListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.jwlanguage.service.audio.AudioFileStatus
import org.jw.jwlanguage.service.audio.AudioServiceEvent
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.service.audio.AudioServiceListener
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.task.ui.StartActivityUiTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.jwlanguage.view.dialog.LearningActivityBottomSheetDialog
import org.jw.jwlanguage.view.util.IndeterminateProgressView
import org.jw.mobile.android.core.animation.AnimationUtil

import timber.log.Timber

/**
 * Extra key written by createIntent and read in onCreate, so both sides must keep using this one
 * constant.
 */
private const val IntentExtraSceneId = "sceneId"

/**
 * Lint checks are suppressed because the WebView enables JavaScript and exposes this activity to
 * the page through addJavascriptInterface.
 */
@SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
class SceneActivity : AbstractAudioServiceActivity(), AudioServiceListener,
    LearningActivitySelectionListener {
  private lateinit var sceneContainer: LinearLayout
  private lateinit var progressView: IndeterminateProgressView
  private lateinit var sceneStartNewActivityButton: MaterialButton
  private lateinit var sceneWebView: WebView
  private lateinit var audioServiceHandler: AudioServiceHandler
  private lateinit var viewModel: SceneActivityViewModel

  /**
   * Used only for the log message when page setup fails.
   */
  private var htmlFile: File? = null
  /**
   * Scene XML passed to the page in onPageFinished; it stays empty until render data arrives.
   */
  private var rawXml = ""
  private var currentSnackbar: Snackbar? = null
  /**
   * True from the moment a queued tap starts running until
   * clearCurrentElementAndProcessNextTapEvent, so taps that arrive in between are dropped instead
   * of queued.
   */
  private var ignoreTapEvents = false
  // Taps are queued and played one after another
  private val tapEventQueue: Queue<Runnable> = LinkedBlockingQueue()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The view model is keyed by the analytics service and the scene id; a missing extra becomes
    // an empty id.
    viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService, intent.getStringExtra(IntentExtraSceneId) ?: ""))[SceneActivityViewModel::class.java]
    setContentView(R.layout.scene_activity)

    sceneContainer = findViewById(R.id.sceneContainer)
    progressView = IndeterminateProgressView(this, sceneContainer)
    // The spinner stays visible until the render data is no longer in flight, whether the result
    // is a success or not.
    progressView.toggleVisibility(View.VISIBLE)
    // The scene layout is created invisible and is faded in only when the scene can be rendered.
    val sceneLayout = createSceneLayout(sceneContainer)
    audioServiceHandler = AudioServiceHandler(this)
    // Registering the handler routes playback state changes to audioServiceStateChanged; onDestroy
    // unregisters it. With no audio service, nothing is registered.
    audioService?.registerHandler(audioServiceHandler)

    viewModel.sceneRenderData.observe(this, { sceneRenderData ->
      if (!sceneRenderData.isInFlight()) {
        progressView.toggleVisibility(View.GONE)
      }
      sceneRenderData.successValue?.let { successValue ->
        htmlFile = successValue.sceneHtmlData?.htmlFile
        rawXml = successValue.sceneHtmlData?.rawXml ?: ""

        // When the scene cannot be rendered, the layout stays invisible and the snackbar text
        // depends on whether the device is online.
        if (!successValue.canBeRendered) {
          if (App.networkInfo.isConnected) {
            Snackbar.make(sceneContainer, LanguageState.getTranslatedString(AppStringKey.COMMON_ERROR), Snackbar.LENGTH_LONG).show()
          } else {
            Snackbar.make(sceneContainer, LanguageState.getTranslatedString(AppStringKey.NO_INTERNET), Snackbar.LENGTH_LONG).show()
          }
        } else {
          AnimationUtil.fadeInToVisible(sceneLayout, 2000L, 0L)
          // Only the renderable path fills the WebView, after starting a 2000 ms fade-in with no
          // delay.
          hydrateWebViewWithSceneImage(successValue.sceneHtmlData!!.htmlFileBaseUrl, successValue.sceneHtmlData.htmlFilePayload)
        }
      }
    })
  }

  /**
   * Builds a white full-screen frame that stacks the WebView, a close button at the top start
   * corner and the start-activity button at the bottom end corner.
   */
  private fun createSceneLayout(viewContainer: ViewGroup): FrameLayout {
    val margin = resources.getDimension(R.dimen.default_text_padding).toInt()
    val marginHorizontal = resources.getDimension(R.dimen.default_text_padding_three_quarters).toInt()
    val marginVertical = resources.getDimension(R.dimen.default_text_padding_half).toInt()
    val isDeviceSizeTablet = DeviceUtil.isDeviceSizeTablet

    val newContent = FrameLayout(this)
    newContent.setBackgroundColor(AppUtils.getColor(this, R.color.white))
    newContent.visibility = View.INVISIBLE
    viewContainer.addView(newContent, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

    sceneWebView = WebView(createConfigurationContext(Configuration()))
    val webViewParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    webViewParams.gravity = Gravity.CENTER
    newContent.addView(sceneWebView, webViewParams)

    val closeButton = ImageView(this)
    closeButton.background = ContextCompat.getDrawable(this, R.drawable.ic_close_black_24px_54pct)
    closeButton.setPadding(margin, margin, margin, margin)
    val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    layoutParams.gravity = Gravity.TOP or Gravity.START
    layoutParams.setMargins(margin, margin, margin, margin)
    closeButton.setOnClickListener {
      // The close icon behaves exactly like the back key.
      onBackPressed()
    }
    newContent.addView(closeButton, layoutParams)

    sceneStartNewActivityButton = MaterialButton(this, null, R.attr.materialButtonStyle)
    ViewCompat.setBackgroundTintList(
        sceneStartNewActivityButton,
        ContextCompat.getColorStateList(this, R.color.green_accent)
    )
    sceneStartNewActivityButton.text = LanguageState.getTranslatedString(AppStringKey.COMMON_START_ACTIVITY)
    TextViewCompat.setTextAppearance(sceneStartNewActivityButton, R.style.JwlMaterialButton_Text_White)
    sceneStartNewActivityButton.setPadding(margin, margin, margin, margin)

    val buttonLayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    buttonLayoutParams.gravity = Gravity.BOTTOM or Gravity.END
    sceneStartNewActivityButton.setOnClickListener {
      showLearningActivities()
    }
    // Tablets get three-quarter horizontal and half vertical margins; phones get full padding
    // horizontally and three-quarter padding vertically.
    if (isDeviceSizeTablet) {
      buttonLayoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
    } else {
      buttonLayoutParams.setMargins(margin, marginHorizontal, margin, marginHorizontal)
    }
    // The button starts hidden until the scenes feature is acknowledged, which
    // onSceneElementTapped records on the first non-blank tap; showHideNonSceneControls(true)
    // later makes it visible.
    sceneStartNewActivityButton.visibility = if (RepositoryFactory
            .userPreferenceRepository
            .getUserPreferenceAsBoolean(UserPreference.FEATURE_ACKNOWLEDGED_SCENES)
    ) {
      View.VISIBLE
    } else {
      View.GONE
    }
    newContent.addView(sceneStartNewActivityButton, buttonLayoutParams)
    return newContent
  }

  override val snackbarView: View
    get() = sceneContainer

  /**
   * The snackbar and audio are cleared and the handler unregistered before the superclass tears
   * down the activity.
   */
  override fun onDestroy() {
    dismissSnackbar()
    stopAudio()
    unregisterHandler(audioServiceHandler)
    super.onDestroy()
  }

  override fun audioServiceStateChanged(audioServiceEvent: AudioServiceEvent) {
    when {
      // Both a normal stop and a failed play end the current tap. The delay keeps the highlight
      // and snackbar on screen briefly before the queue moves on, and the callback runs on the
      // main thread.
      audioServiceEvent.audioServiceState == AudioServiceState.STOPPED || audioServiceEvent.audioServiceState == AudioServiceState.PLAY_FAILED -> {
        AndroidSchedulers.mainThread().scheduleDirect({
          clearCurrentElementAndProcessNextTapEvent()
        }, Constants.SCENE_AUDIO_LINGER_DELAY.toLong(), TimeUnit.MILLISECONDS)
      }
    }
  }

  /**
   * Also marked for JavaScript, so the page can call it. It configures the WebView, loads the
   * payload and sets up the page-finished calls, and it logs every page console message through
   * Timber, returning true to mark the message as handled.
   */
  @JavascriptInterface
  fun hydrateWebViewWithSceneImage(baseUrl: String, htmlFilePayload: String) {
    try {
      sceneWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
      sceneWebView.settings.javaScriptEnabled = true
      sceneWebView.settings.useWideViewPort = true
      sceneWebView.settings.loadWithOverviewMode = true
      sceneWebView.settings.builtInZoomControls = true
      sceneWebView.settings.displayZoomControls = false
      // From here on, page scripts can reach onSceneElementTapped under the name "Android".
      sceneWebView.addJavascriptInterface(this, "Android")
      sceneWebView.webChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
          Timber.d(cm.message() + " (" + cm.sourceId() + "." + cm.lineNumber() + ")")
          return true
        }
      }

      val initialScale = 1.0f
      val minimumScale = 1.0f
      // Zoom up to 2x is allowed only on high-end devices; elsewhere the maximum equals the
      // initial 1.0, so the page cannot zoom.
      val maximumScale = if (DeviceUtil.isDeviceHighEnd) 2f else initialScale
      val userScalable = "yes"
      val fontSize = 20
      val desclen = 10
      val useSvgFilters = true
      val removeShadowsForPerformance = true

      sceneWebView.loadDataWithBaseURL("file://$baseUrl", htmlFilePayload, "text/html", "UTF-8", null)
      sceneWebView.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
          // On a high-end device this builds nativeChangeViewport('device-width', 1.0, 1.0, 2.0,
          // 'yes'); elsewhere the fourth argument is 1.0.
          var sb =
              StringBuilder("nativeChangeViewport(").append("'").append("device-width").append("'").append(", ")
                  .append(initialScale).append(", ").append(minimumScale).append(", ").append(maximumScale)
                  .append(", ").append("'").append(userScalable).append("'").append(")")
          sceneWebView.evaluateJavascript(sb.toString(), null)

          // Passes the scene XML, escaped, as a single-quoted string literal, for example
          // nativeLoadSVGString('<svg…>', true, '#0FF', 1.0, 20, 10, true, true).
          sb =
              StringBuilder("nativeLoadSVGString(").append("'").append(org.apache.commons.lang3.StringEscapeUtils.escapeEcmaScript(rawXml)).append("'")
                  .append(", ").append(true.toString()).append(", ").append("'").append("#0FF").append("'")
                  .append(", ").append("1.0").append(", ").append(fontSize).append(", ")
                  .append(desclen).append(", ").append(useSvgFilters.toString()).append(", ")
                  .append(removeShadowsForPerformance.toString()).append(")")
          // The onCreate observer sets rawXml before this load starts, so the XML is in place by
          // the time the page finishes.
          sceneWebView.evaluateJavascript(sb.toString(), null)
        }
      }
    } catch (e: Exception) {
      // Any setup failure is only logged, and the scene then stays blank.
      Timber.e(e, "Could not inject XML into HTML file: '" + htmlFile?.absolutePath + "'")
    }
  }

  /**
   * The page calls this on a WebView thread, not the main thread, which is why the actual
   * processing is scheduled onto the main thread below.
   */
  @JavascriptInterface
  fun onSceneElementTapped(elementKey: String?) {
    when {
      // Blank keys are ignored before anything is recorded.
      elementKey.isNullOrBlank() -> {
        return
      }
    }

    // Any non-blank tap marks the feature as acknowledged, even one that is dropped next.
    RepositoryFactory
        .userPreferenceRepository
        .saveUserPreference(UserPreference.FEATURE_ACKNOWLEDGED_SCENES, true)

    when {
      // While a tap is being handled or audio is playing, new taps are discarded rather than
      // queued.
      ignoreTapEvents || audioService?.isAudioServiceStatePlayingOrResumed() == true -> {
        return
      }
    }

    val sceneElementPairView = viewModel.getSceneElementPairViewFor(elementKey)
    if (sceneElementPairView == null) {
      ignoreTapEvents = false
      Timber.d("No scene element found for: $elementKey")
      return
    }

    tapEventQueue.add(Runnable {
      // The metadata and the file status are looked up on the io scheduler, and the result is
      // handled on the main thread.
      Single.fromCallable<Pair<AudioFilePlaybackMetaData, AudioFileStatus>> {
        Pair(
            AudioFilePlaybackMetaData.createForAudioSpeedGlobal(
                sceneElementPairView.elementPairView as AudioFile,
                false,
                false,
                audioServiceHandler
            ),
            viewModel.getSceneElementAudioFileStatus(elementKey)
        )
      }.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { metaData ->
            val audioFilePlaybackMetaData = metaData.first
            val audioFileStatus = metaData.second

            // The element's text snackbar is shown whether or not its audio is available.
            currentSnackbar = AppUtils.showElementTextSnackbar(this@SceneActivity, sceneElementPairView.elementPairView, true)

            // Only installed or streamable audio gets highlighted and played. Any other status
            // shows a toast, whose text depends on connectivity, and logs the missing URL.
            when (audioFileStatus) {
              AudioFileStatus.INSTALLED, AudioFileStatus.STREAMABLE ->
                highlightElement(sceneElementPairView.sceneElement)
              else -> {
                Toast.makeText(
                    this@SceneActivity,
                    LanguageState.getTranslatedString(if (!App.networkInfo.isConnected) AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE else AppStringKey.ERROR_AUDIO_NOT_AVAILABLE),
                    Toast.LENGTH_SHORT
                )
                    .show()
                // No playback starts for this tap, so the queue is advanced here after 2000 ms
                // instead of by audioServiceStateChanged.
                AndroidSchedulers.mainThread().scheduleDirect({
                  clearCurrentElementAndProcessNextTapEvent()
                }, 2000, TimeUnit.MILLISECONDS)
                Timber.e(
                    RuntimeException(
                        "Audio is missing for scene element '${sceneElementPairView.elementPairView.primaryTextContent}' with " +
                            "elementId '${sceneElementPairView.elementPairView.elementId}' and" +
                            " URL '${sceneElementPairView.elementPairView.targetAudioFileRemoteUrl}'"
                    )
                )
                return@subscribe
              }
            }

            // Playback and the analytics record are done off the main thread; nothing is recorded
            // when the element has no id.
            Schedulers.io().scheduleDirect {
              audioService?.playOrStream(audioFilePlaybackMetaData)
              sceneElementPairView.elementPairView.elementId?.let {
                App.elementPlayedAnalytics.add(
                    ElementPlayedAnalytics(
                        it,
                        EntityType.SCENE,
                        sceneElementPairView.sceneElement.sceneId,
                        true
                    )
                )
              }
            }
          }
    })

    // Only start processing when nothing else is waiting in the queue
    when {
      // Example: on the first tap the queue holds one runnable, so it is started here. If a second
      // runnable is already waiting, the running chain will reach it through
      // clearCurrentElementAndProcessNextTapEvent.
      tapEventQueue.size > 1 -> {
        return
      }
    }

    // Processing is moved to the main thread because this method runs on the WebView's thread.
    AndroidSchedulers.mainThread().scheduleDirect {
      processNextTapEvent()
    }
  }

  /**
   * The flag is set before the runnable runs, so taps are already blocked while the io lookup is
   * pending. An empty queue leaves the flag unchanged.
   */
  private fun processNextTapEvent() {
    tapEventQueue.poll()?.let {
      ignoreTapEvents = true
      it.run()
    }
  }

  /**
   * A null element or a blank key leaves both the page and the button unchanged. Otherwise the
   * button fades to 0.2 and the page highlights the element by its key.
   */
  private fun highlightElement(sceneElement: SceneElement?) {
    sceneElement?.let {
      when {
        StringUtils.isNotBlank(sceneElement.elementKey) -> {
          showHideNonSceneControls(false)
          sceneWebView.evaluateJavascript(
              StringBuilder("nativeHighlightDataName(").append("'").append(sceneElement.elementKey)
                  .append("'").append(")").toString(),
              null
          )
        }
      }
    }
  }

  private fun clearHighlightedElement() {
    sceneWebView.evaluateJavascript("nativeTurnOffHighlight()", null)
  }

  /**
   * This resets everything the running tap set up: audio, snackbar, highlight and button. Only
   * then does it clear the flag and take the next queued tap, so that tap starts from a clean
   * state.
   */
  private fun clearCurrentElementAndProcessNextTapEvent() {
    stopAudio()
    dismissSnackbar()
    clearHighlightedElement()
    showHideNonSceneControls(true)
    ignoreTapEvents = false
    processNextTapEvent()
  }

  /**
   * Showing jumps the button to alpha 0.2, forces it visible and fades it to 1; hiding fades from
   * 1 to 0.2 but leaves it visible and clickable. Both animations take 250 ms.
   */
  private fun showHideNonSceneControls(show: Boolean) {
    sceneStartNewActivityButton.alpha = if (show) 0.2f else 1f
    if (show) sceneStartNewActivityButton.visibility = View.VISIBLE
    sceneStartNewActivityButton.animate().withLayer().alpha(if (show) 1f else 0.2f).setInterpolator(LinearInterpolator()).duration = 250
  }

  private fun dismissSnackbar() {
    currentSnackbar?.dismiss()
  }

  /**
   * The listener is unregistered first, so each opened sheet delivers at most one selection. A
   * null activity or a missing scenePairView starts nothing.
   */
  override fun onLearningActivityStarted(learningActivity: LearningActivity?) {
    MessageMediatorFactory.forLearningActivitySelectionListeners().unregisterListener(this)
    viewModel.scenePairView?.let {
      if (learningActivity != null) {
        StartActivityUiTask.execute(this, analyticsService, it, learningActivity)
      }
    }
  }

  /**
   * The listener is registered before the sheet is shown, so the selection reaches
   * onLearningActivityStarted.
   */
  private fun showLearningActivities() {
    MessageMediatorFactory.forLearningActivitySelectionListeners().registerListener(this)
    LearningActivityBottomSheetDialog()
        .show(supportFragmentManager, LearningActivityBottomSheetDialog::class.java.name)
  }

  companion object {
    /**
     * Puts the scene id under the same key that onCreate reads back.
     */
    fun createIntent(packageContext: Context, sceneId: String): Intent {
      return Intent(packageContext, SceneActivity::class.java).apply {
        putExtra(IntentExtraSceneId, sceneId)
      }
    }
  }
}
