package app.download;

import app.cms.CmsFile;
import app.cms.install.CmsFileRequestKt;
import app.result.Failure;
import app.job.JobOutcome;
import app.result.Success;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that downloads and installs one CmsFile and turns the request's result into a job
 * outcome.
 */
public final class DownloadCmsFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object L$0;

  public DownloadCmsFileCoroutine(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    DownloadCmsFileCoroutine cont = (DownloadCmsFileCoroutine) create((CmsFile) p1, (Continuation) p2);
    Object result = cont.invokeSuspend(Unit.INSTANCE);
    return result;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    DownloadCmsFileCoroutine cont = new DownloadCmsFileCoroutine(2, continuation);
    cont.L$0 = value;
    return cont;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    CmsFile cmsFile = (CmsFile) this.L$0;
    JobOutcome outcome;
    try {
      // A false result becomes Failure naming the file label. A null result throws on unboxing
      // and also ends as Failure.
      outcome = CmsFileRequestKt.createRequest(cmsFile).call().booleanValue() ? new Success(Boolean.TRUE)
          : new Failure(new Exception("CmsFile failed to be downloaded/installed: " + cmsFile.getLabel()));
    } catch (Exception e) {
      outcome = new Failure(e);
    }
    return outcome;
  }
}
