/*
 * Item-content lambda that takes a receiver scope, an item argument, a Composer and a changed
 * mask, and renders one entry chosen by caseIndex. Case 0 draws a single captured ElementItem in a
 * ColumnScope. It passes a selection-dependent elevation through AnimateAsStateKt.a and
 * shadowIfNeeded before handing the element to b_2.h. Case 1 takes the element at the given index
 * of a List for a lazy grid cell. Any other caseIndex takes a DeckPreview at that index of an
 * ImmutableList and shows it with userCollectionPreview. items and callback change type per
 * branch, so whoever creates the lambda must pair each caseIndex with matching values.
 */
package app.pictures;

import android.support.v4.media.session.b_2;
import app.collectionlist.CollectionListCallbacks;
import app.collections.UserCollectionUi;
import app.deck.DeckPreview;
import app.downloads2.ElementItem;
import app.theme.JwlTheme;
import java.util.List;

public final class ReorderableItemLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    public final int caseIndex;
    public final Object items;
    public final Object callback;

    public ReorderableItemLambda(Object items, int caseIndex, Object callback) {
        super(4);
        this.caseIndex = caseIndex;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object receiver, Object first, Object composerArg, Object changedArg) {
        // invoke only forwards its four arguments to r, so both entry points behave the same.
        return r(receiver, first, composerArg, changedArg);
    }

    public final Object r(Object receiver, Object first, Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer;

        Object callbackValue = callback;

        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        Object itemsValue = items;

        switch (caseIndex) {
            case 0: {
                androidx.compose.foundation.layout.ColumnScope scope = (androidx.compose.foundation.layout.ColumnScope) receiver;
                boolean selected = (Boolean) first;

                composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$ReorderableItem");

                // When bits 4 to 6 (0x70) are all clear, 32 or 16 is added depending on
                // composer.changed(selected); a value already there is kept.
                int extraFlags = (intValue & 0x70) == 0
                        ? (intValue | (composer.changed(selected) ? 32 : 16))
                        : intValue;

                // 721 keeps bits 0, 4, 6, 7 and 9, and skipping needs exactly bits 4 and 7 among
                // them. With changedArg 0 and selected unchanged, extraFlags is 16, and 16 & 721 =
                // 16, so the item is drawn, not skipped.
                if ((extraFlags & 721) == 144 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(-631293799);

                    // The elevation target comes from the theme only while the item is selected
                    // and is 0 otherwise. The value is read inside its own replaceable group.
                    float targetDp = selected ? JwlTheme.currentPadding(composer).elevation : 0;

                    composer.endReplaceableGroup();

                    androidx.compose.runtime.State animatedDp = androidx.compose.animation.core.AnimateAsStateKt.a(targetDp, null, "Picture Element Without Text Drag Elevation", composer, 384, 10);

                    // The Dp held by the State returned from AnimateAsStateKt.a is unwrapped to a
                    // float for shadowIfNeeded on a bare Modifier.
                    androidx.compose.ui.Modifier modifier = app.ui3.UiHelpers.shadowIfNeeded(androidx.compose.ui.Modifier.Companion, ((androidx.compose.ui.unit.Dp) animatedDp.getValue()).getValue(), null, 30);

                    b_2.h(modifier, (ElementItem) itemsValue, (kotlin.jvm.functions.Function1) callbackValue, composer, 0, 0);
                }

                return unit;
            }
            case 1: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope scope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) receiver;
                int intValue = ((Number) first).intValue();

                composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();

                // Bits 1 and 2 are filled from composer.changed(scope) only when the caller left
                // both clear; a value already supplied is kept.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(scope) ? 4 : 2;
                }

                if ((intValue2 & 0x30) == 0) {
                    intValue2 |= composer.changed(intValue) ? 32 : 16;
                }

                // 147 keeps bits 0, 1, 4 and 7, and 146 needs bits 1, 4 and 7 set with bit 0
                // clear. Example: changedArg 128 with an unchanged scope and index gains 2 and 16
                // to give 146, so the cell is skipped while the composer is skipping.
                if ((intValue2 & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The index comes straight from the grid. An index outside the list's range
                    // makes List.get throw IndexOutOfBoundsException.
                    ElementItem element = (ElementItem) ((List) itemsValue).get(intValue);

                    composer.startReplaceableGroup(1025991542);

                    b_2.h(null, element, (kotlin.jvm.functions.Function1) callbackValue, composer, 0, 1);
                    composer.endReplaceableGroup();
                }

                return unit;
            }
            default: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope scope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) receiver;
                int intValue = ((Number) first).intValue();

                composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();

                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(scope) ? 4 : 2;
                }

                if ((intValue2 & 0x30) == 0) {
                    intValue2 |= composer.changed(intValue) ? 32 : 16;
                }

                // Uses the same skip test as case 1, but the index reads from an ImmutableList of
                // DeckPreview rather than a List of ElementItem.
                if ((intValue2 & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    kotlinx.collections.immutable.ImmutableList list = (kotlinx.collections.immutable.ImmutableList) itemsValue;
                    DeckPreview preview = (DeckPreview) list.get(intValue);

                    composer.startReplaceableGroup(1549167643);

                    // callback must be a CollectionListCallbacks in this branch. Its
                    // onPreviewClick is cast to Function1 and handed to the preview composable.
                    Object onClick = ((CollectionListCallbacks) callbackValue).onPreviewClick;
                    UserCollectionUi.userCollectionPreview(preview, (kotlin.jvm.functions.Function1) onClick, composer, 0);

                    composer.endReplaceableGroup();
                }

                return unit;
            }
        }
    }
}
