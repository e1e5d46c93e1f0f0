/*
 * Shows a list of document cards, each with a name, a size, a logo and an area whose icons follow
 * the document's install state. Binding a card first fills in what can be read at once, then reads
 * the available size and logo file on an IO thread and applies them on the main thread only if the
 * holder still shows the same document. Each holder registers with ProgressMonitor for install
 * events on its document, and for CMS file progress when its logo is not yet installed; those
 * callbacks redraw the icons and progress donut. Tapping the install area asks FileDownloadCheck
 * whether to start the download, show a snackbar or ask about cellular data. The adapter and all
 * its holders share one CompositeDisposable, which onViewDestroy disposes.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.FileDownloadCheck;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.CellularDataTaskListener;
import org.jw.jwlanguage.listener.DocumentInstallationListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.listener.progress.CmsFileProgress;
import org.jw.jwlanguage.listener.progress.CmsFileProgressListener;
import org.jw.jwlanguage.listener.progress.DocumentProgress;
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DeviceUtil;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.dialog.AskUserAboutDownloadingOverCellularDialogFragment;
import org.jw.mobile.android.core.JwCoreActivityExtensionsKt;
import org.jw.mobile.android.core.network.DownloadRequestStatus;

/**
 * Implements DynamicCardAdapter so the card width in dp can be changed from outside;
 * adjustCardSize reads it again on every bind.
 */
public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder> implements DynamicCardAdapter {

    /**
     * Holds the caller's list itself, not a copy, so updateDocument changes the caller's list in
     * place.
     */
    private final List<DocumentPairView> items;
    private final boolean showCardOverflowMenu;
    /**
     * Passed to every holder (see the holder constructor), so the connectivity subscription and
     * each holder's logo check end together when onViewDestroy runs.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Width in dp, converted to pixels in adjustCardSize; the three-argument constructor sets it
     * to 0.
     */
    private int cardWidth;
    private final JWLAnalyticsService analyticsService;

    public DocumentsAdapter(boolean showCardOverflowMenu, List<DocumentPairView> items, JWLAnalyticsService analyticsService) {
        this(showCardOverflowMenu, items, 0, analyticsService);
    }

    public DocumentsAdapter(boolean showCardOverflowMenu, List<DocumentPairView> items, int cardWidth, JWLAnalyticsService analyticsService) {
        setHasStableIds(false);

        this.showCardOverflowMenu = showCardOverflowMenu;
        this.items = items;
        this.cardWidth = cardWidth;
        this.analyticsService = analyticsService;

        notifyDataSetChanged();

        // skip(1) drops the first connectivity value, so only later changes rebind every card and
        // make toggleDownloadIcon run again with the new online flag.
        disposables.add(App.networkInfo.observeConnectivity()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected -> this.notifyDataSetChanged()));
    }

    /**
     * The owner must call this when its view goes away. After this, RxJava disposes anything still
     * added to the composite straight away, so later binds start no logo checks.
     */
    public void onViewDestroy() {
        disposables.dispose();
    }

    public List<DocumentPairView> getItems() {
        return items;
    }

    @Override
    public int getCardWidth() {
        return cardWidth;
    }

    @Override
    public void setCardWidth(int newCardWidth) {
        cardWidth = newCardWidth;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the transient id only when the position is in range and the item has a non-blank
        // document id and a non-zero transient id; otherwise falls back to the default from
        // RecyclerView.Adapter.
        if (getItems().size() > position) {
            DocumentPairView documentPairView = getItems().get(position);
            if (documentPairView != null &&
                    StringUtils.isNotBlank(documentPairView.getDocumentId()) &&
                    documentPairView.getTransientId() != 0L) {
                return documentPairView.getTransientId();
            }
        }
        return super.getItemId(position);
    }

    /**
     * Compares document ids without regard to case, replaces only the first match and redraws only
     * that row. Returns false for null or when no id matches, and refresh then redraws the whole
     * list.
     */
    public boolean updateDocument(DocumentPairView newDocument) {
        if (newDocument != null) {
            for (DocumentPairView currentDocument : getItems()) {
                if (StringUtils.equalsIgnoreCase(newDocument.getDocumentId(), currentDocument.getDocumentId())) {
                    int index = getItems().indexOf(currentDocument);
                    getItems().set(index, newDocument);
                    notifyItemChanged(index);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot leaves attaching the view to RecyclerView while still
        // using the parent's layout params.
        final View documentCardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document_card, viewGroup, false);
        return new DocumentViewHolder(showCardOverflowMenu, documentCardView, this, analyticsService);
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder documentViewHolder, int position) {
        // Sizes are set before binding because recycled holders may have been sized for an older
        // card width.
        adjustCardSize(documentViewHolder);

        Context context = documentViewHolder.itemView.getContext();
        boolean deviceTypeIsTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();

        documentViewHolder.bindData(getItems().get(position));

        documentViewHolder.documentNameTextView.setLineSpacing(0,
                AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));

        documentViewHolder.documentNameTextView.setText(documentViewHolder.documentPair.getDocumentName());

        documentViewHolder.documentNameTextView.setTextAppearance(context, deviceTypeIsTablet ?
                R.style.JwlCard_Document_Text : R.style.JwlCard_Document_Text_Small);

        // This total size is shown right away on the main thread. The background job below
        // replaces it with the available size once that is read.
        Long documentFileSizeSum = RepositoryFactory.INSTANCE.getDocumentRepository().getTotalDocumentFileSize(documentViewHolder.documentPair);
        String fileSizeString = AppUtils.formatFileSizeString(true, documentFileSizeSum);
        documentViewHolder.sizeTextView.setText(fileSizeString);

        documentViewHolder.sizeTextView.setTextAppearance(context, deviceTypeIsTablet ?
                R.style.JwlCard_Document_Text_Size : R.style.JwlCard_Document_Text_Size_Small);

        // Set up progress
        int unfinishedStrokeColor = AppUtils.getColor(context, R.color.document_card_progress_color_unfinished);
        int finishedStrokeColor = AppUtils.getColor(context, R.color.green_accent);
        float strokeWidth = context.getResources().getDimension(R.dimen.document_progress_donut_stroke_width);
        float progressTextSize = context.getResources().getDimension(R.dimen.font_size_10);
        int progressTextColor = AppUtils.getColor(context, R.color.document_card_size_text_color);
        documentViewHolder.documentProgressDonut.setTextColor(progressTextColor);
        documentViewHolder.documentProgressDonut.setTextSize(progressTextSize);
        documentViewHolder.documentProgressDonut.setUnfinishedStrokeColor(unfinishedStrokeColor);
        documentViewHolder.documentProgressDonut.setFinishedStrokeColor(finishedStrokeColor);
        documentViewHolder.documentProgressDonut.setUnfinishedStrokeWidth(strokeWidth);
        documentViewHolder.documentProgressDonut.setFinishedStrokeWidth(strokeWidth);
        // Holders are reused, so progress goes back to 0. toggleDownloadIcon then shows the
        // spinner, not the donut, for an active download until a progress callback gives a value
        // above 0.
        documentViewHolder.documentProgressDonut.setProgress(0);
        documentViewHolder.documentProgressDonut.setText("0%");

        documentViewHolder.toggleDownloadIcon();

        // The background load is tied to MainActivity's lifetime, so without a current
        // MainActivity the card keeps the total size and gets no logo.
        MainActivity mainActivity = App.Companion.getCurrentMainActivity();
        if (mainActivity != null) {
            // Captured so the result can be matched with the document this bind was for.
            final DocumentPairView boundDocument = documentViewHolder.documentPair;
            mainActivity.disposeOnDestroy(Single.fromCallable(() -> {
                Map<String, Object> map = new HashMap<>();

                long availableSizeKBs = RepositoryFactory.INSTANCE.getDocumentRepository().getAvailableDocumentFileSize(documentViewHolder.documentPair);
                map.put("availableSizeKBs", availableSizeKBs);

                map.put("file", RepositoryFactory.INSTANCE.getCmsFileRepository().getFileForCmsImageFile(documentViewHolder.documentPair.getLogoFileId()).getElement());

                return map;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(map -> {
                // If the holder was rebound to another document before the IO work finished, the
                // result belongs to the old card and is dropped.
                if (documentViewHolder.documentPair != boundDocument) return;
                Long availableSizeKBs = (Long) map.get("availableSizeKBs");
                documentViewHolder.sizeTextView.setText(AppUtils.formatFileSizeString(true, availableSizeKBs));

                File file = (File) map.get("file");
                Context viewContext = documentViewHolder.itemView.getContext();

                // Loads the bitmap only while the activity hosting the card, or MainActivity when
                // the view's context is not an AbstractActivity, is still alive.
                if (viewContext instanceof AbstractActivity) {
                    if (!((AbstractActivity) viewContext).isDestroyed()) {
                        ExtensionsKt.loadBitmapIntoImageView(documentViewHolder.logoImageView, file, true);
                    }
                } else {
                    if (!mainActivity.isDestroyed()) {
                        ExtensionsKt.loadBitmapIntoImageView(documentViewHolder.logoImageView, file, true);
                    }
                }
            }));
        }
    }

    private void adjustCardSize(DocumentViewHolder documentViewHolder) {
        // The logo gets half the card's width as its height. For example, a card 300 px wide gets
        // a 300 by 150 px logo, a 2:1 frame.
        int maxCardWidth = AppUtils.convertDpToPx(documentViewHolder.itemView.getContext(), getCardWidth());
        documentViewHolder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(maxCardWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(maxCardWidth, maxCardWidth / 2);
        documentViewHolder.logoImageView.setLayoutParams(params);
    }

    /**
     * A holder stays registered with ProgressMonitor for install events, and may be registered for
     * logo progress, so its callbacks work against whatever documentPair it holds when they
     * arrive.
     */
    static class DocumentViewHolder extends RecyclerView.ViewHolder implements CmsFileProgressListener, DocumentInstallationListener {
        private final CompositeDisposable disposables;
        private final boolean showCardOverflowMenu;
        private final DocumentsAdapter recyclerViewAdapter;
        private CardView cardView;
        private ImageView logoImageView;
        private TextView documentNameTextView;
        private ViewGroup documentIconLayout;
        private ViewGroup documentSizeLayout;
        private ImageView iconImageView;
        private TextView sizeTextView;
        private ProgressBar documentProgressSpinner;
        private DonutProgress documentProgressDonut;
        private ImageView documentActionImageView;
        private DocumentPairView documentPair;
        private final JWLAnalyticsService analyticsService;

        DocumentViewHolder(boolean showCardOverflowMenu, View itemView, DocumentsAdapter recyclerViewAdapter, JWLAnalyticsService analyticsService) {
            super(itemView);
            this.showCardOverflowMenu = showCardOverflowMenu;
            this.recyclerViewAdapter = recyclerViewAdapter;
            this.analyticsService = analyticsService;
            // The adapter's composite is used rather than a new one, so holders need no dispose
            // call of their own.
            this.disposables = recyclerViewAdapter.disposables;

            // The card, the logo and the name all share this listener to open the document. It
            // does nothing until bindData has set a document with an id.
            View.OnClickListener clickListener = view -> {
                if (documentPair != null && documentPair.getDocumentId() != null) {
                    Conductor.INSTANCE.showDocument(documentPair.getDocumentId(), null);
                }
            };

            itemView.setOnClickListener(clickListener);

            cardView = itemView.findViewById(R.id.document_card);

            logoImageView = itemView.findViewById(R.id.document_logo);
            logoImageView.setOnClickListener(clickListener);

            documentNameTextView = itemView.findViewById(R.id.document_name);
            documentNameTextView.setOnClickListener(clickListener);

            documentIconLayout = itemView.findViewById(R.id.document_icon_layout);
            documentSizeLayout = itemView.findViewById(R.id.document_size_layout);
            // Tapping the size area starts the install flow. toggleDownloadIcon only shows this
            // area when the document is AVAILABLE, or when it is active while offline.
            documentSizeLayout.setOnClickListener(installListener);

            iconImageView = itemView.findViewById(R.id.document_icon);
            sizeTextView = itemView.findViewById(R.id.document_size);
            documentProgressSpinner = itemView.findViewById(R.id.document_progress_spinner);
            documentProgressDonut = itemView.findViewById(R.id.document_progress_donut);
            documentActionImageView = itemView.findViewById(R.id.document_action_icon);
            // The overflow icon opens the delete popup. Whether it is visible is decided in
            // showHideDocumentAction.
            documentActionImageView.setImageResource(R.drawable.ic_more_vert_black_24dp_54pct);
            documentActionImageView.setOnClickListener(actionIconClickListener);
        }

        /**
         * Returns null when no document is bound. Otherwise it returns whichever of the held
         * status and the repository's status has the higher enum ordinal, so a repository read can
         * move the status forward but never back. For example, held ordinal 1 and repository
         * ordinal 3 gives the repository value.
         */
        private FileStatus getDocumentStatus() {
            if (documentPair == null) return null;

            FileStatus fileStatus = documentPair.getStatus();
            FileStatus updatedFileStatus = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentFileStatus(
                    documentPair.getDocumentId(),
                    documentPair.getPrimaryLanguageCode(),
                    documentPair.getTargetLanguageCode());

            fileStatus = (fileStatus.ordinal() < updatedFileStatus.ordinal()) ? updatedFileStatus : fileStatus;

            return fileStatus;
        }

        private void toggleDownloadIcon() {
            toggleDownloadIcon(getDocumentStatus(), App.networkInfo.isConnected());
        }

        /**
         * Example with an active download: online at progress 0 shows the spinner; online at 40
         * shows the donut; online at 100 shows neither; offline shows the size area with the
         * cloud-off icon instead.
         */
        private void toggleDownloadIcon(FileStatus documentStatus, boolean isOnline) {
            boolean isActive = documentStatus != null && documentStatus.isActive();
            int currentProgress = (int) documentProgressDonut.getProgress();

            iconImageView.setImageResource(isOnline ? R.drawable.ic_cloud_download_black_24dp_54pct : R.drawable.ic_cloud_off_black_24dp_26pct);
            showHideDownloadIcon(documentStatus == FileStatus.AVAILABLE || (isActive && !isOnline));
            showHideSpinner(isActive && isOnline && currentProgress < 1);
            showHideProgress(isActive && isOnline && (currentProgress > 0 && currentProgress < 100));
            showHideDocumentAction(documentStatus == FileStatus.INSTALLED);

            // An installed document hides the whole icon area unless the overflow menu is on.
            documentIconLayout.setVisibility((documentStatus == FileStatus.INSTALLED && !showCardOverflowMenu) ? View.GONE : View.VISIBLE);

            // The icon area opens the delete menu when the document is installed. It starts an
            // install only when the document is available, not active and online. In every other
            // state a tap does nothing.
            if (documentStatus == FileStatus.INSTALLED) {
                documentIconLayout.setOnClickListener(actionIconClickListener);
            } else if (documentStatus == FileStatus.AVAILABLE && !isActive && isOnline) {
                documentIconLayout.setOnClickListener(installListener);
            } else {
                documentIconLayout.setOnClickListener(null);
            }
        }

        private void showHideDownloadIcon(boolean show) {
            documentSizeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private void showHideSpinner(boolean show) {
            documentProgressSpinner.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private void showHideProgress(boolean show) {
            documentProgressDonut.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private void showHideDocumentAction(boolean allow) {
            // The action icon needs both an installed document and an adapter built with the
            // overflow menu on.
            documentActionImageView.setVisibility(allow && this.showCardOverflowMenu ? View.VISIBLE : View.GONE);
        }

        private JWLAnalyticsService getAnalyticsService() {
            // Falls back to the shared instance when the adapter was given no analytics service.
            return analyticsService == null ? JWLAnalyticsService.Companion.getInstance() : analyticsService;
        }

        /**
         * Runs on every bind, registering for install events under the new document id. The logo
         * check runs on IO; only a missing logo leads, back on the main thread, to a CMS progress
         * registration.
         */
        void bindData(DocumentPairView document) {
            documentPair = document;
            ProgressMonitor.getInstance().registerDocumentInstallationListener(this, document.getDocumentId());
            disposables.add(Single.fromCallable(this::isLogoInstalled)
                    .filter(isLogoInstalled -> !isLogoInstalled)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isLogoInstalled -> registerForLogoFileProgress()));
        }

        private boolean isLogoInstalled() {
            return documentPair != null && RepositoryFactory.INSTANCE.getCmsFileRepository().isImageFileInstalled(documentPair.getLogoFileId());
        }

        private void registerForLogoFileProgress() {
            ProgressMonitor.getInstance().registerCmsFileProgressListener(this);
        }

        @Override
        public void onProgressCompleted(CmsFileProgress progress) {
            // Reacts only to install progress for this card's logo. It unregisters first, so the
            // listener fires once, then refreshes this row so a rebind loads the new logo file.
            if (documentPair != null && progress != null && progress.isProgressTypeInstall() && RepositoryFactory.INSTANCE.getCmsFileRepository().matchByFileId(progress.getCmsFileId(), documentPair.getLogoFileId())) {
                ProgressMonitor.getInstance().unregisterCmsFileProgressListener(this);
                AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, getAdapterPosition());
            }
        }

        /**
         * Only completion matters here; change and cancel events for logo files are ignored.
         */
        @Override
        public void onProgressChanged(CmsFileProgress progress) {

        }

        @Override
        public void onProgressCanceled(CmsFileProgress progress) {

        }

        private final View.OnClickListener actionIconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, with the delete item's icon and title set from
                // the current app language.
                PopupMenu popup = new PopupMenu(v.getContext(), v);
                popup.setOnMenuItemClickListener(popupMenuItemClickListener);
                popup.inflate(R.menu.document_card_menu);
                MenuItem item = popup.getMenu().findItem(R.id.document_card_action_delete);
                item.setIcon(AppUtils.getDrawable(v.getContext(), R.drawable.ic_delete_black_24dp_54pct));
                item.setTitle(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_DELETE));
                AppUtils.forcePopupMenuToShowIcons(popup);
                popup.show();
            }
        };

        private final PopupMenu.OnMenuItemClickListener popupMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true only when the delete item was picked and an analytics service was
                // found for the confirmation dialog; any other item goes back unhandled.
                if (item.getItemId() == R.id.document_card_action_delete) {
                    JWLAnalyticsService analyticsService = getAnalyticsService();
                    if (analyticsService != null) {
                        AppUtils.confirmDocumentDelete(Collections.singletonList(documentPair), analyticsService);
                        return true;
                    }
                }

                return false;
            }
        };

        private final View.OnClickListener installListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = App.Companion.getCurrentMainActivity();
                if (mainActivity == null) return;

                // Off the main thread: records the download event when the document has an id,
                // then converts the available size from KB to MB and lets FileDownloadCheck pick
                // the request status.
                mainActivity.disposeOnDestroy(Single.fromCallable(() -> {
                    // Track the install
                    if (StringUtils.isNotBlank(documentPair.getDocumentId())) {
                        JWLAnalyticsService analyticsService = getAnalyticsService();

                        if (analyticsService != null) {
                            analyticsService.record(analyticsService.createEventForDocumentDownloaded(documentPair.getDocumentId()));
                        }
                    }

                    long availableFileSize = RepositoryFactory.INSTANCE.getDocumentRepository().getAvailableDocumentFileSize(documentPair);
                    return FileDownloadCheck.Companion.create(AppUtils.convertKBsToMBs(availableFileSize));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileDownload -> {
                    BigDecimal downloadSizeMBs = fileDownload.getDownloadSizeMBs();
                    DownloadRequestStatus downloadRequestStatus = fileDownload.getDownloadRequestStatus();
                    String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
                    String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();

                    if (downloadRequestStatus == DownloadRequestStatus.CanDownload) {
                        // The card switches to the waiting state at once, as if online, before the
                        // install task has started.
                        toggleDownloadIcon(FileStatus.WAITING_TO_DOWNLOAD, true);

                        TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                            @Override
                            public TaskPriority getPriority() {
                                return TaskPriority.HIGH;
                            }

                            @Override
                            public void run() {
                                DataManagerFactory.INSTANCE.getIntentTaskManager().installDocument(documentPair.getDocumentId(), primaryLanguageCode, targetLanguageCode);
                            }
                        });
                    } else if (downloadRequestStatus == DownloadRequestStatus.Disconnected) {
                        SnackbarUtil.showSnackbarConnectForAudio();
                    } else if (downloadRequestStatus == DownloadRequestStatus.PromptUser) {

                        // The registered listener runs when the cellular prompt is confirmed. It
                        // updates this card's icon through onDocumentInstallationStarting and then
                        // queues the same high-priority install as the CanDownload branch.
                        MessageMediatorFactory.forCellularDataTaskCallbacks()
                                .registerListener((CellularDataTaskListener) () -> {
                                    DocumentViewHolder.this.onDocumentInstallationStarting(
                                            documentPair.getDocumentId(),
                                            primaryLanguageCode,
                                            targetLanguageCode);

                                    TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                                        @Override
                                        public TaskPriority getPriority() {
                                            return TaskPriority.HIGH;
                                        }

                                        @Override
                                        public void run() {
                                            DataManagerFactory.INSTANCE.getIntentTaskManager().installDocument(documentPair.getDocumentId(), primaryLanguageCode, targetLanguageCode);
                                        }
                                    });
                                });

                        // The dialog is given the download size in MB so the user sees how much
                        // cellular data the download will use.
                        AndroidSchedulers.mainThread().scheduleDirect(() ->
                                JwCoreActivityExtensionsKt.showDialogFragment(mainActivity,
                                        AskUserAboutDownloadingOverCellularDialogFragment.create(downloadSizeMBs),
                                        "AskUserAboutDownloadingOverCellularDialogFragment"));
                    }
                }));
            }
        };

        @Override
        public void onDocumentInstallationStarting(String uniqueId, String primaryLangCode, String targetLangCode) {
            // Responds only to its own document id and to the app's current primary and target
            // language pair, since a holder can get events meant for other cards.
            boolean isValidUniqueId = StringUtils.equals(documentPair.getDocumentId(), uniqueId);
            boolean isValidLanguageCodes = LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLangCode, targetLangCode);
            if (isValidUniqueId && isValidLanguageCodes) {
                toggleDownloadIcon();
            }
        }

        @Override
        public void onDocumentInstallationProgress(OverallDocumentProgress overallDocumentProgress, String type, String category) {
            if (documentPair == null) return;
            // The status is read on the thread that delivers the callback, before the UI work is
            // posted, and it also decides below whether the donut updates.
            FileStatus status = getDocumentStatus();
            String uniqueId = documentPair.getDocumentId();
            DocumentProgress progress = overallDocumentProgress.getDocumentProgress(uniqueId);

            // Drops progress with no entry for this document, with a different id, or for another
            // language pair.
            if (progress == null) return;
            if (!StringUtils.equals(progress.getUniqueId(), uniqueId)) return;
            if (!LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(progress.getPrimaryLanguageCode(), progress.getTargetLanguageCode())) return;

            int percentage = progress.getProgress();

            // Example: 42 percent sets the donut to 42 with text "42%". toggleDownloadIcon then
            // shows the donut if the status is active and the device online, since 42 lies between
            // 0 and 100.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                // An installed document keeps its old donut value; toggleDownloadIcon hides the
                // donut in that state.
                if (status != FileStatus.INSTALLED) {
                    documentProgressDonut.setProgress(percentage);
                    documentProgressDonut.setText(percentage + "%");
                }

                toggleDownloadIcon(status, App.networkInfo.isConnected());
            });
        }

        @Override
        public void onDocumentInstalled(String uniqueId, String primaryLangCode, String targetLangCode) {
            boolean isValidUniqueId = StringUtils.equals(documentPair.getDocumentId(), uniqueId);
            boolean isValidLanguageCodes = LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLangCode, targetLangCode);
            if (isValidUniqueId && isValidLanguageCodes) {
                // The icon refresh is posted to the main thread because it changes views.
                AndroidSchedulers.mainThread().scheduleDirect(this::toggleDownloadIcon);
            }
        }

        @Override
        public void onDocumentInstallationCanceled(String uniqueId, String primaryLangCode, String targetLangCode) {
            // A cancel reloads the document from the repository so the card drops its active
            // state.
            refresh(uniqueId, primaryLangCode, targetLangCode);
        }

        @Override
        public void onDocumentUninstalled(String uniqueId, String primaryLangCode, String targetLangCode) {
            // An uninstall goes through the same reload as a cancel.
            refresh(uniqueId, primaryLangCode, targetLangCode);
        }

        private void refresh(String uniqueId, String primaryLangCode, String targetLangCode) {
            boolean isValidUniqueId = StringUtils.equals(documentPair.getDocumentId(), uniqueId);
            boolean isValidLanguageCodes = LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLangCode, targetLangCode);
            if (isValidUniqueId && isValidLanguageCodes) {
                // The fresh document pair is read on IO. On the main thread the adapter then swaps
                // it in by id.
                Single.fromCallable(() -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("index", getAdapterPosition());
                    map.put("documentPairView", RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentPair(
                            documentPair.getDocumentId(),
                            documentPair.getPrimaryLanguageCode(),
                            documentPair.getTargetLanguageCode()));
                    return map;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    DocumentPairView document = (DocumentPairView) map.get("documentPairView");

                    if (document != null && recyclerViewAdapter != null) {
                        // If no row has this id, the whole list is redrawn instead.
                        if (!recyclerViewAdapter.updateDocument(document)) {
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }
}
