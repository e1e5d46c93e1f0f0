/*
 * Builds the content of a lazy list or grid from seven untyped fields and a kind. Kind 0, from the
 * second constructor, reads ReadyUiState.collection.items and passes a PhraseElementRow to a
 * LazyColumn. Kind 1 and any other kind read an ImmutableList and pass a PictureGridItem (variant
 * 2 or 3) to a LazyVerticalGrid. Every kind calls the scope's o method once, with the size, two
 * IndexedItemLookup objects over the same list, and the row wrapped by composableLambdaInstance.
 * Each kind casts the fields in its own arrangement, so the constructor arguments must match the
 * kind.
 */
package app.content;

import app.actions.ItemActions;
import app.pictures.SelectionCallback;
import app.lists.IndexedItemLookup;
import app.sorting.PhraseSortOrder;
import app.sorting.PictureSortOrder;
import app.coroutines.WindowSettings;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadedListBuilder extends Lambda implements Function1 {
    /**
     * WindowSettings for kind 1, an untyped object passed on for other grid kinds,
     * PhraseCollectionScreenCallbacks for kind 0.
     */
    public final Object context;
    /**
     * ReadyUiState for kind 0, ImmutableList for the grid kinds.
     */
    public final Object source;
    /**
     * PhraseSortOrder for kind 0, PictureSortOrder for kind 1, WindowSettings for other grid
     * kinds.
     */
    public final Object sortOrder;
    /**
     * ItemActions for kind 0, Function1 for kind 1, SelectionCallback for other grid kinds.
     */
    public final Object handlers;
    /**
     * MutableState for kind 0, SelectionCallback for kind 1, Function1 for other grid kinds.
     */
    public final Object selection;
    /**
     * Second MutableState for kind 0, Function1 for the grid kinds.
     */
    public final Object listState;
    /**
     * SheetState for kind 0, a kotlin.Function for the grid kinds.
     */
    public final Object modifier;
    public final int kind;

    /**
     * The kind must not be 0: kind 0 casts source to ReadyUiState, but this constructor stores a
     * kotlinx.collections.immutable.ImmutableList there.
     */
    public DownloadedListBuilder(kotlinx.collections.immutable.ImmutableList b_, Object o, Object o1, Function1 k1, Function1 k2, Function1 k3, kotlin.Function e_, int i) {
        // Kind 1 casts k2 to SelectionCallback and the other grid kinds cast k1 to it, so the
        // argument in that slot must implement both types. Kind 1 also needs o to be a
        // PictureSortOrder and o1 a WindowSettings, and the other grid kinds need o to be a
        // WindowSettings.
        super(1);
        this.kind = i;
        this.source = b_;
        this.sortOrder = o;
        this.context = o1;
        this.handlers = k1;
        this.selection = k2;
        this.listState = k3;
        this.modifier = e_;
    }

    /**
     * Always kind 0; the SheetState lands in modifier and x_1 in listState, where the kind-0
     * branch reads them.
     */
    public DownloadedListBuilder(ReadyUiState state, PhraseSortOrder phraseSortOrder, PhraseCollectionScreenCallbacks callbacks, ItemActions itemActions, androidx.compose.runtime.MutableState x_, androidx.compose.material3.SheetState z2, androidx.compose.runtime.MutableState x_1) {
        super(1);
        this.kind = 0;
        this.source = state;
        this.sortOrder = phraseSortOrder;
        this.context = callbacks;
        this.handlers = itemActions;
        this.selection = x_;
        this.modifier = z2;
        this.listState = x_1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.foundation.lazy.LazyListScope listScope = (androidx.compose.foundation.lazy.LazyListScope) obj;
                    Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
                    ReadyUiState state = (ReadyUiState) this.source;
                    // The list is read once, so the size, both lookups and the row share one
                    // snapshot.
                    List items = state.collection.items;
                    int size = items.size();
                    IndexedItemLookup keys = new IndexedItemLookup(items, 8);
                    IndexedItemLookup contentTypes = new IndexedItemLookup(items, 9);
                    androidx.compose.material3.SheetState z2 = (androidx.compose.material3.SheetState) this.modifier;
                    // The local names are swapped against the constructor: this x_ is the
                    // constructor's x_1 and the next x_1 is its x_, so PhraseElementRow gets the
                    // states in constructor order (first state, sheet, second state).
                    androidx.compose.runtime.MutableState x_ = (androidx.compose.runtime.MutableState) this.listState;
                    PhraseSortOrder phraseSortOrder = (PhraseSortOrder) this.sortOrder;
                    PhraseCollectionScreenCallbacks callbacks = (PhraseCollectionScreenCallbacks) this.context;
                    ItemActions itemActions = (ItemActions) this.handlers;
                    androidx.compose.runtime.MutableState x_1 = (androidx.compose.runtime.MutableState) this.selection;
                    PhraseElementRow row = new PhraseElementRow(items, phraseSortOrder, state, callbacks, itemActions, x_1, z2, x_);
                    // The composable key differs from the grid kinds, which both use 699646206.
                    listScope.o(size, keys, contentTypes, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-632812321, true, row));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.foundation.lazy.grid.LazyGridScope gridScope = (androidx.compose.foundation.lazy.grid.LazyGridScope) obj;
                    Intrinsics.checkNotNullParameter(gridScope, "$this$LazyVerticalGrid");
                    // The first constructor stores the list here; the ReadyUiState from the second
                    // constructor would fail this cast.
                    List items = (kotlinx.collections.immutable.ImmutableList) this.source;
                    int size = items.size();
                    IndexedItemLookup keys = new IndexedItemLookup(items, 10);
                    IndexedItemLookup contentTypes = new IndexedItemLookup(items, 11);
                    Object o1 = this.listState;
                    Object o2 = this.modifier;
                    PictureSortOrder pictureSortOrder = (PictureSortOrder) this.sortOrder;
                    Object o3 = this.handlers;
                    SelectionCallback f_ = (SelectionCallback) this.selection;
                    WindowSettings r_ = (WindowSettings) this.context;
                    // Variant 2 passes the sort order before the WindowSettings, whereas variant 3
                    // below omits the sort order and passes context untyped.
                    PictureGridItem gridItem = new PictureGridItem(items, pictureSortOrder, r_, (Function1) o3, f_, (Function1) o1, (kotlin.Function) o2, 2);
                    gridScope.o(size, keys, contentTypes, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(699646206, true, gridItem));
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.foundation.lazy.grid.LazyGridScope gridScope = (androidx.compose.foundation.lazy.grid.LazyGridScope) obj;
                    Intrinsics.checkNotNullParameter(gridScope, "$this$LazyVerticalGrid");
                    List items = (kotlinx.collections.immutable.ImmutableList) this.source;
                    int size = items.size();
                    IndexedItemLookup keys = new IndexedItemLookup(items, 12);
                    IndexedItemLookup contentTypes = new IndexedItemLookup(items, 13);
                    Object o1 = this.listState;
                    Object o2 = this.modifier;
                    Object o3 = this.context;
                    SelectionCallback f_ = (SelectionCallback) this.handlers;
                    Object o4 = this.selection;
                    WindowSettings r_ = (WindowSettings) this.sortOrder;
                    // The WindowSettings for this kind comes from sortOrder, not from context as
                    // in kind 1.
                    PictureGridItem gridItem = new PictureGridItem(items, r_, o3, f_, (Function1) o4, (Function1) o1, (kotlin.Function) o2, 3);
                    gridScope.o(size, keys, contentTypes, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(699646206, true, gridItem));
                    return Unit.INSTANCE;
                }
        }
    }
}
