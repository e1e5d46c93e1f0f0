/*
 * Loads everything needed to draw one scene in the background and publishes the outcome as an
 * OperationStatus through LiveData, starting the load as soon as the ViewModel is constructed. The
 * load reads the scene pair, its element pairs and the scene image record from the repositories,
 * tries one image download when the image is not installed and the device is online, and then
 * builds HTML data from the gzipped SVG and a shipped HTML template. The lookup accessors read
 * only the latest success value, so they return null or MISSING until a successful load has
 * arrived. It also times the page view and, when the duration stops, records a phrase-grouping
 * session analytics event built from the element plays collected app-wide.
 */
package org.jw.jwlanguage.activity.scene

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.data.model.publication.SceneElementPairView
import org.jw.jwlanguage.data.model.publication.ScenePairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.service.audio.AudioFileStatus
import org.jw.jwlanguage.task.content.DownloadSceneImagesTask
import org.jw.jwlanguage.task.file.ReadGzipFileTask
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.jwlanguage.view.PageViewTrackable
import org.jw.jwlanguage.view.PageViewTrackableDelegate
import org.jw.mobile.android.core.deleteQuietly
import org.jw.mobile.android.core.model.OperationStatus
import org.jw.mobile.android.core.readFrom
import org.jw.mobile.android.core.rx.mapSingleToOperationStatusWithInFlight
import timber.log.Timber

class SceneActivityViewModel(analyticsService: JWLAnalyticsService, val sceneId: String) : BaseViewModel(analyticsService), PageViewTrackable {

    /**
     * Written only inside the subscribe callback, which runs on the main thread scheduler, so
     * plain value assignment is used rather than postValue.
     */
    private val _sceneRenderData = MutableLiveData<OperationStatus<SceneRenderData>>()
    /**
     * Exposes the same instance as a read-only LiveData.
     */
    val sceneRenderData: LiveData<OperationStatus<SceneRenderData>> by lazy {
        _sceneRenderData
    }
    /**
     * Defaults let a partially resolved scene still be represented; rendering decisions rely on
     * canBeRendered rather than on nulls.
     */
    data class SceneCmsData(
            val scenePairView: ScenePairView? = null,
            val sceneElementPairViewsByElementKey: Map<String, SceneElementPairView> = emptyMap(),
            val sceneImageFile: CmsFile? = null,
            val sceneImageFileIsInstalled: Boolean = false
    ) {
        /**
         * All three must hold: a scene pair with an image record that is not installed gives
         * false.
         */
        val canBeRendered: Boolean = (scenePairView != null && sceneImageFile != null && sceneImageFileIsInstalled)
    }
    data class SceneHtmlData(
            val htmlFile: File,
            val rawXml: String,
            val htmlFileBaseUrl: String,
            val htmlFilePayload: String
    ) {
        /**
         * A blank template payload means nothing can be loaded into the page even if the SVG was
         * read.
         */
        val canBeRendered: Boolean = htmlFilePayload.isNotBlank()
    }
    data class SceneRenderData(
            val sceneCmsData: SceneCmsData,
            val sceneHtmlData: SceneHtmlData?
    ) {
        /**
         * A null sceneHtmlData makes the safe call yield null, and null == true is false, so
         * missing HTML data blocks rendering.
         */
        val canBeRendered: Boolean = (sceneCmsData.canBeRendered && (sceneHtmlData?.canBeRendered == true))
    }

    private val pageViewTrackableDelegate = PageViewTrackableDelegate(this)

    /**
     * The load starts before duration tracking begins; it runs once per ViewModel and nothing here
     * reloads it.
     */
    init {
        refreshSceneData()
        pageViewTrackableDelegate.startOrResumePageViewDuration()
    }

    override fun isTrackingPageViewDuration(): Boolean =
        true

    override fun onPageViewDurationPaused() {}

    override fun onPageViewDurationResumed() {}

    override fun onPageViewDurationStarted() {}

    /**
     * The global play list is copied and cleared on the calling thread before the background work
     * runs, so plays recorded afterwards count toward the next session. For example, plays of
     * elements a, b, a give numberOfTimesPlayed 3 and 2 uniquely played elements.
     */
    override fun onPageViewDurationStopped(pageViewDuration: Int) {
        val elementPlayedAnalyticsCopy = App.elementPlayedAnalytics.toMutableList()
        App.elementPlayedAnalytics.clear()
        Schedulers.io().scheduleDirect {
            val repository = RepositoryFactory.sceneRepository
            val languageState = repository.getSceneLanguageStatus(sceneId, LanguageState.getTargetLanguageCode())
            // Any status other than AVAILABLE, including a null result, counts as not downloaded.
            val languageNotDownloaded = (languageState != FileStatus.AVAILABLE)
            val numberOfTimesPlayed: Int = elementPlayedAnalyticsCopy.size
            val uniquelyPlayedElements = elementPlayedAnalyticsCopy.distinctBy { it.elementId }
            val numberUniquelyPlayedElements: Int = uniquelyPlayedElements.size
            val sessionEvent = analyticsService.createEventForPhraseGroupingSession(
                    sceneId,
                    JWLAnalyticsService.PhraseGroupingSessionType.SCENE,
                    languageNotDownloaded,
                    pageViewDuration,
                    numberOfTimesPlayed,
                    numberUniquelyPlayedElements
            )
            analyticsService.record(sessionEvent)
        }
    }

    override fun onCleared() {
        pageViewTrackableDelegate.stopPageViewDuration()
        super.onCleared()
    }

    /**
     * Null until a successful SceneRenderData has been published.
     */
    val scenePairView: ScenePairView?
        get() = currentSceneRenderData?.sceneCmsData?.scenePairView

    fun getSceneElementPairViewFor(elementKey: String): SceneElementPairView? {
        return currentSceneRenderData?.sceneCmsData?.sceneElementPairViewsByElementKey?.get(elementKey)
    }

    /**
     * Returns MISSING both for an unknown element key and before the scene data has loaded.
     */
    fun getSceneElementAudioFileStatus(elementKey: String): AudioFileStatus {
        val sceneElementPairView: SceneElementPairView = getSceneElementPairViewFor(elementKey) ?: return AudioFileStatus.MISSING
        return sceneElementPairView.elementPairView.getAudioFileStatus(false, 2)
    }

    private val currentSceneRenderData: SceneRenderData?
        get() = sceneRenderData.value?.successValue

    /**
     * The callable runs entirely on the background scheduler, including repository reads and the
     * possible blocking download.
     */
    private fun refreshSceneData() {
        val observable = Single.fromCallable {
            val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
            val targetLanguageCode = LanguageState.getTargetLanguageCode()
            val sceneRepository = RepositoryFactory.sceneRepository
            val scenePairView = sceneRepository.getScenePair(sceneId, primaryLanguageCode, targetLanguageCode)
            val sceneElementsPairViewsByElementKey = sceneRepository.getSceneElementPairsByElementKey(sceneId, primaryLanguageCode, targetLanguageCode)
            val cmsFileRepository = RepositoryFactory.cmsFileRepository
            var sceneImageFile = cmsFileRepository.getCmsFile(scenePairView?.sceneCmsFileId)
            // The image record is checked again after a download attempt; when offline, or when
            // the download fails, the original record (possibly null) is kept.
            if (sceneImageFile?.isInstalledInProd() != true) {
                if (App.networkInfo.isConnected) {
                    try {
                        // Download failures are logged and swallowed so that the re-read below
                        // still happens and the scene resolves to a non-renderable state instead
                        // of an error.
                        DownloadSceneImagesTask.create(10).call()
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                    sceneImageFile = RepositoryFactory.cmsFileRepository.getCmsFile(scenePairView?.sceneCmsFileId)
                }
            }
            val isSceneImageFileInstalled = sceneImageFile?.isInstalledInProd() ?: false
            val sceneCmsData = SceneCmsData(
                    scenePairView,
                    sceneElementsPairViewsByElementKey,
                    sceneImageFile,
                    isSceneImageFileInstalled
            )
            // The installed flag can only be true when sceneImageFile is non-null, which is what
            // the non-null assertion depends on; createHtmlData may still return null.
            val sceneHtmlData = if (isSceneImageFileInstalled) createHtmlData(sceneCmsData.sceneImageFile!!) else null
            return@fromCallable SceneRenderData(
                    sceneCmsData,
                    sceneHtmlData
            )
        }
        // Subscribed on the background scheduler and observed on the main scheduler; the
        // subscription is added to disposables so it is dropped when the ViewModel is cleared.
        observable
                .mapSingleToOperationStatusWithInFlight()
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { _sceneRenderData.value = it }
                .addTo(disposables)
    }

    /**
     * Rebuilds the scene HTML file from the template and returns the SVG markup separately;
     * returns null on any exception.
     */
    private fun createHtmlData(sceneImageFile: CmsFile): SceneHtmlData? {
        val repository = RepositoryFactory.sceneRepository
        val sceneHtmlFileName = repository.getSceneHtmlFileName(sceneId)
        val sceneHtmlFile = File(sceneHtmlFileName)
        // Any previous HTML file for this scene is removed before the template is copied over it.
        if (sceneHtmlFile.isFile) {
            sceneHtmlFile.deleteQuietly()
        }
        val sceneImageFilePath = FileSystemUtil.getProdDestination(sceneImageFile)
        var unzippedSceneImageFile: File? = null
        return try {
            // Swaps the SVGZ extension for an SVG extension followed by a GZ extension, producing
            // the path of a temporary copy that the gzip reader works on.
            val unzippedSceneImageFilePath = sceneImageFilePath.replace(".${FileType.SVGZ.naturalKey}", ".${FileType.SVG.naturalKey}.${FileType.GZ.naturalKey}")
            unzippedSceneImageFile = File(unzippedSceneImageFilePath)
            if (unzippedSceneImageFile.isFile) {
                unzippedSceneImageFile.deleteQuietly()
            }
            // The installed image is copied rather than moved so the production file stays in
            // place; the copy is deleted in the finally block.
            val sceneImageFileUnzipped = File(sceneImageFilePath).copyTo(unzippedSceneImageFile, overwrite = true)

            val sceneRawXmlFromGzip = ReadGzipFileTask.create(sceneImageFileUnzipped).call()
            // SVG filter definitions injected into the scene image
            val sceneImageSvgFiltersDefElement
                    = "<defs class=\"svgDefinitions\">" +
                    "<filter id=\"css_brightness\">" +
                    "<feComponentTransfer>" +
                    "<feFuncR type=\"linear\" slope=\"0.1\"/>" +
                    "<feFuncG type=\"linear\" slope=\"0.1\"/>" +
                    "<feFuncB type=\"linear\" slope=\"0.1\"/>" +
                    "</feComponentTransfer>" +
                    "</filter>" +

                    "<filter id=\"outline\">" +
                    "<feFlood flood-color=\"${OUTLINE_COLOR}\" result=\"base\"/>" +
                    "<feMorphology result=\"bigger\" in=\"SourceAlpha\" operator=\"dilate\" radius=\"${OUTLINE_WIDTH}\"/>" +
                    "<feGaussianBlur in=\"bigger\" stdDeviation=\"${BLUR_AMOUNT}\" />" +
                    "<feComposite result=\"drop\" in=\"base\" in2=\"mask\" operator=\"in\"/>" +
                    "<feBlend in=\"SourceGraphic\" mode=\"normal\"/>" +
                    "</filter>" +

                    "</defs>"
            // The filter definitions are inserted just before the first closing svg tag; XML
            // without that tag is passed through unchanged.
            val sceneRawXml = Regex("</svg>").replaceFirst(
                    sceneRawXmlFromGzip,
                    sceneImageSvgFiltersDefElement + "</svg>"
            )
            // The page payload comes from the shipped template, not from the SVG; the SVG markup
            // travels alongside it in rawXml.
            val sceneJavaScriptFile = File(FileSystemUtil.shippedWebAssetsDirectory + File.separator + HTML_TEMPLATE_FILE_NAME)
            sceneJavaScriptFile.copyTo(sceneHtmlFile, overwrite = true)
            // Base URL is the HTML file's directory with a trailing separator, so relative
            // references in the template resolve next to it.
            val htmlFileBaseUrl = sceneHtmlFile.parentFile?.absolutePath + File.separator
            val htmlFilePayload = sceneHtmlFile.readFrom()
            return SceneHtmlData(
                    sceneHtmlFile,
                    sceneRawXml,
                    htmlFileBaseUrl,
                    htmlFilePayload
            )
        } catch (ex: Exception) {
            // Returning null here makes SceneRenderData.canBeRendered false rather than failing
            // the whole load.
            Timber.e(ex, "Could not unzip scene image file: '${unzippedSceneImageFile?.absolutePath ?: ""}'")
            return null
        } finally {
            // Runs on success and on failure, so the temporary gzip copy never outlives this call.
            unzippedSceneImageFile?.deleteQuietly()
        }
    }

    /**
     * BLUR_AMOUNT, OUTLINE_COLOR and OUTLINE_WIDTH are interpolated into the outline filter built
     * in createHtmlData.
     */
    companion object {
        const val BLUR_AMOUNT = 10
        const val OUTLINE_COLOR = "#0FF"
        const val OUTLINE_OPACITY = 1f
        const val OUTLINE_WIDTH = 20
        const val HTML_TEMPLATE_FILE_NAME = "scene-scaffolding.html"
    }
}
