package app.ui;

import app.compose.content.ContentUtils;
import app.deck.DeckPreview;
import java.util.List;

/**
 * Draws the DeckPreview at each lazy-list index inside a box of width itemWidth. Clicks are routed
 * to onNavigateToUserCollection.
 */
public final class ListItemContent extends F7.n_2 implements E7.p_2 {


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
    public final Object r(Object scope, Object index, Object composerArg, Object changed) {
        int i4;
        A.c_2 itemScope = (A.c_2) scope;
        int intValue = ((Number) index).intValue();
        S.p_2 composer = (S.p_2) composerArg;
        i4 = ((Number) changed).intValue();
        // The change bits for scope (mask 6) and index (mask 48) are filled in only when the
        // caller left them zero. Scope gets 4 or 2 and index gets 32 or 16, depending on the
        // composer's answers.
        if ((i4 & 6) == 0) {
            i4 |= composer.f(itemScope) ? 4 : 2;
        }
        if ((i4 & 48) == 0) {
            i4 |= composer.d(intValue) ? 32 : 16;
        }
        // Drawing is skipped only when the bits under mask 147 equal exactly 146 (128 + 16 + 2)
        // and composer.z() is true.
        if ((i4 & 147) == 146 && composer.z()) {
            composer.M();
        } else {
            // Throws for an index outside the list, and the element must be a DeckPreview.
            DeckPreview sectionDecks = (DeckPreview) this.items.get(intValue);
            composer.S(-125712116);
            e0.p_2 then = androidx.compose.foundation.layout.c_2.j(A.c_2.a(itemScope), this.itemWidth);
            B0.K_2 measurePolicy = z.q_2.e(e0.b_2.w, false);
            int compositeKeyHash = composer.P_2;
            S.h0_2 localMap = composer.m();
            e0.p_2 materialized = e0.a_2.d(composer, then);
            D0.j_2.a.getClass();
            D0.n_2 factory = D0.i_2.b;
            composer.W();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.f0();
            }
            S.d_2.R(D0.i_2.f, composer, measurePolicy);
            S.d_2.R(D0.i_2.e, composer, localMap);
            D0.h_2 another = D0.i_2.i;
            if (composer.O || !F7.l_2.a(composer.I(), compositeKeyHash)) {
                p3.b_2.p(compositeKeyHash, composer, compositeKeyHash, another);
            }
            S.d_2.R(D0.i_2.c, composer, materialized);
            ContentUtils.renderDeckPreview(sectionDecks, (E7.k) this.callbacks.onNavigateToUserCollection, composer, 0);
            composer.q(true);
            composer.q(false);
        }
        return r7.A_2.a;
    }
}
