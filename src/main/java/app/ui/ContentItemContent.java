/*
 * Renders one entry of a lazy list of web links at a given index. r first builds a change mask
 * from the incoming flags. It then either skips, or looks up the WebLinkViewItem at that index,
 * opens a box layout node of width itemWidth and draws the link inside it through
 * UiHelpers.renderWebLinkItem with the localized strings and the navigation callback. The list,
 * width, window settings and state are captured at construction and read on every call.
 */
package app.ui;

import app.ui4.UiHelpers;
import app.content2.WebLinkViewItem;
import app.coroutines.WindowSettings;

public final class ContentItemContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {

    /**
     * Indexed by the index argument of r. It must hold WebLinkViewItem entries and cover every
     * index the lazy list asks for.
     */
    public final kotlinx.collections.immutable.ImmutableList items;
    public final HomeScreenCallbacks callbacks;
    public final AllTabState state;
    public final float itemWidth;
    public final WindowSettings windowSettings;

    public ContentItemContent(kotlinx.collections.immutable.ImmutableList list, float width, WindowSettings windowSettings, AllTabState allTabState, HomeScreenCallbacks homeScreenCallbacks) {
        super(4);
        this.items = list;
        this.itemWidth = width;
        this.windowSettings = windowSettings;
        this.state = allTabState;
        this.callbacks = homeScreenCallbacks;
    }

    @Override
    public final Object r(Object scope, Object index, Object composer, Object changed) {
        // When the bits under mask 6 are 0, 4 or 2 is ORed in from the boolean result of f on the
        // scope. The bits under mask 48 get 32 or 16 from d on the index in the same way.
        int i4 = ((Number) changed).intValue();
        int i5;
        if ((i4 & 6) == 0) {
            androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scope;
            i5 = ((androidx.compose.runtime.Composer) composer).f(itemScope) ? 4 : 2;
            i5 |= i4;
        } else {
            i5 = i4;
        }
        if ((i5 & 48) == 0) {
            i5 |= ((androidx.compose.runtime.Composer) composer).d(((Number) index).intValue()) ? 32 : 16;
        }
        // 147 is 128 + 16 + 2 + 1. With changed 128 and both f and d returning false, the mask
        // becomes 128 | 2 | 16 = 146, so the item is skipped when z also returns true. With
        // changed 0, the mask is at most 18, so the item is always drawn.
        if ((i5 & 147) == 146 && ((androidx.compose.runtime.Composer) composer).z()) {
            ((androidx.compose.runtime.Composer) composer).M();
        } else {
            // An index outside the list throws IndexOutOfBoundsException, and an entry of another
            // type throws ClassCastException.
            final WebLinkViewItem lastDocumentId = (WebLinkViewItem) this.items.get(((Number) index).intValue());
            ((androidx.compose.runtime.Composer) composer).S(789972561);
            // itemWidth fixes the width of the box that hosts the link, applied on top of the
            // modifier returned by LazyItemScope.a.
            androidx.compose.ui.Modifier then = app.compose.ComposeInterop.width(androidx.compose.foundation.lazy.LazyItemScope.a((androidx.compose.foundation.lazy.LazyItemScope) scope), this.itemWidth);
            // Children align to the top-start corner, and false keeps the box from passing its
            // minimum constraints on to them.
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            i5 = ((androidx.compose.runtime.Composer) composer).P_2;
            androidx.compose.runtime.CompositionLocalMap localMap = ((androidx.compose.runtime.Composer) composer).m();
            androidx.compose.ui.Modifier legacyItem = androidx.compose.ui.ComposedModifierKt.materializeModifier((androidx.compose.runtime.Composer) composer, then);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            ((androidx.compose.runtime.Composer) composer).W();
            // The constructor factory is passed to l when O is true; otherwise f0 is called.
            if (((androidx.compose.runtime.Composer) composer).O) {
                ((androidx.compose.runtime.Composer) composer).l(factory);
            } else {
                ((androidx.compose.runtime.Composer) composer).f0();
            }
            app.compose.ComposeInterop.set((androidx.compose.runtime.Composer) composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            app.compose.ComposeInterop.set((androidx.compose.runtime.Composer) composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (((androidx.compose.runtime.Composer) composer).O || !kotlin.jvm.internal.Intrinsics.areEqual(((androidx.compose.runtime.Composer) composer).I(), i5)) {
                app.compose.ComposeInterop.setKeyHash((androidx.compose.runtime.Composer) composer, i5, setCompositeKeyHash);
            }
            app.compose.ComposeInterop.set((androidx.compose.runtime.Composer) composer, legacyItem, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            // The callback cast throws ClassCastException if onNavigateToWebLink is not an kotlin.jvm.functions.Function1.
            UiHelpers.renderWebLinkItem(this.windowSettings, this.itemWidth, this.state.primaryLanguageLocalizedStrings, lastDocumentId, (kotlin.jvm.functions.Function1) this.callbacks.onNavigateToWebLink, (androidx.compose.runtime.Composer) composer, 0);
            ((androidx.compose.runtime.Composer) composer).q(true);
            ((androidx.compose.runtime.Composer) composer).q(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
