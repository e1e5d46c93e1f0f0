/*
 * Packs many unrelated one-argument callbacks into one Function1 whose invoke branches on
 * caseIndex. Each case casts the two stored objects, target and argument, to the types that case
 * expects. A mismatched pair therefore throws ClassCastException only when invoke runs, not at
 * construction. The cases range from search and settings state reducers that return new copies of
 * an immutable state, through Compose drawing, semantics, placement and effect handlers, to
 * lock-guarded removal of runtime waiters and Kotlin reflection lookups by name. Any index outside
 * 0 to 28 falls to the default branch, the nested-class lookup.
 */
package app.parcelable;

import androidx.compose.material3.SheetValue;
import androidx.compose.foundation.layout.MutableWindowInsets;
import androidx.compose.material3.DropdownMenuPositionProvider;
import androidx.compose.material.RadioButtonKt;
import M.s1_2;
import androidx.compose.material.ModalBottomSheetState;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Recomposer;

import app.backup.RestoreSuccess;
import app.elbenix.ContentUpdateService;
import app.elbenix.ContentUpdateServiceImpl;
import app.compose.StartLearningActivityBottomSheetUiModel;
import app.compose.UserCollectionsBottomSheetUiModel;
import app.deck.DeckPreview;
import app.deck.RestoredDecksOutcome;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.downloads2.ContentUpdateState;
import app.downloads2.DownloadedItemCard;
import app.downloads2.LearningActivity;
import app.lambdas.SearchFilterLambda;
import app.messages.ConfirmationModalMessage;
import app.messages.SnackbarModalMessage;
import app.navigation.NavigatorOwner;
import app.pictures.ListItemLookup;
import app.pictures.ReorderableItemLambda;
import app.player.coroutines.ItemComposableHolder;
import app.player.coroutines.ReadyState;
import app.player.coroutines.UserCollectionsScreenCallbacks;
import app.result.Failure;
import app.result.Pending;
import app.result.Result;
import app.result.Success;
import app.search.DocumentSearchResult;
import app.search.SearchCriteria;
import app.search.SearchOutcome;
import app.settings.LanguageViewModel;
import app.settings.ReadySettingsState;
import app.version.VersionComparator;

import androidx.compose.ui.text.input.EditProcessor;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jw.jwlanguage.data.model.ContentKey;

/** One-argument lambda whose behaviour is selected by {@code caseIndex}. */
public final class SwitchingLambda extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 28 have their own cases, and every other value
     * runs the default branch.
     */
    public final int caseIndex;
    /**
     * First captured object. Its type depends on caseIndex and ranges from callbacks and view
     * models to Compose and reflection objects; it is cast only inside the chosen case.
     */
    public final Object target;
    /**
     * Second captured object, cast per case like target. Cases 16 and 17 accept null here and take
     * a separate path for it.
     */
    public final Object argument;
    /**
     * This constructor fixes caseIndex at 25, which is the branch that casts target to Function2
     * and argument to androidx.compose.runtime.MutableState.
     */
    public SwitchingLambda(Function2 function, androidx.compose.runtime.MutableState mutableState) {
        super(1);
        this.caseIndex = 25;
        this.target = function;
        this.argument = mutableState;
    }
    @Override
    public final Object invoke(Object obj) {
        // Every case returns a value: Unit for side-effect cases, a new state copy for reducers, a
        // dispose handle for effects, a String in case 18, and a collection or descriptor in the
        // reflection cases.
        switch (this.caseIndex) {
            case 0:
                DocumentSearchResult documentSearchResult = (DocumentSearchResult) obj;
                Intrinsics.checkNotNullParameter(documentSearchResult, "it");
                ((Function1) ((SearchResultsCallbacks) this.target).onNavigateToDocument).invoke(((DocumentSearchResult) this.argument).documentPairView);
                return Unit.INSTANCE;
            case 1:
                SearchReadyState readyState = (SearchReadyState) obj;
                Intrinsics.checkNotNullParameter(readyState, "it");
                kotlinx.collections.immutable.ImmutableList dateRange = (kotlinx.collections.immutable.ImmutableList) this.target;
                Intrinsics.checkNotNullParameter(dateRange, "pictureUserCollections");
                kotlinx.collections.immutable.ImmutableList dateRange2 = (kotlinx.collections.immutable.ImmutableList) this.argument;
                Intrinsics.checkNotNullParameter(dateRange2, "phraseUserCollections");
                // Returns a copy of the incoming state holding two new sheet models, both built
                // with the state's primary language strings. The first uses target's list and the
                // second uses argument's list. The null and false arguments are left to
                // copyWith$default together with the trailing mask.
                return SearchReadyState.copyWith$default(readyState, null, null, null, false, false, null, false, null, null, new UserCollectionsBottomSheetUiModel(readyState.primaryLanguageStrings, dateRange), new UserCollectionsBottomSheetUiModel(readyState.primaryLanguageStrings, dateRange2), null, null, null, 29695);
            case 2:
                SearchReadyState readyState2 = (SearchReadyState) obj;
                Intrinsics.checkNotNullParameter(readyState2, "it");
                StartLearningActivityBottomSheetUiModel startLearningSheetState = readyState2.startLearningSheetState;
                NavigatorOwner navigatorOwner = (SearchViewModel) this.target;
                // The start-learning sheet model is created only when absent. It is built from the
                // navigator's data store and LearningActivity.entries sorted with the
                // SearchFilterLambda(24) comparator. An existing model is kept unchanged.
                if (startLearningSheetState == null) {
                    readyState2 = SearchReadyState.copyWith$default(readyState2, null, null, null, false, false, null, false, null, null, null, null, new StartLearningActivityBottomSheetUiModel(app.support.work.AppSupportKt.resolveDataStore(navigatorOwner.getNavigator()), kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.sortedWith(LearningActivity.entries, new SearchFilterLambda(24)))), null, null, 28671);
                }
                Result result = (Result) this.argument;
                Intrinsics.checkNotNullParameter(result, "newSearchResultsStatus");
                // Pending only resets the search bar. Success also stores the outcome and its
                // criteria, then switches to the summary view. Failure keeps the current criteria
                // but installs an empty outcome.
                if (result instanceof Pending) {
                    readyState2 = readyState2.resetSearchBar();
                } else if (result instanceof Success) {
                    SearchOutcome searchOutcome = (SearchOutcome) ((Success) result).value;
                    SearchCriteria criteria = searchOutcome.criteria;
                    readyState2 = SearchReadyState.copyWith$default(readyState2.resetSearchBar(), null, null, null, false, false, null, false, criteria, searchOutcome, null, null, null, null, null, 31999).switchToSummary();
                } else {
                    // Result is matched exhaustively: a subtype other than Pending, Success or
                    // Failure throws NoWhenBranchMatchedException.
                    if (!(result instanceof Failure)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    SearchReadyState resetSearchBar = readyState2.resetSearchBar();
                    SearchOutcome.Companion companion = SearchOutcome.Companion;
                    SearchCriteria searchCriteria = readyState2.searchCriteria;
                    companion.getClass();
                    LocalizedStringDictionary strings = readyState2.primaryLanguageStrings;
                    Intrinsics.checkNotNullParameter(strings, "primaryLanguageLocalizedStrings");
                    kotlinx.collections.immutable.PersistentList defaultEntries;
                    // The empty outcome carries an empty map, the same persistent empty list in
                    // all six list positions, and 0 as the final argument.
                    readyState2 = SearchReadyState.copyWith$default(resetSearchBar, null, null, null, false, false, null, false, null, new SearchOutcome(strings, searchCriteria, kotlin.collections.MapsKt.emptyMap(), defaultEntries = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(), defaultEntries, defaultEntries, defaultEntries, defaultEntries, defaultEntries, 0), null, null, null, null, null, 32255);
                }
                // Whichever branch ran, the state is copied once more with a freshly resolved data
                // store as the first argument, so all three outcomes end with this update.
                return SearchReadyState.copyWith$default(readyState2, app.support.work.AppSupportKt.resolveDataStore(navigatorOwner.getNavigator()), null, null, false, false, null, false, null, null, null, null, null, null, null, 32766);
            case 3:
                androidx.compose.ui.semantics.SemanticsPropertyReceiver functionBuilder = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj;
                ModalBottomSheetState confirmClose = (ModalBottomSheetState) this.target;
                androidx.compose.material3.SheetState bottomSheetState = confirmClose.b;
                // Accessibility actions are added only while the sheet is not Hidden. A dismiss
                // action is always added. An expand action follows when the sheet is HalfExpanded;
                // otherwise a collapse action is added when the map read from the sheet state has
                // a HalfExpanded key.
                if (bottomSheetState.g.getValue() != SheetValue.Hidden) {
                    kotlinx.coroutines.CoroutineScope scope;
                    // The coroutine scope in argument is captured here and reused by the expand
                    // and collapse actions. Each action wraps an s1_2 built from the same sheet
                    // state, with a different int.
                    androidx.compose.ui.semantics.SemanticsPropertiesKt.dismiss(functionBuilder, null, new s1_2(confirmClose, scope = (kotlinx.coroutines.CoroutineScope) this.argument, 1));
                    Object currentValue = bottomSheetState.g.getValue();
                    SheetValue halfExpanded = SheetValue.HalfExpanded;
                    if (currentValue == halfExpanded) {
                        s1_2 confirmClose2 = new s1_2(confirmClose, scope, 2);
                        functionBuilder.set(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getExpand(), new androidx.compose.ui.semantics.AccessibilityAction(null, confirmClose2));
                    } else if (((Map) bottomSheetState.d().a).containsKey(halfExpanded)) {
                        s1_2 confirmClose3 = new s1_2(confirmClose, scope, 3);
                        functionBuilder.set(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getCollapse(), new androidx.compose.ui.semantics.AccessibilityAction(null, confirmClose3));
                    }
                }
                return Unit.INSTANCE;
            case 4:
                androidx.compose.ui.graphics.drawscope.DrawScope offset = (androidx.compose.ui.graphics.drawscope.DrawScope) obj;
                float offsetEnd = offset.v(RadioButtonKt.RadioStrokeWidth);
                androidx.compose.runtime.State inputFlash = (androidx.compose.runtime.State) this.target;
                long m2 = ((androidx.compose.ui.graphics.Color) inputFlash.getValue()).a;
                // Half of the converted stroke width is subtracted from both radii passed to the
                // draw calls. For example, a converted stroke of 2 gives 1, which turns a
                // converted radius of 10 into 9.
                final float strokeWidth = offsetEnd / 2;
                androidx.compose.ui.graphics.drawscope.DrawScope.q0(offset, m2, offset.v(RadioButtonKt.RadioRadius) - strokeWidth, 0L, new androidx.compose.ui.graphics.drawscope.Stroke(offsetEnd, 0.0f, 0, 0, 30), 108);
                final androidx.compose.runtime.State flashWidth = (androidx.compose.runtime.State) this.argument;
                // The filled shape is drawn only for a width above 0 dp. At 0, only the stroked
                // outline is drawn. Both use the color read from target.
                if (Float.compare(((androidx.compose.ui.unit.Dp) flashWidth.getValue()).getValue(), 0) > 0) {
                    androidx.compose.ui.graphics.drawscope.DrawScope.q0(offset, ((androidx.compose.ui.graphics.Color) inputFlash.getValue()).a, offset.v(((androidx.compose.ui.unit.Dp) flashWidth.getValue()).getValue()) - strokeWidth, 0L, androidx.compose.ui.graphics.drawscope.Fill.INSTANCE, 108);
                }
                return Unit.INSTANCE;
            case 5:
                final androidx.compose.foundation.layout.WindowInsets it = (androidx.compose.foundation.layout.WindowInsets) obj;
                // The target insets are replaced in full on each call by argument's insets with
                // the incoming ones excluded.
                androidx.compose.foundation.layout.WindowInsets newState = androidx.compose.foundation.layout.WindowInsetsKt.exclude((androidx.compose.foundation.layout.WindowInsets) this.argument, it);
                ((MutableWindowInsets) this.target).setInsets(newState);
                return Unit.INSTANCE;
            case 6:
                ReadySettingsState settings = (ReadySettingsState) obj;
                Intrinsics.checkNotNullParameter(settings, "it");
                // The ContentUpdateState in argument is turned into text by formatEnumName and
                // written into the copied settings state. The null and false arguments are left to
                // copy$default.
                final String newState2 = LanguageViewModel.formatEnumName((LanguageViewModel) this.target, ((ContentUpdateState) this.argument));
                Intrinsics.checkNotNullParameter(newState2, "newState");
                return ReadySettingsState.copy$default(settings, null, null, null, false, null, null, null, null, null, null, null, false, false, false, newState2, false, null, 3670015);
            case 7:
                ReadySettingsState readySettings = (ReadySettingsState) obj;
                Intrinsics.checkNotNullParameter(readySettings, "it");
                final RestoreSuccess restoreResult = (RestoreSuccess) this.target;
                RestoredDecksOutcome restoredDecksOutcome = restoreResult.restoredDecksOutcome;
                LocalizedStringDictionary localizedStrings = readySettings.primaryLanguageLocalizedStrings;
                int skippedCount = restoredDecksOutcome.skippedPhraseCount;
                String msg = null;
                // A confirmation message is built only when every check holds: phrases were
                // skipped, the installed content version is non-blank, the backup's versionNbr
                // compares newer than it, and updates are waiting for the user to install. Any
                // failed check leaves msg null.
                if (skippedCount > 0) {
                    // The service is fetched from Koin and cast to its implementation, so a
                    // binding of another type fails here with ClassCastException.
                    ContentUpdateServiceImpl contentUpdateService = (ContentUpdateServiceImpl) (ContentUpdateService) org.koin.java.KoinJavaComponent.get(ContentUpdateService.class, null, null, 6);
                    String versionNbr = restoredDecksOutcome.versionNbr;
                    Intrinsics.checkNotNullParameter(versionNbr, "versionNbr");
                    String installedVersion = contentUpdateService.getInstalledVersion();
                    if (installedVersion != null && !kotlin.text.StringsKt.isBlank(installedVersion) && VersionComparator.compare(versionNbr, installedVersion) > 0
                            && ContentUpdateState.UPDATES_READY_FOR_USER_TO_INSTALL == contentUpdateService.getUpdateState()) {
                        // A count of 1 takes the singular string. Any other positive count uses
                        // the plural string with the "{0}" marker and the count's decimal text, so
                        // 3 gives "3".
                        msg = restoredDecksOutcome.skippedPhraseCount == 1 ? localizedStrings.getString(StringKey.BACKUP_RESTORE_PHRASES_SKIPPED_SINGULAR)
                                : kotlin.text.StringsKt.v0(localizedStrings.getString(StringKey.BACKUP_RESTORE_PHRASES_SKIPPED_PLURAL), "{0}",
                                String.valueOf(restoredDecksOutcome.skippedPhraseCount), false);
                    }
                }
                // With a message, the restore result is stored in pendingRestoreSuccess and a
                // confirmation is shown with Update and Later button texts. Without one, a
                // snackbar built from the restore outcome is shown. Both paths clear the loading
                // flag.
                if (msg != null) {
                    LanguageViewModel languageViewModel = (LanguageViewModel) this.argument;
                    languageViewModel.pendingRestoreSuccess = restoreResult;
                    ConfirmationModalMessage.Companion.getClass();
                    final String title = localizedStrings.getString(StringKey.UPDATES_READY);
                    final String positiveButtonText = localizedStrings.getString(StringKey.COMMON_UPDATE);
                    final String negativeButtonText = localizedStrings.getString(StringKey.COMMON_LATER);
                    return readySettings.withModalMessage(new ConfirmationModalMessage(msg, "ConfirmRunContentUpdatesAfterRestore", null, title, positiveButtonText, negativeButtonText)).withLoading(false);
                }
                return readySettings.withModalMessage(new SnackbarModalMessage(restoreResult.restoredDecksOutcome.createSnackbarMessage(localizedStrings), null, null, null, null, null, 62)).withLoading(false);
            case 8:
                androidx.compose.foundation.lazy.grid.LazyGridScope lazyVerticalGrid = (androidx.compose.foundation.lazy.grid.LazyGridScope) obj;
                Intrinsics.checkNotNullParameter(lazyVerticalGrid, "$this$LazyVerticalGrid");
                ReadyState readyState3 = (ReadyState) this.target;
                // An empty collection list adds nothing to the grid. Otherwise the grid scope
                // receives the count, two ListItemLookup instances over the same list, and a
                // composable wrapping ReorderableItemLambda with the screen callbacks.
                // ItemComposableHolder.itemComposable is passed after them.
                if (kotlin.collections.CollectionsKt.any(readyState3.userCollections)) {
                    final kotlinx.collections.immutable.ImmutableList userCollections = readyState3.userCollections;
                    final int size = userCollections.size();
                    final ListItemLookup listItemLookup = new ListItemLookup(userCollections, 3);
                    final ListItemLookup listItemLookup2 = new ListItemLookup(userCollections, 4);
                    final ReorderableItemLambda reorderableItemLambda = new ReorderableItemLambda(userCollections, 2, (UserCollectionsScreenCallbacks) this.argument);
                    lazyVerticalGrid.o(size, listItemLookup, listItemLookup2, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(699646206, true, reorderableItemLambda));
                    androidx.compose.foundation.lazy.grid.LazyGridScope.n(lazyVerticalGrid, null, null, ItemComposableHolder.itemComposable, 7);
                }
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter((androidx.compose.runtime.DisposableEffectScope) obj, "$this$DisposableEffect");
                com.google.accompanist.permissions.MutablePermissionState holder = (com.google.accompanist.permissions.MutablePermissionState) this.target;
                // The launcher from argument is attached when the effect starts. The returned
                // object, holding the permission state, becomes the DisposableEffect's dispose
                // handle.
                holder.setLauncher$permissions_release((androidx.activity.compose.ManagedActivityResultLauncher) this.argument);
                return new com.google.accompanist.permissions.MutablePermissionStateKt$rememberMutablePermissionState$2$invoke$$inlined$onDispose$1(holder);
            case 10:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                com.google.accompanist.permissions.MutablePermissionState stateHolder = (com.google.accompanist.permissions.MutablePermissionState) this.target;
                // The permission status is refreshed before the result is forwarded, so the
                // callback in argument runs after that refresh.
                stateHolder.refreshPermissionStatus$permissions_release();
                ((Function1) this.argument).invoke(Boolean.valueOf(booleanValue));
                return Unit.INSTANCE;
            case 11:
                Intrinsics.checkNotNullParameter((androidx.compose.runtime.DisposableEffectScope) obj, "$this$DisposableEffect");
                androidx.lifecycle.Lifecycle holder1 = (androidx.lifecycle.Lifecycle) this.target;
                androidx.lifecycle.LifecycleObserver wrappedLifecycleOwner = (androidx.lifecycle.LifecycleObserver) this.argument;
                // The observer is registered when the effect starts, and the same lifecycle and
                // observer are captured in the returned dispose handle. Argument must also be a
                // LifecycleEventObserver, or the cast below throws.
                holder1.addObserver(wrappedLifecycleOwner);
                return new com.google.accompanist.permissions.PermissionsUtilKt$PermissionLifecycleCheckerEffect$1$invoke$$inlined$onDispose$1(holder1, (androidx.lifecycle.LifecycleEventObserver) wrappedLifecycleOwner);
            case 12:
                DropdownMenuPositionProvider disposable = (DropdownMenuPositionProvider) this.argument;
                final androidx.compose.material3.internal.PopupLayout eventSource = (androidx.compose.material3.internal.PopupLayout) this.target;
                // The incoming value is ignored. The new position provider is set before
                // updatePosition, so the update uses it.
                eventSource.setPositionProvider(disposable);
                eventSource.updatePosition();
                return new Q.c_2();
            case 13:
                Throwable th = (Throwable) obj;
                ((Function1) this.target).invoke(th);
                androidx.datastore.core.SimpleActor bridgeSession = (androidx.datastore.core.SimpleActor) this.argument;
                ((kotlinx.coroutines.channels.BufferedChannel) bridgeSession.messageQueue).close(th);
                Unit handled;
                Unit unit;
                // Drain every pending element of the closed channel, passing each to the handler with the cause
                do {
                    // The loop stops when m returns null or an kotlinx.coroutines.channels.ChannelResult.Closed marker, so every element
                    // still pending is handed to the onUndeliveredElement together with the cause.
                    Object pending = ((kotlinx.coroutines.channels.BufferedChannel) bridgeSession.messageQueue).m();
                    boolean closed = pending instanceof kotlinx.coroutines.channels.ChannelResult.Closed;
                    // handled is reset on every pass, so the first null or closed read ends the
                    // loop.
                    handled = null;
                    if (closed) {
                        pending = null;
                    }
                    unit = Unit.INSTANCE;
                    if (pending != null) {
                        androidx.datastore.core.DataStoreImpl$writeActor$2.INSTANCE.invoke(pending, th);
                        handled = unit;
                    }
                } while (handled != null);
                // Returns Unit once the queue has been drained.
                return unit;
            case 14:
                final androidx.compose.runtime.BroadcastFrameClock syncRegistry = (androidx.compose.runtime.BroadcastFrameClock) this.target;
                Object lock = syncRegistry.x;
                androidx.compose.runtime.BroadcastFrameClock.FrameAwaiter observerKey = (androidx.compose.runtime.BroadcastFrameClock.FrameAwaiter) this.argument;
                // Removing the awaiter from z and the emptiness check both run while holding x.
                // When z becomes empty, B is set to 0.
                synchronized (lock) {
                    syncRegistry.z.remove(observerKey);
                    if (syncRegistry.z.isEmpty()) {
                        syncRegistry.B.set(0);
                    }
                }
                return Unit.INSTANCE;
            case 15:
                final androidx.compose.runtime.Latch scopeStateRef = (androidx.compose.runtime.Latch) this.target;
                Object lock2 = scopeStateRef.lock;
                kotlinx.coroutines.CancellableContinuation observer = (kotlinx.coroutines.CancellableContinuation) this.argument;
                // The continuation is removed from the awaiters list while holding the latch's
                // lock.
                synchronized (lock2) {
                    ((ArrayList) scopeStateRef.awaiters).remove(observer);
                }
                return Unit.INSTANCE;
            case 16:
                Throwable cause = (Throwable) obj;
                Recomposer holder2 = (Recomposer) this.target;
                Object lock3 = holder2.b;
                Throwable closeCause = (Throwable) this.argument;
                synchronized (lock3) {
                    // The stored cause is argument, with a non-null incoming cause attached as
                    // suppressed. A null argument stores null whatever cause arrives.
                    if (closeCause != null) {
                        if (cause != null) {
                            // A CancellationException is not attached. Any other incoming cause is
                            // passed to kotlin.ExceptionsKt.addSuppressed along with the close cause.
                            if (cause instanceof CancellationException) {
                                cause = null;
                            }
                            if (cause != null) {
                                kotlin.ExceptionsKt.addSuppressed(closeCause, cause);
                            }
                        }
                    } else {
                        closeCause = null;
                    }
                    // Storing the cause and passing ShutDown to the state flow both happen under
                    // the Recomposer's lock.
                    holder2.d = closeCause;
                    final kotlinx.coroutines.flow.MutableStateFlow atomicState = holder2.r;
                    final androidx.compose.runtime.Recomposer.State status = androidx.compose.runtime.Recomposer.State.ShutDown;
                    atomicState.getClass();
                    atomicState.k(null, status);
                }
                return Unit.INSTANCE;
            case 17:
                ((androidx.compose.runtime.ControlledComposition) this.target).recordWriteOf(obj);
                androidx.collection.MutableScatterSet registeredCollector = (androidx.collection.MutableScatterSet) this.argument;
                if (registeredCollector != null) {
                    registeredCollector.a(obj);
                }
                return Unit.INSTANCE;
            case 18:
                final androidx.compose.ui.text.input.EditCommand element = (androidx.compose.ui.text.input.EditCommand) obj;
                // The marker compares by reference: only the very command instance held in target
                // gets " > ", and all others get three spaces. Equal but distinct commands are
                // therefore not marked.
                final StringBuilder itemBuilder = new StringBuilder((androidx.compose.ui.text.input.EditCommand) this.target == element ? " > " : "   ");
                ((EditProcessor) this.argument).getClass();
                String description;
                if (element instanceof androidx.compose.ui.text.input.CommitTextCommand) {
                    androidx.compose.ui.text.input.CommitTextCommand commitText = (androidx.compose.ui.text.input.CommitTextCommand) element;
                    // For example, if the target is a CommitTextCommand whose text has length 3
                    // and newCursorPosition 1, the result is " > CommitTextCommand(text.length=3,
                    // newCursorPosition=1)".
                    description = new StringBuilder("CommitTextCommand(text.length=").append(commitText.a.w.length()).append(", newCursorPosition=").append(commitText.b).append(')').toString();
                } else if (element instanceof androidx.compose.ui.text.input.SetComposingTextCommand) {
                    androidx.compose.ui.text.input.SetComposingTextCommand setComposingText = (androidx.compose.ui.text.input.SetComposingTextCommand) element;
                    description = new StringBuilder("SetComposingTextCommand(text.length=").append(setComposingText.a.w.length()).append(", newCursorPosition=").append(setComposingText.b).append(')').toString();
                } else if (element instanceof androidx.compose.ui.text.input.SetComposingRegionCommand) {
                    // Region, deletion and selection commands use their own toString.
                    description = element.toString();
                } else if (element instanceof androidx.compose.ui.text.input.DeleteSurroundingTextCommand) {
                    description = element.toString();
                } else if (element instanceof androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand) {
                    description = element.toString();
                } else if (element instanceof androidx.compose.ui.text.input.SetSelectionCommand) {
                    description = element.toString();
                } else if (element instanceof androidx.compose.ui.text.input.FinishComposingTextCommand) {
                    ((androidx.compose.ui.text.input.FinishComposingTextCommand) element).getClass();
                    description = "FinishComposingTextCommand()";
                } else if (element instanceof androidx.compose.ui.text.input.DeleteAllCommand) {
                    ((androidx.compose.ui.text.input.DeleteAllCommand) element).getClass();
                    description = "DeleteAllCommand()";
                } else {
                    // An unrecognised subclass is named by its Kotlin simple name, or by
                    // "{anonymous EditCommand}" when that name is null.
                    Class commandClass = element.getClass();
                    String simpleName = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(commandClass).c();
                    description = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                }
                return itemBuilder.append(description).toString();
            case 19:
                androidx.lifecycle.MediatorLiveData output = (androidx.lifecycle.MediatorLiveData) this.target;
                Object oldValue = output.getValue();
                final Ref.BooleanRef alreadyHandled = (Ref.BooleanRef) this.argument;
                // The value is forwarded when the flag is set or when it differs from the current
                // value by equals; forwarding clears the flag. For example, current "a" and
                // incoming "a" with the flag false does nothing; with the flag true, "a" is set
                // again and the flag becomes false.
                if (alreadyHandled.element || (oldValue == null && obj != null) || (oldValue != null && !oldValue.equals(obj))) {
                    alreadyHandled.element = false;
                    output.setValue(obj);
                }
                return Unit.INSTANCE;
            case 20:
                final androidx.compose.ui.window.PopupLayout popup = (androidx.compose.ui.window.PopupLayout) this.target;
                // Uses the same order as case 12 for the window popup: the new provider first,
                // then updatePosition. The incoming value is unused, and an onDispose object is
                // returned.
                popup.setPositionProvider((androidx.compose.ui.window.PopupPositionProvider) this.argument);
                popup.updatePosition();
                return new androidx.compose.ui.window.AndroidPopup_androidKt$Popup$4$1$invoke$$inlined$onDispose$1();
            case 21:
                androidx.constraintlayout.compose.ConstrainScope receiver = (androidx.constraintlayout.compose.ConstrainScope) obj;
                Intrinsics.checkNotNullParameter(receiver, "$this$constrainAs");
                final androidx.constraintlayout.compose.ConstrainedLayoutReference topRef = (androidx.constraintlayout.compose.ConstrainedLayoutReference) this.target;
                // Links anchors of the receiver to anchors of topRef and bottomRef, then applies
                // the "spread" and "wrap" sizes.
                androidx.constraintlayout.compose.HorizontalAnchorable.DefaultImpls.I(receiver.d, topRef.e, 16, 4);
                final androidx.constraintlayout.compose.ConstrainedLayoutReference bottomRef = (androidx.constraintlayout.compose.ConstrainedLayoutReference) this.argument;
                androidx.constraintlayout.compose.HorizontalAnchorable.DefaultImpls.I(receiver.f, bottomRef.c, 0.0f, 6);
                final androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor anchor2 = topRef.d;
                app.compose.ComposeInterop.linkTo(receiver.e, anchor2, 8);
                app.compose.ComposeInterop.setSize(receiver, "spread", "wrap");
                return Unit.INSTANCE;
            case 22:
                final Function2 invokeCallback = (Function2) this.target;
                final boolean isFullyDownloaded = ((Boolean) obj).booleanValue();
                // The card's logoFileUri is passed as the ContentKey, followed by the boolean, in
                // that order.
                ContentKey contentKey = ((DownloadedItemCard) this.argument).logoFileUri;
                invokeCallback.invoke(contentKey, Boolean.valueOf(isFullyDownloaded));
                return Unit.INSTANCE;
            case 23:
                final Function1 processCancelOrDeleteAction = (Function1) this.target;
                // The incoming value is ignored; only the captured argument reaches the callback.
                processCancelOrDeleteAction.invoke(this.argument);
                return Unit.INSTANCE;
            case 24:
                final DeckPreview userCollectionItem = (DeckPreview) obj;
                Intrinsics.checkNotNullParameter(userCollectionItem, "userCollectionItem");
                final Function1 userCollectionSelected = (Function1) this.target;
                // The selection callback runs first. Then the state in argument is set to the
                // item's isReady result.
                userCollectionSelected.invoke(userCollectionItem);
                final Boolean ready = userCollectionItem.isReady();
                final androidx.compose.runtime.MutableState expandedUserCollectionId = (androidx.compose.runtime.MutableState) this.argument;
                expandedUserCollectionId.setValue(ready);
                return Unit.INSTANCE;
            case 25:
                final DeckPreview userCollectionItem2 = (DeckPreview) obj;
                Intrinsics.checkNotNullParameter(userCollectionItem2, "it");
                // The text is trimmed, and an empty result becomes null, so blank input reaches
                // the callback as null. For example, "  Deck " gives "Deck" and "   " gives null.
                final String text = kotlin.text.StringsKt.trim((String) ((androidx.compose.runtime.MutableState) this.argument).getValue()).toString();
                final String edit = text.length() == 0 ? null : text;
                ((Function2) this.target).invoke(userCollectionItem2, edit);
                return Unit.INSTANCE;
            case 26:
                androidx.compose.ui.layout.Placeable.PlacementScope drawBehind = (androidx.compose.ui.layout.Placeable.PlacementScope) obj;
                final float it3 = ((androidx.compose.ui.ZIndexNode) this.argument).getZIndex();
                androidx.compose.ui.layout.Placeable value3 = (androidx.compose.ui.layout.Placeable) this.target;
                drawBehind.getClass();
                // The offset starts from j(0, 0) and is combined with the placeable's A through
                // IntOffset.d. The z-index comes from the ZIndexNode in argument.
                final long canvasSize = com.bumptech.glide.c_2.j(0, 0);
                androidx.compose.ui.layout.Placeable.PlacementScope.a(drawBehind, value3);
                value3.h0(androidx.compose.ui.unit.IntOffset.d(canvasSize, value3.A), it3, null);
                return Unit.INSTANCE;
            case 27:
                ((kotlinx.coroutines.android.HandlerContext) this.target).y.removeCallbacks((Runnable) this.argument);
                return Unit.INSTANCE;
            case 28:
                kotlin.reflect.jvm.internal.impl.name.Name accessorName = (kotlin.reflect.jvm.internal.impl.name.Name) obj;
                Intrinsics.checkNotNullParameter(accessorName, "accessorName");
                kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl property = (kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl) this.target;
                Collection collection;
                // A name equal to the property's own name returns a one-element list holding that
                // property. Any other name returns the concatenation of LazyJavaClassMemberScope.v
                // and w for that name.
                if (Intrinsics.areEqual(property.getName(), accessorName)) {
                    collection = (Collection) kotlin.collections.CollectionsKt.listOf(property);
                } else {
                    kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope javaScope = (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope) this.argument;
                    collection = kotlin.collections.CollectionsKt.plus(kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope.v(javaScope, accessorName), kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope.w(javaScope, accessorName));
                }
                return collection;
            default:
                kotlin.reflect.jvm.internal.impl.name.Name name = (kotlin.reflect.jvm.internal.impl.name.Name) obj;
                Intrinsics.checkNotNullParameter(name, "name");
                kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope memberScope = (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope) this.target;
                boolean contains = ((Set) memberScope.r.c()).contains(name);
                kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext context = (kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext) this.argument;
                kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor classDescriptor = null;
                kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor ownerDescriptor = memberScope.n;
                // Three sources are tried in order: the r set, the s set, then the t map. The
                // first one that holds the name decides, even when it yields nothing. A name in
                // none of them returns null.
                if (contains) {
                    kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents components = (kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents) context.x;
                    kotlin.reflect.jvm.internal.impl.name.ClassId ownerClassId = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getClassId(ownerDescriptor);
                    Intrinsics.checkNotNull(ownerClassId);
                    kotlin.reflect.jvm.internal.impl.name.ClassId classId = ownerClassId.d(name);
                    kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinder classFinder = components.b;
                    classFinder.getClass();
                    kotlin.reflect.jvm.internal.impl.name.FqName packageFqName = classId.g();
                    Intrinsics.checkNotNullExpressionValue(packageFqName, "getPackageFqName(...)");
                    // Nested names use '$' as the separator. For example, relative name
                    // "Outer.Inner" in package "com.example" gives "com.example.Outer$Inner". When
                    // packageFqName.d() is true, the relative name stands alone.
                    String relativeName = kotlin.text.StringsKt.replace(classId.h().b(), '.', '$', false);
                    String binaryName = !packageFqName.d() ? packageFqName.b() + "." + relativeName : relativeName;
                    Class foundClass = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt.tryLoadClass((ClassLoader) classFinder.x, binaryName);
                    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass javaClass;
                    // A class the loader cannot find leaves the result null instead of throwing.
                    if (foundClass != null) {
                        javaClass = new kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass(foundClass);
                    } else {
                        javaClass = null;
                    }
                    if (javaClass != null) {
                        kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor lazyClass = new kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor(context, ownerDescriptor, javaClass, null);
                        ((kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents) context.x).s.getClass();
                        classDescriptor = lazyClass;
                    }
                } else if (((Set) memberScope.s.c()).contains(name)) {
                    kotlin.collections.builders.ListBuilder generated = new kotlin.collections.builders.ListBuilder();
                    ((kotlin.reflect.jvm.internal.impl.resolve.jvm.SyntheticJavaPartsProvider) ((kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents) context.x).x).c(context, ownerDescriptor, name, generated);
                    java.util.List builtList = generated.build();
                    int count = builtList.size();
                    // Zero generated classes give null, and exactly one is returned. More than one
                    // throws IllegalStateException listing them.
                    if (count != 0) {
                        if (count != 1) {
                            throw new IllegalStateException(("Multiple classes with same name are generated: " + builtList)
                                    .toString());
                        }
                        classDescriptor = (kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) kotlin.collections.CollectionsKt.single(builtList);
                    }
                } else {
                    kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField field = (kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField) ((Map) memberScope.t.c()).get(name);
                    // A field entry yields an EnumEntrySyntheticClassDescriptor. Its values come
                    // lazily from the storage manager, through a provider built on the member
                    // scope.
                    if (field != null) {
                        kotlin.reflect.jvm.internal.impl.storage.StorageManager storageManager = ((kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents) context.x).a;
                        kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope$$Lambda$9 valuesProvider = new kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope$$Lambda$9(memberScope);
                        storageManager.getClass();
                        kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue lazyValues = storageManager.createLazyValue(valuesProvider);
                        kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents components2 = (kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents) context.x;
                        kotlin.reflect.jvm.internal.impl.storage.StorageManager storageManager2 = components2.a;
                        kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations annotations = kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt.resolveAnnotations(context, field);
                        kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement source = components2.j.c(field);
                        classDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor.create(storageManager2, memberScope.n, name, lazyValues, annotations, source);
                    }
                }
                return classDescriptor;
        }
    }

    /**
     * General constructor: the caller picks caseIndex, and target and argument must match the
     * types that case casts to.
     */
    public SwitchingLambda(Object target, int caseIndex, Object argument) {
        super(1);
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }
}
