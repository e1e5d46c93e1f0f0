package app.ui;

import app.ui4.UiHelpers;
import app.content2.WebLinkViewItem;
import app.coroutines.WindowSettings;

/**
 * Draws the WebLinkViewItem at each lazy-list index inside a box of width itemWidth. It passes the
 * window settings, the state's localized strings and onNavigateToWebLink.
 */
public final class ContentItemContent extends F7.n_2 implements E7.p_2 {

    public final Y8.b_2 items;
    public final HomeScreenCallbacks callbacks;
    public final AllTabState state;
    public final float itemWidth;
    public final WindowSettings windowSettings;

    public ContentItemContent(Y8.b_2 list, float width, WindowSettings windowSettings, AllTabState allTabState, HomeScreenCallbacks homeScreenCallbacks) {
        super(4);
        this.items = list;
        this.itemWidth = width;
        this.windowSettings = windowSettings;
        this.state = allTabState;
        this.callbacks = homeScreenCallbacks;
    }

    @Override
    public final Object r(Object scope, Object index, Object composer, Object changed) {
        int i4 = ((Number) changed).intValue();
        int i5;
        // Same change-bit merge as ListItemContent: the scope bits (mask 6) and index bits (mask
        // 48) are filled in only when the caller left them zero.
        if ((i4 & 6) == 0) {
            A.c_2 itemScope = (A.c_2) scope;
            i5 = ((S.p_2) composer).f(itemScope) ? 4 : 2;
            i5 |= i4;
        } else {
            i5 = i4;
        }
        if ((i5 & 48) == 0) {
            i5 |= ((S.p_2) composer).d(((Number) index).intValue()) ? 32 : 16;
        }
        if ((i5 & 147) == 146 && ((S.p_2) composer).z()) {
            ((S.p_2) composer).M();
        } else {
            final WebLinkViewItem lastDocumentId = (WebLinkViewItem) this.items.get(((Number) index).intValue());
            ((S.p_2) composer).S(789972561);
            e0.p_2 then = androidx.compose.foundation.layout.c_2.j(A.c_2.a((A.c_2) scope), this.itemWidth);
            B0.K_2 measurePolicy = z.q_2.e(e0.b_2.w, false);
            // i5 is reused here. From this line it holds P_2, not the change flags, and is
            // compared with I() below.
            i5 = ((S.p_2) composer).P_2;
            S.h0_2 localMap = ((S.p_2) composer).m();
            e0.p_2 legacyItem = e0.a_2.d((S.p_2) composer, then);
            D0.j_2.a.getClass();
            D0.n_2 factory = D0.i_2.b;
            ((S.p_2) composer).W();
            if (((S.p_2) composer).O) {
                ((S.p_2) composer).l(factory);
            } else {
                ((S.p_2) composer).f0();
            }
            S.d_2.R(D0.i_2.f, (S.p_2) composer, measurePolicy);
            S.d_2.R(D0.i_2.e, (S.p_2) composer, localMap);
            D0.h_2 setCompositeKeyHash = D0.i_2.i;
            if (((S.p_2) composer).O || !F7.l_2.a(((S.p_2) composer).I(), i5)) {
                p3.b_2.p(i5, (S.p_2) composer, i5, setCompositeKeyHash);
            }
            S.d_2.R(D0.i_2.c, (S.p_2) composer, legacyItem);
            // The callback cast throws ClassCastException if onNavigateToWebLink is not an E7.k.
            UiHelpers.renderWebLinkItem(this.windowSettings, this.itemWidth, this.state.primaryLanguageLocalizedStrings, lastDocumentId, (E7.k) this.callbacks.onNavigateToWebLink, (S.p_2) composer, 0);
            ((S.p_2) composer).q(true);
            ((S.p_2) composer).q(false);
        }
        return r7.A_2.a;
    }
}
