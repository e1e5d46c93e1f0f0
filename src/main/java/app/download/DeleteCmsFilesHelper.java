/*
 * Turns a set of CmsFile ids into delete jobs. The ids are split into chunks, and each chunk
 * becomes one work request tagged "DeleteCmsFilesWork" that carries its ids and a timeout. All
 * requests are enqueued together as the parallel first step of one WorkManager chain, and an empty
 * set enqueues nothing.
 */
package app.download;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.job.JobDurations;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.insets.WorkManagerInputDataChunked;
import app.insets.WorkChunker;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.time.DurationUnit;
import org.jw.jwlanguage.global.task.DeleteCmsFilesWorker;

public final class DeleteCmsFilesHelper {
  public DeleteCmsFilesHelper() {
    
  }

  public static void deleteCmsFiles(DeleteCmsFilesHelper helper, Set<Integer> paramSet) {
    // The timeout scales with the whole set, not the chunk: 4 ids give durationOf(120, SECONDS),
    // and every chunk's request carries that same value.
    long l = JobDurations.durationOf(paramSet.size() * 30, DurationUnit.SECONDS);
    ArrayList arrayList;
    if (paramSet.isEmpty()) {
      arrayList = null;
    } else {
      ArrayList chunks = WorkChunker.toChunkedLists(WorkManagerInputDataChunked.Companion, paramSet);
      // The capacity is the chunk count, since each chunk yields exactly one request.
      arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunks, 10));
      for (Object chunk : chunks) { int[] cmsFileIds = CollectionsKt.toIntArray((java.util.Collection<Integer>) chunk);
        OneTimeWorkRequest.Builder d = new OneTimeWorkRequest.Builder(DeleteCmsFilesWorker.class).addTag("DeleteCmsFilesWork");
        HashMap hashMap = new HashMap<>();
        hashMap.put("cmsFileIds", cmsFileIds);
        hashMap.put("timeoutMillis", l);
        Data outputData = new Data.Builder().putAll(hashMap).build();
        Data.toByteArrayInternalV1(outputData);
        d.setInputData(outputData);
        arrayList.add(d.build());
      }
    }
    if (arrayList != null) {
      ((WorkManager) ((Lazy) DeleteCmsFilesWorker.Companion.getWorkerServiceKey()).getValue()).beginWith(arrayList).enqueue();
    }
  }
}
