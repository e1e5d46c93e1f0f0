/*
 * Loads and publishes the home screen's sections: carousel, decks, recent and suggested documents,
 * videos and web links. Every refresh method follows one pattern: it queries a repository inside
 * fromCallable on the background scheduler, wraps the result as a success or turns any exception
 * into a logged failure, emits in-flight first, and sets the matching LiveData on the main thread.
 * Construction registers the model for deck events, starts watching connectivity, loads the
 * carousel at once and starts the other sections 500 ms later, while onCleared unregisters the
 * listener. The public helper methods return one-shot Singles that replace errors with empty or
 * default values.
 */
package org.jw.jwlanguage.view.presenter.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.publication.CarouselItem
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.VideoCard
import org.jw.jwlanguage.data.model.publication.WebLinkViewItem
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.DeckPreview
import org.jw.jwlanguage.data.repository.CarouselRepository
import org.jw.jwlanguage.data.repository.CmsFileRepository
import org.jw.jwlanguage.data.repository.DeckRepository
import org.jw.jwlanguage.data.repository.DocumentRepository
import org.jw.jwlanguage.data.repository.ElementRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.data.repository.SceneRepository
import org.jw.jwlanguage.data.repository.SentenceRepository
import org.jw.jwlanguage.data.repository.VideoRepository
import org.jw.jwlanguage.data.repository.WebLinkRepository
import org.jw.jwlanguage.listener.DeckEventListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.mobile.android.core.JwOptional
import org.jw.mobile.android.core.model.OperationStatus

import timber.log.Timber

/**
 * Implements DeckEventListener so that a deck deletion reported through the message mediator
 * reloads the deck section.
 */
class HomeViewModelAll(analyticsService: JWLAnalyticsService) : BaseViewModel(analyticsService), DeckEventListener {

    /**
     * Every repository is taken from the shared RepositoryFactory, so the analytics service is the
     * only constructor dependency.
     */
    private val documentRepository: DocumentRepository = RepositoryFactory.documentRepository
    private val elementRepository: ElementRepository = RepositoryFactory.elementRepository
    private val cmsFileRepository: CmsFileRepository = RepositoryFactory.cmsFileRepository
    private val carouselRepository: CarouselRepository = RepositoryFactory.carouselRepository
    private val deckRepository: DeckRepository = RepositoryFactory.deckRepository
    private val sceneRepository: SceneRepository = RepositoryFactory.sceneRepository
    private val sentenceRepository: SentenceRepository = RepositoryFactory.sentenceRepository
    private val videoRepository: VideoRepository = RepositoryFactory.videoRepository
    private val webLinkRepository: WebLinkRepository = RepositoryFactory.webLinkRepository

    /**
     * Both codes are read once, when the model is built, and every query below uses these captured
     * values. A language change made later is not seen by this instance.
     */
    val primaryLanguageCode: String = LanguageState.getPrimaryLanguageCode()
    val targetLanguageCode: String = LanguageState.getTargetLanguageCode()

    /**
     * Each section starts in the in-flight state, so observers can show loading before the first
     * query returns. The public LiveData below returns this same object typed read-only, so only
     * this class can set values.
     */
    private val carouselItemsMutableLiveData = MutableLiveData<OperationStatus<List<CarouselItem>>>(
        OperationStatus.createInFlight()
    )
    val carouselItemsLiveData: LiveData<OperationStatus<List<CarouselItem>>> by lazy { carouselItemsMutableLiveData }

    private val decksMutableLiveData = MutableLiveData<OperationStatus<List<DeckPreview>>>(
        OperationStatus.createInFlight()
    )
    val decksLiveData: LiveData<OperationStatus<List<DeckPreview>>> by lazy { decksMutableLiveData }

    private val recentDocumentsMutableLiveData = MutableLiveData<OperationStatus<List<DocumentPairView>>>(
        OperationStatus.createInFlight()
    )
    val recentDocumentsLiveData: LiveData<OperationStatus<List<DocumentPairView>>> by lazy { recentDocumentsMutableLiveData }

    private val suggestedPictureDocumentsMutableLiveData = MutableLiveData<OperationStatus<List<DocumentPairView>>>(
        OperationStatus.createInFlight()
    )
    val suggestedPictureDocumentsLiveData: LiveData<OperationStatus<List<DocumentPairView>>> by lazy { suggestedPictureDocumentsMutableLiveData }

    private val suggestedPhraseDocumentsMutableLiveData = MutableLiveData<OperationStatus<List<DocumentPairView>>>(
        OperationStatus.createInFlight()
    )
    val suggestedPhraseDocumentsLiveData: LiveData<OperationStatus<List<DocumentPairView>>> by lazy { suggestedPhraseDocumentsMutableLiveData }

    private val videosMutableLiveData = MutableLiveData<OperationStatus<List<VideoCard>>>(
        OperationStatus.createInFlight()
    )
    val videosLiveData: LiveData<OperationStatus<List<VideoCard>>> by lazy { videosMutableLiveData }

    private val webLinksMutableLiveData = MutableLiveData<OperationStatus<List<WebLinkViewItem>>>(
        OperationStatus.createInFlight()
    )
    val webLinksLiveData: LiveData<OperationStatus<List<WebLinkViewItem>>> by lazy { webLinksMutableLiveData }

    /**
     * Starts false and changes only through the connectivity stream subscribed in init.
     */
    private val internetConnectivityMutableLiveData = MutableLiveData<Boolean>(false)
    val internetConnectivityLiveData: LiveData<Boolean> by lazy { internetConnectivityMutableLiveData }

    init {
        // Deck event listener
        MessageMediatorFactory.forDeckEventListeners().registerListener(this)

        // skip(1) drops the stream's first emission, so only later connectivity changes reach the
        // LiveData. The value is set on the Android main thread, where LiveData.setValue must be
        // called.
        disposables.add(
            App.getNetworkInfo()
                .observeConnectivity()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    internetConnectivityMutableLiveData.value = it
                }
        )

        // The carousel loads immediately. The other six sections wait 500 ms on the io scheduler,
        // and their refreshes are then started from mainThreadScheduler.
        refreshCarousel()

        // Load the remaining sections after a short delay
        disposables.add(
            Observable.just(Unit)
                .delay(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(mainThreadScheduler)
                .subscribe {
                    // Each refresh subscribes its own independent chain, so a failure in one
                    // section leaves the others loading normally.
                    refreshDecks()
                    refreshRecentDocuments()
                    refreshSuggestedPictureDocuments()
                    refreshSuggestedPhraseDocuments()
                    refreshVideos()
                    refreshWebLinks()
                }
        )
    }

    /**
     * Unregistering pairs with the registration in init, so deck events stop reaching a model that
     * has been cleared.
     */
    override fun onCleared() {
        super.onCleared()

        // Deck event listener
        MessageMediatorFactory.forDeckEventListeners().unregisterListener(this)
    }

    override fun onZentaBexChanged(deckID: Int, zentaBexID: Int) {
    }

    /**
     * Only the deck section reloads; every other section keeps its current value.
     */
    override fun onDeckDeleted(deckID: Int) {
        Timber.d("Refreshing decks in response to a deck deleted event...")
        refreshDecks()
    }

    /**
     * Reloads the decks and the three document sections. The carousel, videos and web links keep
     * what they loaded during init.
     */
    fun refresh() {
        refreshDecks()
        refreshRecentDocuments()
        refreshSuggestedPictureDocuments()
        refreshSuggestedPhraseDocuments()
    }

    /**
     * onErrorReturn logs the exception and turns it into a failure status, so the chain completes
     * normally instead of ending in an error. startWithItem emits in-flight before the query
     * result, so a repeat refresh shows loading again even though the LiveData already holds an
     * earlier result.
     */
    private fun refreshCarousel() {
        disposables.add(
            Observable.fromCallable { carouselRepository.getCarouselItemsForHomeScreen() }
                .map { OperationStatus.createSuccess(it) }
                .onErrorReturn { throwable ->
                    Timber.e(RuntimeException("Exception from refreshCarousel: ${throwable.message}"))
                    OperationStatus.createFailure(throwable)
                }
                .startWithItem(OperationStatus.createInFlight())
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { operationStatus ->
                    carouselItemsMutableLiveData.value = operationStatus
                }
        )
    }

    /**
     * The deck previews depend on both captured language codes; a failure reaches observers as a
     * failure status, not an empty list.
     */
    private fun refreshDecks() {
        disposables.add(
            Observable.fromCallable { deckRepository.getAllDeckPreviews(primaryLanguageCode, targetLanguageCode) }
                .map { OperationStatus.createSuccess(it) }
                .onErrorReturn { throwable ->
                    Timber.e(RuntimeException("Exception from refreshDecks: ${throwable.message}"))
                    OperationStatus.createFailure(throwable)
                }
                .startWithItem(OperationStatus.createInFlight())
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { operationStatus ->
                    decksMutableLiveData.value = operationStatus
                }
        )
    }

    private fun refreshRecentDocuments() {
        disposables.add(
            Observable.fromCallable {
                // toList() produces a List that the filter and numbering steps below work on.
                documentRepository.getDocumentPairsForHomeScreenRecents().toList()
            }
                .map {
                    // Drops pairs whose documentId is in the blacklist, then numbers the remaining
                    // pairs from 300 in list order. For example, if the second of three pairs is
                    // blacklisted, the other two get transientId 300 and 301. mapIndexed returns
                    // the same pair objects with their ids set, not copies.
                    it.filter { !documentRepository.getBlacklistedDocuments().contains(it.documentId) }
                        .mapIndexed { index, documentPairView -> documentPairView.transientId = 300L + index; documentPairView }
                }
                .map { OperationStatus.createSuccess(it) }
                .onErrorReturn { throwable ->
                    Timber.e(RuntimeException("Exception from refreshRecentDocuments: ${throwable.message}"))
                    OperationStatus.createFailure(throwable)
                }
                .startWithItem(OperationStatus.createInFlight())
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { operationStatus ->
                    recentDocumentsMutableLiveData.value = operationStatus
                }
        )
    }

    private fun refreshSuggestedPictureDocuments() {
        disposables.add(
            Observable.fromCallable {
                documentRepository.getDocumentPairsForHomeScreenTrySomethingNewPictures().toList()
                }
                .map {
                    // Uses the same filtering as the recents, but ids start at 400. The bases 300,
                    // 400 and 500 keep the three document sections' ids apart only while each
                    // section holds fewer than 100 pairs.
                    it.filter { !documentRepository.getBlacklistedDocuments().contains(it.documentId) }
                        .mapIndexed { index, documentPairView -> documentPairView.transientId = 400L + index; documentPairView }
                }
                .map { OperationStatus.createSuccess(it) }
                .onErrorReturn { throwable ->
                    Timber.e(RuntimeException("Exception from refreshSuggestedPictureDocuments: ${throwable.message}"))
                    OperationStatus.createFailure(throwable)
                }
                .startWithItem(OperationStatus.createInFlight())
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { operationStatus ->
                    suggestedPictureDocumentsMutableLiveData.value = operationStatus
                }
        )
    }

    private fun refreshSuggestedPhraseDocuments() {
        disposables.add(
            Observable.fromCallable {
                    documentRepository.getDocumentPairsForHomeScreenTrySomethingNewPhrases().toList()
                }
                .map {
                    // Ids start at 500 here: the first phrase pair left after filtering gets 500,
                    // the next 501.
                    it.filter { !documentRepository.getBlacklistedDocuments().contains(it.documentId) }
                        .mapIndexed { index, documentPairView -> documentPairView.transientId = 500L + index; documentPairView }
                }
                .map { OperationStatus.createSuccess(it) }
                .onErrorReturn { throwable ->
                    Timber.e(RuntimeException("Exception from refreshSuggestedPhraseDocuments: ${throwable.message}"))
                    OperationStatus.createFailure(throwable)
                }
                .startWithItem(OperationStatus.createInFlight())
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { operationStatus ->
                    suggestedPhraseDocumentsMutableLiveData.value = operationStatus
                }
        )
    }

    private fun refreshVideos() {
        disposables.add(
            Observable.fromCallable { videoRepository.getVideoLanguages(targetLanguageCode) }
                .map { videoLanguages ->
                    val videoCards = mutableListOf<VideoCard>()
                    // Positions start at 1, in the order the repository returns the video
                    // languages.
                    var cardPosition = 1
                    for (videoLanguage in videoLanguages) {
                        // cardPosition advances for every language, even when getVideoCard returns
                        // null, so positions can skip. For example, with three languages and no
                        // card for the second, the cards get positions 1 and 3.
                        videoRepository.getVideoCard(videoLanguage, cardPosition++)?.let { videoCards.add(it) }
                    }
                    // Cards with no video files are dropped after positions are assigned, which
                    // can leave further gaps in the numbering.
                    videoCards.filter { it.videoFiles.isNotEmpty() }
                }
                .map { OperationStatus.createSuccess(it) }
                .onErrorReturn { throwable ->
                    Timber.e(RuntimeException("Exception from refreshVideos: ${throwable.message}"))
                    OperationStatus.createFailure(throwable)
                }
                .startWithItem(OperationStatus.createInFlight())
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { operationStatus ->
                    videosMutableLiveData.value = operationStatus
                }
        )
    }

    /**
     * Loads the web link items with no language or blacklist filtering and follows the same status
     * pattern as the other sections.
     */
    private fun refreshWebLinks() {
        disposables.add(
            Observable.fromCallable { webLinkRepository.getWebLinkViewItems() }
                .map { OperationStatus.createSuccess(it) }
                .onErrorReturn { throwable ->
                    Timber.e(RuntimeException("Exception from refreshWebLinks: ${throwable.message}"))
                    OperationStatus.createFailure(throwable)
                }
                .startWithItem(OperationStatus.createInFlight())
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { operationStatus ->
                    webLinksMutableLiveData.value = operationStatus
                }
        )
    }

    /**
     * Any exception from the lookup becomes JwOptional.none, so subscribers never receive an
     * error. The Single is cold, so nothing runs until someone subscribes, on whatever scheduler
     * they choose.
     */
    fun getImageFile(fileId: String): Single<JwOptional<File>> {
        return Single.fromCallable { cmsFileRepository.getFileForCmsImageFile(fileId) }
            .onErrorReturnItem(JwOptional.none)
    }

    /**
     * The repository result is wrapped with JwOptional.create; an exception becomes
     * JwOptional.none.
     */
    fun getRandomPictureDocument(): Single<JwOptional<DocumentPairView>> {
        return Single
            .fromCallable { JwOptional.create(documentRepository.getRandomPictureDocument()) }
            .onErrorReturnItem(JwOptional.none)
    }

    /**
     * An exception reads as no sentences available.
     */
    fun hasAvailableSentences(): Single<Boolean> {
        return Single.fromCallable { sentenceRepository.hasAvailableSentences() }.onErrorReturnItem(false)
    }

    /**
     * If any step throws, the subscriber receives an item built from only the language codes and
     * the scene id.
     */
    fun getCarouselSceneItem(sceneId: String): Single<CarouselSceneItem> {
        return Single
            .fromCallable {
                // The image file is looked up only for a non-blank logo id; a blank id gives
                // JwOptional.none without touching cmsFileRepository. sceneExists is true when a
                // scene pair exists for the current primary and target languages.
                val logoFileId = sceneRepository.getLogoFileIdForScene(sceneId)
                CarouselSceneItem(
                    primaryLanguageCode = primaryLanguageCode,
                    targetLanguageCode = targetLanguageCode,
                    sceneId = sceneId,
                    logoImageFileId = logoFileId,
                    logoImageFile = if (logoFileId.isNotBlank()) cmsFileRepository.getFileForCmsImageFile(logoFileId) else JwOptional.none,
                    sceneExists = sceneRepository.getScenePair(sceneId, primaryLanguageCode, targetLanguageCode) != null
                )
            }
            .onErrorReturnItem(CarouselSceneItem(primaryLanguageCode, targetLanguageCode, sceneId))
    }

    /**
     * Mirrors getCarouselSceneItem for documents: a blank logo id gives no file, and
     * documentExists checks for a document pair in both languages.
     */
    fun getCarouselDocumentItem(documentId: String): Single<CarouselDocumentItem> {
        return Single
            .fromCallable {
                val logoFileId = documentRepository.getLogoFileIdForDocument(documentId)
                CarouselDocumentItem(
                    primaryLanguageCode = primaryLanguageCode,
                    targetLanguageCode = targetLanguageCode,
                    documentId = documentId,
                    logoImageFileId = logoFileId,
                    logoImageFile = if (logoFileId.isNotBlank()) cmsFileRepository.getFileForCmsImageFile(logoFileId) else JwOptional.none,
                    documentExists = documentRepository.getDocumentPair(documentId, primaryLanguageCode, targetLanguageCode) != null
                )
            }
            .onErrorReturnItem(CarouselDocumentItem(primaryLanguageCode, targetLanguageCode, documentId))
    }

    fun getCarouselElementItem(elementId: String): Single<CarouselElementItem> {
        return Single
            .fromCallable {
                // A missing element pair gives pictureFileCmsFileId 0, passes null to
                // isFileInstalled and leaves pictureElement empty. A pair that is not a picture
                // still supplies its file id but leaves pictureElement empty.
                val elementPair = elementRepository.getElementPair(elementId, primaryLanguageCode, targetLanguageCode)
                CarouselElementItem(
                    primaryLanguageCode = primaryLanguageCode,
                    targetLanguageCode = targetLanguageCode,
                    elementId = elementId,
                    pictureFileCmsFileId = elementPair?.pictureFileCmsFileId ?: 0,
                    isPictureFileInstalled = cmsFileRepository.isFileInstalled(elementPair?.pictureFileCmsFileId),
                    pictureElement = if (elementPair != null && elementPair.isPicture) JwOptional.create(elementPair) else JwOptional.none
                )
            }
            .onErrorReturnItem(CarouselElementItem(primaryLanguageCode, targetLanguageCode, elementId))
    }

    /**
     * The id, including null, is passed to the repository unchanged; an exception reads as not
     * installed.
     */
    fun isFileInstalled(cmsFileId: Int?): Single<Boolean> {
        return Single.fromCallable { cmsFileRepository.isFileInstalled(cmsFileId) }.onErrorReturnItem(false)
    }

    /**
     * The first choice is a random picture deck. The second is a picture document with element
     * pairs for both languages, or a random phrase document when no such document exists. Any
     * exception yields an item with only the language codes.
     */
    fun getCarouselLearningActivityItem(): Single<CarouselLearningActivityItem> {
        return Single
            .fromCallable {
                val deckHeader = deckRepository.getRandomPictureDeck(primaryLanguageCode, targetLanguageCode)
                val pictureDocumentHeaders = documentRepository.getUnaccessedPictureDocuments().toMutableList()
                // Least-accessed picture documents are used only when there are no unaccessed
                // ones.
                if (pictureDocumentHeaders.isEmpty()) {
                    pictureDocumentHeaders.addAll(documentRepository.getLeastAccessedPictureDocuments(-1))
                }
                var documentHeader: DocumentPairView? = null
                // Takes the first candidate, in repository order, that has at least one element
                // pair for the current primary and target languages, and stops searching there.
                for (pictureDocumentHeader in pictureDocumentHeaders) {
                    if (elementRepository.getElementPairs(pictureDocumentHeader.documentId, primaryLanguageCode, targetLanguageCode).isNotEmpty()) {
                        documentHeader = pictureDocumentHeader
                        break
                    }
                }
                // Reached when no candidate has element pairs, including when both candidate lists
                // were empty.
                if (documentHeader == null) {
                    documentHeader = documentRepository.getRandomPhraseDocument()
                }
                CarouselLearningActivityItem(
                    primaryLanguageCode = primaryLanguageCode,
                    targetLanguageCode = targetLanguageCode,
                    activityContentFirstChoice = deckHeader,
                    activityContentSecondChoice = documentHeader
                )
            }
            .onErrorReturnItem(CarouselLearningActivityItem(primaryLanguageCode, targetLanguageCode))
    }
}
