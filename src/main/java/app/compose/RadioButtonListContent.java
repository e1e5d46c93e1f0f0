/*
 * Implements two composable item bodies behind one Function4, chosen by variant; each takes a
 * ColumnScope receiver, an item, the Composer and a changed-flags int. Variant 1 draws a
 * DeckPreview's label as padded, emphasized text, and variant 0 draws nothing. Both skip the group
 * when the flags show nothing changed and the composer allows skipping.
 */
package app.compose;

import kotlin.Unit;
import app.deck.DeckPreview;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.ColumnScope;
import material.StateEmitter;
import material.TextKt;
import modifier.ModifierCompanion;
import androidx.compose.runtime.Composer;
import theme.AppTheme;
import app.theme.TypographyKt;

public final class RadioButtonListContent extends Lambda implements Function4 {
    public static final RadioButtonListContent ItemLambda = new RadioButtonListContent(4, 1);
    public static final RadioButtonListContent NoOpLambda = new RadioButtonListContent(4, 0);
    public final int variant;

    public RadioButtonListContent(int i, int i2) {
        super(i);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                ColumnScope RadioButtonList = (ColumnScope) obj;
                StateEmitter it = (StateEmitter) obj2;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(RadioButtonList, "$this$null");
                Intrinsics.checkNotNullParameter(it, "it");
                // With no content to draw, variant 0's only work is skipping the group when flags
                // & 641 equal 128 and the composer is skipping.
                if ((intValue & 641) != 128 || !composer.getSkipping()) {
                    break;
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                ColumnScope RadioButtonList2 = (ColumnScope) obj;
                DeckPreview it2 = (DeckPreview) obj2;
                Composer composer2 = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(RadioButtonList2, "$this$RadioButtonList");
                Intrinsics.checkNotNullParameter(it2, "it");
                int iChanged = intValue2;
                // When no bit of mask 112 is set, the item's change state is unknown, so the
                // composer is asked and the answer is recorded as 32 for changed or 16 for
                // unchanged.
                if ((intValue2 & 112) == 0) {
                    iChanged |= composer2.changed(it2) ? 32 : 16;
                }
                // Skips only when the masked flags equal 144 (unchanged plus bit 128) and the
                // composer is skipping. Example: flags 128 give 128 & 112 == 0, changed() false
                // adds 16, and 144 & 721 == 144, so the group is skipped; flags 0 give 16, which
                // fails the test, so the text is drawn.
                if ((iChanged & 721) != 144 || !composer2.getSkipping()) {
                    TextKt.Text(it2.label, app.compose.ComposeInterop.padding(ModifierCompanion.instance, 0.0f, 0.0f, AppTheme.currentPadding(composer2).large, 0.0f, 11), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypographyKt.emphasized(composer2), composer2, 0, 0, 65532);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
