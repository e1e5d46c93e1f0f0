/*
 * Fills a LazyColumn from state.elementItems with one call to lazyColumn.o. The call receives the
 * element count, two IndexedMapper objects (variants 16 and 17) over that list, and a
 * ComposableLambda wrapping a DownloadedItemRow. The row gets the same list and every captured
 * field, so the rows and the mappers see one list.
 */
package app.content;

import app.actions.ItemActions;
import app.ui.IndexedMapper;
import app.coroutines.WindowSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadedItemsColumn extends Lambda implements Function1 {

    public final ReadyState state;
    public final WindowSettings scope;
    /**
     * Handed on to the rows, which pass it to the type-9 logo renderer.
     */
    public final float elevation;
    public final DownloadedItemCallbacks actions;
    public final ItemActions handlers;

    public final androidx.compose.runtime.MutableState itemState;

    public final androidx.compose.material3.SheetState modifier;

    public final androidx.compose.runtime.MutableState selection;

    public DownloadedItemsColumn(ReadyState state, WindowSettings scope, float elevation, DownloadedItemCallbacks actions, ItemActions handlers, androidx.compose.runtime.MutableState itemState, androidx.compose.material3.SheetState modifier, androidx.compose.runtime.MutableState selection) {
        super(1);
        this.state = state;
        this.scope = scope;
        this.elevation = elevation;
        this.actions = actions;
        this.handlers = handlers;
        this.itemState = itemState;
        this.modifier = modifier;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.foundation.lazy.LazyListScope lazyColumn = (androidx.compose.foundation.lazy.LazyListScope) obj;
        // A null LazyListScope receiver throws before anything is added.
        Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
        kotlinx.collections.immutable.ImmutableList items = this.state.elementItems;
        // The list is read once, so the count, both mappers and the row all use the same snapshot
        // of state.elementItems.
        lazyColumn.o(items.size(), new IndexedMapper(items, 16), new IndexedMapper(items, 17), new androidx.compose.runtime.internal.ComposableLambda(new DownloadedItemRow(items, this.scope, this.state, this.elevation, this.actions, this.handlers, this.itemState, this.modifier, this.selection), -1091073711, true));
        return Unit.INSTANCE;
    }
}
