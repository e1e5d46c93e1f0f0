package app.download;

import app.content2.FileInfo;
import app.cms.install.CmsFileRequestKt;
import app.core.LazyHolder;
import kotlinx.coroutines.BuildersKt;
import app.result.Failure;
import app.result.Success;
import app.content3.CheckInstalledContent;
import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.global.task.InstallSceneWorker;

/**
 * Suspend lambda run for one CmsFile. It downloads and installs the file and returns a Success
 * or Failure for the worker.
 */
public final class InstallSceneCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object L$0;
  public final InstallSceneWorker worker;

  public InstallSceneCoroutine(InstallSceneWorker owner, Continuation continuation) {
    super(2, continuation);
    this.worker = owner;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Each call builds a new instance holding its own file in L$0, so separate calls never share
    // state.
    InstallSceneCoroutine cont = (InstallSceneCoroutine) create((FileInfo) p1, (Continuation) p2);
    return cont.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    InstallSceneCoroutine cont = new InstallSceneCoroutine(this.worker, continuation);
    cont.L$0 = value;
    return cont;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    FileInfo cmsFile = (FileInfo) this.L$0;
    Exception failure;
    install: {
      boolean success;
      try {
        // If the request throws, the repository step is skipped and control jumps to the
        // Failure at the end.
        success = CmsFileRequestKt.createRequest(cmsFile).call();
      } catch (Exception e) {
        failure = e;
        break install;
      }
      InstallSceneWorker worker = this.worker;
      try {
        if (success) {
          ContentRepository sceneDao = worker.getSceneDao();
          ContentKey contentKey = worker.getContentKey();
          // If the scene DAO is not a ContentRepository3, this cast throws and the catch below
          // turns it into a Failure.
          ContentRepository3 repository = (ContentRepository3) sceneDao;
          // Only scene keys start the installed-content check. It is launched on the holder's view
          // model and not awaited, so success can be returned before the check ends.
          if (contentKey.isSceneAvailable()) {
            LazyHolder holder = (LazyHolder) org.koin.java.KoinJavaComponent.get(LazyHolder.class);
            BuildersKt.launch(holder.getViewModel(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CheckInstalledContent(repository, contentKey, null));
          }
          return new Success(Boolean.TRUE);
        }
        // A false result from the request becomes a failure naming the content key.
        Exception e = new Exception("CmsFile install failed for scene: " + worker.getContentKey());
        return new Failure(e);
      } catch (Exception e) {
        failure = e;
      }
    }
    return new Failure(failure);
  }
}
