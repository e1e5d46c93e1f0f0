/*
 * Resumption object for DeleteCmsFilesWorker.doWork: it records the resumed value, sets the sign
 * bit of suspendState and calls doWork again with itself, so the worker continues from its saved
 * state.
 */
package app.download;

import org.jw.jwlanguage.global.task.DeleteCmsFilesWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteCmsFilesContinuation extends ContinuationImpl {
  public DeleteCmsFilesWorker L$0;
  public int suspendState;
  public Object inputValue;
  public final DeleteCmsFilesWorker worker;

  public DeleteCmsFilesContinuation(DeleteCmsFilesWorker owner, ContinuationImpl continuation) {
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
