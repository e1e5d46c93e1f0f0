package app.ui;

import kotlin.Unit;
import app.context.KoinContext;
import app.coroutines.BottomSheetKt;
import kotlin.jvm.functions.Function3;
import app.hashing.BoolHashCombiner;
import androidx.compose.foundation.layout.Arrangement;
import app.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.RowScope;
import app.material.IconKt;
import app.material.TextKt;
import androidx.compose.ui.Alignment;
import app.modifier.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.modifier.ModifierCompanion;
import app.node.ComposeNode;
import app.node.ComposeNodeInternals;
import app.node.LayoutNodeConstructor;
import app.node.NodeSetter;
import org.apache.commons.lang3.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.text.TextAlign;
import app.theme.AppTheme;
import app.theme.GrammarIcons;

/**
 * Content lambdas for buttons and a centred box. The variant picks the layout, and text is the
 * only captured value.
 */
public final class ButtonContentComposable extends Lambda implements Function3 {
    public final int variant;
    public final String text;

    public ButtonContentComposable(String str, int variant) {
        super(3);
        this.variant = variant;
        this.text = str;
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
                // When the changed flags masked with 81 equal 16 and the composer reports
                // skipping, the body is skipped and the last output is kept.
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Variants 0 and default pass identical arguments to Text. Variant 4 differs
                    // only by the theme's button text colour.
                    TextKt.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878);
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
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f);
                    MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Arrangement.Center, Alignment.Center, composer2, 54);
                    // The key hash is read before startNode so the node gets the hash of its
                    // enclosing group.
                    int i = composer2.compoundKeyHash;
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materialize = ComposedModifierKt.materialize(composer2, fillElement);
                    ComposeNodeInternals composeNodeInternals = ComposeNodeInternals.INSTANCE;
                    LayoutNodeConstructor constructor = ComposeNode.Constructor;
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused, and the setters below update it.
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    ComposerKt.set(ComposeNode.SetMeasurePolicy, composer2, measurePolicy);
                    ComposerKt.set(ComposeNode.SetDensity, composer2, currentCompositionLocalMap);
                    NodeSetter setCompositeKeyHash = ComposeNode.SetCompositeKeyHash;
                    // The key hash setter runs when inserting or when the remembered hash differs,
                    // so an unchanged hash is not written again.
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(i))) {
                        BoolHashCombiner.updateCompositeKeyHash(i, composer2, i, setCompositeKeyHash);
                    }
                    ComposerKt.set(ComposeNode.SetModifier, composer2, materialize);
                    String str = this.text;
                    // A null or blank text takes the first branch. Any other text shows the icon
                    // and the text.
                    if (str == null || StringUtils.isBlank(str)) {
                        // The two branches use different group keys, so the composer can tell them
                        // apart when the text switches between blank and non-blank.
                        composer2.startReplaceableGroup(-961749353);
                        com.bumptech.glide.c_2.c(null, null, false, false, composer2, 0, 15);
                        composer2.endReplaceableGroup();
                    } else {
                        composer2.startReplaceableGroup(-962641998);
                        // The icon and the text modifier below both pass 0.54f. Changing one
                        // without the other makes them differ.
                        IconKt.Icon(GrammarIcons.icon, "", androidx.compose.ui.draw.AlphaKt.alpha(androidx.compose.foundation.layout.c_2.g(companion, BottomSheetKt.iconSize), 0.54f), 0L, composer2, 438, 8);
                        AppTheme appTheme = AppTheme.instance;
                        TextKt.Text(str, androidx.compose.ui.draw.AlphaKt.alpha(androidx.compose.foundation.layout.a_2.g(companion, AppTheme.currentPadding(composer2).textPadding), 0.54f), 0L, KoinContext.dp(20), null, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 130548);
                        composer2.endReplaceableGroup();
                    }
                    // This closes the node opened by startNode. Every path through this case must
                    // reach it exactly once.
                    composer2.endNode();
                }
                return unit;
            case 2:
                RowScope rowScope2 = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                // Unlike the other variants, this one masks with 17 and does not check the
                // receiver for null.
                if ((((Number) obj3).intValue() & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    TextKt.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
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
                    TextKt.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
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
                    TextKt.Text(this.text, null, AppTheme.currentColors(composer5).buttonTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer5, 0, 3072, 122874);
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
                    TextKt.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer6, 0, 3072, 122878);
                }
                return unit;
        }
    }
}
