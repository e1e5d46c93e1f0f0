/*
 * A single Function1 whose invoke runs one of three jobs, chosen by caseIndex and fixed at
 * construction. Case 0 fills a LazyColumn scope with one item per category of an AllTabState, each
 * drawn by PhraseCardContent, and then adds a footer item. Case 1 draws an ImageBitmap with a
 * ColorFilter after passing start to the draw transform. Its paired calls on the draw context are
 * completed in a finally block. Any other index advances an UpdatableAnimationState by one frame
 * and hands the drop in its value to the onUpdate callback.
 */
package app.content;

import app.ui.IndexedMapper;

public final class FloatAnimationLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke: 0 and 1 name their cases, and every other value runs the
     * animation step.
     */
    public final int caseIndex;
    /**
     * Row padding in case 0, the first argument to the transform call in case 1, and the divisor
     * for elapsed time in the animation case.
     */
    public final float start;
    /**
     * An AllTabState, ImageBitmap or UpdatableAnimationState depending on caseIndex; invoke casts
     * it unchecked, so a mismatch throws ClassCastException.
     */
    public final Object target;
    /**
     * PhrasesScreenCallbacks in case 0, a ColorFilter in case 1, and in the animation case a
     * Function1 that receives each frame's value change.
     */
    public final Object onUpdate;

    public FloatAnimationLambda(float start, int caseIndex, Object target, Object onUpdate) {
        super(1);
        this.caseIndex = caseIndex;
        this.target = target;
        this.start = start;
        this.onUpdate = onUpdate;
    }

    /**
     * Always selects the image-drawing case, keeping the bitmap in target and the color filter in
     * onUpdate.
     */
    public FloatAnimationLambda(float start, androidx.compose.ui.graphics.ImageBitmap painter, androidx.compose.ui.graphics.ColorFilter colorFilter) {
        super(1);
        this.caseIndex = 1;
        this.start = start;
        this.target = painter;
        this.onUpdate = colorFilter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                androidx.compose.foundation.lazy.LazyListScope listScope = (androidx.compose.foundation.lazy.LazyListScope) obj;
                // Throws NullPointerException, naming the receiver, if the list scope is null,
                // before any item is added.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
                AllTabState state = (AllTabState) this.target;
                kotlinx.collections.immutable.ImmutableList items = state.categories;
                int size = items.size();
                IndexedMapper keyFactory = new IndexedMapper(items, 21);
                IndexedMapper typeFactory = new IndexedMapper(items, 22);
                PhrasesScreenCallbacks callbacks = (PhrasesScreenCallbacks) onUpdate;
                float padding = this.start;
                // caseIndex 1 sends PhraseCardContent to its default branch, so each index is read
                // from categories as a PhraseDocumentsByCategory and drawn as a titled row;
                // categories must hold only that type.
                PhraseCardContent content = new PhraseCardContent(items, state, padding, callbacks, 1);
                listScope.o(size, keyFactory, typeFactory, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-632812321, true, content));
                // Added after the category items, so the footer is always the last entry in the
                // column.
                listScope.item(null, null, PhraseListSingletons.footerItem);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.ui.node.LayoutNodeDrawScope dS = (androidx.compose.ui.node.LayoutNodeDrawScope) obj;
                dS.b();
                float start = this.start;
                androidx.compose.ui.graphics.ImageBitmap painter = (androidx.compose.ui.graphics.ImageBitmap) this.target;
                androidx.compose.ui.graphics.ColorFilter colorFilter = (androidx.compose.ui.graphics.ColorFilter) this.onUpdate;
                androidx.compose.ui.graphics.drawscope.DrawContext canvasScope = dS.w.x;
                long savedState = canvasScope.Q();
                canvasScope.F().j();
                // The finally block makes the closing calls on canvasScope run even if drawing
                // throws, handing back the long read before drawing began.
                try {
                    androidx.compose.ui.graphics.drawscope.DrawTransform canvasTransform = (androidx.compose.ui.graphics.drawscope.DrawTransform) canvasScope.x;
                    canvasTransform.y(start, 0.0f);
                    androidx.compose.ui.graphics.Canvas canvas = ((androidx.compose.ui.graphics.drawscope.DrawContext) canvasTransform.x_3).getCanvas();
                    canvas.e(androidx.compose.ui.geometry.Offset.d(0L), androidx.compose.ui.geometry.Offset.e(0L));
                    canvas.f();
                    // Passes the negated arguments of the first e call, so the two calls surround
                    // canvas.f() with opposite values.
                    canvas.e(-androidx.compose.ui.geometry.Offset.d(0L), -androidx.compose.ui.geometry.Offset.e(0L));
                    androidx.compose.ui.graphics.drawscope.DrawScope.V(dS, painter, colorFilter);
                } finally {
                    canvasScope.F().h();
                    canvasScope.d0(savedState);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                long longValue = ((Number) obj).longValue();
                androidx.compose.foundation.gestures.UpdatableAnimationState animation = (androidx.compose.foundation.gestures.UpdatableAnimationState) this.target;
                // the first frame starts the clock
                if (animation.b == Long.MIN_VALUE) {
                    animation.b = longValue;
                }
                float current = animation.e;
                androidx.compose.animation.core.AnimationVector1D currentVector = new androidx.compose.animation.core.AnimationVector1D(current);
                float duration = this.start;
                androidx.compose.animation.core.AnimationVector1D baseVector = androidx.compose.foundation.gestures.UpdatableAnimationState.f;
                long playTime;
                // With a zero duration the division below would be 0/0 on the first frame, and
                // roundToLong throws on NaN. So playTime is taken from animation.a.b, using the
                // current value, the shared base vector and the stored velocity.
                if (duration == 0.0f) {
                    androidx.compose.animation.core.AnimationVector1D startVector = new androidx.compose.animation.core.AnimationVector1D(current);
                    androidx.compose.animation.core.AnimationVector1D velocity = animation.c;
                    playTime = animation.a.b(startVector, baseVector, velocity);
                } else {
                    // Elapsed time since the previous frame, divided by duration and rounded. For
                    // example, a previous time of 1,000,000, a current time of 1,016,000 and a
                    // duration of 2.0 give 8000. On the first frame the two times match, so
                    // playTime is 0.
                    playTime = kotlin.math.MathKt.roundToLong((longValue - animation.b) / duration);
                }
                // The value and the new velocity below are both computed from the previous frame's
                // velocity; c is overwritten only after both calls have read it.
                androidx.compose.animation.core.AnimationVector1D velocity = animation.c;
                float value = ((androidx.compose.animation.core.AnimationVector1D) animation.a.d(playTime, currentVector, baseVector, velocity)).a;
                androidx.compose.animation.core.AnimationVector1D previousVelocity = animation.c;
                animation.c = (androidx.compose.animation.core.AnimationVector1D) animation.a.c(playTime, currentVector, baseVector, previousVelocity);
                // Stores this frame's time so the next call measures only the gap since now.
                animation.b = longValue;
                // Old value minus new value: moving from 10 down to 7 passes 3, so a falling value
                // yields a positive delta.
                float delta = animation.e - value;
                animation.e = value;
                Float boxedDelta = delta;
                ((kotlin.jvm.functions.Function1) onUpdate).a(boxedDelta);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
