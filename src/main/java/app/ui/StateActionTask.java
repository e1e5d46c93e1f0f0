/*
 * Runs one of many no-argument actions against a bound receiver, with the action picked by u when
 * invoke is called. Most cases cast the receiver to a view model and read its current ready state.
 * They then dispatch a fixed transform, launch a coroutine in the view model's scope when none is
 * pending, collect content keys or element ids into a set, or replace the state held in an
 * AtomicStateRef through a compareAndSet retry loop. One case builds and enqueues background work
 * that installs a primary and a target language, then follows its progress by tag. Every case
 * returns Unit except case 9, which returns a content capture wrapper or null, and case 11, which
 * returns search text.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import platform.ContentCaptureHelper;
import platform.ContentCaptureSessionWrapper;
import platform.ViewCompatHelper;
import logging.Logger3;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.reflect.ReferenceBase;
import app.content.ChangeHandler;
import app.content.ReadyUiState;
import app.content.SearchViewModel;
import app.content.PhraseDocumentViewModel;
import app.content.WordsPhrasesViewModel;
import app.content.LoadAssetsCoroutine;
import app.content.ReadyDownloadedScreenState;
import app.downloads2.DownloadedGroupsHelper;
import app.downloads2.DownloadedItemCard;
import app.downloads2.ElementItem;
import app.messages.ConfirmationMessageFactory;
import app.messages.SnackbarModalMessageFactory;
import app.onboarding.ChoosePrimaryLanguageState;
import app.onboarding.ChooseTargetLanguageState;
import app.onboarding.ChooseTargetLanguageViewModel;
import app.onboarding.InstallWorkerCompanion;
import app.onboarding.LanguageSaveCoroutine;
import app.onboarding.LanguageSelectCoroutine;
import app.onboarding.OnboardingStateUpdateCoroutine;
import app.content2.FileInfo;
import app.content2.LanguageItem;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.pictures.ElementsViewModel;
import app.pictures.ItemKeySelector;
import app.pictures.PictureDocumentState;
import app.pictures.PictureDocumentViewModel;
import app.pictures.PicturesViewModel;
import app.pictures.ProductLoad;
import app.pictures.ReadyCollectionState;
import app.settings.events.SearchInputView;
import app.support.work.AppSupportKt;
import coroutines.AppDependencies;
import coroutines.CoroutineDispatchers;
import flow.AtomicStateRef;
import flow.EmptyFlows;
import flow.TransformFlow;
import work.ContentUpdateWorkerDependencyKey;
import work.OutputData;
import work.WorkRequestBuilder2;
import work.WorkRequestBuilderBase;
import org.jw.jwlanguage.feature.onboarding.InstallPrimaryAndTargetLanguagesWorker;
import collections.ArrayUtils;
import collections.CollectionMapper;
import collections.CollectionUtils;
import timing.WorkConfig;

/**
 * A no-argument function bound through ReferenceBase to the receiver that invoke casts; because u
 * is final, each instance always runs the same case.
 */
public final class StateActionTask extends ReferenceBase implements Function0 {
    /**
     * Case selector fixed at construction; 29 and any unlisted value run the default branch.
     */
    public final int u;

    public StateActionTask(int i5, Object obj, Class cls, String str, String str2, int i10, int i11) {
        // Every argument except i11 is passed to ReferenceBase in a different order; the receiver
        // read in invoke is held by that base.
        super(i5, i10, cls, obj, str, str2);
        this.u = i11;
    }

    // The case index selects which bound action this instance runs.
    @Override
    public final Object invoke() {
        int i5 = this.u;
        // Shared return value for every case except 9 and 11.
        Unit unit = Unit.INSTANCE;
        // Each case casts this receiver to the type it expects, so pairing a receiver with the
        // wrong u throws ClassCastException.
        Object obj = this.receiver;
        switch (i5) {
            case 0:
                HomeViewModel homeViewModel = (HomeViewModel) obj;
                // Launching only while pendingRequest is null keeps repeated calls from starting a
                // second StartVideoTask while one is recorded as pending.
                if (homeViewModel.pendingRequest == null) {
                    CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(homeViewModel), null, null, new StartVideoTask(homeViewModel, null), 3);
                }
                return unit;
            // Cases 1 and 3 each hand a fixed SwitchLambda transform to the view model's dispatch.
            case 1:
                ((HomeViewModel) obj).dispatch(SwitchLambda.ACTION_27);
                return unit;
            case 2:
                HomeViewModel homeViewModel2 = (HomeViewModel) obj;
                ReadyState homeState = homeViewModel2.getHomeState();
                if (homeState != null) {
                    DownloadedTab downloadedTab = homeState.downloadedTab;
                    // Nothing is prefetched if there is no home state, no downloaded tab, or no
                    // list value.
                    List<DownloadedItemCard> list2 = downloadedTab != null ? (List) downloadedTab.allItems.getValue() : null;
                    if (list2 != null) {
                        ArrayList arrayList = new ArrayList(CollectionMapper.sizeOrDefault(list2, 10));
                        for (DownloadedItemCard downloadedItemCard : list2) {
                            arrayList.add(downloadedItemCard.contentKey);
                        }
                        // The set drops repeats, so the keys a, b, a prefetch only a and b.
                        homeViewModel2.prefetchItems(CollectionUtils.toSet(arrayList));
                    }
                }
                return unit;
            case 3:
                ((HomeViewModel) obj).dispatch(SwitchLambda.ACTION_26);
                return unit;
            case 4:
                ((HomeViewModel) obj).clearState();
                return unit;
            case 5:
                HomeViewModel homeViewModel3 = (HomeViewModel) obj;
                ReadyState readyState = homeViewModel3.getHomeState();
                if (readyState != null) {
                    AtomicStateRef atomicStateRef = homeViewModel3.homeState;
                    // Retries until the swap succeeds. copy is built from the value read on each
                    // try, so a state set meanwhile is kept.
                    while (true) {
                        Object value = atomicStateRef.getValue();
                        // If the held value is not a ReadyState, the snapshot read before the loop
                        // is used as the base, and the swap replaces that value.
                        ReadyState base = value instanceof ReadyState ? (ReadyState) value : readyState;
                        // The message is built from the base's own localized strings, so it
                        // matches the state it is attached to.
                        ReadyState copy = base.withModalMessage(SnackbarModalMessageFactory.createSearchRebuildingMessage(base.primaryLanguageLocalizedStrings));
                        if (atomicStateRef.compareAndSet(value, copy)) {
                            break;
                        }
                    }
                }
                return unit;
            case 6:
                ChooseTargetLanguageViewModel chooseTargetLanguageViewModel = (ChooseTargetLanguageViewModel) obj;
                Object currentValue = chooseTargetLanguageViewModel.languageListSource.getValue();
                // Only a ChoosePrimaryLanguageState that has a selected primary language starts
                // LanguageSelectCoroutine; any other state, or no selection, does nothing.
                ChoosePrimaryLanguageState choosePrimaryLanguageState = currentValue instanceof ChoosePrimaryLanguageState ? (ChoosePrimaryLanguageState) currentValue : null;
                LanguageItem languageItem = choosePrimaryLanguageState != null ? choosePrimaryLanguageState.selectedPrimaryLanguageItem : null;
                if (languageItem != null) {
                    CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(chooseTargetLanguageViewModel), null, null, new LanguageSelectCoroutine(chooseTargetLanguageViewModel, languageItem, null), 3);
                }
                return unit;
            case 7:
                ChooseTargetLanguageViewModel chooseTargetLanguageViewModel2 = (ChooseTargetLanguageViewModel) obj;
                Object currentValue2 = chooseTargetLanguageViewModel2.languageListSource.getValue();
                // Here the state must be a ChooseTargetLanguageState, and LanguageSaveCoroutine
                // receives its primary language item.
                ChooseTargetLanguageState chooseTargetLanguageState = currentValue2 instanceof ChooseTargetLanguageState ? (ChooseTargetLanguageState) currentValue2 : null;
                LanguageItem languageItem2 = chooseTargetLanguageState != null ? chooseTargetLanguageState.primaryLanguageItem : null;
                if (languageItem2 != null) {
                    CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(chooseTargetLanguageViewModel2), null, null, new LanguageSaveCoroutine(chooseTargetLanguageViewModel2, languageItem2, null), 3);
                }
                return unit;
            case 8:
                ChooseTargetLanguageViewModel chooseTargetLanguageViewModel3 = (ChooseTargetLanguageViewModel) obj;
                AtomicStateRef atomicStateRef2 = chooseTargetLanguageViewModel3.languageListSource;
                Object currentValue3 = atomicStateRef2.getValue();
                // The whole install sequence runs only while the screen holds a
                // ChooseTargetLanguageState.
                ChooseTargetLanguageState chooseTargetLanguageState2 = currentValue3 instanceof ChooseTargetLanguageState ? (ChooseTargetLanguageState) currentValue3 : null;
                if (chooseTargetLanguageState2 != null) {
                    while (true) {
                        Object value2 = atomicStateRef2.getValue();
                        // The new value is a copy of the earlier snapshot, with its third argument
                        // set to true, rather than a copy of value2. The loop therefore ends after
                        // one successful swap, whatever value2 was.
                        if (atomicStateRef2.compareAndSet(value2, ChooseTargetLanguageState.copy(chooseTargetLanguageState2, null, null, true, 31))) {
                            break;
                        }
                    }
                    // The target item must be set: checkNotNull throws here if it is null.
                    String str = chooseTargetLanguageState2.primaryLanguageItem.languageCode;
                    LanguageItem languageItem3 = chooseTargetLanguageState2.targetLanguageItem;
                    Intrinsics.checkNotNull(languageItem3);
                    InstallWorkerCompanion installWorkerCompanion = InstallPrimaryAndTargetLanguagesWorker.Companion;
                    long j = InstallPrimaryAndTargetLanguagesWorker.installTimeout;
                    installWorkerCompanion.getClass();
                    Intrinsics.checkNotNullParameter(str, "primaryLanguageCode");
                    String str3 = languageItem3.languageCode;
                    Intrinsics.checkNotNullParameter(str3, "targetLanguageCode");
                    // The tag ends with the current instant, so each install request gets its own
                    // tag; the same string later selects that request's work infos.
                    StringBuilder sb = new StringBuilder("InstallPrimaryAndTargetLanguagesWork-");
                    sb.append(Instant.now());
                    String sb2 = sb.toString();
                    ArchiveFileStore archiveFileStore = (ArchiveFileStore) ((Lazy) InstallPrimaryAndTargetLanguagesWorker.userService).getValue();
                    FileInfo findLanguageContentItem = ((ContentRepository4) archiveFileStore).findLanguageContentItem(str);
                    androidx.work.OneTimeWorkRequest workRequest = null;
                    // A missing FileInfo counts as id 0. Any id below 1 logs a warning and leaves
                    // workRequest null, and the target language is looked up only when the primary
                    // one passes.
                    int i10 = findLanguageContentItem != null ? findLanguageContentItem.cmsFileId : 0;
                    if (i10 < 1) {
                        Logger3.logger.warn("CmsFile for primary language was null from the repository!");
                    } else {
                        ArchiveFileStore archiveFileStore2 = (ArchiveFileStore) ((Lazy) InstallPrimaryAndTargetLanguagesWorker.userService).getValue();
                        FileInfo findLanguageContentItem2 = ((ContentRepository4) archiveFileStore2).findLanguageContentItem(str3);
                        int i11 = findLanguageContentItem2 != null ? findLanguageContentItem2.cmsFileId : 0;
                        if (i11 < 1) {
                            Logger3.logger.warn("CmsFile for target language was null from the repository!");
                        } else {
                            // The request is tagged with the unique tag before the builder's
                            // policy is applied.
                            WorkRequestBuilderBase builder = ((WorkRequestBuilder2) new WorkRequestBuilder2(InstallPrimaryAndTargetLanguagesWorker.class).addTag(sb2)).applyPolicy();
                            HashMap hashMap = new HashMap();
                            hashMap.put("primaryLanguageCode", str);
                            hashMap.put("targetLanguageCode", str3);
                            // The two ids go in primary-then-target order; for example, 12 and 34
                            // become the array [12, 34].
                            hashMap.put("cmsFileIds", OutputData.toArrayValue(CollectionUtils.toList(ArrayUtils.asList(new Integer[]{i10, i11}))));
                            int i12 = WorkConfig.workTimeout;
                            // The worker's install timeout is passed through WorkConfig.toSeconds
                            // and stored in the input as a Long.
                            hashMap.put("timeoutSeconds", Long.valueOf(WorkConfig.toSeconds(j, kotlin.time.DurationUnit.SECONDS)));
                            OutputData outputData = new OutputData(hashMap);
                            // The input is validated before it becomes the work spec's input data
                            // and the request is built.
                            OutputData.validate(outputData);
                            builder.workSpec.inputData = outputData;
                            workRequest = (androidx.work.OneTimeWorkRequest) builder.build();
                        }
                    }
                    // Enqueue the install work and follow its progress by tag.
                    kotlinx.coroutines.flow.Flow workInfoFlow;
                    // Without a request nothing is enqueued, and EmptyFlows.INSTANCE is collected
                    // instead of the work info flow.
                    if (workRequest != null) {
                        ((ContentUpdateWorkerDependencyKey) ((Lazy) InstallPrimaryAndTargetLanguagesWorker.storageHelper).getValue()).enqueue(workRequest);
                        kotlinx.coroutines.flow.Flow workInfosByTagFlow = ((ContentUpdateWorkerDependencyKey) ((Lazy) InstallPrimaryAndTargetLanguagesWorker.storageHelper).getValue()).getWorkInfosByTagFlow(sb2);
                        Intrinsics.checkNotNullExpressionValue(workInfosByTagFlow, "getWorkInfosByTagFlow(...)");
                        // Work infos for this tag are wrapped in DelayedFlowMapper before the
                        // onboarding update sees them.
                        workInfoFlow = new DelayedFlowMapper(workInfosByTagFlow, 2);
                    } else {
                        workInfoFlow = EmptyFlows.INSTANCE;
                    }
                    OnboardingStateUpdateCoroutine onboardingStateUpdateCoroutine = new OnboardingStateUpdateCoroutine(chooseTargetLanguageViewModel3, chooseTargetLanguageState2, null);
                    // Each emitted value goes through OnboardingStateUpdateCoroutine, which holds
                    // the view model and the state snapshot taken above.
                    TransformFlow transformFlow = new TransformFlow(workInfoFlow, onboardingStateUpdateCoroutine);
                    chooseTargetLanguageViewModel3.getDispatchers().getClass();
                    // Upstream work runs on the IO dispatcher, and collection happens in
                    // viewModelScope, so it stops when that scope is cancelled.
                    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(transformFlow, AppDependencies.ioDispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(chooseTargetLanguageViewModel3));
                }
                return unit;
            case 9:
                View view = (View) obj;
                // On API 30 and above, the view's content capture importance is set before its
                // session is read.
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewCompatHelper.setImportantForContentCapture(view, 1);
                }
                // The session is read only on API 29 and above; below that, or when no session
                // comes back, null is returned instead of a wrapper.
                ContentCaptureSession contentCaptureSession = Build.VERSION.SDK_INT >= 29 ? ContentCaptureHelper.getContentCaptureSession(view) : null;
                return contentCaptureSession != null ? new ContentCaptureSessionWrapper(contentCaptureSession, view) : null;
            case 10:
                SearchInputView searchInputView = (SearchInputView) obj;
                // Focus is cleared only if the view or one of its descendants holds it.
                if (searchInputView.isFocused() || searchInputView.hasFocus()) {
                    searchInputView.clearFocus();
                }
                return unit;
            case 11:
                // Returns the current text rather than Unit.
                return ((SearchInputView) obj).getCurrentText();
            // Cases 12, 16, 21 and 25 each pass a fixed transform to their view model's update
            // method.
            case 12:
                ((SearchViewModel) obj).updateState(ChangeHandler.ACTION_10);
                return unit;
            case 13:
                SearchViewModel searchViewModel = (SearchViewModel) obj;
                ReadyUiState readyUiState = searchViewModel.getReadyUiState();
                // Element ids come from the phrase collection's current elements. A null ready
                // state or list sets nothing, and duplicate ids collapse into one entry in the
                // set.
                List<ElementItem> list3 = readyUiState != null ? (List) readyUiState.phraseCollectionItem.elements.getValue() : null;
                if (list3 != null) {
                    ArrayList arrayList2 = new ArrayList(CollectionMapper.sizeOrDefault(list3, 10));
                    for (ElementItem elementItem : list3) {
                        arrayList2.add(elementItem.elementId);
                    }
                    searchViewModel.setElementIds(CollectionUtils.toSet(arrayList2));
                }
                return unit;
            case 14:
                SearchViewModel searchViewModel2 = (SearchViewModel) obj;
                ReadyUiState readyUiState2 = searchViewModel2.getReadyUiState();
                List<ElementItem> list4 = readyUiState2 != null ? (List) readyUiState2.phraseCollectionItem.elements.getValue() : null;
                if (list4 != null) {
                    // The elements go to showMessages first; only after that is select-all turned
                    // off through the retry loop.
                    AppSupportKt.showMessages(list4);
                    ReadyUiState readyUiState3 = searchViewModel2.getReadyUiState();
                    if (readyUiState3 != null) {
                        AtomicStateRef atomicStateRef3 = searchViewModel2.uiState;
                        while (true) {
                            Object value3 = atomicStateRef3.getValue();
                            // As in case 5, a held value that is not a ReadyUiState is replaced by
                            // one built from the earlier snapshot.
                            ReadyUiState copy2 = (value3 instanceof ReadyUiState ? (ReadyUiState) value3 : readyUiState3).withSelectAll(false);
                            if (atomicStateRef3.compareAndSet(value3, copy2)) {
                                break;
                            }
                        }
                    }
                }
                return unit;
            case 15:
                SearchViewModel searchViewModel3 = (SearchViewModel) obj;
                ReadyUiState readyUiState4 = searchViewModel3.getReadyUiState();
                if (readyUiState4 != null) {
                    AtomicStateRef atomicStateRef4 = searchViewModel3.uiState;
                    while (true) {
                        Object value4 = atomicStateRef4.getValue();
                        ReadyUiState base4 = value4 instanceof ReadyUiState ? (ReadyUiState) value4 : readyUiState4;
                        // A delete confirmation is attached, built with the base state's localized
                        // strings.
                        ReadyUiState withDeleteMessage = base4.withModalMessage(ConfirmationMessageFactory.createDeleteCollectionMessage(base4.primaryLanguageLocalizedStrings));
                        if (atomicStateRef4.compareAndSet(value4, withDeleteMessage)) {
                            break;
                        }
                    }
                }
                return unit;
            case 16:
                ((PhraseDocumentViewModel) obj).updateDocument(ChangeHandler.ACTION_18);
                return unit;
            case 17:
                PhraseDocumentViewModel phraseDocumentViewModel = (PhraseDocumentViewModel) obj;
                ArrayList arrayList3 = phraseDocumentViewModel.getElements();
                if (arrayList3 != null) {
                    // Mirrors case 14 for the phrase document: after the elements are passed on,
                    // selection mode is turned off.
                    AppSupportKt.showMessages(arrayList3);
                    app.content.ReadyState readyState3 = phraseDocumentViewModel.getDocumentState();
                    if (readyState3 != null) {
                        AtomicStateRef atomicStateRef5 = phraseDocumentViewModel.documentStateFlow;
                        while (true) {
                            Object value5 = atomicStateRef5.getValue();
                            app.content.ReadyState withSelectionMode = (value5 instanceof app.content.ReadyState ? (app.content.ReadyState) value5 : readyState3).withSelectionMode(false);
                            if (atomicStateRef5.compareAndSet(value5, withSelectionMode)) {
                                break;
                            }
                        }
                    }
                }
                return unit;
            case 18:
                WordsPhrasesViewModel wordsPhrasesViewModel = (WordsPhrasesViewModel) obj;
                ReadyDownloadedScreenState currentState = wordsPhrasesViewModel.getCurrentState();
                if (currentState != null) {
                    AtomicStateRef atomicStateRef6 = wordsPhrasesViewModel.uiState;
                    while (true) {
                        Object value6 = atomicStateRef6.getValue();
                        ReadyDownloadedScreenState base6 = value6 instanceof ReadyDownloadedScreenState ? (ReadyDownloadedScreenState) value6 : currentState;
                        app.content.DownloadedTab downloadedTab2 = base6.downloadedTab;
                        // Selection is applied to every group using the current
                        // selectAllShouldSelectAll, and then the flag is flipped, so calls
                        // alternate. A true flag selects all and leaves the flag false, so the
                        // next call applies false and sets it back to true.
                        ReadyDownloadedScreenState copy3 = ReadyDownloadedScreenState.copy$default(base6, null, null, app.content.DownloadedTab.copy$default(downloadedTab2, null, DownloadedGroupsHelper.applySelectionToAll(downloadedTab2.downloadedItemsGroups, downloadedTab2.selectAllShouldSelectAll), false, downloadedTab2.selectAllShouldSelectAll ^ true, 5), null, false, false, null, 123);
                        if (atomicStateRef6.compareAndSet(value6, copy3)) {
                            break;
                        }
                    }
                }
                return unit;
            case 19:
                WordsPhrasesViewModel wordsPhrasesViewModel2 = (WordsPhrasesViewModel) obj;
                ReadyDownloadedScreenState currentState2 = wordsPhrasesViewModel2.getCurrentState();
                if (currentState2 != null) {
                    // The items value is used without a null check, so it must be non-null
                    // whenever a state exists.
                    List list5 = (List) currentState2.downloadedTab.items.getValue();
                    ArrayList arrayList4 = new ArrayList(CollectionMapper.sizeOrDefault(list5, 10));
                    Iterator it = list5.iterator();
                    while (it.hasNext()) {
                        arrayList4.add(((DownloadedItemCard) it.next()).contentKey);
                    }
                    wordsPhrasesViewModel2.requestLoad(CollectionUtils.toSet(arrayList4));
                }
                return unit;
            case 20:
                WordsPhrasesViewModel wordsPhrasesViewModel3 = (WordsPhrasesViewModel) obj;
                // Same guard as case 0: LoadAssetsCoroutine starts only while currentSelection is
                // null.
                if (wordsPhrasesViewModel3.currentSelection == null) {
                    CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(wordsPhrasesViewModel3), null, null, new LoadAssetsCoroutine(wordsPhrasesViewModel3, null), 3);
                }
                return unit;
            case 21:
                ((ElementsViewModel) obj).updateState(ItemKeySelector.selector11);
                return unit;
            case 22:
                ElementsViewModel elementsViewModel = (ElementsViewModel) obj;
                ReadyCollectionState currentState3 = elementsViewModel.getCurrentState();
                // Like case 13, but over the picture collection's elements.
                List<ElementItem> list6 = currentState3 != null ? (List) currentState3.pictureCollectionItem.elements.getValue() : null;
                if (list6 != null) {
                    ArrayList arrayList5 = new ArrayList(CollectionMapper.sizeOrDefault(list6, 10));
                    for (ElementItem elementItem2 : list6) {
                        arrayList5.add(elementItem2.elementId);
                    }
                    elementsViewModel.setElementIds(CollectionUtils.toSet(arrayList5));
                }
                return unit;
            case 23:
                ElementsViewModel elementsViewModel2 = (ElementsViewModel) obj;
                ReadyCollectionState currentState4 = elementsViewModel2.getCurrentState();
                List<ElementItem> list7 = currentState4 != null ? (List) currentState4.pictureCollectionItem.elements.getValue() : null;
                if (list7 != null) {
                    AppSupportKt.showMessages(list7);
                    ReadyCollectionState currentState5 = elementsViewModel2.getCurrentState();
                    if (currentState5 != null) {
                        // The new state is built once from the snapshot before the loop, so the
                        // swap stores it over whatever value is held at that moment.
                        ReadyCollectionState selectionMode = currentState5.setSelectionMode(false);
                        AtomicStateRef atomicStateRef7 = elementsViewModel2.stateFlow;
                        while (true) {
                            Object value7 = atomicStateRef7.getValue();
                            if (atomicStateRef7.compareAndSet(value7, selectionMode)) {
                                break;
                            }
                        }
                    }
                }
                return unit;
            case 24:
                ElementsViewModel elementsViewModel3 = (ElementsViewModel) obj;
                ReadyCollectionState currentState6 = elementsViewModel3.getCurrentState();
                if (currentState6 != null) {
                    // Same one-time build as case 23, here attaching a delete confirmation that
                    // uses the snapshot's strings.
                    ReadyCollectionState readyStateWithModalAnimation = currentState6.withModalMessage(ConfirmationMessageFactory.createDeleteCollectionMessage(currentState6.primaryLanguageLocalizedStrings));
                    AtomicStateRef atomicStateRef8 = elementsViewModel3.stateFlow;
                    while (true) {
                        Object value8 = atomicStateRef8.getValue();
                        if (atomicStateRef8.compareAndSet(value8, readyStateWithModalAnimation)) {
                            break;
                        }
                    }
                }
                return unit;
            case 25:
                ((PictureDocumentViewModel) obj).applyStateTransform(ItemKeySelector.selector22);
                return unit;
            case 26:
                PictureDocumentViewModel pictureDocumentViewModel = (PictureDocumentViewModel) obj;
                ArrayList arrayList6 = pictureDocumentViewModel.getElements();
                if (arrayList6 != null) {
                    AppSupportKt.showMessages(arrayList6);
                    PictureDocumentState pictureDocumentState = pictureDocumentViewModel.getDocumentState();
                    if (pictureDocumentState != null) {
                        // Same pattern for the picture document: after showMessages, selection
                        // mode is turned off in a state built once from the snapshot.
                        PictureDocumentState withSelectionMode2 = pictureDocumentState.withSelectionMode(false);
                        AtomicStateRef atomicStateRef9 = pictureDocumentViewModel.uiState;
                        while (true) {
                            Object value9 = atomicStateRef9.getValue();
                            if (atomicStateRef9.compareAndSet(value9, withSelectionMode2)) {
                                break;
                            }
                        }
                    }
                }
                return unit;
            case 27:
                PicturesViewModel picturesViewModel = (PicturesViewModel) obj;
                app.pictures.ReadyState currentState7 = picturesViewModel.getCurrentState();
                if (currentState7 != null) {
                    // The content keys of all downloaded items, deduplicated, are handed to
                    // loadScenes; as in case 19, the list must be non-null.
                    List list8 = (List) currentState7.downloadedTab.allItems.getValue();
                    ArrayList arrayList7 = new ArrayList(CollectionMapper.sizeOrDefault(list8, 10));
                    Iterator it2 = list8.iterator();
                    while (it2.hasNext()) {
                        arrayList7.add(((DownloadedItemCard) it2.next()).contentKey);
                    }
                    picturesViewModel.loadScenes(CollectionUtils.toSet(arrayList7));
                }
                return unit;
            case 28:
                PicturesViewModel picturesViewModel2 = (PicturesViewModel) obj;
                // ProductLoad starts only while pendingLoad is null, so repeated calls do not
                // launch it twice.
                if (picturesViewModel2.pendingLoad == null) {
                    CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(picturesViewModel2), null, null, new ProductLoad(picturesViewModel2, null), 3);
                }
                return unit;
            default:
                PicturesViewModel picturesViewModel3 = (PicturesViewModel) obj;
                app.pictures.ReadyState currentState8 = picturesViewModel3.getCurrentState();
                if (currentState8 != null) {
                    app.pictures.DownloadedTab downloadedTab3 = currentState8.downloadedTab;
                    // Same select-all toggle as case 18 for the pictures screen, except the copy
                    // is built once from the snapshot rather than from each value read in the
                    // loop.
                    app.pictures.ReadyState copy4 = app.pictures.ReadyState.copy$default(currentState8, null, null, app.pictures.DownloadedTab.copy$default(downloadedTab3, null, DownloadedGroupsHelper.applySelectionToAll(downloadedTab3.downloadedItemsGroups, downloadedTab3.selectAllShouldSelectAll), false, downloadedTab3.selectAllShouldSelectAll ^ true, 5), null, false, false, null, 123);
                    AtomicStateRef atomicStateRef10 = picturesViewModel3.uiState;
                    while (true) {
                        Object value10 = atomicStateRef10.getValue();
                        if (atomicStateRef10.compareAndSet(value10, copy4)) {
                            break;
                        }
                    }
                }
                return unit;
        }
    }
}
