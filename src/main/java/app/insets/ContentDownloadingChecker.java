/*
 * A coroutine body that returns a Boolean telling whether content work is in progress. It casts
 * the work-manager dependency to ConnectivityChecker. It then runs a WorkInfoFetchTask for the
 * WorkQuery from MediaSessionHelper.getAppContext() on that checker's task executor, and waits on
 * the task's result through awaitTaskResult with the stored timestamp and the label
 * "isContentDownloading". The states of the returned items are then scanned. Any RUNNING item
 * gives true. Otherwise the first ENQUEUED item gives the connected flag of the cellular monitor's
 * current state. Anything else, including a null list, gives false.
 */
package app.insets;

import androidx.work.WorkQuery;
import app.content.update.ContentUpdateWorkerDependencyKey;
import app.content.update.WorkInfoItem;
import app.content.update.WorkState;
import app.collections.CollectionMapper;
import app.dispatch.CoroutineScope;
import app.di.KoinContext;
import app.network.CatalogService;
import app.network.CellularMonitor;
import kotlin.jvm.internal.Intrinsics;
import app.support.work.AppSupportKt;
import app.support.work.ConnectivityChecker;
import app.kotlinlib.LazyFactory;
import app.tasks.WorkInfoFetchTask;
import app.work.WorkInfoList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.support.v4.media.session.MediaSessionHelper;

public final class ContentDownloadingChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed unchanged to awaitTaskResult, and create copies it into each new instance.
     */
    public final long timestamp;
    public final ContentUpdateWorkerDependencyKey workManager;

    public ContentDownloadingChecker(ContentUpdateWorkerDependencyKey contentUpdateWorkerDependencyKey, long j, Continuation continuation) {
        super(2, continuation);
        this.workManager = contentUpdateWorkerDependencyKey;
        this.timestamp = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once
        // with Unit, so every run starts from the stored fields.
        return ((ContentDownloadingChecker) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContentDownloadingChecker(this.workManager, this.timestamp, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        LazyFactory.throwOnFailure(obj);
        WorkQuery appContext = MediaSessionHelper.getAppContext();
        ConnectivityChecker connectivityChecker = (ConnectivityChecker) this.workManager;
        connectivityChecker.getClass();
        WorkInfoFetchTask workInfoFetchTask = new WorkInfoFetchTask(connectivityChecker, appContext);
        connectivityChecker.taskExecutor.executor.execute(workInfoFetchTask);
        WorkInfoList workInfos = (WorkInfoList) workInfoFetchTask.result;
        Intrinsics.checkNotNullExpressionValue(workInfos, "getWorkInfos(...)");
        // A null result skips both scans and falls through to false.
        List list = (List) AppSupportKt.awaitTaskResult(workInfos, this.timestamp, "isContentDownloading");
        if (list != null) {
            List<WorkInfoItem> list2 = list;
            // Maps each item to its state and keeps their order. The capacity hint comes from
            // sizeOrDefault, with 10 as the fallback.
            ArrayList arrayList = new ArrayList(CollectionMapper.sizeOrDefault(list2, 10));
            for (WorkInfoItem workInfoItem : list2) {
                arrayList.add(workInfoItem.state);
            }
            // Running work always counts; queued work only counts while the monitor's current state allows it
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (((WorkState) it.next()) == WorkState.RUNNING) {
                    return Boolean.TRUE;
                }
            }
            // This pass only runs when no item is RUNNING. For example, states [ENQUEUED] return
            // the monitor's connected flag instead of true.
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                if (((WorkState) it2.next()) == WorkState.ENQUEUED) {
                    // CatalogService is looked up in the Koin context on each call and cast to
                    // CellularMonitor, so a binding of another type throws ClassCastException.
                    return Boolean.valueOf(((CellularMonitor) ((CatalogService) KoinContext.get(CatalogService.class, null, null, 6))).getCurrentState().connected);
                }
            }
        }
        return Boolean.FALSE;
    }
}
