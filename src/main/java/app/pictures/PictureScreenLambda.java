package app.pictures;

import M.y3_2;
import app.animation.AnimatedItemState;
import app.constraints.ConstraintBlocks;
import app.coroutines.BottomSheetKt;
import app.coroutines.WindowSettings;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.downloads2.ActivityMode;
import app.downloads2.ElementItem;
import app.elements.ElementDetailUi;
import app.layout.ConstraintLayoutCallback;
import app.lists.ItemListUi;
import app.search.PhraseElementSearchResult;
import app.theme.GrammarIcons;
import app.theme.JwlTheme;
import app.ui.ToggleLambda;
import app.ui.compose.ItemConfig;
import app.util.BoolHashCombiner;
import java.util.List;

/**
 * Function object whose two-argument m serves several call sites; caseIndex picks the UI function
 * to forward to, and each constructor decides what the six generic fields hold for that case.
 */
public final class PictureScreenLambda extends F7.n_2 implements E7.n_2 {
    public final int caseIndex;
    public final Object owner;
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object extraA;
    public final Object extraB;
    public final int flags;

    public PictureScreenLambda(B.k owner, AnimatedItemState stateA, ElementItem stateB, e0.p_2 stateC, Integer extraA, ItemConfig extraB, int flags) {
        super(2);
        // For case 2, stateA holds the item state, stateB the element, stateC the modifier, extraA
        // the index and extraB the item config.
        caseIndex = 2;
        this.owner = owner;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.extraA = extraA;
        this.extraB = extraB;
        this.flags = flags;
    }

    /**
     * The caller passes caseIndex, and cases 1 and 4 read their fields in this layout.
     */
    public PictureScreenLambda(Object owner, Object stateB, Object extraA, E7.k stateA, E7.k stateC, r7.e_2 extraB, int flags, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.stateB = stateB;
        this.extraA = extraA;
        this.stateA = stateA;
        this.stateC = stateC;
        this.extraB = extraB;
        this.flags = flags;
    }

    public PictureScreenLambda(e0.p_2 owner, String stateB, List extraA, Object extraB, E7.k stateA, E7.k stateC, int flags) {
        super(2);
        // Case 5 has no branch of its own in m and runs through the default branch.
        caseIndex = 5;
        this.owner = owner;
        this.stateB = stateB;
        this.extraA = extraA;
        this.extraB = extraB;
        this.stateA = stateA;
        this.stateC = stateC;
        this.flags = flags;
    }

    public PictureScreenLambda(S.X_2 owner, e1.h_2 stateB, ConstraintLayoutCallback layoutCallback, ActivityMode stateA, LocalizedStringDictionary stateC, M0.I_2 extraA, int flags, M0.I_2 extraB) {
        super(2);
        // For case 3, the two text styles go to extraA and extraB, and flags later supplies bits
        // for both text calls.
        caseIndex = 3;
        this.owner = owner;
        this.stateB = stateB;
        this.stateA = stateA;
        this.stateC = stateC;
        this.extraA = extraA;
        this.flags = flags;
        this.extraB = extraB;
    }

    public PictureScreenLambda(WindowSettings owner, ElementItem stateB, E7.k stateA, E7.k stateC, E7.k extraA, E7.n_2 extraB, int flags) {
        super(2);
        caseIndex = 0;
        this.owner = owner;
        this.stateB = stateB;
        this.stateA = stateA;
        this.stateC = stateC;
        this.extraA = extraA;
        this.extraB = extraB;
        this.flags = flags;
    }

    /**
     * Every branch except 3 only unpacks the fields and forwards them. changedArg is unboxed just
     * for its type check, and the stored flags are passed on in its place.
     */
    @Override
    public final Object m(Object composerArg, Object changedArg) {
        Object extraB = this.extraB;
        Object extraA = this.extraA;
        r7.A_2 unit = r7.A_2.a;
        Object stateC = this.stateC;
        Object stateA = this.stateA;
        Object stateB = this.stateB;
        Object owner = this.owner;
        int flags = this.flags;

        switch (this.caseIndex) {
            case 0:
            {
                S.p_2 composer = (S.p_2) composerArg;
                ((Number) changedArg).intValue();
                // The low bit is always set before S.d_2.V is applied, and cases 1, 4 and default
                // repeat this.
                int changed = S.d_2.V(flags | 1);
                E7.k first = (E7.k) stateA;
                E7.k second = (E7.k) stateC;
                ElementDetailUi.ElementDetailContent((WindowSettings) owner, (ElementItem) stateB, first, second, (E7.k) extraA, (E7.n_2) extraB, composer, changed);
                return unit;
            }
            case 1:
            {
                S.p_2 composer = (S.p_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = S.d_2.V(flags | 1);
                SelectionCallback selectionCallback = (SelectionCallback) extraB;
                Object third = this.extraA;
                E7.k first = (E7.k) stateA;
                // extraA is passed ahead of stateA here, so the field names do not follow the
                // parameter order.
                app.ui4.UiHelpers.PhraseSearchResultList((LocalizedStringDictionary) owner, (PhraseElementSearchResult) stateB, (E7.k) third, first, (E7.k) stateC, selectionCallback, composer, changed);
                return unit;
            }
            case 2:
            {
                S.p_2 composer = (S.p_2) composerArg;
                ((Number) changedArg).intValue();
                ItemConfig itemConfig = (ItemConfig) extraB;
                AnimatedItemState itemState = (AnimatedItemState) stateA;
                ElementItem element = (ElementItem) stateB;
                e0.p_2 modifier = (e0.p_2) stateC;
                // Unlike the other forwarding branches, flags | 1 is passed directly without going
                // through S.d_2.V.
                app.ui4.UiHelpers.drawAnimatedLazyItemRow((B.k) owner, itemState, element, modifier, (Integer) extraA, itemConfig, composer, flags | 1);
                return unit;
            }
            case 3:
            {
                S.p_2 composer = (S.p_2) composerArg;
                // 0xb masks bits 0, 1 and 3. Only when that yields exactly 2 and composer.z() is
                // true does the branch just call composer.M() and skip all the layout below.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.z()) {
                    composer.M();
                } else {
                    ((S.X_2) owner).setValue(unit);
                    e1.h_2 scope = (e1.h_2) stateB;
                    // getClass() here only throws if scope is null, before scope.d() runs.
                    scope.getClass();
                    scope.d();
                    // This group is closed by the final composer.q(false), and the box and column
                    // nodes opened in between each close with composer.q(true).
                    composer.S(902615992);
                    e1.h_2 references = (e1.h_2) scope.c().x;
                    // The two b() calls depend on their order: the first reference goes to the
                    // icon, the second to the text column.
                    e1.c_2 iconRef = references.b();
                    e1.c_2 textRef = references.b();
                    e0.m_2 modifier = e0.m_2.w;
                    e0.p_2 iconBackground = com.bumptech.glide.d_2.q(androidx.compose.foundation.layout.c_2.g(modifier, BottomSheetKt.iconSize),
                            G.f_2.a);
                    JwlTheme theme = JwlTheme.instance;
                    e0.p_2 iconBoxModifier = e1.h_2.a(androidx.compose.foundation.a_2.a(iconBackground, JwlTheme.currentColors(composer).background, l0.K_2.a), iconRef,
                            ConstraintBlocks.spreadVertical);

                    // Box holding the activity icon
                    B0.K_2 boxPolicy = z.q_2.e(e0.b_2.A, false);
                    int boxKeyHash = composer.P_2;
                    S.h0_2 boxLocals = composer.m();
                    e0.p_2 boxModifier = e0.a_2.d(composer, iconBoxModifier);
                    // The constructor and the four setters fetched around here are reused by the
                    // column below, so this block must stay ahead of it.
                    D0.j_2.a.getClass();
                    D0.n_2 constructor = D0.i_2.b;
                    composer.W();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.f0();
                    }
                    D0.h_2 setMeasurePolicy = D0.i_2.f;
                    S.d_2.R(setMeasurePolicy, composer, boxPolicy);
                    D0.h_2 setLocals = D0.i_2.e;
                    S.d_2.R(setLocals, composer, boxLocals);
                    D0.h_2 setKeyHash = D0.i_2.i;
                    // The key hash is written whenever composer.O is true or the stored value
                    // differs from boxKeyHash.
                    if (composer.O || !F7.l_2.a(composer.I(), boxKeyHash)) {
                        BoolHashCombiner.setIfChanged(boxKeyHash, composer, boxKeyHash, setKeyHash);
                    }
                    D0.h_2 setModifier = D0.i_2.c;
                    S.d_2.R(setModifier, composer, boxModifier);

                    float iconPadding = BottomSheetKt.iconPadding;
                    e0.p_2 iconModifier = androidx.compose.foundation.layout.c_2.h(modifier, iconPadding, iconPadding);
                    ActivityMode mode = (ActivityMode) stateA;

                    r0.f_2 icon;
                    // Ordinals 0 to 4 each map to one icon. A new ActivityMode constant needs a
                    // branch here, or the default throws.
                    switch (mode.ordinal()) {
                        case 0:
                            icon = GrammarIcons.iconA;
                            break;
                        case 2:
                            icon = GrammarIcons.iconC;
                            break;
                        case 3:
                            icon = GrammarIcons.iconD;
                            break;
                        case 4:
                            icon = GrammarIcons.iconE;
                            break;
                        case 1:
                            icon = GrammarIcons.iconB;
                            break;
                        default:
                            throw new I0.e_2(10);
                    }

                    long tint = l0.u_2.d;
                    StringKey titleKey = mode.title;
                    LocalizedStringDictionary strings = (LocalizedStringDictionary) stateC;
                    // The title string serves as the icon's description and, further down, as the
                    // title text.
                    M.c1_2.a(icon, strings.getLocalizedString(titleKey), iconModifier, tint, composer, 3456, 0);
                    composer.q(true);

                    composer.S(-1910498271);
                    boolean iconRefChanged = composer.f(iconRef);
                    Object textConstraints = composer.I();
                    // The constraint lambda is rebuilt only when composer.f(iconRef) is true or
                    // the slot holds S.l_2.a; otherwise the stored one is reused.
                    if (iconRefChanged || textConstraints == S.l_2.a) {
                        textConstraints = new ToggleLambda(iconRef, 22);
                        composer.c0(textConstraints);
                    }
                    E7.k textConstraintBlock = (E7.k) textConstraints;
                    composer.q(false);

                    // Column with title and subtitle, constrained relative to the icon
                    e0.p_2 columnConstrained = e1.h_2.a(modifier, textRef, textConstraintBlock);
                    z.w_2 columnPolicy = z.v_2.a(z.l_2.c, e0.b_2.H, composer, 0);
                    int columnKeyHash = composer.P_2;
                    S.h0_2 columnLocals = composer.m();
                    e0.p_2 columnModifier = e0.a_2.d(composer, columnConstrained);
                    composer.W();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.f0();
                    }
                    S.d_2.R(setMeasurePolicy, composer, columnPolicy);
                    S.d_2.R(setLocals, composer, columnLocals);
                    if (composer.O || !F7.l_2.a(composer.I(), columnKeyHash)) {
                        BoolHashCombiner.setIfChanged(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    S.d_2.R(setModifier, composer, columnModifier);

                    // flags << 12 & 0x380000 moves bits 7 to 9 of flags into bits 19 to 21, and
                    // 0xc30 is always added. For flags 0x80 the shifted part is 0x80000.
                    y3_2.b(strings.getLocalizedString(titleKey), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                            (M0.I_2) extraA, composer, 0, flags << 12 & 0x380000 | 0xc30, 55294);
                    // The subtitle shifts by 9 instead, so bits 10 to 12 of flags land in the same
                    // bits 19 to 21. For flags 0x400 the shifted part is again 0x80000.
                    y3_2.b(strings.getLocalizedString(mode.subtitle), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                            (M0.I_2) extraB, composer, 0, flags << 9 & 0x380000 | 0xc30, 55294);
                    composer.q(true);
                    composer.q(false);
                }
                return unit;
            }
            case 4:
            {
                S.p_2 composer = (S.p_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = S.d_2.V(1 | flags);
                ItemConfig itemConfig = (ItemConfig) extraB;
                // The selection only has to pass the Comparable cast, so any comparable key type
                // is accepted.
                Comparable selection = (Comparable) extraA;
                E7.k first = (E7.k) stateA;
                ItemListUi.SelectableItemList((e0.p_2) owner, (Y8.b_2) stateB, selection, first, (E7.k) stateC, itemConfig, composer, changed);
                return unit;
            }
            default:
            {
                S.p_2 composer = (S.p_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = S.d_2.V(flags | 1);
                // This branch handles case 5 and any other caseIndex outside 0 to 4.
                List list = (List) extraA;
                Object extra = this.extraB;
                app.ui3.UiHelpers.TitledItemList((e0.p_2) owner, (String) stateB, list, extra, (E7.k) stateA, (E7.k) stateC, composer, changed);
                return unit;
            }
        }
    }
}
