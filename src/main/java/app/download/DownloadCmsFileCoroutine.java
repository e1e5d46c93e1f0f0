/*
 * Downloads and installs one CmsFile through a CmsFileRequest and wraps the outcome as Success or
 * Failure, never throwing to the caller. create stores the FileInfo in a new instance and invoke
 * runs it at once; there is no suspension point, so the Result returns directly.
 */
package app.download;

import app.content2.FileInfo;
import app.cms.install.CmsFileRequestKt;
import app.result.Failure;
import app.result.Result;
import app.result.Success;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DownloadCmsFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object L$0;

  public DownloadCmsFileCoroutine(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    DownloadCmsFileCoroutine cont = (DownloadCmsFileCoroutine) create((FileInfo) p1, (Continuation) p2);
    return cont.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    DownloadCmsFileCoroutine cont = new DownloadCmsFileCoroutine(2, continuation);
    cont.L$0 = value;
    return cont;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Throws only for a failed kotlin.Result resume value; invoke always passes Unit.
    ResultKt.throwOnFailure(result);
    FileInfo cmsFile = (FileInfo) this.L$0;
    Result outcome;
    try {
      // A false result becomes Failure naming the file label. A null result throws on unboxing
      // and also ends as Failure.
      outcome = CmsFileRequestKt.createRequest(cmsFile).call().booleanValue() ? new Success(Boolean.TRUE)
          : new Failure(new Exception("CmsFile failed to be downloaded/installed: " + cmsFile.getLabel()));
    } catch (Exception e) {
      // Catches exceptions thrown while building the request as well as those from call itself.
      outcome = new Failure(e);
    }
    return outcome;
  }
}
