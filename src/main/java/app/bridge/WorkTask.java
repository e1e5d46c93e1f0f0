/*
 * Bundles several unrelated background jobs into one Callable: the kind field picks which job
 * call() runs, and target and arg are cast to whatever that job needs. Kinds 0 and 1 read work
 * rows from a database cursor into PlaybackState objects, kinds 2 and 3 update stored content file
 * records, kinds 4 to 6 delete, send or persist crash reports, and kind 7, kind 8 and every other
 * value serve event and consent lookups. The no-argument and list constructors fix kinds 2 and 3
 * and resolve their dependencies lazily. For kind 1, finalize releases the query held in arg.
 */
package app.bridge;

import app.work.LanguageSelectionHandlers;
import app.work.WorkConstraints;
import app.work.OutputData;

import app.core.SettingsKeysHost;
import app.core.CmsFileStorage;

import app.content2.ContentTypeLookup;
import app.content2.FilePurpose;
import app.content2.FileStatus;
import app.content2.FileInfo;

import app.util.ResultFactory;
import app.util.CollectionMapper;
import app.util.CollectionUtils;

import app.events.ObserveLoadingAction;
import app.events.EventTracker;
import app.events.ConsentType;
import app.events.ConsentState;
import app.events.EventRequest;
import app.events.EventResult;
import app.events.EventStore;

import app.data.lesson.CmsFileDao;

import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;

import app.lessons.CmsFileSource;

import app.cms.ContentItemComparator;
import app.cms.CmsFileUtils;

import app.numeric.StringUtils;

import app.checks.Guards;

import app.lazy.LazyValue;

import app.di.DependencyLookup;

import app.logging.Logger3;

import app.sql.SqlQuery;

import app.util2.CommonHelpers;

import app.tasks.TaskHandle;
import app.tasks.ConsentGate;

import app.crash.CrashReportController;
import app.crash.CrashReportReporter;
import app.crash.FileNameFilter;
import app.crash.files.ReportFiles;
import app.crash.files.ReportFilesHolder;

import app.config.DataCollectionHelper;

import app.payload.ReportPayload;

import android.database.Cursor;
import android.util.Log;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.measurement.BoundQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class WorkTask implements Callable {
    /**
     * Selects the job in call() and the cleanup in finalize(); 0 to 8 have their own cases and any
     * other value falls to the consent-checked app instance id lookup.
     */
    public final int kind;
    /**
     * Job input whose type depends on kind: a query for 0 and 1, a lazy settings host for 2, a
     * FileInfo list for 3, a send/delete flag for 4, a session id for 5, a report payload for 6,
     * an id string for 8 and an event request otherwise.
     */
    public final Object arg;
    /**
     * Object the job acts on, also cast per kind, for example a lazily resolved file store for
     * kinds 2 and 3 or a crash report controller for kind 5.
     */
    public final Object target;

    /**
     * Parameters arrive as target, kind, arg, which is not the order the fields are declared in.
     */
    public WorkTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    // Deletes the local copies of the given files and marks their records available again.
    public final Boolean markReadyAvailable() {
        // The cast sits outside the try, so an arg that is not an ArrayList throws instead of
        // returning FALSE.
        ArrayList arrayList = (ArrayList) this.arg;
        try {
            // An empty list succeeds at once without touching the repository.
            if (arrayList.isEmpty()) {
                return Boolean.TRUE;
            }
            // Collects each file's cmsFileId in list order so the status update below can address
            // every record in one call.
            ArrayList ids = new ArrayList(CollectionMapper.sizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ids.add(Integer.valueOf(((FileInfo) it.next()).cmsFileId));
            }
            List idList = CollectionUtils.toList(ids);
            if (idList.isEmpty()) {
                return Boolean.TRUE;
            }
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                FileInfo fileInfo = (FileInfo) it2.next();
                // Every local copy is deleted before any status changes, so an exception partway
                // through leaves all records in their old status while some files are already
                // gone.
                fileInfo.isOnDisk();
                fileInfo.deleteLocalFile();
            }
            ((ContentRepository4) ((ArchiveFileStore) ((LazyValue) this.target).getValue())).updateStatus(idList, FileStatus.AVAILABLE);
            // TRUE means the files were deleted and the records set to AVAILABLE.
            return Boolean.TRUE;
        } catch (Exception e) {
            // Any exception inside the try is logged and turned into FALSE, so call() gets a
            // result instead of the exception.
            Logger3.logger.error(e);
            return Boolean.FALSE;
        }
    }

    // Ignores common-content records that are ready for install but have no file on disk.
    public final Integer removeDuplicateCommonFiles() {
        int i;
        // target resolves lazily to the file store used both to read the repository and to write
        // the new statuses.
        Object obj = this.target;
        try {
            ContentRepository4 contentRepository = (ContentRepository4) ((ArchiveFileStore) ((LazyValue) obj).getValue());
            ContentTypeLookup companion = FilePurpose.Companion;
            // getClass() here only dereferences the repository, throwing a NullPointerException
            // inside the try if the lazy value is null.
            contentRepository.getClass();
            CmsFileDao cmsFileDao = CmsFileSource.dao(null, true);
            // Only records whose purpose column equals this single value are loaded.
            String[] purposes = {"Client_CommonContent"};
            ArrayList list = cmsFileDao.findBy(CmsFileDao.purposeColumn, purposes);
            ArrayList<FileInfo> files = new ArrayList<>(list);
            ArrayList arrayList = new ArrayList();
            for (FileInfo fileInfo : files) {
                Integer num;
                // Records in any other status are skipped; for a READY_FOR_INSTALL record its
                // cache path is checked next.
                if (fileInfo.fileStatus == FileStatus.READY_FOR_INSTALL) {
                    String path = ((CmsFileStorage) ((SettingsKeysHost) ((LazyValue) this.arg).getValue())).buildCachePath(fileInfo);
                    // A blank path or one that is not a regular file marks the id; for example a
                    // path naming a directory or a deleted file yields the record's id, while an
                    // existing file yields null.
                    if (StringUtils.isBlank(path) || !new File(path).isFile()) {
                        num = fileInfo.cmsFileId;
                    } else {
                        num = null;
                    }
                } else {
                    num = null;
                }
                if (num != null) {
                    arrayList.add(num);
                }
            }
            // With no marked ids nothing is written and control drops to the return of 0.
            if (!arrayList.isEmpty()) {
                ((ContentRepository4) ((ArchiveFileStore) ((LazyValue) obj).getValue())).updateStatus(arrayList, FileStatus.IGNORED);
                StringBuilder sb = new StringBuilder("Deleted ");
                sb.append(arrayList.size());
                sb.append(" duplicate CmsFile record(s) for FilePurpose.COMMON_CONTENT");
                Logger3.logger.info(sb.toString());
                // Returns how many records were set to IGNORED, the same count written to the log.
                i = arrayList.size();
                return Integer.valueOf(i);
            }
        } catch (Exception e) {
            // Errors are logged and reported as 0, the same result as finding nothing to change.
            Logger3.logger.error(e);
        }
        i = 0;
        return Integer.valueOf(i);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Holds the current row's state in kind 0; reassigned on each row.
        LanguageSelectionHandlers state;
        int i = this.kind;
        // Shared across rows in kind 0: when the output column is absent it stays null for every
        // row, otherwise each row overwrites it.
        OutputData outputData = null;
        switch (i) {
            case 0: {
                // target supplies the database and receives the per-id maps built from the first
                // pass.
                WorkDaoHolder workDaoHolder = (WorkDaoHolder) this.target;
                Cursor query = CmsFileUtils.query((WorkDatabase_Impl) workDaoHolder.database, (BoundQuery) this.arg, true);
                try {
                    // Columns are looked up by name; each index is compared with -1 below, and a
                    // -1 column yields null, 0 or false instead of a read.
                    int columnIndex = ContentItemComparator.columnIndex(query, "id");
                    int columnIndex2 = ContentItemComparator.columnIndex(query, "state");
                    int columnIndex3 = ContentItemComparator.columnIndex(query, "output");
                    int columnIndex4 = ContentItemComparator.columnIndex(query, "initial_delay");
                    int columnIndex5 = ContentItemComparator.columnIndex(query, "interval_duration");
                    int columnIndex6 = ContentItemComparator.columnIndex(query, "flex_duration");
                    int columnIndex7 = ContentItemComparator.columnIndex(query, "run_attempt_count");
                    int columnIndex8 = ContentItemComparator.columnIndex(query, "backoff_policy");
                    int columnIndex9 = ContentItemComparator.columnIndex(query, "backoff_delay_duration");
                    int columnIndex10 = ContentItemComparator.columnIndex(query, "last_enqueue_time");
                    int columnIndex11 = ContentItemComparator.columnIndex(query, "period_count");
                    int columnIndex12 = ContentItemComparator.columnIndex(query, "generation");
                    int columnIndex13 = ContentItemComparator.columnIndex(query, "next_schedule_time_override");
                    int columnIndex14 = ContentItemComparator.columnIndex(query, "stop_reason");
                    int columnIndex15 = ContentItemComparator.columnIndex(query, "required_network_type");
                    int columnIndex16 = ContentItemComparator.columnIndex(query, "requires_charging");
                    int columnIndex17 = ContentItemComparator.columnIndex(query, "requires_device_idle");
                    int columnIndex18 = ContentItemComparator.columnIndex(query, "requires_battery_not_low");
                    int columnIndex19 = ContentItemComparator.columnIndex(query, "requires_storage_not_low");
                    int columnIndex20 = ContentItemComparator.columnIndex(query, "trigger_content_update_delay");
                    int columnIndex21 = ContentItemComparator.columnIndex(query, "trigger_max_content_delay");
                    int columnIndex22 = ContentItemComparator.columnIndex(query, "content_uri_triggers");
                    // First pass: both maps get one empty list per distinct id, so rows sharing an
                    // id also share the same lists.
                    HashMap prerequisites = new HashMap();
                    HashMap progressTags = new HashMap();
                    while (query.moveToNext()) {
                        String prerequisiteKey = query.getString(columnIndex);
                        if (((ArrayList) prerequisites.get(prerequisiteKey)) == null) {
                            prerequisites.put(prerequisiteKey, new ArrayList());
                        }
                        String progressKey = query.getString(columnIndex);
                        if (((ArrayList) progressTags.get(progressKey)) == null) {
                            progressTags.put(progressKey, new ArrayList());
                        }
                    }
                    // Rewinds to before the first row; without it the second loop's moveToNext
                    // would find no rows and the result would be empty.
                    query.moveToPosition(-1);
                    // Both maps are handed to the holder before any row object is built.
                    workDaoHolder.setPrerequisites(prerequisites);
                    workDaoHolder.setProgressTags(progressTags);
                    ArrayList rows = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // id is null both when the column is missing and when the stored value is
                        // SQL NULL.
                        String id = columnIndex == -1 ? null : query.isNull(columnIndex) ? null : query.getString(columnIndex);
                        if (columnIndex2 == -1) {
                            state = null;
                        } else {
                            state = CommonHelpers.stateFromInt(query.getInt(columnIndex2));
                        }
                        if (columnIndex3 != -1) {
                            outputData = OutputData.fromBytes(query.isNull(columnIndex3) ? null : query.getBlob(columnIndex3));
                        }
                        // Numeric fields default to 0 when their column is missing; state, backoff
                        // policy and network type go through converters from their stored ints.
                        long initialDelay = columnIndex4 == -1 ? 0L : query.getLong(columnIndex4);
                        long intervalDuration = columnIndex5 == -1 ? 0L : query.getLong(columnIndex5);
                        long flexDuration = columnIndex6 == -1 ? 0L : query.getLong(columnIndex6);
                        int runAttemptCount = columnIndex7 == -1 ? 0 : query.getInt(columnIndex7);
                        int backoffPolicy = columnIndex8 == -1 ? 0 : CommonHelpers.backoffPolicyFromInt(query.getInt(columnIndex8));
                        long backoffDelayDuration = columnIndex9 == -1 ? 0L : query.getLong(columnIndex9);
                        long lastEnqueueTime = columnIndex10 == -1 ? 0L : query.getLong(columnIndex10);
                        int periodCount = columnIndex11 == -1 ? 0 : query.getInt(columnIndex11);
                        int generation = columnIndex12 == -1 ? 0 : query.getInt(columnIndex12);
                        long nextScheduleTimeOverride = columnIndex13 == -1 ? 0L : query.getLong(columnIndex13);
                        int stopReason = columnIndex14 == -1 ? 0 : query.getInt(columnIndex14);
                        int requiredNetworkType = columnIndex15 == -1 ? 0 : CommonHelpers.networkTypeFromInt(query.getInt(columnIndex15));
                        // Flags are stored as integers: any nonzero value is true, and a missing
                        // column is false.
                        boolean requiresCharging = columnIndex16 != -1 && query.getInt(columnIndex16) != 0;
                        boolean requiresDeviceIdle = columnIndex17 != -1 && query.getInt(columnIndex17) != 0;
                        boolean requiresBatteryNotLow = columnIndex18 != -1 && query.getInt(columnIndex18) != 0;
                        boolean requiresStorageNotLow = columnIndex19 != -1 && query.getInt(columnIndex19) != 0;
                        long triggerContentUpdateDelay = columnIndex20 == -1 ? 0L : query.getLong(columnIndex20);
                        long triggerMaxContentDelay = columnIndex21 == -1 ? 0L : query.getLong(columnIndex21);
                        // Trigger set is null for a missing column; a SQL NULL blob is passed to
                        // the converter as null.
                        LinkedHashSet contentUriTriggers = columnIndex22 == -1 ? null : CommonHelpers.triggersFromBytes(query.isNull(columnIndex22) ? null : query.getBlob(columnIndex22));
                        WorkConstraints workConstraints = new WorkConstraints(requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        // Lists are fetched again by id, with a fresh empty list if the id has no
                        // entry.
                        ArrayList prerequisiteList = (ArrayList) prerequisites.get(query.getString(columnIndex));
                        if (prerequisiteList == null) {
                            prerequisiteList = new ArrayList();
                        }
                        ArrayList progressList = (ArrayList) progressTags.get(query.getString(columnIndex));
                        if (progressList == null) {
                            progressList = new ArrayList();
                        }
                        // The constructor takes the constraints right after flexDuration and
                        // runAttemptCount after them, unlike the order the columns were read.
                        rows.add(new PlaybackState(id, state, outputData, initialDelay, intervalDuration, flexDuration, workConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, prerequisiteList, progressList));
                    }
                    // The cursor is closed on the normal path here and, below, before rethrowing
                    // any failure.
                    query.close();
                    return rows;
                } catch (Throwable th) {
                    query.close();
                    throw th;
                }
            }
            case 1: {
                WorkInfoSource workInfoSource = (WorkInfoSource) this.target;
                WorkDatabase workDatabase = workInfoSource.database;
                // The whole read runs inside one transaction that is only marked successful after
                // every row is built, and it is ended in the outer finally whatever happens.
                workDatabase.beginTransaction();
                try {
                    // Columns are read by fixed position: 0 id, 1 state, 2 output, 3 run attempts,
                    // 4 generation, 5 to 12 constraints and 13 to 21 delays, backoff and
                    // scheduling, so the query must select them in exactly this order.
                    Cursor query = CmsFileUtils.query(workDatabase, (SqlQuery) this.arg, true);
                    try {
                        HashMap prerequisites = new HashMap();
                        HashMap tags = new HashMap();
                        while (query.moveToNext()) {
                            // Same first pass as kind 0, keyed by the id at position 0.
                            String prerequisiteKey = query.getString(0);
                            if (((ArrayList) prerequisites.get(prerequisiteKey)) == null) {
                                prerequisites.put(prerequisiteKey, new ArrayList());
                            }
                            String tagKey = query.getString(0);
                            if (((ArrayList) tags.get(tagKey)) == null) {
                                tags.put(tagKey, new ArrayList());
                            }
                        }
                        // Rewind so the second loop starts again from the first row.
                        query.moveToPosition(-1);
                        workInfoSource.setPrerequisites(prerequisites);
                        workInfoSource.setTags(tags);
                        ArrayList rows = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            String id = query.isNull(0) ? null : query.getString(0);
                            LanguageSelectionHandlers rowState = CommonHelpers.stateFromInt(query.getInt(1));
                            OutputData output = OutputData.fromBytes(query.isNull(2) ? null : query.getBlob(2));
                            int runAttemptCount = query.getInt(3);
                            int generation = query.getInt(4);
                            long initialDelay = query.getLong(13);
                            long intervalDuration = query.getLong(14);
                            long flexDuration = query.getLong(15);
                            int backoffPolicy = CommonHelpers.backoffPolicyFromInt(query.getInt(16));
                            long backoffDelayDuration = query.getLong(17);
                            long lastEnqueueTime = query.getLong(18);
                            int periodCount = query.getInt(19);
                            long nextScheduleTimeOverride = query.getLong(20);
                            int stopReason = query.getInt(21);
                            int requiredNetworkType = CommonHelpers.networkTypeFromInt(query.getInt(5));
                            boolean requiresCharging = query.getInt(6) != 0;
                            boolean requiresDeviceIdle = query.getInt(7) != 0;
                            boolean requiresBatteryNotLow = query.getInt(8) != 0;
                            boolean requiresStorageNotLow = query.getInt(9) != 0;
                            long triggerContentUpdateDelay = query.getLong(10);
                            long triggerMaxContentDelay = query.getLong(11);
                            byte[] triggerBytes = query.isNull(12) ? null : query.getBlob(12);
                            WorkConstraints workConstraints = new WorkConstraints(requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, CommonHelpers.triggersFromBytes(triggerBytes));
                            ArrayList prerequisiteList = (ArrayList) prerequisites.get(query.getString(0));
                            if (prerequisiteList == null) {
                                prerequisiteList = new ArrayList();
                            }
                            ArrayList tagList = (ArrayList) tags.get(query.getString(0));
                            if (tagList == null) {
                                tagList = new ArrayList();
                            }
                            PlaybackState playbackState = new PlaybackState(id, rowState, output, initialDelay, intervalDuration, flexDuration, workConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, prerequisiteList, tagList);
                            rows.add(playbackState);
                        }
                        // Reached only after every row converted without an exception.
                        workDatabase.setTransactionSuccessful();
                        return rows;
                    } finally {
                        // The cursor closes here before the outer finally ends the transaction.
                        query.close();
                    }
                } finally {
                    workDatabase.endTransaction();
                }
            }
            case 2:
                return removeDuplicateCommonFiles();
            case 3:
                return markReadyAvailable();
            case 4: {
                TaskHandle result;
                // arg chooses the branch: false deletes cached reports, true sends them.
                boolean booleanValue = ((Boolean) this.arg).booleanValue();
                Object obj = this.target;
                if (!booleanValue) {
                    // Priority 2 is verbose and 3 below is debug; each message is logged only when
                    // that level is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    CrashReportController controller = (CrashReportController) ((ArchiveDownloadPipeline) obj).controller;
                    FileNameFilter reportFilter = CrashReportController.reportFilter;
                    // Deletes each file in the root directory that passes the report filter; the
                    // result of each delete is not checked.
                    for (File file : (List<File>) ReportFiles.toFileList(((File) controller.fileRoot.dir).listFiles(reportFilter))) {
                        file.delete();
                    }
                    ReportFiles reportFiles = ((ReportFilesHolder) controller.reportStore.files).reportFiles;
                    // Clears the plain, priority and native report directories in turn.
                    ReportFilesHolder.deleteFiles(ReportFiles.toFileList(((File) reportFiles.reportsDir).listFiles()));
                    ReportFilesHolder.deleteFiles(ReportFiles.toFileList(((File) reportFiles.priorityReportsDir).listFiles()));
                    ReportFilesHolder.deleteFiles(ReportFiles.toFileList(((File) reportFiles.nativeReportsDir).listFiles()));
                    // Completes the controller's reportsHandled signal with null once all
                    // deletions are done.
                    controller.reportsHandled.complete(null);
                    // The delete branch returns an already completed task.
                    result = ResultFactory.completed(null);
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean booleanValue2 = ((Boolean) this.arg).booleanValue();
                    DataCollectionHelper dataCollectionHelper = ((CrashReportController) ((ArchiveDownloadPipeline) obj).controller).dataCollection;
                    if (booleanValue2) {
                        ((ConsentGate) dataCollectionHelper.gate).complete(null);
                        // The continuation is attached to the pipeline's task with the
                        // controller's executor, and that returned task is the result.
                        ExecutorService executorService = (ExecutorService) ((CrashReportController) ((ArchiveDownloadPipeline) obj).controller).executors.executor;
                        return ((TaskHandle) ((ArchiveDownloadPipeline) obj).task).continueOn(executorService, new ViewCallbackAdapter(20, this, executorService, false));
                    }
                    dataCollectionHelper.getClass();
                    throw new IllegalStateException("An invalid data collection token was used.");
                }
                return result;
            }
            case 5:
                // Persists the session named by arg with a FALSE flag; the Callable itself returns
                // null.
                CrashReportController.persistSession((CrashReportController) this.target, (String) this.arg, Boolean.FALSE);
                return null;
            case 6:
                // Hands the payload to the reporter and returns whatever it produces.
                return CrashReportReporter.report((CrashReportReporter) this.target, (ReportPayload) this.arg);
            case 7: {
                EventTracker eventTracker = (EventTracker) this.target;
                // ensureInitialized runs before the lookup by app id, and the lookup result is
                // wrapped in an EventResult.
                eventTracker.service.ensureInitialized();
                return new EventResult(eventTracker.service.lookup(((EventRequest) this.arg).appId));
            }
            case 8: {
                EventTracker eventTracker = (EventTracker) this.target;
                eventTracker.service.ensureInitialized();
                EventStore eventStore = eventTracker.service.store;
                // checkReady is called on the store before loading data for the id in arg.
                ObserveLoadingAction.checkReady(eventStore);
                return eventStore.loadFor((String) this.arg);
            }
            default: {
                EventRequest eventRequest = (EventRequest) this.arg;
                String str = eventRequest.appId;
                // The app id from the request is checked before any consent lookup uses it.
                Guards.requireNotEmpty(str);
                ObserveLoadingAction observeLoadingAction = (ObserveLoadingAction) this.target;
                // Both the stored consent for this app and the request's own consent settings must
                // allow analytics storage before the instance id is read; either refusal falls
                // through.
                if (observeLoadingAction.consentFor(str).allows(ConsentType.ANALYTICS_STORAGE) && ConsentState.from(eventRequest.consentSettings, 100).allows(ConsentType.ANALYTICS_STORAGE)) {
                    return observeLoadingAction.sessionFor(eventRequest).getAppInstanceId();
                }
                // On refusal a warning is logged and null is returned rather than an id.
                observeLoadingAction.logs().warn.log("Analytics storage consent denied. Returning null app instance id");
                return null;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Kind 1 releases the query held in arg when the task is finalized; other kinds use the
        // default finalizer.
        switch (this.kind) {
            case 1:
                ((SqlQuery) this.arg).release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Builds a kind 2 task; both dependencies are lazy, so nothing is resolved until call() first
     * reads them.
     */
    public WorkTask() {
        this.kind = 2;
        this.arg = DependencyLookup.lazyGet(SettingsKeysHost.class, null, 6);
        this.target = DependencyLookup.lazyGet(ArchiveFileStore.class, null, 6);
    }

    /**
     * Builds a kind 3 task that keeps the caller's list itself, so changes made to it before
     * call() runs are seen.
     */
    public WorkTask(ArrayList arrayList) {
        this.kind = 3;
        this.arg = arrayList;
        this.target = DependencyLookup.lazyGet(ArchiveFileStore.class, null, 6);
    }
}
