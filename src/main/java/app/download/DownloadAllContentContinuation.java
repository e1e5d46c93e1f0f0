/*
 * Resumption object for DownloadAllContentWorker.doWork: each resume stores the incoming value,
 * sets the sign bit of suspendState and re-enters doWork with this same object, whose fields keep
 * the worker's progress between suspensions.
 */
package app.download;

import app.work.JobState;
import org.jw.jwlanguage.global.task.DownloadAllContentWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadAllContentContinuation extends ContinuationImpl {
  public long J$0;
  public Object L$0;
  public JobState L$1;
  public int suspendState;
  public Object inputValue;
  public final DownloadAllContentWorker worker;

  public DownloadAllContentContinuation(DownloadAllContentWorker owner, ContinuationImpl continuation) {
    super(continuation);
    this.worker = owner;
  }

  @Override
  public final Object invokeSuspend(Object p1) {
    this.inputValue = p1;
    this.suspendState |= Integer.MIN_VALUE;
    Object x = this.worker.doWork(this);
    return x;
  }
}
