/*
 * Four one-argument bodies, chosen by constructor. Two fill lazy lists: a column of home sections
 * from AllTabState and a row of phrase document cards. Two are per-frame steps of a snapping fling
 * that scroll by what the animation has advanced since the last frame. The first, second and third
 * fields hold different types per variant and are cast back in invoke, so a body works only with
 * the constructor that set its variant. In the fling bodies a shared Ref.FloatRef keeps the
 * position already handled across frames.
 */
package app.ui;

import app.content.PhraseCardContent;
import app.content.PhraseDocumentsByCategory;
import app.phrases.PhrasesListState;
import app.content.PhrasesScreenCallbacks;
import app.coroutines.WindowSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class LazyContentBlock extends Lambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Forwarded to card content in the list variants; in the fling variants it is the target that
     * the animated value is compared with or coerced to.
     */
    public final float amount;
    /**
     * Holds the shared FloatRef in the fling variants, and the state object (AllTabState or
     * PhraseDocumentsByCategory) in the list variants.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public LazyContentBlock(AllTabState allTabState, WindowSettings windowSettings, HomeScreenCallbacks homeScreenCallbacks, float f) {
        super(1);
        this.variant = 0;
        this.first = allTabState;
        this.second = windowSettings;
        this.third = homeScreenCallbacks;
        this.amount = f;
    }

    public LazyContentBlock(PhraseDocumentsByCategory phraseDocumentsByCategory, PhrasesListState phrasesListState, float f, PhrasesScreenCallbacks phrasesScreenCallbacks) {
        super(1);
        this.variant = 1;
        this.first = phraseDocumentsByCategory;
        this.second = phrasesListState;
        this.amount = f;
        this.third = phrasesScreenCallbacks;
    }

    /**
     * Variant 2: the step callback has the fling's own result type and is called with what the
     * scroll returned.
     */
    public LazyContentBlock(float f, Ref.FloatRef floatRef, androidx.compose.foundation.gestures.ScrollScope scrollScope, androidx.compose.foundation.gestures.snapping.SnapFlingBehavior$fling$result$1$4 onStep) {
        super(1);
        this.variant = 2;
        this.amount = f;
        this.first = floatRef;
        this.second = scrollScope;
        this.third = onStep;
    }

    /**
     * Variant 3 takes any Function1 as the step callback, invoked with the returned amount boxed
     * as a Float.
     */
    public LazyContentBlock(float f, Ref.FloatRef floatRef, androidx.compose.foundation.gestures.ScrollScope scrollScope, Function1 onStep) {
        super(1);
        this.variant = 3;
        this.amount = f;
        this.first = floatRef;
        this.second = scrollScope;
        this.third = onStep;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        float f = this.amount;
        switch (this.variant) {
            case 0:
                androidx.compose.foundation.lazy.LazyListScope lazyListScope = (androidx.compose.foundation.lazy.LazyListScope) obj;
                Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
                HomeScreenCallbacks homeScreenCallbacks = (HomeScreenCallbacks) this.third;
                WindowSettings windowSettings = (WindowSettings) this.second;
                AllTabState allTabState = (AllTabState) this.first;
                // The column always starts with this item and the fixed secondItem, then the
                // button section, and always ends with lastItem. The optional sections sit between
                // them in a fixed order: recent, suggested pictures, suggested phrases, videos,
                // web links.
                lazyListScope.item(null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2144626164, true, new ItemLazyContent(windowSettings, allTabState, homeScreenCallbacks)));
                lazyListScope.item(null, null, AllTabSingletons.secondItem);
                float f2 = f;
                // Each composable lambda gets its own fixed key; the ButtonItemContent instances
                // differ only in their last argument, 0 here and 1 to 3 for the optional sections
                // below.
                lazyListScope.item(null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-961717804, true, new ButtonItemContent(allTabState, homeScreenCallbacks, windowSettings, f2, 0)));
                // Each optional section is added only when kotlin.collections.CollectionsKt.any accepts its list. Otherwise
                // the section and its row are left out of the column.
                if (kotlin.collections.CollectionsKt.any(allTabState.recentDocumentCardModels)) {
                    lazyListScope.item(null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1132461201, true, new ButtonItemContent(allTabState, homeScreenCallbacks, windowSettings, f2, 1)));
                }
                if (kotlin.collections.CollectionsKt.any(allTabState.suggestedPictureDocumentCardModels)) {
                    lazyListScope.item(null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(523538810, true, new ButtonItemContent(allTabState, homeScreenCallbacks, windowSettings, f2, 2)));
                }
                if (kotlin.collections.CollectionsKt.any(allTabState.suggestedPhraseDocumentCardModels)) {
                    lazyListScope.item(null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(108211993, true, new ButtonItemContent(allTabState, homeScreenCallbacks, windowSettings, f2, 3)));
                }
                if (kotlin.collections.CollectionsKt.any(allTabState.videoCardItems)) {
                    // The video and web link sections use ItemLazyContent with 1 and 2 as its
                    // first argument; the first item uses a different ItemLazyContent constructor.
                    lazyListScope.item(null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-307114824, true, new ItemLazyContent(1, homeScreenCallbacks, allTabState, windowSettings)));
                }
                if (kotlin.collections.CollectionsKt.any(allTabState.webLinks)) {
                    lazyListScope.item(null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-722441641, true, new ItemLazyContent(2, homeScreenCallbacks, allTabState, windowSettings)));
                }
                lazyListScope.item(null, null, AllTabSingletons.lastItem);
                return unit;
            case 1:
                androidx.compose.foundation.lazy.LazyListScope lazyListScope2 = (androidx.compose.foundation.lazy.LazyListScope) obj;
                Intrinsics.checkNotNullParameter(lazyListScope2, "$this$LazyRow");
                kotlinx.collections.immutable.ImmutableList documentCards = ((PhraseDocumentsByCategory) this.first).documentCards;
                // The row count is documentCards.size(), and every card is drawn by one
                // PhraseCardContent that receives the list state, amount and callbacks.
                lazyListScope2.o(documentCards.size(), new IndexedMapper(documentCards, 19), new IndexedMapper(documentCards, 20), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-632812321, true, new PhraseCardContent(documentCards, (PhrasesListState) this.second, f, (PhrasesScreenCallbacks) this.third, 0)));
                return unit;
            case 2:
                // Scrolls by the animated delta, clamped once the target is reached, and cancels when the scroll is not consumed.
                androidx.compose.animation.core.AnimationScope animationScope = (androidx.compose.animation.core.AnimationScope) obj;
                float floatValue = ((Number) animationScope.e.getValue()).floatValue();
                Ref.FloatRef floatRef = (Ref.FloatRef) this.first;
                androidx.compose.foundation.gestures.snapping.SnapFlingBehavior$fling$result$1$4 onStep = (androidx.compose.foundation.gestures.snapping.SnapFlingBehavior$fling$result$1$4) this.third;
                androidx.compose.foundation.gestures.ScrollScope scrollScope = (androidx.compose.foundation.gestures.ScrollScope) this.second;
                // Worked case with amount 100 and floatRef 80: a value of 105 takes this branch,
                // and its delta is coerceToTarget(105, 100) minus 80. A value of 90 takes the else
                // branch with a delta of 10.
                if (Math.abs(floatValue) >= Math.abs(f)) {
                    float f3 = f;
                    float c = androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt.coerceToTarget(((Number) animationScope.e.getValue()).floatValue(), f3);
                    float f4 = c - floatRef.element;
                    float a = scrollScope.a(f4);
                    onStep.a(a);
                    // A gap over 0.5 between the requested delta and what scrollScope returned
                    // sets i to false and invokes d.
                    if (Math.abs(f4 - a) > 0.5f) {
                        animationScope.i.setValue(Boolean.FALSE);
                        ((Function0) animationScope.d).invoke();
                    }
                    // These two steps run whatever the check above found, so reaching the target
                    // in magnitude always ends the frame with them.
                    animationScope.i.setValue(Boolean.FALSE);
                    ((Function0) animationScope.d).invoke();
                    // The next frame's delta starts from the coerced value, not the raw one.
                    floatRef.element = c;
                } else {
                    float floatValue2 = ((Number) animationScope.e.getValue()).floatValue() - floatRef.element;
                    float a2 = scrollScope.a(floatValue2);
                    onStep.a(a2);
                    if (Math.abs(floatValue2 - a2) > 0.5f) {
                        animationScope.i.setValue(Boolean.FALSE);
                        ((Function0) animationScope.d).invoke();
                    }
                    // Records the raw animated value even when less was returned, so any shortfall
                    // is not requested again next frame; variant 3 instead adds what was returned.
                    floatRef.element = ((Number) animationScope.e.getValue()).floatValue();
                }
                return unit;
            default:
                // Scrolls toward the clamped target and cancels when the scroll is not consumed or the target was clamped.
                androidx.compose.animation.core.AnimationScope animationScope2 = (androidx.compose.animation.core.AnimationScope) obj;
                float c2 = androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt.coerceToTarget(((Number) animationScope2.e.getValue()).floatValue(), f);
                Ref.FloatRef floatRef2 = (Ref.FloatRef) this.first;
                float f5 = c2 - floatRef2.element;
                // Boxed once and shared by the callback, the gap check and the position update.
                Float valueOf = Float.valueOf(((androidx.compose.foundation.gestures.ScrollScope) this.second).a(f5));
                ((Function1) this.third).invoke(valueOf);
                // A second cancel condition: the animated value was clamped to amount (coerceToTarget), even when
                // the scroll itself was fully consumed.
                if (Math.abs(f5 - valueOf.floatValue()) > 0.5f || c2 != ((Number) animationScope2.e.getValue()).floatValue()) {
                    animationScope2.i.setValue(Boolean.FALSE);
                    ((Function0) animationScope2.d).invoke();
                }
                // Accumulates only what was returned. Example: with c2 50 and floatRef 40 the
                // delta is 10. If 10 comes back, floatRef becomes 50; if 4 comes back, the gap of
                // 6 triggers the stop steps and floatRef becomes 44.
                floatRef2.element += valueOf.floatValue();
                return unit;
        }
    }
}
