/*
 * Suspend lambda that takes a number and returns, boxed, whether it is zero. create keeps the
 * value as an int in I$0, and invoke runs the new instance at once.
 */
package app.download;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class FileExistsCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public int I$0;

  public FileExistsCheckCoroutine(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Any Number is accepted and intValue truncates it, so 0.7 counts as zero.
    int v = ((Number) p1).intValue();
    Continuation continuation = (Continuation) p2;
    FileExistsCheckCoroutine cont = (FileExistsCheckCoroutine) create(v, continuation);
    return cont.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    FileExistsCheckCoroutine cont = new FileExistsCheckCoroutine(2, continuation);
    cont.I$0 = ((Number) value).intValue();
    return cont;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    int count = this.I$0;
    // Only an exact 0 gives true; 3 or -1 give false.
    boolean isZero = (count == 0);
    return Boxing.boxBoolean(isZero);
  }
}
