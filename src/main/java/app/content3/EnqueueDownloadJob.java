/*
 * Coroutine body that starts CMS file downloads for a set of languages by passing them to a new
 * DownloadCmsFilesHelper with the flag set to true. It returns Unit and keeps no state beyond the
 * language set.
 */
package app.content3;

import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;

import java.util.LinkedHashSet;

import app.download.DownloadCmsFilesHelper;
import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EnqueueDownloadJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LinkedHashSet uniqueLanguages;

   public EnqueueDownloadJob(LinkedHashSet uniqueLanguages, Continuation continuation) {
      super(2, continuation);
      this.uniqueLanguages = uniqueLanguages;
   }

   public final Continuation create(Object scope, Continuation continuation) {
      return new EnqueueDownloadJob(this.uniqueLanguages, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      // Each invoke binds a new instance to the given continuation, so one job object can be
      // started more than once.
      return ((EnqueueDownloadJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // toSet gives the helper its own read-only set in insertion order, so later changes to
      // uniqueLanguages do not reach it.
      DownloadCmsFilesHelper.downloadCmsFiles(new DownloadCmsFilesHelper(), CollectionsKt.toSet(this.uniqueLanguages), true);
      return Unit.INSTANCE;
   }
}
