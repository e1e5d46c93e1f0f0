package app.download;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.time.Durations;
import app.timing.TimeSpans;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.insets.WorkManagerInputDataChunked;
import app.workdata.WorkManagerInputDataChunkedKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.time.DurationUnit;
import org.jw.jwlanguage.global.task.DeleteCmsFilesWorker;

public final class DeleteCmsFilesHelper {
  public DeleteCmsFilesHelper() {
    
  }

  /**
   * Enqueues chained DeleteCmsFilesWorker requests, one per chunk of ids. An empty set enqueues
   * nothing.
   */
  public static void deleteCmsFiles(DeleteCmsFilesHelper helper, Set<Integer> paramSet) {
    // The timeout is 30 seconds per id over the whole set, so 4 ids give 120 seconds. Every chunk
    // carries that full total.
    long l = TimeSpans.toDuration(paramSet.size() * 30L, DurationUnit.SECONDS);
    ArrayList arrayList;
    if (paramSet.isEmpty()) {
      arrayList = null;
    } else {
      ArrayList chunks = WorkManagerInputDataChunkedKt.toChunkedLists(WorkManagerInputDataChunked.Companion, paramSet);
      arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunks, 10));
      for (int[] cmsFileIds : (ArrayList<int[]>) chunks) {
        // A fixed tag, so requests from separate calls all share it.
        OneTimeWorkRequest.Builder d = new OneTimeWorkRequest.Builder(DeleteCmsFilesWorker.class).addTag("DeleteCmsFilesWork");
        HashMap hashMap = new HashMap<>();
        hashMap.put("cmsFileIds", cmsFileIds);
        hashMap.put("timeoutSeconds", Durations.toLong(l, DurationUnit.SECONDS));
        Data outputData = new Data.Builder().putAll(hashMap).build();
        Data.toByteArrayInternalV1(outputData);
        d.setInputData(outputData);
        arrayList.add(d.build());
      }
    }
    if (arrayList != null) {
      ((WorkManager) ((Lazy) DeleteCmsFilesWorker.workerService).getValue()).beginWith(arrayList).enqueue();
    }
  }
}
