/*
 * Resumption object for InstallSceneWorker.doWork that holds its saved state. Each resume records
 * the incoming value, sets the sign bit of suspendState and re-enters doWork with this same
 * object.
 */
package app.download;

import app.scene.SceneInstallTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jw.jwlanguage.global.task.InstallSceneWorker;

public final class InstallSceneContinuation extends ContinuationImpl {
  public Object L$0;
  public SceneInstallTask L$1;
  public int suspendState;
  public Object inputValue;
  public final InstallSceneWorker worker;

  public InstallSceneContinuation(InstallSceneWorker owner, ContinuationImpl continuation) {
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
