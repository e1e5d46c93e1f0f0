/*
 * Wraps the downstream collector in an adapter built on each call and collects the upstream flow
 * into it, so every upstream emission goes to that adapter, which holds the caller's collector.
 * The adapter class and its mode come from kind: kinds 0 to 6 use ContinuationWrapper, and every
 * other kind uses ResultMapper. The caller's continuation is handed straight to the upstream
 * collect, so suspension and resumption run through it without an extra frame here.
 */
package app.ui;

import app.content3.ResultMapper;

/** Flow that collects the upstream flow through a wrapping collector selected by kind. */
public final class DelegatingFlow implements kotlinx.coroutines.flow.Flow {

    /**
     * Fixed at construction. Mapping: 0 to 6 give ContinuationWrapper modes 2, 3, 4, 15, 17, 24
     * and 25; 7 to 10 give ResultMapper modes 0, 1, 2 and 4; every other value, negative ones
     * included, gives ResultMapper mode 9.
     */
    public final int kind;
    /**
     * Collected again on each call to collect; this class keeps no reference to earlier
     * collections.
     */
    public final kotlinx.coroutines.flow.Flow upstream;

    public DelegatingFlow(kotlinx.coroutines.flow.Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    /**
     * When the upstream suspends, it later resumes the caller's continuation directly, so the Unit
     * substitution below applies only when the upstream finishes without suspending.
     */
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // Every branch has the same shape and only the adapter class and its mode argument change,
        // so adding a kind means adding one more case in that pattern.
        switch (kind) {
            case 0: {
                // A new adapter on each call means two concurrent collects of one DelegatingFlow
                // never share an adapter instance.
                ContinuationWrapper wrapper = new ContinuationWrapper(collector, 2);
                Object result = upstream.collect(wrapper, continuation);
                // COROUTINE_SUSPENDED is returned as is so the caller suspends. Any other upstream
                // result is replaced by kotlin.Unit.INSTANCE, so the caller never sees the upstream's own
                // return value.
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            case 1: {
                ContinuationWrapper wrapper = new ContinuationWrapper(collector, 3);
                Object result = upstream.collect(wrapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            case 2: {
                ContinuationWrapper wrapper = new ContinuationWrapper(collector, 4);
                Object result = upstream.collect(wrapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            case 3: {
                ContinuationWrapper wrapper = new ContinuationWrapper(collector, 15);
                Object result = upstream.collect(wrapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            case 4: {
                ContinuationWrapper wrapper = new ContinuationWrapper(collector, 17);
                Object result = upstream.collect(wrapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            case 5: {
                ContinuationWrapper wrapper = new ContinuationWrapper(collector, 24);
                Object result = upstream.collect(wrapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            case 6: {
                ContinuationWrapper wrapper = new ContinuationWrapper(collector, 25);
                Object result = upstream.collect(wrapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            // From kind 7 on, the adapter is ResultMapper; the COROUTINE_SUSPENDED check works
            // exactly as it does for the ContinuationWrapper kinds.
            case 7: {
                ResultMapper resultMapper = new ResultMapper(collector, 0);
                Object result = upstream.collect(resultMapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            case 8: {
                ResultMapper resultMapper = new ResultMapper(collector, 1);
                Object result = upstream.collect(resultMapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            case 9: {
                ResultMapper resultMapper = new ResultMapper(collector, 2);
                Object result = upstream.collect(resultMapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            case 10: {
                ResultMapper resultMapper = new ResultMapper(collector, 4);
                Object result = upstream.collect(resultMapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
            // Catches any kind outside 0 to 10. For example, kind 11 and kind -1 both collect
            // through ResultMapper mode 9, and an unexpected kind raises no error.
            default: {
                ResultMapper resultMapper = new ResultMapper(collector, 9);
                Object result = upstream.collect(resultMapper, continuation);
                if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    return result;
                }
            }
        }
    }
}
