/*
 * Resumption object for DownloadCmsFilesWorker.doWork: it stores the resumed value, sets the sign
 * bit of suspendState and calls doWork again with itself, so the worker resumes from the state
 * kept here.
 */
package app.download;

import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadCmsFilesContinuation extends ContinuationImpl {
  public DownloadCmsFilesWorker L$0;
  public int suspendState;
  public Object inputValue;
  public final DownloadCmsFilesWorker worker;

  public DownloadCmsFilesContinuation(DownloadCmsFilesWorker owner, ContinuationImpl continuation) {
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
