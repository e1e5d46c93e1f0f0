/*
 * Composable lazy-list item content that shows one of two overline-styled section labels from an
 * AllTab. switchId 0 shows the scenes text, and any other switchId shows the pictures text padded
 * by the theme's itemSpacing. Both branches draw when the change flags or the composer require it,
 * and otherwise skip to the end of the group.
 */
package app.pictures;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.material.MaterialText;
import app.modifier.EmptyModifier;
import app.modifier.UiModifier;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import app.theme.AppTheme;
import app.theme.typography.TypographyKt;
import app.ui2.LazyItemScope;

/**
 * Arity 3 matches the item content shape used here: receiver scope, Composer and packed change
 * flags.
 */
public final class PicturesTabLabelComposable extends Lambda implements Function3 {
    public final int switchId;
    public final AllTab allTab;

    public PicturesTabLabelComposable(AllTab allTab, int i) {
        super(3);
        this.switchId = i;
        this.allTab = allTab;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        AllTab allTab = this.allTab;
        switch (this.switchId) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // The change flags arrive boxed as a Number and are unboxed here for the skip
                // test.
                int iIntValue = ((Number) obj3).intValue();
                // A null item scope throws NullPointerException that names "$this$item".
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((iIntValue & 81) != 16 || !composer.getSkipping()) {
                    // allTab.scenes is read through getValue and cast to String, so a non-String
                    // value throws ClassCastException. The label is styled with the theme's
                    // overline typography.
                    MaterialText.text((String) allTab.scenes.getValue(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypographyKt.overline(composer, 0), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope2, "$this$item");
                if ((iIntValue2 & 81) != 16 || !composer2.getSkipping()) {
                    EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                    AppTheme appTheme = AppTheme.INSTANCE;
                    // Padding is applied to an empty modifier, and the spacing is read from
                    // AppTheme.currentPadding(composer2), so it follows the current theme's
                    // itemSpacing.
                    UiModifier modifier = app.compose.ComposeInterop.padding(emptyModifier, 0.0f, AppTheme.currentPadding(composer2).itemSpacing, 0.0f, 0.0f, 13);
                    // Same overline text call as case 0, but with the padded modifier and
                    // allTab.pictures as the string.
                    MaterialText.text((String) allTab.pictures.getValue(), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypographyKt.overline(composer2, 0), composer2, 0, 0, 65532);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
