/*
 * Routes each value a Kotlin flow emits to one of seventeen reactions, chosen by the integer kind
 * fixed at construction, with the untyped target cast to whatever type that reaction needs. Six
 * reactions turn per-item or all-content download states into snackbar or confirmation modals on a
 * screen's ready UI state. They publish the new state into that screen's state flow with a
 * compare-and-set loop, and they drop a pending navigation reference once an attempt fails or
 * finishes. The other reactions forward values to list scrolling, an overlay helper, a controller
 * update, a snapshot cache, callbacks or a fragment setup step, and one captures the first value
 * and aborts collection. Kind and target must match, because a mismatched pair only fails with a
 * ClassCastException when the first value is emitted.
 */
package app.settings.events;

import android.os.Build;
import android.view.View;

import androidx.compose.foundation.MutatePriority;

import cache.Snapshot;
import cache.StateCache;
import app.category2.CategoryViewModel;
import category.ReadyCategoryState;
import app.content.PhraseDocumentViewModel;
import content.ReadyState;
import app.content.ReadyUiState;
import app.content.SearchViewModel;
import control.Controller;
import control.FinalState;
import download.AllEnqueueingFinished;
import download.AllEnqueueingStarted;
import download.AllIdle;
import download.AllOffline;
import download.AllServerUnreachable;
import download.AllSettingsRequired;
import app.content.uninstall.BaseFragment;
import app.content.uninstall.DownloadState;
import app.content.uninstall.FinishedEnqueueing;
import download.ItemDownloadState;
import download.Offline;
import download.ServerUnreachable;
import download.SettingsRequired;
import app.content.uninstall.WaitingOnUserConfirmation;
import app.content.uninstall.WaitingOnUserConfirmationWithSize;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import lists.DelayedTask;
import lists.ScrollableListState;
import app.messages.ConfirmationMessageFactory;
import app.messages.ConfirmationModalMessage;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import overlay.Api34Helper;
import overlay.OverlayController;
import panes.ListPane;
import panes.ResultPane;
import app.pictures.ElementsViewModel;
import app.pictures.PictureDocumentViewModel;
import app.pictures.ReadyCollectionState;
import pictures.ReadyPictureState;
import app.settings.LanguageViewModel;
import app.settings.ReadySettingsState;
import app.bridge.SharedHolder;
import app.downloads.LocalizedStringDictionary;
import ui.UiSignal;
import app.coroutines.WindowSettings;

import java.math.BigDecimal;
import java.util.List;

/**
 * Flow collector whose reaction to an emitted value is selected by {@code kind}.
 */
public final class SettingsEventHandler implements FlowCollector {

    /**
     * Picks the reaction in emit. Values 0 through 15 select a case, and any other value, negative
     * ones included, falls through to the category download reaction in the default branch. The
     * single-argument constructor always sets it to 12.
     */
    public final int kind;

    /**
     * Receiver of the reaction, cast inside emit to the type the kind requires: a view model,
     * controller, cache, callback, reference holder, pane or fragment. It is final, so one handler
     * always acts on the same object.
     */
    public final Object target;

    /**
     * Stores the pair without checking that target suits kind. A wrong combination surfaces later
     * as a ClassCastException at the cast inside emit, not here.
     */
    public SettingsEventHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Returns Unit when the reaction finished synchronously. Kinds 6, 10 and 12 may instead return
     * the coroutine suspension marker from a suspending call, so the flow machinery resumes this
     * emission later. Kind 14 always ends by throwing.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Assigned only in the category WaitingOnUserConfirmation branch of the default case. The
        // AllEnqueueingStarted branch also reads it, as the value it uses when the current UI
        // state is not ready.
        ReadyCategoryState cachedCategoryState = null;
        // Kotlin's marker for a suspending call that has not completed yet. Comparing a call's
        // result against it decides whether emit hands the marker upward or returns Unit.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                // floatValue accepts any boxed number. For example, an emitted Integer 3 becomes
                // 3.0f and a Double 0.25 becomes 0.25f, while a non-numeric value throws at the
                // cast.
                float floatValue = ((Number) obj).floatValue();
                ((FloatStateOwner) obj2).floatState.setValue(floatValue);
                return unit;
            case 1:
                // Per-item download states for the search screen. Offline, ServerUnreachable and
                // SettingsRequired each attach a snackbar and clear state.
                // WaitingOnUserConfirmationWithSize attaches a confirmation only,
                // FinishedEnqueueing only clears, and any other item state changes nothing. Cases
                // 2 to 4 repeat this mapping for other screens.
                ItemDownloadState itemDownloadState = (ItemDownloadState) obj;
                boolean z = itemDownloadState instanceof Offline;
                SearchViewModel searchViewModel = (SearchViewModel) obj2;
                if (z) {
                    // getCurrentState yields null when the screen has no ready state. In that case
                    // no message is attached, but the reference below is still cleared.
                    ReadyUiState readyUiStateInCollectionUiState = searchViewModel.getCurrentState();
                    if (readyUiStateInCollectionUiState != null) {
                        SnackbarModalMessageFactory companion = SnackbarModalMessage.Companion;
                        LocalizedStringDictionary localizedStringDictionary = readyUiStateInCollectionUiState.primaryLanguageLocalizedStrings;
                        // Only dereferences the companion. The factory method called next is
                        // static and does not receive the companion.
                        companion.getClass();
                        // withModalMessage derives a new state from this snapshot. The message
                        // text comes from the snapshot's primary-language dictionary, so it
                        // follows whatever language that state held.
                        ReadyUiState readyUiState = readyUiStateInCollectionUiState.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(localizedStringDictionary));
                        StateFlowImpl atomicStateRef = searchViewModel.uiState;
                        Object value;
                        // The new state was built before the loop, so a retry only repeats the
                        // swap and never rebuilds the state. Whatever value is current when
                        // compareAndSet succeeds gets replaced by the state derived from the
                        // snapshot read above.
                        do {
                            value = atomicStateRef.getValue();
                        } while (!atomicStateRef.compareAndSet(value, readyUiState));
                    }
                    // Runs whether or not a ready state existed, so this failure clears the
                    // pending reference even when no snackbar could be shown.
                    searchViewModel.state = null;
                } else if (itemDownloadState instanceof ServerUnreachable) {
                    ReadyUiState readyUiStateInCollectionUiState3 = searchViewModel.getCurrentState();
                    if (readyUiStateInCollectionUiState3 != null) {
                        SnackbarModalMessageFactory companion2 = SnackbarModalMessage.Companion;
                        LocalizedStringDictionary localizedStringDictionary2 = readyUiStateInCollectionUiState3.primaryLanguageLocalizedStrings;
                        companion2.getClass();
                        // Identical to the Offline branch except for the factory method, which
                        // produces the server-unreachable snackbar.
                        ReadyUiState readyUiState2 = readyUiStateInCollectionUiState3.withModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(localizedStringDictionary2));
                        StateFlowImpl atomicStateRef2 = searchViewModel.uiState;
                        Object value2;
                        do {
                            value2 = atomicStateRef2.getValue();
                        } while (!atomicStateRef2.compareAndSet(value2, readyUiState2));
                    }
                    // Cleared outside the null check, just as in the Offline branch.
                    searchViewModel.state = null;
                } else if (itemDownloadState instanceof WaitingOnUserConfirmationWithSize) {
                    // Unlike the failure branches, this one leaves state in place while the
                    // download waits on the user's answer.
                    ReadyUiState readyUiStateInCollectionUiState5 = searchViewModel.getCurrentState();
                    if (readyUiStateInCollectionUiState5 != null) {
                        ConfirmationMessageFactory confirmationMessageFactory = ConfirmationModalMessage.Companion;
                        // The size stays a BigDecimal and goes unchanged to the factory. The key
                        // "ConfirmDownloadOverCellular" marks a per-item confirmation, while the
                        // all-content cases pass "ConfirmDownloadAllContentOverCellular".
                        BigDecimal bigDecimal = ((WaitingOnUserConfirmationWithSize) itemDownloadState).downloadSizeMBs;
                        LocalizedStringDictionary localizedStringDictionary3 = readyUiStateInCollectionUiState5.primaryLanguageLocalizedStrings;
                        confirmationMessageFactory.getClass();
                        ReadyUiState readyUiState3 = readyUiStateInCollectionUiState5.withModalMessage(ConfirmationMessageFactory.createDownloadOverCellularMessage(localizedStringDictionary3, bigDecimal, "ConfirmDownloadOverCellular"));
                        StateFlowImpl atomicStateRef3 = searchViewModel.uiState;
                        Object value3;
                        do {
                            value3 = atomicStateRef3.getValue();
                        } while (!atomicStateRef3.compareAndSet(value3, readyUiState3));
                    }
                } else if (itemDownloadState instanceof FinishedEnqueueing) {
                    // A finished enqueue shows no message and only drops the pending reference.
                    searchViewModel.state = null;
                } else if (itemDownloadState instanceof SettingsRequired) {
                    ReadyUiState readyUiStateInCollectionUiState7 = searchViewModel.getCurrentState();
                    if (readyUiStateInCollectionUiState7 != null) {
                        SnackbarModalMessageFactory companion3 = SnackbarModalMessage.Companion;
                        LocalizedStringDictionary localizedStringDictionary4 = readyUiStateInCollectionUiState7.primaryLanguageLocalizedStrings;
                        companion3.getClass();
                        // The key "NavigateToSettings" goes with the settings snackbar. The
                        // category reaction builds the same kind of message through
                        // createNavigateToSettingsMessage instead.
                        ReadyUiState readyUiState4 = readyUiStateInCollectionUiState7.withModalMessage(SnackbarModalMessageFactory.createSettingsMessage(localizedStringDictionary4, "NavigateToSettings"));
                        StateFlowImpl atomicStateRef4 = searchViewModel.uiState;
                        Object value4;
                        do {
                            value4 = atomicStateRef4.getValue();
                        } while (!atomicStateRef4.compareAndSet(value4, readyUiState4));
                    }
                    // Cleared even when getCurrentState returned null.
                    searchViewModel.state = null;
                }
                return unit;
            case 2:
                // Phrase document screen: the same mapping as case 1, written to
                // documentStateFlow, with navigator2 as the pending reference and showModal in
                // place of withModalMessage.
                ItemDownloadState itemDownloadState2 = (ItemDownloadState) obj;
                boolean z2 = itemDownloadState2 instanceof Offline;
                PhraseDocumentViewModel phraseDocumentViewModel = (PhraseDocumentViewModel) obj2;
                if (z2) {
                    // A null document skips the modal, but the branch still clears navigator2.
                    ReadyState readyState2 = phraseDocumentViewModel.getCurrentDocument();
                    if (readyState2 != null) {
                        SnackbarModalMessage.Companion.getClass();
                        // The dictionary is read straight from the snapshot's
                        // primaryLanguageStrings.
                        ReadyState readyStateShowModal = readyState2.showModal(SnackbarModalMessageFactory.createNoInternetMessage(readyState2.primaryLanguageStrings));
                        StateFlowImpl atomicStateRef5 = phraseDocumentViewModel.documentStateFlow;
                        Object value5;
                        do {
                            value5 = atomicStateRef5.getValue();
                        } while (!atomicStateRef5.compareAndSet(value5, readyStateShowModal));
                    }
                    // Executed for Offline even when the document was not ready.
                    phraseDocumentViewModel.navigator2 = null;
                } else if (itemDownloadState2 instanceof ServerUnreachable) {
                    ReadyState readyState3 = phraseDocumentViewModel.getCurrentDocument();
                    if (readyState3 != null) {
                        SnackbarModalMessage.Companion.getClass();
                        ReadyState readyStateShowModal2 = readyState3.showModal(SnackbarModalMessageFactory.createServerUnreachableMessage(readyState3.primaryLanguageStrings));
                        StateFlowImpl atomicStateRef6 = phraseDocumentViewModel.documentStateFlow;
                        Object value6;
                        do {
                            value6 = atomicStateRef6.getValue();
                        } while (!atomicStateRef6.compareAndSet(value6, readyStateShowModal2));
                    }
                    // Same clearing rule as the Offline branch.
                    phraseDocumentViewModel.navigator2 = null;
                } else if (itemDownloadState2 instanceof WaitingOnUserConfirmationWithSize) {
                    // Confirmation leaves navigator2 untouched.
                    ReadyState readyState4 = phraseDocumentViewModel.getCurrentDocument();
                    if (readyState4 != null) {
                        ConfirmationMessageFactory confirmationMessageFactory2 = ConfirmationModalMessage.Companion;
                        BigDecimal bigDecimal2 = ((WaitingOnUserConfirmationWithSize) itemDownloadState2).downloadSizeMBs;
                        confirmationMessageFactory2.getClass();
                        ReadyState readyStateShowModal3 = readyState4.showModal(ConfirmationMessageFactory.createDownloadOverCellularMessage(readyState4.primaryLanguageStrings, bigDecimal2, "ConfirmDownloadOverCellular"));
                        StateFlowImpl atomicStateRef7 = phraseDocumentViewModel.documentStateFlow;
                        Object value7;
                        do {
                            value7 = atomicStateRef7.getValue();
                        } while (!atomicStateRef7.compareAndSet(value7, readyStateShowModal3));
                    }
                } else if (itemDownloadState2 instanceof FinishedEnqueueing) {
                    // Finished enqueueing only clears navigator2.
                    phraseDocumentViewModel.navigator2 = null;
                } else if (itemDownloadState2 instanceof SettingsRequired) {
                    ReadyState readyState5 = phraseDocumentViewModel.getCurrentDocument();
                    if (readyState5 != null) {
                        SnackbarModalMessage.Companion.getClass();
                        ReadyState readyStateShowModal4 = readyState5.showModal(SnackbarModalMessageFactory.createSettingsMessage(readyState5.primaryLanguageStrings, "NavigateToSettings"));
                        StateFlowImpl atomicStateRef8 = phraseDocumentViewModel.documentStateFlow;
                        Object value8;
                        do {
                            value8 = atomicStateRef8.getValue();
                        } while (!atomicStateRef8.compareAndSet(value8, readyStateShowModal4));
                    }
                    // Cleared outside the null check, like the other failure branches.
                    phraseDocumentViewModel.navigator2 = null;
                }
                return unit;
            case 3:
                // Elements collection screen: the same mapping again, publishing into stateFlow
                // and clearing contentRef.
                ItemDownloadState itemDownloadState3 = (ItemDownloadState) obj;
                boolean z3 = itemDownloadState3 instanceof Offline;
                ElementsViewModel elementsViewModel = (ElementsViewModel) obj2;
                if (z3) {
                    // Null means the collection is not ready, so the snackbar is skipped while
                    // contentRef is still cleared below.
                    ReadyCollectionState readyCollectionState = elementsViewModel.getCurrentState();
                    if (readyCollectionState != null) {
                        SnackbarModalMessageFactory companion4 = SnackbarModalMessage.Companion;
                        LocalizedStringDictionary localizedStringDictionary5 = readyCollectionState.primaryLanguageLocalizedStrings;
                        companion4.getClass();
                        ReadyCollectionState readyCollectionState3 = readyCollectionState.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(localizedStringDictionary5));
                        StateFlowImpl atomicStateRef9 = elementsViewModel.stateFlow;
                        Object value9;
                        do {
                            value9 = atomicStateRef9.getValue();
                        } while (!atomicStateRef9.compareAndSet(value9, readyCollectionState3));
                    }
                    // Executed whether or not a ready collection state existed.
                    elementsViewModel.contentRef = null;
                } else if (itemDownloadState3 instanceof ServerUnreachable) {
                    ReadyCollectionState readyCollectionState4 = elementsViewModel.getCurrentState();
                    if (readyCollectionState4 != null) {
                        SnackbarModalMessageFactory companion5 = SnackbarModalMessage.Companion;
                        LocalizedStringDictionary localizedStringDictionary6 = readyCollectionState4.primaryLanguageLocalizedStrings;
                        companion5.getClass();
                        ReadyCollectionState readyCollectionState6 = readyCollectionState4.withModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(localizedStringDictionary6));
                        StateFlowImpl atomicStateRef10 = elementsViewModel.stateFlow;
                        Object value10;
                        do {
                            value10 = atomicStateRef10.getValue();
                        } while (!atomicStateRef10.compareAndSet(value10, readyCollectionState6));
                    }
                    elementsViewModel.contentRef = null;
                } else if (itemDownloadState3 instanceof WaitingOnUserConfirmationWithSize) {
                    // Confirmation keeps contentRef.
                    ReadyCollectionState readyCollectionState7 = elementsViewModel.getCurrentState();
                    if (readyCollectionState7 != null) {
                        ConfirmationMessageFactory confirmationMessageFactory3 = ConfirmationModalMessage.Companion;
                        BigDecimal bigDecimal3 = ((WaitingOnUserConfirmationWithSize) itemDownloadState3).downloadSizeMBs;
                        LocalizedStringDictionary localizedStringDictionary7 = readyCollectionState7.primaryLanguageLocalizedStrings;
                        confirmationMessageFactory3.getClass();
                        ReadyCollectionState readyCollectionState9 = readyCollectionState7.withModalMessage(ConfirmationMessageFactory.createDownloadOverCellularMessage(localizedStringDictionary7, bigDecimal3, "ConfirmDownloadOverCellular"));
                        StateFlowImpl atomicStateRef11 = elementsViewModel.stateFlow;
                        Object value11;
                        do {
                            value11 = atomicStateRef11.getValue();
                        } while (!atomicStateRef11.compareAndSet(value11, readyCollectionState9));
                    }
                } else if (itemDownloadState3 instanceof FinishedEnqueueing) {
                    // Finished enqueueing clears contentRef without a message.
                    elementsViewModel.contentRef = null;
                } else if (itemDownloadState3 instanceof SettingsRequired) {
                    ReadyCollectionState readyCollectionState10 = elementsViewModel.getCurrentState();
                    if (readyCollectionState10 != null) {
                        SnackbarModalMessageFactory companion6 = SnackbarModalMessage.Companion;
                        LocalizedStringDictionary localizedStringDictionary8 = readyCollectionState10.primaryLanguageLocalizedStrings;
                        companion6.getClass();
                        ReadyCollectionState readyCollectionState12 = readyCollectionState10.withModalMessage(SnackbarModalMessageFactory.createSettingsMessage(localizedStringDictionary8, "NavigateToSettings"));
                        StateFlowImpl atomicStateRef12 = elementsViewModel.stateFlow;
                        Object value12;
                        do {
                            value12 = atomicStateRef12.getValue();
                        } while (!atomicStateRef12.compareAndSet(value12, readyCollectionState12));
                    }
                    // Settings-required clears contentRef after the snackbar attempt.
                    elementsViewModel.contentRef = null;
                }
                return unit;
            case 4:
                // Picture document screen: the same mapping, read through getDocumentState,
                // written to uiState, with pendingNavigation as the cleared reference.
                ItemDownloadState itemDownloadState4 = (ItemDownloadState) obj;
                boolean z4 = itemDownloadState4 instanceof Offline;
                PictureDocumentViewModel pictureDocumentViewModel = (PictureDocumentViewModel) obj2;
                if (z4) {
                    // A null document means no modal, yet pendingNavigation is still cleared
                    // below.
                    ReadyPictureState readyPictureState = pictureDocumentViewModel.getDocumentState();
                    if (readyPictureState != null) {
                        SnackbarModalMessageFactory companion7 = SnackbarModalMessage.Companion;
                        LocalizedStringDictionary localizedStringDictionary9 = readyPictureState.primaryLanguageStrings;
                        companion7.getClass();
                        ReadyPictureState updatedPictureState = readyPictureState.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(localizedStringDictionary9));
                        StateFlowImpl atomicStateRef13 = pictureDocumentViewModel.uiState;
                        Object value13;
                        do {
                            value13 = atomicStateRef13.getValue();
                        } while (!atomicStateRef13.compareAndSet(value13, updatedPictureState));
                    }
                    // Runs regardless of the null check above.
                    pictureDocumentViewModel.pendingNavigation = null;
                } else if (itemDownloadState4 instanceof ServerUnreachable) {
                    ReadyPictureState readyPictureState2 = pictureDocumentViewModel.getDocumentState();
                    if (readyPictureState2 != null) {
                        SnackbarModalMessageFactory companion8 = SnackbarModalMessage.Companion;
                        LocalizedStringDictionary localizedStringDictionary10 = readyPictureState2.primaryLanguageStrings;
                        companion8.getClass();
                        ReadyPictureState updatedPictureState2 = readyPictureState2.withModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(localizedStringDictionary10));
                        StateFlowImpl atomicStateRef14 = pictureDocumentViewModel.uiState;
                        Object value14;
                        do {
                            value14 = atomicStateRef14.getValue();
                        } while (!atomicStateRef14.compareAndSet(value14, updatedPictureState2));
                    }
                    pictureDocumentViewModel.pendingNavigation = null;
                } else if (itemDownloadState4 instanceof WaitingOnUserConfirmationWithSize) {
                    // Confirmation keeps pendingNavigation.
                    ReadyPictureState readyPictureState3 = pictureDocumentViewModel.getDocumentState();
                    if (readyPictureState3 != null) {
                        ConfirmationMessageFactory confirmationMessageFactory4 = ConfirmationModalMessage.Companion;
                        BigDecimal bigDecimal4 = ((WaitingOnUserConfirmationWithSize) itemDownloadState4).downloadSizeMBs;
                        LocalizedStringDictionary localizedStringDictionary11 = readyPictureState3.primaryLanguageStrings;
                        confirmationMessageFactory4.getClass();
                        ReadyPictureState updatedPictureState3 = readyPictureState3.withModalMessage(ConfirmationMessageFactory.createDownloadOverCellularMessage(localizedStringDictionary11, bigDecimal4, "ConfirmDownloadOverCellular"));
                        StateFlowImpl atomicStateRef15 = pictureDocumentViewModel.uiState;
                        Object value15;
                        do {
                            value15 = atomicStateRef15.getValue();
                        } while (!atomicStateRef15.compareAndSet(value15, updatedPictureState3));
                    }
                } else if (itemDownloadState4 instanceof FinishedEnqueueing) {
                    // Finished enqueueing only clears pendingNavigation.
                    pictureDocumentViewModel.pendingNavigation = null;
                } else if (itemDownloadState4 instanceof SettingsRequired) {
                    ReadyPictureState readyPictureState4 = pictureDocumentViewModel.getDocumentState();
                    if (readyPictureState4 != null) {
                        SnackbarModalMessageFactory companion9 = SnackbarModalMessage.Companion;
                        LocalizedStringDictionary localizedStringDictionary12 = readyPictureState4.primaryLanguageStrings;
                        companion9.getClass();
                        ReadyPictureState updatedPictureState4 = readyPictureState4.withModalMessage(SnackbarModalMessageFactory.createSettingsMessage(localizedStringDictionary12, "NavigateToSettings"));
                        StateFlowImpl atomicStateRef16 = pictureDocumentViewModel.uiState;
                        Object value16;
                        do {
                            value16 = atomicStateRef16.getValue();
                        } while (!atomicStateRef16.compareAndSet(value16, updatedPictureState4));
                    }
                    // Cleared even when getDocumentState returned null.
                    pictureDocumentViewModel.pendingNavigation = null;
                }
                return unit;
            case 5:
                // The emitted Unit carries no data, so each emission is a trigger only.
                Unit unit2 = (Unit) obj;
                OverlayController overlayController = (OverlayController) obj2;
                // The helper runs only on API level 34 or higher. On lower levels the emission is
                // accepted and has no effect.
                if (Build.VERSION.SDK_INT >= 34) {
                    // The controller's view field is cast to View, so it must hold an Android view
                    // when this branch runs.
                    Api34Helper.INSTANCE.apply(overlayController.getOwner(), (View) overlayController.view);
                }
                return unit;
            // The emitted Boolean is dereferenced only so that a null emission throws. Its true or
            // false value does not change what happens.
            case 6:
                ((Boolean) obj).getClass();
                SharedHolder sharedHolder = ScrollableListState.sharedHolder;
                ScrollableListState listState = (ScrollableListState) obj2;
                listState.getClass();
                // A new DelayedTask bound to this list state is built for every emission and then
                // run inside scroll at MutatePriority.Default.
                DelayedTask delayedTask = new DelayedTask(listState, 0, 0, null);
                Object scrollResult = listState.scroll(MutatePriority.Default, delayedTask, continuation);
                // If scroll suspended, its marker is returned so this emission resumes after the
                // scroll completes. Otherwise emit returns Unit.
                return scrollResult == coroutineSingletons ? scrollResult : unit;
            case 7:
                // All-content download states for the language settings screen. AllIdle changes
                // nothing. The other six states either attach a modal or toggle the blocking
                // overlay, and some of them clear navigator3.
                DownloadState downloadState = (DownloadState) obj;
                if (!(downloadState instanceof AllIdle)) {
                    boolean z5 = downloadState instanceof AllOffline;
                    LanguageViewModel languageViewModel = (LanguageViewModel) obj2;
                    if (z5) {
                        // getCachedState may return null, and then the modal step is skipped.
                        ReadySettingsState readySettingsState = languageViewModel.getCachedState();
                        if (readySettingsState != null) {
                            SnackbarModalMessage.Companion.getClass();
                            ReadySettingsState readySettingsState2 = readySettingsState.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(readySettingsState.primaryLanguageLocalizedStrings));
                            MutableStateFlow eventFlow = languageViewModel.getEventFlow();
                            // The cast requires getEventFlow to return the library's
                            // StateFlowImpl. Any other MutableStateFlow implementation throws
                            // ClassCastException here.
                            StateFlowImpl atomicStateRef17 = (StateFlowImpl) eventFlow;
                            Object value17;
                            do {
                                value17 = atomicStateRef17.getValue();
                            } while (!atomicStateRef17.compareAndSet(value17, readySettingsState2));
                        }
                        // Offline clears navigator3 whether or not a cached state existed.
                        languageViewModel.navigator3 = null;
                    } else if (downloadState instanceof AllServerUnreachable) {
                        ReadySettingsState readySettingsState3 = languageViewModel.getCachedState();
                        if (readySettingsState3 != null) {
                            SnackbarModalMessage.Companion.getClass();
                            ReadySettingsState readySettingsState4 = readySettingsState3.withModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(readySettingsState3.primaryLanguageLocalizedStrings));
                            MutableStateFlow eventFlow2 = languageViewModel.getEventFlow();
                            StateFlowImpl atomicStateRef18 = (StateFlowImpl) eventFlow2;
                            Object value18;
                            do {
                                value18 = atomicStateRef18.getValue();
                            } while (!atomicStateRef18.compareAndSet(value18, readySettingsState4));
                        }
                        // Cleared for server-unreachable as well, outside the null check.
                        languageViewModel.navigator3 = null;
                    } else if (downloadState instanceof WaitingOnUserConfirmation) {
                        ReadySettingsState readySettingsState5 = languageViewModel.getCachedState();
                        if (readySettingsState5 != null) {
                            ConfirmationMessageFactory confirmationMessageFactory5 = ConfirmationModalMessage.Companion;
                            BigDecimal bigDecimal5 = ((WaitingOnUserConfirmation) downloadState).downloadSizeMBs;
                            confirmationMessageFactory5.getClass();
                            ReadySettingsState readySettingsStateWithModalMessage = readySettingsState5.withModalMessage(ConfirmationMessageFactory.createDownloadOverCellularMessage(readySettingsState5.primaryLanguageLocalizedStrings, bigDecimal5, "ConfirmDownloadAllContentOverCellular"));
                            MutableStateFlow eventFlow3 = languageViewModel.getEventFlow();
                            StateFlowImpl atomicStateRef19 = (StateFlowImpl) eventFlow3;
                            Object value19;
                            do {
                                value19 = atomicStateRef19.getValue();
                            } while (!atomicStateRef19.compareAndSet(value19, readySettingsStateWithModalMessage));
                        }
                    } else if (downloadState instanceof AllSettingsRequired) {
                        // Settings-required attaches the snackbar with the "NavigateToSettings"
                        // key and then clears navigator3.
                        ReadySettingsState readySettingsState6 = languageViewModel.getCachedState();
                        if (readySettingsState6 != null) {
                            SnackbarModalMessage.Companion.getClass();
                            ReadySettingsState readySettingsState7 = readySettingsState6.withModalMessage(SnackbarModalMessageFactory.createSettingsMessage(readySettingsState6.primaryLanguageLocalizedStrings, "NavigateToSettings"));
                            MutableStateFlow eventFlow4 = languageViewModel.getEventFlow();
                            StateFlowImpl atomicStateRef20 = (StateFlowImpl) eventFlow4;
                            Object value20;
                            do {
                                value20 = atomicStateRef20.getValue();
                            } while (!atomicStateRef20.compareAndSet(value20, readySettingsState7));
                        }
                        languageViewModel.navigator3 = null;
                    } else if (downloadState instanceof AllEnqueueingStarted) {
                        // Enqueueing start turns on the blocking overlay but keeps navigator3.
                        // Only the matching finished state clears it.
                        ReadySettingsState readySettingsState8 = languageViewModel.getCachedState();
                        if (readySettingsState8 != null) {
                            ReadySettingsState readySettingsStateWithBlockingOverlay = readySettingsState8.withBlockingOverlay(true);
                            MutableStateFlow eventFlow5 = languageViewModel.getEventFlow();
                            StateFlowImpl atomicStateRef21 = (StateFlowImpl) eventFlow5;
                            Object value21;
                            do {
                                value21 = atomicStateRef21.getValue();
                            } while (!atomicStateRef21.compareAndSet(value21, readySettingsStateWithBlockingOverlay));
                        }
                    } else if (downloadState instanceof AllEnqueueingFinished) {
                        // Enqueueing end turns the overlay off and then clears navigator3, even if
                        // no cached state was available.
                        ReadySettingsState readySettingsState9 = languageViewModel.getCachedState();
                        if (readySettingsState9 != null) {
                            ReadySettingsState readySettingsStateWithBlockingOverlay2 = readySettingsState9.withBlockingOverlay(false);
                            MutableStateFlow eventFlow6 = languageViewModel.getEventFlow();
                            StateFlowImpl atomicStateRef22 = (StateFlowImpl) eventFlow6;
                            Object value22;
                            do {
                                value22 = atomicStateRef22.getValue();
                            } while (!atomicStateRef22.compareAndSet(value22, readySettingsStateWithBlockingOverlay2));
                        }
                        languageViewModel.navigator3 = null;
                    }
                }
                return unit;
            case 8:
                // Every emitted list resets this pane's scroll position to the origin (0, 0). The
                // list's contents play no part.
                List list = (List) obj;
                ((ListPane) obj2).scrollTo(0, 0);
                return unit;
            case 9:
                // Same reset as case 8, applied to the result pane instead of the list pane.
                List list2 = (List) obj;
                ((ResultPane) obj2).scrollTo(0, 0);
                return unit;
            case 10:
                Unit unit3 = (Unit) obj;
                Controller controller = (Controller) obj2;
                // Once the controller's current state is a FinalState, emissions are ignored.
                // Otherwise each one requests an update with true.
                if (!(controller.state.getCurrent() instanceof FinalState)) {
                    Object updateResult = Controller.update(controller, true, continuation);
                    // A suspended update hands its marker upward. A completed update falls through
                    // to return Unit.
                    if (updateResult == coroutineSingletons) {
                        return updateResult;
                    }
                }
                return unit;
            // Each Snapshot replaces the previous one in latest. No comparison or ordering check
            // is applied.
            case 11:
                ((StateCache) obj2).latest.set((Snapshot) obj);
                return unit;
            case 12:
                // The cast rejects values that are not UiSignal. The lambda is invoked with only
                // the continuation, so every signal runs the same block.
                UiSignal uiSignal = (UiSignal) obj;
                Object objInvoke = ((Function1) ((SuspendLambda) obj2)).invoke(continuation);
                // Mirrors the suspension handling of kind 10: the marker propagates when the block
                // suspends.
                return objInvoke == coroutineSingletons ? objInvoke : unit;
            // Each WindowSettings is passed to the callback synchronously, and the callback's
            // return value is discarded.
            case 13:
                ((Function1) obj2).invoke((WindowSettings) obj);
                return unit;
            case 14:
                // Keeps the first emitted value and stops the collection.
                ((Ref.ObjectRef) obj2).element = obj;
                // The exception carries this collector as its owner, which lets the operator that
                // started collection tell this abort apart from other failures.
                throw new AbortFlowException(this);
            case 15:
                WindowSettings windowSettings = (WindowSettings) obj;
                // Each emission replaces the fragment's scope and then reruns its post-setup step.
                BaseFragment baseFragment = (BaseFragment) obj2;
                baseFragment.getClass();
                // Throws before the assignment if the emission is null, so scope never receives
                // null from here.
                Intrinsics.checkNotNullParameter(windowSettings, "<set-?>");
                baseFragment.scope = windowSettings;
                // Called only after scope holds the new settings, so onPostSetup sees the value
                // just emitted.
                baseFragment.onPostSetup();
                return unit;
            default:
                // All-content download states for the category screen, used for any kind not
                // matched above. AllIdle is ignored, and the other six states edit mutableUiState
                // and sometimes clear navigator.
                DownloadState downloadState2 = (DownloadState) obj;
                if (!(downloadState2 instanceof AllIdle)) {
                    boolean z6 = downloadState2 instanceof AllOffline;
                    CategoryViewModel categoryViewModel = (CategoryViewModel) obj2;
                    if (z6) {
                        // The state is read through getUiState but written through mutableUiState.
                        // Only a ReadyCategoryState leads to an update, and any other state leaves
                        // the UI as it is.
                        Object value23 = categoryViewModel.getUiState().getValue();
                        ReadyCategoryState readyState9 = value23 instanceof ReadyCategoryState ? (ReadyCategoryState) value23 : null;
                        if (readyState9 != null) {
                            SnackbarModalMessage.Companion.getClass();
                            ReadyCategoryState readyState10 = readyState9.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(readyState9.primaryLanguageStrings));
                            StateFlowImpl atomicStateRef23 = categoryViewModel.mutableUiState;
                            Object value24;
                            do {
                                value24 = atomicStateRef23.getValue();
                            } while (!atomicStateRef23.compareAndSet(value24, readyState10));
                        }
                        // Offline clears navigator even when the UI state was not ready.
                        categoryViewModel.navigator = null;
                    } else if (downloadState2 instanceof AllServerUnreachable) {
                        Object value25 = categoryViewModel.getUiState().getValue();
                        ReadyCategoryState readyState11 = value25 instanceof ReadyCategoryState ? (ReadyCategoryState) value25 : null;
                        if (readyState11 != null) {
                            SnackbarModalMessage.Companion.getClass();
                            ReadyCategoryState readyStateShowModal5 = readyState11.withModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(readyState11.primaryLanguageStrings));
                            StateFlowImpl atomicStateRef24 = categoryViewModel.mutableUiState;
                            Object value26;
                            do {
                                value26 = atomicStateRef24.getValue();
                            } while (!atomicStateRef24.compareAndSet(value26, readyStateShowModal5));
                        }
                        // Cleared for server-unreachable outside the readiness check.
                        categoryViewModel.navigator = null;
                    } else if (downloadState2 instanceof WaitingOnUserConfirmation) {
                        // Fills the method-level cachedCategoryState instead of a branch-local
                        // variable. Confirmation leaves navigator set.
                        Object value27 = categoryViewModel.getUiState().getValue();
                        if (value27 instanceof ReadyCategoryState) {
                            cachedCategoryState = (ReadyCategoryState) value27;
                        }
                        if (cachedCategoryState != null) {
                            ConfirmationMessageFactory confirmationMessageFactory6 = ConfirmationModalMessage.Companion;
                            BigDecimal bigDecimal6 = ((WaitingOnUserConfirmation) downloadState2).downloadSizeMBs;
                            confirmationMessageFactory6.getClass();
                            ReadyCategoryState readyStateShowModal6 = cachedCategoryState.withModalMessage(ConfirmationMessageFactory.createDownloadOverCellularMessage(cachedCategoryState.primaryLanguageStrings, bigDecimal6, "ConfirmDownloadAllContentOverCellular"));
                            StateFlowImpl atomicStateRef25 = categoryViewModel.mutableUiState;
                            Object value28;
                            do {
                                value28 = atomicStateRef25.getValue();
                            } while (!atomicStateRef25.compareAndSet(value28, readyStateShowModal6));
                        }
                    } else if (downloadState2 instanceof AllSettingsRequired) {
                        Object value29 = categoryViewModel.getUiState().getValue();
                        ReadyCategoryState readyState13 = value29 instanceof ReadyCategoryState ? (ReadyCategoryState) value29 : null;
                        if (readyState13 != null) {
                            // Builds the settings snackbar through createNavigateToSettingsMessage
                            // with the companion passed explicitly, instead of
                            // createSettingsMessage with a key.
                            ReadyCategoryState readyStateShowModal7 = readyState13.withModalMessage(SnackbarModalMessageFactory.createNavigateToSettingsMessage(SnackbarModalMessage.Companion, readyState13.primaryLanguageStrings));
                            StateFlowImpl atomicStateRef26 = categoryViewModel.mutableUiState;
                            Object value30;
                            do {
                                value30 = atomicStateRef26.getValue();
                            } while (!atomicStateRef26.compareAndSet(value30, readyStateShowModal7));
                        }
                        // Settings-required clears navigator after the snackbar attempt.
                        categoryViewModel.navigator = null;
                    } else if (downloadState2 instanceof AllEnqueueingStarted) {
                        Object value31 = categoryViewModel.getUiState().getValue();
                        // The fallback is cachedCategoryState, which is still null on this path,
                        // so a non-ready UI state skips the update.
                        ReadyCategoryState readyState14 = value31 instanceof ReadyCategoryState ? (ReadyCategoryState) value31 : cachedCategoryState;
                        if (readyState14 != null) {
                            // The copy receives true in its flag argument and then drops any
                            // current modal message, such as a pending confirmation.
                            ReadyCategoryState readyStateShowModal8 = ReadyCategoryState.copy$default(readyState14, null, null, null, null, null, true, 31).clearModalMessage();
                            StateFlowImpl atomicStateRef27 = categoryViewModel.mutableUiState;
                            Object value32;
                            do {
                                value32 = atomicStateRef27.getValue();
                            } while (!atomicStateRef27.compareAndSet(value32, readyStateShowModal8));
                        }
                    } else if (downloadState2 instanceof AllEnqueueingFinished) {
                        Object value33 = categoryViewModel.getUiState().getValue();
                        ReadyCategoryState readyState15 = value33 instanceof ReadyCategoryState ? (ReadyCategoryState) value33 : null;
                        if (readyState15 != null) {
                            // The copy receives false in the same flag argument. Unlike the
                            // started branch, it keeps any modal message.
                            ReadyCategoryState readyStateShowModal9 = ReadyCategoryState.copy$default(readyState15, null, null, null, null, null, false, 31);
                            StateFlowImpl atomicStateRef28 = categoryViewModel.mutableUiState;
                            Object value34;
                            do {
                                value34 = atomicStateRef28.getValue();
                            } while (!atomicStateRef28.compareAndSet(value34, readyStateShowModal9));
                        }
                        // Enqueueing end clears navigator whether or not a ready state was found.
                        categoryViewModel.navigator = null;
                    }
                }
                return unit;
        }
    }

    /**
     * Always builds a kind 12 handler. The cast fails at once with ClassCastException if block is
     * not a compiled suspend lambda, so a bad argument fails here rather than at the first
     * emission.
     */
    public SettingsEventHandler(Function1 block) {
        this.kind = 12;
        this.target = (SuspendLambda) block;
    }
}
