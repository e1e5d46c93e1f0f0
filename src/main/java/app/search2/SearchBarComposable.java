package app.search2;

import M.A3_2;
import M.Y_2;
import M.a0_2;
import M.y3_2;
import M.z3;
import S.N0_2;
import S.h0_2;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.theme.AppTheme;
import z.U_2;
import z.V_2;

/**
 * $r8$classId picks the body. With 0, one layout node holds the c_2.B element and a text label.
 * Any other value emits only the c_2.B element.
 */
public final class SearchBarComposable extends F7.n_2 implements E7.n_2 {

    private final int $r8$classId;
    final /* synthetic */ LocalizedStringDictionary $stringProvider;
    final /* synthetic */ boolean $showDivider;

    public SearchBarComposable(boolean z, LocalizedStringDictionary localizedStringDictionary, int i) {
        super(2);
        this.$r8$classId = i;
        this.$showDivider = z;
        this.$stringProvider = localizedStringDictionary;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        int $changed;
        r7.A_2 unit = r7.A_2.a;
        switch ($r8$classId) {
            case 0: {
                S.p_2 composer = (S.p_2) obj;
                $changed = ((Number) obj2).intValue();
                // When the changed bits masked with 11 equal 2 and composer.z() holds, the body is
                // skipped through M() and nothing is emitted.
                if (($changed & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    e0.f_2 alignment = e0.b_2.G;
                    e0.m_2 modifier = e0.m_2.w;
                    V_2 measurePolicy = U_2.a(z.l_2.a, alignment, composer, 48);
                    int compositeKeyHash = composer.P_2;
                    h0_2 localMap = composer.m();
                    e0.p_2 materializedModifier = e0.a_2.d(composer, modifier);
                    D0.j_2.a.getClass();
                    D0.n_2 nodeFactory = D0.i_2.b;
                    // Opens the node that the setters below configure. nodeFactory creates it only
                    // while composer.O is set, and otherwise f0 runs. The node stays open until
                    // q(true) at the end of this branch.
                    composer.W();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.f0();
                    }
                    S.d_2.R(D0.i_2.f, composer, measurePolicy);
                    S.d_2.R(D0.i_2.e, composer, localMap);
                    D0.h_2 setCompositeKeyHash = D0.i_2.i;
                    // The composite key hash is written only while composer.O is set or when the
                    // stored value differs from compositeKeyHash.
                    if (composer.O || !F7.l_2.a(composer.I(), Integer.valueOf(compositeKeyHash))) {
                        p3.b_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    S.d_2.R(D0.i_2.c, composer, materializedModifier);
                    AppTheme appTheme = AppTheme.instance;
                    e0.p_2 leadingPadding = androidx.compose.foundation.layout.a_2.k(modifier, AppTheme.currentPadding(composer).small, 0.0f, 0.0f, 0.0f, 14);
                    S.x_2 localContentColor = M.h0_2.a;
                    long leadingColor = ((l0.u_2) composer.k(localContentColor)).a;
                    N0_2 localColorScheme = a0_2.a;
                    // The factor is 0.74 when the scheme's i() holds and u(color) is above 0.5, or
                    // when i() is false and u(color) is below 0.5. Otherwise it is 0.6, so exactly
                    // 0.5 always gives 0.6.
                    e0.p_2 leadingModifier = com.bumptech.glide.c_2.D(leadingPadding,
                            (((Y_2) composer.k(localColorScheme)).i() ? l0.K_2.u(leadingColor) > 0.5 : l0.K_2.u(leadingColor) < 0.5) ? 0.74f : 0.6f);
                    StringKey searchKey = StringKey.COMMON_SEARCH;
                    // The element's boolean is the inverse of $showDivider. The COMMON_SEARCH
                    // string is looked up again for the label.
                    com.bumptech.glide.c_2.B(0, 0, composer, leadingModifier, this.$stringProvider.getLocalizedString(searchKey), !this.$showDivider);
                    String searchLabel = this.$stringProvider.getLocalizedString(searchKey);
                    e0.p_2 labelPadding = androidx.compose.foundation.layout.a_2.k(modifier, AppTheme.currentPadding(composer).medium, 0.0f, 0.0f, 0.0f, 14);
                    long labelColor = ((l0.u_2) composer.k(localContentColor)).a;
                    // The label is drawn with the j style from A3_2.b and the color l0.u_2.d, and
                    // it gets the same 0.74 or 0.6 factor as the leading element.
                    y3_2.b(searchLabel,
                            com.bumptech.glide.c_2.D(labelPadding,
                            (((Y_2) composer.k(localColorScheme)).i() ? l0.K_2.u(labelColor) > 0.5 : l0.K_2.u(labelColor) < 0.5) ? 0.74f : 0.6f), 0L,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            M0.I_2.a(((z3) composer.k(A3_2.b)).j, l0.u_2.d, 0L, null, null, null, 0L, null, 0, 0, 0L,
                            null, null, null, 16777214), composer, 0, 0, 65532);
                    composer.q(true);
                }
                return unit;
            }
            // Applies the same skip check as the first body, then passes only the COMMON_SEARCH
            // string and the inverted $showDivider to c_2.B.
            default: {
                S.p_2 $composer = (S.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 11) == 2 && $composer.z()) {
                    $composer.M();
                } else {
                    boolean enabled = !this.$showDivider;
                    com.bumptech.glide.c_2.B(0, 1, $composer, null, this.$stringProvider.getLocalizedString(StringKey.COMMON_SEARCH), enabled);
                }
                return unit;
            }
        }
    }
}
