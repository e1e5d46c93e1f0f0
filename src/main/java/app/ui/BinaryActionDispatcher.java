/*
 * Adapts two-argument callbacks to UI actions, and the int kind fixed at construction decides
 * which branch of invoke runs and how both arguments are cast. Kinds 0 to 14, except 2, act on a
 * view model cast from x. Some toggle an element's selection by writing a new state into a
 * MutableStateFlow. Some collect element ids and launch a save or import coroutine in the view
 * model's scope. Others push an updater object through updateState. Kind 2 forwards to
 * AndroidComposeView.f, and every other kind falls to the default branch, which works on a
 * JsonElementMarker and returns a Boolean.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jw.jwlanguage.data.model.ContentKey;

import app.content.ContentItem;
import app.content.ContentItemState;
import app.deck.DeckPreview;
import app.downloads2.ElementItem;
import app.content.ImportItemsCoroutine;
import app.content.PhraseDocumentViewModel;
import app.content.ReadyState;
import app.content.ReadyUiState;
import app.content.ReorderCoroutine;
import app.content.ReorderItemLambda;
import app.content.SaveNotesCoroutine;
import app.content.SearchViewModel;
import app.content.WordsPhrasesViewModel;
import app.pictures.ElementsViewModel;
import app.pictures.ListSave;
import app.pictures.LoadItemsListJob;
import app.pictures.PictureDocumentState;
import app.pictures.PictureDocumentViewModel;
import app.pictures.PicturesViewModel;
import app.pictures.ReadyCollectionState;
import app.pictures.SaveItemsJob;

/**
 * Extends FunctionReferenceImpl and implements Function2, so one class serves every kind; only
 * invoke's branch differs between instances.
 */
public final class BinaryActionDispatcher extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0 to 14 have their own case, and every other value, negatives
     * included, runs the default branch. A kind must match the type cast from x and the argument
     * types the caller passes.
     */
    public final int kind;

    /**
     * arity, receiver, owner, name, signature and flags go to FunctionReferenceImpl unchanged;
     * kind is stored after super returns.
     */
    public BinaryActionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each case casts first and second to the types it expects, so wrong argument types for
        // the stored kind throw ClassCastException before any state changes.
        switch (this.kind) {
            case 0: {
                ContentItem item = (ContentItem) first;
                ContentItemState itemState = (ContentItemState) second;
                // Both arguments pass checkNotNullParameter before the view model is touched, so a
                // null item or state throws here and nothing is launched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "p0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemState, "p1");
                ContentViewModel viewModel = (ContentViewModel) this.x;
                // getClass() throws NullPointerException if the cast value is null, before any
                // method is called on it.
                viewModel.getClass();
                viewModel.handleItemAction(null);
                // handleItemAction(null) runs synchronously first. ResolveContentTask is then
                // launched in viewModelScope with the default start mode, so it runs later on the
                // scope's dispatcher and is cancelled with the view model.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResolveContentTask(viewModel, item, itemState, null));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ContentKey contentKey = (ContentKey) first;
                // Unboxing throws NullPointerException on a null second argument; only the key is
                // checked explicitly.
                boolean enabled = ((Boolean) second).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentKey, "p0");
                ContentViewModel viewModel = (ContentViewModel) this.x;
                viewModel.getClass();
                // Kinds 1, 8 and 14 all build a ContentKeyUpdater and pass 0, 1 and 2 respectively
                // as its last argument.
                viewModel.updateState(new ContentKeyUpdater(contentKey, enabled, 0));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.ui.focus.FocusDirection firstValue = (androidx.compose.ui.focus.FocusDirection) first;
                androidx.compose.ui.geometry.Rect secondValue = (androidx.compose.ui.geometry.Rect) second;
                // The only case that neither null-checks its arguments nor returns Unit: it hands
                // the cast view and both values to the static AndroidComposeView.f and returns
                // that result as is.
                return androidx.compose.ui.platform.AndroidComposeView.f((androidx.compose.ui.platform.AndroidComposeView) this.x, firstValue, secondValue);
            }
            case 3: {
                String elementId = (String) first;
                boolean selected = ((Boolean) second).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elementId, "p0");
                SearchViewModel searchViewModel = (SearchViewModel) this.x;
                searchViewModel.getClass();
                // When getCurrentState() returns null, the selection change is dropped and uiState
                // is not written.
                ReadyUiState currentState = searchViewModel.getCurrentState();
                if (currentState != null) {
                    ReadyUiState updated = currentState.withElementSelection(elementId, selected);
                    kotlinx.coroutines.flow.MutableStateFlow stateFlow = searchViewModel.uiState;
                    Object value;
                    // Rereads uiState and retries until compareAndSet succeeds; updated is
                    // computed once, before the loop.
                    do {
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, updated));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                DeckPreview deckPreview = (DeckPreview) first;
                String text = (String) second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deckPreview, "p0");
                SearchViewModel searchViewModel = (SearchViewModel) this.x;
                searchViewModel.getClass();
                ReadyUiState currentState = searchViewModel.getCurrentState();
                // The ids come from the phrase collection's elements holder. A null current state
                // gives a null list, and then no coroutine is launched.
                List list = currentState != null ? (List) currentState.phraseCollectionItem.elements.getValue() : null;
                if (list != null) {
                    Iterable iterable = (Iterable) list;
                    // collectionSizeOrDefault uses the list's size as the initial capacity, for
                    // example 3 for three ElementItems, and 10 only for an Iterable that is not a
                    // Collection.
                    ArrayList elementIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        // Each element must be an ElementItem; only its elementId is copied, in
                        // the list's order.
                        elementIds.add(((ElementItem) iterator.next()).elementId);
                    }
                    // An empty element list still launches SaveNotesCoroutine with an empty id
                    // list. text may be null here because only deckPreview is null-checked.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveNotesCoroutine(searchViewModel, elementIds, deckPreview, text, null));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                org.burnoutcrew.reorderable.ItemPosition from = (org.burnoutcrew.reorderable.ItemPosition) first;
                org.burnoutcrew.reorderable.ItemPosition to = (org.burnoutcrew.reorderable.ItemPosition) second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(from, "p0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(to, "p1");
                SearchViewModel searchViewModel = (SearchViewModel) this.x;
                searchViewModel.getClass();
                // The move between the two ItemPositions is applied through updateState
                // synchronously; ReorderCoroutine is only scheduled afterwards.
                searchViewModel.updateState(new ReorderItemLambda(from, to, 0));
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReorderCoroutine(searchViewModel, null));
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                DeckPreview deckPreview = (DeckPreview) first;
                String text = (String) second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deckPreview, "p0");
                PhraseDocumentViewModel phraseDocumentViewModel = (PhraseDocumentViewModel) this.x;
                phraseDocumentViewModel.getClass();
                // Unlike kind 4, the ids come from getVisibleItems(). A null result skips the
                // import, and an empty iterable launches it with no ids.
                Iterable visibleItems = phraseDocumentViewModel.getVisibleItems();
                if (visibleItems != null) {
                    ArrayList elementIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
                    Iterator iterator = visibleItems.iterator();
                    while (iterator.hasNext()) {
                        elementIds.add(((ElementItem) iterator.next()).elementId);
                    }
                    // Same id-collecting pattern as kind 4, but ImportItemsCoroutine is launched
                    // on the phrase document view model's scope.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(phraseDocumentViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImportItemsCoroutine(phraseDocumentViewModel, elementIds, deckPreview, text, null));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                String elementId = (String) first;
                boolean selected = ((Boolean) second).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elementId, "p0");
                PhraseDocumentViewModel phraseDocumentViewModel = (PhraseDocumentViewModel) this.x;
                phraseDocumentViewModel.getClass();
                // Same selection update as kind 3, built from getCurrentDocument() and written to
                // documentStateFlow; a null document leaves the flow untouched.
                ReadyState currentDocument = phraseDocumentViewModel.getCurrentDocument();
                if (currentDocument != null) {
                    ReadyState updated = currentDocument.updateElementSelection(elementId, selected);
                    kotlinx.coroutines.flow.MutableStateFlow stateFlow = phraseDocumentViewModel.documentStateFlow;
                    Object value;
                    do {
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, updated));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                ContentKey contentKey = (ContentKey) first;
                boolean enabled = ((Boolean) second).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentKey, "p0");
                WordsPhrasesViewModel wordsPhrasesViewModel = (WordsPhrasesViewModel) this.x;
                wordsPhrasesViewModel.getClass();
                // Same as kind 1 but on WordsPhrasesViewModel, with 1 as the updater's last
                // argument.
                wordsPhrasesViewModel.updateState(new ContentKeyUpdater(contentKey, enabled, 1));
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                String elementId = (String) first;
                boolean selected = ((Boolean) second).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elementId, "p0");
                ElementsViewModel elementsViewModel = (ElementsViewModel) this.x;
                elementsViewModel.getClass();
                // Repeats the kind 3 selection pattern on ElementsViewModel, using
                // setElementSelected and writing stateFlow; a null state writes nothing.
                ReadyCollectionState currentState = elementsViewModel.getCurrentState();
                if (currentState != null) {
                    ReadyCollectionState updated = currentState.setElementSelected(elementId, selected);
                    kotlinx.coroutines.flow.MutableStateFlow stateFlow = elementsViewModel.stateFlow;
                    Object value;
                    do {
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, updated));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                DeckPreview deckPreview = (DeckPreview) first;
                String text = (String) second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deckPreview, "p0");
                ElementsViewModel elementsViewModel = (ElementsViewModel) this.x;
                elementsViewModel.getClass();
                ReadyCollectionState currentState = elementsViewModel.getCurrentState();
                // Here the ids come from the picture collection's elements. A null state or a null
                // list launches nothing, and ListSave receives the ids, deck and text.
                List list = currentState != null ? (List) currentState.pictureCollectionItem.elements.getValue() : null;
                if (list != null) {
                    Iterable iterable = (Iterable) list;
                    ArrayList elementIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        elementIds.add(((ElementItem) iterator.next()).elementId);
                    }
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(elementsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ListSave(elementsViewModel, elementIds, deckPreview, text, null));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                org.burnoutcrew.reorderable.ItemPosition from = (org.burnoutcrew.reorderable.ItemPosition) first;
                org.burnoutcrew.reorderable.ItemPosition to = (org.burnoutcrew.reorderable.ItemPosition) second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(from, "p0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(to, "p1");
                ElementsViewModel elementsViewModel = (ElementsViewModel) this.x;
                elementsViewModel.getClass();
                // Same as kind 5 on ElementsViewModel: ReorderItemLambda gets 1 as its last
                // argument, and SaveItemsJob is launched after the synchronous state update.
                elementsViewModel.updateState(new ReorderItemLambda(from, to, 1));
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(elementsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveItemsJob(elementsViewModel, null));
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                DeckPreview deckPreview = (DeckPreview) first;
                String text = (String) second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deckPreview, "p0");
                PictureDocumentViewModel pictureDocumentViewModel = (PictureDocumentViewModel) this.x;
                pictureDocumentViewModel.getClass();
                // getSelectedItems() supplies the items. A null result skips LoadItemsListJob, and
                // an empty one launches it with an empty id list.
                Iterable selectedItems = pictureDocumentViewModel.getSelectedItems();
                if (selectedItems != null) {
                    ArrayList elementIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                    Iterator iterator = selectedItems.iterator();
                    while (iterator.hasNext()) {
                        elementIds.add(((ElementItem) iterator.next()).elementId);
                    }
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(pictureDocumentViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadItemsListJob(pictureDocumentViewModel, elementIds, deckPreview, text, null));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                String elementId = (String) first;
                boolean selected = ((Boolean) second).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elementId, "p0");
                PictureDocumentViewModel pictureDocumentViewModel = (PictureDocumentViewModel) this.x;
                pictureDocumentViewModel.getClass();
                // Same selection pattern as kind 3, using getDocumentState(), withElementSelected
                // and the picture document view model's uiState.
                PictureDocumentState documentState = pictureDocumentViewModel.getDocumentState();
                if (documentState != null) {
                    PictureDocumentState updated = documentState.withElementSelected(elementId, selected);
                    kotlinx.coroutines.flow.MutableStateFlow stateFlow = pictureDocumentViewModel.uiState;
                    Object value;
                    do {
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, updated));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                ContentKey contentKey = (ContentKey) first;
                boolean enabled = ((Boolean) second).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentKey, "p0");
                PicturesViewModel picturesViewModel = (PicturesViewModel) this.x;
                picturesViewModel.getClass();
                // Pictures variant of kind 1, passing 2 as the updater's last argument.
                picturesViewModel.updateState(new ContentKeyUpdater(contentKey, enabled, 2));
                return kotlin.Unit.INSTANCE;
            }
            // Reached for every kind outside 0 to 14. The second argument must be a Number and is
            // narrowed by intValue(), so a Long beyond int range wraps.
            default: {
                SerialDescriptor serialDescriptor = (SerialDescriptor) first;
                int index = ((Number) second).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serialDescriptor, "p0");
                kotlinx.serialization.json.internal.JsonElementMarker marker = (kotlinx.serialization.json.internal.JsonElementMarker) this.x;
                marker.getClass();
                // True only when l(index) is false and f() on k(index) is true. For example, l
                // false and f true gives true, while l true gives false without calling k at all.
                // The same value is stored into marker.b and returned boxed.
                boolean requiredAndNullable = (serialDescriptor.l(index) || !serialDescriptor.k(index).f()) ? false : true;
                marker.b = requiredAndNullable;
                return Boolean.valueOf(requiredAndNullable);
            }
        }
    }
}
