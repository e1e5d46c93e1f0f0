/*
 * Draws one row of a language radio list in Compose: a spacer, the language name, the native name
 * and another spacer. invoke forwards its four arguments to r, which casts them, fills the item's
 * change bits and either skips the row or emits the four elements. PRIMARY and TARGET are the two
 * shared instances that RadioButtonListComposables wraps.
 */
package app.onboarding;

import androidx.compose.material3.TextKt;

import app.content2.LanguageItem;
import app.theme.AppTheme;
import app.theme.TypographyKt;

public final class RadioButtonListLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    public static final RadioButtonListLambda PRIMARY = new RadioButtonListLambda(4, 0);
    public static final RadioButtonListLambda TARGET = new RadioButtonListLambda(4, 1);
    public final int variant;

    public RadioButtonListLambda(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scopeArg, Object itemArg, Object composerArg, Object changedArg) {
        return r(scopeArg, itemArg, composerArg, changedArg);
    }

    /**
     * Throws if the receiver scope or the item is null, before anything is drawn; an argument of
     * the wrong type throws ClassCastException at the casts.
     */
    public final Object r(Object scopeArg, Object itemArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.ColumnScope scope = (androidx.compose.foundation.layout.ColumnScope) scopeArg;
        LanguageItem item = (LanguageItem) itemArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$RadioButtonList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
        // When bits 0x70 of the incoming mask are clear, they are filled from composer.changed(item): 32
        // if it holds, else 16. For example, an incoming 128 with f false gives 144.
        int changed = (intValue & 0x70) == 0 ? intValue | (composer.changed(item) ? 32 : 16) : intValue;
        // Skip recomposition when the item is unchanged and the composer allows skipping
        if ((changed & 0x2d1) == 144 && composer.getSkipping()) {
            // Example: a mask of 144 ANDed with 0x2d1 stays 144, so a skipping composer leaves the
            // row as it was; a mask of 160 gives 128, and the row is drawn again.
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            AppTheme theme = AppTheme.INSTANCE;
            // Equal itemSpacing spacers above and below keep the two text lines apart from
            // neighbouring rows; the padding is read from the theme on each draw.
            androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier, AppTheme.getCurrentPadding(composer).itemSpacing), composer, 0);
            // Only the end side is padded, by the theme's endPadding, so long names stop short of
            // the row's trailing edge.
            app.compose.ComposeInterop.text(item.languageName, app.compose.ComposeInterop.padding(modifier, 0.0f, 0.0f, AppTheme.getCurrentPadding(composer).endPadding, 0.0f, 11), null, 2, 1, TypographyKt.titleLarge(composer), composer, 0);
            app.compose.ComposeInterop.text(item.languageNativeName, app.compose.ComposeInterop.padding(modifier, 0.0f, 0.0f, AppTheme.getCurrentPadding(composer).endPadding, 0.0f, 11), null, 2, 1, TypographyKt.headlineMedium(composer), composer, 0);
            androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier, AppTheme.getCurrentPadding(composer).itemSpacing), composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
