/*
 * Supplies the content block for several Compose buttons and for one column slot, choosing its
 * branch by the variant fixed at construction, and each branch draws the stored text. Compose
 * calls invoke with a scope, the Composer and an int of changed flags. Each branch first tests
 * those flags and skips its group when the inputs are unchanged and the composer allows skipping.
 * Variants 0, 2, 3, 4 and the default each write a single text and differ only in small arguments
 * and, for variant 4, a theme color. Variant 1 builds a centered full-size box holding either a
 * progress indicator or an icon with faded text.
 */
package app.ui;

import kotlin.Unit;
import app.coroutines.BottomSheetKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import org.apache.commons.lang3.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.theme.AppTheme;
import app.theme.GrammarIcons;

public final class ButtonContentComposable extends Lambda implements Function3 {
    /**
     * Selects the branch in invoke; any value other than 0 to 4 takes the default branch, which
     * checks its scope as an OutlinedButton receiver.
     */
    public final int variant;
    /**
     * Text drawn by every branch; in variant 1 a null or blank value shows the progress indicator
     * in its place.
     */
    public final String text;

    public ButtonContentComposable(String text, int variant) {
        super(3);
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // Mask 81 keeps bits 0, 4 and 6 of the changed flags, and a result of exactly 16
                // with skipping allowed means nothing changed, so the group is skipped. Example:
                // flags 18 give 18 & 81 = 16 and skip, while flags 17 give 17 & 81 = 17 and
                // redraw.
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This text call differs from those of variants 2 and 3 only in its sixth
                    // argument, 1 here and 0 there.
                    UiInterop.text(this.text, null, 0L, 0f, 0, 1, composer, 0);
                }
                return unit;
            case 1:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope, "it");
                if ((intValue2 & 81) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Modifier companion = Modifier.Companion;
                    // The box fills all the space the column offers, so that its content can be
                    // centered within it.
                    androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f);
                    // Children of the box are aligned to its center.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    // The compound key hash is read before the node is opened and is stored on the
                    // node further down.
                    int i = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materialize = ComposedModifierKt.materializeModifier(composer2, fillElement);
                                        kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused, and the setters below apply to whichever node
                    // is current.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    app.compose.ComposeInterop.set(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer2, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when the remembered value
                    // differs from it, so an unchanged hash costs no update.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(i))) {
                        app.compose.ComposeInterop.setKeyHash(composer2, i, setCompositeKeyHash);
                    }
                    app.compose.ComposeInterop.set(composer2, materialize, ComposeUiNode.Companion.getSetModifier());
                    String text = this.text;
                    // Null, empty or whitespace-only text, as tested by StringUtils.isBlank, shows
                    // the progress indicator; any other text shows the icon followed by the text.
                    if (text == null || StringUtils.isBlank(text)) {
                        // Each branch opens a replaceable group with its own key, so Compose can
                        // swap between the indicator and the icon-and-text pair when the text
                        // changes.
                        composer2.startReplaceableGroup(-961749353);
                        app.compose.CommonWidgets.LabeledProgressIndicator(null, null, false, false, composer2, 0, 15);
                        composer2.endReplaceableGroup();
                    } else {
                        composer2.startReplaceableGroup(-962641998);
                        // The icon is sized to BottomSheetKt.iconSize in both width and height and
                        // drawn at 0.54 alpha, with an empty content description.
                        UiInterop.icon(GrammarIcons.icon, "", androidx.compose.ui.draw.AlphaKt.alpha(app.compose.ComposeInterop.height(app.compose.ComposeInterop.width(companion, BottomSheetKt.iconSize), BottomSheetKt.iconSize), 0.54f), 0L, composer2, 0);
                        AppTheme appTheme = AppTheme.instance;
                        // The text is padded by the theme's textPadding and drawn at the same 0.54
                        // alpha as the icon, with 20f and 3 as its fourth and fifth arguments.
                        UiInterop.text(text, androidx.compose.ui.draw.AlphaKt.alpha(app.compose.ComposeInterop.padding(companion, AppTheme.currentPadding(composer2).textPadding), 0.54f), 0L, 20f, 3, 0, composer2, 0);
                        composer2.endReplaceableGroup();
                    }
                    // endNode closes the node opened by startReusableNode, so it has to come after
                    // every setter and child above.
                    composer2.endNode();
                }
                return unit;
            case 2:
                RowScope rowScope2 = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                // Variant 2 masks with 17 instead of 81 and does not null-check its scope; flags
                // of 16 still give 16 and allow the skip.
                if ((((Number) obj3).intValue() & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    UiInterop.text(this.text, null, 0L, 0f, 0, 0, composer3, 0);
                }
                return unit;
            case 3:
                RowScope rowScope3 = (RowScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope3, "$this$TextButton");
                if ((intValue3 & 81) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    UiInterop.text(this.text, null, 0L, 0f, 0, 0, composer4, 0);
                }
                return unit;
            case 4:
                RowScope rowScope4 = (RowScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope4, "$this$Button");
                if ((intValue4 & 81) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    AppTheme appTheme2 = AppTheme.instance;
                    // Only this branch passes a color, the buttonTextColor of the current theme.
                    UiInterop.text(this.text, null, AppTheme.currentColors(composer5).buttonTextColor, 0f, 0, 1, composer5, 0);
                }
                return unit;
            default:
                RowScope rowScope5 = (RowScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue5 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope5, "$this$OutlinedButton");
                if ((intValue5 & 81) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    UiInterop.text(this.text, null, 0L, 0f, 0, 1, composer6, 0);
                }
                return unit;
        }
    }
}
