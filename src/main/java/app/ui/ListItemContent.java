/*
 * Renders one deck preview of a lazy list at a given index. invoke computes a change mask for the
 * scope and index, then either skips or places the DeckPreview at that index inside a node of
 * width itemWidth. It draws the preview with ContentUtils.renderDeckPreview, wiring taps to
 * onNavigateToUserCollection. The node and the group opened on the drawing path must be closed in
 * reverse order before returning.
 */
package app.ui;

import app.compose.content.ContentUtils;
import app.deck.DeckPreview;
import java.util.List;

public final class ListItemContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {


    public final List items;
    public final HomeScreenCallbacks callbacks;
    public final float itemWidth;

    public ListItemContent(List list, float width, HomeScreenCallbacks homeScreenCallbacks) {
        super(4);
        this.items = list;
        this.itemWidth = width;
        this.callbacks = homeScreenCallbacks;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changed) {
        int i4;
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scope;
        int intValue = ((Number) index).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        i4 = ((Number) changed).intValue();
        // When the bits under mask 6 are unset, composer.changed decides between 4 (changed) and 2
        // (unchanged) for the scope. The bits under mask 48 do the same for the index with 32 and
        // 16.
        if ((i4 & 6) == 0) {
            i4 |= composer.changed(itemScope) ? 4 : 2;
        }
        // With changed 128 and neither value changed, the mask becomes 128 | 2 | 16 = 146, which
        // can skip. With changed 0, the mask is at most 18, which always draws.
        if ((i4 & 48) == 0) {
            i4 |= composer.changed(intValue) ? 32 : 16;
        }
        // Drawing is skipped only when the bits under mask 147 equal exactly 146 (128 + 16 + 2)
        // and composer.getSkipping() is true.
        if ((i4 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // An index past the end throws IndexOutOfBoundsException, and every entry must be a
            // DeckPreview or the cast fails.
            DeckPreview sectionDecks = (DeckPreview) this.items.get(intValue);
            // Opens a group keyed by this constant. It is closed by endReplaceableGroup at the end
            // of this branch.
            composer.startReplaceableGroup(-125712116);
            androidx.compose.ui.Modifier then = app.compose.ComposeInterop.width(androidx.compose.ui.Modifier.Companion, this.itemWidth);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, then);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // While inserting, a new layout node is created from the constructor factory. On
            // recomposition, the existing node is reused instead.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            app.compose.ComposeInterop.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            app.compose.ComposeInterop.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 another = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written on insertion, or when the remembered value differs,
            // so an unchanged hash is not set again.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, another);
            }
            app.compose.ComposeInterop.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            // The navigation callback is cast to Function1, which throws ClassCastException if it
            // is not one.
            ContentUtils.renderDeckPreview(sectionDecks, (kotlin.jvm.functions.Function1) this.callbacks.onNavigateToUserCollection, composer, 0);
            // endNode closes the node opened by startReusableNode and must come before
            // endReplaceableGroup. Dropping or reordering either leaves the composer's groups
            // unbalanced.
            composer.endNode();
            composer.endReplaceableGroup();
        }
        return kotlin.Unit.INSTANCE;
    }
}
