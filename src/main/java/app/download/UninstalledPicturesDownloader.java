/*
 * Enqueues one WorkManager request for DownloadUninstalledLogosPicturesSceneImagesWorker, using
 * the WorkManager resolved from Koin and the worker's default timeout. The request needs a network
 * connection, retries with exponential backoff from one minute, and passes only timeoutSeconds as
 * input.
 */
package app.download;

import java.time.Instant;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker;

public final class UninstalledPicturesDownloader {
    public static void enqueue(DownloadUninstalledLogosPicturesSceneImagesWorker.Companion downloader) {
        long timeout = DownloadUninstalledLogosPicturesSceneImagesWorker.DEFAULT_TIMEOUT;
        // Throws NullPointerException when downloader is null.
        downloader.getClass();
        // The current instant makes the tag unique per call. A plain enqueue adds a new request on
        // every call and does not replace an earlier one.
        String workName = "DownloadUninstalledLogosPicturesSceneImagesWork-" + Instant.now();
        androidx.work.WorkManager value = (androidx.work.WorkManager) org.koin.java.KoinJavaComponent.get(androidx.work.WorkManager.class);
        androidx.work.WorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(DownloadUninstalledLogosPicturesSceneImagesWorker.class).addTag(workName);
        Set set = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet<>());
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        androidx.work.WorkRequest.Builder retryBuilder = (androidx.work.OneTimeWorkRequest.Builder) builder.setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES);
        HashMap map = new HashMap<>();
        int i = 0;
        map.put("timeoutSeconds", app.job.JobDurations.toUnit(timeout, kotlin.time.DurationUnit.SECONDS));
        androidx.work.Data inputData = new androidx.work.Data.Builder().putAll(map).build();
        androidx.work.Data.toByteArrayInternalV1(inputData);
        retryBuilder.setInputData(inputData);
        // Returns as soon as the request is queued and does not wait for it.
        value.enqueue((androidx.work.OneTimeWorkRequest) retryBuilder.build());
    }
}
