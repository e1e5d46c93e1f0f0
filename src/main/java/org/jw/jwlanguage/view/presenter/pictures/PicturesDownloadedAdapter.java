/*
 * Shows the downloaded pictures list as a RecyclerView of cards: picture category headings, scenes
 * and documents. Each card supports tap-to-open, a checkbox selection mode, an overflow delete
 * menu and live install progress. setItems stores the list and counts checkable rows.
 * onCreateViewHolder builds a DocumentItemViewHolder wired to one shared ClickListener, which
 * reads tags on the tapped view to route the event back to this adapter's
 * DocumentCardClickListener methods. onBindViewHolder first binds the item to the holder, then
 * fills the heading, scene or document layout. The holder subscribes itself to ProgressMonitor and
 * redraws its donut and icons from repository file status as install events arrive.
 */
package org.jw.jwlanguage.view.presenter.pictures;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.CategoryPairView;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.DownloadedItem;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.CellularDataTaskListener;
import org.jw.jwlanguage.listener.DocumentCardClickListener;
import org.jw.jwlanguage.listener.DocumentCuratorToolbarListener;
import org.jw.jwlanguage.listener.DocumentInstallationListener;
import org.jw.jwlanguage.listener.SceneInstallationListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.listener.progress.CmsFileProgress;
import org.jw.jwlanguage.listener.progress.CmsFileProgressListener;
import org.jw.jwlanguage.listener.progress.DocumentProgress;
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress;
import org.jw.jwlanguage.listener.progress.OverallSceneProgress;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.listener.progress.SceneProgress;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.dialog.AskUserAboutDownloadingOverCellularDialogFragment;
import org.jw.jwlanguage.view.recyclerview.ViewHolderRefresher;
import org.jw.mobile.android.core.JwCoreActivityExtensionsKt;
import org.jw.mobile.android.core.JwOptional;
import org.jw.mobile.android.core.network.DownloadRequestStatus;

/**
 * The adapter is its own DocumentCardClickListener and ViewHolderRefresher. Each holder gets this
 * instance in both roles: once to receive routed card clicks, and once to request a rebind of its
 * own position after a logo finishes installing.
 */
class PicturesDownloadedAdapter extends RecyclerView.Adapter<PicturesDownloadedAdapter.DocumentItemViewHolder>
        implements DocumentCardClickListener, ViewHolderRefresher {

    /**
     * Static, so the checkbox mode is shared by every instance of this adapter and survives the
     * adapter being recreated. Binding reads it directly, and toggleIcons reads it through
     * showDocumentCheckbox.
     */
    private static boolean showCheckboxes = false;

    /**
     * Holds how many rows report isCheckable. It is recomputed only by
     * updateNumberOfSelectableItems (called from setItems), so changing the list in place leaves
     * it unchanged until that method runs again.
     */
    private int nbrSelectableItems;

    private DocumentCuratorToolbarListener documentCuratorToolbarListener;

    /**
     * The list is held by reference. getItems hands back this same list, and setItems replaces it
     * without copying.
     */
    private List<DownloadedItem> items = new ArrayList<>();

    private final JWLAnalyticsService analyticsService;

    /**
     * One listener serves every holder. It keeps no state of its own and learns the holder, click
     * type and callback from tags on the clicked view.
     */
    private ClickListener clickListener = new ClickListener();

    /**
     * Sets the direction of the next selectAll call. When true, that call checks every checkable
     * row; when false, it unchecks them. The flag flips after each call, and selectNone resets it
     * to true.
     */
    private boolean selectAll = true;

    /**
     * Cleared in onViewDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    PicturesDownloadedAdapter(List<DownloadedItem> items, JWLAnalyticsService analyticsService) {

        // setItems also computes nbrSelectableItems here. Its notifyDataSetChanged runs before any
        // RecyclerView observes this adapter, so it only matters for the count.
        this.setItems(items);

        // Stable ids let the recycler view match recreated downloaded item instances
        // by their unique id rather than by instance identity.
        this.setHasStableIds(true);

        this.analyticsService = analyticsService;
    }

    /**
     * clear disposes whatever the composite holds but leaves it usable, unlike dispose, so later
     * additions still work after the view is rebuilt.
     */
    public void onViewDestroy() {
        disposables.clear();
    }

    void setDocumentCuratorToolbarListener(DocumentCuratorToolbarListener documentCuratorToolbarListener) {

        this.documentCuratorToolbarListener = documentCuratorToolbarListener;
    }

    public List<DownloadedItem> getItems() {
        return items;
    }

    /**
     * Replaces the whole list and rebinds every row. Because stable ids are on, RecyclerView can
     * keep holders for rows whose unique id survives the swap. The selectable count is refreshed
     * afterwards from the new list.
     */
    public void setItems(List<DownloadedItem> items) {
        this.items = items;
        notifyDataSetChanged();
        updateNumberOfSelectableItems();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // If the position is past the end or the element is null, this falls back to the base
        // implementation, which returns RecyclerView.NO_ID.
        if(items.size() > position){
            DownloadedItem downloadedItem = items.get(position);
            if(downloadedItem != null) {
                return downloadedItem.getUniqueId();
            }
        }
        return super.getItemId(position);
    }

    void updateNumberOfSelectableItems() {

        // Starts from zero on each call, so a null or empty list yields 0. For example, three
        // items of which two report isCheckable yield 2; null elements are skipped.
        nbrSelectableItems = 0;

        if (items != null && !items.isEmpty()) {

            for (DownloadedItem item : items) {

                if (item != null && item.isCheckable()) {
                    nbrSelectableItems++;
                }
            }
        }
    }

    int getNbrSelectableItems() {
        return nbrSelectableItems;
    }

    @NonNull
    @Override
    public DocumentItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloaded_item_cell, parent, false);
        // Passes true for showCardOverflowMenu, so an installed card always keeps its icon layout
        // visible. This adapter is passed as both the click callback and the refresher.
        return new DocumentItemViewHolder(itemView, true, clickListener, this, this);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentItemViewHolder viewHolder, int position) {

        // bindData must run first. It sets viewHolder.downloadedItem, which every hydrate method
        // reads.
        DownloadedItem item = items.get(position);
        viewHolder.bindData(item);

        // Headings are checked before scenes and documents. An item that is none of the three is
        // bound but not hydrated, so a recycled holder keeps whatever layout visibility it had
        // before.
        if (item.isPictureCategoryHeading()) {
            hydrateHeading(viewHolder);
        }
        else if (item.isSceneItem()) {
            hydrateSceneLayout(viewHolder);
        }
        else if (item.isDocumentItem()) {
            hydrateDocumentLayout(viewHolder);
        }
    }

    @Override
    public void refreshViewHolder(int position) {

        AppUtils.refreshRecyclerViewAdapter(this, position);
    }

    @Override
    public void onInstallDocument(String documentId, View view) {

        // The install runs off the UI thread on TaskExecutor at HIGH priority. The primary and
        // target language codes are read when the task runs, not when the card was tapped. The
        // view argument is not used.
        TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.HIGH;
            }

            @Override
            public void run() {

                DataManagerFactory.INSTANCE.getIntentTaskManager().installDocument(
                        documentId,
                        LanguageState.INSTANCE.getPrimaryLanguageCode(),
                        LanguageState.INSTANCE.getTargetLanguageCode());
            }
        });
    }

    @Override
    public void onItemClicked(final DownloadedItem downloadedItem, View view) {

        if (downloadedItem != null) {

            // In checkbox mode a tap only toggles the check state and redraws that row, and the
            // toolbar is told the selection changed even for a non-checkable row. Outside checkbox
            // mode the tap opens the scene or document, but only when its id is non-blank.
            if (showCheckboxes) {

                if (downloadedItem.isCheckable()) {

                    downloadedItem.toggleCheckedInDocumentView();
                    // indexOf finds the row by equals, so the redraw targets the first matching
                    // position in the list.
                    notifyItemChanged(items.indexOf(downloadedItem));
                }

                if (documentCuratorToolbarListener != null) {
                    documentCuratorToolbarListener.onSelectionChanged();
                }
            }
            else if (downloadedItem.isSceneItem() &&
                     (downloadedItem.getScenePairView() != null) &&
                     (StringUtils.isNotBlank(downloadedItem.getScenePairView().getSceneId()))) {

                Conductor.INSTANCE.showScene(downloadedItem.getScenePairView().getSceneId());
            }
            else if (downloadedItem.isDocumentItem() &&
                     (downloadedItem.getDocumentPairView() != null) &&
                     (StringUtils.isNotBlank(downloadedItem.getDocumentPairView().getDocumentId()))) {

                Conductor.INSTANCE.showDocument(downloadedItem.getDocumentPairView().getDocumentId(), null);
            }
        }
    }

    @Override
    public void onItemOverflowClicked(final DownloadedItem downloadedItem, View view) {

        // Null items are ignored, so no menu appears.
        if (downloadedItem == null) {
            return;
        }

        // The popup is anchored to the overflow icon that was tapped, and its single delete action
        // is resolved by menu id below.
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.inflate(R.menu.document_card_menu);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.document_card_action_delete:

                        // The delete goes through a confirmation helper with a one-element list,
                        // so a single card reuses the same path as a bulk delete. The click is
                        // reported as handled even if the item is neither a scene nor a document.
                        if (downloadedItem.isSceneItem()) {
                            AppUtils.confirmSceneDelete(
                                    Collections.singletonList(downloadedItem.getScenePairView()),
                                    analyticsService);
                        }
                        else if (downloadedItem.isDocumentItem()) {
                            AppUtils.confirmDocumentDelete(
                                    Collections.singletonList(downloadedItem.getDocumentPairView()),
                                    analyticsService);
                        }
                        return true;
                }

                // Any menu id other than delete is left unhandled.
                return false;
            }
        });

        // The delete entry's icon and translated title are set in code rather than taken from the
        // menu resource. PopupMenu hides item icons by default, so the helper below forces them to
        // show.
        MenuItem deleteMenuItem = popup.getMenu().findItem(R.id.document_card_action_delete);
        deleteMenuItem.setIcon(AppUtils.getDrawable(view.getContext(), R.drawable.ic_delete_black_24dp_54pct));
        deleteMenuItem.setTitle(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_DELETE));

        AppUtils.forcePopupMenuToShowIcons(popup);

        popup.show();
    }

    /**
     * Intentionally empty. The heading's "more" view that raises this event is hidden in
     * hydrateHeading anyway.
     */
    @Override
    public void onCategoryClicked(CategoryPairView categoryView, View v) {

        // do nothing.
    }

    @Override
    public void onPictureCategoryClicked(View v) {

        // do nothing.
    }

    /**
     * toggleIcons reads this to decide whether an installed card shows its checkbox or its
     * overflow icon.
     */
    @Override
    public boolean showDocumentCheckbox() {
        return showCheckboxes;
    }

    void toggleCheckboxVisibility(boolean showCheckboxes) {

        // The assignment goes to the static field, so every adapter instance switches mode
        // together.
        PicturesDownloadedAdapter.showCheckboxes = showCheckboxes;

        // Rebinds every row so each card's checkbox and overflow visibility follow the new mode.
        notifyItemRangeChanged(0, items.size());
    }

    private void selectItemHelper(DownloadedItem downloadedItem, boolean select) {

        // Rows that are null or not checkable keep their state, so headings are never marked.
        if (downloadedItem != null && downloadedItem.isCheckable()) {
            downloadedItem.setCheckedInDocumentView(select);
        }
    }

    /**
     * Returns rows that are both checkable and checked, in list order. A fresh list is built on
     * each call.
     */
    List<DownloadedItem> getSelectedItems() {

        List<DownloadedItem> selectedItems = new ArrayList<>();

        for (DownloadedItem item : items) {

            if (item.isCheckable() && item.isCheckedInDocumentView()) {
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    /**
     * Stops at the first checked, checkable row instead of building a list.
     */
    boolean hasSelectedItems() {

        for (DownloadedItem item : items) {

            if (item.isCheckable() && item.isCheckedInDocumentView()) {
                return true;
            }
        }

        return false;
    }

    void selectAll() {

        // Works as a toggle. On the first call every checkable row is checked and the flag becomes
        // false; the next call unchecks them all and sets the flag back to true.
        for (DownloadedItem item : items) {
            selectItemHelper(item, selectAll);
        }

        selectAll = !selectAll;

        notifyItemRangeChanged(0, items.size());
    }

    void selectNone() {

        for (DownloadedItem item : items) {
            selectItemHelper(item, false);
        }

        // Resets the toggle so the next selectAll checks everything again.
        selectAll = true;

        notifyItemRangeChanged(0, items.size());
    }

    private void hydrateHeading(DocumentItemViewHolder viewHolder) {

        // A heading in the first row gets no top padding, so the list does not start with a gap.
        // Every other heading uses the configured top padding.
        boolean isFirstItem = (viewHolder.getAdapterPosition() == 0);

        int paddingLeft = (int)viewHolder.itemView.getResources().getDimension(R.dimen.recycler_view_list_title_padding_left);
        int paddingTop = (int)(isFirstItem ? 0 : viewHolder.itemView.getResources().getDimension(R.dimen.recycler_view_list_title_padding_top));
        int paddingRight = (int)viewHolder.itemView.getResources().getDimension(R.dimen.recycler_view_list_title_padding_right);
        int paddingBottom = (int)viewHolder.itemView.getResources().getDimension(R.dimen.recycler_view_list_title_padding_bottom);

        // A heading row shows only the heading layout. The card layout and the "more" link are
        // hidden, so category clicks cannot be raised from here.
        viewHolder.headingItemLayout.setVisibility(View.VISIBLE);
        viewHolder.itemLayout.setVisibility(View.GONE);

        viewHolder.headingNameTextView.setText(viewHolder.downloadedItem.getPictureCategoryHeading());
        viewHolder.headingNameTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        viewHolder.headingMoreTextView.setVisibility(View.GONE);
    }

    /**
     * Fills a scene card. Its styling matches the document card, but the logo is loaded
     * synchronously.
     */
    private void hydrateSceneLayout(DocumentItemViewHolder viewHolder) {

        Context context = viewHolder.itemView.getContext();

        int defaultTextPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding);
        int defaultHalfTextPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding_half);
        int documentCardFileSizePaddingVertical = (int) context.getResources().getDimension(R.dimen.document_card_file_size_padding_vertical);

        // The card layout is made visible before the null check. If the scene view is missing, the
        // card is shown but its contents stay as the recycled holder left them.
        viewHolder.headingItemLayout.setVisibility(View.GONE);
        viewHolder.itemLayout.setVisibility(View.VISIBLE);

        ScenePairView scenePairView = viewHolder.downloadedItem.getScenePairView();
        if (scenePairView == null) {
            return;
        }

        String name = scenePairView.getSceneName();
        String formattedSize = AppUtils.formatFileSizeString(true, viewHolder.downloadedItem.getTotalSize());
        // The card text is the name, a newline, then the size, and the span restyles only the size
        // part. For example, a 6-character name and a 5-character size give text of length 12, and
        // a span from 7 to 12.
        String cardText = name + "\n" + formattedSize;

        // BufferType.SPANNABLE makes getText return a Spannable, which is what makes the cast on
        // the next line valid.
        viewHolder.itemNameTextView.setText(cardText, TextView.BufferType.SPANNABLE);
        Spannable itemSS = (Spannable) viewHolder.itemNameTextView.getText();
        // The scene name's length is read directly, so this path needs a non-null name.
        int startSpanSize = name.length() + 1;
        int endSpanSize = cardText.length();
        itemSS.setSpan(
                new TextAppearanceSpan(context, R.style.JwlCard_Document_Text_Size),
                startSpanSize,
                endSpanSize,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        viewHolder.iconImageView.setPadding(defaultHalfTextPadding, defaultHalfTextPadding, defaultTextPadding, documentCardFileSizePaddingVertical);

        // The size is also written to the separate size view, which toggleIcons shows only while
        // the item is AVAILABLE.
        viewHolder.sizeTextView.setText(AppUtils.formatFileSizeString(true, viewHolder.downloadedItem.getTotalSize()));
        viewHolder.sizeTextView.setPadding(defaultHalfTextPadding, documentCardFileSizePaddingVertical, defaultTextPadding, defaultHalfTextPadding);

        // Donut colours, stroke widths, text size and padding are reapplied on every bind, because
        // a recycled holder may have been styled for another row.
        int progressUnfinishedColor = AppUtils.getColor(context, R.color.document_card_progress_color_unfinished);
        int progressFinishedColor = AppUtils.getColor(context, R.color.green_accent);
        float progressStrokeWidth = context.getResources().getDimension(R.dimen.document_progress_donut_stroke_width);

        float sizeFontSize = context.getResources().getDimension(R.dimen.font_size_10);
        int sizeTextColor = AppUtils.getColor(context, R.color.document_card_size_text_color);

        viewHolder.itemProgressDonut.setTextColor(sizeTextColor);
        viewHolder.itemProgressDonut.setTextSize(sizeFontSize);
        viewHolder.itemProgressDonut.setUnfinishedStrokeColor(progressUnfinishedColor);
        viewHolder.itemProgressDonut.setFinishedStrokeColor(progressFinishedColor);
        viewHolder.itemProgressDonut.setUnfinishedStrokeWidth(progressStrokeWidth);
        viewHolder.itemProgressDonut.setFinishedStrokeWidth(progressStrokeWidth);
        viewHolder.itemProgressDonut.setPadding(defaultHalfTextPadding, defaultHalfTextPadding, defaultTextPadding, defaultHalfTextPadding);

        viewHolder.itemActionImageView.setPadding(0, defaultHalfTextPadding, defaultHalfTextPadding, defaultHalfTextPadding);
        // The checkbox mirrors the item's checked flag. Its visibility here follows the static
        // mode, but toggleIcons below sets it again based on icon state.
        viewHolder.itemActionCheckbox.setChecked(viewHolder.downloadedItem.isCheckedInDocumentView());
        viewHolder.itemActionCheckbox.setVisibility(showCheckboxes ? View.VISIBLE : View.GONE);

        // Set initial state.  Later, the view holder will automatically update itself
        // in response to progress events by using ViewHolderRefresher.
        viewHolder.itemProgressDonut.setProgress(0f);
        // Starts at zero so a recycled holder never shows another row's percentage.
        viewHolder.itemProgressDonut.setText("0%");
        // Picks which of the size view, donut, overflow icon and checkbox are visible. Through
        // getFileStatus this queries the repository on the binding thread.
        viewHolder.toggleIcons();

        // The logo file is looked up synchronously on the binding thread, and the image is loaded
        // from whatever file the optional holds.
        File logoFile = RepositoryFactory.INSTANCE.getCmsFileRepository()
                .getFileForCmsImageFile(scenePairView.getLogoFileId()).getElement();
        ExtensionsKt.loadBitmapIntoImageView(viewHolder.logoImageView, logoFile, true);
    }

    /**
     * Fills a document card the same way as a scene card. The differences are a null-safe name
     * length and a logo that is looked up on a background thread and then delivered to the main
     * thread.
     */
    private void hydrateDocumentLayout(DocumentItemViewHolder viewHolder) {

        Context context = viewHolder.itemView.getContext();

        int defaultTextPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding);
        int defaultHalfTextPadding = (int) context.getResources().getDimension(R.dimen.default_text_padding_half);
        int documentCardFileSizePaddingVertical = (int) context.getResources().getDimension(R.dimen.document_card_file_size_padding_vertical);

        viewHolder.headingItemLayout.setVisibility(View.GONE);
        viewHolder.itemLayout.setVisibility(View.VISIBLE);

        DocumentPairView documentPairView = viewHolder.downloadedItem.getDocumentPairView();
        if (documentPairView == null) {
            return;
        }

        String name = documentPairView.getDocumentName();
        String formattedSize = AppUtils.formatFileSizeString(true, viewHolder.downloadedItem.getTotalSize());
        String cardText = name + "\n" + formattedSize;

        viewHolder.itemNameTextView.setText(cardText, TextView.BufferType.SPANNABLE);
        Spannable itemSS = (Spannable) viewHolder.itemNameTextView.getText();
        int startSpanSize = (name != null ? name.length() : 0) + 1;
        int endSpanSize = cardText.length();
        itemSS.setSpan(
                new TextAppearanceSpan(context, R.style.JwlCard_Document_Text_Size),
                startSpanSize,
                endSpanSize,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        viewHolder.iconImageView.setPadding(defaultHalfTextPadding, defaultHalfTextPadding, defaultTextPadding, documentCardFileSizePaddingVertical);

        viewHolder.sizeTextView.setText(AppUtils.formatFileSizeString(true, viewHolder.downloadedItem.getTotalSize()));
        viewHolder.sizeTextView.setPadding(defaultHalfTextPadding, documentCardFileSizePaddingVertical, defaultTextPadding, defaultHalfTextPadding);

        int progressUnfinishedColor = AppUtils.getColor(context, R.color.document_card_progress_color_unfinished);
        int progressFinishedColor = AppUtils.getColor(context, R.color.green_accent);
        float progressStrokeWidth = context.getResources().getDimension(R.dimen.document_progress_donut_stroke_width);

        float sizeFontSize = context.getResources().getDimension(R.dimen.font_size_10);
        int sizeTextColor = AppUtils.getColor(context, R.color.document_card_size_text_color);

        viewHolder.itemProgressDonut.setTextColor(sizeTextColor);
        viewHolder.itemProgressDonut.setTextSize(sizeFontSize);
        viewHolder.itemProgressDonut.setUnfinishedStrokeColor(progressUnfinishedColor);
        viewHolder.itemProgressDonut.setFinishedStrokeColor(progressFinishedColor);
        viewHolder.itemProgressDonut.setUnfinishedStrokeWidth(progressStrokeWidth);
        viewHolder.itemProgressDonut.setFinishedStrokeWidth(progressStrokeWidth);
        viewHolder.itemProgressDonut.setPadding(defaultHalfTextPadding, defaultHalfTextPadding, defaultTextPadding, defaultHalfTextPadding);

        viewHolder.itemActionImageView.setPadding(0, defaultHalfTextPadding, defaultHalfTextPadding, defaultHalfTextPadding);
        viewHolder.itemActionCheckbox.setChecked(viewHolder.downloadedItem.isCheckedInDocumentView());
        viewHolder.itemActionCheckbox.setVisibility(showCheckboxes ? View.VISIBLE : View.GONE);

        // Set initial state.  Later, the view holder will automatically update itself
        // in response to progress events by using ViewHolderRefresher.
        viewHolder.itemProgressDonut.setProgress(0f);
        viewHolder.itemProgressDonut.setText("0%");
        viewHolder.toggleIcons();

        // Without a current main activity, there is nothing to tie the subscription to. The logo
        // load is skipped and the logo view keeps its previous image.
        MainActivity mainActivity = App.Companion.getCurrentMainActivity();
        if (mainActivity == null) return;

        // Captures the item being bound now. The result callback compares against it by identity,
        // so it can drop logos that arrive after the holder was rebound to another row.
        DownloadedItem boundItem = viewHolder.downloadedItem;
        // fromCallable defers the repository lookup until subscription. Combined with
        // subscribeOn(io), the lookup runs off the UI thread, and observeOn delivers the result on
        // the main thread.
        Single<JwOptional<File>> fileForCmsImageFileProvider =
            Single.fromCallable(() -> RepositoryFactory.INSTANCE.getCmsFileRepository()
                    .getFileForCmsImageFile(documentPairView.getLogoFileId()));

        // disposeOnDestroy ties the subscription to the activity's lifetime, so an unfinished
        // lookup is dropped when the activity is destroyed.
        mainActivity.disposeOnDestroy(
            fileForCmsImageFileProvider
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileIfAvailable -> {
                    File cmsFileIfAvailable = fileIfAvailable.getElement();
                    // discard if no longer attached or the holder now shows another item.
                    if (mainActivity.isDestroyed() || viewHolder.downloadedItem != boundItem) return;
                    ExtensionsKt.loadBitmapIntoImageView(viewHolder.logoImageView, cmsFileIfAvailable, true);
                })
        );
    }

    /**
     * These are the three card states toggleIcons can show. AVAILABLE shows the download size,
     * INSTALLING shows the progress donut, and INSTALLED hides both.
     */
    private enum IconState {
        AVAILABLE, INSTALLING, INSTALLED
    }

    /**
     * Static, so it holds no reference to an adapter. Everything it needs comes from three tags
     * that DocumentItemViewHolder sets on each clickable view.
     */
    private static class ClickListener implements View.OnClickListener {

        private enum ClickType {
            SHOW_CATEGORY,
            INSTALL_ITEM,
            SHOW_OVERFLOW,
            ITEM_CLICKED }

        @Override
        public void onClick(final View view) {

            Resources resources = view.getResources();

            // Each tag key comes from an integer resource. These are the same keys the holder
            // constructor uses when it calls setTag.
            DocumentItemViewHolder viewHolder = (DocumentItemViewHolder) view.getTag(resources.getInteger(R.integer.document_card_tag_view_holder));
            DownloadedItem downloadedItem = (viewHolder == null ? null : viewHolder.downloadedItem);
            // Every view wired in the holder sets this tag. A view without it would make the
            // switch below throw a NullPointerException.
            ClickType clickType = (ClickType)view.getTag(resources.getInteger(R.integer.document_card_tag_click_type));
            DocumentCardClickListener callback = (DocumentCardClickListener) view.getTag(resources.getInteger(R.integer.document_card_tag_callback));

            switch (clickType) {

                case SHOW_CATEGORY:
                    if (downloadedItem != null && callback != null) {
                        callback.onCategoryClicked(downloadedItem.getCategoryView(), view);
                    }
                    break;

                // Installing from a card only handles documents. A scene item reaching this case
                // does nothing.
                case INSTALL_ITEM:

                    MainActivity mainActivity = App.Companion.getCurrentMainActivity();
                    if (mainActivity == null) return;

                    if (downloadedItem != null) {

                        if (downloadedItem.getDocumentPairView() != null) {

                            if (callback != null) {

                                // The size and network check run on an io thread. The map carries
                                // both results back to the main thread under the string keys read
                                // below.
                                Single<Map<String, ?>> downloadSizeAndStatus = Single.fromCallable(() -> {
                                    Map<String, Object> map = new HashMap<>();

                                    BigDecimal downloadSizeMBs = AppUtils.convertKBsToMBs(
                                            RepositoryFactory.INSTANCE.getDocumentRepository()
                                                    .getAvailableDocumentFileSize(downloadedItem.getDocumentPairView()));

                                    map.put("downloadSizeMBs", downloadSizeMBs);
                                    // canDownload turns the current network info and the size in
                                    // MB into a DownloadRequestStatus, which selects the branch
                                    // below.
                                    map.put("downloadRequestStatus", ExtensionsKt.canDownload(App.networkInfo, downloadSizeMBs));

                                    return map;
                                });

                                mainActivity.disposeOnDestroy(
                                    downloadSizeAndStatus
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(map -> {

                                            BigDecimal downloadSizeMBs = (BigDecimal) map.get("downloadSizeMBs");
                                            DownloadRequestStatus requestStatus = (DownloadRequestStatus) map.get("downloadRequestStatus");

                                            // There are three outcomes. CanDownload installs at
                                            // once, Disconnected shows a snackbar, and PromptUser
                                            // asks before using cellular data. Any other status
                                            // does nothing.
                                            if (requestStatus == DownloadRequestStatus.CanDownload) {

                                                // Use the icon state override so that the view will display the install progress ui while
                                                // the intent task manager installs the document in the background
                                                viewHolder.setIconStateOverride(IconState.INSTALLING);
                                                // Redraws right away so the donut replaces the size
                                                // view before the first progress event arrives.
                                                viewHolder.toggleIcons();

                                                // The document view is checked again here because
                                                // this runs later on the main thread, after the
                                                // background lookup.
                                                if (downloadedItem.getDocumentPairView() != null) {
                                                    callback.onInstallDocument(downloadedItem.getDocumentPairView().getDocumentId(), view);
                                                }
                                            } else if (requestStatus == DownloadRequestStatus.Disconnected) {
                                                // No connection, so a snackbar is shown instead of
                                                // starting the install.
                                                SnackbarUtil.showSnackbarConnectForAudio();
                                            } else if (requestStatus == DownloadRequestStatus.PromptUser) {

                                                // Register a listener so that if the user asks for the download to proceed,
                                                // we'll know
                                                MessageMediatorFactory.forCellularDataTaskCallbacks()
                                                        .registerListener(new CellularDataTaskListener() {
                                                    // Runs only after the user permits cellular data. It
                                                    // repeats the CanDownload steps: override to
                                                    // INSTALLING, redraw, then install.
                                                    @Override
                                                    public void onCellularDataPermitted() {
                                                        // Use the icon state override so that the view will display the install progress ui while
                                                        // the intent task manager installs the document in the background
                                                        viewHolder.setIconStateOverride(IconState.INSTALLING);
                                                        viewHolder.toggleIcons();

                                                        callback.onInstallDocument(downloadedItem.getDocumentPairView().getDocumentId(), view);
                                                    }
                                                });

                                                // The listener is registered before the dialog is
                                                // shown, so the user's answer always has a receiver.
                                                // The dialog is posted as a separate main-thread
                                                // task.
                                                AndroidSchedulers.mainThread().scheduleDirect(() ->
                                                    JwCoreActivityExtensionsKt.showDialogFragment(
                                                        mainActivity,
                                                        AskUserAboutDownloadingOverCellularDialogFragment.create(downloadSizeMBs),
                                                        "AskUserAboutDownloadingOverCellularDialogFragment"));
                                            }
                                        })
                                );
                            }
                        }
                    }

                    break;

                case SHOW_OVERFLOW:

                    if (downloadedItem != null && callback != null) {

                        // The overflow menu only serves scene and document cards, never headings.
                        if (downloadedItem.isDocumentItem() || downloadedItem.isSceneItem()) {
                            callback.onItemOverflowClicked(downloadedItem, view);
                        }
                    }

                    break;

                case ITEM_CLICKED:
                    if (downloadedItem != null && callback != null) {
                        callback.onItemClicked(downloadedItem, view);
                    }
                    break;

                default:
                    // Every ClickType value has a case above, so this is reached only if a new
                    // type is added without handling.
                    throw new RuntimeException("Missing code for click event?");
            }
        }
    }

    /**
     * A card's view holder that also listens for CMS file progress, document installation and
     * scene installation events. It registers itself with ProgressMonitor on each bind and redraws
     * its own icons and donut from those events.
     */
    static class DocumentItemViewHolder
            extends RecyclerView.ViewHolder
            implements CmsFileProgressListener, DocumentInstallationListener, SceneInstallationListener {

        /**
         * When false, an installed card hides its whole icon layout. The adapter in this file
         * always passes true.
         */
        private boolean showCardOverflowMenu;
        /**
         * When set, this forces the icon state instead of deriving it from file status. An install
         * click sets it to INSTALLING, and the first matching progress event clears it so the real
         * status takes over.
         */
        private IconState iconStateOverride;
        private ClickListener clickListener;
        private ViewHolderRefresher viewHolderRefresher;
        private DocumentCardClickListener documentCardClickListener;
        private DownloadedItem downloadedItem;

        private ViewGroup headingItemLayout;
        private TextView headingNameTextView;
        private TextView headingMoreTextView;

        private ViewGroup itemLayout;
        private ImageView logoImageView;
        private TextView itemNameTextView;
        private ViewGroup itemIconLayout;
        private ViewGroup itemSizeLayout;
        private ImageView iconImageView;
        private TextView sizeTextView;
        private DonutProgress itemProgressDonut;
        private ImageView itemActionImageView;
        private AppCompatCheckBox itemActionCheckbox;

        DocumentItemViewHolder(@NonNull View itemView,
                               boolean showCardOverflowMenu,
                               ClickListener clickListener,
                               ViewHolderRefresher viewHolderRefresher,
                               DocumentCardClickListener documentCardClickListener) {
            super(itemView);

            this.showCardOverflowMenu = showCardOverflowMenu;
            this.clickListener = clickListener;
            this.viewHolderRefresher = viewHolderRefresher;
            this.documentCardClickListener = documentCardClickListener;

            // The resources are needed to read the integer tag keys shared with ClickListener.
            Resources resources = itemView.getResources();

            headingItemLayout = itemView.findViewById(R.id.heading_item_layout);
            headingNameTextView = itemView.findViewById(R.id.heading_name);

            // Each clickable view gets the same three tags: the holder, its click type and the
            // callback. The shared ClickListener relies on all three being present.
            headingMoreTextView = itemView.findViewById(R.id.heading_more);
            headingMoreTextView.setTag(resources.getInteger(R.integer.document_card_tag_view_holder), this);
            headingMoreTextView.setTag(resources.getInteger(R.integer.document_card_tag_click_type), ClickListener.ClickType.SHOW_CATEGORY);
            headingMoreTextView.setTag(resources.getInteger(R.integer.document_card_tag_callback), this.documentCardClickListener);
            headingMoreTextView.setOnClickListener(this.clickListener);

            itemLayout = itemView.findViewById(R.id.itemLayout);
            itemLayout.setTag(resources.getInteger(R.integer.document_card_tag_view_holder), this);
            itemLayout.setTag(resources.getInteger(R.integer.document_card_tag_click_type), ClickListener.ClickType.ITEM_CLICKED);
            itemLayout.setTag(resources.getInteger(R.integer.document_card_tag_callback), this.documentCardClickListener);
            itemLayout.setOnClickListener(this.clickListener);

            logoImageView = itemView.findViewById(R.id.itemLogo);
            itemNameTextView = itemView.findViewById(R.id.itemName);

            itemIconLayout = itemView.findViewById(R.id.itemIconLayout);

            itemSizeLayout = itemView.findViewById(R.id.itemSizeLayout);
            // Tapping the size area starts an install, which is why it carries INSTALL_ITEM rather
            // than ITEM_CLICKED.
            itemSizeLayout.setTag(resources.getInteger(R.integer.document_card_tag_view_holder), this);
            itemSizeLayout.setTag(resources.getInteger(R.integer.document_card_tag_click_type), ClickListener.ClickType.INSTALL_ITEM);
            itemSizeLayout.setTag(resources.getInteger(R.integer.document_card_tag_callback), this.documentCardClickListener);
            itemSizeLayout.setOnClickListener(this.clickListener);

            iconImageView = itemView.findViewById(R.id.itemIcon);
            sizeTextView = itemView.findViewById(R.id.itemSize);
            itemProgressDonut = itemView.findViewById(R.id.itemProgressDonut);

            itemActionImageView = itemView.findViewById(R.id.itemOverflowIcon);
            itemActionImageView.setTag(resources.getInteger(R.integer.document_card_tag_view_holder), this);
            itemActionImageView.setTag(resources.getInteger(R.integer.document_card_tag_click_type), ClickListener.ClickType.SHOW_OVERFLOW);
            itemActionImageView.setTag(resources.getInteger(R.integer.document_card_tag_callback), this.documentCardClickListener);
            itemActionImageView.setOnClickListener(this.clickListener);

            // The checkbox uses ITEM_CLICKED, like the card body. In checkbox mode a tap goes
            // through onItemClicked, which toggles the item and redraws the row.
            itemActionCheckbox = itemView.findViewById(R.id.itemActionCheckbox);
            itemActionCheckbox.setTag(resources.getInteger(R.integer.document_card_tag_view_holder), this);
            itemActionCheckbox.setTag(resources.getInteger(R.integer.document_card_tag_click_type), ClickListener.ClickType.ITEM_CLICKED);
            itemActionCheckbox.setTag(resources.getInteger(R.integer.document_card_tag_callback), this.documentCardClickListener);
            itemActionCheckbox.setOnClickListener(this.clickListener);
        }

        /**
         * Stores the item, then checks on an io thread whether its logo is installed. If not, it
         * listens for CMS file progress so a finished logo install can trigger a rebind. It also
         * registers for install events keyed by the scene or document id. This runs on every bind,
         * including rebinds of a recycled holder.
         */
        void bindData(DownloadedItem downloadedItem) {

            this.downloadedItem = downloadedItem;

            Single<Boolean> logoInstalledProvider = Single.fromCallable(this::isLogoInstalled);
            logoInstalledProvider
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(logoInstalled -> {
                        // If the logo is already installed, no progress listener is needed.
                        if (!logoInstalled) {
                            registerForLogoFileProgress();
                        }
                    });

            if (downloadedItem.isSceneItem()) {
                // The scene view is dereferenced directly here, so a scene item must carry a
                // non-null scene view.
                ProgressMonitor.getInstance().registerSceneInstallationListener(this, downloadedItem.getScenePairView().getSceneId());
            }

            if (downloadedItem.isDocumentItem()) {
                ProgressMonitor.getInstance().registerDocumentInstallationListener(this, downloadedItem.getDocumentPairView().getDocumentId());
            }
        }

        /**
         * True only when the item is a document or scene whose logo file the CMS repository
         * reports as installed. Headings always give false.
         */
        private boolean isLogoInstalled() {
            return (isDocumentItem() && RepositoryFactory.INSTANCE.getCmsFileRepository()
                    .isImageFileInstalled(downloadedItem.getDocumentPairView().getLogoFileId())) ||
                    (isSceneItem() && RepositoryFactory.INSTANCE.getCmsFileRepository()
                    .isImageFileInstalled(downloadedItem.getScenePairView().getLogoFileId()));
        }

        private void registerForLogoFileProgress() {
            ProgressMonitor.getInstance().registerCmsFileProgressListener(this);
        }

        /**
         * Read by toggleIcons and cleared by the progress handlers.
         */
        void setIconStateOverride(IconState iconStateOverride) {
            this.iconStateOverride = iconStateOverride;
        }

        boolean isSceneItem() {
            return this.downloadedItem != null && this.downloadedItem.isSceneItem();
        }

        boolean isDocumentItem() {
            return this.downloadedItem != null && this.downloadedItem.isDocumentItem();
        }

        @Override
        public void onProgressChanged(CmsFileProgress progress) {
            // do nothing
        }

        /**
         * Ignores progress that is not an install, not completed, or for a different file. The
         * final isLogoInstalled check makes sure it is this holder's logo that landed.
         */
        @Override
        public void onProgressCompleted(CmsFileProgress progress) {

            // Refresh only once the logo has actually been installed
            if (progress != null && progress.isProgressTypeInstall() && progress.isCompleted() && isLogoInstalled()) {

                // Unregisters before refreshing. Once the logo is there, further file events are
                // not needed.
                ProgressMonitor.getInstance().unregisterCmsFileProgressListener(this);

                if (viewHolderRefresher != null) {
                    // Asks the adapter to rebind this position, which reloads the now-installed
                    // logo.
                    viewHolderRefresher.refreshViewHolder(this.getAdapterPosition());
                }
            }
        }

        @Override
        public void onProgressCanceled(CmsFileProgress progress) {
            // do nothing
        }

        @Override
        public void onSceneInstallationStarting(final String sceneId, final String primaryLanguageCode, final String targetLanguageCode) {

            // Reacts only when the event matches this scene and the current language pair.
            // Listeners for other rows are notified too and must ignore it.
            if (isSceneItem()
                && LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)
                && downloadedItem.getScenePairView() != null && StringUtils.equals(downloadedItem.getScenePairView().getSceneId(), sceneId))
            {

                // Events may arrive off the main thread, so view changes are posted to the UI
                // thread.
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        itemProgressDonut.setProgress(0);
                        itemProgressDonut.setText(Integer.toString(0) + "%");
                        toggleIcons();
                    }
                });
            }
        }

        /**
         * Picks this scene's entry out of the overall progress. An event without an entry for it
         * is ignored.
         */
        @Override
        public void onSceneInstallationProgress(final OverallSceneProgress progress, final String primaryLanguageCode, final String targetLanguageCode) {

            if (isSceneItem() && this.downloadedItem.getScenePairView() != null) {

                final SceneProgress sceneProgress = progress.getSceneProgress(this.downloadedItem.getScenePairView().getSceneId());
                if (sceneProgress != null) {

                    if (LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                        StringUtils.equals(this.downloadedItem.getScenePairView().getSceneId(), sceneProgress.getUniqueId())) {

                        // Clears the install-click override so toggleIcons derives the state from
                        // real file status from now on.
                        iconStateOverride = null;

                        // File status is read on the thread that delivered the event. The UI is
                        // only touched while the scene is not yet INSTALLED, so a late event
                        // cannot bring back the donut.
                        FileStatus fileStatus = getFileStatus();
                        if (fileStatus != null && fileStatus != FileStatus.INSTALLED) {

                            AppUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    toggleIcons();

                                    // The progress value is used as both donut value and label, so
                                    // 42 gives a donut at 42 and the text "42%".
                                    int sceneInstallProgress = sceneProgress.getProgress();

                                    itemProgressDonut.setProgress(sceneInstallProgress);
                                    itemProgressDonut.setText(sceneInstallProgress + "%");
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void onSceneInstallationCanceled(final String sceneId, final String primaryLanguageCode, final String targetLanguageCode) {

            // On cancel, both primary and target status on the scene view go back to AVAILABLE.
            // Nothing is redrawn here, and toggleIcons reads repository status, not these fields.
            if (isSceneItem() &&
                    LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                    downloadedItem.getScenePairView() != null &&
                    StringUtils.equals(downloadedItem.getScenePairView().getSceneId(), sceneId)) {

                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (downloadedItem != null && downloadedItem.getScenePairView() != null) {

                            downloadedItem.getScenePairView().setPrimaryFileStatus(FileStatus.AVAILABLE);
                            downloadedItem.getScenePairView().setTargetFileStatus(FileStatus.AVAILABLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onSceneInstalled(final String sceneId, final String primaryLanguageCode, final String targetLanguageCode) {

            // Marks both language files INSTALLED on the scene view once the matching install
            // finishes.
            if (isSceneItem() &&
                    LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                    downloadedItem.getScenePairView() != null &&
                    StringUtils.equals(downloadedItem.getScenePairView().getSceneId(), sceneId)) {

                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (downloadedItem != null && downloadedItem.getScenePairView() != null) {

                            downloadedItem.getScenePairView().setPrimaryFileStatus(FileStatus.INSTALLED);
                            downloadedItem.getScenePairView().setTargetFileStatus(FileStatus.INSTALLED);
                        }
                    }
                });
            }
        }

        @Override
        public void onSceneUninstalled(final String sceneId, final String primaryLanguageCode, final String targetLanguageCode) {

            // Uninstall restores both statuses to AVAILABLE, the same as cancel.
            if (isSceneItem() &&
                    LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                    downloadedItem.getScenePairView() != null &&
                    StringUtils.equals(downloadedItem.getScenePairView().getSceneId(), sceneId)) {

                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (downloadedItem != null && downloadedItem.getScenePairView() != null) {

                            downloadedItem.getScenePairView().setPrimaryFileStatus(FileStatus.AVAILABLE);
                            downloadedItem.getScenePairView().setTargetFileStatus(FileStatus.AVAILABLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onDocumentInstallationStarting(final String documentId, final String primaryLanguageCode, final String targetLanguageCode) {

            // Same as the scene version, but matched by document id.
            if (isDocumentItem()
                && LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)
                && this.downloadedItem.getDocumentPairView() != null && StringUtils.equals(this.downloadedItem.getDocumentPairView().getDocumentId(), documentId)) {

                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        itemProgressDonut.setProgress(0);
                        itemProgressDonut.setText(Integer.toString(0) + "%");
                        toggleIcons();
                    }
                });
            }
        }

        @Override
        public void onDocumentInstallationProgress(final OverallDocumentProgress progress, final String primaryLanguageCode, final String targetLanguageCode) {

            // Mirrors onSceneInstallationProgress, using the document's entry in the overall
            // progress.
            if (isDocumentItem() && this.downloadedItem.getDocumentPairView() != null) {

                final DocumentProgress documentProgress = progress.getDocumentProgress(this.downloadedItem.getDocumentPairView().getDocumentId());
                if (documentProgress != null) {

                    if (LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                        StringUtils.equals(this.downloadedItem.getDocumentPairView().getDocumentId(), documentProgress.getUniqueId())) {

                        // Drops the INSTALLING override set by the install click, now that real
                        // progress is flowing.
                        iconStateOverride = null;

                        FileStatus fileStatus = getFileStatus();
                        if (fileStatus != null && fileStatus != FileStatus.INSTALLED) {

                            AppUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    toggleIcons();

                                    // For example, a progress of 75 draws the donut at 75 and the
                                    // text "75%".
                                    int documentInstallProgress = documentProgress.getProgress();

                                    itemProgressDonut.setProgress(documentInstallProgress);
                                    itemProgressDonut.setText(documentInstallProgress + "%");
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void onDocumentInstallationCanceled(final String documentId, final String primaryLanguageCode, final String targetLanguageCode) {

            // Resets both statuses on the document view to AVAILABLE when its install is canceled.
            if (isDocumentItem() &&
                    LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                    downloadedItem.getDocumentPairView() != null &&
                    StringUtils.equals(downloadedItem.getDocumentPairView().getDocumentId(), documentId)) {

                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (downloadedItem != null && downloadedItem.getDocumentPairView() != null) {

                            downloadedItem.getDocumentPairView().setPrimaryFileStatus(FileStatus.AVAILABLE);
                            downloadedItem.getDocumentPairView().setTargetFileStatus(FileStatus.AVAILABLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onDocumentInstalled(final String documentId, final String primaryLanguageCode, final String targetLanguageCode) {

            // Marks both statuses on the document view as INSTALLED once the matching install
            // finishes.
            if (isDocumentItem() &&
                    LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                    downloadedItem.getDocumentPairView() != null &&
                    StringUtils.equals(downloadedItem.getDocumentPairView().getDocumentId(), documentId)) {

                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (downloadedItem != null && downloadedItem.getDocumentPairView() != null) {

                            downloadedItem.getDocumentPairView().setPrimaryFileStatus(FileStatus.INSTALLED);
                            downloadedItem.getDocumentPairView().setTargetFileStatus(FileStatus.INSTALLED);
                        }
                    }
                });
            }
        }

        @Override
        public void onDocumentUninstalled(final String documentId, final String primaryLanguageCode, final String targetLanguageCode) {

            // Uninstall resets both statuses to AVAILABLE, the same as cancel.
            if (isDocumentItem() &&
                    LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                    downloadedItem.getDocumentPairView() != null &&
                    StringUtils.equals(downloadedItem.getDocumentPairView().getDocumentId(), documentId)) {

                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (downloadedItem != null && downloadedItem.getDocumentPairView() != null) {

                            downloadedItem.getDocumentPairView().setPrimaryFileStatus(FileStatus.AVAILABLE);
                            downloadedItem.getDocumentPairView().setTargetFileStatus(FileStatus.AVAILABLE);
                        }
                    }
                });
            }
        }

        /**
         * Asks the matching repository for the status of this scene or document in the pair view's
         * own language codes. Headings, or items missing their pair view, give null.
         */
        private FileStatus getFileStatus() {

            if (isSceneItem() && downloadedItem.getScenePairView() != null) {
                return RepositoryFactory.INSTANCE.getSceneRepository()
                        .getSceneFileStatus(
                                downloadedItem.getScenePairView().getSceneId(),
                                downloadedItem.getScenePairView().getPrimaryLanguageCode(),
                                downloadedItem.getScenePairView().getTargetLanguageCode());
            }
            else if (isDocumentItem() && downloadedItem.getDocumentPairView() != null) {
                return RepositoryFactory.INSTANCE.getDocumentRepository()
                        .getDocumentFileStatus(
                                downloadedItem.getDocumentPairView().getDocumentId(),
                                downloadedItem.getDocumentPairView().getPrimaryLanguageCode(),
                                downloadedItem.getDocumentPairView().getTargetLanguageCode());
            }

            return null;
        }

        private void toggleIcons() {

            // An override takes precedence. Otherwise the state comes from file status, where
            // anything other than INSTALLED or AVAILABLE, including null, counts as INSTALLING.
            IconState iconState = iconStateOverride;

            if (iconState == null) {

                FileStatus fileStatus = getFileStatus();

                if (fileStatus == FileStatus.INSTALLED) {
                    iconState = IconState.INSTALLED;
                } else if (fileStatus == FileStatus.AVAILABLE) {
                    iconState = IconState.AVAILABLE;
                } else {
                    iconState = IconState.INSTALLING;
                }
            }

            // An installed card shows either the overflow icon or the checkbox, depending on the
            // shared checkbox mode, never both.
            if (iconState == IconState.INSTALLED) {
                itemSizeLayout.setVisibility(View.GONE);
                itemProgressDonut.setVisibility(View.GONE);

                boolean showHideCheckbox = documentCardClickListener.showDocumentCheckbox();
                itemActionImageView.setVisibility(!showHideCheckbox ? View.VISIBLE : View.GONE);
                itemActionCheckbox.setVisibility(showHideCheckbox ? View.VISIBLE : View.GONE);
            } else {

                if (iconState == IconState.AVAILABLE) {
                    itemSizeLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the donut's space, so the card does not
                    // shift when it switches to installing.
                    itemProgressDonut.setVisibility(View.INVISIBLE);

                    // Switch out cloud icon with no wifi icon if there is no internet connectivity
                    iconImageView.setImageResource(App.networkInfo.isConnected() ?
                            R.drawable.ic_cloud_download_black_24dp_54pct : R.drawable.ic_cloud_off_black_24dp_26pct);

                } else {
                    // While installing, the size area is hidden but keeps its space, and the donut
                    // shows progress.
                    itemSizeLayout.setVisibility(View.INVISIBLE);
                    itemProgressDonut.setVisibility(View.VISIBLE);
                }

                // Cards that are not installed never show the overflow icon, so delete is offered
                // only for installed items.
                itemActionImageView.setVisibility(View.GONE);
            }

            // Hide the icon layout if we installed the document and the card is not showing a
            // drop down menu.
            itemIconLayout.setVisibility(iconState == IconState.INSTALLED && !showCardOverflowMenu ? View.GONE : View.VISIBLE);
        }
    }
}
