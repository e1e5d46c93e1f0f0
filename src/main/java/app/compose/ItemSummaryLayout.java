/*
 * Draws a ConstraintLayout with a content state's file information and a localized label whose
 * click lambda is built from onClose. On each pass that is not skipped, invoke writes Unit to the
 * shared state, resets the scope and creates two references. It constrains the file info with a
 * remembered ContentStateReducer and the label with the shared wrapStartConstraints lambda.
 * Remembered lambdas are rebuilt when their slot in the captured flags reports a change, and
 * slices of those flags are shifted into the flags of the two child calls.
 */
package app.compose;

import Aa.ContentStateReducer;
import Aa.ToggleLambda;
import D0.ActionLambda;
import G9.FileSizeFormatter;
import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import app.util2.CommonHelpers;

public final class ItemSummaryLayout extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set to Unit on each pass that is not skipped, before the scope is reset.
     */
    public final androidx.compose.runtime.MutableState manager2;
    public final androidx.constraintlayout.compose.ConstraintLayoutScope constraintBlock;
    /**
     * Changed-flag mask from the caller; single slots key the remembered lambdas, and slices are
     * re-packed into the flags of the child calls.
     */
    public final int default1;
    public final LocalizedStringDictionary dictionary;
    public final ContentState contentState;
    /**
     * Passed to renderFileInfo as its fourth argument and not read anywhere else in this class.
     */
    public final int default8;
    public final kotlin.jvm.functions.Function1 onContentKeySelected;
    public final kotlin.jvm.functions.Function1 onClose;

    public ItemSummaryLayout(androidx.compose.runtime.MutableState mutableState, androidx.constraintlayout.compose.ConstraintLayoutScope scope, ToggleLambda toggleLambda, int flags, LocalizedStringDictionary dictionary, ContentState contentState, int count, kotlin.jvm.functions.Function1 onContentKeySelected, kotlin.jvm.functions.Function1 onClose) {
        super(2);
        this.manager2 = mutableState;
        this.constraintBlock = scope;
        this.default1 = flags;
        this.dictionary = dictionary;
        this.contentState = contentState;
        this.default8 = count;
        this.onContentKeySelected = onContentKeySelected;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue() & 0xb;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Same skip rule as the other layout lambdas: masked value 2 plus composer.getSkipping() means M()
        // skips the body.
        if (changed == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            this.manager2.setValue(unit);
            androidx.constraintlayout.compose.ConstraintLayoutScope scope = this.constraintBlock;
            // Resetting before the two createRef() calls lets the references be handed out again
            // from the start on each pass.
            scope.reset();
            composer.startReplaceableGroup(1023812146);
            androidx.constraintlayout.compose.ConstraintLayoutScope refs = scope;
            androidx.constraintlayout.compose.ConstrainedLayoutReference createRef = refs.createRef();
            androidx.constraintlayout.compose.ConstrainedLayoutReference createRef2 = refs.createRef();
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            composer.startReplaceableGroup(-1213894658);
            int flags = this.default1;
            // True only when the slot in bits 4–6 holds the value 2 (32 >> 4); in that case the
            // ContentStateReducer around contentState is rebuilt.
            boolean changed1 = (flags & 0x70) == 32;
            Object nextSlot = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (changed1 || nextSlot == empty) {
                nextSlot = new ContentStateReducer(contentState, 4);
                composer.updateRememberedValue(nextSlot);
            }
            kotlin.jvm.functions.Function1 constraints = (kotlin.jvm.functions.Function1) nextSlot;
            composer.endReplaceableGroup();
            androidx.compose.ui.Modifier infoModifier = refs.constrainAs(companion, createRef, constraints);
            // shifted moves every bit up three places; dictionaryFlags keeps bits 4–6 of it, which
            // are bits 1–3 of flags. For example, flags 4 gives 32.
            int shifted = flags << 3;
            int dictionaryFlags = shifted & 0x70;
            // The child mask joins three slices: bits 1–6 of flags moved to bits 4–9, bits 10–12
            // left in place, and bits 7–9 moved to bits 13–15. For example, flags 0x80 gives 0
            // from the first slice, 0 from the second and 0x2000 from the third.
            FileSizeFormatter.renderFileInfo(infoModifier, dictionary, contentState, default8, onContentKeySelected, composer, shifted & 0x3f0 | flags & 0x1c00 | flags << 6 & 0xe000);
            androidx.compose.ui.Modifier labelModifier = refs.constrainAs(companion, createRef2, ConstraintLambdas.wrapStartConstraints);
            composer.startReplaceableGroup(-1213845800);
            // True only when the slot in bits 13–15 holds the value 2 (16384 >> 13); in that case
            // the ActionLambda around onClose is rebuilt.
            boolean changed2 = (flags & 0xe000) == 16384;
            Object nextSlot2 = composer.rememberedValue();
            if (changed2 || nextSlot2 == empty) {
                nextSlot2 = new ActionLambda(6, onClose);
                composer.updateRememberedValue(nextSlot2);
            }
            kotlin.jvm.functions.Function0 onLabelClick = (kotlin.jvm.functions.Function0) nextSlot2;
            composer.endReplaceableGroup();
            CommonHelpers.renderLocalizedLabel(labelModifier, dictionary, onLabelClick, 0L, composer, dictionaryFlags);
            // Closes the group opened after reset(); the skip path opens none.
            composer.endReplaceableGroup();
        }
        return unit;
    }
}
