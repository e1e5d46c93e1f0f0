/*
 * Emits one layout node that stacks a leading decoration above a line of text. The children are
 * spaced by the vertical inset, centered horizontally and padded by the horizontal inset. The node
 * is built by hand: start a reusable node, create or reuse it, set its measure policy, locals, key
 * hash and modifier, emit the children, then end it.
 */
package app.compose;

import app.compose.content.FileSizeFormatter;

import androidx.compose.material3.TextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextLineComposable extends Lambda implements Function2 {
    public final float $horizontalInset;
    public final float $verticalInset;
    public final String $text;

    public TextLineComposable(float f, float f2, String str) {
        super(2);
        this.$horizontalInset = f;
        this.$verticalInset = f2;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The body is skipped when the flags mask to 2 under 11 and the composer is skipping;
        // otherwise the node is emitted or updated.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier paddedModifier = app.compose.ComposeInterop.padding(androidx.compose.ui.Modifier.Companion, this.$horizontalInset);
            androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.spacedBy(this.$verticalInset), androidx.compose.ui.Alignment.Companion.getCenterHorizontally(), composer, 48);
            int compoundKeyHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, paddedModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // Must pair with the endNode at the end of this branch; every set call and child
            // emission has to sit between them.
            composer.startReusableNode();
            // A new node is created only on first insertion; later recompositions reuse the
            // existing one.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            app.compose.ComposeInterop.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            app.compose.ComposeInterop.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 keyHashSetter = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written on insertion or when the remembered value differs from the
            // current compound key hash; otherwise the write is skipped.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                app.compose.ComposeInterop.setKeyHash(composer, compoundKeyHash, keyHashSetter);
            }
            app.compose.ComposeInterop.set(composer, modifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            // The children come after the modifier is set and become this node's contents in call
            // order: the decoration first, then the text.
            FileSizeFormatter.leadingDecoration(null, 0.0f, 0L, 0.0f, composer, 0, 15);
            androidx.compose.material3.TextKt.b(this.$text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070);
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
