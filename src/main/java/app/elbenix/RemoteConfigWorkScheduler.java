/*
 * Enqueues a daily UpdateRemoteConfigurationWorker under a fixed unique name and tag. It runs only
 * while the network is connected and retries with linear backoff. CANCEL_AND_REENQUEUE replaces
 * any existing schedule with that name on every call.
 */
package app.elbenix;

import androidx.work.BackoffPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import org.jw.jwlanguage.global.content.UpdateRemoteConfigurationWorker;

public final class RemoteConfigWorkScheduler {
    public static void schedule() {
        Class workerClass = UpdateRemoteConfigurationWorker.class;
        TimeUnit unit = TimeUnit.DAYS;
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(workerClass, 1L, unit).addTag("UpdateRemoteConfigurationWork");
        Set triggers = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet<>());
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        // With linear backoff, retry delays grow by four hours per attempt, giving 4, 8 and then
        // 12 hours.
        PeriodicWorkRequest.Builder backoffBuilder = builder.setBackoffCriteria(BackoffPolicy.LINEAR, 4L, TimeUnit.HOURS);
        ((WorkManager) ((Lazy) UpdateRemoteConfigurationWorker.Companion.getSharedDependency()).getValue())
                .enqueueUniquePeriodicWork("UpdateRemoteConfigurationWork-Periodic", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, backoffBuilder.build());
    }
}
