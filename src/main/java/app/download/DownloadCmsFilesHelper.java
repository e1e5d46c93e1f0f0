/*
 * Turns a set of CmsFile ids into download jobs that need a network. The ids are chunked, and each
 * chunk becomes one request carrying its ids, the refreshLanguageSize flag and a timeout. All
 * requests start together as the first step of one WorkManager chain, and an empty set enqueues
 * nothing.
 */
package app.download;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.insets.WorkManagerInputDataChunked;
import app.insets.WorkChunker;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.time.DurationUnit;
import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker;

public final class DownloadCmsFilesHelper {
  public DownloadCmsFilesHelper() {
    
  }

  public static void downloadCmsFiles(DownloadCmsFilesHelper helper, Set<Integer> paramSet, boolean paramBoolean) {
    // Sixty seconds per id over the whole set, in long arithmetic: 3 ids give 180, and every chunk
    // carries that total rather than its own share.
    long l = paramSet.size() * 60L;
    // One tag per call, shared by all its chunks, so one batch can be told apart from batches
    // enqueued at other instants.
    String str = "DownloadCmsFilesWork-" + Instant.now();
    ArrayList arrayList1;
    if (paramSet.isEmpty()) {
      arrayList1 = null;
    } else {
      ArrayList chunks = WorkChunker.toChunkedLists(WorkManagerInputDataChunked.Companion, paramSet);
      arrayList1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunks, 10));
      for (Object chunk : chunks) { int[] cmsFileIds = CollectionsKt.toIntArray((java.util.Collection<Integer>) chunk);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DownloadCmsFilesWorker.class).addTag(str);
        Set set = CollectionsKt.toSet(new LinkedHashSet<>());
        // Jobs wait until a network connection is available.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        // Retries back off exponentially, starting at one minute.
        OneTimeWorkRequest.Builder d = builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES);
        HashMap hashMap = new HashMap<>();
        hashMap.put("cmsFileIds", cmsFileIds);
        hashMap.put("refreshLanguageSize", paramBoolean);
        hashMap.put("timeoutSeconds", l);
        Data outputData = new Data.Builder().putAll(hashMap).build();
        Data.toByteArrayInternalV1(outputData);
        d.setInputData(outputData);
        arrayList1.add(d.build());
      }
    }
    if (arrayList1 != null) {
      ((WorkManager) ((Lazy) DownloadCmsFilesWorker.Companion.getWorkManager()).getValue()).beginWith(arrayList1).enqueue();
    }
  }
}
