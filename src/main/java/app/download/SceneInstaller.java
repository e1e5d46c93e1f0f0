/*
 * Turns content keys for scenes into WorkManager requests for InstallSceneWorker.
 * installScenesBlocking builds one request per key through enqueueSceneInstall, starts them as one
 * parallel batch and returns what b_2.r gives back for a tag query over that batch.
 * installSceneIfMissing handles one key: it either launches a coroutine that marks the content
 * state or enqueues a single request. Each request carries the key as a JSON string and the
 * timeout in seconds, needs a network connection and retries with exponential backoff. A key that
 * yields no non-blank string is logged through Timber and skipped.
 */
package app.download;

import app.core.LazyHolder;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.global.task.InstallSceneWorker;

import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import app.content3.MarkContentState;
import app.insets.JsonConfigKt;

public final class SceneInstaller {

    /**
     * Builds one install request per content key, enqueues them all and waits for them to finish.
     */
    public static Object installScenesBlocking(SceneInstaller installer, Set contentKeys, DownloadAllContentJob job) {
        long timeout = InstallSceneWorker.TIMEOUT;
        // Throws NullPointerException when installer is null; it is not used otherwise.
        installer.getClass();
        Iterable iterable = (Iterable) contentKeys;
        ArrayList pairs = new ArrayList<>();
        Iterator it = iterable.iterator();
        Object result;
        while (true) {
            boolean hasNext = it.hasNext();
            // Cleared on every pass, so result is null at loop end. An empty set, or one where no
            // request could be built, returns null without touching WorkManager.
            result = null;
            if (!hasNext) {
                break;
            }
            String[] strings = new String[2];
            strings[0] = "InstallSceneWork";
            ContentKey contentKey = (ContentKey) it.next();
            // Gives each request its own tag: key id 7 gives "InstallSceneWork-Blocking-7-" plus
            // the current instant, so two calls for the same key get different names.
            String workName = strings[1] = "InstallSceneWork-Blocking-" + contentKey.id + "-" + Instant.now();
            SceneInstaller companion = InstallSceneWorker.Companion;
            List tagsList = kotlin.collections.ArraysKt.asList(strings);
            companion.getClass();
            androidx.work.OneTimeWorkRequest request = enqueueSceneInstall(tagsList, contentKey, timeout);
            if (request != null) {
                result = new kotlin.Pair(workName, request);
            }
            // Keys whose request is null are left out of the batch entirely.
            if (result != null) {
                pairs.add(result);
            }
        }
        if (!pairs.isEmpty()) {
            // pairs is a collection, so its size sets the capacity; the default of 10 would apply
            // only to other iterables.
            ArrayList workNames = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (kotlin.Pair pair : (ArrayList<kotlin.Pair>) pairs) {
                workNames.add((String) pair.getFirst());
            }
            ArrayList requests = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (kotlin.Pair pair : (ArrayList<kotlin.Pair>) pairs) {
                requests.add((androidx.work.OneTimeWorkRequest) pair.getSecond());
            }
            Object workManagerLazy = InstallSceneWorker.serviceKey;
            ((androidx.work.WorkManager) ((kotlin.Lazy) workManagerLazy).getValue()).beginWith(requests).enqueue();
            // The query is built from the per-request names, so it matches only this batch;
            // whatever b_2.r returns becomes the method's result.
            result = android.support.v4.media.session.b_2.r((androidx.work.WorkManager) ((kotlin.Lazy) workManagerLazy).getValue(),
                    androidx.work.WorkQuery.Builder.fromTags(workNames).build(), timeout, "InstallSceneWorker", job);
        }
        return result;
    }

    /**
     * Builds a one-time request for InstallSceneWorker without enqueuing it; a null return means
     * the key was skipped.
     */
    public static androidx.work.OneTimeWorkRequest enqueueSceneInstall(List tags, ContentKey contentKey, long timeout) {
        String contentKeySerialized;
        try {
            kotlinx.serialization.json.Json jsonFormat = JsonConfigKt.jsonFormat;
            jsonFormat.getClass();
            // On any Throwable the error goes to Timber and contentKeySerialized stays null.
            contentKeySerialized = jsonFormat.d(ContentKey.Companion.serializer(), contentKey);
        } catch (Throwable th) {
            timber.log.Timber.e(th);
            contentKeySerialized = null;
        }
        // A blank string counts as null: "" or "   " leads to the error log below.
        if (contentKeySerialized != null && !kotlin.text.StringsKt.isBlank(contentKeySerialized)) {
            androidx.work.WorkRequest.Builder builder = (androidx.work.OneTimeWorkRequest.Builder) android.support.v4.media.session.b_2.p(new androidx.work.OneTimeWorkRequest.Builder(InstallSceneWorker.class), tags).f();
            Set set = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet<>());
            androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build();
            builder.setConstraints(constraints);
            // Exponential backoff with a one-minute base: retries come after about 1, 2, then 4
            // minutes.
            androidx.work.WorkRequest.Builder retryBuilder = (androidx.work.OneTimeWorkRequest.Builder) builder.setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES);
            HashMap map = new HashMap<>();
            map.put("contentKeySerialized", contentKeySerialized);
            int i = 0;
            // The timeout is passed in seconds under timeoutSeconds, next to the encoded key.
            map.put("timeoutSeconds", app.job.JobDurations.toUnit(timeout, kotlin.time.DurationUnit.SECONDS));
            androidx.work.Data inputData = new androidx.work.Data.Builder().putAll(map).build();
            androidx.work.Data.toByteArrayInternalV1(inputData);
            retryBuilder.setInputData(inputData);
            return (androidx.work.OneTimeWorkRequest) retryBuilder.build();
        }
        timber.log.Timber.e("Serialized ContentKey was null or blank: " + contentKey);
        return null;
    }

    /**
     * Throws when installer or contentKey is null; does nothing unless isSceneAvailable is true.
     */
    public static void installSceneIfMissing(SceneInstaller installer, ContentKey contentKey) {
        long timeout = InstallSceneWorker.TIMEOUT;
        installer.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        if (contentKey.isSceneAvailable()) {
            Object repositoryLazy = InstallSceneWorker.sceneDaoKey;
            // With no unfinished scene files, MarkContentState is launched; with any unfinished
            // file, an install request is enqueued instead.
            if (((ContentRepository3) (ContentRepository) ((kotlin.Lazy) repositoryLazy).getValue()).getUnfinishedSceneFiles(contentKey).isEmpty()) {
                ContentRepository3 repository = (ContentRepository3) (ContentRepository) ((kotlin.Lazy) repositoryLazy).getValue();
                repository.getClass();
                // launch returns at once, and MarkContentState runs in the scope from the
                // repository's scopeHolderLazy. This method returns before that work finishes, and
                // its errors go to that scope, not to the caller.
                kotlinx.coroutines.BuildersKt.launch(((LazyHolder) ((kotlin.Lazy) repository.scopeHolderLazy).getValue()).getViewModel(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new MarkContentState(repository, contentKey, null));
            } else {
                // Only the shared tag is applied, so this request has no per-request name.
                androidx.work.OneTimeWorkRequest request = enqueueSceneInstall(kotlin.collections.CollectionsKt.listOf("InstallSceneWork"), contentKey, timeout);
                if (request != null) {
                    InstallSceneWorker.Companion.getClass();
                    ((androidx.work.WorkManager) ((kotlin.Lazy) InstallSceneWorker.serviceKey).getValue()).enqueue(request);
                }
            }
        }
    }
}
