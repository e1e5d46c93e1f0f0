package app.settings;

import E7.Function1;
import E7.Function2;
import F7.Intrinsics;
import F7.Lambda;
import M.J2;
import M.y3_2;
import app.compose.ConstraintLambdas;
import app.content2.LanguageItem;
import app.dimens.Spacing;
import app.downloads.LocalizedStringDictionary;
import app.onboarding.ConstrainAsBlock;
import app.theme.TypographyKt;
import app.ui.CallbackWrapperLambda;
import app.ui.ToggleLambda;
import app.ui3.UiHelpers;
import r7.Unit;

/**
 * One class holds three composable bodies, chosen by index. Each constructor fixes its index (0, 1
 * or 2), and the fields hold different types per index.
 */
public final class SettingsComposables extends Lambda implements Function2 {
    public final int index;
    public final Object value;
    public final Object holder;
    public final Comparable label;
    public final int changed;
    public final boolean enabled;
    public final Object extra;

    public SettingsComposables(S.X_2 mutableState, e1.h_2 scope, ToggleLambda toggleLambda, String str, int i, boolean z1, Function1 function1) {
        super(2);
        this.index = 0;
        this.value = mutableState;
        this.holder = scope;
        this.label = str;
        this.changed = i;
        this.enabled = z1;
        this.extra = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                S.p_2 composer = (S.p_2) obj;
                int intValue = ((Number) obj2).intValue() & 0xb;
                Unit unit = Unit.INSTANCE;
                // When the masked flags equal 2 and composer.z() holds, only composer.M() runs and
                // nothing below is emitted.
                if (intValue == 2 && composer.z()) {
                    composer.M();
                } else {
                    ((S.X_2) this.value).setValue(unit);
                    e1.h_2 scope = (e1.h_2) this.holder;
                    scope.d();
                    composer.S(-1411313895);
                    e1.h_2 inner = (e1.h_2) scope.c().x;
                    e1.c_2 group = inner.b();
                    e1.c_2 group2 = inner.b();
                    e0.m_2 modifier = e0.m_2.w;
                    composer.S(785762706);
                    // The ConstrainAsBlock is rebuilt only when group2 changed or the remembered
                    // slot is still empty. Otherwise the stored lambda is reused.
                    boolean refChanged = composer.f(group2);
                    Object ref = composer.I();
                    S.Q_2 empty = S.l_2.a;
                    if (refChanged || ref == empty) {
                        ref = new ConstrainAsBlock(group2, 9);
                        composer.c0(ref);
                    }
                    Function1 body = (Function1) ref;
                    composer.q(false);
                    e0.p_2 textModifier = e1.h_2.a(modifier, group, body);
                    M0.I_2 inner2 = TypographyKt.plain(composer);
                    // Each child gets its own slice of changed. With changed = 0x10A, the text
                    // gets 0x10A & 0xe = 0xA and the switch gets (0x10A >> 3) & 0xe = 0x0.
                    int changedFlags = this.changed;
                    y3_2.b((String) this.label, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, inner2,
                            composer, changedFlags & 0xe, 3072, 57340);
                    composer.S(785775775);
                    // With changed = 0x10A, changed & 0x380 = 0x100 = 256, so the wrapper is
                    // rebuilt. Any other value in those bits reuses the stored one unless the slot
                    // is empty.
                    int callbackChanged = (changedFlags & 0x380) == 256 ? 1 : 0;
                    Object ref2 = composer.I();
                    if (callbackChanged != 0 || ref2 == empty) {
                        ref2 = new CallbackWrapperLambda(4, (Function1) this.extra);
                        composer.c0(ref2);
                    }
                    Function1 onCheckedChange = (Function1) ref2;
                    composer.q(false);
                    e0.p_2 switchModifier = e1.h_2.a(modifier, group2, LessonCardState.SWITCH_CONSTRAINTS);
                    J2.a(this.enabled, onCheckedChange, switchModifier, false, null, null, composer, changedFlags >> 3 & 0xe, 56);
                    composer.q(false);
                }
                return unit;
            }
            case 1: {
                S.p_2 composer = (S.p_2) obj;
                int intValue = ((Number) obj2).intValue() & 0xb;
                Unit unit = Unit.INSTANCE;
                if (intValue == 2 && composer.z()) {
                    composer.M();
                } else {
                    ((S.X_2) this.value).setValue(unit);
                    e1.h_2 scope = (e1.h_2) this.holder;
                    scope.d();
                    composer.S(-1470565279);
                    e1.h_2 inner = (e1.h_2) scope.c().x;
                    e1.c_2 group = inner.b();
                    e1.c_2 group2 = inner.b();
                    e0.m_2 modifier = e0.m_2.w;
                    float padding = Spacing.standard;
                    // The box is padded by Spacing.standard on both axes before it is constrained
                    // to group.
                    e0.p_2 boxModifier = e1.h_2.a(androidx.compose.foundation.layout.c_2.h(modifier, padding, padding), group, ConstraintLambdas.wrapBottomEndConstraints);
                    B0.K_2 measurePolicy = z.q_2.e(e0.b_2.A, false);
                    int hashCode = composer.P_2;
                    S.h0_2 currentCompositionLocalMap = composer.m();
                    e0.p_2 materializedModifier = e0.a_2.d(composer, boxModifier);
                    D0.n_2 nodeFactory = D0.i_2.b;
                    composer.W();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.f0();
                    }
                    S.d_2.R(D0.i_2.f, composer, measurePolicy);
                    S.d_2.R(D0.i_2.e, composer, currentCompositionLocalMap);
                    D0.h_2 setCompositeKeyHash = D0.i_2.i;
                    // The key hash is written when a new node is being inserted, or when the
                    // stored value differs from hashCode.
                    if (composer.O || !Intrinsics.areEqual(composer.I(), Integer.valueOf(hashCode))) {
                        p3.b_2.p(hashCode, composer, hashCode, setCompositeKeyHash);
                    }
                    S.d_2.R(D0.i_2.c, composer, materializedModifier);
                    int changedFlags = this.changed;
                    UiHelpers.DownloadStatusIcon((LocalizedStringDictionary) this.extra, this.enabled, composer, changedFlags >> 3 & 0x7e);
                    composer.q(true);
                    // changed, shifted left by 3 and masked with 0x1c00, is passed on with the
                    // size label.
                    android.support.v4.media.session.b_2.d(3, changedFlags << 3 & 0x1c00, composer, e1.h_2.a(modifier, group2, ConstraintLambdas.wrapCenterConstraints),
                            ((LanguageItem) this.label).availableSizeMBsFormatted, this.enabled);
                    composer.q(false);
                }
                return unit;
            }
            default: {
                S.p_2 composer = (S.p_2) obj;
                ((Number) obj2).intValue();
                // Bit 0 of changed is forced on before it is handed to S.d_2.V. The incoming int
                // is read and then ignored.
                int changedValue = S.d_2.V(this.changed | 1);
                LanguageItemLaunchHandler launchHandler = (LanguageItemLaunchHandler) this.extra;
                LocalizedStringDictionary strings = (LocalizedStringDictionary) this.holder;
                boolean isEnabled = this.enabled;
                UiHelpers.LanguageItemRow((e0.p_2) this.value, strings, isEnabled, (LanguageItem) this.label, launchHandler, composer, changedValue);
                return Unit.INSTANCE;
            }
        }
    }

    public SettingsComposables(S.X_2 mutableState, e1.h_2 scope, ToggleLambda toggleLambda, LanguageItem languageItem, boolean z1, int i, LocalizedStringDictionary localizedStringDictionary) {
        super(2);
        this.index = 1;
        this.value = mutableState;
        this.holder = scope;
        this.label = languageItem;
        this.enabled = z1;
        this.changed = i;
        this.extra = localizedStringDictionary;
    }

    public SettingsComposables(e0.p_2 modifier, LocalizedStringDictionary localizedStringDictionary, boolean z1, LanguageItem languageItem, LanguageItemLaunchHandler languageItemLaunchHandler, int i) {
        super(2);
        this.index = 2;
        this.value = modifier;
        this.holder = localizedStringDictionary;
        this.enabled = z1;
        this.label = languageItem;
        this.extra = languageItemLaunchHandler;
        this.changed = i;
    }
}
