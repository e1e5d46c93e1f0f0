/*
 * Resumption object for ContinuationWrapper.emit: it stores the resumed value in L$0, sets the
 * sign bit of I$0 and re-enters emit with a null value and itself.
 */
package app.download;

import app.ui.ContinuationWrapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class InstallContinuationWrapper extends ContinuationImpl {
  public int I$0;
  public Object L$0;
  public final ContinuationWrapper delegate;

  public InstallContinuationWrapper(ContinuationWrapper delegate, Continuation continuation) {
    super(continuation);
    this.delegate = delegate;
  }

  @Override
  public final Object invokeSuspend(Object p1) {
    this.L$0 = p1;
    this.I$0 |= Integer.MIN_VALUE;
    return this.delegate.emit(null, this);
  }
}
