/*
 * One row of a lazy column is drawn from its index. The row takes the ElementItem at that index,
 * draws it in a composer group chosen by the ordinal of its type, and then adds a
 * HorizontalDivider unless the index is the last one of state.elementItems. Ordinals 1, 3, 5 and 6
 * get an interactive element with an ElementItemAction; 4, 8 and 9 go to their own renderers; 0,
 * 2, 7 and any others draw nothing. When the changed bits show unchanged inputs and the composer
 * is skipping, the whole row is skipped.
 */
package app.content;

import android.net.Uri;
import app.actions.ItemActions;
import app.downloads2.ElementItem;
import app.helpers.UiHelpers;
import app.coroutines.WindowSettings;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class DownloadedItemRow extends Lambda implements Function4 {
    /**
     * The same list instance that DownloadedItemsColumn hands to its mappers, so an index means
     * the same item in both.
     */
    public final kotlinx.collections.immutable.ImmutableList items;
    /**
     * May be null; a type-9 row then draws no logo.
     */
    public final WindowSettings scope;
    /**
     * Read for the divider bound and, in type-9 rows, for the logo Uri and screen title.
     */
    public final ReadyState state;
    /**
     * Passed boxed as a Float to renderDocumentLogo.
     */
    public final float elevation;
    public final DownloadedItemCallbacks actions;
    public final ItemActions handlers;
    public final androidx.compose.runtime.MutableState itemState;
    public final androidx.compose.material3.SheetState modifier;
    public final androidx.compose.runtime.MutableState selection;

    public DownloadedItemRow(kotlinx.collections.immutable.ImmutableList items, WindowSettings scope, ReadyState state, float elevation, DownloadedItemCallbacks actions, ItemActions handlers, androidx.compose.runtime.MutableState itemState, androidx.compose.material3.SheetState modifier, androidx.compose.runtime.MutableState selection) {
        super(4);
        this.items = items;
        this.scope = scope;
        this.state = state;
        this.elevation = elevation;
        this.actions = actions;
        this.handlers = handlers;
        this.itemState = itemState;
        this.modifier = modifier;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object obj2, Object obj3) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) o;
        int index = ((Number) o1).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // Bits 6 cover the scope and bits 48 the index; where a pair is zero, 4 or 2 and 32 or 16
        // are added from composer.changed. Example: changed 128 with nothing changed gives
        // 128|2|16 = 146, which with getSkipping true skips the row; changed 0 gives 18, so the
        // row is drawn.
        int flags = (changed & 6) == 0 ? (composer.changed(itemScope) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        if ((flags & 147) != 146 || !composer.getSkipping()) {
            ElementItem item = (ElementItem) this.items.get(index);
            composer.startReplaceableGroup(-972960305);
            // Branches follow the enum's ordinal, so reordering the type's constants changes which
            // renderer each type reaches.
            int ordinal = item.type.ordinal();
            ReadyState state = this.state;
            switch (ordinal) {
                case 0:
                case 2:
                case 7:
                    // Empty branches still open and close a group under their own key, so every
                    // type leaves its own group in the composition.
                    composer.startReplaceableGroup(-970265383);
                    composer.endReplaceableGroup();
                    break;
                case 1:
                case 3:
                case 5:
                case 6:
                    {
                        composer.startReplaceableGroup(-971927572);
                        DownloadedItemCallbacks actions = this.actions;
                        // Click, selection-change and menu callbacks come from actions; the
                        // ElementItemAction uses variant 2 and is rebuilt on every run.
                        com.bumptech.glide.c_2.k(item, (Function1) actions.onClick, new ElementItemAction(item, this.handlers, this.itemState, this.modifier, this.selection, 2), (Function1) actions.onSelectionChange, (kotlin.jvm.functions.Function2) actions.onMenuAction, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    }
                case 4:
                    composer.startReplaceableGroup(-970759771);
                    android.support.v4.media.session.b_2.g(item, composer, 0);
                    composer.endReplaceableGroup();
                    break;
                case 8:
                    composer.startReplaceableGroup(384332608);
                    com.bumptech.glide.d_2.f(0, composer);
                    composer.endReplaceableGroup();
                    break;
                case 9:
                    {
                        composer.startReplaceableGroup(-972935289);
                        WindowSettings scope = this.scope;
                        // The logo is drawn only when both scope and state.documentLogoFileUri are
                        // non-null; otherwise the group stays empty.
                        if (scope != null) {
                            Uri logoUri = state.documentLogoFileUri;
                            if (logoUri != null) {
                                UiHelpers.renderDocumentLogo(null, scope, logoUri, state.screenTitle, Float.valueOf(this.elevation), composer, 512);
                            }
                        }
                        composer.endReplaceableGroup();
                        break;
                    }
                default:
                    composer.startReplaceableGroup(-970233701);
                    composer.endReplaceableGroup();
                    break;
            }
            // Example: with three elements lastIndex is 2, so rows 0 and 1 get a divider and row 2
            // does not; an empty list has lastIndex -1 and no row draws one.
            composer.startReplaceableGroup(384345212);
            // divider between rows, not after the last one
            if (index < CollectionsKt.getLastIndex(state.elementItems)) {
                androidx.compose.material3.DividerKt.HorizontalDivider(null, 0L, 0.0F, 0.0F, composer, 0, 15);
            }
            composer.endReplaceableGroup();
            // Closes the outer group opened before the switch on the type.
            composer.endReplaceableGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
