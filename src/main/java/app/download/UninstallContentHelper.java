/*
 * Uninstalls content keys through WorkManager. Each key is serialized to JSON, and the strings are
 * packed into String arrays small enough for work input data. Each array becomes one
 * UninstallContentWorker request, and all requests share a per-call tag. After enqueueing, a query
 * on that tag goes to b_2.r with the timeout and the caller's continuation, and its result is
 * returned.
 */
package app.download;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.time.Durations;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.insets.JsonConfigKt;
import app.insets.WorkManagerInputDataChunked;
import app.workdata.WorkManagerInputDataChunkedKt;
import androidx.work.WorkQuery;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.time.DurationUnit;
import kotlinx.serialization.json.Json;
import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.global.task.UninstallContentWorker;

public final class UninstallContentHelper {
  public UninstallContentHelper() {
    
  }

  public static Object uninstallContentBlocking(Set<ContentKey> paramSet, long paramLong, ContinuationImpl paramContinuation) {
    // One tag per call lets the final query find exactly this batch's jobs.
    String str1 = "UninstallContentWork-Blocking-" + Instant.now();
    Iterable iterable = (Iterable) paramSet;
    ArrayList arrayList = new ArrayList<>();
    Iterator iterator = iterable.iterator();
    while (true) {
      boolean bool = iterator.hasNext();
      // Reset on each pass, so a key that fails to serialize adds nothing.
      String str2 = null;
      if (!bool)
        break;
      ContentKey contentKey = (ContentKey) iterator.next();
      try {
        Json json = JsonConfigKt.jsonFormat;
        str2 = json.encodeToString(ContentKey.Companion.serializer(), contentKey);
      } catch (Throwable e) {
        // A failing key is logged and left out.
        timber.log.Timber.Forest.e(e);
      }
      if (str2 != null)
        arrayList.add(str2);
    }
    ArrayList arrayList1;
    // If no key could be serialized, nothing is enqueued and null is returned.
    if (arrayList.isEmpty()) {
      arrayList1 = null;
    } else {
      float f2 = android.support.v4.media.session.b_2.w(1.0F, 1.0F);
      // Each retry lowers f2 by 0.05. The loop also ends once f2 reaches zero or below, so the
      // last chunking is kept even if uxBridge still yields false.
      WorkManagerInputDataChunked chunked = WorkManagerInputDataChunkedKt.chunkArrays(arrayList, f2);
      // Lower the fill ratio step by step until the chunks fit into the input data.
      for (; !(Boolean) chunked.uxBridge.getValue() && f2 > 0.0F; f2 -= 0.05F, chunked = WorkManagerInputDataChunkedKt.chunkArrays(arrayList, f2)) {}
      Iterable chunkedArrays = (Iterable) (List) chunked.chunkedArrays.getValue();
      arrayList1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunkedArrays, 10));
      for (String[] contentKeys : (Iterable<String[]>) chunkedArrays) {
        OneTimeWorkRequest.Builder d = new OneTimeWorkRequest.Builder(UninstallContentWorker.class).addTag(str1);
        HashMap hashMap = new HashMap<>();
        hashMap.put("contentKeysSerialized", contentKeys);
        // Every chunk carries the same timeout, paramLong converted in seconds.
        hashMap.put("timeoutSeconds", Durations.toLong(paramLong, DurationUnit.SECONDS));
        Data outputData = new Data.Builder().putAll(hashMap).build();
        Data.toByteArrayInternalV1(outputData);
        d.setInputData(outputData);
        arrayList1.add(d.build());
      }
    }
    if (arrayList1 == null)
      return null;
    Object workerService = UninstallContentWorker.workerService;
    ((WorkManager) ((Lazy) workerService).getValue()).beginWith(arrayList1).enqueue();
    return android.support.v4.media.session.b_2.r((WorkManager) ((Lazy) workerService).getValue(), WorkQuery.Builder.fromTags(CollectionsKt.listOf(str1)).build(), paramLong,
        "UninstallContentWorker", paramContinuation);
  }
}
