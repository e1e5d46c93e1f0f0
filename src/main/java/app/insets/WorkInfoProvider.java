/*
 * A no-argument callback that fetches work states for a stored query. It runs a WorkInfoFetchTask
 * for the WorkQuery on the ConnectivityChecker's task executor, then waits on the task's result
 * with awaitTaskResult using the stored timestamp and workName. It returns the items' states in
 * order, or null when that wait yields null. ContentDownloadingChecker repeats the same fetch
 * steps with its own query and label.
 */
package app.insets;

import androidx.work.WorkQuery;
import app.content.update.ContentUpdateWorkerDependencyKey;
import app.content.update.WorkInfoItem;
import app.collections.CollectionMapper;
import app.support.work.AppSupportKt;
import app.support.work.ConnectivityChecker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.tasks.WorkInfoFetchTask;
import app.work.WorkInfoList;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class WorkInfoProvider extends Lambda implements Function0 {
    public final long timestamp;
    /**
     * Passed as the third argument of awaitTaskResult.
     */
    public final String workName;
    public final WorkQuery workQuery;
    public final ContentUpdateWorkerDependencyKey workManager;

    public WorkInfoProvider(ContentUpdateWorkerDependencyKey contentUpdateWorkerDependencyKey, WorkQuery appContext, long j, String str) {
        super(0);
        this.workManager = contentUpdateWorkerDependencyKey;
        this.workQuery = appContext;
        this.timestamp = j;
        this.workName = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WorkQuery workQuery = this.workQuery;
        // The dependency key must be a ConnectivityChecker, or this cast throws
        // ClassCastException.
        ConnectivityChecker connectivityChecker = (ConnectivityChecker) this.workManager;
        connectivityChecker.getClass();
        WorkInfoFetchTask workInfoFetchTask = new WorkInfoFetchTask(connectivityChecker, workQuery);
        connectivityChecker.taskExecutor.executor.execute(workInfoFetchTask);
        WorkInfoList workInfos = (WorkInfoList) workInfoFetchTask.result;
        Intrinsics.checkNotNullExpressionValue(workInfos, "getWorkInfos(...)");
        List list = (List) AppSupportKt.awaitTaskResult(workInfos, this.timestamp, this.workName);
        // A null list is returned as null rather than as an empty list, so callers can tell the
        // two cases apart.
        if (list == null) {
            return null;
        }
        List<WorkInfoItem> list2 = list;
        ArrayList arrayList = new ArrayList(CollectionMapper.sizeOrDefault(list2, 10));
        for (WorkInfoItem workInfoItem : list2) {
            arrayList.add(workInfoItem.state);
        }
        return arrayList;
    }
}
