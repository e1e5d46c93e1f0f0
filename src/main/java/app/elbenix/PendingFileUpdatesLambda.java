/*
 * Suspending lambda that runs a PendingFileUpdatesTask for one language content string with the
 * owner's manifest version. It maps the task's boolean result to Success(TRUE) or to a Failure
 * that names the language. invoke copies the lambda through create, with the string stored in
 * list, and then runs the copy at once.
 */
package app.elbenix;

import app.result.Failure;
import app.result.Success;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PendingFileUpdatesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object list;
   public final ManifestContentUpdater owner;

   public PendingFileUpdatesLambda(ManifestContentUpdater owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      String languageContent = (String)this.list;
      // A true result from call gives Success(TRUE). A false result gives a Failure whose message
      // quotes the language content. This body does not catch exceptions itself.
      return new PendingFileUpdatesTask(this.owner.getManifestVersion(), languageContent).call().booleanValue() ? new Success(Boolean.TRUE) : new Failure(new Exception("Pending file updates task failed for language content '" + languageContent + "'"));
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The owner is passed on, so every copy reads the manifest version from the same updater.
      PendingFileUpdatesLambda lambda = new PendingFileUpdatesLambda(this.owner, completion);
      lambda.list = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((PendingFileUpdatesLambda)this.create((String)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
