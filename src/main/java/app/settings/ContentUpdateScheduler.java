/*
 * Suspend lambda that, when run, queues one background check for content updates through
 * WorkManager. invoke builds a fresh instance with create and runs its body once with Unit;
 * neither argument to invoke is read by the body. The request runs only while a network connection
 * is available, and each call enqueues a new request rather than replacing an earlier one.
 */
package app.settings;

import java.time.Instant;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jw.jwlanguage.global.content.CheckForContentUpdatesWorker;

public final class ContentUpdateScheduler extends SuspendLambda implements Function2<Object, Object, Object> {
    public ContentUpdateScheduler(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContentUpdateScheduler contentUpdateScheduler = (ContentUpdateScheduler) (Continuation) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        contentUpdateScheduler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ContentUpdateScheduler(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Enqueues a one-off content update check, tagged with the current time.
        String tag = "CheckForContentUpdatesWork-" + Instant.now();
        androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(CheckForContentUpdatesWorker.class).addTag(tag);
        Set set = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet<>());
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        // If the worker asks for a retry, linear backoff waits one more minute each time, e.g. 1,
        // 2 and then 3 minutes after the first, second and third attempts.
        androidx.work.OneTimeWorkRequest request = builder.setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 1L, TimeUnit.MINUTES).build();
        ((androidx.work.WorkManager) ((kotlin.Lazy) CheckForContentUpdatesWorker.workManager).getValue()).enqueue(request);
        return Unit.INSTANCE;
    }
}
