/*
 * Backs the home screen's list of downloaded content and the state around it. A full rebuild reads
 * installed categories with their documents, then scenes, pictures and videos from the
 * repositories on a background scheduler. It numbers the items and pushes the list into a
 * BehaviorSubject, which is exposed as LiveData. Install callbacks try to splice a single item
 * into the current list between its ordered neighbours, and fall back to a full rebuild when no
 * anchor exists. Each list emission also triggers a throttled query for available content size,
 * and that size combines with connectivity to drive the sticky snackbar's visibility.
 */
package org.jw.jwlanguage.view.presenter.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.CategoryNode
import org.jw.jwlanguage.data.model.publication.CategoryPairView
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.DownloadedItem
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.ScenePairView
import org.jw.jwlanguage.data.model.publication.VideoCard
import org.jw.jwlanguage.data.model.publication.VideoLanguage
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.mobile.android.core.JwOptional

import timber.log.Timber

/**
 * Every subscription goes into the inherited disposables, and each list change is published as a
 * new list through downloadedItemsSubject.
 */
class HomeViewModelDownloaded(analyticsService: JWLAnalyticsService): BaseViewModel(analyticsService) {

    private val languageRepository = RepositoryFactory.languageRepository
    private val categoryRepository = RepositoryFactory.categoryRepository
    private val documentRepository = RepositoryFactory.documentRepository
    private val sceneRepository = RepositoryFactory.sceneRepository
    private val videoRepository = RepositoryFactory.videoRepository

    val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
    val targetLanguageCode = LanguageState.getTargetLanguageCode()

    /**
     * Seeded with 0 so that availableContentSize can read value with !! before any size query has
     * returned.
     */
    private val availableContentSizeSubject = BehaviorSubject.createDefault<Int>(0)
    /**
     * LATEST backpressure keeps only the newest size when the consumer is slower than the subject,
     * and the LiveData delivers on the main thread scheduler.
     */
    val availableContentSizeLiveData: LiveData<Int> =
            LiveDataReactiveStreams.fromPublisher(
                availableContentSizeSubject.toFlowable(BackpressureStrategy.LATEST).subscribeOn(backgroundScheduler).observeOn(
                        mainThreadScheduler))
    /**
     * Reads the subject directly, so it is current even when the LiveData has no observer.
     */
    val availableContentSize: Int get() = availableContentSizeSubject.value!!

    /**
     * Seeded with an empty list, so subscribers get a value before the first rebuild completes.
     */
    private val downloadedItemsSubject = BehaviorSubject.createDefault<List<DownloadedItem>>(listOf())
    val downloadedItemsLiveData: LiveData<List<DownloadedItem>> =
            LiveDataReactiveStreams.fromPublisher(
                downloadedItemsSubject.toFlowable(BackpressureStrategy.LATEST).subscribeOn(backgroundScheduler).observeOn(
                        mainThreadScheduler))
    /**
     * Reads the value last delivered through the LiveData rather than the subject, so it lags a
     * fresh emission until the main thread has received it.
     */
    fun hasDownloadedItems(): Boolean = downloadedItemsLiveData.value!!.any()

    private val stickySnackbarVisibilityMutableLiveData = MutableLiveData<Boolean>(false)
    /**
     * Exposes the mutable holder as read-only LiveData, so only this class can set the value.
     */
    val stickySnackbarVisibilityLiveData: LiveData<Boolean> by lazy { stickySnackbarVisibilityMutableLiveData }

    private val internetConnectivityMutableLiveData = MutableLiveData<Boolean>(false)
    val internetConnectivityLiveData: LiveData<Boolean> by lazy { internetConnectivityMutableLiveData }


    init {
        // combineLatest emits only after both sources have produced a value. skip(1) drops the
        // first connectivity emission, so the snackbar first changes on a later connectivity
        // event. For example, connected with size 0 gives false, and a later size of 120 gives
        // true. The distinctUntilChanged calls mean the LiveData is only written when the
        // visibility actually changes.
        disposables.add(
                Observable.combineLatest(
                        App.networkInfo.observeConnectivity().skip(1L) ,
                        availableContentSizeSubject.distinctUntilChanged(),
                        { isConnected, availableContentSizeMBs -> isConnected && availableContentSizeMBs > 0 })
                        .distinctUntilChanged()
                        .subscribeOn(backgroundScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { stickySnackbarVisibilityMutableLiveData.value = it }
        )
        // Mirrors connectivity into LiveData. It skips the first emission in the same way, so the
        // LiveData keeps its initial false until connectivity next reports.
        disposables.add(
                App.networkInfo.observeConnectivity()
                        .skip(1L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { internetConnectivityMutableLiveData.value = it }
        )
        // throttleLatest with emitLast true passes the first list at once. After that it passes at
        // most one list per two-second window, and the newest list is delivered when the window
        // ends. A burst of install insertions therefore causes few size queries.
        disposables.add(
                downloadedItemsSubject
                        .throttleLatest(2, TimeUnit.SECONDS, true)
                        .flatMap { fetchAvailableContentSize(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { availableContentSizeSubject.onNext(it) }
        )

        // Builds the initial list. The BehaviorSubject replays its latest value, so the pipelines
        // above also see lists emitted before they subscribe.
        refresh()
    }

    /**
     * Each call starts an independent rebuild. If calls overlap, whichever finishes last decides
     * the emitted list.
     */
    fun refresh() {
        disposables.add(
                Single
                        .fromCallable { buildDownloadedItems() }
                        .onErrorReturn { listOf() }
                        .subscribeOn(backgroundScheduler)
                        .observeOn(backgroundScheduler)
                        .subscribe{downloadedItemsSubject.onNext(it)}
        )
    }

    /**
     * Sections are appended in the order categories, scenes, pictures, videos. One counter runs
     * across every section, so sortOrder values increase through the whole list. If an exception
     * is thrown, it is logged and the items added so far are still returned.
     */
    private fun buildDownloadedItems(): List<DownloadedItem> =
            mutableListOf<DownloadedItem>().also { downloadedItems ->
                try {
                    // Example: a category heading gets 1 and its two documents get 2 and 3, so the
                    // scene heading that follows gets 4.
                    var sortOrder = 1

                    val categoryList = mutableListOf<CategoryPairView>()
                    CategoryNode.sortCategories(categoryRepository.getCategoryTree(), categoryList, true)
                    val documentsByCategory = documentRepository.getAllDocumentsByCategory(FileStatus.INSTALLED)
                    // The blacklist is applied to both category documents and picture documents
                    // below.
                    val blacklistedDocumentIds = documentRepository.getBlacklistedDocuments()
                    // A category whose documents are all missing or blacklisted gets no heading at
                    // all.
                    categoryList
                            .forEach { category ->
                                val documentList = documentsByCategory[category]
                                        ?.filter { it.documentId !in blacklistedDocumentIds }
                                        .orEmpty()
                                if (documentList.any()) {
                                    downloadedItems += DownloadedItem.createCategoryHeading(sortOrder++, category)

                                    downloadedItems += documentList.map {DownloadedItem.createDocument(sortOrder++, it)}
                                }
                            }

                    kotlin.run {
                        val sceneList = sceneRepository.getScenePairsForLanguagePairAndStatus(primaryLanguageCode,
                                targetLanguageCode,
                                FileStatus.INSTALLED)
                        // The scene heading takes a sort number only when at least one installed
                        // scene exists.
                        downloadedItems += if (sceneList.any()) {
                            listOf(DownloadedItem.createSceneCategoryHeading(sortOrder++,
                                    LanguageState.getTranslatedString(AppStringKey.COMMON_SCENES)))
                                    .plus(sceneList.map { DownloadedItem.createScene(sortOrder++, it) })
                        } else {
                            listOf()
                        }
                    }

                    kotlin.run {
                        val pictureList =
                            documentRepository.getPictureDocumentPairsForLanguagePairAndStatus(primaryLanguageCode,
                                targetLanguageCode,
                                FileStatus.INSTALLED)
                                    .filter { it.documentId !in blacklistedDocumentIds }
                        // Picture documents reuse the plain document item type under their own
                        // picture heading.
                        downloadedItems += if (pictureList.any()) {
                            listOf(DownloadedItem.createPictureCategoryHeading(sortOrder++,
                                LanguageState.getTranslatedString(AppStringKey.COMMON_PICTURES)))
                                    .plus(pictureList.map { DownloadedItem.createDocument(sortOrder++, it) })
                        } else {
                            listOf()
                        }
                    }

                    kotlin.run {
                        val videoCardList = mutableListOf<DownloadedItem>()
                        // The heading consumes a sort number even when the section is later
                        // dropped. Gaps in the numbering are harmless because only relative order
                        // matters.
                        videoCardList += DownloadedItem.createVideoHeading(sortOrder++,
                                LanguageState.getTranslatedString(AppStringKey.COMMON_VIDEOS))

                        // A blank target code skips the video query entirely, which leaves only
                        // the heading.
                        val videoLanguages = if (targetLanguageCode.isNotBlank()) videoRepository.getVideoLanguages(targetLanguageCode) else emptyList()
                        if (videoLanguages.any()) {
                            // getVideoCard receives sortOrder++ whether or not it returns a card,
                            // so skipped videos also leave gaps. Cards are kept only when their
                            // selected file is installed.
                            videoCardList += videoLanguages
                                .filter { videoLanguage -> videoLanguage.selectedCmsFileId > 0 }
                                .mapNotNull { videoRepository.getVideoCard(it, sortOrder++) }
                                .filter { it.selectedFile?.isInstalled() == true }
                                    .map { DownloadedItem.createVideoCard(it) }
                        }

                        // The video heading is only added when at least one installed video follows it
                        if (videoCardList.count() > 1) {
                            downloadedItems.addAll(videoCardList)
                        }
                    }

                    // Sorts with DownloadedItem's natural ordering after all sections have been
                    // appended.
                    downloadedItems.sort()
                } catch (ex: java.lang.Exception) {
                    Timber.e(ex)
                }
            }.toList()


    /**
     * Returns -1 when no category item matches. StringUtils.equals is null-safe, so a null
     * categoryId matches only a category whose id is also null.
     */
    private fun getIndexOfCategory(categoryId: String?): Int =
            downloadedItemsLiveData.value!!
                    .indexOfFirst { item ->
                        if (item.isCategoryItem) {
                            val categoryView = item.categoryView!!
                            StringUtils.equals(categoryView.categoryId, categoryId)
                        } else {
                            false
                        }
                    }

    private fun getIndexOfPictureCategoryHeading(): Int =
            downloadedItemsLiveData.value!!
                    .indexOfFirst { item -> item.isPictureCategoryHeading }

    private fun getIndexOfVideoHeading(): Int =
            downloadedItemsLiveData.value!!
                    .indexOfFirst { item -> item.isVideoHeadingItem }

    /**
     * Counts the items whose isCheckable flag is set.
     */
    fun getNbrSelectableItems(): Int = downloadedItemsLiveData.value!!.count { item -> item.isCheckable }


    /**
     * Events for another language pair are ignored, because the list only shows the current pair.
     * Repository failures become JwOptional.none and are filtered out, so nothing is inserted.
     */
    fun onSceneInstalled(sceneId: String, primaryLanguageCode: String, targetLanguageCode: String) {
        if (this.primaryLanguageCode == primaryLanguageCode &&
                this.targetLanguageCode == targetLanguageCode) {
            disposables.add(
                Single
                       .fromCallable {JwOptional.create(sceneRepository.getScenePair(sceneId, primaryLanguageCode, targetLanguageCode))}
                        .onErrorReturnItem(JwOptional.none)
                        .filter{it.hasElement}
                        .map {it.element!!}
                        .subscribeOn(backgroundScheduler)
                        .observeOn(backgroundScheduler)
                        .subscribe{insertScene(sceneId, it)}
            )
        }
    }

    /**
     * Splices one scene into the current list without rebuilding it. A full rebuild happens when
     * the list has no picture category heading, and also when no neighbouring scene exists to
     * anchor the insertion.
     */
    private fun insertScene(sceneId: String, scenePairView: ScenePairView) {
        val sceneCategoryIndex = getIndexOfPictureCategoryHeading()
        if (sceneCategoryIndex < 0) {
            refresh()
            return
        }

        // Works on a copy, so the emitted list is never mutated in place.
        val newList = (downloadedItemsSubject.value?.toMutableList() ?: mutableListOf())
        val sortedSceneList = newList
                .filter { it.isSceneItem }
                .sortedBy { it.scenePairView!!.sceneOrder }

        // A scene that is already listed is ignored, so duplicate install events do nothing.
        val sceneIsInList = sortedSceneList.any { StringUtils.equals(sceneId, it.scenePairView!!.sceneId) }
        if (sceneIsInList) return

        // The floor is the scene with the largest sceneOrder below the new one, and the ceiling is
        // the one with the smallest sceneOrder above it. Example: with scene orders 1, 3 and 5 at
        // sort numbers 10, 11 and 12, inserting order 4 uses floor 3. The new item goes right
        // after it with sort number 12, and the item with order 5 becomes 13.
        val floor =
                sortedSceneList.lastOrNull { floorItem -> floorItem.scenePairView!!.sceneOrder < scenePairView.sceneOrder }
        val ceiling = sortedSceneList.firstOrNull { ceilingItem -> ceilingItem.scenePairView!!.sceneOrder > scenePairView.sceneOrder }

        // Neither neighbour exists when no scenes are listed yet or only equal-order scenes are
        // listed, so a rebuild is used to create the section correctly.
        if (floor == null && ceiling == null) {
            refresh()
            return
        }

        val insertIndex: Int
        val insertSortOrder: Int
        if (floor != null) {
            insertIndex = newList.indexOf(floor) + 1
            insertSortOrder = floor.sortOrder + 1
        } else {
            // Taking the ceiling's position and sort number pushes the ceiling itself down by one
            // in the step below.
            insertIndex = newList.indexOf(ceiling!!)
            insertSortOrder = ceiling.sortOrder
        }
        newList.add(insertIndex, DownloadedItem.createScene(insertSortOrder, scenePairView))

        // Shifts every later item by one, which keeps sort numbers strictly increasing.
        // toMutableList copies only the list, so these are the same item objects that the
        // previously emitted list holds.
        newList.subList(insertIndex + 1, newList.size).forEach { item -> item.sortOrder += 1 }

        // Emits an immutable copy, which reaches the LiveData and the size pipeline.
        downloadedItemsSubject.onNext(newList.toList())
    }

    /**
     * Like onSceneInstalled, this only reacts to the current language pair. A missing document or
     * a failed lookup leaves the list untouched.
     */
    fun onDocumentInstalled(documentId: String, primaryLanguageCode: String, targetLanguageCode: String) {
        if (this.primaryLanguageCode == primaryLanguageCode &&
                this.targetLanguageCode == targetLanguageCode) {
            disposables.add(
                    Single
                            .fromCallable {JwOptional.create(documentRepository.getDocumentPairIfNotBlacklisted(documentId, primaryLanguageCode, targetLanguageCode))}
                            .onErrorReturnItem(JwOptional.none)
                            .filter{it.hasElement}
                            .map {it.element!!}
                            .subscribeOn(backgroundScheduler)
                            .observeOn(backgroundScheduler)
                            .subscribe{ documentPairView ->
                                insertDocument(documentId, documentPairView)
                            }
            )
        }
    }

    /**
     * Anchors the new document on its category heading. When no heading for the category is
     * present, it checks for the picture heading, and when neither exists it rebuilds. Neighbours
     * are the documents sharing the same categoryId, ordered by documentOrder.
     */
    private fun insertDocument(documentId: String, documentPairView: DocumentPairView) {
        val categoryId = documentPairView.categoryId
        var categoryIndex: Int = getIndexOfCategory(categoryId)
        if (categoryIndex < 0) categoryIndex = getIndexOfPictureCategoryHeading()

        if (categoryIndex < 0) {
            refresh()
            return
        }

        val newList = (downloadedItemsSubject.value?.toMutableList() ?: mutableListOf())
        val categoryDocumentList = newList
                .filter { it.isDocumentItem && it.documentPairView!!.categoryId == categoryId }
                .sortedBy { it.documentPairView!!.documentOrder }

        val documentIsInList = categoryDocumentList.any { StringUtils.equals(documentId, it.documentPairView!!.documentId) }
        if (documentIsInList) return

        val floor =
                categoryDocumentList
                        .lastOrNull { floorItem -> floorItem.documentPairView!!.documentOrder < documentPairView.documentOrder }
        val ceiling =
                categoryDocumentList
                        .firstOrNull { ceilingItem -> ceilingItem.documentPairView!!.documentOrder > documentPairView.documentOrder }


        // No sibling with a smaller or larger order exists, for example when this is the
        // category's first document, so a full rebuild places it.
        if (floor == null && ceiling == null) {
            refresh()
            return
        }

        val insertIndex: Int
        val insertSortOrder: Int
        if (floor != null) {
            insertIndex = newList.indexOf(floor) + 1
            insertSortOrder = floor.sortOrder + 1
        } else {
            insertIndex = newList.indexOf(ceiling!!)
            insertSortOrder = ceiling.sortOrder
        }
        // Both the position and the sort number come from the floor or ceiling chosen above, using
        // the same scheme as insertScene.
        newList.add(insertIndex, DownloadedItem.createDocument(insertSortOrder, documentPairView))

        newList.subList(insertIndex + 1, newList.size).forEach { item -> item.sortOrder += 1 }

        downloadedItemsSubject.onNext(newList.toList())
    }

    /**
     * Only videos in the current target language are inserted. A null videoLanguage yields a null
     * code and is rejected here.
     */
    fun onVideoInstalled(videoLanguage: VideoLanguage?) {
        if (videoLanguage?.languageCode != targetLanguageCode) return

        disposables.add(
                Single
                        .fromCallable {JwOptional.create(videoRepository.getVideoCard(videoLanguage, 0))}
                        .onErrorReturnItem(JwOptional.none)
                        .filter{it.hasElement}
                        .map {it.element!!}
                        .subscribeOn(backgroundScheduler)
                        .observeOn(backgroundScheduler)
                        .subscribe{videoCardView ->
                            insertVideoCard(videoCardView)
                        }
        )
    }

    /**
     * Neighbours are the listed video cards ordered by videoOrder, and duplicates are detected by
     * videoId. Without a video heading in the list, the list is rebuilt.
     */
    private fun insertVideoCard(videoCardView: VideoCard) {
        val videoCategoryIndex = getIndexOfVideoHeading()
        if (videoCategoryIndex < 0) {
            refresh()
            return
        }

        val newList = (downloadedItemsSubject.value?.toMutableList() ?: mutableListOf())
        val videoList = newList
                .filter { it.isVideoCardItem }
                .sortedBy { it.videoCard!!.video.videoOrder }

        val videoIsInList = videoList.any { StringUtils.equals(videoCardView.video.videoId, it.videoCard!!.video.videoId) }
        if (videoIsInList) return

        val floor =
                videoList
                        .lastOrNull { floorItem -> floorItem.videoCard!!.video.videoOrder < videoCardView.video.videoOrder }
        val ceiling =
                videoList
                        .firstOrNull { ceilingItem -> ceilingItem.videoCard!!.video.videoOrder > videoCardView.video.videoOrder }

        if (floor == null && ceiling == null) {
            refresh()
            return
        }

        val insertIndex: Int
        val insertSortOrder: Int
        if (floor != null) {
            insertIndex = newList.indexOf(floor) + 1
            insertSortOrder = floor.sortOrder + 1
        } else {
            insertIndex = newList.indexOf(ceiling!!)
            insertSortOrder = ceiling.sortOrder
        }
        val selectedFile = videoCardView.selectedFile
        // The card is added only when its selected file is installed, matching the filter used in
        // the full rebuild.
        if (selectedFile != null && selectedFile.isInstalled()) {
            videoCardView.sortOrder = insertSortOrder
            newList.add(insertIndex, DownloadedItem.createVideoCard(videoCardView))
        }

        newList.subList(insertIndex + 1, newList.size).forEach { item -> item.sortOrder += 1 }

        downloadedItemsSubject.onNext(newList.toList())
    }

    /**
     * Queries the repository for the target language's available size. Any error yields 0, which
     * keeps the sticky snackbar hidden.
     */
    private fun fetchAvailableContentSize(downloadedItems: List<DownloadedItem>): ObservableSource<Int> {
        return Single
                .fromCallable { RepositoryFactory.languageRepository.getLanguageContentSize(targetLanguageCode).availableSizeMBsPracticalValue }
                .onErrorReturnItem(0)
                .toObservable()
    }
}
