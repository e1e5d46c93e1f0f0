/*
 * Suspending lambda that installs one CmsFile, given as a FileInfo, through a
 * CmsFileBatchInstaller. It returns the outcome as a Success or Failure value rather than
 * throwing. invoke first makes a fresh copy through create, which stores the argument in cmsFile,
 * and then runs that copy's body at once.
 */
package app.elbenix;

import java.util.List;

import app.content2.FileInfo;
import app.cms.install.CmsFileBatchInstaller;
import app.result.Failure;
import app.result.Result;
import app.result.Success;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CmsFileDownloadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object cmsFile;

   public CmsFileDownloadLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      FileInfo fileInfo = (FileInfo)this.cmsFile;
      Result outcome;
      try {
         List files = kotlin.collections.CollectionsKt.listOf(fileInfo);
         // The installer gets a one-item list. A true result gives Success(TRUE), and a false
         // result gives a Failure whose message names the file's label.
         outcome = new CmsFileBatchInstaller(files, false, null, 30).call().booleanValue() ? new Success(Boolean.TRUE) : new Failure(new Exception("CmsFile failed to be downloaded/installed: " + fileInfo.getLabel()));
      } catch (Exception exception) {
         // An exception from building or running the installer is caught and returned as a
         // Failure, so the caller receives it as a value.
         outcome = new Failure(exception);
      }

      return outcome;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each call builds a new lambda, so the cmsFile of one run never leaks into another.
      CmsFileDownloadLambda lambda = new CmsFileDownloadLambda(2, completion);
      lambda.cmsFile = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((CmsFileDownloadLambda)this.create((FileInfo)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
