/*
 * Holds a scroll position as observable counters: offset, upperBound (the largest offset, written
 * by ScrollLayoutNode from the overflow) and lowerBound (the viewport length). Scrolls and raw
 * deltas go through a ScrollableCore built around a DispatchLambda with id 0 that targets this
 * state. canScrollForward and canScrollBackward read derived states built from HasItemsPredicate.
 */
package app.playback;

import app.animation.SpringDefaults;
import app.bridge.SharedHolder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.gestures.ScrollableCore;
import app.gestures.ScrollableState;
import app.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.loader.Mutex;
import app.runtime.ObservableCounter;
import app.runtime.ReadOnlyState;
import app.runtime.StateFactory;

public final class ScrollState implements ScrollableState {
    public static final SharedHolder defaultSpring;
    public float pendingDelta;
    public final ObservableCounter offset;
    public final ObservableCounter lowerBound;
    public final Mutex dragMutex;
    public final ObservableCounter upperBound;
    public final ScrollableCore scrollableCore;
    public final ReadOnlyState canScrollForward;
    public final ReadOnlyState canScrollBackward;

    static {
        ItemCountFunction itemCountFunction = ItemCountFunction.instance;
        SpringSpec springSpec = SpringSpec.DEFAULT;
        SharedHolder springConfig = SpringDefaults.DEFAULT;
        // Shared by all instances; pairs ItemCountFunction with SpringSpec.DEFAULT.
        defaultSpring = new SharedHolder(itemCountFunction, springSpec);
    }

    /**
     * The argument is the starting offset. upperBound starts at Integer.MAX_VALUE, so the offset
     * is not clamped until the first measure sets a real range.
     */
    public ScrollState(int i) {
        this.offset = StateFactory.createCounter(i);
        this.lowerBound = StateFactory.createCounter(0);
        this.dragMutex = new Mutex();
        this.upperBound = StateFactory.createCounter(Integer.MAX_VALUE);
        DispatchLambda dispatchLambda = new DispatchLambda(0, this);
        this.scrollableCore = new ScrollableCore(dispatchLambda);
        // Each predicate gets this state; 1 builds the forward flag and 0 the backward one.
        this.canScrollForward = StateFactory.derived(new HasItemsPredicate(this, 1));
        this.canScrollBackward = StateFactory.derived(new HasItemsPredicate(this, 0));
    }

    @Override
    public final boolean canScrollBackward() {
        return ((Boolean) this.canScrollBackward.getValue()).booleanValue();
    }

    @Override
    public final boolean isScrollInProgress() {
        return this.scrollableCore.isScrollInProgress();
    }

    @Override
    public final Object scroll(MutatePriority mutatePriority, Function2 function2, Continuation continuation) {
        Object result = this.scrollableCore.scroll(mutatePriority, function2, continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any completed
        // result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean canScrollForward() {
        return ((Boolean) this.canScrollForward.getValue()).booleanValue();
    }

    @Override
    public final float dispatchRawDelta(float delta) {
        return this.scrollableCore.dispatchRawDelta(delta);
    }
}
