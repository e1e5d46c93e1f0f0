/*
 * Drives a document screen's toolbar, which has a summary mode and a selection mode, and follows
 * the download state of one document for the current primary and target language pair. create()
 * binds and styles the views, then calls refreshDocumentDownload. That method reads the file
 * status on an io thread and, on the main thread, shows the download icon, the progress donut, or
 * neither. As a DocumentInstallationListener, the widget ignores events for other documents or
 * language pairs, posts progress to the donut on the main thread, and re-reads the status when an
 * install finishes, is canceled or is removed. updateSelectedCount enables the add, copy and
 * remove actions only while something is selected.
 */
package org.jw.jwlanguage.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.DocumentInstallationListener;
import org.jw.jwlanguage.listener.DocumentToolbarListener;
import org.jw.jwlanguage.listener.progress.DocumentProgress;
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress;
import org.jw.jwlanguage.util.AppUtils;

public class DocumentToolbarWidget implements DocumentInstallationListener {

    private String documentId;
    private DocumentToolbarListener documentToolbarListener;
    private View toolbarView;
    private ViewGroup summaryModeLayout;
    private TextView docActionSummary;
    private ImageView docActionDownload;
    private DonutProgress docActionProgressDonut;
    private ImageView enterSelectionModeAction;
    private ViewGroup selectionModeLayout;
    private TextView docActionSelectedCount;
    private ImageView exitSelectionModeAction;
    private ImageView removeFromDeckAction;
    private ImageView copyToClipboardAction;
    private ImageView addToDeckAction;
    private ImageView selectAllAction;

    /**
     * @param documentId May be null or blank if no document is related to this toolbar; the download
     *                   action is then hidden
     */
    public static DocumentToolbarWidget create(final View toolbarView,
                                               final DocumentToolbarListener documentToolbarListener,
                                               final String documentId) {
        // documentId is passed in the constructor because refreshDocumentDownload, called further
        // down in create, already needs it.
        DocumentToolbarWidget widget = new DocumentToolbarWidget(documentId);
        final Context context = toolbarView.getContext();

        widget.toolbarView = toolbarView;
        widget.documentToolbarListener = documentToolbarListener;

        // Prevent clicking on the layout
        toolbarView.setOnClickListener(v -> {});

        // Setup Summary Mode items
        widget.summaryModeLayout = toolbarView.findViewById(R.id.summaryModeLayout);
        widget.docActionSummary = toolbarView.findViewById(R.id.docActionSummary);
        widget.docActionSummary.setTextAppearance(context, R.style.JwlText_DocumentToolbar);
        widget.docActionDownload = toolbarView.findViewById(R.id.docActionDownload);
        // docActionDownload is assigned just before this call. With a blank id, the hiding is
        // posted and null-checked. Otherwise the status result is posted to the main thread, so if
        // create runs there, that result is handled only after create returns and the donut and
        // summary fields below are set.
        widget.refreshDocumentDownload();
        widget.docActionDownload.setOnClickListener(v -> widget.download());

        widget.docActionProgressDonut = toolbarView.findViewById(R.id.docActionProgressDonut);
        // Donut colours, stroke width and text size are read from resources once. The finished and
        // unfinished strokes share one width and differ only in colour.
        final int VALUE_UNFINISHED_STROKE_COLOR = AppUtils.getColor(context, R.color.hiromi_gray);
        final int VALUE_FINISHED_STROKE_COLOR = AppUtils.getColor(context, R.color.document_card_size_text_color);
        final float VALUE_DONUT_STROKE_WIDTH = context.getResources().getDimension(R.dimen.document_progress_donut_stroke_width);
        final float VALUE_DONUT_TEXT_SIZE = context.getResources().getDimension(R.dimen.font_size_10);
        final int VALUE_DONUT_TEXT_COLOR = AppUtils.getColor(context, R.color.document_card_size_text_color);
        widget.docActionProgressDonut.setTextColor(VALUE_DONUT_TEXT_COLOR);
        widget.docActionProgressDonut.setTextSize(VALUE_DONUT_TEXT_SIZE);
        widget.docActionProgressDonut.setUnfinishedStrokeColor(VALUE_UNFINISHED_STROKE_COLOR);
        widget.docActionProgressDonut.setFinishedStrokeColor(VALUE_FINISHED_STROKE_COLOR);
        widget.docActionProgressDonut.setUnfinishedStrokeWidth(VALUE_DONUT_STROKE_WIDTH);
        widget.docActionProgressDonut.setFinishedStrokeWidth(VALUE_DONUT_STROKE_WIDTH);

        widget.enterSelectionModeAction = toolbarView.findViewById(R.id.docActionEnterSelectionMode);
        widget.enterSelectionModeAction.setOnClickListener(v -> widget.toggleSelectionMode(true));

        // Setup Selection Mode items
        widget.selectionModeLayout = toolbarView.findViewById(R.id.selectionModeLayout);
        widget.docActionSelectedCount = toolbarView.findViewById(R.id.docActionSelectedCount);
        widget.docActionSelectedCount.setTextAppearance(context, R.style.JwlText_DocumentToolbar);

        widget.exitSelectionModeAction = toolbarView.findViewById(R.id.docActionExitSelectionMode);
        widget.exitSelectionModeAction.setOnClickListener(v -> widget.toggleSelectionMode(false));

        widget.addToDeckAction = toolbarView.findViewById(R.id.docActionAddToDeck);
        widget.addToDeckAction.setOnClickListener(v -> widget.onAddToDeck());

        widget.removeFromDeckAction = toolbarView.findViewById(R.id.docActionRemoveFromDeck);
        widget.removeFromDeckAction.setOnClickListener(v -> widget.onRemoveFromDeck());

        widget.copyToClipboardAction = toolbarView.findViewById(R.id.docActionCopyToClipboard);
        widget.copyToClipboardAction.setOnClickListener(v -> widget.onCopyToClipboard());

        widget.selectAllAction = toolbarView.findViewById(R.id.docActionSelectAll);
        widget.selectAllAction.setOnClickListener(v -> widget.onSelectAll());

        return widget;
    }

    private DocumentToolbarWidget(String documentId) {
        this.documentId = documentId;
    }

    public View getView() {
        return toolbarView;
    }

    public boolean isVisible() {
        return toolbarView.isShown();
    }

    public boolean isSelectionMode() {
        return isVisible() && selectionModeLayout.isShown();
    }

    public void showHide(boolean show) {
        toolbarView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void onAddToDeck() {
        if (documentToolbarListener != null)
            documentToolbarListener.onAddToDeck();
    }

    private void onRemoveFromDeck() {
        if (documentToolbarListener != null)
            documentToolbarListener.onRemoveFromDeck();
    }

    private void onCopyToClipboard() {
        if (documentToolbarListener != null)
            documentToolbarListener.onCopyToClipboard();
    }

    private void onSelectAll() {
        if (documentToolbarListener != null)
            documentToolbarListener.onSelectAll();
    }

    public void setDocumentToolbarListener(DocumentToolbarListener documentToolbarListener) {
        this.documentToolbarListener = documentToolbarListener;
    }

    public void enterSelectionMode() {
        toggleSelectionMode(true);
    }

    public void exitSelectionMode() {
        toggleSelectionMode(false);
    }

    /**
     * Leaving resets the count through updateSelectedCount(0, 0), which also disables add, copy
     * and remove. The listener hears about every call, including one that repeats the current
     * mode.
     */
    private void toggleSelectionMode(boolean enter) {
        if (enter) {
            summaryModeLayout.setVisibility(View.GONE);
            selectionModeLayout.setVisibility(View.VISIBLE);
        } else {
            summaryModeLayout.setVisibility(View.VISIBLE);
            selectionModeLayout.setVisibility(View.GONE);

            updateSelectedCount(0, 0);
        }

        if (documentToolbarListener != null)
            documentToolbarListener.onSelectionModeChanged(enter);
    }

    /**
     * With a blank documentId, the download icon and donut are hidden and progress is reset to 0.
     * Otherwise the status is fetched for the current language pair. AVAILABLE shows a
     * connectivity-matched download icon and a smaller left padding on the summary. INSTALLING
     * shows the donut without resetting its progress, so a running value stays. Any other status,
     * such as INSTALLED, hides both and pads the summary evenly.
     */
    private void refreshDocumentDownload() {
        if (StringUtils.isBlank(documentId)) {
            // scheduleDirect posts the work even when already on the main thread, so it runs
            // later. The null checks cover fields that may not be assigned yet.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                if (docActionDownload != null)
                    docActionDownload.setVisibility(View.GONE);
                if (docActionProgressDonut != null) {
                    docActionProgressDonut.setProgress(0);
                    docActionProgressDonut.setVisibility(View.GONE);
                }
            });
        } else {
            // Retrieve the document file status on a background thread, and then refresh the UI with the result
            Single.fromCallable(() ->
                            RepositoryFactory.INSTANCE.getDocumentRepository().
                                    getDocumentFileStatus(documentId, LanguageState.INSTANCE.getPrimaryLanguageCode(),
                                            LanguageState.INSTANCE.getTargetLanguageCode()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileStatus -> {
                        Context context = toolbarView.getContext();

                        // Dimension resources are floats, and they are truncated to whole pixels
                        // for setPadding.
                        final int VALUE_PADDING_REGULAR = (int)context.getResources().getDimension(R.dimen.default_text_padding);
                        final int VALUE_PADDING_SMALL = (int)context.getResources().getDimension(R.dimen.default_text_padding_half);

                        switch (fileStatus) {
                            case AVAILABLE: {
                                toggleDownloadIcon();
                                docActionDownload.setVisibility(View.VISIBLE);
                                docActionProgressDonut.setProgress(0);
                                docActionProgressDonut.setVisibility(View.GONE);
                                docActionSummary.setPadding(VALUE_PADDING_SMALL, VALUE_PADDING_REGULAR, VALUE_PADDING_REGULAR, VALUE_PADDING_REGULAR);
                                break;
                            }
                            case INSTALLING: {
                                docActionDownload.setVisibility(View.GONE);
                                docActionProgressDonut.setVisibility(View.VISIBLE);
                                docActionSummary.setPadding(VALUE_PADDING_SMALL, VALUE_PADDING_REGULAR, VALUE_PADDING_REGULAR, VALUE_PADDING_REGULAR);
                                break;
                            }
                            default: {
                                docActionDownload.setVisibility(View.GONE);
                                docActionProgressDonut.setProgress(0);
                                docActionProgressDonut.setVisibility(View.GONE);
                                docActionSummary.setPadding(VALUE_PADDING_REGULAR, VALUE_PADDING_REGULAR, VALUE_PADDING_REGULAR, VALUE_PADDING_REGULAR);
                                break;
                            }
                        }
                    });
        }
    }

    /**
     * Swaps the icon at once for the new connectivity, then re-reads the status. That step may
     * hide the icon again, for example once the document is installed.
     */
    public void onInternetChanged() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            toggleDownloadIcon();
            refreshDocumentDownload();
        });
    }

    /**
     * Connectivity is read from App.networkInfo at call time, so the icon goes stale until this
     * runs again through refreshDocumentDownload or onInternetChanged.
     */
    private void toggleDownloadIcon() {
        docActionDownload.setImageDrawable(AppUtils.getDrawable(
                toolbarView.getContext(),
                App.networkInfo.isConnected()
                        ? R.drawable.ic_cloud_download_black_24dp_54pct
                        : R.drawable.ic_cloud_off_black_24dp_26pct));
    }

    /**
     * Public so the owner can trigger the same action as the download button. It only notifies the
     * listener, and the donut appears when the installation-starting event arrives.
     */
    public void download() {
        if (documentToolbarListener != null)
            documentToolbarListener.onDownloadDocument();
    }

    public void updateSummary(String text) {
        docActionSummary.setText(text);
    }

    /**
     * Only selected decides the action states: "0/5" disables add, copy and remove, while "2/5"
     * enables all three. total is only displayed.
     */
    public void updateSelectedCount(int selected, int total) {
        docActionSelectedCount.setText(selected + "/" + total);

        final boolean toggle = selected > 0;
        toggleIconAddToDeck(toggle);
        toggleIconCopyToClipboard(toggle);
        toggleIconRemoveFromDeck(toggle);
    }

    public void toggleIconAddToDeck(boolean enabled) {
        addToDeckAction.setEnabled(enabled);
        addToDeckAction.setImageResource(enabled ? R.drawable.ic_folder_special_black_24dp_54pct : R.drawable.ic_folder_special_black_24px_26pct);
    }

    /**
     * Visibility is separate from the enabled state. updateSelectedCount never changes it, so a
     * hidden remove action stays hidden.
     */
    public void toggleIconVisibilityRemoveFromDeck(boolean visible) {
        removeFromDeckAction.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void toggleIconRemoveFromDeck(boolean enabled) {
        removeFromDeckAction.setEnabled(enabled);
        removeFromDeckAction.setImageResource(enabled ? R.drawable.ic_delete_black_24dp_54pct : R.drawable.ic_delete_black_24px_26pct);
    }

    public void toggleIconCopyToClipboard(boolean enabled) {
        copyToClipboardAction.setEnabled(enabled);
        copyToClipboardAction.setImageResource(enabled ? R.drawable.ic_content_copy_black_24dp_54pct : R.drawable.ic_content_copy_black_24px_26pct);
    }

    @Override
    public void onDocumentInstallationStarting(String uniqueId, String primaryLanguageCode, String targetLanguageCode) {
        // StringUtils.equals handles nulls, so a null documentId never matches a non-null
        // uniqueId. The language check drops events for a pair other than the current one.
        if (StringUtils.equals(documentId, uniqueId) &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                docActionDownload.setVisibility(View.GONE);

                docActionProgressDonut.setProgress(0);
                // The donut's text is written by this widget at each update, so it is set to "0%"
                // together with the progress reset.
                docActionProgressDonut.setText("0%");
                docActionProgressDonut.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public void onDocumentInstallationProgress(OverallDocumentProgress
                                                       downloadProgress, String primaryLanguageCode, String targetLanguageCode) {
        // Looks up this document's entry in the combined progress, and the language check uses
        // that entry's own codes. The status read below runs on the calling thread, and only the
        // view changes are posted to the main thread.
        DocumentProgress documentProgress = downloadProgress.getDocumentProgress(documentId);
        if (documentProgress != null &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(documentProgress.getPrimaryLanguageCode(),
                        documentProgress.getTargetLanguageCode())) {
            if (StringUtils.equals(documentId, documentProgress.getUniqueId())) {
                final FileStatus fileStatus = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentFileStatus(
                        documentId,
                        LanguageState.INSTANCE.getPrimaryLanguageCode(),
                        LanguageState.INSTANCE.getTargetLanguageCode());
                // When the repository already reports INSTALLED, the progress display is skipped
                // and onDocumentInstalled refreshes the views. It receives this event's language
                // parameters, not the entry's, and re-checks them against the current pair.
                if (fileStatus != FileStatus.INSTALLED) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        docActionDownload.setVisibility(View.GONE);

                        final int progress = documentProgress.getProgress();
                        docActionProgressDonut.setProgress(progress);
                        docActionProgressDonut.setText(progress + "%");
                        docActionProgressDonut.setVisibility(View.VISIBLE);
                    });
                } else {
                    onDocumentInstalled(documentId, primaryLanguageCode, targetLanguageCode);
                }
            }
        }
    }

    @Override
    public void onDocumentInstallationCanceled(String uniqueId, String primaryLanguageCode, String targetLanguageCode) {
        // Like the installed and uninstalled events below, a cancel does not set the views
        // directly but re-reads the status, so the repository decides the final state.
        if (StringUtils.equals(documentId, uniqueId) &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
            refreshDocumentDownload();
        }
    }

    @Override
    public void onDocumentInstalled(String uniqueId, String primaryLanguageCode, String targetLanguageCode) {
        if (StringUtils.equals(documentId, uniqueId) &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
            refreshDocumentDownload();
        }
    }

    @Override
    public void onDocumentUninstalled(String uniqueId, String primaryLanguageCode, String targetLanguageCode) {
        // After an uninstall, the status re-read normally comes back AVAILABLE, which brings back
        // the download icon.
        if (StringUtils.equals(documentId, uniqueId) &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
            refreshDocumentDownload();
        }
    }
}
