/*
 * Runs one Kotlin Function1 whose behaviour depends on the case index given at construction. Each
 * case casts the receiver and captured objects to the types it needs. The cases launch search
 * results, fill Compose lazy grids with grouped or sectioned items, and resolve span sizes. Others
 * register listeners inside disposable effects and return their removers, tear down callbacks when
 * a completion throwable arrives, reduce UI state after a deck save or audio event, handle keys
 * and pointers, place layout items, look up bridge components and build a text context menu.
 * Indexes 0 to 28 each have a case, and every other index falls through to the menu-building
 * default. Callers must pair the index with receiver and captured objects of the matching types,
 * or the casts throw ClassCastException.
 */
package app.ui;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.view.Choreographer;
import android.view.InputDevice;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.pictures.PictureDocumentActivity;
import org.jw.jwlanguage.feature.search.searchresults.SearchResultsActivity;

import app.actions.ActionsController;
import app.atomic.AtomicStateRef;
import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioServiceState;
import app.audio.AudioStateEvent;
import app.bridge.BridgeRegistry;
import app.callbacks.ListenerRef;
import app.callbacks.StateValue;
import app.cms.CmsFileUtils;
import app.collections.CollectionUtils;
import app.common.Platform;
import app.content.AudioStateUpdater;
import app.content.ComposableSingletons;
import app.content.PhrasesScreenCallbacks;
import app.content.ReadyUiState;
import app.content.SearchViewModel;
import app.content.uninstall.BaseActivity;
import app.content2.Document2;
import app.context.ContextHolder;
import app.context.ServiceBinding;
import app.coroutines.CoroutineDispatchers;
import app.coroutines.Scope;
import app.dates.DateRange;
import app.deckbuilder.DeckSaveResult;
import app.deckbuilder.ElementsAdded;
import app.deckbuilder.NoElementsAddedBecauseAllAreDuplicates;
import app.descriptors.Descriptor;
import app.dispatch.ServiceFactory;
import app.dispatch.ServiceScope;
import app.downloads2.DownloadedItemsGroup;
import app.effects.EffectScope;
import app.factories.DefaultFactories;
import app.focus.KeyUtils;
import app.focus.SelectionBinding;
import app.focus.SelectionMode;
import app.focus.SelectionState;
import app.input.Callback;
import app.layout.LayoutItem;
import app.layout.LayoutScope;
import app.listeners.ListenerList;
import app.listeners.ListenerRemover;
import app.menu.MenuCallbacks;
import app.menu.MenuScope;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import app.naming.NameKey;
import app.numeric.StringUtils;
import app.parcelable.SearchResultsScreenNavArgs;
import app.pictures.AllTab;
import app.pictures.ComposableCache;
import app.pictures.ContentInstaller;
import app.pictures.ElementsViewModel;
import app.pictures.ItemKeySelector;
import app.pictures.ListItemLookup;
import app.pictures.ListItemSelector;
import app.pictures.PictureCardItem;
import app.pictures.PictureDocumentLauncher;
import app.pictures.PictureDocumentState;
import app.pictures.PictureDocumentUiState;
import app.pictures.PictureDocumentViewModel;
import app.pictures.PicturesScreenCallbacks;
import app.pictures.PicturesTabLabelComposable;
import app.pictures.PicturesViewModel;
import app.pictures.ReadyCollectionState;
import app.pictures.ReorderableItemLambda;
import app.pointer.PointerEventData;
import app.registry.ComponentEntry;
import app.search2.SuggestedDocument;
import app.selection.SelectionUtils;
import app.settings.events.CallbackHolder;
import app.settings.events.ChoreographerHolder;
import app.settings.events.ClipboardAccess;
import app.settings.events.ClipboardHolder;
import app.settings.events.ComponentCallbacksListener;
import app.settings.events.ComposeHolder;
import app.settings.events.ContentSetAction;
import app.settings.events.EditActionHandler;
import app.settings.events.EditActionHandlerImpl;
import app.settings.events.FrameCallbackListener;
import app.settings.events.FrameListenerRegistry;
import app.settings.events.LifecycleOwnerHolder;
import app.settings.events.LowMemoryListener;
import app.settings.events.ServiceRegistration;
import app.support.work.AppSupportKt;
import app.textfield.MenuAction;
import app.ui2.SpanInfo;
import app.ui2.SpanItem;
import app.ui2.SpanLayout;
import app.ui2.SpanSizeProvider;
import app.units.PackedOffset;
import app.units.PackedSize;
import app.util2.CommonHelpers;
import app.util2.KeyEventHolder;
import app.weakrefs.WeakCallbackList;
import ui.overlay.OverlayController;
import ui.overlay.OverlayListener;

/**
 * Kotlin lambda whose body is chosen by {@code caseIndex}.
 *
 * <p>It captures two objects: the receiver and one further captured value.</p>
 */
public final class SwitchLambda2 extends Lambda implements Function1 {
    /**
     * Selects the body that invoke runs; any value outside 0 to 28 runs the default branch, which
     * builds the text menu.
     */
    public final int caseIndex;
    /**
     * First captured object; its type depends on caseIndex, for example a HomeViewModel in case 0,
     * a SpanLayout in case 2 or a ListenerList in case 3.
     */
    public final Object receiver;
    /**
     * Second captured object; in cases 0 and 17 it may be null, and a null activity there just
     * skips navigation.
     */
    public final Object captured;

    /**
     * Parameter order is receiver, index, captured, which differs from the field order; swapping
     * receiver and captured makes the casts inside invoke fail.
     */
    public SwitchLambda2(Object receiver, int caseIndex, Object captured) {
        // Declares arity one to the Kotlin Lambda base, matching the single argument that invoke
        // takes.
        super(1);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // Each case casts arg, receiver and captured to its own types. It returns Unit or a
        // case-specific value such as a list, a state object, a Boolean, a remover or a
        // descriptor.
        switch (this.caseIndex) {
            case 0: {
                String searchQuery = (String) arg;
                Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
                HomeViewModel viewModel = (HomeViewModel) this.receiver;
                // State is cleared before navigating, even when the captured activity is null, so
                // the view model is reset either way.
                viewModel.clearState();


                BaseActivity activity = (BaseActivity) this.captured;
                if (activity != null) {
                    // Only touches the companion object; the intent itself is built straight from
                    // the activity class.
                    SearchResultsActivity.Companion.getClass();
                    Intent intent = new Intent(activity, SearchResultsActivity.class);
                    // Restricts the explicit intent to the given package name.
                    intent.setPackage("com.example.app");

                    SearchResultsScreenNavArgs navArgs = new SearchResultsScreenNavArgs(searchQuery);
                    // The query travels wrapped in SearchResultsScreenNavArgs under the "navArgs"
                    // extra key.
                    intent.putExtra("navArgs", navArgs);

                    activity.startActivity(intent);
                }

                return Unit.INSTANCE;
            }

            case 1: {
                androidx.compose.foundation.lazy.grid.LazyGridScope LazyVerticalGrid = (androidx.compose.foundation.lazy.grid.LazyGridScope) arg;
                Intrinsics.checkNotNullParameter(LazyVerticalGrid, "$this$LazyVerticalGrid");
                DownloadedTab downloadedTab = (DownloadedTab) this.receiver;
                // Each group emits a header keyed by its groupId, then its items, then a spacer
                // unless it is the last group; the list is read from the tab's state holder.
                List nonEmptyGroups = (List) downloadedTab.nonEmptyGroups.getValue();
                for (Iterator iterator = nonEmptyGroups.iterator(); iterator.hasNext(); ) {
                    DownloadedItemsGroup group = (DownloadedItemsGroup) iterator.next();
                    String itemKey = group.groupId;
                    // The header content is LazyItemContent variant 0, holding the group being
                    // emitted.
                    androidx.compose.runtime.internal.ComposableLambda headerItem = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1812797143, true, new LazyItemContent(group, 0));
                    LazyVerticalGrid.item(itemKey, null, null, headerItem);


                    DateRange groupItems = group.downloadedItems;
                    int itemCount = groupItems.size();
                    // The key and content-type mappers both index into the same group items, so
                    // key i and type i describe the same item i.
                    Function1 keyMapper = new IndexedMapper(groupItems, 11);
                    Function1 typeMapper = new IndexedMapper(groupItems, 12);
                    androidx.compose.runtime.internal.ComposableLambda itemContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(699646206, true, new SettingsScreenContent(groupItems, downloadedTab, (HomeScreenCallbacks) this.captured));
                    // Example with groups A, B, C: emits A header, A items, A spacer, B header, B
                    // items, B spacer, C header, C items, then the bottom item.
                    LazyVerticalGrid.items(itemCount, keyMapper, null, typeMapper, itemContent);

                    // The last group is re-read from state and compared with equals, so only the
                    // final group is left without a spacer; an empty list emits only the bottom
                    // item.
                    if (!group.equals(CollectionUtils.last((List) downloadedTab.nonEmptyGroups.getValue()))) {
                        // Appending "Spacer" to the groupId keeps the spacer key distinct from the
                        // header key of the same group.
                        LazyVerticalGrid.item(group.groupId + "Spacer", null, null, SpacerComposables.spacer);
                    }
                }
                // The trailing bottom item is added with a null key after every group has been
                // emitted.
                LazyVerticalGrid.item(null, null, null, SpacerComposables.bottomInset);
                return Unit.INSTANCE;
            }

            case 2: {
                int slotIndex = ((Number) arg).intValue();
                SpanLayout spanLayout = (SpanLayout) this.receiver;
                // Looks up the row that holds slotIndex; startIndex is the overall item index of
                // that row's first span.
                SpanInfo slotInfo = spanLayout.spanAt(slotIndex);
                List spans = (List) slotInfo.spans;
                int slotCount = spans.size();
                ArrayList resolvedSlots = new ArrayList(slotCount);
                int spanCount = spans.size();
                int indexInRow = slotInfo.startIndex;
                int columnOffset = 0;
                // Example: spans of sizes 2, 1, 3 with startIndex 5 give (5, spanSize(0,2)), (6,
                // spanSize(2,1)), (7, spanSize(3,3)); each column offset is the sum of earlier
                // sizes.
                for (int i = 0; i < spanCount; i++) {
                    // The span size is truncated to int before it is used as a column count.
                    int columnSpan = (int) ((SpanItem) spans.get(i)).size;
                    int assignedIndex = indexInRow;
                    long span = ((SpanSizeProvider) this.captured).spanSize(columnOffset, columnSpan);
                    // Pair first is the overall item index and second the packed size from the
                    // captured provider.
                    resolvedSlots.add(new Pair(assignedIndex, new PackedSize(span)));
                    indexInRow++;
                    columnOffset += columnSpan;
                }
                return resolvedSlots;
            }

            case 3: {
                // The disposable effect scope is only the argument type here; the work uses
                // receiver and captured.
                androidx.compose.runtime.DisposableEffectScope effectScope = (androidx.compose.runtime.DisposableEffectScope) arg;
                ListenerList _this$0 = (ListenerList) this.receiver;
                // The captured listener is added to the list before the remover for it is
                // returned.
                _this$0.listeners.add(this.captured);
                // ListenerRemover variant 0 receives the same list and listener that were just
                // added, so disposal can refer to exactly that entry.
                return new ListenerRemover(_this$0, 0, this.captured);
            }

            case 4: {
                androidx.compose.runtime.DisposableEffectScope effectScope = (androidx.compose.runtime.DisposableEffectScope) arg;
                Context _this$0 = (Context) this.receiver;
                ComponentCallbacksListener listener = (ComponentCallbacksListener) this.captured;
                // Registration goes to the application context rather than to the receiver. The
                // remover, variant 1, is given the receiver and the same listener.
                _this$0.getApplicationContext().registerComponentCallbacks(listener);
                return new ListenerRemover(_this$0, 1, listener);
            }

            case 5: {
                androidx.compose.runtime.DisposableEffectScope effectScope = (androidx.compose.runtime.DisposableEffectScope) arg;
                Context _this$0 = (Context) this.receiver;
                LowMemoryListener listener = (LowMemoryListener) this.captured;
                // Same pattern as case 4, but it registers a LowMemoryListener and returns remover
                // variant 2.
                _this$0.getApplicationContext().registerComponentCallbacks(listener);
                return new ListenerRemover(_this$0, 2, listener);
            }

            case 6: {
                Scope it = (Scope) arg;
                ServiceRegistration _this$0 = (ServiceRegistration) this.captured;
                // Dispatcher variant 17 wraps the captured registration and is handed to a new
                // CallbackHolder together with the receiver's overlay controller.
                SwitchActionDispatcher action = new SwitchActionDispatcher(17, _this$0);
                OverlayController controller = (OverlayController) this.receiver;
                return new CallbackHolder(controller, action);
            }

            case 7: {
                Throwable it = (Throwable) arg;
                CallbackHolder _this$0 = (CallbackHolder) this.receiver;
                Object parent = _this$0.lock;
                // Setting closed and detaching every listener happen under the holder's lock, so
                // other code synchronized on that lock never sees a half-cleared list.
                synchronized (parent) {
                    _this$0.closed = true;

                    WeakCallbackList entry = _this$0.callbacks;
                    // The count > 0 guard is needed because the do-while body runs at least once.
                    int count = entry.size;
                    if (count > 0) {
                        Object[] array = entry.elements;
                        int i = 0;
                        do {
                            // Entries are weak references; a collected one yields null and is
                            // skipped.
                            ListenerRef listenerRef = (ListenerRef) ((WeakReference) array[i]).get();
                            if (listenerRef != null) {
                                OverlayListener listener = listenerRef.listener;
                                if (listener != null) {
                                    // Release runs before the field is nulled, and a null field is
                                    // skipped, so each listener is released at most once through
                                    // its ref.
                                    listenerRef.release(listener);
                                    listenerRef.listener = null;
                                }
                            }
                        } while (++i < count);
                    }
                    // The weak list is cleared after the walk, while still holding the lock.
                    _this$0.callbacks.clear();
                }
                ServiceRegistration _this$02 = (ServiceRegistration) this.captured;
                // The captured registration's callbacks are cleared after the lock is released.
                _this$02.registry.callbacks.clear();

                return Unit.INSTANCE;
            }

            case 8: {
                Throwable it = (Throwable) arg;
                FrameListenerRegistry _this$0 = (FrameListenerRegistry) this.receiver;
                FrameCallbackListener listener = (FrameCallbackListener) this.captured;
                Object parent = _this$0.lock;
                synchronized (parent) {
                    // Removal is synchronized on the registry's lock; the result does not depend
                    // on the throwable, so normal and failed completion behave the same.
                    _this$0.listeners.remove(listener);
                }

                return Unit.INSTANCE;
            }

            case 9: {
                Throwable it = (Throwable) arg;
                ChoreographerHolder _this$0 = (ChoreographerHolder) this.receiver;
                Choreographer ch = (Choreographer) _this$0.choreographer;
                FrameCallbackListener listener = (FrameCallbackListener) this.captured;
                // Unregisters the captured frame callback from the Choreographer kept by the
                // holder.
                ch.removeFrameCallback(listener);

                return Unit.INSTANCE;
            }

            case 10: {
                // The argument carries the new lifecycle owner whose lifecycle is inspected below.
                LifecycleOwnerHolder owner = (LifecycleOwnerHolder) arg;
                ComposeHolder _this$0 = (ComposeHolder) this.receiver;
                // A disposed holder ignores new owners, so nothing is stored or observed after
                // disposal.
                if (!_this$0.disposed) {
                    androidx.lifecycle.Lifecycle lifecycleNew = owner.owner.getLifecycle();
                    // The captured content is stored as pending before either branch runs, so it
                    // is remembered even when it cannot be set yet.
                    androidx.compose.runtime.internal.ComposableLambda composable = _this$0.pendingContent = (androidx.compose.runtime.internal.ComposableLambda) this.captured;
                    // First owner: the lifecycle is recorded and the holder observes it, and
                    // content is not set in this branch.
                    if (_this$0.lifecycle == null) {
                        _this$0.lifecycle = lifecycleNew;
                        lifecycleNew.addObserver(_this$0);
                    } else if (lifecycleNew.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.CREATED) >= 0) {
                        androidx.compose.runtime.internal.ComposableLambda setContentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2000640158, true, new ContentSetAction(_this$0, composable, 1));
                        _this$0.composition.setContent(setContentLambda);
                    }
                }

                return Unit.INSTANCE;
            }

            case 11: {
                ReadyUiState it = (ReadyUiState) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // The modal message is dismissed and select-all turned off for every save result,
                // including ones that add no new message.
                ReadyUiState withModalMessage = it.dismissModalMessage().withSelectAll(false);
                DeckSaveResult result = (DeckSaveResult) this.receiver;
                SearchViewModel viewModel = (SearchViewModel) this.captured;
                if (result instanceof ElementsAdded) {
                    ElementsAdded deckSaveResult = (ElementsAdded) result;
                    String collectionName = deckSaveResult.userCollection.title;
                    // A null or blank collection title leaves the state with no new snackbar.
                    if (collectionName != null && !StringUtils.isBlank(collectionName)) {
                        int k = viewModel.userCollectionId;
                        int newCollectionId = deckSaveResult.userCollection.collectionId;
                        // The collection id is passed only when it differs from the view model's;
                        // example: current 7 and saved 9 passes 9, both 7 passes null.
                        withModalMessage = withModalMessage.withModalMessage(SnackbarModalMessageFactory.createUserCollectionAddedMessage(SnackbarModalMessage.Companion, AppSupportKt.resolveDataStore(viewModel.getDataStoreSource()), k != newCollectionId ? newCollectionId : null, collectionName, false));
                    }
                } else if (result instanceof NoElementsAddedBecauseAllAreDuplicates) {
                    // All-duplicates results use the already-added message with the same id rule;
                    // any other result type returns the dismissed state unchanged.
                    NoElementsAddedBecauseAllAreDuplicates deckSaveResult2 = (NoElementsAddedBecauseAllAreDuplicates) result;
                    String collectionName2 = deckSaveResult2.userCollection.title;
                    if (collectionName2 != null && !StringUtils.isBlank(collectionName2)) {
                        int l = viewModel.userCollectionId;
                        int newCollectionId2 = deckSaveResult2.userCollection.collectionId;
                        withModalMessage = withModalMessage.withModalMessage(SnackbarModalMessageFactory.createUserCollectionAlreadyAddedMessage(SnackbarModalMessage.Companion, AppSupportKt.resolveDataStore(viewModel.getDataStoreSource()), l != newCollectionId2 ? newCollectionId2 : null, collectionName2, false));
                    }
                }
                return withModalMessage;
            }

            case 12: {
                androidx.compose.foundation.lazy.grid.LazyGridScope LazyVerticalGrid = (androidx.compose.foundation.lazy.grid.LazyGridScope) arg;
                Intrinsics.checkNotNullParameter(LazyVerticalGrid, "$this$LazyVerticalGrid");
                // Same layout as case 1 for a different tab type: header variant 1, mapper
                // variants 23 and 24, content variant 2 with phrases callbacks, and spacer and
                // bottom items from ComposableSingletons.
                app.content.DownloadedTab downloadedTab = (app.content.DownloadedTab) this.receiver;
                List nonEmptyGroups = (List) downloadedTab.nonEmptyGroups.getValue();
                for (Iterator iterator = nonEmptyGroups.iterator(); iterator.hasNext(); ) {
                    DownloadedItemsGroup group = (DownloadedItemsGroup) iterator.next();
                    String itemKey = group.groupId;
                    androidx.compose.runtime.internal.ComposableLambda headerItem = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(128624199, true, new LazyItemContent(group, 1));
                    LazyVerticalGrid.item(itemKey, null, null, headerItem);


                    DateRange groupItems = group.downloadedItems;
                    int itemCount = groupItems.size();
                    Function1 keyMapper = new IndexedMapper(groupItems, 23);
                    Function1 typeMapper = new IndexedMapper(groupItems, 24);
                    androidx.compose.runtime.internal.ComposableLambda itemContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(699646206, true, new SettingsScreenContent(groupItems, downloadedTab, (PhrasesScreenCallbacks) this.captured, 2));
                    LazyVerticalGrid.items(itemCount, keyMapper, null, typeMapper, itemContent);

                    if (!group.equals(CollectionUtils.last((List) downloadedTab.nonEmptyGroups.getValue()))) {
                        LazyVerticalGrid.item(group.groupId + "Spacer", null, null, ComposableSingletons.lambda2);
                    }
                }
                LazyVerticalGrid.item(null, null, null, ComposableSingletons.lambda3);
                return Unit.INSTANCE;
            }

            case 13: {
                ReadyCollectionState it = (ReadyCollectionState) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                // Like case 11 but on collection state: selection mode is switched off, and both
                // message factories receive true as their last argument.
                ReadyCollectionState readyCollectionState = it.dismissModalMessage().setSelectionMode(false);
                DeckSaveResult result = (DeckSaveResult) this.receiver;
                ElementsViewModel viewModel = (ElementsViewModel) this.captured;
                if (result instanceof ElementsAdded) {
                    ElementsAdded deckSaveResult = (ElementsAdded) result;
                    String collectionName = deckSaveResult.userCollection.title;
                    if (collectionName != null && !StringUtils.isBlank(collectionName)) {
                        int k = viewModel.userCollectionId;
                        int newCollectionId = deckSaveResult.userCollection.collectionId;

                        // Null when the saved id equals the view model's userCollectionId,
                        // otherwise the saved id; 4 against 4 gives null, 4 against 6 gives 6.
                        Integer collectionIdToUse = k != newCollectionId ? newCollectionId : null;
                        readyCollectionState = readyCollectionState.withModalMessage(SnackbarModalMessageFactory.createUserCollectionAddedMessage(SnackbarModalMessage.Companion, AppSupportKt.resolveDataStore(viewModel.getDataStoreSource()), collectionIdToUse, collectionName, true));
                    }
                } else if (result instanceof NoElementsAddedBecauseAllAreDuplicates) {
                    NoElementsAddedBecauseAllAreDuplicates deckSaveResult2 = (NoElementsAddedBecauseAllAreDuplicates) result;
                    String collectionName2 = deckSaveResult2.userCollection.title;
                    if (collectionName2 != null && !StringUtils.isBlank(collectionName2)) {
                        int l = viewModel.userCollectionId;
                        int newCollectionId2 = deckSaveResult2.userCollection.collectionId;

                        Integer collectionIdToUse = l != newCollectionId2 ? newCollectionId2 : null;
                        readyCollectionState = readyCollectionState.withModalMessage(SnackbarModalMessageFactory.createUserCollectionAlreadyAddedMessage(SnackbarModalMessage.Companion, AppSupportKt.resolveDataStore(viewModel.getDataStoreSource()), collectionIdToUse, collectionName2, true));
                    }
                }
                return readyCollectionState;
            }

            case 14: {
                // The event is checked for null before any view model update.
                AudioStateEvent event = (AudioStateEvent) arg;
                Intrinsics.checkNotNullParameter(event, "event");

                AudioFilePlaybackMetaData audioFilePlaybackMetaData = (AudioFilePlaybackMetaData) this.receiver;
                ElementsViewModel elementsViewModel = (ElementsViewModel) this.captured;
                // Updater variant 2 runs only when element text is shown and the service is
                // STOPPED; every other combination uses variant 3.
                if (!audioFilePlaybackMetaData.showElementText || event.audioServiceState != AudioServiceState.STOPPED) {
                    elementsViewModel.updateState(new AudioStateUpdater(event, 3));
                } else {
                    elementsViewModel.updateState(new AudioStateUpdater(event, 2));
                }
                return Unit.INSTANCE;
            }

            case 15: {
                androidx.compose.foundation.lazy.grid.LazyGridScope LazyVerticalGrid = (androidx.compose.foundation.lazy.grid.LazyGridScope) arg;
                Intrinsics.checkNotNullParameter(LazyVerticalGrid, "$this$LazyVerticalGrid");

                DateRange dateRange = (DateRange) this.receiver;
                int listSize = dateRange.size();

                // Mapper variants 18 and 19 supply the key and the content type for each index of
                // the same list.
                Function1 keySelector = new ListItemMapper(dateRange, 18);
                Function1 typeMapper = new ListItemMapper(dateRange, 19);

                // Reorderable item variant 1 receives the list and the captured object for each
                // item's content.
                ReorderableItemLambda lambda = new ReorderableItemLambda(dateRange, 1, this.captured);
                androidx.compose.runtime.internal.ComposableLambda itemContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(699646206, true, lambda);

                // Emits one grid item per list entry, with no header, spacer or bottom item.
                LazyVerticalGrid.items(listSize, keySelector, null, typeMapper, itemContent);
                return Unit.INSTANCE;
            }

            case 16: {
                AudioStateEvent event = (AudioStateEvent) arg;
                Intrinsics.checkNotNullParameter(event, "event");

                AudioFilePlaybackMetaData audioFilePlaybackMetaData = (AudioFilePlaybackMetaData) this.receiver;
                PictureDocumentViewModel pictureDocumentViewModel = (PictureDocumentViewModel) this.captured;
                if (!audioFilePlaybackMetaData.showElementText || event.audioServiceState != AudioServiceState.STOPPED) {
                    // A null document state skips the update in both branches.
                    PictureDocumentState state = pictureDocumentViewModel.getDocumentState();
                    if (state != null) {
                        // The next state is computed once, from the document state plus the event,
                        // before the loop.
                        PictureDocumentState next = state.withAudioState(event);
                        AtomicStateRef ref;
                        Object currentValue;
                        // Retry until the state flow accepts the new value
                        do {
                            // compareAndSet compares against the value just read, so a concurrent
                            // write makes it fail and the loop reads again; next is not recomputed
                            // from the newer value.
                            ref = pictureDocumentViewModel.uiState;
                            currentValue = ref.getValue();
                            PictureDocumentUiState currentState = (PictureDocumentUiState) currentValue;
                        } while (!ref.compareAndSet(currentValue, next));
                    }
                } else {
                    PictureDocumentState state2 = pictureDocumentViewModel.getDocumentState();
                    if (state2 == null) {
                        return Unit.INSTANCE;
                    }
                    // The stopped-with-text branch also calls build() on the updated state before
                    // storing it.
                    PictureDocumentState next2 = state2.withAudioState(event).build();
                    AtomicStateRef ref2;
                    Object currentValue;
                    do {
                        ref2 = pictureDocumentViewModel.uiState;
                        currentValue = ref2.getValue();
                        PictureDocumentUiState currentState = (PictureDocumentUiState) currentValue;
                    } while (!ref2.compareAndSet(currentValue, next2));
                }

                return Unit.INSTANCE;
            }

            case 17: {
                ContentKey contentKey = (ContentKey) arg;
                Intrinsics.checkNotNullParameter(contentKey, "contentKey");

                // Only two content type ordinals act: 4 opens the picture document and 6 starts
                // installing the content; every other type does nothing.
                int ordinal = contentKey.contentType.ordinal();
                if (ordinal != 4) {
                    if (ordinal == 6) {
                        PicturesViewModel view = (PicturesViewModel) this.receiver;
                        ContentInstaller installer = new ContentInstaller(view, contentKey, null);
                        // The installer coroutine starts in the view model's scope, so it is
                        // cancelled when that view model is cleared.
                        CoroutineDispatchers.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(view), null, null, installer, 3);
                    }
                } else {
                    BaseActivity activity = (BaseActivity) this.captured;
                    if (activity != null) {
                        PictureDocumentActivity.Companion.getClass();
                        // Opening needs a non-null captured activity; otherwise the content key is
                        // dropped.
                        PictureDocumentLauncher.openPictureDocument(activity, contentKey.contentId, null);
                    }
                }

                return Unit.INSTANCE;
            }

            case 18: {
                androidx.compose.foundation.lazy.grid.LazyGridScope LazyVerticalGrid = (androidx.compose.foundation.lazy.grid.LazyGridScope) arg;
                Intrinsics.checkNotNullParameter(LazyVerticalGrid, "$this$LazyVerticalGrid");
                AllTab allTab = (AllTab) this.receiver;


                // Scenes
                DateRange allSceneCardModels = allTab.allSceneCardModels;
                // Each section is emitted only when its list is non-empty, so an empty tab shows
                // only the bottom inset item.
                boolean hasScenes = CollectionUtils.isNotEmpty(allSceneCardModels);
                PicturesScreenCallbacks callbacks = (PicturesScreenCallbacks) this.captured;
                if (hasScenes) {
                    ItemKeySelector headerSelector = ItemKeySelector.SCENES_HEADING_SELECTOR;
                    PicturesTabLabelComposable headerTemplate = new PicturesTabLabelComposable(allTab, 0);

                    androidx.compose.runtime.internal.ComposableLambda scenesHeader = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1522835671, true, headerTemplate);
                    // Header keys are fixed strings, so the grid can hold only one scenes heading
                    // and one pictures heading.
                    LazyVerticalGrid.item("scenesHeading", headerSelector, null, scenesHeader);


                    int scenesCount = allSceneCardModels.size();

                    Function1 keyMapper = new IndexedMapper(allSceneCardModels, 26);
                    Function1 typeMapper = new IndexedMapper(allSceneCardModels, 27);

                    // Card content variant 1 renders the scene list and variant 0 the picture
                    // document list, both with the same callbacks.
                    PictureCardItem cardItemBlock = new PictureCardItem(allSceneCardModels, allTab, callbacks, 1);

                    androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(699646206, true, cardItemBlock);
                    LazyVerticalGrid.items(scenesCount, keyMapper, null, typeMapper, content);
                }


                // Pictures
                DateRange allPictureDocumentCards = allTab.allPictureDocumentCards;
                if (CollectionUtils.isNotEmpty(allPictureDocumentCards)) {
                    ListItemSelector headerSelector = ListItemSelector.PICTURES_HEADING_SELECTOR;
                    PicturesTabLabelComposable headerTemplate = new PicturesTabLabelComposable(allTab, 1);
                    androidx.compose.runtime.internal.ComposableLambda picturesHeader = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1026618304, true, headerTemplate);
                    LazyVerticalGrid.item("picturesHeading", headerSelector, null, picturesHeader);

                    int pictureCount = allPictureDocumentCards.size();

                    Function1 keyMapper2 = new IndexedMapper(allPictureDocumentCards, 28);
                    Function1 typeMapper2 = new IndexedMapper(allPictureDocumentCards, 29);

                    PictureCardItem pictureLambda = new PictureCardItem(allPictureDocumentCards, allTab, callbacks, 0);
                    androidx.compose.runtime.internal.ComposableLambda pictureContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(699646206, true, pictureLambda);
                    // The bottom inset item that follows is added whether or not either section
                    // was emitted.
                    LazyVerticalGrid.items(pictureCount, keyMapper2, null, typeMapper2, pictureContent);
                }

                // Bottom inset
                LazyVerticalGrid.item("picturesBottomInset", ListItemSelector.BOTTOM_INSET_SELECTOR, null, ComposableCache.itemComposable);


                return Unit.INSTANCE;
            }

            case 19: {
                androidx.compose.foundation.lazy.grid.LazyGridScope LazyVerticalGrid = (androidx.compose.foundation.lazy.grid.LazyGridScope) arg;
                Intrinsics.checkNotNullParameter(LazyVerticalGrid, "$this$LazyVerticalGrid");
                app.pictures.DownloadedTab downloadedTab = (app.pictures.DownloadedTab) this.receiver;
                // Unlike cases 1 and 12, the groups come from a plain field, and keys and types
                // come from ListItemLookup variants 0 and 1.
                Iterable downloadedItemsGroups = (Iterable) downloadedTab.downloadedItemsGroups;
                for (Iterator iterator = downloadedItemsGroups.iterator(); iterator.hasNext(); ) {
                    DownloadedItemsGroup group = (DownloadedItemsGroup) iterator.next();
                    String itemKey = group.groupId;
                    androidx.compose.runtime.internal.ComposableLambda headerItem = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1153961651, true, new LazyItemContent(group, 2));
                    LazyVerticalGrid.item(itemKey, null, null, headerItem);


                    DateRange groupItems = group.downloadedItems;
                    int itemCount = groupItems.size();
                    Function1 keyMapper = new ListItemLookup(groupItems, 0);
                    Function1 typeMapper = new ListItemLookup(groupItems, 1);
                    androidx.compose.runtime.internal.ComposableLambda itemContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(699646206, true, new SettingsScreenContent(groupItems, downloadedTab, (PicturesScreenCallbacks) this.captured, 4));
                    LazyVerticalGrid.items(itemCount, keyMapper, null, typeMapper, itemContent);

                    // As in case 1, comparing each group with the last by equals leaves only the
                    // final group without a spacer.
                    if (!group.equals(CollectionUtils.last((List) downloadedTab.downloadedItemsGroups))) {
                        LazyVerticalGrid.item(group.groupId + "Spacer", null, null, ComposableCache.paddedComposable);
                    }
                }
                LazyVerticalGrid.item(null, null, null, ComposableCache.emptyComposable);
                return Unit.INSTANCE;
            }

            case 20: {
                StateValue newValue = (StateValue) arg;
                StateValue oldValue = (StateValue) this.receiver;

                // areEqual treats two nulls as equal, so null to null does not call transform,
                // while null to a value does.
                if (!Intrinsics.areEqual(oldValue, newValue)) {
                    Function1 transform = (Function1) this.captured;
                    transform.invoke(newValue);
                }
                return Unit.INSTANCE;
            }

            case 21: {
                // The holder wraps the platform KeyEvent that is tested below.
                KeyEventHolder modifier = (KeyEventHolder) arg;
                KeyEvent event = modifier.event;
                SelectionState selection = (SelectionState) this.receiver;

                boolean result;
                // Back key while in selection mode clears the selection on key down
                if (selection.getMode() != SelectionMode.Selection || event.getKeyCode() != 4) {
                    result = false;
                } else {
                    // The key action type is turned into flags, and flag 1 decides whether the
                    // back key is consumed.
                    int typeFlag = CommonHelpers.toKeyActionType(event);
                    result = true;
                    if (CmsFileUtils.hasFlag(typeFlag, 1)) {
                        ((androidx.compose.foundation.text.selection.TextFieldSelectionManager) this.captured).e(null);
                    } else {
                        // A back key in selection mode without flag 1 returns false, leaving the
                        // event to other handlers.
                        result = false;
                    }
                }
                // True means the event was consumed; that happens only for back in selection mode
                // with flag 1 set.
                return result;
            }

            case 22: {
                LayoutScope lambda = (LayoutScope) arg;

                Function0 selectionProvider = ((SelectionBinding) this.captured).selectionProvider;
                // resolveItems may return null, in which case nothing is placed.
                List items = KeyUtils.resolveItems((List) this.receiver, selectionProvider);
                if (items != null) {
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        Pair pair = (Pair) items.get(i);
                        LayoutItem entry = (LayoutItem) pair.getFirst();
                        Function0 function0 = (Function0) pair.getSecond();
                        // A pair without an offset function is placed at packed offset 0;
                        // otherwise the function is called at placement time.
                        LayoutScope.placeItem(lambda, entry, function0 != null ? ((PackedOffset) function0.invoke()).packedValue : 0L);
                    }
                }
                return Unit.INSTANCE;
            }

            case 23: {
                KeyEventHolder keyEventHolder = (KeyEventHolder) arg;
                KeyEvent event = keyEventHolder.event;
                // Events with no input device skip all checks and return false.
                InputDevice device = event.getDevice();

                boolean result = false;
                // Only physical D-pad devices on key down
                if (device != null && device.supportsSource(513) && !device.isVirtual() && (CmsFileUtils.hasFlag(CommonHelpers.toKeyActionType(event), 2)) && event.getSource() != 257) {
                    // Directions are tested in order, and the first matching key decides the
                    // result; each direction calls d with a different argument and returns its
                    // result.
                    boolean isUp = KeyUtils.isKeyMatch(19, event);
                    androidx.compose.ui.focus.FocusManager parent = (androidx.compose.ui.focus.FocusManager) this.receiver;
                    if (isUp) { // D-pad up
                        result = ((androidx.compose.ui.focus.FocusOwnerImpl) parent).d(5);
                    } else if (KeyUtils.isKeyMatch(20, event)) { // D-pad down
                        result = ((androidx.compose.ui.focus.FocusOwnerImpl) parent).d(6);
                    } else if (KeyUtils.isKeyMatch(21, event)) { // D-pad left
                        result = ((androidx.compose.ui.focus.FocusOwnerImpl) parent).d(3);
                    } else if (KeyUtils.isKeyMatch(22, event)) { // D-pad right
                        result = ((androidx.compose.ui.focus.FocusOwnerImpl) parent).d(4);
                    } else if (KeyUtils.isKeyMatch(23, event)) { // D-pad center
                        // The center key returns true even when no edit handler is set.
                        EditActionHandler handler = ((SelectionState) this.captured).editActionHandler;
                        if (handler != null) {
                            ((EditActionHandlerImpl) handler).performEdit();
                        }
                        result = true;
                    }
                }
                return result;
            }

            case 24: {
                androidx.compose.runtime.DisposableEffectScope effectScope = (androidx.compose.runtime.DisposableEffectScope) arg;
                androidx.compose.runtime.MutableState _this$0 = (androidx.compose.runtime.MutableState) this.receiver;
                // Nothing is registered here; remover variant 3 just holds the state and the
                // captured effect scope.
                return new ListenerRemover(_this$0, 3, (EffectScope) this.captured);
            }

            case 25: {
                LayoutScope servicesLambda = (LayoutScope) arg;
                // This counter serves only the second loop; the first loop uses its own index.
                int i = 0;

                List a = (ArrayList) this.receiver;
                if (a != null) {
                    int size = a.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        Pair service = (Pair) a.get(i1);
                        // Receiver pairs carry a ready PackedOffset and are all placed before any
                        // captured pair.
                        LayoutScope.placeItem(servicesLambda, (LayoutItem) service.getFirst(), ((PackedOffset) service.getSecond()).packedValue);
                    }
                }

                List entry2 = (ArrayList) this.captured;
                if (entry2 != null) {
                    int size = entry2.size();
                    for (; i < size; i++) {
                        Pair pair = (Pair) entry2.get(i);

                        LayoutItem item = (LayoutItem) pair.getFirst();
                        Function0 function0 = (Function0) pair.getSecond();
                        // Captured pairs carry an optional offset function; null gives offset 0.
                        LayoutScope.placeItem(servicesLambda, item, function0 != null ? ((PackedOffset) function0.invoke()).packedValue : 0L);
                    }
                }
                return Unit.INSTANCE;
            }

            case 26: {
                NameKey nameKey = (NameKey) arg;
                Intrinsics.checkNotNullParameter(nameKey, "name");

                BridgeRegistry registry = (BridgeRegistry) this.receiver;
                LinkedHashMap linkedHashMap = (LinkedHashMap) registry.entries;
                // An unknown name returns null instead of throwing.
                ComponentEntry entry = (ComponentEntry) linkedHashMap.get(nameKey);
                Descriptor bridgeComponent;
                if (entry != null) {
                    ServiceScope scope = (ServiceScope) this.captured;
                    // The descriptor and its ServiceFactory both use the context read from the
                    // scope's holder. ServiceBinding variant 4 ties the scope to the found entry.
                    bridgeComponent = Descriptor.create(((ContextHolder) scope.contextHolder.value).context, scope, nameKey, (Platform) registry.platform,
                            new ServiceFactory(((ContextHolder) scope.contextHolder.value).context, new ServiceBinding(scope, 4, entry)), DefaultFactories.INSTANCE);
                } else {
                    bridgeComponent = null;
                }
                return bridgeComponent;
            }

            case 27: {
                String it = (String) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                SuggestedDocument suggestedDocument = (SuggestedDocument) this.captured;
                Document2 metadata = suggestedDocument.documentPairView;
                Function1 function1 = (Function1) this.receiver;
                // The string is only null-checked; the receiver function gets the captured
                // document's documentPairView whatever the string holds.
                function1.invoke(metadata);
                return Unit.INSTANCE;
            }

            case 28: {
                PointerEventData it = (PointerEventData) arg;
                long timestamp = it.timestamp;

                Callback callback = (Callback) this.captured;
                ActionsController viewModel = (ActionsController) this.receiver;
                androidx.compose.foundation.text.selection.TextFieldSelectionManager textFieldState = (androidx.compose.foundation.text.selection.TextFieldSelectionManager) viewModel.textFieldState;
                // The result of h() gates the submit, and empty text from j() also prevents it.
                boolean focused = textFieldState.h();
                boolean submitted = false;
                if (focused && textFieldState.j().a.w.length() != 0) {
                    SelectionState selectionState = textFieldState.d;
                    if (selectionState != null && selectionState.getSelection() != null) {
                        // Submitting also needs a non-null selection state that reports a
                        // selection. The event timestamp and captured callback are passed along
                        // with false.
                        viewModel.submitSearch(textFieldState.j(), timestamp, false, callback);
                        submitted = true;
                    }
                }
                if (submitted) {
                    // The pointer event is consumed only after a submit, so unhandled events stay
                    // available to other handlers.
                    it.consume();
                }

                return Unit.INSTANCE;
            }

            default: {
                MenuScope $this$showMenu = (MenuScope) arg;
                androidx.compose.foundation.text.selection.TextFieldSelectionManager state = (androidx.compose.foundation.text.selection.TextFieldSelectionManager) this.receiver;
                // A collapsed selection disables the first two menu items.
                boolean selectionCollapsed = SelectionUtils.isCollapsed(state.j().b);
                MenuCallbacks callbacks = (MenuCallbacks) this.captured;

                // Items are added in order 1 to 4, each with 2 as the second id value, and
                // MenuAction variants 0 to 3 match the items in that order.
                MenuScope.item(
                        $this$showMenu,
                        new MenuItemId(1, 2),
                        !selectionCollapsed && (Boolean) state.j.getValue(),
                        new MenuAction(callbacks, state, 0)
                );

                MenuScope.item(
                        $this$showMenu,
                        new MenuItemId(2, 2),
                        !selectionCollapsed,
                        new MenuAction(callbacks, state, 1)
                );

                boolean pasteEnabled = false;
                if ((Boolean) state.j.getValue()) {
                    ClipboardAccess clipboardAccess = state.f;
                    if (clipboardAccess != null) {
                        ClipDescription clipDescription = ((ClipboardHolder) clipboardAccess).clipboard.getPrimaryClipDescription();
                        if (clipDescription != null) {
                            pasteEnabled = clipDescription.hasMimeType("text/*");
                        }
                    }
                }
                MenuScope.item(
                        $this$showMenu,
                        new MenuItemId(3, 2),
                        pasteEnabled,
                        new MenuAction(callbacks, state, 2)
                );

                // Select-all is enabled unless the selection already covers the whole text.
                // With 10 characters and a selection of 10, it is disabled.
                boolean canSelectAll = SelectionUtils.selectionLength(state.j().b) != state.j().a.w.length();
                // Added last, after paste, with MenuAction variant 3.
                MenuScope.item(
                        $this$showMenu,
                        new MenuItemId(4, 2),
                        canSelectAll,
                        new MenuAction(callbacks, state, 3)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
