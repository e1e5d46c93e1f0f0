package app.settings;

import M.y3_2;
import app.content2.LanguageItem;
import app.ui4.AppTheme;
import app.ui4.AppTypography;

/**
 * Draws one language row for a radio list: the name over the native name, with a spacer above and
 * below. PRIMARY and TARGET differ only in variant, and both branches render the same way.
 */
public final class RadioButtonListContent extends F7.n_2 implements E7.p_2 {

    /**
     * Variant 0 takes the first branch; any other variant, such as TARGET's 1, falls to default.
     */
    public static final RadioButtonListContent PRIMARY =  new RadioButtonListContent(4, 0);
    public static final RadioButtonListContent TARGET =  new RadioButtonListContent(4, 1);

    public final int variant;

    /**
     * arity goes to the superclass; both shared instances pass 4, matching the four arguments of
     * r.
     */
    public RadioButtonListContent(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    /**
     * Arguments are the list scope, the LanguageItem, the composer and a boxed int of flags; a
     * mismatched type throws ClassCastException at the casts.
     */
    @Override
    public final Object r(Object obj, Object obj2, Object obj3, Object obj4) {

        r7.A_2 unit = r7.A_2.a;

        switch (variant) {

            case 0: {

                final z.x_2 RadioButtonList = (z.x_2) obj;
                final LanguageItem it = (LanguageItem) obj2;
                S.p_2 composer = (S.p_2) obj3;
                int intValue = ((Number) obj4).intValue();

                F7.l_2.e(RadioButtonList, "$this$RadioButtonList");
                F7.l_2.e(it, "it");

                // Skips the item when its inputs are unchanged and the composer allows skipping
                int changed = (intValue & 0x70) == 0 ? intValue | (composer.f(it) ? 32 : 16) : intValue;

                // 0x2d1 keeps bits 1, 16, 64, 128 and 512, and the first path needs exactly 16 and
                // 128 of them. Example: flags 128 with f(it) false give 128 | 16 = 144, which
                // matches.
                if ((changed & 0x2d1) == 144 && composer.z()) {
                    composer.M();
                } else {

                    e0.m_2 Modifier = e0.m_2.w;
                    AppTheme theme = AppTheme.INSTANCE;

                    // Spacers before and after the two texts put itemSpacing on both sides of each
                    // row.
                    z.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(Modifier, AppTheme.currentPadding(composer).itemSpacing));

                    e0.p_2 Modifier5 = androidx.compose.foundation.layout.a_2.k(Modifier, 0.0F, 0.0F, AppTheme.currentPadding(composer).contentPadding, 0.0F, 11);

                    M0.I_2 m = AppTypography.titleStyle(composer);

                    // The name in titleStyle sits above the native name in subtitleStyle; both
                    // calls pass the same layout arguments, so edit them together.
                    y3_2.b(it.languageName, Modifier5, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 2, false, 1, 0, null, m, composer, 0, 3120, 55292);

                    e0.p_2 Modifier7 = androidx.compose.foundation.layout.a_2.k(Modifier, 0.0F, 0.0F, AppTheme.currentPadding(composer).contentPadding, 0.0F, 11);

                    M0.I_2 m2 = AppTypography.subtitleStyle(composer);

                    y3_2.b(it.languageNativeName, Modifier7, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, m2, composer, 0, 3120, 55292);

                    z.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(Modifier, AppTheme.currentPadding(composer).itemSpacing));
                }

                return unit;
            }

            // Duplicate of case 0; an edit to one branch does not reach the other.
            default: {

                final z.x_2 RadioButtonList = (z.x_2) obj;
                final LanguageItem it = (LanguageItem) obj2;
                S.p_2 composer = (S.p_2) obj3;
                int intValue = ((Number) obj4).intValue();

                F7.l_2.e(RadioButtonList, "$this$RadioButtonList");
                F7.l_2.e(it, "it");

                // Bits 16 to 64 are filled from f(it) only when the caller left all of them clear;
                // otherwise the flags pass through unchanged.
                int changed = (intValue & 0x70) == 0 ? intValue | (composer.f(it) ? 32 : 16) : intValue;

                if ((changed & 0x2d1) == 144 && composer.z()) {
                    composer.M();
                } else {

                    e0.m_2 Modifier = e0.m_2.w;
                    AppTheme theme = AppTheme.INSTANCE;

                    z.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(Modifier, AppTheme.currentPadding(composer).itemSpacing));

                    e0.p_2 Modifier5 = androidx.compose.foundation.layout.a_2.k(Modifier, 0.0F, 0.0F, AppTheme.currentPadding(composer).contentPadding, 0.0F, 11);

                    M0.I_2 m = AppTypography.titleStyle(composer);

                    y3_2.b(it.languageName, Modifier5, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 2, false, 1, 0, null, m, composer, 0, 3120, 55292);

                    e0.p_2 Modifier7 = androidx.compose.foundation.layout.a_2.k(Modifier, 0.0F, 0.0F, AppTheme.currentPadding(composer).contentPadding, 0.0F, 11);

                    M0.I_2 m2 = AppTypography.subtitleStyle(composer);

                    y3_2.b(it.languageNativeName, Modifier7, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, m2, composer, 0, 3120, 55292);

                    z.e_2.b(composer, androidx.compose.foundation.layout.c_2.b(Modifier, AppTheme.currentPadding(composer).itemSpacing));
                }

                return unit;
            }

        }
    }
}
