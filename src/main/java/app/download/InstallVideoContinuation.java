/*
 * Resumption object for InstallVideoWorker.doWork: it stores the resumed value, sets the sign bit
 * of suspendState and calls doWork again with itself, so the worker resumes from the fields kept
 * here.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jw.jwlanguage.global.task.InstallVideoWorker;

public final class InstallVideoContinuation extends ContinuationImpl {
  public int I$0;
  public Object L$0;
  public Object L$1;
  public int suspendState;
  public Object inputValue;
  public final InstallVideoWorker worker;

  public InstallVideoContinuation(InstallVideoWorker owner, ContinuationImpl continuation) {
    super(continuation);
    this.worker = owner;
  }

  @Override
  public final Object invokeSuspend(Object p1) {
    this.inputValue = p1;
    this.suspendState |= Integer.MIN_VALUE;
    return this.worker.doWork(this);
  }
}
