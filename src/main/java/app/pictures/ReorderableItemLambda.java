package app.pictures;

import android.support.v4.media.session.b_2;
import app.collectionlist.CollectionListCallbacks;
import app.collections.UserCollectionUi;
import app.deck.DeckPreview;
import app.downloads2.ElementItem;
import app.theme.JwlTheme;
import java.util.List;

/**
 * Four-argument function object. Case 0 draws a draggable picture element, case 1 draws an element
 * by list index, and any other case draws a deck preview by index.
 */
public final class ReorderableItemLambda extends F7.n_2 implements E7.p_2 {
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
    public final Object r(Object receiver, Object first, Object composerArg, Object changedArg) {
        S.p_2 composer;

        Object callbackValue = callback;

        r7.A_2 unit = r7.A_2.a;

        Object itemsValue = items;

        switch (caseIndex) {
            case 0: {
                z.t_2 scope = (z.t_2) receiver;
                boolean selected = (Boolean) first;

                composer = (S.p_2) composerArg;
                int intValue = ((Number) changedArg).intValue();

                F7.l_2.e(scope, "$this$ReorderableItem");

                // When bits 4 to 6 (0x70) are all clear, 32 or 16 is added depending on
                // composer.g(selected); a value already there is kept.
                int extraFlags = (intValue & 0x70) == 0
                        ? (intValue | (composer.g(selected) ? 32 : 16))
                        : intValue;

                // 721 masks bits 0, 4, 6, 7 and 9, and 144 is bits 4 and 7. The early exit
                // therefore needs exactly those two set among the masked bits.
                if ((extraFlags & 721) == 144 && composer.z()) {
                    composer.M();
                } else {
                    composer.S(-631293799);

                    // Unselected elements target zero elevation and selected ones take the theme's
                    // elevation. The change is animated rather than applied at once.
                    float targetDp = selected ? JwlTheme.currentPadding(composer).elevation : 0;

                    composer.q(false);

                    S.M0_2 animatedDp = t.f_2.a(targetDp, null, "Picture Element Without Text Drag Elevation", composer, 384, 10);

                    e0.p_2 modifier = app.ui3.UiHelpers.shadowIfNeeded(e0.m_2.w, ((Z0.e_2) animatedDp.getValue()).w, null, 30);

                    b_2.h(modifier, (ElementItem) itemsValue, (E7.k) callbackValue, composer, 0, 0);
                }

                return unit;
            }
            case 1: {
                B.k scope = (B.k) receiver;
                int intValue = ((Number) first).intValue();

                composer = (S.p_2) composerArg;
                int intValue2 = ((Number) changedArg).intValue();

                // 6 covers bits 1 and 2, and 0x30 covers bits 4 and 5. Each range gets 4 or 2, or
                // 32 or 16, only while it is still zero.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(scope) ? 4 : 2;
                }

                if ((intValue2 & 0x30) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }

                // 147 masks bits 0, 1, 4 and 7, and 146 requires bits 1, 4 and 7 set with bit 0
                // clear.
                if ((intValue2 & 147) == 146 && composer.z()) {
                    composer.M();
                } else {
                    // The index comes straight from the caller, so a value outside the list makes
                    // List.get throw IndexOutOfBoundsException.
                    ElementItem element = (ElementItem) ((List) itemsValue).get(intValue);

                    composer.S(1025991542);

                    // Unlike case 0, no modifier is passed here and the last argument is 1.
                    b_2.h(null, element, (E7.k) callbackValue, composer, 0, 1);
                    composer.q(false);
                }

                return unit;
            }
            default: {
                B.k scope = (B.k) receiver;
                int intValue = ((Number) first).intValue();

                composer = (S.p_2) composerArg;
                int intValue2 = ((Number) changedArg).intValue();

                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(scope) ? 4 : 2;
                }

                if ((intValue2 & 0x30) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }

                if ((intValue2 & 147) == 146 && composer.z()) {
                    composer.M();
                } else {
                    Y8.b_2 list = (Y8.b_2) itemsValue;
                    DeckPreview preview = (DeckPreview) list.get(intValue);

                    composer.S(1549167643);

                    Object onClick = ((CollectionListCallbacks) callbackValue).onPreviewClick;
                    UserCollectionUi.userCollectionPreview(preview, (E7.k) onClick, composer, 0);

                    composer.q(false);
                }

                return unit;
            }
        }
    }
}
