/*
 * Installs one video CmsFile through a CmsFileBatchInstaller for InstallVideoWorker and wraps the
 * outcome as Success or Failure. create copies the worker and the FileInfo into a new instance,
 * and invoke runs it at once; nothing suspends, so the Result is returned directly.
 */
package app.download;

import java.util.List;

import app.content2.FileInfo;
import app.cms.install.CmsFileBatchInstaller;
import app.result.Failure;
import app.result.Result;
import app.result.Success;
import app.ui.ProgressUpdaterLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jw.jwlanguage.global.task.InstallVideoWorker;

public final class InstallVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object L$0;
  public final InstallVideoWorker worker;

  public InstallVideoCoroutine(InstallVideoWorker owner, Continuation continuation) {
    super(2, continuation);
    this.worker = owner;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    InstallVideoCoroutine cont = (InstallVideoCoroutine) create((FileInfo) p1, (Continuation) p2);
    return cont.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    InstallVideoCoroutine cont = new InstallVideoCoroutine(this.worker, continuation);
    cont.L$0 = value;
    return cont;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    FileInfo cmsFile = (FileInfo) this.L$0;
    Result outcome;
    try {
      InstallVideoWorker arg$1 = this.worker;
      // Built on every call, but handed to the installer only for MP4 files.
      ProgressUpdaterLambda progressUpdater1 = new ProgressUpdaterLambda(26, arg$1);
      CmsFileBatchInstaller installer;
      // Unboxing throws if isVideoMp4 yields null, and the catch turns that into Failure.
      if ((Boolean) cmsFile.isVideoMp4.getValue()) {
        List list1 = CollectionsKt.listOf(cmsFile);
        // MP4 files install with the progress updater bound to the worker; other files pass null
        // and a different last argument.
        installer = new CmsFileBatchInstaller(list1, false, progressUpdater1, 14);
      } else {
        List list2 = CollectionsKt.listOf(cmsFile);
        installer = new CmsFileBatchInstaller(list2, false, null, 30);
      }
      // A false result still becomes Success carrying false; only an exception produces
      // Failure.
      Boolean success = installer.call();
      outcome = new Success(success);
    } catch (Exception p1) {
      outcome = new Failure(p1);
    }
    return outcome;
  }
}
