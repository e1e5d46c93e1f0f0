/*
 * Schedules video installs as WorkManager jobs. serializeAndBuildRequest turns a ContentKey into
 * JSON and builds a network-bound request carrying it and a timeout, or returns null when the key
 * cannot be serialized. installVideoIfNeeded handles one key: it skips non-video keys, syncs keys
 * that are already installed and enqueues a job for the rest. installVideosBlocking enqueues one
 * job per key under per-key tags, then hands a query on those tags to b_2.r and returns its
 * result.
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

import app.content2.FileInfo;
import app.repository.CmsFileRepositoryImpl;
import app.repository.VideoContentDaoImpl;
import app.time.Durations;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.insets.JsonConfigKt;
import androidx.work.WorkQuery;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.time.DurationUnit;
import kotlinx.serialization.json.Json;
import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.global.task.InstallVideoWorker;

public final class InstallVideoHelper {

  /**
   * Returns null rather than throwing when serialization fails or yields a blank string, so
   * callers must check for null.
   */
  public static OneTimeWorkRequest serializeAndBuildRequest(List paramList, ContentKey paramContentKey, long paramLong) {
    String str1;
    try {
      Json json = JsonConfigKt.jsonFormat;
      str1 = json.encodeToString(ContentKey.Companion.serializer(), paramContentKey);
    } catch (Throwable e) {
      timber.log.Timber.Forest.e(e);
      str1 = null;
    }
    if (str1 != null && !StringsKt.isBlank(str1)) {
      // paramList is passed along with the new builder to b_2.p.
      JobBuilder builder = (OneTimeJobBuilder) android.support.v4.media.session.b_2.p(new OneTimeJobBuilder(InstallVideoWorker.class), paramList).thisObject();
      Set set = CollectionsKt.toSet(new LinkedHashSet<>());
      Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
      builder.setConstraints(constraints);
      OneTimeWorkRequest.Builder d = builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES);
      HashMap map = new HashMap<>();
      map.put("contentKeySerialized", str1);
      // The timeout is paramLong converted through Durations.toLong in seconds.
      map.put("timeoutSeconds", Durations.toLong(paramLong, DurationUnit.SECONDS));
      Data outputData = new Data.Builder().putAll(map).build();
      Data.toByteArrayInternalV1(outputData);
      d.setInputData(outputData);
      return d.build();
    }
    String str = "Serialized ContentKey was null or blank: " + paramContentKey;
    timber.log.Timber.Forest.w(str);
    return null;
  }

  public static void installVideoIfNeeded(InstallVideoHelper helper, ContentKey paramContentKey) {
    long l = InstallVideoWorker.TIMEOUT_SECONDS;
    // Non-video keys need no work.
    if (!paramContentKey.isVideo())
      return;
    CmsFileRepositoryImpl cmsFileRepository = (CmsFileRepositoryImpl) ((Lazy) InstallVideoWorker.cmsFileRepository).getValue();
    Integer a = paramContentKey.videoCmsFileId;
    FileInfo cmsFile1 = cmsFileRepository.getCmsFile(a);
    // A video id with no CmsFile record is only logged.
    if (cmsFile1 == null) {
      String str = "No CmsFile exists for videoCmsFileId: " + a;
      timber.log.Timber.Forest.w(str);
      return;
    }
    // An already installed file is synced instead of getting a job.
    if (cmsFile1.isInstalled()) {
      ((VideoContentDaoImpl) ((Lazy) InstallVideoWorker.videoContentDao).getValue()).startSync(paramContentKey);
      return;
    }
    // A single request tagged only "InstallVideoWork", enqueued on its own with no uniqueness
    // rule.
    OneTimeWorkRequest workRequest = serializeAndBuildRequest(CollectionsKt.listOf("InstallVideoWork"), paramContentKey, l);
    if (workRequest != null) {
      ((WorkManager) ((Lazy) InstallVideoWorker.workerService).getValue()).enqueue(workRequest);
    }
  }

  public static Object installVideosBlocking(InstallVideoHelper helper, Set<ContentKey> paramSet, DownloadAllContentJob paramDownloadAllContentJob) {
    long l = InstallVideoWorker.TIMEOUT_SECONDS;
    Iterable iterable = (Iterable) paramSet;
    ArrayList arrayList = new ArrayList<>();
    Iterator iterator = iterable.iterator();
    Object result;
    // result is reset on each pass, so a key whose request comes back null adds nothing.
    while (true) {
      boolean bool = iterator.hasNext();
      result = null;
      if (!bool)
        break;
      String[] arrayOfString = new String[2];
      arrayOfString[0] = "InstallVideoWork";
      ContentKey paramContentKey = (ContentKey) iterator.next();
      // The second tag is unique per key and per call: for id 5 it is
      // "InstallVideoWork-Blocking-5-" followed by the current instant.
      String str1 = arrayOfString[1] = "InstallVideoWork-Blocking-" + paramContentKey.id + "-" + Instant.now();
      List list = CollectionsKt.listOf(arrayOfString);
      OneTimeWorkRequest workRequest2 = serializeAndBuildRequest(list, paramContentKey, l);
      if (workRequest2 != null) {
        result = new Pair(str1, workRequest2);
      }
      if (result != null)
        arrayList.add(result);
    }
    // If no request could be built, nothing is enqueued and null is returned.
    if (!arrayList.isEmpty()) {
      ArrayList tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
      for (Pair pair : (ArrayList<Pair>) arrayList) {
        tags.add((String) pair.getFirst());
      }
      ArrayList workRequests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
      for (Pair pair : (ArrayList<Pair>) arrayList) {
        workRequests.add((OneTimeWorkRequest) pair.getSecond());
      }
      Object workerService = InstallVideoWorker.workerService;
      ((WorkManager) ((Lazy) workerService).getValue()).beginWith(workRequests).enqueue();
      // The query matches only the per-key tags, not the shared "InstallVideoWork" tag, so jobs
      // from other calls are left out.
      result = android.support.v4.media.session.b_2.r((WorkManager) ((Lazy) workerService).getValue(), WorkQuery.Builder.fromTags(tags).build(), l,
          "InstallVideoWorker", paramDownloadAllContentJob);
    }
    return result;
  }
}
