/*
 * Binds one document card in a RecyclerView list and keeps its footer in step with that document's
 * installation. onBind sizes the card, fills the name and size, resets the progress donut, and
 * registers the holder with ProgressMonitor for installation events on the bound document id. It
 * also registers for CMS file progress when the logo image is not yet installed.
 * toggleDownloadIcon derives which footer widgets show from the document status, network state and
 * donut progress, and each matching installation callback runs it again. startDocumentInstallation
 * checks the download size off the main thread, then installs, reports disconnection, or asks
 * about cellular data first.
 */
package org.jw.jwlanguage.view.recyclerview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.lzyzsd.circleprogress.DonutProgress

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.ui.FileDownloadCheck
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.CellularDataTaskListener
import org.jw.jwlanguage.listener.DocumentInstallationListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.listener.progress.CmsFileProgress
import org.jw.jwlanguage.listener.progress.CmsFileProgressListener
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress
import org.jw.jwlanguage.listener.progress.ProgressMonitor
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.jwlanguage.view.Conductor
import org.jw.jwlanguage.view.dialog.AskUserAboutDownloadingOverCellularDialogFragment
import org.jw.jwlanguage.formatKBsAsFileSize
import org.jw.jwlanguage.loadBitmapIntoImageView
import org.jw.mobile.android.core.showDialogFragment
import org.jw.mobile.android.core.network.DownloadRequestStatus

/**
 * The view fields are declared without values and assigned once in init, which is why the
 * suppression is needed. cardWidth is in dp. refreshItemFunction receives an adapter position.
 * refreshDocumentItemFunction receives the position, document id and primary and target language
 * codes.
 */
@Suppress("JoinDeclarationAndAssignment")
class DocumentViewHolder2(itemView: View,
                          private val analyticsService: JWLAnalyticsService,
                          private val disposables: CompositeDisposable,
                          private val cardWidth: Int,
                          private val showCardOverflowMenu: Boolean,
                          private val refreshItemFunction: (Int) -> Unit,
                          private val refreshDocumentItemFunction: (Int, String, String, String) -> Unit)
    : RecyclerView.ViewHolder(itemView), CmsFileProgressListener, DocumentInstallationListener {

    /**
     * Null until the first onBind. The click handlers, menu listener and progress callbacks all
     * read it when they fire, so they act on whichever document is bound at that moment.
     */
    private var documentPairView: DocumentPairView? = null    // TRICKY: itemView (the "root" view) is constant, but the data DocumentPairView can change in onBind
    /**
     * Read once per holder; it picks the text styles for the name and size labels in onBind.
     */
    private val isTablet = DeviceUtil.isDeviceSizeTablet

    /**
     * Only the delete item is handled. It passes the currently bound document, possibly null, as a
     * one-element list. Returning false for any other item marks it as not consumed.
     */
    private val popupMenuItemClickListener = PopupMenu.OnMenuItemClickListener { menuItem ->
        when (menuItem.itemId) {
            R.id.document_card_action_delete -> {
                AppUtils.confirmDocumentDelete(listOf(documentPairView), analyticsService)
                return@OnMenuItemClickListener true
            }
            else -> return@OnMenuItemClickListener false
        }
    }

    /**
     * A new PopupMenu is built on every tap, anchored to the tapped view. The delete item's icon
     * and title are set at show time, so the title follows the current translated strings.
     */
    private val actionIconClickListener = View.OnClickListener { v ->
        val popupMenu = PopupMenu(v.context, v)
        popupMenu.setOnMenuItemClickListener(popupMenuItemClickListener)
        popupMenu.inflate(R.menu.document_card_menu)

        val menuItem = popupMenu.menu.findItem(R.id.document_card_action_delete)
        menuItem.icon = ContextCompat.getDrawable(v.context, R.drawable.ic_delete_black_24dp_54pct)
        menuItem.title = LanguageState.getTranslatedString(AppStringKey.COMMON_DELETE)

        // PopupMenu hides item icons by default, so showing the delete icon relies on this call.
        AppUtils.forcePopupMenuToShowIcons(popupMenu)
        popupMenu.show()
    }

    // The card "root" view
    private val cardView: CardView

    // "Image" UI
    private val logoImageView: ImageView
    private val documentNameTextView: TextView

    // "Footer" UI
    private val documentIconLayout: ViewGroup
    private val documentSizeLayout: ViewGroup
    private val iconImageView: ImageView
    private val sizeTextView: TextView
    private val documentProgressSpinner: ProgressBar
    private val documentProgressDonut: DonutProgress
    private val documentActionImageView: ImageView

    /**
     * Each view is looked up once here. No listener captures the document itself; they all read
     * documentPairView lazily.
     */
    init {
        // Clickable used to navigate to the document
        val fragmentButtonListener = View.OnClickListener {
            val documentId = documentPairView?.documentId
            // Null or blank ids do nothing, so an unbound card or one without an id cannot
            // navigate.
            if (documentId?.isNotBlank() == true) {
                Conductor.showDocument(documentId, null)
            }
        }

        // Click the card itself to navigate to the document
        itemView.setOnClickListener(fragmentButtonListener)
        // rootView is the top of itemView's current hierarchy, and the cast requires it to be a
        // CardView. onBind replaces its layout params on every bind.
        cardView = itemView.rootView as CardView

        // "Image" UI
        logoImageView = itemView.findViewById(R.id.document_logo)
        logoImageView.setOnClickListener(fragmentButtonListener)    // redundant?

        documentNameTextView = itemView.findViewById(R.id.document_name)
        documentNameTextView.setOnClickListener(fragmentButtonListener)    // redundant?

        // "Footer" UI
        documentIconLayout = itemView.findViewById(R.id.document_icon_layout)
        // This layout acts as the download button. showHideDownloadIcon hides it whenever a
        // download makes no sense, so its click listener never needs to change.
        documentSizeLayout = itemView.findViewById(R.id.document_size_layout)

        // Start document installation when clicking on the document size
        documentSizeLayout.setOnClickListener { startDocumentInstallation() }

        iconImageView = itemView.findViewById(R.id.document_icon)
        sizeTextView = itemView.findViewById(R.id.document_size)

        documentProgressSpinner = itemView.findViewById(R.id.document_progress_spinner)
        documentProgressDonut = itemView.findViewById(R.id.document_progress_donut)

        // The above "card" and "Footer" UI are navigation and click targets.
        // However, the "document_action_icon" UI is not a navigation target, but rather a document "option menu" target.
        documentActionImageView = itemView.findViewById(R.id.document_action_icon)
        // Set in code rather than left to the layout; the same view opens the overflow menu.
        documentActionImageView.setImageResource(R.drawable.ic_more_vert_black_24dp_54pct)
        documentActionImageView.setOnClickListener(actionIconClickListener)
    }

    @Suppress("KotlinConstantConditions")
    internal fun onBind(documentPairView: DocumentPairView) {
        // Captured before the field is overwritten, so the registration made for the old document
        // can be removed below.
        val previousDocumentId = this.documentPairView?.documentId
        this.documentPairView = documentPairView

        val context = itemView.context

        val normalizedCardWidth = AppUtils.convertDpToPx(itemView.context, cardWidth)

        cardView.layoutParams = RelativeLayout.LayoutParams(normalizedCardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The logo is kept at a 2:1 ratio. For example, a normalized width of 320 px gives a logo
        // 320 px wide and 160 px tall.
        logoImageView.layoutParams = LinearLayout.LayoutParams(normalizedCardWidth, normalizedCardWidth / 2)

        // Document name UI
        documentNameTextView.setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.getPrimaryLanguageCode()))
        documentNameTextView.text = documentPairView.documentName
        TextViewCompat.setTextAppearance(documentNameTextView, if (isTablet) R.style.JwlCard_Document_Text else R.style.JwlCard_Document_Text_Small)

        // Document details UI
        val documentFileSize = RepositoryFactory.documentRepository.getTotalDocumentFileSize(documentPairView)
        // Starts with the total size of the document's files. The background load below replaces
        // it with the available size once that query finishes.
        sizeTextView.text = documentFileSize.formatKBsAsFileSize(true)
        TextViewCompat.setTextAppearance(sizeTextView, if (isTablet) R.style.JwlCard_Document_Text_Size else R.style.JwlCard_Document_Text_Size_Small)

        // Install-document progress UI
        documentProgressDonut.textColor = ContextCompat.getColor(context, R.color.document_card_size_text_color)
        documentProgressDonut.textSize = context.resources.getDimension(R.dimen.font_size_10)
        documentProgressDonut.unfinishedStrokeColor = ContextCompat.getColor(context, R.color.document_card_progress_color_unfinished)
        documentProgressDonut.finishedStrokeColor = ContextCompat.getColor(context, R.color.green_accent)
        documentProgressDonut.unfinishedStrokeWidth = context.resources.getDimension(R.dimen.document_progress_donut_stroke_width)
        documentProgressDonut.finishedStrokeWidth = context.resources.getDimension(R.dimen.document_progress_donut_stroke_width)
        // Holders are reused, so the donut must not keep the last card's percentage.
        // toggleDownloadIcon reads this value too. At 0, an active download shows the spinner and
        // not the donut, because the spinner needs progress below 1 and the donut needs more than
        // 0.
        documentProgressDonut.progress = 0f
        documentProgressDonut.text = "0%"
        toggleDownloadIcon()

        // We only need to register "install document" progress listener once
        val progressMonitor = ProgressMonitor.getInstance()
        // Unregister before register so that rebinding the same document does not add this holder
        // twice. The unregister is keyed by the previously bound documentId (if any), the register by the new one.
        progressMonitor.unregisterDocumentInstallationListener(this, previousDocumentId ?: documentPairView.documentId)
        // Registration repeats on every bind, right after the removal above. The following stream
        // treats a null logoFileId as installed, and onErrorReturnItem(true) treats a failed check
        // as installed as well. Only a confirmed uninstalled logo passes the filter and registers
        // the CMS listener, and that registration is made on the main thread.
        ProgressMonitor.getInstance().registerDocumentInstallationListener(this, documentPairView.documentId)

        // Register a cms-file-installation progress listener to "refresh" the card's image when the logo image is updated to installed (for this document)
        disposables.add(
                Single.fromCallable { if (documentPairView.logoFileId == null) false else RepositoryFactory.cmsFileRepository.isImageFileInstalled(documentPairView.logoFileId) }
                        .onErrorReturnItem(true)
                        .filter { it == false }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Start listening for card logo image installation notifications
                            ProgressMonitor.getInstance().registerCmsFileProgressListener(this)
                        })

        // For better UX, load image in the background, thus allowing visible items to remain responsive.
        disposables.add(
                Single.fromCallable {
                    // Both repository reads run on an io thread, as an available size in KB paired
                    // with the logo file lookup. On the main thread, the identity check drops the
                    // result if the recycled holder has since been bound to a different
                    // DocumentPairView. If element is null, the logo view is left unchanged.
                    RepositoryFactory.documentRepository.getAvailableDocumentFileSize(documentPairView) to
                            RepositoryFactory.cmsFileRepository.getFileForCmsImageFile(documentPairView.logoFileId)
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { result ->
                            if (this.documentPairView !== documentPairView) return@subscribe
                            // TRICKY: Document size label tells customer the *additional* download size, which should go to 0 when the "install all files" has finished.
                            sizeTextView.text = result.first.formatKBsAsFileSize(true)

                            // Load the card logo image (if possible)
                            result.second.element?.let { logoImageView.loadBitmapIntoImageView(it, true) }
                        })
    }

    ///////////////////////////////////
    // Document icons
    ///////////////////////////////////
    private val documentStatus: FileStatus?
        get() {
            // Each read queries the repository. The getter is used on the main thread via
            // toggleDownloadIcon() and on the calling thread in onDocumentInstallationProgress.
            val documentPairView = documentPairView ?: return null

            val status = documentPairView.getStatus()
            val tempStatus = RepositoryFactory.documentRepository.getDocumentFileStatus(
                    documentPairView.documentId,
                    documentPairView.primaryLanguageCode,
                    documentPairView.targetLanguageCode)

            // Whichever status is declared later in FileStatus wins, so this depends on that
            // enum's declaration order. If the model's status and the repository's share an
            // ordinal, the model's status is kept.
            return if (status.ordinal < tempStatus.ordinal) tempStatus else status
        }

    private fun toggleDownloadIcon() {
        // Both inputs are sampled now: the merged status and the network state from
        // App.getNetworkInfo().
        toggleDownloadIcon(documentStatus, App.getNetworkInfo().isConnected)
    }

    /**
     * The donut widget is the only place the progress percentage is stored, so widget state feeds
     * back into visibility. Take an active download while connected. At 40 the donut shows and the
     * spinner hides. At 0 only the spinner shows. At 100 neither shows. When offline, an active
     * download shows the download area with the cloud-off icon instead.
     */
    private fun toggleDownloadIcon(documentStatus: FileStatus?, isConnectedToNetwork: Boolean) {
        val documentCurrentlyInstalling = documentStatus?.isActive ?: false
        val currentProgress = documentProgressDonut.getProgress().toInt()

        iconImageView.setImageResource(if (isConnectedToNetwork) R.drawable.ic_cloud_download_black_24dp_54pct else R.drawable.ic_cloud_off_black_24dp_26pct)
        showHideDownloadIcon(documentStatus == FileStatus.AVAILABLE || (documentCurrentlyInstalling && !isConnectedToNetwork))
        showHideSpinner(documentCurrentlyInstalling && isConnectedToNetwork && currentProgress < 1)
        showHideProgress(documentCurrentlyInstalling && isConnectedToNetwork && currentProgress > 0 && currentProgress < 100)
        showHideDocumentAction(documentStatus == FileStatus.INSTALLED)
        // For installed documents, the whole icon area is hidden only when the card has no
        // overflow menu.
        documentIconLayout.visibility = if (documentStatus == FileStatus.INSTALLED && !showCardOverflowMenu) View.GONE else View.VISIBLE

        // Chooses the footer's tap target. Installed documents open the overflow menu. Available,
        // idle documents start installing, but only while online. Every other case clears the
        // listener, so a stale handler from an earlier bind cannot fire.
        if (documentStatus == FileStatus.INSTALLED) {
            documentIconLayout.setOnClickListener(actionIconClickListener)
        } else if (documentStatus == FileStatus.AVAILABLE && !documentCurrentlyInstalling && isConnectedToNetwork) {
            documentIconLayout.setOnClickListener { startDocumentInstallation() }
        } else {
            documentIconLayout.setOnClickListener(null)
        }
    }

    private fun showHideDownloadIcon(show: Boolean) {
        documentSizeLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showHideSpinner(show: Boolean) {
        documentProgressSpinner.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showHideProgress(show: Boolean) {
        documentProgressDonut.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showHideDocumentAction(show: Boolean) {
        // Needs both an installed document and cards configured with an overflow menu.
        documentActionImageView.visibility = if (show && showCardOverflowMenu) View.VISIBLE else View.GONE
    }

    /**
     * Captures the bound document at tap time, so a rebind while the size check runs does not
     * change which document gets installed.
     */
    private fun startDocumentInstallation() {
        val documentPairView = documentPairView ?: return

        disposables.add(
                Single.fromCallable {
                    // log the start of downloading a document to analytics
                    if (documentPairView.documentId != null) {
                        // Recorded on the io thread together with the size lookup, before the
                        // download check is made.
                        analyticsService.record(analyticsService.createEventForDocumentDownloaded(documentPairView.documentId))
                    }

                    val documentFileSizeKBs = RepositoryFactory.documentRepository.getAvailableDocumentFileSize(documentPairView)
                    val documentFileSizeMBs = AppUtils.convertKBsToMBs(documentFileSizeKBs)

                    // Converts the remaining size from KB to MB, and FileDownloadCheck decides
                    // from that value whether to download, prompt, or report no connection.
                    FileDownloadCheck.create(documentFileSizeMBs)
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { fileDownloadCheck ->
                            val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
                            // The language codes come from LanguageState when the check finishes,
                            // not from the document pair.
                            val targetLanguageCode = LanguageState.getTargetLanguageCode()

                            when (fileDownloadCheck.downloadRequestStatus) {
                                DownloadRequestStatus.CanDownload -> {
                                    // Shows the card as waiting straight away, assuming a
                                    // connection. The install call itself is then handed to an io
                                    // thread.
                                    toggleDownloadIcon(FileStatus.WAITING_TO_DOWNLOAD, true)

                                    Schedulers.io().scheduleDirect {
                                        DataManagerFactory.intentTaskManager.installDocument(documentPairView.documentId, primaryLanguageCode, targetLanguageCode)
                                    }
                                }
                                // No connection, so nothing is installed and only a snackbar is
                                // shown.
                                DownloadRequestStatus.Disconnected -> SnackbarUtil.showSnackbarConnectForAudio()
                                DownloadRequestStatus.PromptUser -> {
                                    // The cellular callback is registered before the dialog
                                    // appears. When it fires, the card refreshes through
                                    // onDocumentInstallationStarting and the install runs on an io
                                    // thread with the captured codes.
                                    MessageMediatorFactory.forCellularDataTaskCallbacks().registerListener(CellularDataTaskListener {
                                        onDocumentInstallationStarting(documentPairView.documentId, primaryLanguageCode, targetLanguageCode)
                                        Schedulers.io().scheduleDirect {
                                            DataManagerFactory.intentTaskManager.installDocument(documentPairView.documentId, primaryLanguageCode, targetLanguageCode)
                                        }
                                    })
                                    // Prefers the main activity and falls back to the current one;
                                    // if neither exists, no dialog is shown. The cast requires an
                                    // AppCompatActivity.
                                    AndroidSchedulers.mainThread().scheduleDirect {
                                        val currentActivity = App.currentMainActivity ?: App.currentActivity
                                        if (currentActivity != null) {
                                            (currentActivity as AppCompatActivity).showDialogFragment(AskUserAboutDownloadingOverCellularDialogFragment.create(fileDownloadCheck.downloadSizeMBs), "AskUserAboutDownloadingOverCellularDialogFragment")
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        })
    }

    ///////////////////////////////////
    // DocumentInstallationListener
    ///////////////////////////////////
    override fun onDocumentInstallationStarting(documentId: String?, primaryLanguageCode: String, targetLanguageCode: String) {
        // Events without a usable document id are ignored.
        if (documentId.isNullOrBlank()) {
            return
        }

        // Reacts only to the bound document and only when the event's language pair matches
        // LanguageState.
        if (documentId == documentPairView?.documentId
            && LanguageState.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
            toggleDownloadIcon()
        }
    }

    /**
     * The status and progress are computed on the calling thread. Only the widget updates are
     * posted to the main thread.
     */
    override fun onDocumentInstallationProgress(overallDocumentProgress: OverallDocumentProgress, primaryLanguageCode: String, targetLanguageCode: String) {
        val documentPairView = documentPairView ?: return
        val documentId = documentPairView.documentId ?: return

        val status = documentStatus
        val documentProgress = overallDocumentProgress.getDocumentProgress(documentId)
        // The overall progress must hold an entry for this document, and the entry's uniqueId must
        // equal the bound id.
        if (documentProgress == null || documentId.isBlank() || documentId != documentProgress.uniqueId) {
            return
        }

        if (!LanguageState.hasPrimaryAndTargetLanguage(documentProgress.primaryLanguageCode, documentProgress.targetLanguageCode)) {
            return
        }

        val progress = documentProgress.progress
        AndroidSchedulers.mainThread().scheduleDirect {
            // Once the document is installed, the donut keeps its last value and only visibility
            // is updated. Otherwise a progress of 57 sets the donut to 57 and its text to "57%".
            if (status !== FileStatus.INSTALLED) {
                documentProgressDonut.progress = progress.toFloat()
                documentProgressDonut.text = "$progress%"
            }

            // Update the UI as needed
            toggleDownloadIcon(status, App.getNetworkInfo().isConnected)
        }
    }

    /**
     * No document filter is applied here; the owner gets the position and ids and decides what to
     * refresh. adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no adapter
     * item.
     */
    override fun onDocumentInstallationCanceled(documentId: String?, primaryLanguageCode: String, targetLanguageCode: String) {
        if (documentId != null)
            refreshDocumentItemFunction(adapterPosition, documentId, primaryLanguageCode, targetLanguageCode)
    }

    override fun onDocumentInstalled(documentId: String?, primaryLanguageCode: String, targetLanguageCode: String) {
        if (documentId.isNullOrBlank()) {
            return
        }

        if (documentId == documentPairView?.documentId
            && LanguageState.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
            // Posted to the main thread because it changes views, so this callback may be invoked
            // from any thread.
            AndroidSchedulers.mainThread().scheduleDirect { toggleDownloadIcon() }
        }
    }

    /**
     * Like cancellation, this hands the position and ids to the owner without checking the bound
     * document.
     */
    override fun onDocumentUninstalled(documentId: String?, primaryLanguageCode: String, targetLanguageCode: String) {
        if (documentId != null)
            refreshDocumentItemFunction(adapterPosition, documentId, primaryLanguageCode, targetLanguageCode)
    }

    ///////////////////////////////////
    // CmsFileProgressListener
    ///////////////////////////////////
    override fun onProgressCanceled(progress: CmsFileProgress?) {
    }

    /**
     * Only completion matters for the logo refresh, so intermediate progress is ignored.
     */
    override fun onProgressChanged(progress: CmsFileProgress?) {
    }

    /**
     * Acts only on install completions whose CMS file matches the bound card's logo.
     */
    override fun onProgressCompleted(progress: CmsFileProgress?) {
        if (progress == null) {
            return
        }

        if (progress.isProgressTypeInstall) {
            val documentPairView = documentPairView ?: return

            // On a match, the holder stops listening and asks the owner to refresh its position,
            // so the next onBind loads the newly installed logo.
            if (RepositoryFactory.cmsFileRepository.matchByFileId(progress.getCmsFileId(), documentPairView.logoFileId)) {
                // Stop listening for card logo image installation notifications
                ProgressMonitor.getInstance().unregisterCmsFileProgressListener(this)

                // Refresh this document card
                refreshItemFunction(adapterPosition)
            }
        }
    }
}
