package app.elbenix;

import app.work.BaseWorkRequestBuilder;
import app.work.PeriodicRequest;
import app.work.WorkConstraints;
import app.work.WorkRequestBuilder;
import app.work.WorkScheduler;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.SynchronizedLazyImpl;

import org.jw.jwlanguage.global.content.UpdateRemoteConfigurationWorker;

public final class RemoteConfigWorkScheduler {
    /**
     * Schedules the remote-configuration worker periodically in days, tagged for lookup, with a
     * 4-hour backoff. It is enqueued under a fixed unique name, so repeated calls are resolved
     * against the existing work by the given policy rather than stacking copies.
     */
    public static void schedule() {
        Class workerClass = UpdateRemoteConfigurationWorker.class;
        TimeUnit unit = TimeUnit.DAYS;
        BaseWorkRequestBuilder builder = (WorkRequestBuilder) new WorkRequestBuilder(workerClass, unit).addTag("UpdateRemoteConfigurationWork");
        Set triggers = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet<>());
        WorkConstraints constraints = new WorkConstraints(2, false, false, false, false, -1L, -1L, triggers);
        builder.workSpec.constraints = constraints;
        BaseWorkRequestBuilder backoffBuilder = (WorkRequestBuilder) builder.setBackoffCriteria(2, 4L, TimeUnit.HOURS);
        ((WorkScheduler) ((SynchronizedLazyImpl) UpdateRemoteConfigurationWorker.sharedDependency).getValue())
                .enqueueUniquePeriodicWork("UpdateRemoteConfigurationWork-Periodic", 4, (PeriodicRequest) backoffBuilder.build());
    }
}
