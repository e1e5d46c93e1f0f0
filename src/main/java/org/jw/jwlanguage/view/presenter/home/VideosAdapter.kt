/*
 * Shows a list of video cards, each with a logo, a title, a download icon, a spinner, a progress
 * donut and an overflow menu. Each bind hands a VideoCard to its holder, which registers with
 * ProgressMonitor for file and logo events, and those callbacks redraw the card or ask the adapter
 * to rebind that position. Clicking a card opens a resolution picker whose choice comes back
 * through onVideoResolutionSelected, which checks network conditions and queues the install. All
 * Rx work goes into the one CompositeDisposable passed in, which its owner must dispose, and
 * bindData must run before any holder method reads videoCard.
 */
package org.jw.jwlanguage.view.presenter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.github.lzyzsd.circleprogress.DonutProgress

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers.io

import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.VideoCard
import org.jw.jwlanguage.data.model.publication.VideoResolutionItem
import org.jw.jwlanguage.data.model.ui.FileDownloadCheck
import org.jw.jwlanguage.data.model.ui.FileDownloadStatus
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.CellularDataTaskListener
import org.jw.jwlanguage.listener.VideoResolutionListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.listener.progress.CmsFileListener
import org.jw.jwlanguage.listener.progress.CmsFileProgress
import org.jw.jwlanguage.listener.progress.CmsFileProgressListener
import org.jw.jwlanguage.listener.progress.ProgressMonitor
import org.jw.jwlanguage.loadBitmapIntoImageView
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.jwlanguage.view.Conductor
import org.jw.jwlanguage.view.dialog.AskUserAboutDownloadingOverCellularDialogFragment
import org.jw.jwlanguage.view.dialog.ChooseVideoResolutionBottomSheetDialog
import org.jw.jwlanguage.view.recyclerview.DynamicCardAdapter
import org.jw.mobile.android.core.showDialogFragment
import org.jw.mobile.android.core.network.DownloadRequestStatus

/**
 * The items list is fixed for the adapter's life; only the card width can change, and the
 * disposables are shared with every holder it creates.
 */
class VideosAdapter(private val items: List<VideoCard>, private var cardWidthDp: Int,
                    private val analyticsService: JWLAnalyticsService, private val disposables: CompositeDisposable) : RecyclerView.Adapter<VideosAdapter.VideoViewHolder>(), DynamicCardAdapter {

    // DynamicCardAdapter is a Java interface, so its width is reached through these accessors.
    override fun getCardWidth(): Int = cardWidthDp

    /**
     * Only stores the width; cards pick it up the next time they are bound, because nothing here
     * calls notify.
     */
    override fun setCardWidth(width: Int) {
        cardWidthDp = width
    }

    /**
     * Stable ids let RecyclerView keep holders matched to cards across rebinds; after the skipped
     * first value, each connectivity change rebinds every card so toggleDownloadIcon redraws the
     * cloud icons for the new network state.
     */
    init {
        setHasStableIds(true)
        disposables.add(App.networkInfo
                        .observeConnectivity()
                        .skip(1) // Drop the first emission
                        .subscribeOn(io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { notifyDataSetChanged() })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Positions outside the list fall back to the base class, which gives RecyclerView.NO_ID;
     * inside it, each card's uniqueId must differ from every other card's for stable ids to hold.
     */
    override fun getItemId(position: Int): Long {
        return if (position > -1 && position < items.size) items[position].uniqueId else super.getItemId(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.video_card, viewGroup, false)
        return VideoViewHolder(view, this, analyticsService, disposables)
    }

    /**
     * bindData must come first because every later line reads the lateinit videoCard. canSelect
     * and canPlay are captured once, so a status change only reaches the click handlers after a
     * rebind: a card with no selected file opens the picker, one whose file is installed but not
     * available plays, and selection wins when both hold.
     */
    override fun onBindViewHolder(viewHolder: VideoViewHolder, position: Int) {
        viewHolder.bindData(items[position])
        val context = viewHolder.itemView.context

        val selectedFile = viewHolder.videoCard.selectedFile
        val canSelect = selectedFile == null || selectedFile.isAvailable()
        val canPlay = selectedFile != null && selectedFile.isInstalled()

        adjustCardSize(viewHolder)
        viewHolder.videoLogo.setOnClickListener {
            if (canSelect) {
                viewHolder.selectVideoResolution()
            } else if (canPlay) {
                viewHolder.playVideo()
            }
        }

        viewHolder.videoName.text = viewHolder.videoCard.videoName
        viewHolder.videoName.setOnClickListener {
            if (canSelect) {
                viewHolder.selectVideoResolution()
            } else if (canPlay) {
                viewHolder.playVideo()
            }
        }

        // The download icon can only open the picker; it never starts playback.
        viewHolder.videoIcon.setOnClickListener {
            if (canSelect) {
                viewHolder.selectVideoResolution()
            }
        }

        // The donut is restyled and reset to 0 on every bind, so a recycled holder never shows the
        // last card's percentage; toggleDownloadIcon then reads that 0 and shows the spinner, not
        // the donut, until progress callbacks arrive.
        val colorProgressUnfinished = AppUtils.getColor(context, R.color.document_card_progress_color_unfinished)
        val colorProgressFinished = AppUtils.getColor(context, R.color.green_accent)
        val strokeWidth = context.resources.getDimension(R.dimen.document_progress_donut_stroke_width)
        val textSize = context.resources.getDimension(R.dimen.font_size_10)
        val textSizeColor = AppUtils.getColor(context, R.color.document_card_size_text_color)
        viewHolder.videoProgressDonut.textColor = textSizeColor
        viewHolder.videoProgressDonut.textSize = textSize
        viewHolder.videoProgressDonut.unfinishedStrokeColor = colorProgressUnfinished
        viewHolder.videoProgressDonut.finishedStrokeColor = colorProgressFinished
        viewHolder.videoProgressDonut.unfinishedStrokeWidth = strokeWidth
        viewHolder.videoProgressDonut.finishedStrokeWidth = strokeWidth
        viewHolder.videoProgressDonut.progress = 0F
        viewHolder.videoProgressDonut.text = "0%"
        viewHolder.toggleDownloadIcon()

        // The logo file is looked up on the io scheduler and drawn on the main thread; each bind
        // adds one more subscription to the shared disposables.
        disposables.add(Single.fromCallable {
                RepositoryFactory.cmsFileRepository.getFileForCmsImageFile(viewHolder.videoCard.video.logoFileId)
            }.subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { imageFileOnDiskOptional ->
                    val imageFileOnDisk = imageFileOnDiskOptional.element
                    imageFileOnDisk.let { viewHolder.videoLogo.loadBitmapIntoImageView(it, true) }
                })
    }

    /**
     * The card width is stored in dp and converted to pixels here; the new params carry only width
     * and wrap-content height, so any margins or rules the layout set on the card are replaced.
     */
    private fun adjustCardSize(viewHolder: VideoViewHolder) {
        val dpCardWidth = AppUtils.convertDpToPx(viewHolder.itemView.context, cardWidthDp)

        val layoutParams = RelativeLayout.LayoutParams(dpCardWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
        viewHolder.cardView.layoutParams = layoutParams
    }

    /**
     * ProgressMonitor delivers file and logo events to the holder after bindData registers it; it
     * listens for a resolution choice only between selectVideoResolution and
     * onVideoResolutionSelected.
     */
    class VideoViewHolder(itemView: View, private val recyclerViewAdapter: RecyclerView.Adapter<*>,
                          private val analyticsService: JWLAnalyticsService,
                          private val disposables: CompositeDisposable) :
        RecyclerView.ViewHolder(itemView), CmsFileListener, CmsFileProgressListener, VideoResolutionListener {

        /**
         * Set by bindData before any listener is registered, so ProgressMonitor callbacks always
         * find it initialised.
         */
        lateinit var videoCard: VideoCard

        val cardView: CardView = itemView.findViewById(R.id.video_card)
        val videoLogo: ImageView = itemView.findViewById(R.id.videoLogo)
        val videoName: TextView = itemView.findViewById(R.id.videoName)
        val videoIcon: ImageView = itemView.findViewById(R.id.videoIcon)
        private val videoProgressSpinner: ProgressBar = itemView.findViewById(R.id.videoProgressSpinner)
        val videoProgressDonut: DonutProgress = itemView.findViewById(R.id.videoProgressDonut)
        private val videoActionIcon: ImageView

        /**
         * Line spacing follows the primary language when the holder is built, so holders made
         * before a language change keep the old spacing until recreated.
         */
        init {
            itemView.findViewById<ImageView>(R.id.videoPlayIcon).setImageResource(R.drawable.ic_play_circle_outline_white_24dp)

            videoName.setLineSpacing(0F, AppUtils.getLineSpacing(LanguageState.getPrimaryLanguageCode()))
            videoActionIcon = itemView.findViewById(R.id.videoOverflowIcon)

            videoActionIcon.setImageResource(R.drawable.ic_more_vert_black_24dp_54pct)
            // The popup is rebuilt on every click, so its translated title always matches the
            // current language.
            videoActionIcon.setOnClickListener { view ->
                val popup = PopupMenu(view.context, view)
                // Only the delete item is handled; any other item returns false so the menu
                // handles it.
                popup.setOnMenuItemClickListener { item ->
                    if (item.itemId == R.id.video_card_action_delete) {
                        AppUtils.confirmVideoDelete(videoCard.videoLanguage, analyticsService)
                        return@setOnMenuItemClickListener true
                    }

                    false
                }
                popup.inflate(R.menu.video_card_menu)

                val menuDelete = popup.menu.findItem(R.id.video_card_action_delete)
                menuDelete.icon = AppUtils.getDrawable(view.context, R.drawable.ic_delete_black_24dp_54pct)
                menuDelete.title = LanguageState.getTranslatedString(AppStringKey.COMMON_DELETE)

                AppUtils.forcePopupMenuToShowIcons(popup)
                popup.show()
            }
        }

        /**
         * The logo-progress listener is added only while the logo is not yet on disk; the file
         * listener is added on every bind.
         */
        fun bindData(videoCard: VideoCard) {
            this.videoCard = videoCard
            if (!isLogoInstalled()) {
                ProgressMonitor.getInstance().registerCmsFileProgressListener(this)
            }
            ProgressMonitor.getInstance().registerCmsFileListener(this)
        }

        private fun isLogoInstalled(): Boolean {
            return RepositoryFactory.cmsFileRepository.isImageFileInstalled(videoCard.video.logoFileId)
        }

        override fun onProgressChanged(progress: CmsFileProgress) {
        }

        override fun onProgressCanceled(progress: CmsFileProgress) {
        }

        /**
         * Only install progress for this card's own logo matters; the holder stops listening for
         * logo progress and rebinds its position so onBindViewHolder loads the new logo from disk.
         */
        override fun onProgressCompleted(progress: CmsFileProgress) {
            if (progress.isProgressTypeInstall) {
                val logoFileId = videoCard.video.logoFileId
                if (RepositoryFactory.cmsFileRepository.matchByFileId(progress.cmsFileId, logoFileId)) {
                    ProgressMonitor.getInstance().unregisterCmsFileProgressListener(this)
                    AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, this.adapterPosition)
                }
            }
        }

        override fun onFileDownloadStarted(cmsFileId: Int) {
        }

        override fun onFileDownloadCompleted(cmsFileId: Int) {
        }

        /**
         * An unknown id returns before the holder unregisters, so it stays a resolution listener.
         * The size check runs off the main thread, and an error becomes an error-condition check,
         * so the subscriber always receives an item.
         */
        override fun onVideoResolutionSelected(cmsFileId: Int) {
            val cmsFileRepository = RepositoryFactory.cmsFileRepository
            val selectedCmsFile: CmsFile = cmsFileRepository.getCmsFile(cmsFileId) ?: return
            MessageMediatorFactory.forVideoResolutionListeners().unregisterListener(this)

            disposables.add(Single
                .fromCallable { FileDownloadCheck.create(selectedCmsFile.getFileSizeInMBs()) }
                .onErrorReturnItem(FileDownloadCheck.createForErrorCondition())
                .subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { fileDownloadCheck ->
                    when (fileDownloadCheck.downloadRequestStatus) {
                        // The analytics event is sent only when the file has a non-blank label.
                        // The install runs on the io scheduler, while the card is marked
                        // WAITING_TO_DOWNLOAD before the refresh so the rebind already shows the
                        // download as queued.
                        DownloadRequestStatus.CanDownload -> {
                            selectedCmsFile.label?.let {
                                if (it.isNotBlank()) {
                                    val analyticsEvent = analyticsService.createEventForVideoDownloaded(videoCard.video.videoId, selectedCmsFile.label)
                                    analyticsService.record(analyticsEvent)
                                }
                            }
                            io().scheduleDirect {
                                DataManagerFactory.intentTaskManager.installVideo(videoCard.videoLanguage, selectedCmsFile.cmsFileId)
                            }
                            videoCard.selectedFile = selectedCmsFile
                            selectedCmsFile.fileStatus = FileStatus.WAITING_TO_DOWNLOAD
                            AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, this.adapterPosition)
                        }
                        // The steps CanDownload runs at once are registered here to run only when
                        // the user accepts the cellular prompt; the dialog shows the download size
                        // from the check.
                        DownloadRequestStatus.PromptUser -> {
                            MessageMediatorFactory.forCellularDataTaskCallbacks().registerListener(CellularDataTaskListener {
                                selectedCmsFile.label?.let {
                                    if (it.isNotBlank()) {
                                        val analyticsEvent = analyticsService.createEventForVideoDownloaded(videoCard.video.videoId, selectedCmsFile.label)
                                        analyticsService.record(analyticsEvent)
                                    }
                                }
                                io().scheduleDirect {
                                    DataManagerFactory.intentTaskManager.installVideo(videoCard.videoLanguage, selectedCmsFile.cmsFileId)
                                }
                                videoCard.selectedFile = selectedCmsFile
                                selectedCmsFile.fileStatus = FileStatus.WAITING_TO_DOWNLOAD
                                AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, this.adapterPosition)
                            })

                            (App.currentMainActivity ?: return@subscribe)
                                .apply {
                                    // Posting to the main thread runs the dialog after the current
                                    // callback finishes, even though this code is already on the
                                    // main thread.
                                    AndroidSchedulers.mainThread().scheduleDirect {
                                        showDialogFragment(AskUserAboutDownloadingOverCellularDialogFragment.create(fileDownloadCheck.downloadSizeMBs),
                                            "AskUserAboutDownloadingOverCellularDialogFragment")
                                    }
                                }
                        }
                        // Any status other than these three is ignored.
                        DownloadRequestStatus.Disconnected -> {
                            SnackbarUtil.showSnackbarConnectForAudio()
                        }
                        else -> {}
                    }
                })
        }

        /**
         * Clearing selectedCmsFileId and setting AVAILABLE returns the card to its not-downloaded
         * state; the UI reset is posted to the main thread because these callbacks may arrive on
         * another thread.
         */
        override fun onFileDownloadCanceled(cmsFileId: Int) {
            if (videoCard.hasCmsFile(cmsFileId)) {
                videoCard.videoLanguage.selectedCmsFileId = 0
                updateFileStatus(FileStatus.AVAILABLE)
                AppUtils.runOnUiThread {
                    videoProgressDonut.progress = 0F
                    videoProgressDonut.text = "0%"
                    showHideDownloadIcon(true)
                    showHideProgress(false)
                    showHideOverflow(false)
                }
            }
        }

        /**
         * The id is stored before updateFileStatus so that, when selectedFile is still null, the
         * lookup finds the file now being installed. The spinner shows and the donut stays hidden
         * until progress rises above zero.
         */
        override fun onFileInstallationStarting(cmsFileId: Int) {
            if (videoCard.hasCmsFile(cmsFileId)) {
                videoCard.videoLanguage.selectedCmsFileId = cmsFileId
                updateFileStatus(FileStatus.WAITING_TO_DOWNLOAD)
                AppUtils.runOnUiThread {
                    videoProgressDonut.progress = 0F
                    videoProgressDonut.text = "${0}%"
                    showHideDownloadIcon(false)
                    showHideSpinner(true)
                    showHideProgress(false)
                    showHideOverflow(false)
                }
            }
        }

        /**
         * At progress 0 the spinner shows and the donut hides; at 37 the spinner hides and the
         * donut shows "37%".
         */
        override fun onFileInstallationProgress(cmsFileId: Int, progress: Int) {
            if (videoCard.hasCmsFile(cmsFileId)) {
                AppUtils.runOnUiThread {
                    videoProgressDonut.progress = progress.toFloat()
                    videoProgressDonut.text = "$progress%"
                    showHideDownloadIcon(false)
                    showHideSpinner(progress < 1)
                    showHideProgress(progress > 0)
                    showHideOverflow(false)
                }
            }
        }

        /**
         * Setting INSTALLED before the rebind makes onBindViewHolder compute canPlay from the new
         * status and toggleDownloadIcon show the overflow menu.
         */
        override fun onFileInstallationCompleted(cmsFileId: Int) {
            if (videoCard.hasCmsFile(cmsFileId)) {
                AppUtils.runOnUiThread {
                    updateFileStatus(FileStatus.INSTALLED)
                    AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, this.adapterPosition)
                }
            }
        }

        /**
         * The status is set to AVAILABLE while the id still points at the removed file; the id is
         * cleared afterwards and the card is rebound as downloadable.
         */
        override fun onFileUninstalled(cmsFileId: Int) {
            if (videoCard.hasCmsFile(cmsFileId)) {
                AppUtils.runOnUiThread {
                    updateFileStatus(FileStatus.AVAILABLE)
                    videoCard.videoLanguage.selectedCmsFileId = 0
                    AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, this.adapterPosition)
                }
            }
        }

        /**
         * Offline, only a snackbar is shown. Only files with a non-blank fileId become options,
         * sorted by VideoResolutionItem's own ordering, and the title is inserted at index 0 after
         * sorting so it stays on top.
         */
        fun selectVideoResolution() {
            if (!App.networkInfo.isConnected) {
                SnackbarUtil.showSnackbarNoInternet()
                return
            }

            val options = videoCard.videoFiles.entries
                    .filter { it.value.fileId?.isNotBlank() == true }
                    .map { VideoResolutionItem(it.value.cmsFileId, it.value.fileId ?: "", it.value.height, it.value.getFormattedFileSizeForVideo()) }
                    .sorted().toMutableList()

            options.add(0, VideoResolutionItem.createTitleItem(videoCard.videoName))
            // With no current activity the method returns before registering, so no stale
            // resolution listener is left behind.
            val currentActivity = App.currentActivity ?: return
            currentActivity.getSupportFragmentManager().let { fragmentManager ->
                MessageMediatorFactory.forVideoResolutionListeners().registerListener(this)
                ChooseVideoResolutionBottomSheetDialog.create(options.toList())
                    .show(fragmentManager, ChooseVideoResolutionBottomSheetDialog::class.java.name)
            }
        }

        /**
         * Any view in the holder could give the context; the overflow icon is used.
         */
        fun playVideo() {
            Conductor.showVideo(videoActionIcon.context, videoCard)
        }

        /**
         * A card without a selected file has one filled in from the repository by
         * selectedCmsFileId; if that lookup also gives null, no status is written.
         */
        private fun updateFileStatus(fileStatus: FileStatus) {
            if (videoCard.selectedFile == null) {
                videoCard.selectedFile = RepositoryFactory.cmsFileRepository.getCmsFile(videoCard.videoLanguage.selectedCmsFileId)
            }
            videoCard.selectedFile?.fileStatus = fileStatus
        }

        /**
         * Reads the status stored in the repository rather than the in-memory one on selectedFile,
         * and treats no selection or no stored status as AVAILABLE. It is called from
         * toggleDownloadIcon on the io scheduler.
         */
        private fun getVideoStatus(): FileStatus {
            if (videoCard.selectedFile != null) {
                RepositoryFactory.cmsFileRepository.getFileStatus(videoCard.selectedFile!!.cmsFileId)?.let { status ->
                    return status
                }
            }

            return FileStatus.AVAILABLE
        }

        /**
         * The network state and file status are read off the main thread, then the pair is
         * destructured on it. Available shows the download icon; active and online shows the
         * spinner at 0 and the donut above 0; active and offline shows the icon as a cloud-off
         * image; installed shows only the overflow menu.
         */
        fun toggleDownloadIcon() {
            disposables.add(Single
                .fromCallable { FileDownloadStatus(App.networkInfo.isConnected, getVideoStatus()) }
                .subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (isNetworkConnected, videoStatus) ->
                    val progress = videoProgressDonut.getProgress().toInt()
                    showHideDownloadIcon(videoStatus == FileStatus.AVAILABLE || (videoStatus.isActive && !isNetworkConnected))
                    showHideSpinner(videoStatus.isActive && isNetworkConnected && progress < 1)
                    showHideProgress(videoStatus.isActive && isNetworkConnected && progress >  0)
                    showHideOverflow(videoStatus == FileStatus.INSTALLED)

                    videoIcon.setImageResource(if (isNetworkConnected) R.drawable.ic_cloud_download_black_24dp_54pct else R.drawable.ic_cloud_off_black_24dp_26pct)
                })
        }

        /**
         * INVISIBLE rather than GONE keeps each view's space, so the card's layout does not shift
         * as the views toggle.
         */
        private fun showHideDownloadIcon(shouldShow: Boolean) {
            videoIcon.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        }

        private fun showHideSpinner(shouldShow: Boolean) {
            videoProgressSpinner.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        }

        private fun showHideProgress(shouldShow: Boolean) {
            videoProgressDonut.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        }

        private fun showHideOverflow(shouldShow: Boolean) {
            videoActionIcon.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        }
    }
}
