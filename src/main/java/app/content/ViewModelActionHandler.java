/*
 * Turns single-argument UI callbacks into view model updates. One function reference is bound to a
 * view model at construction, and when invoked it runs the branch chosen by stateIdx. Branches 0–1
 * act on a PhraseDocumentViewModel, 2–7 on a WordsPhrasesViewModel, 8–18 on an ElementsViewModel
 * and 19–27 on a PictureDocumentViewModel; branch 28 and every other index act on a
 * PicturesViewModel. Most branches read the view model's current ready state, build a new
 * immutable state and store it in a MutableStateFlow with a compareAndSet loop. The others launch
 * coroutines in the view model's scope, start or cancel installers, or pass ChallengeEvent objects
 * to LiveData. Modal-message branches clear the modal before acting on the message id, so the
 * clearing happens whether or not the id matches anything.
 */
package app.content;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.analytics.AnalyticsTracker;
import androidx.lifecycle.MutableLiveData;
import app.downloads2.ActivityMode;
import app.downloads2.ElementItem;
import app.challenge.ChallengeEvent;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.messages.ConfirmationModalMessage;
import app.messages.SnackbarModalMessage;
import org.jw.jwlanguage.data.model.ContentKey;
import app.pictures.ApplyFilterJob;
import app.pictures.ClearSelectionJob;
import app.pictures.ConnectionToastJob;
import app.pictures.ContentKeyLoadJob;
import app.pictures.ContentKeyLoadJob2;
import app.pictures.ElementsViewModel;
import app.pictures.LoadLanguageJob;
import app.pictures.PictureDocumentViewModel;
import app.pictures.PicturesViewModel;
import app.pictures.ReadyCollectionState;
import pictures.ReadyDocumentState;
import app.pictures.SessionStart;
import app.pictures.SetupTask;
import app.pictures.ShowAudioMessageJob;
import app.support.work.AppSupportKt;
import app.content.uninstall.ContentInstaller;
import app.content.uninstall.ContentUninstaller;
import app.content.uninstall.ContentUninstallerApi;
import app.content.uninstall.DocumentStore;
import app.content.uninstall.DownloadEvent;
import app.content.uninstall.DownloadViewModel;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Function reference bound to one of several view models; stateIdx selects
// which of the view model handlers runs when the reference is invoked.
public final class ViewModelActionHandler extends FunctionReferenceImpl
        implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 28 have their own case, and any other value,
     * negatives included, falls to the default branch, which treats the receiver as a
     * PicturesViewModel.
     */
    public final int stateIdx;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl. Only stateIdx is kept here,
     * and it must agree with the type of viewModel as laid out in invoke; for example, stateIdx 8
     * needs an ElementsViewModel and an argument that is a Set.
     */
    public ViewModelActionHandler(int arity, Object viewModel,
            Class klass, String name, String signature, int flags, int stateIdx) {
        // FunctionReferenceImpl keeps the view model as the reference's bound receiver.
        super(arity, viewModel, klass, name, signature, flags);
        // Final and set once, so a given handler runs the same branch for its whole life.
        this.stateIdx = stateIdx;
    }

    /**
     * Every branch returns Unit.INSTANCE, so the result carries no data. Callers see the effect
     * only through the view model's state flow, its LiveData or the jobs it launches.
     */
    @Override
    public final Object invoke(Object arg) {
        // Each case casts this.receiver to one specific view model and arg to one specific type, so a
        // stateIdx paired with a different view model or argument type fails with
        // ClassCastException when invoked.
        switch (stateIdx) {
            // Branch 0 takes an element id for the PhraseDocumentViewModel document. If the id is
            // found, it shows that element's messages and leaves selection mode; if not, it does
            // nothing.
            case 0:
                // A null arg is accepted by the cast. It then matches only an element whose
                // elementId is also null, because Intrinsics.areEqual treats two nulls as equal.
                String elementId = (String) arg;
                PhraseDocumentViewModel vm = (PhraseDocumentViewModel) this.receiver;
                ReadyState state = vm.getCurrentDocument();
                // Stays null when no ready document exists or no element matches, and in either
                // case nothing below runs.
                ElementItem target = null;
                if (state != null) {
                    Iterable items = state.elementItems;
                    // The linear scan stops at the first match, so with duplicate ids only the
                    // earliest item in elementItems is used.
                    for (Object item : items) {
                        if (Intrinsics.areEqual(((ElementItem) item).elementId, elementId)) {
                            target = (ElementItem) item;
                            break;
                        }
                    }
                }
                if (target != null) {
                    // Only the matched item is passed, wrapped in a one-element list.
                    AppSupportKt.showMessages(kotlin.collections.CollectionsKt.listOf(target));
                    // The document is read again instead of reusing state, so the selection change
                    // starts from the latest value at this point. If this second read is null,
                    // selection mode is left as it was.
                    ReadyState state2 = vm.getCurrentDocument();
                    if (state2 != null) {
                        ReadyState newState = state2.withSelectionMode(false);
                        kotlinx.coroutines.flow.MutableStateFlow stateRef = vm.documentStateFlow;
                        Object currentValue;
                        // retry until the state flow accepts the new state
                        do {
                            // newState was built before this loop, so every retry tries to store
                            // that same object. A value written by another thread between the read
                            // and the swap is replaced, not merged.
                            currentValue = stateRef.getValue();
                        } while (!stateRef.compareAndSet(currentValue, newState));
                    }
                }
                // Returned whether or not a matching element was found.
                return Unit.INSTANCE;
            // Branch 1 sets selection mode on the PhraseDocumentViewModel document to the given
            // flag: true enters selection mode and false leaves it.
            case 1:
                // Unboxing throws NullPointerException when arg is null, and the cast throws
                // ClassCastException when arg is not a Boolean.
                boolean flag = ((Boolean) arg).booleanValue();
                PhraseDocumentViewModel vm2 = (PhraseDocumentViewModel) this.receiver;
                ReadyState state3 = vm2.getCurrentDocument();
                // With no ready document the call is ignored and the flow keeps its current value.
                if (state3 != null) {
                    ReadyState newState2 = state3.withSelectionMode(flag);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef2 = vm2.documentStateFlow;
                    Object currentValue2;
                    do {
                        currentValue2 = stateRef2.getValue();
                    } while (!stateRef2.compareAndSet(currentValue2, newState2));
                }
                return Unit.INSTANCE;
            // Branch 2 handles a snackbar result for WordsPhrasesViewModel. The modal is cleared
            // first, and only the NavigateToSettings id triggers anything further.
            case 2: {
                SnackbarModalMessage wordsSnackbar = (SnackbarModalMessage) arg;
                WordsPhrasesViewModel wordsVm = (WordsPhrasesViewModel) this.receiver;
                ReadyDownloadedScreenState wordsState = wordsVm.getCurrentState();
                if (wordsState != null) {
                    // clearModalMessage returns a new state, and the value in uiState is replaced
                    // only through the loop below.
                    ReadyDownloadedScreenState wordsDismissed = wordsState.clearModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow wordsStateRef = wordsVm.uiState;
                    Object wordsCurrentValue;
                    do {
                        wordsCurrentValue = wordsStateRef.getValue();
                    } while (!wordsStateRef.compareAndSet(wordsCurrentValue, wordsDismissed));
                }
                // areEqual is null-safe, so a snackbar with a null messageId only clears the
                // modal. A matching id wraps Unit in a ChallengeEvent and hands it to the LiveData
                // from settingsNavigation.
                if (Intrinsics.areEqual(wordsSnackbar.messageId, "NavigateToSettings")) {
                    ((MutableLiveData) wordsVm.settingsNavigation.getValue())
                            .k(new ChallengeEvent(Unit.INSTANCE));
                }
                return Unit.INSTANCE;
            }
            // Branch 3 handles a confirmation result for WordsPhrasesViewModel. After the modal is
            // cleared, each of three message ids starts one action: refreshing the matching
            // pending load, starting download-all on currentSelection, or starting the uninstall
            // held in refreshJob.
            case 3:
                ConfirmationModalMessage confirm6 = (ConfirmationModalMessage) arg;
                WordsPhrasesViewModel vm27 = (WordsPhrasesViewModel) this.receiver;
                ReadyDownloadedScreenState state29 = vm27.getCurrentState();
                if (state29 != null) {
                    ReadyDownloadedScreenState dismissed8 = state29.clearModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef21 = vm27.uiState;
                    Object currentValue22;
                    do {
                        currentValue22 = stateRef21.getValue();
                    } while (!stateRef21.compareAndSet(currentValue22, dismissed8));
                }
                String confirmId6 = confirm6.messageId;
                // messageId must be non-null, since hashCode is called on it. The hash picks a
                // case and equals then confirms the text, because different strings can share a
                // hash. An id that matches no case does nothing beyond the dismissal.
                switch (confirmId6.hashCode()) {
                    case -2008081978:
                        if (confirmId6.equals("ConfirmDownloadOverCellular")) {
                            // pendingLoads maps ContentKey to DocumentStore. The entry to refresh
                            // is the one whose key has a keyId equal to messageIdExtra.
                            Iterator iterator7 = vm27.pendingLoads.entrySet().iterator();
                            // look for the pending download whose key matches the message extra
                            while (true) {
                                boolean hasNext2 = iterator7.hasNext();
                                // Reset to null on each pass so that a non-matching entry never
                                // carries a value into the check below.
                                DocumentStore obj2 = null;
                                if (hasNext2) {
                                    Map.Entry entry2 = (Map.Entry) iterator7.next();
                                    ContentKey itemKey2 = (ContentKey) entry2.getKey();
                                    if (Intrinsics.areEqual(itemKey2.keyId, confirm6.messageIdExtra)) {
                                        obj2 = (DocumentStore) entry2.getValue();
                                    }
                                    // With no match yet, or with a matching key whose value is
                                    // null, scanning continues. When hasNext is false the code
                                    // falls through here with obj2 still null.
                                    if (obj2 == null) {
                                        continue;
                                    }
                                }
                                // Example: with entries keyed by keyIds a and b and a
                                // messageIdExtra of b, the first pass continues and the second
                                // sets obj2 and refreshes it. The stored value must be a
                                // ContentInstaller, or the cast throws. With no match nothing is
                                // refreshed.
                                if (obj2 != null) {
                                    ((ContentInstaller) obj2).launchRefresh();
                                }
                                // Only the first matching entry is acted on; any later entry with
                                // the same keyId is ignored.
                                break;
                            }
                        }
                        break;
                    case 1696863102:
                        if (confirmId6.equals("ConfirmDownloadAllContentOverCellular")) {
                            // When currentSelection is null, the confirmation has no effect beyond
                            // dismissing the modal. When it is set, it must be a DownloadViewModel
                            // for the cast to succeed.
                            DownloadEvent resolvedContent9 = vm27.currentSelection;
                            if (resolvedContent9 != null) {
                                ((DownloadViewModel) resolvedContent9).startDownloadAll();
                            }
                        }
                        break;
                    case 1991447950:
                        if (confirmId6.equals("ConfirmDeleteContent")) {
                            // refreshJob is typed as ContentUninstallerApi but used as a
                            // ContentUninstaller. A null value skips the uninstall.
                            ContentUninstallerApi iu = vm27.refreshJob;
                            if (iu != null) {
                                ((ContentUninstaller) iu).startUninstall();
                            }
                        }
                        break;
                }
                return Unit.INSTANCE;
            // Branch 4 uses the same three message ids and the same lookups as branch 3, but each
            // ends in a different call: launchReset, cancelDownloadAll and cancelUninstall instead
            // of launchRefresh, startDownloadAll and startUninstall.
            case 4:
                ConfirmationModalMessage confirm7 = (ConfirmationModalMessage) arg;
                WordsPhrasesViewModel vm28 = (WordsPhrasesViewModel) this.receiver;
                ReadyDownloadedScreenState state30 = vm28.getCurrentState();
                if (state30 != null) {
                    ReadyDownloadedScreenState dismissed9 = state30.clearModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef22 = vm28.uiState;
                    Object currentValue23;
                    do {
                        currentValue23 = stateRef22.getValue();
                    } while (!stateRef22.compareAndSet(currentValue23, dismissed9));
                }
                String confirmId7 = confirm7.messageId;
                switch (confirmId7.hashCode()) {
                    case -2008081978:
                        if (confirmId7.equals("ConfirmDownloadOverCellular")) {
                            // Same first-match search over pendingLoads by keyId as in branch 3,
                            // including the case where a matching key with a null value keeps the
                            // scan going.
                            Iterator iterator8 = vm28.pendingLoads.entrySet().iterator();
                            while (true) {
                                boolean hasNext3 = iterator8.hasNext();
                                DocumentStore obj3 = null;
                                if (hasNext3) {
                                    Map.Entry entry3 = (Map.Entry) iterator8.next();
                                    ContentKey itemKey3 = (ContentKey) entry3.getKey();
                                    if (Intrinsics.areEqual(itemKey3.keyId, confirm7.messageIdExtra)) {
                                        obj3 = (DocumentStore) entry3.getValue();
                                    }
                                    if (obj3 == null) {
                                        continue;
                                    }
                                }
                                // A match calls launchReset on that pending load; no match leaves
                                // every entry untouched.
                                if (obj3 != null) {
                                    ((ContentInstaller) obj3).launchReset();
                                }
                                break;
                            }
                        }
                        break;
                    case 1696863102:
                        if (confirmId7.equals("ConfirmDownloadAllContentOverCellular")) {
                            DownloadEvent resolvedContent10 = vm28.currentSelection;
                            // A null currentSelection means there is no download-all to cancel.
                            if (resolvedContent10 != null) {
                                ((DownloadViewModel) resolvedContent10).cancelDownloadAll();
                            }
                        }
                        break;
                    case 1991447950:
                        if (confirmId7.equals("ConfirmDeleteContent")) {
                            ContentUninstallerApi iu2 = vm28.refreshJob;
                            // Only a non-null refreshJob, which must be a ContentUninstaller, has
                            // its uninstall cancelled.
                            if (iu2 != null) {
                                ((ContentUninstaller) iu2).cancelUninstall();
                            }
                        }
                        break;
                }
                return Unit.INSTANCE;
            // Branch 5 starts a load for the key only when the key reports itself downloadable and
            // pendingLoads has no entry for it. A key that already has an entry is not loaded
            // again.
            case 5:
                ContentKey contentKey = (ContentKey) arg;
                WordsPhrasesViewModel vm3 = (WordsPhrasesViewModel) this.receiver;
                // isDownloadable is checked first, so the map is not consulted for keys that
                // cannot be downloaded.
                if (contentKey.isDownloadable() && vm3.pendingLoads.get(contentKey) == null) {
                    vm3.startLoad(contentKey);
                }
                return Unit.INSTANCE;
            // Branch 6 switches the tab shown by WordsPhrasesViewModel. When a ready state exists,
            // the tab change also turns selection mode off.
            case 6:
                PhrasesTab tab = (PhrasesTab) arg;
                WordsPhrasesViewModel vm4 = (WordsPhrasesViewModel) this.receiver;
                ReadyDownloadedScreenState state4 = vm4.getCurrentState();
                if (state4 != null) {
                    // The tab is the only new value passed to copy. Chaining
                    // withSelectionMode(false) onto the copy puts both changes into one stored
                    // state instead of two separate updates.
                    ReadyDownloadedScreenState newState3 = ReadyDownloadedScreenState.copy(state4,
                            null, null, null, tab, false, false, null, 119)
                            .withSelectionMode(false);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef3 = vm4.uiState;
                    Object currentValue3;
                    do {
                        currentValue3 = stateRef3.getValue();
                    } while (!stateRef3.compareAndSet(currentValue3, newState3));
                }
                return Unit.INSTANCE;
            // Branch 7 is branch 1 applied to the WordsPhrasesViewModel uiState through
            // withSelectionMode.
            case 7:
                boolean flag2 = ((Boolean) arg).booleanValue();
                WordsPhrasesViewModel vm5 = (WordsPhrasesViewModel) this.receiver;
                ReadyDownloadedScreenState state5 = vm5.getCurrentState();
                if (state5 != null) {
                    ReadyDownloadedScreenState newState4 = state5.withSelectionMode(flag2);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef4 = vm5.uiState;
                    Object currentValue4;
                    do {
                        currentValue4 = stateRef4.getValue();
                    } while (!stateRef4.compareAndSet(currentValue4, newState4));
                }
                return Unit.INSTANCE;
            // Branch 8 passes the set straight to setElementIds, with no state check here.
            case 8:
                Set ids = (Set) arg;
                ((ElementsViewModel) this.receiver).setElementIds(ids);
                return Unit.INSTANCE;
            // Branch 9 is the ElementsViewModel counterpart of branch 0. It searches the elements
            // of pictureCollectionItem instead of a document's elementItems.
            case 9:
                String elementId2 = (String) arg;
                ElementsViewModel vm6 = (ElementsViewModel) this.receiver;
                ReadyCollectionState state6 = vm6.getCurrentState();
                ElementItem target2 = null;
                if (state6 != null) {
                    Iterable elems = state6.pictureCollectionItem.elements;
                    // Unlike branch 0, this list may be null, and a collection without elements
                    // finds no target.
                    if (elems != null) {
                        for (Object item : elems) {
                            if (Intrinsics.areEqual(((ElementItem) item).elementId, elementId2)) {
                                target2 = (ElementItem) item;
                                break;
                            }
                        }
                    }
                }
                if (target2 != null) {
                    AppSupportKt.showMessages(kotlin.collections.CollectionsKt.listOf(target2));
                    // Re-read for the same reason as in branch 0, so the selection change starts
                    // from the latest collection state.
                    ReadyCollectionState state7 = vm6.getCurrentState();
                    if (state7 != null) {
                        // setSelectionMode(false) plays the role that withSelectionMode(false)
                        // plays for the phrase document.
                        ReadyCollectionState newState5 = state7.setSelectionMode(false);
                        kotlinx.coroutines.flow.MutableStateFlow stateRef5 = vm6.stateFlow;
                        Object currentValue5;
                        do {
                            currentValue5 = stateRef5.getValue();
                        } while (!stateRef5.compareAndSet(currentValue5, newState5));
                    }
                }
                return Unit.INSTANCE;
            // Branch 10 sets ElementsViewModel selection mode to the boolean argument through
            // setSelectionMode.
            case 10:
                boolean flag3 = ((Boolean) arg).booleanValue();
                ElementsViewModel vm7 = (ElementsViewModel) this.receiver;
                ReadyCollectionState state8 = vm7.getCurrentState();
                if (state8 != null) {
                    ReadyCollectionState newState6 = state8.setSelectionMode(flag3);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef6 = vm7.stateFlow;
                    Object currentValue6;
                    do {
                        currentValue6 = stateRef6.getValue();
                    } while (!stateRef6.compareAndSet(currentValue6, newState6));
                }
                return Unit.INSTANCE;
            // Branch 11 handles a snackbar result for ElementsViewModel. Two ids are acted on: one
            // sends a number taken from actionExtra1 to offlineFlow, and one sends Unit to
            // downloadFlow.
            case 11:
                SnackbarModalMessage snackbar = (SnackbarModalMessage) arg;
                ElementsViewModel vm8 = (ElementsViewModel) this.receiver;
                ReadyCollectionState state9 = vm8.getCurrentState();
                if (state9 != null) {
                    ReadyCollectionState dismissed = state9.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef7 = vm8.stateFlow;
                    Object currentValue7;
                    do {
                        currentValue7 = stateRef7.getValue();
                    } while (!stateRef7.compareAndSet(currentValue7, dismissed));
                }
                String snackId = snackbar.messageId;
                // For NavigateToUserCollectionPictures, the extra is parsed as a decimal int; for
                // example, an extra of "42" yields ChallengeEvent(42). A null extra skips the
                // event, and a non-numeric extra makes parseInt throw NumberFormatException after
                // the modal has already been cleared.
                if (Intrinsics.areEqual(snackId, "NavigateToUserCollectionPictures")) {
                    String extra = snackbar.actionExtra1;
                    if (extra != null) {
                        ((MutableLiveData) vm8.offlineFlow.getValue())
                                .k(new ChallengeEvent(Integer.parseInt(extra)));
                    }
                } else if (Intrinsics.areEqual(snackId, "NavigateToSettings")) {
                    ((MutableLiveData) vm8.downloadFlow.getValue())
                            .k(new ChallengeEvent(Unit.INSTANCE));
                }
                return Unit.INSTANCE;
            // Branch 12 handles a confirmation result for ElementsViewModel with four ids. The
            // stateFlow reference is fetched once, before the dismissal, and reused by the later
            // cases that change selection mode.
            case 12:
                ConfirmationModalMessage confirm = (ConfirmationModalMessage) arg;
                ElementsViewModel vm9 = (ElementsViewModel) this.receiver;
                ReadyCollectionState state10 = vm9.getCurrentState();
                kotlinx.coroutines.flow.MutableStateFlow stateRef8 = vm9.stateFlow;
                if (state10 != null) {
                    ReadyCollectionState dismissed = state10.dismissModalMessage();
                    Object currentValue;
                    do {
                        currentValue = stateRef8.getValue();
                    } while (!stateRef8.compareAndSet(currentValue, dismissed));
                }
                // A String switch calls hashCode on messageId, so a null id throws
                // NullPointerException. An unknown id simply falls out of the switch.
                switch (confirm.messageId) {
                    case "ConfirmDownloadOverCellular":
                        // A null contentRef means there is nothing to refresh; otherwise it must
                        // be a ContentInstaller.
                        DocumentStore resolvedContent = vm9.contentRef;
                        if (resolvedContent != null) {
                            ((ContentInstaller) resolvedContent).launchRefresh();
                        }
                        break;
                    case "ConfirmRemoveElements":
                        // Selection mode is turned off before removal begins. The state is read
                        // fresh because the dismissal above has already replaced it.
                        ReadyCollectionState state11 = vm9.getCurrentState();
                        if (state11 != null) {
                            ReadyCollectionState newState7 = state11.setSelectionMode(false);
                            Object currentValue8;
                            do {
                                currentValue8 = stateRef8.getValue();
                            } while (!stateRef8.compareAndSet(currentValue8, newState7));
                        }
                        // elementIds is consumed once: SetupTask receives the current set and the
                        // field is cleared right after the launch. A repeated confirmation then
                        // finds null and starts no second removal.
                        Set elementIds = vm9.elementIds;
                        if (elementIds != null) {
                            // launch returns at once. SetupTask runs later in viewModelScope and
                            // is cancelled along with that scope, while the field is cleared
                            // synchronously right after.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm9), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                    new SetupTask(vm9, elementIds, null));
                            vm9.elementIds = null;
                        }
                        break;
                    // Records the choice as true, then wraps navigationTarget in a ChallengeEvent
                    // and passes it to the errorFlow LiveData through its i method, not through k
                    // as the snackbar branches do.
                    case "ConfirmProceedToGaldaRaWithSomeAudioMissing":
                        ((AnalyticsTracker) vm9.getAnalyticsTracker()).trackGaldaRaChoice(true);
                        ((MutableLiveData) vm9.errorFlow.getValue())
                                .i(new ChallengeEvent(vm9.navigationTarget));
                        break;
                    // As with ConfirmRemoveElements, selection mode goes off first. SessionStart
                    // is then launched with only the view model and no element set.
                    case "ConfirmDeleteUserCollection":
                        ReadyCollectionState state12 = vm9.getCurrentState();
                        if (state12 != null) {
                            ReadyCollectionState newState8 = state12.setSelectionMode(false);
                            Object currentValue9;
                            do {
                                currentValue9 = stateRef8.getValue();
                            } while (!stateRef8.compareAndSet(currentValue9, newState8));
                        }
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm9), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new SessionStart(vm9, null));
                        break;
                }
                return Unit.INSTANCE;
            // Branch 13 is the counterpart of branch 12. The download id calls launchReset on
            // contentRef and the audio-missing id records false. The remove and delete ids do
            // nothing here beyond clearing the modal.
            case 13:
                ConfirmationModalMessage confirm2 = (ConfirmationModalMessage) arg;
                ElementsViewModel vm10 = (ElementsViewModel) this.receiver;
                ReadyCollectionState state13 = vm10.getCurrentState();
                if (state13 != null) {
                    ReadyCollectionState dismissed2 = state13.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef9 = vm10.stateFlow;
                    Object currentValue10;
                    do {
                        currentValue10 = stateRef9.getValue();
                    } while (!stateRef9.compareAndSet(currentValue10, dismissed2));
                }
                String confirmId = confirm2.messageId;
                if (Intrinsics.areEqual(confirmId, "ConfirmDownloadOverCellular")) {
                    DocumentStore resolvedContent2 = vm10.contentRef;
                    if (resolvedContent2 != null) {
                        ((ContentInstaller) resolvedContent2).launchReset();
                    }
                } else if (Intrinsics.areEqual(confirmId,
                        "ConfirmProceedToGaldaRaWithSomeAudioMissing")) {
                    ((AnalyticsTracker) vm10.getAnalyticsTracker()).trackGaldaRaChoice(false);
                }
                return Unit.INSTANCE;
            // Branch 14 starts ContentKeyLoadJob only while contentRef is null. Unlike branches 5
            // and 23, the key itself is not checked.
            case 14:
                ContentKey contentKey2 = (ContentKey) arg;
                ElementsViewModel vm11 = (ElementsViewModel) this.receiver;
                if (vm11.contentRef == null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm11), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new ContentKeyLoadJob(vm11, contentKey2, null));
                }
                return Unit.INSTANCE;
            // Branch 15 launches ApplyFilterJob with the state read at this moment, so the job
            // works from that snapshot together with the chosen mode. With no ready state, nothing
            // is launched.
            case 15:
                ActivityMode mode = (ActivityMode) arg;
                ElementsViewModel vm12 = (ElementsViewModel) this.receiver;
                ReadyCollectionState state14 = vm12.getCurrentState();
                if (state14 != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm12), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new ApplyFilterJob(state14, mode, vm12, null));
                }
                return Unit.INSTANCE;
            // Branch 16 stores a copy of the collection state built with the given flag. Unlike
            // branch 10, it does not go through setSelectionMode.
            case 16:
                boolean flag4 = ((Boolean) arg).booleanValue();
                ElementsViewModel vm13 = (ElementsViewModel) this.receiver;
                ReadyCollectionState state15 = vm13.getCurrentState();
                if (state15 != null) {
                    ReadyCollectionState newState9 = ReadyCollectionState.copy(state15,
                            null, null, null, flag4, false, false, null, null, false,
                            1015);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef10 = vm13.stateFlow;
                    Object currentValue11;
                    do {
                        currentValue11 = stateRef10.getValue();
                    } while (!stateRef10.compareAndSet(currentValue11, newState9));
                }
                return Unit.INSTANCE;
            // Branch 17 launches ClearSelectionJob for the element id with no state check, so it
            // is launched even when no ready state exists.
            case 17:
                String elementId3 = (String) arg;
                ElementsViewModel vm14 = (ElementsViewModel) this.receiver;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm14), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ClearSelectionJob(vm14, elementId3, null));
                return Unit.INSTANCE;
            // Branch 18 works on one element id. In selection mode it updates that element through
            // setElementSelected; otherwise it launches ConnectionToastJob. With no ready state,
            // neither happens.
            case 18:
                String elementId4 = (String) arg;
                ElementsViewModel vm15 = (ElementsViewModel) this.receiver;
                ReadyCollectionState state16 = vm15.getCurrentState();
                if (state16 != null) {
                    // inSelectionMode is read from the first snapshot, but the update is built
                    // from a second getCurrentState read. If that second read is null, nothing is
                    // stored.
                    if (state16.inSelectionMode) {
                        ReadyCollectionState state17 = vm15.getCurrentState();
                        if (state17 != null) {
                            ReadyCollectionState newState10 = state17.setElementSelected(
                                    elementId4, null);
                            kotlinx.coroutines.flow.MutableStateFlow stateRef11 = vm15.stateFlow;
                            Object currentValue12;
                            do {
                                currentValue12 = stateRef11.getValue();
                            } while (!stateRef11.compareAndSet(currentValue12, newState10));
                        }
                    } else {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm15), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new ConnectionToastJob(vm15, elementId4, null));
                    }
                }
                return Unit.INSTANCE;
            // Branch 19 is the PictureDocumentViewModel form of branch 10, writing to uiState.
            case 19:
                boolean flag5 = ((Boolean) arg).booleanValue();
                PictureDocumentViewModel vm16 = (PictureDocumentViewModel) this.receiver;
                ReadyDocumentState state18 = vm16.getDocumentState();
                if (state18 != null) {
                    ReadyDocumentState newState11 = state18.setSelectionMode(flag5);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef12 = vm16.uiState;
                    Object currentValue13;
                    do {
                        currentValue13 = stateRef12.getValue();
                    } while (!stateRef12.compareAndSet(currentValue13, newState11));
                }
                return Unit.INSTANCE;
            // Branch 20 handles the same two snackbar ids as branch 11, here feeding the isPlaying
            // and isVisible LiveData of PictureDocumentViewModel. The parseInt case behaves the
            // same way.
            case 20:
                SnackbarModalMessage snackbar2 = (SnackbarModalMessage) arg;
                PictureDocumentViewModel vm17 = (PictureDocumentViewModel) this.receiver;
                ReadyDocumentState state19 = vm17.getDocumentState();
                if (state19 != null) {
                    ReadyDocumentState dismissed3 = state19.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef13 = vm17.uiState;
                    Object currentValue14;
                    do {
                        currentValue14 = stateRef13.getValue();
                    } while (!stateRef13.compareAndSet(currentValue14, dismissed3));
                }
                String snackId2 = snackbar2.messageId;
                if (Intrinsics.areEqual(snackId2, "NavigateToUserCollectionPictures")) {
                    String extra3 = snackbar2.actionExtra1;
                    if (extra3 != null) {
                        ((MutableLiveData) vm17.isPlaying.getValue())
                                .k(new ChallengeEvent(Integer.parseInt(extra3)));
                    }
                } else if (Intrinsics.areEqual(snackId2, "NavigateToSettings")) {
                    ((MutableLiveData) vm17.isVisible.getValue())
                            .k(new ChallengeEvent(Unit.INSTANCE));
                }
                return Unit.INSTANCE;
            // Branch 21 handles a confirmation for PictureDocumentViewModel. The download id
            // refreshes pendingNavigation, and the audio-missing id acts only when a pageIndex is
            // stored.
            case 21:
                ConfirmationModalMessage confirm3 = (ConfirmationModalMessage) arg;
                PictureDocumentViewModel vm18 = (PictureDocumentViewModel) this.receiver;
                ReadyDocumentState state20 = vm18.getDocumentState();
                if (state20 != null) {
                    ReadyDocumentState dismissed4 = state20.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef14 = vm18.uiState;
                    Object currentValue15;
                    do {
                        currentValue15 = stateRef14.getValue();
                    } while (!stateRef14.compareAndSet(currentValue15, dismissed4));
                }
                String confirmId2 = confirm3.messageId;
                if (Intrinsics.areEqual(confirmId2, "ConfirmDownloadOverCellular")) {
                    DocumentStore resolvedContent3 = vm18.pendingNavigation;
                    if (resolvedContent3 != null) {
                        ((ContentInstaller) resolvedContent3).launchRefresh();
                    }
                } else if (Intrinsics.areEqual(confirmId2,
                        "ConfirmProceedToGaldaRaWithSomeAudioMissing")) {
                    // With no stored pageIndex, the audio-missing confirmation records nothing and
                    // emits nothing. When it is set, for example to 3, the choice is tracked as
                    // true, ChallengeEvent(3) goes to the isSelected LiveData, and pageIndex is
                    // cleared so the same index is not sent twice.
                    Number pendingIndex = vm18.pageIndex;
                    if (pendingIndex != null) {
                        int idx = pendingIndex.intValue();
                        ((AnalyticsTracker) vm18.getAnalyticsTracker()).trackGaldaRaChoice(true);
                        ((MutableLiveData) vm18.isSelected.getValue()).i(new ChallengeEvent(idx));
                        vm18.pageIndex = null;
                    }
                }
                return Unit.INSTANCE;
            // Branch 22 is the counterpart of branch 21: launchReset for the download id, or
            // tracking false for the audio-missing id. pageIndex is left as it is.
            case 22:
                ConfirmationModalMessage confirm4 = (ConfirmationModalMessage) arg;
                PictureDocumentViewModel vm19 = (PictureDocumentViewModel) this.receiver;
                ReadyDocumentState state21 = vm19.getDocumentState();
                if (state21 != null) {
                    ReadyDocumentState dismissed5 = state21.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef15 = vm19.uiState;
                    Object currentValue16;
                    do {
                        currentValue16 = stateRef15.getValue();
                    } while (!stateRef15.compareAndSet(currentValue16, dismissed5));
                }
                String confirmId3 = confirm4.messageId;
                if (Intrinsics.areEqual(confirmId3, "ConfirmDownloadOverCellular")) {
                    DocumentStore resolvedContent4 = vm19.pendingNavigation;
                    if (resolvedContent4 != null) {
                        ((ContentInstaller) resolvedContent4).launchReset();
                    }
                } else if (Intrinsics.areEqual(confirmId3,
                        "ConfirmProceedToGaldaRaWithSomeAudioMissing")) {
                    ((AnalyticsTracker) vm19.getAnalyticsTracker()).trackGaldaRaChoice(false);
                }
                return Unit.INSTANCE;
            // Branch 23 launches LoadLanguageJob only for a loadable key while pendingNavigation
            // is null.
            case 23:
                ContentKey contentKey3 = (ContentKey) arg;
                PictureDocumentViewModel vm20 = (PictureDocumentViewModel) this.receiver;
                if (contentKey3.isLoadable() && vm20.pendingNavigation == null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm20), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new LoadLanguageJob(vm20, contentKey3, null));
                }
                return Unit.INSTANCE;
            // Branch 24 works like branch 15 but launches ContentKeyLoadJob2 with the document
            // state snapshot and the mode.
            case 24:
                ActivityMode mode2 = (ActivityMode) arg;
                PictureDocumentViewModel vm21 = (PictureDocumentViewModel) this.receiver;
                ReadyDocumentState state22 = vm21.getDocumentState();
                if (state22 != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm21), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new ContentKeyLoadJob2(state22, mode2, vm21, null));
                }
                return Unit.INSTANCE;
            // Branch 25 is the document form of branch 16, storing a copy built with the given
            // flag.
            case 25:
                boolean flag6 = ((Boolean) arg).booleanValue();
                PictureDocumentViewModel vm22 = (PictureDocumentViewModel) this.receiver;
                ReadyDocumentState state23 = vm22.getDocumentState();
                if (state23 != null) {
                    ReadyDocumentState newState12 = ReadyDocumentState.copy(state23,
                            null, null, null, null, flag6, false, false, null, null,
                            false, 4079);
                    kotlinx.coroutines.flow.MutableStateFlow stateRef16 = vm22.uiState;
                    Object currentValue17;
                    do {
                        currentValue17 = stateRef16.getValue();
                    } while (!stateRef16.compareAndSet(currentValue17, newState12));
                }
                return Unit.INSTANCE;
            // Branch 26 follows the pattern of branch 18, with ShowAudioMessageJob in place of
            // ConnectionToastJob.
            case 26:
                String elementId5 = (String) arg;
                PictureDocumentViewModel vm23 = (PictureDocumentViewModel) this.receiver;
                ReadyDocumentState state24 = vm23.getDocumentState();
                if (state24 != null) {
                    if (state24.inSelectionMode) {
                        ReadyDocumentState state25 = vm23.getDocumentState();
                        if (state25 != null) {
                            ReadyDocumentState newState13 = state25.setElementSelected(
                                    elementId5, null);
                            kotlinx.coroutines.flow.MutableStateFlow stateRef17 = vm23.uiState;
                            Object currentValue18;
                            do {
                                currentValue18 = stateRef17.getValue();
                            } while (!stateRef17.compareAndSet(currentValue18, newState13));
                        }
                    } else {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm23), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new ShowAudioMessageJob(vm23, elementId5, null));
                    }
                }
                return Unit.INSTANCE;
            // Branch 27 is the PictureDocumentViewModel form of branch 0: on a match it shows the
            // element's messages and turns selection mode off.
            case 27:
                String elementId6 = (String) arg;
                PictureDocumentViewModel vm24 = (PictureDocumentViewModel) this.receiver;
                ReadyDocumentState state26 = vm24.getDocumentState();
                ElementItem target3 = null;
                if (state26 != null) {
                    Iterable items2 = state26.elementItems;
                    for (Object item : items2) {
                        if (Intrinsics.areEqual(((ElementItem) item).elementId, elementId6)) {
                            target3 = (ElementItem) item;
                            break;
                        }
                    }
                }
                if (target3 != null) {
                    AppSupportKt.showMessages(kotlin.collections.CollectionsKt.listOf(target3));
                    ReadyDocumentState newState14 = vm24.getDocumentState();
                    if (newState14 != null) {
                        ReadyDocumentState newState15 = newState14.setSelectionMode(false);
                        kotlinx.coroutines.flow.MutableStateFlow stateRef18 = vm24.uiState;
                        Object currentValue19;
                        do {
                            currentValue19 = stateRef18.getValue();
                        } while (!stateRef18.compareAndSet(currentValue19, newState15));
                    }
                }
                return Unit.INSTANCE;
            // Branch 28 handles a PicturesViewModel snackbar. Only NavigateToSettings is acted on,
            // through sceneStatusFlow.
            case 28:
                SnackbarModalMessage snackbar3 = (SnackbarModalMessage) arg;
                PicturesViewModel vm25 = (PicturesViewModel) this.receiver;
                pictures.ReadyState state27 = vm25.currentState();
                if (state27 != null) {
                    pictures.ReadyState dismissed6 = state27.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef19 = vm25.uiState;
                    Object currentValue20;
                    do {
                        currentValue20 = stateRef19.getValue();
                    } while (!stateRef19.compareAndSet(currentValue20, dismissed6));
                }
                if (Intrinsics.areEqual(snackbar3.messageId, "NavigateToSettings")) {
                    ((MutableLiveData) vm25.sceneStatusFlow.getValue())
                            .k(new ChallengeEvent(Unit.INSTANCE));
                }
                return Unit.INSTANCE;
            // Every index outside 0 to 28 lands here and is handled as a PicturesViewModel
            // confirmation. It mirrors branch 3, but takes pendingItems, pendingLoad and activeJob
            // as its sources.
            default:
                ConfirmationModalMessage confirm5 = (ConfirmationModalMessage) arg;
                PicturesViewModel vm26 = (PicturesViewModel) this.receiver;
                pictures.ReadyState state28 = vm26.currentState();
                if (state28 != null) {
                    pictures.ReadyState dismissed7 = state28.dismissModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef20 = vm26.uiState;
                    Object currentValue21;
                    do {
                        currentValue21 = stateRef20.getValue();
                    } while (!stateRef20.compareAndSet(currentValue21, dismissed7));
                }
                String confirmId5 = confirm5.messageId;
                switch (confirmId5.hashCode()) {
                    case -2008081978:
                        if (confirmId5.equals("ConfirmDownloadOverCellular")) {
                            // Same first-match search by keyId against messageIdExtra as in branch
                            // 3, over pendingItems.
                            Iterator iterator5 = vm26.pendingItems.entrySet().iterator();
                            while (true) {
                                boolean hasNext = iterator5.hasNext();
                                DocumentStore obj = null;
                                if (hasNext) {
                                    Map.Entry entry = (Map.Entry) iterator5.next();
                                    ContentKey itemKey = (ContentKey) entry.getKey();
                                    if (Intrinsics.areEqual(itemKey.keyId,
                                            confirm5.messageIdExtra)) {
                                        obj = (DocumentStore) entry.getValue();
                                    }
                                    if (obj == null) {
                                        continue;
                                    }
                                }
                                if (obj != null) {
                                    ((ContentInstaller) obj).launchRefresh();
                                }
                                break;
                            }
                        }
                        break;
                    case 1696863102:
                        if (confirmId5.equals("ConfirmDownloadAllContentOverCellular")) {
                            // A null pendingLoad skips download-all; a set value must be a
                            // DownloadViewModel.
                            DownloadEvent pendingLoad = vm26.pendingLoad;
                            if (pendingLoad != null) {
                                ((DownloadViewModel) pendingLoad).startDownloadAll();
                            }
                        }
                        break;
                    case 1991447950:
                        if (confirmId5.equals("ConfirmDeleteContent")) {
                            // A null activeJob skips the uninstall; a set value must be a
                            // ContentUninstaller.
                            ContentUninstallerApi cu = vm26.activeJob;
                            if (cu != null) {
                                ((ContentUninstaller) cu).startUninstall();
                            }
                        }
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
