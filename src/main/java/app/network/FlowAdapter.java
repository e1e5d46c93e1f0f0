/*
 * Wraps a delegate flow. When collected, it hands the delegate a wrapped collector chosen by kind:
 * an app.ui.ContinuationWrapper built with 20 for kind 0, and a ResultMapper built with 6
 * otherwise.
 */
package app.network;

import app.content3.ResultMapper;
import app.ui.ContinuationWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowAdapter implements kotlinx.coroutines.flow.Flow {
   public final int kind;
   public final kotlinx.coroutines.flow.Flow delegate;

   public FlowAdapter(kotlinx.coroutines.flow.Flow delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation completion) {
      Object collectResult;
      switch (this.kind) {
         case 0:
            ContinuationWrapper wrapper = new ContinuationWrapper(collector, 20);
            collectResult = this.delegate.collect(wrapper, completion);
            // COROUTINE_SUSPENDED is passed through so the caller suspends; any other completed
            // result is replaced by Unit.
            return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
         default:
            ResultMapper mapper = new ResultMapper(collector, 6);
            collectResult = this.delegate.collect(mapper, completion);
            return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
      }
   }
}
