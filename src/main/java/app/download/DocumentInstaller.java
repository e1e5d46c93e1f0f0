/*
 * Turns content keys for documents into WorkManager requests for InstallDocumentWorker.
 * installDocumentsBlocking builds one request per key through enqueueDocumentInstall, starts them
 * all as one parallel batch, and returns what b_2.r gives back for a tag query over that batch.
 * installDocumentIfMissing handles a single key: it either starts a repository download or
 * enqueues one request. Each request carries the key as a JSON string plus the timeout in seconds;
 * a key that yields no non-blank string is logged and skipped.
 */
package app.download;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.global.task.InstallDocumentWorker;

import app.content3.ContentRepository2;
import app.content3.MediaRepository;
import app.insets.JsonConfigKt;

public final class DocumentInstaller {

    /**
     * Builds one install request per content key, enqueues them all and waits for them to finish.
     */
    public static Object installDocumentsBlocking(DocumentInstaller installer, Set contentKeys, DownloadAllContentJob job) {
        long timeout = InstallDocumentWorker.TIMEOUT;
        // Throws NullPointerException when installer is null; the object is otherwise unused.
        installer.getClass();
        Iterable iterable = (Iterable) contentKeys;
        ArrayList pairs = new ArrayList<>();
        Iterator it = iterable.iterator();
        Object result;
        while (true) {
            boolean hasNext = it.hasNext();
            // result is cleared on every pass, so it is null when the loop ends. The method
            // returns null when no key produced a request, including for an empty key set.
            result = null;
            if (!hasNext) {
                break;
            }
            String[] strings = new String[2];
            strings[0] = "InstallDocumentWork";
            ContentKey contentKey = (ContentKey) it.next();
            // The second tag lets this one request be found: key id 42 gives
            // "InstallDocumentWork-Blocking-42-" followed by the current instant, so repeated
            // calls for the same key never share a name. strings[0] stays the shared tag.
            String workName = strings[1] = "InstallDocumentWork-Blocking-" + contentKey.id + "-" + Instant.now();
            DocumentInstaller companion = InstallDocumentWorker.Companion;
            List tagsList = kotlin.collections.ArraysKt.asList(strings);
            companion.getClass();
            androidx.work.OneTimeWorkRequest request = enqueueDocumentInstall(tagsList, contentKey, timeout);
            if (request != null) {
                result = new kotlin.Pair(workName, request);
            }
            // Keys whose request came back null are dropped; each remaining key keeps its name
            // paired with its request.
            if (result != null) {
                pairs.add(result);
            }
        }
        if (!pairs.isEmpty()) {
            ArrayList workNames = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (kotlin.Pair pair : (ArrayList<kotlin.Pair>) pairs) {
                workNames.add((String) pair.getFirst());
            }
            ArrayList requests = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (kotlin.Pair pair : (ArrayList<kotlin.Pair>) pairs) {
                requests.add((androidx.work.OneTimeWorkRequest) pair.getSecond());
            }
            Object workManagerLazy = InstallDocumentWorker.contentKeyLazy;
            ((androidx.work.WorkManager) ((kotlin.Lazy) workManagerLazy).getValue()).beginWith(requests).enqueue();
            // Both lazy reads return the same WorkManager. The query is built from the per-request
            // names, which went into each request's tags list, so it covers only this batch.
            result = android.support.v4.media.session.b_2.r((androidx.work.WorkManager) ((kotlin.Lazy) workManagerLazy).getValue(),
                    androidx.work.WorkQuery.Builder.fromTags(workNames).build(), timeout, "InstallDocumentWorker", job);
        }
        return result;
    }

    /**
     * Builds a one-time request for InstallDocumentWorker but does not enqueue it; returns null
     * when the key cannot be encoded.
     */
    public static androidx.work.OneTimeWorkRequest enqueueDocumentInstall(List tags, ContentKey contentKey, long timeout) {
        String contentKeySerialized;
        try {
            kotlinx.serialization.json.Json jsonFormat = JsonConfigKt.jsonFormat;
            jsonFormat.getClass();
            // Any Throwable here is logged and leaves contentKeySerialized null, which the check
            // below turns into a null return.
            contentKeySerialized = jsonFormat.d(ContentKey.Companion.serializer(), contentKey);
        } catch (Throwable th) {
            Logger3.INSTANCE.logThrowable(th);
            contentKeySerialized = null;
        }
        if (contentKeySerialized != null && !kotlin.text.StringsKt.isBlank(contentKeySerialized)) {
            androidx.work.WorkRequest.Builder builder = (androidx.work.OneTimeWorkRequest.Builder) android.support.v4.media.session.b_2.p(new androidx.work.OneTimeWorkRequest.Builder(InstallDocumentWorker.class), tags)
                    .f();
            Set set = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet<>());
            // The worker runs only while a network connection is available.
            androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build();
            builder.setConstraints(constraints);
            // Retries back off exponentially from a one-minute base: roughly 1, then 2, then 4
            // minutes.
            androidx.work.WorkRequest.Builder retryBuilder = (androidx.work.OneTimeWorkRequest.Builder) builder.setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES);
            HashMap map = new HashMap<>();
            map.put("contentKeySerialized", contentKeySerialized);
            int i = 0;
            // The worker receives the encoded key under contentKeySerialized and the timeout,
            // converted to seconds, under timeoutSeconds.
            map.put("timeoutSeconds", app.job.JobDurations.toUnit(timeout, kotlin.time.DurationUnit.SECONDS));
            androidx.work.Data inputData = new androidx.work.Data.Builder().putAll(map).build();
            androidx.work.Data.toByteArrayInternalV1(inputData);
            retryBuilder.setInputData(inputData);
            return (androidx.work.OneTimeWorkRequest) retryBuilder.build();
        }
        Logger3.INSTANCE.logError("Serialized ContentKey was null or blank: " + contentKey);
        return null;
    }

    /**
     * Throws when installer or contentKey is null; keys that are not documents are ignored.
     */
    public static void installDocumentIfMissing(DocumentInstaller installer, ContentKey contentKey) {
        long timeout = InstallDocumentWorker.TIMEOUT;
        installer.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        if (contentKey.isDocument()) {
            Object repositoryLazy = InstallDocumentWorker.databaseServiceLazy;
            // An empty list of unfinished files leads to startDownload on the repository. If any
            // file is unfinished, a new install request is enqueued instead.
            if (((ContentRepository2) (MediaRepository) ((kotlin.Lazy) repositoryLazy).getValue()).getUnfinishedFiles(contentKey).isEmpty()) {
                ((ContentRepository2) (MediaRepository) ((kotlin.Lazy) repositoryLazy).getValue())
                        .startDownload(contentKey);
            } else {
                // Tagged only with the shared tag, so there is no per-request name and nothing
                // waits for the result.
                androidx.work.OneTimeWorkRequest request = enqueueDocumentInstall(kotlin.collections.CollectionsKt.listOf("InstallDocumentWork"), contentKey, timeout);
                if (request != null) {
                    InstallDocumentWorker.Companion.getClass();
                    ((androidx.work.WorkManager) ((kotlin.Lazy) InstallDocumentWorker.contentKeyLazy).getValue()).enqueue(request);
                }
            }
        }
    }
}
