package app.network;

import app.content3.ResultMapper;
import app.ui.ContinuationWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowAdapter implements g9.i_2 {
   public final int kind;
   public final g9.g delegate;

   public FlowAdapter(g9.g delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object d(g9.j_2 collector, Continuation completion) {
      Object collectResult;
      switch (this.kind) {
         case 0:
            // Kind 0 wraps the collector in a ContinuationWrapper; every other kind uses
            // ResultMapper.
            ContinuationWrapper wrapper = new ContinuationWrapper(collector, 20);
            collectResult = this.delegate.d(wrapper, completion);
            // The suspended marker is passed through unchanged. Any other completion result
            // becomes Unit.
            return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
         default:
            ResultMapper mapper = new ResultMapper(collector, 6);
            collectResult = this.delegate.d(mapper, completion);
            return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
      }
   }
}
