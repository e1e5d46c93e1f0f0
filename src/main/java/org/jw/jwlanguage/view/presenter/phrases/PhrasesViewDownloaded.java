/*
 * Shows the installed documents for the current language pair as a list grouped under category
 * headings. A row of category pills sits above the list, and an empty-state view appears when
 * nothing is installed. refresh builds the items on an io thread from the category tree and the
 * installed documents, then hands a new PhrasesViewModelDownloaded to setViewModel on the main
 * thread, which rebuilds the pills and swaps in the model's adapter. An installation event inserts
 * a single row in place where it can and otherwise falls back to refresh, while completed
 * uninstall tasks for the current language pair trigger refresh. The curator toolbar drives
 * selection mode, select-all and uninstall of the selected rows, and reset leaves selection mode.
 */
package org.jw.jwlanguage.view.presenter.phrases;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.CategoryNode;
import org.jw.jwlanguage.data.model.publication.CategoryPairView;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.DownloadedItem;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.EmptyStateTopic;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.DocumentCuratorToolbarListener;
import org.jw.jwlanguage.listener.DocumentInstallationListener;
import org.jw.jwlanguage.listener.IntentTaskListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.MainActivityFragment;
import org.jw.jwlanguage.view.decoration.LessSubtleLineDivider;
import org.jw.jwlanguage.view.recyclerview.DownloadedItemsAdapter;
import org.jw.jwlanguage.view.util.EmptyStateView;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;
import org.jw.jwlanguage.view.widget.DocumentCuratorToolbarWidget;

import timber.log.Timber;

/**
 * Presents the {@link FileStatus#INSTALLED} files.
 */
public class PhrasesViewDownloaded extends MainActivityFragment implements IntentTaskListener, DocumentInstallationListener, DocumentCuratorToolbarListener {
    /**
     * Null until the first refresh delivers a model, so getAdapter, the hydrate methods and the
     * toolbar callbacks all guard on it and do nothing, or fall back to refresh, before then.
     */
    private PhrasesViewModelDownloaded viewModel;
    private ViewGroup phrasesViewDownloadedContentLayout;
    private ViewGroup phrasesViewDownloadedPillLayout;
    private RecyclerView recyclerView;
    private IndeterminateProgressView progressView;
    private DocumentCuratorToolbarWidget documentCuratorToolbarWidget;
    private EmptyStateView emptyStateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateRootView(inflater, container, savedInstanceState, R.layout.phrases_view_downloaded);
        ViewGroup rootView = (ViewGroup) getRootView();

        progressView = new IndeterminateProgressView(getContext(), rootView);
        phrasesViewDownloadedContentLayout = rootView.findViewById(R.id.phrasesViewDownloadedContentLayout);
        phrasesViewDownloadedPillLayout = rootView.findViewById(R.id.phrasesViewDownloadedPillLayout);
        // The widget reports selection, select-all and uninstall actions back to this fragment
        // through the listener interface.
        documentCuratorToolbarWidget = DocumentCuratorToolbarWidget.create(rootView.findViewById(R.id.document_curator_toolbar), this);

        recyclerView = rootView.findViewById(R.id.phrasesViewDownloadedRecyclerView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration divider = new LessSubtleLineDivider(getContext());
        recyclerView.addItemDecoration(divider);

        // An empty adapter is attached so the list has one before the background load finishes,
        // and setViewModel later swaps in the model's own adapter.
        DownloadedItemsAdapter adapter = new DownloadedItemsAdapter(Collections.emptyList(), getAnalyticsService(), this);
        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(false);

        emptyStateView = rootView.findViewById(R.id.phrasesViewDownloadedEmptyStateView);
        emptyStateView.refresh(EmptyStateTopic.NoDownloadedContent);

        // Registered here and unregistered in onDestroyView, so installation and task events reach
        // this fragment only while its views exist.
        ProgressMonitor.getInstance().registerDocumentInstallationListener(this);
        MessageMediatorFactory.forIntentTaskListeners().registerListener(this);

        refresh();

        return rootView;
    }

    @Override
    protected boolean showToolbarElevation() {
        return false;
    }

    @Override
    public boolean supportsUpNavigation() {
        return true;
    }

    @Override
    public boolean showOverflowSelectionMode() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Lets the current model's adapter handle its own teardown before the listeners are
        // dropped.
        if (viewModel != null) {
            viewModel.onViewDestroy();
        }
        ProgressMonitor.getInstance().unregisterDocumentInstallationListener(this);
        MessageMediatorFactory.forIntentTaskListeners().unregisterListener(this);

        // Hides the curator toolbar so it does not stay on screen after this view is gone.
        if (documentCuratorToolbarWidget != null) {
            documentCuratorToolbarWidget.showHide(false);
        }

        super.onDestroyView();
    }

    public PhrasesViewModelDownloaded getViewModel() {
        return viewModel;
    }

    /**
     * Must run on the main thread after onCreateView because it touches the inflated views, and it
     * shows either the content layout or the empty-state view, never both, depending on whether
     * the model has any rows.
     */
    public void setViewModel(PhrasesViewModelDownloaded viewModel) {
        this.viewModel = viewModel;

        hydrateCategoryPillLayout();
        hydrateDocumentsLayout();

        boolean hasItems = viewModel.hasItems();
        phrasesViewDownloadedContentLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        emptyStateView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }

    public void refresh() {
        // Builds the flat list of headings and documents on an io thread, and disposeOnDetach ties
        // the subscription to the fragment so a late result is not delivered after detach.
        disposeOnDetach(Single.fromCallable(() -> {
            List<CategoryPairView> sortedCategoryPairViews = new ArrayList<>();
            List<DownloadedItem> downloadedItems = new ArrayList<>();

            Map<String, Object> data = new HashMap<>();
            data.put("sortedCategoryPairViews", sortedCategoryPairViews);
            data.put("downloadedItems", downloadedItems);

            // Any failure is logged and the model is still built from whatever was collected
            // before it, so the view shows partial or empty content instead of failing.
            try  {
                CategoryNode categoryTree = RepositoryFactory.INSTANCE.getCategoryRepository().getCategoryTree();
                CategoryNode.Companion.sortCategories(categoryTree, sortedCategoryPairViews, true);

                Map<CategoryPairView, List<DocumentPairView>> documentsByCategory = RepositoryFactory.INSTANCE.getDocumentRepository().getAllDocumentsByCategory(FileStatus.INSTALLED);

                // Sort orders run through headings and documents together: with two categories
                // holding two and one shown documents, the first heading gets 1, its documents 2
                // and 3, the second heading 4 and its document 5.
                int categoryOutputSortOrder = 1;
                int docOutputSortOrder;
                for (CategoryPairView categoryPairView : sortedCategoryPairViews) {
                    List<DocumentPairView> documentPairViews = documentsByCategory.get(categoryPairView);
                    // Categories with no installed documents get no heading.
                    if (documentPairViews == null || documentPairViews.isEmpty()) {
                        continue;
                    }

                    // we do not want any documents in our category heading when they are blacklisted
                    Set<String> blacklistedDocuments = RepositoryFactory.INSTANCE.getDocumentRepository().getBlacklistedDocuments();
                    List<DocumentPairView> filteredDocumentPairViews = new ArrayList<>();
                    for (DocumentPairView documentPairView : documentPairViews) {
                        if (!blacklistedDocuments.contains(documentPairView.getDocumentId())) {
                            filteredDocumentPairViews.add(documentPairView);
                        }
                    }
                    // A category whose documents are all blacklisted is skipped the same way, so
                    // no empty heading appears.
                    if (filteredDocumentPairViews.isEmpty()) {
                        continue;
                    }

                    // add category heading
                    downloadedItems.add(DownloadedItem.Companion.createCategoryHeading(categoryOutputSortOrder++, categoryPairView));

                    // add documents for the category we just added
                    docOutputSortOrder = categoryOutputSortOrder;
                    for (DocumentPairView documentPairView : filteredDocumentPairViews) {
                        downloadedItems.add(DownloadedItem.Companion.createDocument(docOutputSortOrder++, documentPairView));
                    }
                    categoryOutputSortOrder = docOutputSortOrder;
                }
                // The final order comes from DownloadedItem's natural ordering, not from the order
                // the rows were added.
                Collections.sort(downloadedItems);
            }
            catch (Exception ex){
                Timber.e(ex);
            }
            return new PhrasesViewModelDownloaded(sortedCategoryPairViews, downloadedItems, getAnalyticsService());

        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable ->
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                progressView.toggleVisibility(View.VISIBLE);
                phrasesViewDownloadedContentLayout.setVisibility(View.GONE);
            })
        )
        .subscribe(viewModel ->
        {
            // Once the new model is installed, the spinner is hidden and reset leaves any
            // selection mode and shows the toolbar only if there are selectable rows.
            setViewModel(viewModel);
            progressView.toggleVisibility(View.GONE);
            reset();
        }));
    }

    private void hydrateCategoryPillLayout() {
        Context context = phrasesViewDownloadedPillLayout.getContext();
        Resources resources = context.getResources();
        // Old pills are removed first so repeated refreshes do not stack duplicates, and a null
        // model leaves the row empty.
        phrasesViewDownloadedPillLayout.removeAllViews();

        if (this.viewModel == null) {
            return;
        }

        int halfPadding = (int) resources.getDimension(R.dimen.default_text_padding_half);
        int padding = (int) resources.getDimension(R.dimen.default_text_padding);

        LinkedList<CategoryPairView> categories = viewModel.getCategories();

        for (CategoryPairView categoryPairView : categories) {
            // These are identity checks against the list ends, so with a single category both
            // flags are true and the pill gets no side margins.
            boolean isFirst = categoryPairView == categories.getFirst();
            boolean isLast = categoryPairView == categories.getLast();

            // Set pill margins (left, top, right, bottom)
            LinearLayout.LayoutParams pillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Inner pills get half padding on each side, so two neighbours sit a full padding
            // apart while the outer edges of the row get none.
            pillParams.setMargins(
                    isFirst ? 0 : halfPadding,
                    padding,
                    isLast ? 0 : halfPadding,
                    0
            );
            TextView textView = new TextView(context);
            textView.setPadding(halfPadding, halfPadding, halfPadding, halfPadding);
            textView.setBackgroundResource(R.drawable.pill_button_green_accent);
            textView.setTag(categoryPairView.getCategoryId());
            textView.setText(categoryPairView.getPrimaryCategoryName());
            textView.setTextAppearance(context, R.style.JwlText_Pill);
            phrasesViewDownloadedPillLayout.addView(textView, pillParams);

            // Each pill opens its own category by id.
            textView.setOnClickListener(view -> {
                Conductor.INSTANCE.showCategory(categoryPairView.getCategoryId());
            });
        }
    }

    private void hydrateDocumentsLayout() {
        if (viewModel == null) {
            return;
        }

        // Populate document panels
        DownloadedItemsAdapter adapter = viewModel.getDownloadedItemsAdapter();
        // Attaching the listener again makes the new adapter report selection changes to this
        // fragment.
        adapter.setDocumentCuratorToolbarListener(this);
        // Passing true recycles the views of the replaced adapter, whether that is the empty
        // placeholder or a previous model's adapter.
        recyclerView.swapAdapter(adapter, true);
        // The cache size equals the item count, so every row's view can stay cached while
        // scrolling.
        recyclerView.setItemViewCacheSize(viewModel.getItems().size());
    }

    @Override
    public void onDocumentInstallationStarting(String docId, String primaryLanguage, String targetLanguage) {
    }

    @Override
    public void onDocumentInstallationProgress(OverallDocumentProgress progress, String docId, String primaryLanguage) {

    }

    @Override
    public void onDocumentInstalled(String documentId, String primaryLanguage, String targetLanguage) {
        // Blacklisted documents, and installs for any language pair other than the one shown, are
        // ignored.
        if (RepositoryFactory.INSTANCE.getDocumentRepository().isBlacklistedDocument(documentId)) {
            return;
        }

        if (!LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguage, targetLanguage)) {
            return;
        }

        // We do not know if a document we downloaded is associated with a category that already has other downloads.
        // So do a bit of work to figure out where we need to place this document for this category.

        // Let's see if we can be more efficient than a forced refresh...
        if (getAdapter() == null) {
            refresh();
            return;
        }

        disposeOnDetach(Single.fromCallable(() -> {
            Map<String, Object> data = new HashMap<>();

            // Picture book documents leave the map empty, so the main-thread step below stops at
            // its null check.
            if (!RepositoryFactory.INSTANCE.getDocumentRepository().isPictureBookDocument(documentId)) {
                DocumentPairView documentPairView = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentPair(documentId, primaryLanguage, targetLanguage);
                data.put("documentPairView", documentPairView);

                String categoryIdForDocumentId = RepositoryFactory.INSTANCE.getDocumentRepository().getCategoryIdForDocumentId(documentId);
                data.put("categoryId", categoryIdForDocumentId);
            }

            return data;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {

            // Checked again on the main thread before the adapter is used.
            if (getAdapter() == null) {
                refresh();
                return;
            }

            DocumentPairView documentPairView = (DocumentPairView) data.get("documentPairView");
            String categoryId = (String) data.get("categoryId");
            if (documentPairView == null || StringUtils.isBlank(categoryId)) {
                return;
            }

            // A negative index means no heading for this category is shown yet, so the new
            // document needs one and a full refresh builds it.
            int foundIndex = getAdapter().getIndexOfCategory(categoryId);

            // the category we need is not loaded into the UI yet, go refresh entire UI
            if (foundIndex < 0) {
                refresh();
                return;
            }

            // Collect items that should come before / after new document item - necessary for insertion
            DownloadedItem itemBefore = null;
            DownloadedItem itemAfter = null;
            List<DownloadedItem> items = getAdapter().getItems();
            // documentOrder, not sortOrder, decides where the new document belongs among the rows
            // of its category.
            int newDocumentSearchIndex = documentPairView.getDocumentOrder();
            // Scanning in list order leaves itemBefore as the last sibling with a smaller
            // documentOrder and itemAfter as the first with a larger one: for siblings ordered 1
            // and 5 and a new document ordered 3, they are the rows for 1 and 5.
            for (DownloadedItem item : items) {
                if (!item.isDocumentItem()) {
                    continue;
                }
                if (!StringUtils.equals(categoryId, item.getCategoryId())) {
                    continue;
                }

                // item could actually be this document, no need to proceed
                if (item.getDocumentPairView() != null && StringUtils.equals(documentId, item.getDocumentPairView().getDocumentId())) {
                    return;
                }

                int docIndex = item.getDocumentPairView().getDocumentOrder();
                if (docIndex < newDocumentSearchIndex) {
                    itemBefore = item;
                }

                if (itemAfter == null && docIndex > newDocumentSearchIndex) {
                    itemAfter = item;
                }

            }

            // With no sibling of a different documentOrder there is no anchor row to insert
            // beside, so the list is rebuilt.
            if (itemBefore == null && itemAfter == null) {
                refresh();
                return;
            }

            int parentInsertIndex;
            int sortOrder;
            // Placing the row just after itemBefore comes first; otherwise the new row takes
            // itemAfter's position and sort order.
            if (itemBefore != null) {
                parentInsertIndex = items.indexOf(itemBefore) + 1;
                sortOrder = itemBefore.getSortOrder() + 1;
            }
            else {
                parentInsertIndex = items.indexOf(itemAfter);
                sortOrder = itemAfter.getSortOrder();
            }

            // Insert element into displayed items and update the model
            DownloadedItem newDocument = DownloadedItem.Companion.createDocument(sortOrder, documentPairView);
            items.add(parentInsertIndex, newDocument);

            // Make space for the new element by renumbering current items
            List<DownloadedItem> subList = items.subList(parentInsertIndex, items.size());
            for (DownloadedItem item: subList) {
                item.setSortOrder(item.getSortOrder() + 1);
            }

            getAdapter().notifyItemInserted(parentInsertIndex);

            // Perform adjustment for new item already done
            int nullChunkUpdateSize = subList.size() - 1;
            getAdapter().notifyItemRangeChanged(parentInsertIndex + 1, nullChunkUpdateSize);
            recyclerView.invalidate();
            // The selectable count is recomputed so the toolbar summary below shows the new total.
            getAdapter().updateNumberOfSelectableItems();

            updateNbrOfItemsText();
        }));
    }

    @Override
    public void onDocumentInstallationCanceled(String docId, String primaryLanguage, String targetLanguage) {
        // Not needed
    }

    @Override
    public void onDocumentUninstalled(String docId, String primaryLanguage, String targetLanguage) {
        // Let's not update for every single uninstall, when we uninstall documents we will do a full refresh from the selected
        // items after the user has confirmed the intent to uninstall, see onTaskCompleted.
    }

    @Override
    public void onUninstallDocuments() {
        DownloadedItemsAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        // Headings can be among the selected rows, so only document rows are collected for
        // deletion.
        List<DownloadedItem> items = adapter.getSelectedItems();
        if (items.isEmpty()) {
            return;
        }

        List<DocumentPairView> documentsToDelete = new ArrayList<>();
        for (DownloadedItem item : items) {
            if (item.isDocumentItem()) {
                documentsToDelete.add(item.getDocumentPairView());
            }
        }

        if (documentsToDelete.isEmpty()) {
            return;
        }

        // This only asks for confirmation; the list is refreshed later, when the uninstall task
        // completes and shouldRefresh accepts it.
        AndroidSchedulers.mainThread().scheduleDirect(() -> AppUtils.confirmDocumentDelete(documentsToDelete, getAnalyticsService()));
    }

    @Override
    public void onTaskStarting(IntentTaskType type, String input) {
        // Not needed
    }

    @Override
    public void onTaskInProgress(IntentTaskType type, String input, int progress) {
        // Not needed, we are interested in task completion
    }

    @Override
    public void onTaskCompleted(IntentTaskType type, String input) {
        if (shouldRefresh(type, input)) {
            refresh();
        }
    }

    @Override
    public void onTaskCompletedWithError(IntentTaskType type, String input) {
        // Handled like success, so the list is rebuilt whatever the outcome of the task.
        if (shouldRefresh(type, input)) {
            refresh();
        }
    }

    /**
     * Only uninstall tasks for the primary and target language now shown cause a refresh; the task
     * input is split into strings whose first two are those languages, and input with fewer than
     * two parts is ignored.
     */
    private boolean shouldRefresh(IntentTaskType type, String input) {
        if (type == IntentTaskType.UNINSTALL_TARGET_LANGUAGE || type == IntentTaskType.UNINSTALL_DOCUMENTS) {
            List<String> taskInputs = IntentTask.Companion.convertTaskInputToStrings(input);
            if (taskInputs.size() >= 2) {
                String primaryLanguage = taskInputs.get(0);
                String targetLanguage = taskInputs.get(1);
                return LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguage, targetLanguage);
            }
        }
        return false;
    }

    @Override
    public void onSelectModeClicked() {
        // Does nothing when the widget is already in selection mode.
        if (documentCuratorToolbarWidget != null && !documentCuratorToolbarWidget.isSelectionMode()) {
            documentCuratorToolbarWidget.enterSelectionMode();
        }
    }

    @Override
    public void onSelectionModeChanged(boolean inSelectionMode) {
        DownloadedItemsAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.toggleCheckboxVisibility(inSelectionMode);
            // Entering selection mode always starts with nothing selected.
            if (inSelectionMode) {
                adapter.selectNone();
            }
            updateNbrOfItemsText();
        }
    }

    @Override
    public void onSelectionChanged() {
        if (documentCuratorToolbarWidget != null) {
            DownloadedItemsAdapter adapter = getAdapter();
            if (adapter != null) {
                // Shows the selected count against the selectable count, and enables the uninstall
                // icon only when something is selected.
                documentCuratorToolbarWidget.updateSelectedCount(adapter.getSelectedItems().size(), adapter.getNbrSelectableItems());
                documentCuratorToolbarWidget.toggleIconUninstall(adapter.hasSelectedItems());
            }
        }
    }

    private void updateNbrOfItemsText() {
        if (documentCuratorToolbarWidget != null) {
            DownloadedItemsAdapter adapter = getAdapter();
            if (adapter != null) {
                int nbrSelectableItems = adapter.getNbrSelectableItems();
                // The selected count is reset to zero here; the summary uses the singular string
                // for exactly one item and otherwise fills the {0} placeholder of the plural
                // string with the count, zero included.
                documentCuratorToolbarWidget.updateSelectedCount(0, nbrSelectableItems);
                String countItemsString = nbrSelectableItems == 1 ? LanguageState.INSTANCE.getTranslatedString(AppStringKey.COUNT_ITEM) : LanguageState.INSTANCE.getTranslatedString(AppStringKey.COUNT_ITEMS).replace("{0}", Integer.toString(nbrSelectableItems));
                documentCuratorToolbarWidget.updateSummary(countItemsString);
            }
        }
    }

    @Override
    public void onSelectAll() {
        DownloadedItemsAdapter adapter = getAdapter();
        if (adapter != null){
            adapter.selectAll();
            if (documentCuratorToolbarWidget != null) {
                documentCuratorToolbarWidget.toggleIconUninstall(adapter.hasSelectedItems());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // In selection mode Back only leaves selection mode and is consumed; otherwise the view is
        // reset and the default handling decides.
        if (documentCuratorToolbarWidget != null && documentCuratorToolbarWidget.isSelectionMode()) {
            reset();
            return true;
        }
        reset();
        return super.onBackPressed();
    }

    private void exitSelectionMode() {
        if (documentCuratorToolbarWidget != null) {
            documentCuratorToolbarWidget.exitSelectionMode();
        }
        DownloadedItemsAdapter adapter = getAdapter();
        if (adapter != null) {
            // The selection is cleared and the checkboxes hidden after the toolbar leaves
            // selection mode.
            adapter.selectNone();
            adapter.toggleCheckboxVisibility(false);
        }
    }

    public void reset() {
        exitSelectionMode();
        if (documentCuratorToolbarWidget != null) {
            DownloadedItemsAdapter adapter = getAdapter();
            // The toolbar is shown only when the fragment is visible and at least one row is
            // selectable.
            documentCuratorToolbarWidget.showHide(isVisible() && adapter != null && adapter.getNbrSelectableItems() > 0);
        }
    }

    private DownloadedItemsAdapter getAdapter(){
        // The adapter belongs to the model, so this is null until refresh has delivered one.
        return viewModel != null ? viewModel.getDownloadedItemsAdapter() : null;
    }
}
