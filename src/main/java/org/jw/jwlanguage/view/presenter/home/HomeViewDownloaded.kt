/*
 * Shows the user's downloaded content as a list, with a toolbar for selecting and bulk-deleting
 * items, an empty-state view, and a sticky snackbar that offers to download all content.
 * HomeViewModelDownloaded supplies LiveData that drives the adapter rows, the toolbar counts, and
 * the snackbar text and visibility, and every observer is bound to viewLifecycleOwner. The
 * fragment registers with ProgressMonitor and the intent-task mediator in onViewCreated and
 * unregisters in onDestroyView. Finished scene, document and video installs are forwarded to the
 * view model, while completed uninstall tasks for the current languages trigger a full refresh.
 * Toolbar callbacks switch selection mode on and off, and selection mode decides whether the row
 * checkboxes are shown.
 */
package org.jw.jwlanguage.view.presenter.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.App
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.DownloadedItem
import org.jw.jwlanguage.data.model.publication.VideoLanguage
import org.jw.jwlanguage.data.model.ui.EmptyStateTopic
import org.jw.jwlanguage.data.model.ui.FileDownloadCheck
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.IntentTask
import org.jw.jwlanguage.data.model.user.IntentTaskType
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.DocumentCuratorToolbarListener
import org.jw.jwlanguage.listener.DocumentInstallationListener
import org.jw.jwlanguage.listener.IntentTaskListener
import org.jw.jwlanguage.listener.SceneInstallationListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress
import org.jw.jwlanguage.listener.progress.OverallSceneProgress
import org.jw.jwlanguage.listener.progress.ProgressMonitor
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.jwlanguage.view.MainActivityFragment
import org.jw.jwlanguage.view.decoration.LessSubtleLineDivider
import org.jw.jwlanguage.view.recyclerview.DownloadedItemsAdapter
import org.jw.jwlanguage.view.util.EmptyStateView
import org.jw.jwlanguage.view.widget.DocumentCuratorToolbarWidget

class HomeViewDownloaded: MainActivityFragment(), IntentTaskListener, DocumentInstallationListener, SceneInstallationListener, DocumentCuratorToolbarListener {

    internal lateinit var viewModel: HomeViewModelDownloaded
    /**
     * The adapter is a fragment field built with an empty list, so it outlives each view;
     * onDestroyView detaches it from the RecyclerView, and the LiveData observer refills it later.
     */
    private val downloadedItemsAdapter = DownloadedItemsAdapter(emptyList(), analyticsService, this)
    private lateinit var recyclerView: RecyclerView
    private lateinit var documentCuratorToolbarWidget: DocumentCuratorToolbarWidget
    private lateinit var homeViewDownloadedContainer: ViewGroup
    private lateinit var homeViewDownloadedLayout: ViewGroup
    private lateinit var emptyStateView: EmptyStateView
    private lateinit var stickySnackbarActionText: TextView
    private lateinit var stickySnackbarText: TextView
    private lateinit var stickySnackbarLayout: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The view model is created in onCreate, so it already exists when onViewCreated attaches
        // observers to its LiveData.
        viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService)).get(HomeViewModelDownloaded::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        inflateRootView(inflater, container, savedInstanceState, R.layout.home_view_downloaded)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        //find layouts by their ids after inflate the root layout
        homeViewDownloadedContainer = view.findViewById(R.id.homeViewDownloadedContainer)
        homeViewDownloadedLayout = homeViewDownloadedContainer.findViewById(R.id.homeViewDownloadedLayout)
        documentCuratorToolbarWidget = DocumentCuratorToolbarWidget.create(
            homeViewDownloadedContainer.findViewById(R.id.document_curator_toolbar), this
        )
        emptyStateView = homeViewDownloadedContainer.findViewById(R.id.homeViewDownloadedEmptyStateView)
        // The empty-state topic is set before any data arrives; the downloaded-items observer only
        // switches its visibility afterwards.
        emptyStateView.refresh(EmptyStateTopic.NoDownloadedContent)

        onViewCreatedDownloadedItems()
        onViewCreatedStickySnackbar(view)

        // Registration happens after every lateinit view field is assigned, because these
        // callbacks can reach refresh() and reset(), which touch the toolbar widget. Each register
        // call is paired with an unregister in onDestroyView.
        ProgressMonitor.getInstance().registerSceneInstallationListener(this)
        ProgressMonitor.getInstance().registerDocumentInstallationListener(this)
        MessageMediatorFactory.forIntentTaskListeners().registerListener(this)

        // The emitted connectivity value is ignored; every emission simply makes the adapter
        // redraw its rows.
        viewModel.internetConnectivityLiveData.observe(viewLifecycleOwner, Observer {
            AppUtils.refreshRecyclerViewAdapter(recyclerView.adapter, -1)
        })
    }

    private fun onViewCreatedDownloadedItems() {

        //we set layout manager for the recyclerView
        //we set line divider for each item in recyclerView
        //we use adapter for the data into the recyclerView
        recyclerView = homeViewDownloadedContainer.findViewById(R.id.homeDownloadedRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(LessSubtleLineDivider(requireContext()))
        // The list is not fixed-size because items are added and removed as content is installed
        // or deleted.
        recyclerView.setHasFixedSize(false)
        recyclerView.adapter = downloadedItemsAdapter
        downloadedItemsAdapter.setDocumentCuratorToolbarListener(this)

        // refresh the list and the empty state whenever the downloaded items change
        viewModel.downloadedItemsLiveData.observe(viewLifecycleOwner, Observer { items ->
            val isContentPresent = items.any()

            downloadedItemsAdapter.refresh(items)
            // The selectable count comes from the view model rather than items.size, so the
            // toolbar is hidden whenever nothing is selectable, even if rows are present.
            val nbrOfItems = viewModel.getNbrSelectableItems()
            updateNbrOfSelectableItemsText(nbrOfItems)
            documentCuratorToolbarWidget.showHide(nbrOfItems > 0)

            homeViewDownloadedLayout.visibility = when (isContentPresent) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            emptyStateView.visibility = when (isContentPresent) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        })
    }

    private fun onViewCreatedStickySnackbar(sourceView: View) {
        stickySnackbarLayout = sourceView.findViewById(R.id.stickySnackbarLayout)
        stickySnackbarText = sourceView.findViewById(R.id.stickySnackbarText)
        AppUtils.setTextAppearance(stickySnackbarText, R.style.JwlText_StickySnackbar_Text)
        stickySnackbarActionText = sourceView.findViewById(R.id.stickySnackbarActionText)
        stickySnackbarActionText.text = LanguageState.getTranslatedString(AppStringKey.COMMON_DOWNLOAD_ALL)
        AppUtils.setTextAppearance(stickySnackbarActionText, R.style.JwlText_StickySnackbar_ActionText)
        // On a tap, the drawer is closed, the prompt is recorded as acknowledged for
        // targetLanguageCode, and the download is started. The returned handle is disposed when
        // the fragment detaches. The first callback shows the no-internet snackbar and the second
        // hides this sticky snackbar.
        stickySnackbarActionText.setOnClickListener {
            App.currentMainActivity?.closeDrawer()
            AppUtils.acknowledgeUserHasBeenPromptedToDownloadAllContent(targetLanguageCode)
            disposeOnDetach(
                FileDownloadCheck.downloadAllContentFor(targetLanguageCode, analyticsService,
                    { SnackbarUtil.showSnackbarNoInternet() },
                    { toggleStickySnackbarVisibility(false) })
            )
        }

        // The size is substituted in two steps: availableSize 250 replaces "{0}" in the
        // MB-formatted string, and that result then replaces "{0}" in the description string.
        viewModel.availableContentSizeLiveData.observe(viewLifecycleOwner, Observer { availableSize ->
            stickySnackbarText.text = LanguageState.getTranslatedString(AppStringKey.DOWNLOAD_ALL_CONTENT_DESCRIPTION)
                .replace("{0}", LanguageState.getTranslatedString(AppStringKey.COMMON_MB_FORMATTED).replace("{0}", availableSize.toString()))
        })

        viewModel.stickySnackbarVisibilityLiveData.observe(viewLifecycleOwner, Observer { showSnackbar ->
            toggleStickySnackbarVisibility(showSnackbar)
        })
    }

    /**
     * This method is public, so code outside the view-model observer can also show or hide the
     * snackbar.
     */
    fun toggleStickySnackbarVisibility(showSnackbar: Boolean) {
        stickySnackbarLayout.visibility = when (showSnackbar) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun onDestroyView() {
        ProgressMonitor.getInstance().unregisterSceneInstallationListener(this)
        ProgressMonitor.getInstance().unregisterDocumentInstallationListener(this)
        MessageMediatorFactory.forIntentTaskListeners().unregisterListener(this)
        // The toolbar is hidden and the adapter is detached before super runs; the adapter field
        // lives on with the fragment, but the RecyclerView is discarded with the view.
        documentCuratorToolbarWidget.showHide(false)
        recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * The overflow selection entry is offered only while the adapter holds at least one row.
     */
    override fun showOverflowSelectionMode(): Boolean {
        return downloadedItemsAdapter.itemCount > 0
    }

    /**
     * Of the installation callbacks, only onDocumentInstalled and onSceneInstalled act here; the
     * other events are required by the listener interfaces and are ignored.
     */
    override fun onDocumentInstallationCanceled(
        documentId: String,
        primaryLanguageCode: String,
        targetLanguageCode: String
    ) {
    }

    override fun onDocumentInstallationProgress(
        overallDocumentProgress: OverallDocumentProgress,
        primaryLanguageCode: String,
        targetLanguageCode: String
    ) {
    }

    override fun onDocumentInstallationStarting(
        documentId: String,
        primaryLanguageCode: String,
        targetLanguageCode: String
    ) {
    }

    override fun onDocumentInstalled(
        documentId: String,
        primaryLanguageCode: String,
        targetLanguageCode: String
    ) {
        viewModel.onDocumentInstalled(documentId, primaryLanguageCode, targetLanguageCode)
    }

    override fun onDocumentUninstalled(
        documentId: String,
        primaryLanguageCode: String,
        targetLanguageCode: String
    ) {
    }

    /**
     * This is reached only from shouldRefresh for INSTALL_VIDEO tasks whose video language is
     * found.
     */
    private fun onVideoInstalled(videoLanguage: VideoLanguage) {
        viewModel.onVideoInstalled(videoLanguage)
    }

    override fun onSceneInstallationCanceled(
        sceneId: String, primaryLanguageCode: String,
        targetLanguageCode: String
    ) {
    }

    override fun onSceneInstallationProgress(
        overallSceneProgress: OverallSceneProgress,
        primaryLanguageCode: String,
        targetLanguageCode: String
    ) {

    }

    override fun onSceneInstallationStarting(
        sceneId: String,
        primaryLanguageCode: String,
        targetLanguageCode: String
    ) {

    }

    override fun onSceneInstalled(sceneId: String, primaryLanguageCode: String, targetLanguageCode: String) {
        viewModel.onSceneInstalled(sceneId, primaryLanguageCode, targetLanguageCode)
    }

    override fun onSceneUninstalled(sceneId: String, primaryLanguageCode: String, targetLanguageCode: String) {

    }

    override fun showToolbarElevation(): Boolean {
        return false
    }

    override fun onUninstallDocuments() {

        // With nothing selected, the method falls through and no dialog is shown.
        val selectedDownloadedItems: List<DownloadedItem> = downloadedItemsAdapter.getSelectedItems() ?: emptyList()

        if (selectedDownloadedItems.any()) {
            // Each item's type flag is expected to come with a non-null payload of that type;
            // otherwise the !! throws. An item whose several flags are true lands in several of
            // these lists.
            val scenesToBeDeleted = selectedDownloadedItems.filter { it.isSceneItem }.map { it.scenePairView!! }
            val documentsToBeDeleted = selectedDownloadedItems.filter { it.isDocumentItem }.map { it.documentPairView!! }
            val videosToBeDeleted = selectedDownloadedItems.filter { it.isVideoCardItem }.map { it.videoCard!!.videoLanguage }
            if (scenesToBeDeleted.any() || documentsToBeDeleted.any() || videosToBeDeleted.any()) {
                // The confirmation dialog is posted to the UI thread, and the mutable copies of
                // the lists are handed to it.
                AppUtils.runOnUiThread {
                    AppUtils.confirmBulkContentDelete(
                        scenesToBeDeleted.toMutableList(),
                        documentsToBeDeleted.toMutableList(),
                        videosToBeDeleted.toMutableList(),
                        analyticsService
                    )
                }
            }
        }
    }

    override fun onTaskStarting(intentTaskType: IntentTaskType, taskInput: String) {
    }

    override fun onTaskInProgress(intentTaskType: IntentTaskType, taskInput: String, progress: Int) {
    }

    /**
     * Successful and failed tasks are treated alike; only the task type and input decide whether
     * to refresh.
     */
    override fun onTaskCompleted(intentTaskType: IntentTaskType, taskInput: String) {
        if (shouldRefresh(intentTaskType, taskInput)) {
            refresh()
        }
    }

    override fun onTaskCompletedWithError(intentTaskType: IntentTaskType, taskInput: String) {
        if (shouldRefresh(intentTaskType, taskInput)) {
            refresh()
        }
    }

    /**
     * The task input is decoded into strings, with index 0 as the primary language and index 1 as
     * the target; fewer than two values yields false. INSTALL_VIDEO has a side effect: when the
     * video language is found, it is passed to the view model and false is returned, so no full
     * refresh happens. A blank target code or a missing video language returns true instead. For
     * example, UNINSTALL_VIDEO with values [p, t] returns LanguageState.hasTargetLanguage(t). Any
     * other task type returns false.
     */
    private fun shouldRefresh(intentTaskType: IntentTaskType, taskInput: String): Boolean {
        if (intentTaskType == IntentTaskType.UNINSTALL_TARGET_LANGUAGE
            || intentTaskType == IntentTaskType.UNINSTALL_SCENES
            || intentTaskType == IntentTaskType.UNINSTALL_DOCUMENTS
        ) {
            val taskInputValues = IntentTask.convertTaskInputToStrings(taskInput)
            if (taskInputValues.size >= 2) {
                val primaryLanguageCode = taskInputValues[0]
                val targetLanguageCode = taskInputValues[1]

                return LanguageState.hasPrimaryAndTargetLanguage(
                    primaryLanguageCode,
                    targetLanguageCode
                )
            }
        } else if (intentTaskType == IntentTaskType.INSTALL_VIDEO) {
            val taskInputValues = IntentTask.convertTaskInputToStrings(taskInput)
            if (taskInputValues.size >= 2) {
                val primaryLanguageCode = taskInputValues[0]
                val targetLanguageCode = taskInputValues[1]
                val videoLanguage = if (StringUtils.isNotBlank(targetLanguageCode))
                    RepositoryFactory.videoRepository
                        .getVideoLanguage(primaryLanguageCode, targetLanguageCode) else null
                if (videoLanguage != null) {
                    onVideoInstalled(videoLanguage)
                } else {
                    return true
                }
            }
        } else if (intentTaskType == IntentTaskType.UNINSTALL_VIDEO) {
            val taskInputValues = IntentTask.convertTaskInputToStrings(taskInput)
            if (taskInputValues.size >= 2) {
                val targetLanguageCode = taskInputValues[1]
                return LanguageState.hasTargetLanguage(targetLanguageCode)
            }
        }
        return false
    }

    override fun onSelectModeClicked() {
        // The guard keeps repeated clicks from re-entering selection mode while it is already
        // active.
        if (!documentCuratorToolbarWidget.isSelectionMode) {
            documentCuratorToolbarWidget.enterSelectionMode()
        }
    }

    /**
     * Entering selection mode clears any earlier selection, so the mode always starts with nothing
     * selected; the summary text is then recomputed from the adapter.
     */
    override fun onSelectionModeChanged(selectionModeShowing: Boolean) {
        downloadedItemsAdapter.toggleCheckboxVisibility(selectionModeShowing)
        if (selectionModeShowing) {
            downloadedItemsAdapter.selectNone()
        }
        updateNbrOfSelectableItemsText(downloadedItemsAdapter.nbrSelectableItems)
    }

    /**
     * The toolbar shows the selected count out of the selectable total, and the uninstall icon is
     * enabled only while something is selected.
     */
    override fun onSelectionChanged() {
        documentCuratorToolbarWidget.updateSelectedCount(
            downloadedItemsAdapter.getSelectedItems().size,
            downloadedItemsAdapter.nbrSelectableItems
        )
        documentCuratorToolbarWidget.toggleIconUninstall(downloadedItemsAdapter.hasSelectedItems())
    }

    /**
     * The selected count is reset to 0 here. A count of 1 uses the singular string as it is, while
     * any other count, including 0, fills "{0}" in the plural string; for example, 3 fills in "3".
     */
    private fun updateNbrOfSelectableItemsText(nbrItems: Int) {
        documentCuratorToolbarWidget.updateSelectedCount(0, nbrItems)

        // The singular string is used without substitution, so it must not need a number.
        val summaryTextItem = when {
            nbrItems == 1 -> LanguageState.getTranslatedString(AppStringKey.COUNT_ITEM)
            else -> {
                LanguageState.getTranslatedString(AppStringKey.COUNT_ITEMS).replace("{0}", nbrItems.toString())
            }
        }
        documentCuratorToolbarWidget.updateSummary(summaryTextItem)
    }

    override fun onSelectAll() {
        downloadedItemsAdapter.selectAll()
        documentCuratorToolbarWidget.toggleIconUninstall(downloadedItemsAdapter.hasSelectedItems())
    }

    /**
     * In selection mode, back leaves the mode and consumes the event by returning true. Otherwise
     * the state is still reset, and super decides.
     */
    override fun onBackPressed(): Boolean {

        return when (documentCuratorToolbarWidget.isSelectionMode) {
            true -> {
                reset()
                true
            }
            else -> {
                reset()
                super.onBackPressed()
            }
        }
    }

    /**
     * This leaves the toolbar's selection mode, clears the selection and hides the checkboxes, so
     * no hidden checked rows remain.
     */
    private fun exitSelectionMode() {
        documentCuratorToolbarWidget.exitSelectionMode()
        downloadedItemsAdapter.selectNone()
        downloadedItemsAdapter.toggleCheckboxVisibility(false)
    }

    fun reset() {
        exitSelectionMode()
    }

    /**
     * The view model reloads first, then selection mode is left, so that no selection made on the
     * old rows survives the reload.
     */
    fun refresh() {
        viewModel.refresh()
        reset()
    }
}
