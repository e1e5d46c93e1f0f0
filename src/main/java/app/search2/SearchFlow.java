/*
 * Flow that forwards collection to a CombiningFlow through a ContinuationWrapper built around the
 * caller's collector. mode picks the integer passed to that wrapper: 14 for mode 0 and 18 for any
 * other mode.
 */
package app.search2;

import app.search.flow.CombiningFlow;
import app.ui.ContinuationWrapper;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import flows.FlowCollector2;
import kotlin.Unit;

public final class SearchFlow implements Flow {
    public final int mode;
    public final CombiningFlow flow;

    public SearchFlow(CombiningFlow flow, int mode) {
        this.mode = mode;
        this.flow = flow;
    }

    @Override // flows.Flow
    public final Object collect(FlowCollector2 collector, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                ContinuationWrapper continuationWrapper = new ContinuationWrapper(collector, 14);
                Object collect = this.flow.collect(continuationWrapper, continuation);
                // When the inner collect finished without suspending, its result is replaced by
                // Unit; the COROUTINE_SUSPENDED marker is passed back unchanged so the caller
                // suspends too.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            default: {
                ContinuationWrapper continuationWrapper2 = new ContinuationWrapper(collector, 18);
                Object collect2 = this.flow.collect(continuationWrapper2, continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect2;
            }
        }
    }
}
