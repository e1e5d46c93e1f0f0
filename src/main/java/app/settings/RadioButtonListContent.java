/*
 * Draws one radio-list row for a LanguageItem as a four-argument composable lambda. The receiver
 * is the list's ColumnScope, then come the item, the Composer and the change flags. Both shared
 * instances, PRIMARY and TARGET, run the same code: a spacer, the languageName in title style, the
 * languageNativeName in subtitle style, and a closing spacer. When the flags and z() allow it, the
 * row calls M() instead of composing. LanguageRadioLambda and LanguageRadioLambdaAlt wrap these
 * instances as ComposableLambda values.
 */
package app.settings;

import androidx.compose.material3.TextKt;
import app.content2.LanguageItem;
import app.ui4.AppTheme;
import app.ui4.AppTypography;

public final class RadioButtonListContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {

    /**
     * Wrapped by LanguageRadioLambda; arity 4 matches r's four arguments.
     */
    public static final RadioButtonListContent PRIMARY =  new RadioButtonListContent(4, 0);
    /**
     * Wrapped by LanguageRadioLambdaAlt; it draws the same row as PRIMARY.
     */
    public static final RadioButtonListContent TARGET =  new RadioButtonListContent(4, 1);

    /**
     * 0 selects the first case, and any other value, such as TARGET's 1, selects the default
     * branch, which has the same body.
     */
    public final int variant;

    public RadioButtonListContent(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    /**
     * A null scope or item makes checkNotNullParameter throw, and wrong argument types throw
     * ClassCastException; the method returns Unit either way.
     */
    @Override
    public final Object r(Object obj, Object obj2, Object obj3, Object obj4) {

        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (variant) {

            case 0: {

                final androidx.compose.foundation.layout.ColumnScope RadioButtonList = (androidx.compose.foundation.layout.ColumnScope) obj;
                final LanguageItem it = (LanguageItem) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int intValue = ((Number) obj4).intValue();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(RadioButtonList, "$this$RadioButtonList");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

                // Skips the item when its inputs are unchanged and the composer allows skipping
                int changed = (intValue & 0x70) == 0 ? intValue | (composer.f(it) ? 32 : 16) : intValue;

                // Mask 0x2d1 keeps bits 0, 4, 6, 7 and 9. With incoming flags of 128 and f(it)
                // false, changed is 144, which passes the test, so M() is called when z() is true.
                // With incoming flags of 0, changed is 16, so the row composes.
                if ((changed & 0x2d1) == 144 && composer.z()) {
                    composer.M();
                } else {

                    androidx.compose.ui.Modifier.Companion Modifier = androidx.compose.ui.Modifier.Companion;
                    AppTheme theme = AppTheme.INSTANCE;

                    // Rows get itemSpacing above and below their text, so two adjacent rows are
                    // separated by twice that space.
                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(Modifier, AppTheme.currentPadding(composer).itemSpacing), composer, 0);

                    androidx.compose.ui.Modifier Modifier5 = app.compose.ComposeInterop.padding(Modifier, 0.0F, 0.0F, AppTheme.currentPadding(composer).contentPadding, 0.0F, 11);

                    androidx.compose.ui.text.TextStyle m = AppTypography.titleStyle(composer);

                    // The languageName is passed to TextKt.b with titleStyle and a padding
                    // modifier built from contentPadding.
                    androidx.compose.material3.TextKt.b(it.languageName, Modifier5, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 2, false, 1, 0, null, m, composer, 0, 3120, 55292);

                    androidx.compose.ui.Modifier Modifier7 = app.compose.ComposeInterop.padding(Modifier, 0.0F, 0.0F, AppTheme.currentPadding(composer).contentPadding, 0.0F, 11);

                    androidx.compose.ui.text.TextStyle m2 = AppTypography.subtitleStyle(composer);

                    // The languageNativeName is passed to ComposeInterop.text with subtitleStyle
                    // and the same kind of padding.
                    app.compose.ComposeInterop.text(it.languageNativeName, Modifier7, null, 2, 1, m2, composer, 0);

                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(Modifier, AppTheme.currentPadding(composer).itemSpacing), composer, 0);
                }

                return unit;
            }

            default: {

                final androidx.compose.foundation.layout.ColumnScope RadioButtonList = (androidx.compose.foundation.layout.ColumnScope) obj;
                final LanguageItem it = (LanguageItem) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int intValue = ((Number) obj4).intValue();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(RadioButtonList, "$this$RadioButtonList");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

                // Same flag logic as variant 0: bit 5 or bit 4 is set from f(it) only when bits 4
                // to 6 arrive clear.
                int changed = (intValue & 0x70) == 0 ? intValue | (composer.f(it) ? 32 : 16) : intValue;

                // Uses the same skip test as variant 0; for example, 144 and a true z() lead to
                // M().
                if ((changed & 0x2d1) == 144 && composer.z()) {
                    composer.M();
                } else {

                    androidx.compose.ui.Modifier.Companion Modifier = androidx.compose.ui.Modifier.Companion;
                    AppTheme theme = AppTheme.INSTANCE;

                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(Modifier, AppTheme.currentPadding(composer).itemSpacing), composer, 0);

                    androidx.compose.ui.Modifier Modifier5 = app.compose.ComposeInterop.padding(Modifier, 0.0F, 0.0F, AppTheme.currentPadding(composer).contentPadding, 0.0F, 11);

                    androidx.compose.ui.text.TextStyle m = AppTypography.titleStyle(composer);

                    // Repeats the title text of variant 0 with the same arguments.
                    androidx.compose.material3.TextKt.b(it.languageName, Modifier5, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 2, false, 1, 0, null, m, composer, 0, 3120, 55292);

                    androidx.compose.ui.Modifier Modifier7 = app.compose.ComposeInterop.padding(Modifier, 0.0F, 0.0F, AppTheme.currentPadding(composer).contentPadding, 0.0F, 11);

                    androidx.compose.ui.text.TextStyle m2 = AppTypography.subtitleStyle(composer);

                    app.compose.ComposeInterop.text(it.languageNativeName, Modifier7, null, 2, 1, m2, composer, 0);

                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(Modifier, AppTheme.currentPadding(composer).itemSpacing), composer, 0);
                }

                return unit;
            }

        }
    }
}
