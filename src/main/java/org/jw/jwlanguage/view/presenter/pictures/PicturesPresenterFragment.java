/*
 * Shows pictures content in a tabbed pager, with tabs for all content and for downloaded content,
 * and keeps both tabs in step with installs and uninstalls. refresh reads scene pairs and picture
 * document pairs for the current language pair on the io thread, drops blacklisted documents,
 * builds the two view models and hands them to the tab views on the main thread. Install callbacks
 * from ProgressMonitor and intent task callbacks either splice one new row into the downloaded
 * list or rebuild it. The selected tab is held as a content type natural key, read in unpackBundle
 * and written back in packBundle and onPause. Listeners registered in onCreateView are
 * unregistered in onDestroyView.
 */
package org.jw.jwlanguage.view.presenter.pictures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.DownloadedItem;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.CuratedContentType;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.DocumentInstallationListener;
import org.jw.jwlanguage.listener.IntentTaskListener;
import org.jw.jwlanguage.listener.SceneInstallationListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress;
import org.jw.jwlanguage.listener.progress.OverallSceneProgress;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.MainActivityFragment;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;
import org.jw.mobile.android.core.JwOptional;

import timber.log.Timber;

public class PicturesPresenterFragment extends MainActivityFragment implements PicturesPresenter,
        DocumentInstallationListener, SceneInstallationListener, IntentTaskListener {

    /**
     * Tab strip tied to the pager; each tab's tag is set to the natural key of its content type in
     * onCreateView.
     */
    private TabLayout picturesTabLayout;
    private PicturesPagerAdapter picturesPagerAdapter;
    /**
     * Natural key of the selected content type. It stays null until unpackBundle finds it in a
     * bundle or a page is selected, and it is the value that isTabSelected, packBundle and onPause
     * use.
     */
    private String selectedCuratedContentType;
    /**
     * Index of the tab whose key matches selectedCuratedContentType; -1 means no match was found,
     * and then selectTab does nothing.
     */
    private int selectedTabIndex = -1;
    private IndeterminateProgressView progressView;

    /**
     * Built on the io thread inside refresh and read on the main thread when the result arrives;
     * it keeps its previous value if its build step throws.
     */
    private PicturesViewModelAll viewModelAll;
    /**
     * Model for the downloaded tab; refreshDownloadedView replaces its items in place instead of
     * creating a new model.
     */
    private PicturesViewModelDownloaded viewModelDownloaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateRootView(inflater, container, savedInstanceState, R.layout.pictures_presenter);

        ViewGroup rootView = (ViewGroup) getRootView();

        progressView = new IndeterminateProgressView(getContext(), rootView);

        ViewPager picturesViewPager = rootView.findViewById(R.id.picturesViewPager);
        picturesTabLayout = rootView.findViewById(R.id.picturesTabLayout);
        PicturesPagerAdapter picturesPagerAdapter = new PicturesPagerAdapter(getChildFragmentManager());
        picturesViewPager.setAdapter(picturesPagerAdapter);
        PicturesPresenterFragment.this.picturesPagerAdapter = picturesPagerAdapter;
        // setupWithViewPager creates one tab per adapter page, so a tab index equals the page
        // position used by the loop below.
        picturesTabLayout.setupWithViewPager(picturesViewPager);
        picturesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the new page to its content type; a null type falls back to the ALL key, so
                // the stored selection is never left null after a page change.
                CuratedContentType curatedContentType = PicturesPresenterFragment.this.picturesPagerAdapter.getCuratedContentType(position);
                selectedCuratedContentType = (curatedContentType != null ? curatedContentType.getNaturalKey() : CuratedContentType.ALL.getNaturalKey());

                // Reset the downloaded tab when it becomes selected
                if (curatedContentType == CuratedContentType.DOWNLOADED) {
                    PicturesViewDownloaded picturesViewTab = getPicturesViewDownloaded();
                    if (picturesViewTab != null) {
                        picturesViewTab.reset();
                    }
                }

                // showOverflowSelectionMode depends on which tab is selected, so the menu is
                // rebuilt on every page change.
                AppUtils.refreshOverflowMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tags every tab and finds the restored selection. For example, if the restored key equals
        // the key of the page at position 1, selectedTabIndex becomes 1; a null key matches no
        // tab, which leaves the index unchanged.
        for (int index = 0; index < picturesTabLayout.getTabCount(); index++) {
            TabLayout.Tab picturesTabLayoutTab = picturesTabLayout.getTabAt(index);
            CuratedContentType curatedContentType = picturesPagerAdapter.getCuratedContentType(index);
            if (picturesTabLayoutTab != null) {
                picturesTabLayoutTab.setTag(curatedContentType.getNaturalKey());
            }
            if (StringUtils.equals(curatedContentType.getNaturalKey(), selectedCuratedContentType)) {
                selectedTabIndex = index;
            }
        }
        // Selection is posted to the main thread rather than done inline; see selectTab.
        selectTab();
        // The tab strip carries its own elevation, which fits showToolbarElevation returning
        // false.
        AppUtils.setElevation(picturesTabLayout, R.dimen.tab_layout_elevation);

        // These three registrations are undone in onDestroyView, so callbacks only arrive while
        // the view exists.
        ProgressMonitor.getInstance().registerSceneInstallationListener(this);
        ProgressMonitor.getInstance().registerDocumentInstallationListener(this);
        MessageMediatorFactory.forIntentTaskListeners().registerListener(this);

        // Starts the first data load; the views get their models when it completes.
        refresh();
        return rootView;
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.PICTURES;
    }

    /**
     * Returns whatever the adapter holds; callers treat null as the page not being created yet.
     */
    private PicturesViewAll getPicturesViewAll() {
        return picturesPagerAdapter.getPicturesViewAll();
    }

    private PicturesViewDownloaded getPicturesViewDownloaded() {
        return picturesPagerAdapter.getPicturesViewDownloaded();
    }

    /**
     * View models are told first, then all three listener registrations are removed before the
     * base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        if (viewModelAll != null) {
            viewModelAll.onViewDestroy();
        }

        if (viewModelDownloaded != null) {
            viewModelDownloaded.onViewDestroy();
        }

        ProgressMonitor.getInstance().unregisterSceneInstallationListener(this);
        ProgressMonitor.getInstance().unregisterDocumentInstallationListener(this);
        MessageMediatorFactory.forIntentTaskListeners().unregisterListener(this);

        super.onDestroyView();
    }

    @Override
    public void refresh() {
        // The title string is looked up on the io thread and set on the main thread; the
        // subscription is tied to detach, so it does not outlive the fragment.
        disposeOnDetach(
                Observable.just(Unit.INSTANCE)
                        .map(unit -> LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_PICTURES))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(title -> setActivityTitle(title))
        );
        // The two try blocks are independent. If one fails, its view model keeps its previous
        // value, which may be null, while the other is still built. The callable returns true
        // unless the blacklist read fails.
        disposeOnDetach(
                Single.fromCallable(
                        () -> {
                            // The blacklist is read once and shared by both blocks; because this
                            // read sits outside both try blocks, a failure here goes to the error
                            // handler below.
                            Set<String> blacklistedDocuments = RepositoryFactory.INSTANCE.getDocumentRepository().getBlacklistedDocuments();
                            try {
                                // Unfiltered lists for the current primary and target languages,
                                // regardless of install status.
                                List<ScenePairView> scenePairs = RepositoryFactory.INSTANCE.getSceneRepository().getScenePairsForLanguagePair(getPrimaryLanguageCode(), getTargetLanguageCode());
                                List<DocumentPairView> documentPairViews = RepositoryFactory.INSTANCE.getDocumentRepository().getPictureDocumentPairsForLanguagePair(getPrimaryLanguageCode(), getTargetLanguageCode());
                                List<DocumentPairView> documentPairs = new ArrayList<>();
                                // Only documents whose id is not in the blacklist are kept, for
                                // example three documents with one blacklisted leaves two.
                                for (DocumentPairView documentPairView : documentPairViews) {
                                    String documentId = documentPairView.getDocumentId();
                                    if (!blacklistedDocuments.contains(documentId)) {
                                        documentPairs.add(documentPairView);
                                    }
                                }

                                // Numbers scenes 1, 2, 3 in list order; documents are numbered
                                // separately, starting again at 1.
                                long sceneOrder = 1L;
                                for (ScenePairView scenePair : scenePairs) {
                                    scenePair.setTransientId(sceneOrder++);
                                }

                                long documentOrder = 1L;
                                for (DocumentPairView documentPairView : documentPairs) {
                                    documentPairView.setTransientId(documentOrder++);
                                }

                                // Passes fresh ArrayList copies, so later changes to the models'
                                // lists do not touch the repository lists.
                                viewModelAll = new PicturesViewModelAll(new ArrayList<>(scenePairs), new ArrayList<>(documentPairs), getAnalyticsService());
                            } catch (Exception ex) {
                                Timber.e(ex);
                            }
                            try {
                                List<DownloadedItem> items = new ArrayList<>();
                                // Same queries as above but limited to the INSTALLED status, so
                                // this list holds only downloaded content.
                                List<ScenePairView> scenePairs = RepositoryFactory.INSTANCE.getSceneRepository().getScenePairsForLanguagePairAndStatus(getPrimaryLanguageCode(), getTargetLanguageCode(), FileStatus.INSTALLED);
                                List<DocumentPairView> documentPairViews = RepositoryFactory.INSTANCE.getDocumentRepository().getPictureDocumentPairsForLanguagePairAndStatus(getPrimaryLanguageCode(), getTargetLanguageCode(), FileStatus.INSTALLED);
                                List<DocumentPairView> documentPairs = new ArrayList<>();
                                for (DocumentPairView documentPairView : documentPairViews) {
                                    String documentId = documentPairView.getDocumentId();
                                    if (!blacklistedDocuments.contains(documentId)) {
                                        documentPairs.add(documentPairView);
                                    }
                                }

                                // Put scenes in first
                                int order = 1;
                                if (!scenePairs.isEmpty()) {
                                    items.add(DownloadedItem.Companion.createSceneCategoryHeading(order++, LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_SCENES)));
                                    for (ScenePairView scenePairView : scenePairs) {
                                        items.add(DownloadedItem.Companion.createScene(order++, scenePairView));
                                    }
                                }

                                // Then, add documents
                                if (!documentPairs.isEmpty()) {
                                    items.add(DownloadedItem.Companion.createPictureCategoryHeading(order++, LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_PICTURES)));
                                    for (DocumentPairView documentPairView : documentPairs) {
                                        items.add(DownloadedItem.Companion.createDocument(order++, documentPairView));
                                    }
                                }
                                // Sorts with DownloadedItem's own ordering after the order values
                                // are assigned.
                                Collections.sort(items);
                                // This is the model that refreshDownloadedView and the install
                                // callbacks later change in place.
                                viewModelDownloaded = new PicturesViewModelDownloaded(items, getAnalyticsService());
                            } catch (Exception ex) {
                                Timber.e(ex);
                            }
                            return true;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            // doOnSubscribe runs on the thread that subscribes, so the visibility
                            // change is posted to the main thread.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                progressView.toggleVisibility(View.VISIBLE);
                            });
                        })
                        .subscribe(result -> {
                            // A page that is not created yet gets no model here, and only the
                            // fields keep it; the model passed may be null if its build step
                            // failed.
                            PicturesViewAll picturesViewAll = getPicturesViewAll();
                            if (picturesViewAll != null) {
                                picturesViewAll.setViewModel(viewModelAll);
                            }

                            PicturesViewDownloaded picturesViewDownloaded = getPicturesViewDownloaded();
                            if (picturesViewDownloaded != null) {
                                picturesViewDownloaded.setViewModel(viewModelDownloaded);
                            }

                            // The spinner is hidden on both success and error, so it never stays
                            // on after a load.
                            progressView.toggleVisibility(View.GONE);
                        }, throwable -> {
                            Timber.e(throwable);
                            progressView.toggleVisibility(View.GONE);
                        })
        );
    }

    /**
     * Rebuilds only the downloaded items, with the same heading and order rules as refresh, and
     * swaps them into the existing view model without showing the progress view.
     */
    private void refreshDownloadedView() {
        disposeOnDetach(
                Single.fromCallable(
                        () -> {
                            List<DownloadedItem> items = new ArrayList<>();
                            try {
                                List<ScenePairView> scenePairs = RepositoryFactory.INSTANCE.getSceneRepository().getScenePairsForLanguagePairAndStatus(getPrimaryLanguageCode(), getTargetLanguageCode(), FileStatus.INSTALLED);
                                List<DocumentPairView> documentPairs = RepositoryFactory.INSTANCE.getDocumentRepository().getPictureDocumentPairsForLanguagePairAndStatus(getPrimaryLanguageCode(), getTargetLanguageCode(), FileStatus.INSTALLED);

                                // Here the blacklist read is inside the try, so a failure is
                                // logged and the list built so far is still emitted.
                                Set<String> blacklistedDocuments = RepositoryFactory.INSTANCE.getDocumentRepository().getBlacklistedDocuments();
                                List<DocumentPairView> filteredDocumentPairs = new ArrayList<>();
                                for (DocumentPairView documentPairView : documentPairs) {
                                    String documentId = documentPairView.getDocumentId();
                                    if (!blacklistedDocuments.contains(documentId)) {
                                        filteredDocumentPairs.add(documentPairView);
                                    }
                                }

                                // Put scenes in first
                                int order = 1;
                                if (!scenePairs.isEmpty()) {
                                    items.add(DownloadedItem.Companion.createSceneCategoryHeading(order++, LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_SCENES)));
                                    for (ScenePairView scenePairView : scenePairs) {
                                        items.add(DownloadedItem.Companion.createScene(order++, scenePairView));
                                    }
                                }

                                // Then, add documents
                                if (!filteredDocumentPairs.isEmpty()) {
                                    items.add(DownloadedItem.Companion.createPictureCategoryHeading(order++, LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_PICTURES)));
                                    for (DocumentPairView documentPairView : filteredDocumentPairs) {
                                        items.add(DownloadedItem.Companion.createDocument(order++, documentPairView));
                                    }
                                }
                                Collections.sort(items);
                            } catch (Exception ex) {
                                Timber.e(ex);
                            }
                            // The list is returned even when empty, so an empty result clears the
                            // downloaded view.
                            return items;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                items -> {
                                    PicturesViewDownloaded picturesViewDownloaded = getPicturesViewDownloaded();
                                    // If the downloaded tab has no model yet, the new list is
                                    // dropped; the next refresh builds a full model instead.
                                    if (picturesViewDownloaded != null && picturesViewDownloaded.getViewModel() != null) {
                                        picturesViewDownloaded.getViewModel().setItems(items);
                                        picturesViewDownloaded.refresh();
                                    }
                                })
        );
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        // A null or empty bundle leaves the current selection unchanged.
        Bundle bundleToUse = getArgumentsOrSavedInstanceState(savedInstanceState);
        if (bundleToUse != null && !bundleToUse.isEmpty()) {
            selectedCuratedContentType = bundleToUse.getString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name());
        }
        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle savedInstanceState) {
        // Saves the key so that unpackBundle can restore the same tab after recreation.
        if (savedInstanceState != null) {
            savedInstanceState.putString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name(), selectedCuratedContentType);
        }
        super.packBundle(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Also writes the selection into the arguments, so a bundle read from the arguments
        // carries the latest tab.
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString(BundleKey.SELECTED_CURATED_CONTENT_TYPE.name(), selectedCuratedContentType);
        }
        super.onPause();
    }

    @Override
    public void onTaskStarting(IntentTaskType taskType, String taskInput) {
    }

    @Override
    public void onTaskInProgress(IntentTaskType taskType, String taskInput, int progress) {
    }

    /**
     * Completion and completion with error both pass through shouldRefresh, so the downloaded list
     * is re-read in either case.
     */
    @Override
    public void onTaskCompleted(IntentTaskType taskType, String taskInput) {
        if (shouldRefresh(taskType, taskInput)) {
            refreshDownloadedView();
        }
    }

    @Override
    public void onTaskCompletedWithError(IntentTaskType taskType, String taskInput) {
        if (shouldRefresh(taskType, taskInput)) {
            refreshDownloadedView();
        }
    }

    /**
     * Returns true only for the three uninstall task types, and only when the task input names the
     * current pair. For example, an input converting to ["x", "y"] refreshes only if x is the
     * current primary language and y the current target; fewer than two parts returns false.
     */
    private boolean shouldRefresh(IntentTaskType taskType, String taskInput) {
        boolean shouldRefresh = false;

        if (taskType == IntentTaskType.UNINSTALL_TARGET_LANGUAGE
                || taskType == IntentTaskType.UNINSTALL_SCENES
                || taskType == IntentTaskType.UNINSTALL_DOCUMENTS) {
            List<String> taskInputs = IntentTask.Companion.convertTaskInputToStrings(taskInput);
            if (taskInputs.size() < 2) {
                return false;
            }

            String primaryLanguageCode = taskInputs.get(0);
            String targetLanguageCode = taskInputs.get(1);

            shouldRefresh = LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode);
        }

        return shouldRefresh;
    }

    @Override
    public void onSceneInstallationStarting(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
    }

    @Override
    public void onSceneInstallationProgress(OverallSceneProgress overallSceneProgress, String sceneId, String targetLanguageCode) {
    }

    @Override
    public void onSceneInstallationCanceled(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
    }

    /**
     * Events for other language pairs are ignored. The all tab is always told, and the downloaded
     * tab either gets one new row or is rebuilt.
     */
    @Override
    public void onSceneInstalled(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
        if (!LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
            return;
        }

        PicturesViewAll picturesViewAll = getPicturesViewAll();
        if (picturesViewAll != null) {
            picturesViewAll.onSceneInstalled(sceneId, primaryLanguageCode, targetLanguageCode);
        }

        PicturesViewDownloaded picturesViewDownloaded = getPicturesViewDownloaded();
        // A row is spliced in only when the downloaded model already has items; otherwise the else
        // branch rebuilds the list from the repository.
        if (picturesViewDownloaded != null && picturesViewDownloaded.getViewModel() != null && picturesViewDownloaded.getViewModel().hasItems()) {
            disposeOnDetach(
                    Single.fromCallable(
                            () -> {
                                // Looked up on the io thread and wrapped in an optional, so a
                                // missing pair ends the splice without error.
                                ScenePairView scenePairView = RepositoryFactory.INSTANCE.getSceneRepository().getScenePair(sceneId, primaryLanguageCode, targetLanguageCode);
                                return JwOptional.Companion.create(scenePairView);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    scenePairViewOptional -> {
                                        if (!scenePairViewOptional.getHasElement()) {
                                            return;
                                        }

                                        int insertIndex;
                                        int sortOrder;
                                        ScenePairView receivedScenePairView = scenePairViewOptional.getElement();
                                        PicturesDownloadedAdapter documentsAdapterList = picturesViewDownloaded.getViewModel().getDocumentsAdapterList();
                                        List<DownloadedItem> items = documentsAdapterList.getItems();
                                        DownloadedItem itemBefore = null;
                                        DownloadedItem itemAfter = null;

                                        int receivedSceneOrder = receivedScenePairView.getSceneOrder();

                                        // Only scene rows are compared. itemBefore ends as the
                                        // last scene with a lower scene order and itemAfter as the
                                        // first with a higher one; a scene with an equal order
                                        // counts as neither. A row with the same scene id stops
                                        // the splice, so a repeated event adds no duplicate.
                                        for (DownloadedItem item : items) {
                                            if (!item.isSceneItem()) {
                                                continue;
                                            }
                                            ScenePairView scenePairView = item.getScenePairView();
                                            if (scenePairView == null) {
                                                continue;
                                            }

                                            if (StringUtils.equals(sceneId, scenePairView.getSceneId())) {
                                                // don't add the received item because it already is inserted
                                                return;
                                            }

                                            int sceneOrder = scenePairView.getSceneOrder();
                                            if (sceneOrder < receivedSceneOrder) {
                                                itemBefore = item;
                                            }
                                            if (itemAfter == null && sceneOrder > receivedSceneOrder) {
                                                itemAfter = item;
                                            }
                                        }

                                        // No neighbour means there are no scene rows, and so no
                                        // scenes heading, or every scene has the same order; a
                                        // full refresh rebuilds both models with the headings.
                                        if (itemBefore == null && itemAfter == null) {
                                            refresh();

                                            return;
                                        }

                                        // Example: the heading is at index 0 and scenes with
                                        // orders 2 and 5 sit at indices 1 and 2 with sort orders 2
                                        // and 3. A scene with order 4 gets itemBefore at index 1,
                                        // so insertIndex is 2 and its sort order is 3.
                                        if (itemBefore != null) {
                                            insertIndex = items.indexOf(itemBefore) + 1;
                                            sortOrder = itemBefore.getSortOrder() + 1;
                                        } else {
                                            // Starting item
                                            insertIndex = items.indexOf(itemAfter);
                                            sortOrder = itemAfter.getSortOrder();
                                        }

                                        items.add(insertIndex, DownloadedItem.Companion.createScene(sortOrder, receivedScenePairView));

                                        // The sublist starts at the new row, so it gets sortOrder
                                        // and every later row, documents included, is renumbered
                                        // one above the row before it; in the example above the
                                        // old order-5 scene goes from 3 to 4.
                                        List<DownloadedItem> remainingLocalItems = items.subList(insertIndex, items.size());
                                        for (DownloadedItem remainingLocalItem : remainingLocalItems) {
                                            remainingLocalItem.setSortOrder(sortOrder);
                                            sortOrder++;
                                        }

                                        // The changed range starts after the new row and counts
                                        // the rows behind it; after inserting at 2 into 5 rows,
                                        // size 6, the sublist has 4 rows and rows 3 to 5 are
                                        // redrawn.
                                        documentsAdapterList.notifyItemInserted(insertIndex);
                                        documentsAdapterList.notifyItemRangeChanged(insertIndex + 1, remainingLocalItems.size() - 1);
                                        picturesViewDownloaded.getRecyclerView().invalidate();
                                        // The select-mode count and the item count text are
                                        // recomputed after the list grows.
                                        documentsAdapterList.updateNumberOfSelectableItems();
                                        picturesViewDownloaded.updateNbrOfItemsText();
                                    }
                            )
            );
        } else {
            // Covers a missing view, a missing model or an empty model; refreshDownloadedView
            // itself does nothing if the model is still null.
            refreshDownloadedView();
        }
    }

    /**
     * Only the all tab is told here, and with no language pair check; the downloaded list is
     * re-read when an uninstall intent task finishes and shouldRefresh accepts it.
     */
    @Override
    public void onSceneUninstalled(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
        PicturesViewAll picturesViewAll = getPicturesViewAll();
        if (picturesViewAll != null) {
            picturesViewAll.onSceneUninstalled(sceneId, primaryLanguageCode, targetLanguageCode);
        }
    }

    @Override
    public void onDocumentInstallationStarting(String documentId, String primaryLanguageCode, String targetLanguageCode) {
    }

    @Override
    public void onDocumentInstallationProgress(OverallDocumentProgress overallDocumentProgress, String documentId, String targetLanguageCode) {
    }

    @Override
    public void onDocumentInstallationCanceled(String documentId, String primaryLanguageCode, String targetLanguageCode) {
    }

    /**
     * Blacklisted documents, other language pairs and documents that are not picture books are
     * ignored. Otherwise the steps match onSceneInstalled, except that rows are ordered by
     * document order among document rows only.
     */
    @Override
    public void onDocumentInstalled(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        if (RepositoryFactory.INSTANCE.getDocumentRepository().isBlacklistedDocument(documentId)) {
            return;
        }

        if (!LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)
                || !RepositoryFactory.INSTANCE.getDocumentRepository().isPictureBookDocument(documentId)) {
            return;
        }

        PicturesViewAll picturesViewAll = getPicturesViewAll();
        if (picturesViewAll != null) {
            picturesViewAll.onDocumentInstalled(documentId, primaryLanguageCode, targetLanguageCode);
        }

        PicturesViewDownloaded picturesViewDownloaded = getPicturesViewDownloaded();
        if (picturesViewDownloaded != null && picturesViewDownloaded.getViewModel() != null && picturesViewDownloaded.getViewModel().hasItems()) {
            disposeOnDetach(
                    Single.fromCallable(
                            () -> {
                                // The pair is read on the io thread; a missing pair yields an
                                // empty optional and the splice ends.
                                DocumentPairView documentPairView = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentPair(documentId, primaryLanguageCode, targetLanguageCode);
                                return JwOptional.Companion.create(documentPairView);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    documentPairViewOptional -> {
                                        if (!documentPairViewOptional.getHasElement()) {
                                            return;
                                        }

                                        int insertIndex;
                                        int sortOrder;
                                        DocumentPairView receivedDocumentPairView = documentPairViewOptional.getElement();
                                        PicturesDownloadedAdapter documentsAdapterList = picturesViewDownloaded.getViewModel().getDocumentsAdapterList();
                                        List<DownloadedItem> items = documentsAdapterList.getItems();
                                        DownloadedItem itemBefore = null;
                                        DownloadedItem itemAfter = null;

                                        int documentOrder = receivedDocumentPairView.getDocumentOrder();

                                        // As in onSceneInstalled, itemBefore ends as the last
                                        // document with a lower document order and itemAfter as
                                        // the first with a higher one, and a matching id stops the
                                        // splice.
                                        for (DownloadedItem item : items) {
                                            if (!item.isDocumentItem()) {
                                                continue;
                                            }
                                            DocumentPairView documentPairView = item.getDocumentPairView();
                                            if (documentPairView == null) {
                                                continue;
                                            }

                                            if (StringUtils.equals(documentId, documentPairView.getDocumentId())) {
                                                // don't add the received item because it already is inserted
                                                return;
                                            }

                                            int itemDocumentOrder = documentPairView.getDocumentOrder();
                                            if (itemDocumentOrder < documentOrder) {
                                                itemBefore = item;
                                            }
                                            if (itemAfter == null && itemDocumentOrder > documentOrder) {
                                                itemAfter = item;
                                            }
                                        }

                                        // No document row with a different order exists, for
                                        // example when no pictures heading exists yet, so both
                                        // models are rebuilt.
                                        if (itemBefore == null && itemAfter == null) {
                                            refresh();

                                            return;
                                        }

                                        // The same sort order rule as for scenes applies: after
                                        // the lower neighbour, or in the place of the higher one.
                                        if (itemBefore != null) {
                                            insertIndex = items.indexOf(itemBefore) + 1;
                                            sortOrder = itemBefore.getSortOrder() + 1;
                                        } else {
                                            // Starting item
                                            insertIndex = items.indexOf(itemAfter);
                                            sortOrder = itemAfter.getSortOrder();
                                        }

                                        items.add(insertIndex, DownloadedItem.Companion.createDocument(sortOrder, receivedDocumentPairView));

                                        // Documents come after scenes, so this renumbering usually
                                        // touches only document rows that follow the new one.
                                        List<DownloadedItem> remainingLocalItems = items.subList(insertIndex, items.size());
                                        for (DownloadedItem remainingLocalItem : remainingLocalItems) {
                                            remainingLocalItem.setSortOrder(sortOrder);
                                            sortOrder++;
                                        }

                                        documentsAdapterList.notifyItemInserted(insertIndex);
                                        documentsAdapterList.notifyItemRangeChanged(insertIndex + 1, remainingLocalItems.size() - 1);
                                        picturesViewDownloaded.getRecyclerView().invalidate();
                                        documentsAdapterList.updateNumberOfSelectableItems();
                                        picturesViewDownloaded.updateNbrOfItemsText();
                                    }
                            )
            );
        } else {
            refreshDownloadedView();
        }
    }

    /**
     * Only the all tab is updated; blacklisted documents are skipped, as they never appear in
     * either list.
     */
    @Override
    public void onDocumentUninstalled(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        if (RepositoryFactory.INSTANCE.getDocumentRepository().isBlacklistedDocument(documentId)) {
            return;
        }

        PicturesViewAll picturesViewAll = getPicturesViewAll();
        if (picturesViewAll != null) {
            picturesViewAll.onDocumentUninstalled(documentId, primaryLanguageCode, targetLanguageCode);
        }
    }

    @Override
    public boolean showOverflowSelectionMode() {
        // Select mode is offered only on the downloaded tab, and only when its model has at least
        // one item.
        return isTabSelected(CuratedContentType.DOWNLOADED)
                && getPicturesViewDownloaded() != null
                && getPicturesViewDownloaded().getViewModel() != null
                && getPicturesViewDownloaded().getViewModel().hasItems();
    }

    @Override
    public void onSelectModeClicked() {
        // On any other tab the click is ignored.
        if (isTabSelected(CuratedContentType.DOWNLOADED)) {
            PicturesViewDownloaded picturesViewDownloaded = getPicturesViewDownloaded();
            if (picturesViewDownloaded != null) {
                picturesViewDownloaded.onSelectModeClicked();
            }
        }
    }

    private boolean isTabSelected(CuratedContentType curatedContentType) {
        // A null adapter means onCreateView has not run, so no tab counts as selected.
        if (picturesPagerAdapter == null) {
            return false;
        }

        return (curatedContentType == CuratedContentType.Companion.valueOfNaturalKey(this.selectedCuratedContentType));
    }

    @Override
    public boolean onBackPressed() {
        // When the downloaded view exists, its answer is returned as is and the base class is not
        // asked.
        if (isTabSelected(CuratedContentType.DOWNLOADED)) {
            PicturesViewDownloaded picturesViewDownloaded = getPicturesViewDownloaded();
            if (picturesViewDownloaded != null) {
                return picturesViewDownloaded.onBackPressed();
            }
        }

        return super.onBackPressed();
    }

    /**
     * Posted to the main thread, so the tab selection and menu refresh run after the current pass;
     * with index -1 nothing is posted and the pager keeps its first page.
     */
    private void selectTab() {
        if (selectedTabIndex > -1) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                TabLayout.Tab tab = picturesTabLayout.getTabAt(selectedTabIndex);
                if (tab != null) {
                    tab.select();
                }
                AppUtils.refreshOverflowMenu();
            });
        }
    }

    @Override
    protected boolean showToolbarElevation() {
        return false;
    }

    @Override
    public boolean supportsUpNavigation() {
        return true;
    }
}
