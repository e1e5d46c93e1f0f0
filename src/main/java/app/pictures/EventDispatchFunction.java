/*
 * Routes one argument from a UI callback to a handler on a receiver object, with the integer
 * `$case` fixed at construction deciding which handler runs and what type the receiver and
 * argument are cast to. The branches serve a pictures screen, a key-input editor, a search screen,
 * a language/settings screen, a failure handler and a category screen. Most branches follow the
 * same pattern: null-check the argument, clear a modal message from the receiver's ready state
 * with a compare-and-set loop, then act on the message id or launch a coroutine on the receiver's
 * view-model scope. Modal confirmations are matched by string id, so a message id that no branch
 * names is dismissed without any further effect. The key-input branch is the only one that returns
 * a Boolean (whether the key was consumed); every other branch returns `Unit.INSTANCE`.
 */
package app.pictures;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import app.messages.ConfirmationModalMessage;
import app.messages.SnackbarModalMessage;
import app.parcelable.ProcessPendingResult;
import app.parcelable.SearchViewModel;
import app.parcelable.SearchReadyState;
import app.parcelable.ToggleLayoutLambda;
import app.reflect.BooleanRef;
import app.reflect.FunctionReference;
import app.reflect.Intrinsics;
import app.search.ElementResult;
import app.search.ViewAllResults;
import app.ui.SearchQueryUpdater;
import app.content2.LessonElement;
import app.content2.LanguageItem;
import app.settings.CellularThresholdSaver;
import app.settings.LanguageViewModel;
import app.settings.ReadySettingsState;
import app.settings.SetCellularSimulationContinuation;
import app.settings.ShowAnalyticsContinuation;
import app.settings.ShowRomanizationContinuation;
import app.settings.UserThemeContinuation;
import app.settings.AudioSpeedGlobalContinuation;
import app.settings.AudioSpeedGrammarContinuation;
import app.settings.ApplyLanguageContinuation;
import app.settings.RemoveLanguageContinuation;
import app.settings.ContentDownloadStarter;
import app.settings.LanguageSyncStarter;
import app.settings.AppResetter;
import app.settings.NavigateSettingsSelectionListener;
import app.deck.ThemeOption;
import app.media.AudioSpeed;
import app.media.DownloadOverCellularLimit;
import app.category2.CategoryViewModel;
import app.category2.CategoryContentKeyLoad;
import app.core.AccountRepository;
import app.util2.CommonHelpers;
import app.util2.KeyEventHolder;
import app.ui.util.ComposeUiUtilKt;
import app.numeric.StringUtils;
import app.content.uninstall.ContentUninstallerApi;
import app.content.uninstall.ContentUninstaller;
import app.content.uninstall.ContentUninstaller2;
import app.content.uninstall.AllContentUninstaller;
import app.content.uninstall.UninstallAllStarter;
import app.content.uninstall.UninstallAllCanceller;
import app.content.uninstall.DownloadEvent;
import app.content.uninstall.DownloadViewModel;
import app.content.uninstall.DocumentStore;
import app.content.uninstall.ContentInstaller;
import app.state.AtomicStateRef;
import app.state.StateFlowRef;
import app.coroutines.CoroutineDispatchers;
import app.coroutines.CoroutineScope;
import app.coroutines.AppDependencies;
import app.coroutines.FailureHandler;
import app.events.ChallengeEvent;
import app.lang.LazyValue;
import app.lang.Unit;
import app.collections.CollectionUtils;
import app.cms.CmsFileUtils;
import app.functions.Function1;
import app.transforms.StateTransform;
import app.di.ServiceLocator;
import app.textinput.KeyInputHandler;
import app.textinput.DeadKeyTracker;
import app.textinput.KeyCommandAction;
import app.textinput.LayoutSnapshot;
import app.textinput.UndoHistory;
import app.selection.SelectionStateHolder;
import app.selection.SelectionEdit;
import app.editing.InsertTextCommand;
import app.editing.EditorValue;
import app.textrange.RangeMath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.jw.jwlanguage.data.model.ContentKey;

/**
 * Function reference that forwards its argument to one of several handlers,
 * chosen by {@link #$case}.
 */
public final class EventDispatchFunction extends FunctionReference implements Function1 {
    /**
     * Branch selector read on every `invoke` call. Values 0 to 28 each have their own case, and
     * any other value falls through to the last branch (category download confirmations). It must
     * agree with the receiver passed to the constructor, or the cast in that branch throws
     * `ClassCastException`.
     */
    public final int $case;

    /**
     * Passes the arity, receiver, owner class, name and signature to `FunctionReference`, with the
     * arguments reordered to match that constructor. Only the last argument is kept here, as the
     * branch selector.
     */
    public EventDispatchFunction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, i2, cls, obj, str, str2);
        this.$case = i3;
    }

    /**
     * Casts `this.receiver` and `obj` to the types the chosen branch expects. A mismatched
     * argument type therefore fails with `ClassCastException`, and a null argument fails the `p0`
     * parameter check in the branches that run it.
     */
    @Override
    public final Object invoke(Object obj) {
        // Each case returns directly, so no branch falls into the next one.
        switch (this.$case) {
            case 0:
                // Case 0 handles a confirmation dialog result on the pictures screen: dismiss the
                // modal first, then act on which confirmation it was.
                ConfirmationModalMessage confirmationModalMessage = (ConfirmationModalMessage) obj;
                Intrinsics.checkNotNullParameter(confirmationModalMessage, "p0");
                PicturesViewModel picturesViewModel = (PicturesViewModel) this.receiver;
                picturesViewModel.getClass();
                // With no ready state there is nothing to dismiss, but the message id below is
                // still acted on.
                ReadyState readyStateCurrentState = picturesViewModel.currentState();
                if (readyStateCurrentState != null) {
                    ReadyState readyStateDismissModalMessage = readyStateCurrentState.dismissModalMessage();
                    // The new state is computed once, before the loop, so each retry sets that
                    // same value rather than rebuilding it from whatever state won the race. The
                    // loop ends as soon as one `compareAndSet` succeeds.
                    AtomicStateRef atomicStateRef = picturesViewModel.uiState;
                    Object value;
                    do {
                        value = atomicStateRef.getValue();
                    } while (!atomicStateRef.compareAndSet(value, readyStateDismissModalMessage));
                }
                String str = confirmationModalMessage.messageId;
                // The string hash is a cheap pre-filter; `equals` then confirms the exact id,
                // since different strings can share a hash.
                int iHashCode = str.hashCode();
                if (iHashCode != -2008081978) {
                    if (iHashCode != 1696863102) {
                        if (iHashCode == 1991447950 && str.equals("ConfirmDeleteContent")) {
                            // No active job means the delete confirmation has nothing to run, and
                            // the dialog is simply dismissed.
                            ContentUninstallerApi contentUninstallerApi = picturesViewModel.activeJob;
                            if (contentUninstallerApi != null) {
                                ((ContentUninstaller) contentUninstallerApi).startSweep();
                            }
                        }
                    } else if (str.equals("ConfirmDownloadAllContentOverCellular")) {
                        DownloadEvent downloadEvent = picturesViewModel.pendingLoad;
                        if (downloadEvent != null) {
                            ((DownloadViewModel) downloadEvent).startSync();
                        }
                    }
                } else if (str.equals("ConfirmDownloadOverCellular")) {
                    // Linear search of the pending items for the first entry whose key id equals
                    // the message's content id. If no entry matches, `documentStore` stays null
                    // and nothing is relaunched.
                    Iterator it = picturesViewModel.pendingItems.entrySet().iterator();
                    DocumentStore documentStore = null;
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        // A matching entry is only taken when its value is non-null, so an id
                        // match whose store is null is skipped and the search continues.
                        DocumentStore documentStore2 = Intrinsics.areEqual(((ContentKey) entry.getKey()).id, confirmationModalMessage.contentId) ? (DocumentStore) entry.getValue() : null;
                        if (documentStore2 != null) {
                            documentStore = documentStore2;
                            break;
                        }
                    }
                    if (documentStore != null) {
                        ((ContentInstaller) documentStore).launchReset();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Case 1 starts a load for a content key on the pictures screen.
                ContentKey contentKey = (ContentKey) obj;
                Intrinsics.checkNotNullParameter(contentKey, "p0");
                PicturesViewModel picturesViewModel2 = (PicturesViewModel) this.receiver;
                picturesViewModel2.getClass();
                // Only keys that report they can be downloaded or updated are considered. A key
                // that already has an entry in `pendingItems` does not get a second load launched.
                if (contentKey.canDownload() || contentKey.canUpdate()) {
                    if (picturesViewModel2.pendingItems.get(contentKey) == null) {
                        CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(picturesViewModel2), null, null, new ContentKeyLoad(picturesViewModel2, contentKey, null), 3);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // Case 2 stores a new `FlowMapper` in the pictures ready state through
                // `copy$default`; the integer mask picks which fields keep their old values.
                FlowMapper flowMapper = (FlowMapper) obj;
                Intrinsics.checkNotNullParameter(flowMapper, "p0");
                PicturesViewModel picturesViewModel3 = (PicturesViewModel) this.receiver;
                picturesViewModel3.getClass();
                ReadyState readyStateCurrentState2 = picturesViewModel3.currentState();
                if (readyStateCurrentState2 != null) {
                    // Select-all is switched off in the same update, so a changed mapper never
                    // carries the earlier select-all flag with it.
                    ReadyState readyStateCopy$default = ReadyState.copy$default(readyStateCurrentState2, null, null, null, flowMapper, false, false, null, 119).withSelectAll(false);
                    AtomicStateRef atomicStateRef2 = picturesViewModel3.uiState;
                    Object value2;
                    do {
                        value2 = atomicStateRef2.getValue();
                    } while (!atomicStateRef2.compareAndSet(value2, readyStateCopy$default));
                }
                return Unit.INSTANCE;
            case 3:
                // Case 3 sets select-all on the pictures state. The argument is unboxed without a
                // null check, so a null `Boolean` throws `NullPointerException`.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                PicturesViewModel picturesViewModel4 = (PicturesViewModel) this.receiver;
                ReadyState readyStateCurrentState3 = picturesViewModel4.currentState();
                if (readyStateCurrentState3 != null) {
                    ReadyState readyStateWithSelectAll = readyStateCurrentState3.withSelectAll(zBooleanValue);
                    AtomicStateRef atomicStateRef3 = picturesViewModel4.uiState;
                    Object value3;
                    do {
                        value3 = atomicStateRef3.getValue();
                    } while (!atomicStateRef3.compareAndSet(value3, readyStateWithSelectAll));
                }
                return Unit.INSTANCE;
            case 4:
                // Case 4 handles a hardware key for a text field. The returned Boolean tells the
                // caller whether the key was consumed.
                KeyEvent keyEvent = ((KeyEventHolder) obj).nativeEvent;
                KeyInputHandler keyInput = (KeyInputHandler) this.receiver;
                keyInput.getClass();
                Integer num = null;
                InsertTextCommand commitCommand = null;
                // Only events with this action code may produce a typed character; other actions
                // skip straight to the command mapping below.
                if (keyEvent.getAction() == 0) {
                    // Control characters, including the zero returned for keys with no printable
                    // character, never become typed text.
                    if (!Character.isISOControl(keyEvent.getUnicodeChar())) {
                        DeadKeyTracker deadKeyTracker = keyInput.deadKeyTracker;
                        deadKeyTracker.getClass();
                        int iNativeEvent = keyEvent.getUnicodeChar();
                        // a set top bit marks a dead key that combines with the next character
                        if ((Integer.MIN_VALUE & iNativeEvent) != 0) {
                            deadKeyTracker.pendingDeadChar = Integer.valueOf(iNativeEvent & Integer.MAX_VALUE);
                        } else {
                            // A normal character following a stored dead key is combined with it.
                            // The stored dead key is cleared in both cases, so it affects only one
                            // character.
                            Integer num2 = deadKeyTracker.pendingDeadChar;
                            if (num2 != null) {
                                deadKeyTracker.pendingDeadChar = null;
                                // `getDeadChar` returns 0 when the pair has no combined form; the
                                // code then keeps the plain character, so an accent followed by a
                                // letter that cannot take it types only the letter.
                                int deadChar = KeyCharacterMap.getDeadChar(num2.intValue(), iNativeEvent);
                                if (deadChar != 0) {
                                    iNativeEvent = deadChar;
                                }
                            }
                            // A dead-key press leaves `num` null, so no text is inserted for it
                            // and the event continues to the command mapping.
                            num = Integer.valueOf(iNativeEvent);
                        }
                        // Builds a one-code-point string with `appendCodePoint`, so supplementary
                        // characters become a surrogate pair rather than being truncated.
                        commitCommand = num != null ? new InsertTextCommand(new StringBuilder().appendCodePoint(num.intValue()).toString(), 1) : null;
                    }
                }
                // The shared selection state is used both after a typed character and by the
                // command path.
                SelectionStateHolder selectionState = keyInput.selectionState;
                if (commitCommand != null) {
                    boolean editable = keyInput.editable;
                    // On a read-only field a printable key is reported as not consumed and changes
                    // nothing.
                    if (editable) {
                        keyInput.applyCommands(CmsFileUtils.listOf(commitCommand));
                        // Clearing `cachedX` drops the remembered horizontal position after
                        // typing, so the next vertical move measures from the new caret.
                        selectionState.cachedX = null;
                        return Boolean.valueOf(true);
                    }
                    return Boolean.valueOf(false);
                }
                // The command path runs only for this event type; every other event falls through
                // and returns false.
                if (CmsFileUtils.equalsInt(CommonHelpers.eventType(keyEvent), 2)) {
                    // `commandFor` returns 0 when the key has no mapped command, and that case is
                    // not consumed.
                    int iN0 = keyInput.commandMapper.commandFor(keyEvent);
                    if (iN0 != 0) {
                        // commands that change the text are only run on an editable field
                        boolean editsText;
                        switch (iN0) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                                editsText = false;
                                break;
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                                editsText = true;
                                break;
                            default:
                                throw null;
                        }
                        // Commands outside the text-editing group run even on a read-only field;
                        // text-editing commands there fall through and return false.
                        if (!editsText || keyInput.editable) {
                            // Starts as consumed; the command action receives this holder and may
                            // set it to false to report the key as unhandled.
                            BooleanRef booleanRef = new BooleanRef();
                            booleanRef.element = true;
                            KeyCommandAction commandAction = new KeyCommandAction(iN0, keyInput, booleanRef);
                            LayoutSnapshot layout = keyInput.state.layoutResult();
                            EditorValue editorValue = keyInput.value;
                            // The command works on a scratch `SelectionEdit` built from the
                            // current value, offset mapper, layout and selection state, and
                            // changes nothing until the comparison below.
                            SelectionEdit keyMapping = new SelectionEdit(editorValue, keyInput.offsetMapper, layout, selectionState);
                            commandAction.invoke(keyMapping);
                            // `onValueChange` fires only when the selection range or the text
                            // actually changed, so pure no-op commands produce no update.
                            if (!RangeMath.sameRange(keyMapping.selection, editorValue.selection) || !Intrinsics.areEqual(keyMapping.annotatedText, editorValue.text)) {
                                // Copies the current value with the edited text and selection and
                                // keeps its remaining field unchanged.
                                EditorValue preKeyPressed = EditorValue.copy$default(editorValue, keyMapping.annotatedText, keyMapping.selection, 4);
                                keyInput.onValueChange.invoke(preKeyPressed);
                            }
                            // The undo history is flagged after every executed command, whether or
                            // not the text changed; a field without undo history skips this.
                            UndoHistory postKeyPressed = keyInput.undoHistory;
                            if (postKeyPressed != null) {
                                postKeyPressed.forceNextSnapshot = true;
                            }
                            // Returns the flag as left by the command, not simply true.
                            return Boolean.valueOf(booleanRef.element);
                        }
                    }
                }
                // Reached for unmapped keys and for text-editing commands on read-only fields.
                return Boolean.valueOf(false);
            case 5:
                // Case 5 processes a selected search result asynchronously on the search view
                // model's scope; this branch only launches the work.
                ElementResult elementResult = (ElementResult) obj;
                Intrinsics.checkNotNullParameter(elementResult, "p0");
                SearchViewModel searchViewModel = (SearchViewModel) this.receiver;
                searchViewModel.getClass();
                CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel), null, null, new ProcessPendingResult(searchViewModel, elementResult, null), 3);
                return Unit.INSTANCE;
            case 6:
                LessonElement lessonElement = (LessonElement) obj;
                Intrinsics.checkNotNullParameter(lessonElement, "p0");
                SearchViewModel searchViewModel2 = (SearchViewModel) this.receiver;
                searchViewModel2.getClass();
                // The element is wrapped in a list and run through a general path: null display
                // texts are dropped, several texts are joined with a blank line, and one text is
                // used as is.
                Iterable iterable = (Iterable) CmsFileUtils.listOf(lessonElement);
                ArrayList<String> arrayList = new ArrayList();
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    String str2 = (String) ((LessonElement) it2.next()).displayText.getValue();
                    if (str2 != null) {
                        arrayList.add(str2);
                    }
                }
                String strY = arrayList.size() > 1 ? CollectionUtils.joinToString(arrayList, "\n\n", null, null, null, 62) : (String) CollectionUtils.firstOrNull(arrayList);
                // Nothing is copied when no text was found or the text is blank.
                if (strY != null && !StringUtils.isBlank(strY)) {
                    ComposeUiUtilKt.copyToClipboard((AccountRepository) ServiceLocator.get(AccountRepository.class, null, null, 6), strY);
                }
                return Unit.INSTANCE;
            case 7:
                SnackbarModalMessage snackbarModalMessage = (SnackbarModalMessage) obj;
                Intrinsics.checkNotNullParameter(snackbarModalMessage, "p0");
                SearchViewModel searchViewModel3 = (SearchViewModel) this.receiver;
                searchViewModel3.getClass();
                // Unlike the pictures and settings branches, this reads the ready state without a
                // null check before clearing the modal message.
                SearchReadyState searchReadyStateClearModalMessage = searchViewModel3.getReadyState().clearModalMessage();
                AtomicStateRef atomicStateRef4 = searchViewModel3.uiStateFlow;
                Object value4;
                do {
                    value4 = atomicStateRef4.getValue();
                } while (!atomicStateRef4.compareAndSet(value4, searchReadyStateClearModalMessage));
                // The snackbar id picks which navigation event to post. Any other id only clears
                // the message.
                String str3 = snackbarModalMessage.messageId;
                if (Intrinsics.areEqual(str3, "NavigateToUserCollectionPhrases")) {
                    String str4 = snackbarModalMessage.argument;
                    if (str4 != null) {
                        // The argument must be a decimal integer; any other text throws
                        // `NumberFormatException` out of `invoke`, after the message has already
                        // been cleared.
                        int i3 = Integer.parseInt(str4);
                        ((androidx.lifecycle.MutableLiveData) searchViewModel3.readyStateLazy.getValue()).setValue(new ChallengeEvent(Integer.valueOf(i3)));
                    }
                } else if (Intrinsics.areEqual(str3, "NavigateToUserCollectionPictures")) {
                    String str5 = snackbarModalMessage.argument;
                    if (str5 != null) {
                        int i4 = Integer.parseInt(str5);
                        ((androidx.lifecycle.MutableLiveData) searchViewModel3.picturesNavigationLazy.getValue()).setValue(new ChallengeEvent(Integer.valueOf(i4)));
                    }
                }
                return Unit.INSTANCE;
            case 8:
                String str6 = (String) obj;
                Intrinsics.checkNotNullParameter(str6, "p0");
                SearchViewModel searchViewModel4 = (SearchViewModel) this.receiver;
                searchViewModel4.getClass();
                // Case 8 updates the query text only, and results are not refreshed.
                searchViewModel4.updateState(new SearchQueryUpdater(str6, 4));
                return Unit.INSTANCE;
            case 9:
                String str7 = (String) obj;
                Intrinsics.checkNotNullParameter(str7, "p0");
                SearchViewModel searchViewModel5 = (SearchViewModel) this.receiver;
                searchViewModel5.getClass();
                // Case 9 updates the query with a different updater mode and then refreshes
                // results, so the two query callbacks differ in both respects.
                searchViewModel5.updateState(new SearchQueryUpdater(str7, 3));
                searchViewModel5.refreshResults();
                return Unit.INSTANCE;
            case 10:
                boolean zBooleanValue2 = ((Boolean) obj).booleanValue();
                SearchViewModel searchViewModel6 = (SearchViewModel) this.receiver;
                searchViewModel6.getClass();
                // Case 10 applies the boolean through a layout toggle and refreshes results; the
                // unboxing throws on a null `Boolean`.
                searchViewModel6.updateState(new ToggleLayoutLambda(0, zBooleanValue2));
                searchViewModel6.refreshResults();
                return Unit.INSTANCE;
            case 11:
                ViewAllResults viewAllResults = (ViewAllResults) obj;
                Intrinsics.checkNotNullParameter(viewAllResults, "p0");
                SearchViewModel searchViewModel7 = (SearchViewModel) this.receiver;
                searchViewModel7.getClass();
                // Case 11 records the view-all request in state before loading all results, so the
                // load sees the updated state.
                searchViewModel7.updateState(new StateTransform(7, viewAllResults));
                searchViewModel7.loadAllResults();
                return Unit.INSTANCE;
            case 12:
                LanguageItem languageItem = (LanguageItem) obj;
                Intrinsics.checkNotNullParameter(languageItem, "p0");
                LanguageViewModel languageViewModel = (LanguageViewModel) this.receiver;
                languageViewModel.getClass();
                // A download is started only when `navigator3` is null; while it is set, repeated
                // calls do nothing.
                if (languageViewModel.navigator3 == null) {
                    CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel), null, null, new ContentDownloadStarter(languageViewModel, languageItem, null), 3);
                }
                return Unit.INSTANCE;
            case 13:
                LanguageItem languageItem2 = (LanguageItem) obj;
                Intrinsics.checkNotNullParameter(languageItem2, "p0");
                LanguageViewModel languageViewModel2 = (LanguageViewModel) this.receiver;
                languageViewModel2.getClass();
                // Same guard for sync, on `eventSender`, which is also the object used by the
                // delete-all confirmations below.
                if (languageViewModel2.eventSender == null) {
                    CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel2), null, null, new LanguageSyncStarter(languageViewModel2, languageItem2, null), 3);
                }
                return Unit.INSTANCE;
            case 14:
                boolean zBooleanValue3 = ((Boolean) obj).booleanValue();
                LanguageViewModel languageViewModel3 = (LanguageViewModel) this.receiver;
                languageViewModel3.getClass();
                // Cases 14, 15 and 18 to 22 each save one setting from a coroutine on the IO
                // dispatcher in the view-model scope. The `getClass()` call before each launch
                // only null-checks the dispatchers holder.
                kotlinx.coroutines.CoroutineScope closeableCoroutineScopeJ = androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel3);
                languageViewModel3.dispatchers().getClass();
                CoroutineDispatchers.launch(closeableCoroutineScopeJ, AppDependencies.ioDispatcher, null, new SetCellularSimulationContinuation(languageViewModel3, zBooleanValue3, null), 2);
                return Unit.INSTANCE;
            case 15:
                boolean zBooleanValue4 = ((Boolean) obj).booleanValue();
                LanguageViewModel languageViewModel4 = (LanguageViewModel) this.receiver;
                languageViewModel4.getClass();
                kotlinx.coroutines.CoroutineScope closeableCoroutineScopeJ2 = androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel4);
                languageViewModel4.dispatchers().getClass();
                CoroutineDispatchers.launch(closeableCoroutineScopeJ2, AppDependencies.ioDispatcher, null, new ShowAnalyticsContinuation(languageViewModel4, zBooleanValue4, null), 2);
                return Unit.INSTANCE;
            case 16:
                ConfirmationModalMessage confirmationModalMessage2 = (ConfirmationModalMessage) obj;
                Intrinsics.checkNotNullParameter(confirmationModalMessage2, "p0");
                LanguageViewModel languageViewModel5 = (LanguageViewModel) this.receiver;
                languageViewModel5.getClass();
                // Case 16: settings-screen confirmation. The modal is cleared only when a ready
                // settings state exists; the `mutableState` result is cast to `AtomicStateRef` for
                // the compare-and-set loop.
                ReadySettingsState readySettingsStateI = languageViewModel5.readyState();
                if (readySettingsStateI != null) {
                    ReadySettingsState readySettingsStateClearModalMessage = readySettingsStateI.clearModalMessage();
                    StateFlowRef stateFlowRefJ = languageViewModel5.mutableState();
                    AtomicStateRef atomicStateRef5 = (AtomicStateRef) stateFlowRefJ;
                    Object value5;
                    do {
                        value5 = atomicStateRef5.getValue();
                    } while (!atomicStateRef5.compareAndSet(value5, readySettingsStateClearModalMessage));
                }
                String str8 = confirmationModalMessage2.messageId;
                // Switching on the hash picks a candidate id, and each case then confirms it with
                // `equals`; hashes not listed do nothing.
                switch (str8.hashCode()) {
                    case -1911556626:
                        // nothing to run for this confirmation here
                        str8.equals("ConfirmRunContentUpdatesAfterRestore");
                        break;
                    case -1374194077:
                        // Delete-all confirmed: the uninstall start is launched on the
                        // uninstaller's own scope, not the view model's, and only when an
                        // uninstaller is present.
                        if (str8.equals("ConfirmDeleteAllContent")) {
                            AllContentUninstaller allContentUninstaller = languageViewModel5.eventSender;
                            if (allContentUninstaller != null) {
                                ContentUninstaller2 contentUninstaller2 = (ContentUninstaller2) allContentUninstaller;
                                CoroutineScope coroutineScope = contentUninstaller2.coroutineScope;
                                // The uninstaller's scope must have been set before this
                                // confirmation arrives; otherwise an uninitialized-property
                                // exception is thrown.
                                if (coroutineScope == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                                    throw null;
                                }
                                CoroutineDispatchers.launch(coroutineScope, null, null, new UninstallAllStarter(contentUninstaller2, null), 3);
                            }
                        }
                        break;
                    case -1180604867:
                        if (str8.equals("ConfirmEraseContentAndReinstallApp")) {
                            // The erase-and-reinstall confirmation runs the reset on the IO
                            // dispatcher.
                            kotlinx.coroutines.CoroutineScope closeableCoroutineScopeJ3 = androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel5);
                            languageViewModel5.dispatchers().getClass();
                            CoroutineDispatchers.launch(closeableCoroutineScopeJ3, AppDependencies.ioDispatcher, null, new AppResetter(languageViewModel5, null), 2);
                        }
                        break;
                    case 942673812:
                        if (str8.equals("ConfirmUpdateToLatestAppVersionInGooglePlay")) {
                            // The context comes from a lazy value, so the first use here may
                            // create it. The view intent gets a flag before `startActivity` is
                            // called.
                            Context context = (Context) ((LazyValue) languageViewModel5.lazyContext).getValue();
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            intent.setFlags(268435456);
                            context.startActivity(intent);
                        }
                        break;
                    case 1696863102:
                        if (str8.equals("ConfirmDownloadAllContentOverCellular")) {
                            // Without a pending download-all there is nothing to proceed with, and
                            // the confirmation is only dismissed.
                            DownloadEvent downloadEvent2 = languageViewModel5.navigator3;
                            if (downloadEvent2 != null) {
                                ((DownloadViewModel) downloadEvent2).proceed();
                            }
                        }
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            // Case 17 handles the same confirmation ids as case 16 with different actions:
            // download-all calls `startSync`, delete-all launches `UninstallAllCanceller`, and the
            // restore confirmation runs a settings navigation action.
            case 17:
                ConfirmationModalMessage confirmationModalMessage3 = (ConfirmationModalMessage) obj;
                Intrinsics.checkNotNullParameter(confirmationModalMessage3, "p0");
                LanguageViewModel languageViewModel13 = (LanguageViewModel) this.receiver;
                languageViewModel13.getClass();
                ReadySettingsState readySettingsState2 = languageViewModel13.readyState();
                if (readySettingsState2 != null) {
                    ReadySettingsState readySettingsStateClearModalMessage2 = readySettingsState2.clearModalMessage();
                    StateFlowRef stateFlowRefJ2 = languageViewModel13.mutableState();
                    AtomicStateRef atomicStateRef9 = (AtomicStateRef) stateFlowRefJ2;
                    Object value12;
                    do {
                        value12 = atomicStateRef9.getValue();
                    } while (!atomicStateRef9.compareAndSet(value12, readySettingsStateClearModalMessage2));
                }
                // Same hash-then-equals matching as above, written as nested ifs; ids other than
                // these three are only dismissed.
                String str11 = confirmationModalMessage3.messageId;
                int iHashCode2 = str11.hashCode();
                if (iHashCode2 != -1911556626) {
                    if (iHashCode2 != -1374194077) {
                        if (iHashCode2 == 1696863102 && str11.equals("ConfirmDownloadAllContentOverCellular")) {
                            DownloadEvent downloadEvent5 = languageViewModel13.navigator3;
                            if (downloadEvent5 != null) {
                                ((DownloadViewModel) downloadEvent5).startSync();
                            }
                        }
                    } else if (str11.equals("ConfirmDeleteAllContent")) {
                        AllContentUninstaller allContentUninstaller2 = languageViewModel13.eventSender;
                        if (allContentUninstaller2 != null) {
                            ContentUninstaller2 contentUninstaller3 = (ContentUninstaller2) allContentUninstaller2;
                            CoroutineScope coroutineScope2 = contentUninstaller3.coroutineScope;
                            // As in case 16, a missing uninstaller scope throws instead of
                            // launching.
                            if (coroutineScope2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                                throw null;
                            }
                            CoroutineDispatchers.launch(coroutineScope2, null, null, new UninstallAllCanceller(contentUninstaller3, null), 3);
                        }
                    }
                } else if (str11.equals("ConfirmRunContentUpdatesAfterRestore")) {
                    // The restore confirmation is handed to a settings action with selector 4 of
                    // `NavigateSettingsSelectionListener`.
                    languageViewModel13.runSettingsAction(new NavigateSettingsSelectionListener(languageViewModel13, 4));
                }
                return Unit.INSTANCE;
            case 18:
                // Case 18 saves the cellular download limit on the IO dispatcher.
                DownloadOverCellularLimit downloadOverCellularLimit = (DownloadOverCellularLimit) obj;
                Intrinsics.checkNotNullParameter(downloadOverCellularLimit, "p0");
                LanguageViewModel languageViewModel6 = (LanguageViewModel) this.receiver;
                languageViewModel6.getClass();
                kotlinx.coroutines.CoroutineScope closeableCoroutineScopeJ4 = androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel6);
                languageViewModel6.dispatchers().getClass();
                CoroutineDispatchers.launch(closeableCoroutineScopeJ4, AppDependencies.ioDispatcher, null, new CellularThresholdSaver(languageViewModel6, downloadOverCellularLimit, null), 2);
                return Unit.INSTANCE;
            case 19:
                ThemeOption themeOption = (ThemeOption) obj;
                Intrinsics.checkNotNullParameter(themeOption, "p0");
                LanguageViewModel languageViewModel7 = (LanguageViewModel) this.receiver;
                languageViewModel7.getClass();
                kotlinx.coroutines.CoroutineScope closeableCoroutineScopeJ5 = androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel7);
                languageViewModel7.dispatchers().getClass();
                CoroutineDispatchers.launch(closeableCoroutineScopeJ5, AppDependencies.ioDispatcher, null, new UserThemeContinuation(languageViewModel7, themeOption, null), 2);
                return Unit.INSTANCE;
            case 20:
                AudioSpeed audioSpeed = (AudioSpeed) obj;
                Intrinsics.checkNotNullParameter(audioSpeed, "p0");
                LanguageViewModel languageViewModel8 = (LanguageViewModel) this.receiver;
                languageViewModel8.getClass();
                kotlinx.coroutines.CoroutineScope closeableCoroutineScopeJ6 = androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel8);
                languageViewModel8.dispatchers().getClass();
                CoroutineDispatchers.launch(closeableCoroutineScopeJ6, AppDependencies.ioDispatcher, null, new AudioSpeedGlobalContinuation(languageViewModel8, audioSpeed, null), 2);
                return Unit.INSTANCE;
            case 21:
                AudioSpeed audioSpeed2 = (AudioSpeed) obj;
                Intrinsics.checkNotNullParameter(audioSpeed2, "p0");
                LanguageViewModel languageViewModel9 = (LanguageViewModel) this.receiver;
                languageViewModel9.getClass();
                kotlinx.coroutines.CoroutineScope closeableCoroutineScopeJ7 = androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel9);
                languageViewModel9.dispatchers().getClass();
                CoroutineDispatchers.launch(closeableCoroutineScopeJ7, AppDependencies.ioDispatcher, null, new AudioSpeedGrammarContinuation(languageViewModel9, audioSpeed2, null), 2);
                return Unit.INSTANCE;
            case 22:
                boolean zBooleanValue5 = ((Boolean) obj).booleanValue();
                LanguageViewModel languageViewModel10 = (LanguageViewModel) this.receiver;
                languageViewModel10.getClass();
                kotlinx.coroutines.CoroutineScope closeableCoroutineScopeJ8 = androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel10);
                languageViewModel10.dispatchers().getClass();
                CoroutineDispatchers.launch(closeableCoroutineScopeJ8, AppDependencies.ioDispatcher, null, new ShowRomanizationContinuation(languageViewModel10, zBooleanValue5, null), 2);
                return Unit.INSTANCE;
            case 23:
                LanguageItem languageItem3 = (LanguageItem) obj;
                Intrinsics.checkNotNullParameter(languageItem3, "p0");
                LanguageViewModel languageViewModel11 = (LanguageViewModel) this.receiver;
                languageViewModel11.getClass();
                // Cases 23 and 24 apply or remove a language on the view model's default launch
                // context, not the IO dispatcher, and have no guard against repeated calls.
                CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel11), null, null, new ApplyLanguageContinuation(languageViewModel11, languageItem3, null), 3);
                return Unit.INSTANCE;
            case 24:
                LanguageItem languageItem4 = (LanguageItem) obj;
                Intrinsics.checkNotNullParameter(languageItem4, "p0");
                LanguageViewModel languageViewModel12 = (LanguageViewModel) this.receiver;
                languageViewModel12.getClass();
                CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel12), null, null, new RemoveLanguageContinuation(languageViewModel12, languageItem4, null), 3);
                return Unit.INSTANCE;
            case 25:
                // Case 25 forwards the throwable unchanged; this branch casts without a null check
                // on the argument.
                Throwable th = (Throwable) obj;
                ((FailureHandler) this.receiver).onFailure(th);
                return Unit.INSTANCE;
            case 26:
                ContentKey contentKey2 = (ContentKey) obj;
                Intrinsics.checkNotNullParameter(contentKey2, "p0");
                CategoryViewModel categoryViewModel = (CategoryViewModel) this.receiver;
                categoryViewModel.getClass();
                // Case 26 is stricter than case 1: only `canDownload()` counts, not update, and a
                // key already pending in `pendingDownloads` is skipped.
                if (contentKey2.canDownload() && categoryViewModel.pendingDownloads.get(contentKey2) == null) {
                    CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(categoryViewModel), null, null, new CategoryContentKeyLoad(categoryViewModel, contentKey2, null), 3);
                }
                return Unit.INSTANCE;
            case 27:
                SnackbarModalMessage snackbarModalMessage2 = (SnackbarModalMessage) obj;
                Intrinsics.checkNotNullParameter(snackbarModalMessage2, "p0");
                CategoryViewModel categoryViewModel2 = (CategoryViewModel) this.receiver;
                categoryViewModel2.getClass();
                // The category state holder may hold non-ready states; the modal message is
                // cleared only when it holds a category `ReadyState`.
                Object value6 = categoryViewModel2.currentUiState().getValue();
                app.category2.ReadyState readyState = value6 instanceof app.category2.ReadyState ? (app.category2.ReadyState) value6 : null;
                if (readyState != null) {
                    app.category2.ReadyState readyStateClearModalMessage = readyState.clearModalMessage();
                    AtomicStateRef atomicStateRef6 = categoryViewModel2.uiState;
                    Object value7;
                    do {
                        value7 = atomicStateRef6.getValue();
                    } while (!atomicStateRef6.compareAndSet(value7, readyStateClearModalMessage));
                }
                // Only the settings-navigation snackbar posts an event; the posted value is
                // `Unit`, since the event carries no data.
                if (Intrinsics.areEqual(snackbarModalMessage2.messageId, "NavigateToSettings")) {
                    ((androidx.lifecycle.MutableLiveData) categoryViewModel2.navigateToSettingsLazy.getValue()).setValue(new ChallengeEvent(Unit.INSTANCE));
                }
                return Unit.INSTANCE;
            case 28:
                // Case 28: category confirmations; download-all calls `proceed` and single
                // downloads call `proceed` on the matched installer.
                ConfirmationModalMessage confirmationModalMessage4 = (ConfirmationModalMessage) obj;
                Intrinsics.checkNotNullParameter(confirmationModalMessage4, "p0");
                CategoryViewModel categoryViewModel3 = (CategoryViewModel) this.receiver;
                categoryViewModel3.getClass();
                Object value8 = categoryViewModel3.currentUiState().getValue();
                app.category2.ReadyState readyState2 = value8 instanceof app.category2.ReadyState ? (app.category2.ReadyState) value8 : null;
                if (readyState2 != null) {
                    app.category2.ReadyState readyStateClearModalMessage2 = readyState2.clearModalMessage();
                    AtomicStateRef atomicStateRef7 = categoryViewModel3.uiState;
                    Object value9;
                    do {
                        value9 = atomicStateRef7.getValue();
                    } while (!atomicStateRef7.compareAndSet(value9, readyStateClearModalMessage2));
                }
                String str9 = confirmationModalMessage4.messageId;
                if (Intrinsics.areEqual(str9, "ConfirmDownloadAllContentOverCellular")) {
                    DownloadEvent downloadEvent3 = categoryViewModel3.pendingDownloadAll;
                    if (downloadEvent3 != null) {
                        ((DownloadViewModel) downloadEvent3).proceed();
                    }
                } else if (Intrinsics.areEqual(str9, "ConfirmDownloadOverCellular")) {
                    // Same first-match search by content id as the pictures branch, over
                    // `pendingDownloads`; no match leaves nothing to proceed.
                    Iterator it3 = categoryViewModel3.pendingDownloads.entrySet().iterator();
                    DocumentStore documentStore3 = null;
                    while (it3.hasNext()) {
                        Map.Entry entry2 = (Map.Entry) it3.next();
                        DocumentStore documentStore4 = Intrinsics.areEqual(((ContentKey) entry2.getKey()).id, confirmationModalMessage4.contentId) ? (DocumentStore) entry2.getValue() : null;
                        if (documentStore4 != null) {
                            documentStore3 = documentStore4;
                            break;
                        }
                    }
                    if (documentStore3 != null) {
                        ((ContentInstaller) documentStore3).proceed();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any selector above 28, or a negative one, lands here. It handles category
                // confirmations but calls `startSync` for download-all and `launchReset` for a
                // single download, unlike case 28.
                ConfirmationModalMessage confirmationModalMessage5 = (ConfirmationModalMessage) obj;
                Intrinsics.checkNotNullParameter(confirmationModalMessage5, "p0");
                CategoryViewModel categoryViewModel4 = (CategoryViewModel) this.receiver;
                categoryViewModel4.getClass();
                Object value10 = categoryViewModel4.currentUiState().getValue();
                app.category2.ReadyState readyState3 = value10 instanceof app.category2.ReadyState ? (app.category2.ReadyState) value10 : null;
                if (readyState3 != null) {
                    app.category2.ReadyState readyStateClearModalMessage3 = readyState3.clearModalMessage();
                    AtomicStateRef atomicStateRef8 = categoryViewModel4.uiState;
                    Object value11;
                    do {
                        value11 = atomicStateRef8.getValue();
                    } while (!atomicStateRef8.compareAndSet(value11, readyStateClearModalMessage3));
                }
                String str10 = confirmationModalMessage5.messageId;
                if (Intrinsics.areEqual(str10, "ConfirmDownloadAllContentOverCellular")) {
                    DownloadEvent downloadEvent4 = categoryViewModel4.pendingDownloadAll;
                    if (downloadEvent4 != null) {
                        ((DownloadViewModel) downloadEvent4).startSync();
                    }
                } else if (Intrinsics.areEqual(str10, "ConfirmDownloadOverCellular")) {
                    // The first pending entry whose key id matches and whose store is non-null is
                    // used; if none matches, nothing is reset.
                    Iterator it4 = categoryViewModel4.pendingDownloads.entrySet().iterator();
                    DocumentStore documentStore5 = null;
                    while (it4.hasNext()) {
                        Map.Entry entry3 = (Map.Entry) it4.next();
                        DocumentStore documentStore6 = Intrinsics.areEqual(((ContentKey) entry3.getKey()).id, confirmationModalMessage5.contentId) ? (DocumentStore) entry3.getValue() : null;
                        if (documentStore6 != null) {
                            documentStore5 = documentStore6;
                            break;
                        }
                    }
                    // Only the matched installer is reset; other pending downloads are left as
                    // they are.
                    if (documentStore5 != null) {
                        ((ContentInstaller) documentStore5).launchReset();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
