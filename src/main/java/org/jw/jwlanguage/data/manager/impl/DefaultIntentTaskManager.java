/*
 * Runs background work items (IntentTask objects) through an in-memory priority queue and a
 * fixed-size thread pool, and keeps task records in a database through the task DAO. Each public
 * install, uninstall or delete method gives the shared queue to a producer, takes its call()
 * result as the task id, and then calls lookForWork, which submits one consumer built by
 * IntentTaskConsumerBroker on that same queue. resumeTasks reloads unfinished records from the
 * database, registers their scenes and documents with the ProgressMonitor, and re-queues them
 * through workOnTasks, which skips ids already in the queue. The volatile isOkToLookForWork flag
 * lets installAllContent enqueue many tasks without starting consumers, then submit one consumer
 * per NEW queued task at the end. A single instance is created through a holder class, and its
 * constructor also calls resumeTasks each time connectivity comes back.
 */
package org.jw.jwlanguage.data.manager.impl;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.user.IntentTaskDAO;
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory;
import org.jw.jwlanguage.data.manager.IntentTaskManager;
import org.jw.jwlanguage.data.manager.impl.intent.consumer.IntentTaskConsumerBroker;
import org.jw.jwlanguage.data.manager.impl.intent.producer.DeleteCmsFileProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.DeleteFileProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallCmsFilesProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallContentUpdatesProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallDocumentLogosProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallDocumentProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallPhrasesProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallPictureFilesProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallPrimaryAndTargetLanguageProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallPrimaryLanguageProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallSceneImageProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallSceneProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallTargetLanguageProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.InstallVideoProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.RebuildSearchContentProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.UninstallDocumentsProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.UninstallScenesProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.UninstallTargetLanguageProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.UninstallVideoProducer;
import org.jw.jwlanguage.data.manager.impl.intent.producer.UpdateSearchContentVisibilityProducer;
import org.jw.jwlanguage.data.model.LanguagePair;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.data.model.ui.EnqueuedContentToDownload;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.model.user.IntentTaskType;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.DocumentRepository;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.IntentTaskListener;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

/**
 * A singleton class which creates and manages a thread pool of
 * consumers which dequeue and process various worker tasks.
 */
public class DefaultIntentTaskManager implements IntentTaskManager, IntentTaskListener {
    // An in-memory queue of tasks which are waiting to be processed
    private final BlockingQueue<IntentTask> queue = new PriorityBlockingQueue<>();
    // A pool of consumers who dequeue and process tasks
    private ExecutorService consumerThreadPool;
    /**
     * While false, lookForWork submits nothing. Only installAllContent changes it, setting it
     * false and then back to true in a finally block. It is volatile so the change is seen by
     * every thread that calls lookForWork.
     */
    private volatile boolean isOkToLookForWork = true;
    /**
     * The same service object is passed to every consumer created here and to the target-language
     * uninstall producer.
     */
    private final JWLAnalyticsService analyticsService = JWLAnalyticsService.Companion.getInstance();

    /**
     * The holder class is initialised by the JVM on the first call, so INSTANCE is built once, on
     * demand, without explicit locking.
     */
    public static IntentTaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The pool is built before the connectivity subscription so lookForWork always has an
     * executor. skip(1) ignores the first emitted value and filter keeps only true, so only a
     * later change to "connected" triggers resumeTasks, and that runs on an io thread.
     */
    private DefaultIntentTaskManager() {
        // Initialize the thread pool
        initThreadPool();
        // If there's ever a connection re-established, then look for work
        App.networkInfo.observeConnectivity()
            .skip(1).filter((isConnected) -> isConnected)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe((isConnected) -> resumeTasks());

    }

    /**
     * True when any unfinished task record has type INSTALL_PRIMARY_AND_TARGET_LANGUAGE.
     */
    @Override
    public boolean isInitialLanguageInstallTaskIncomplete() {
        return getInitialLanguageInstallTaskIfIncomplete() != null;
    }

    @Override
    public void retryInitialLanguageInstallTask() {
        // Only the stored record is reset to NEW. The task object is not added to the in-memory
        // queue here; the method just asks for one more consumer on an io thread.
        final IntentTask installTask = getInitialLanguageInstallTaskIfIncomplete();
        if (installTask != null) {
            // Reset the status
            installTask.setTaskStatus(IntentTaskStatus.NEW);
            getIntentTaskDAO().updateTask(installTask);
            // Then ask the workers to look for work again on a background thread
            Schedulers.io().scheduleDirect(this::lookForWork);
            Timber.i("Retrying the initial language installation task...");
        }
    }

    /**
     * Returns the first matching unfinished task in the order the DAO lists them, or null when
     * none matches.
     */
    private IntentTask getInitialLanguageInstallTaskIfIncomplete() {
        // Check if there's an initial install task which is unfinished
        for (IntentTask task : getIntentTaskDAO().getAllUnfinishedTasks()) {
            if (task.getTaskType() == IntentTaskType.INSTALL_PRIMARY_AND_TARGET_LANGUAGE) {
                // We found an installation task which hasn't finished
                return task;
            }
        }
        return null;
    }

    /**
     * The thread count comes from a user preference. Executors.newFixedThreadPool throws
     * IllegalArgumentException for a value of zero or less. Submissions beyond the thread count
     * wait in the executor's own queue.
     */
    private void initThreadPool() {
        // Get the max # of threads (tasks) we should spin up
        consumerThreadPool = Executors.newFixedThreadPool(
                RepositoryFactory.INSTANCE.getUserPreferenceRepository().
                        getUserPreferenceAsInteger(UserPreference.INTENT_TASK_MGR_POOL_SIZE)
        );
    }

    /**
     * A DAO is fetched on every call rather than kept in a field; the arguments null and true are
     * passed as they stand.
     */
    private IntentTaskDAO getIntentTaskDAO() {
        return UserDaoFactory.getIntentTaskDAO(null, true);
    }

    /**
     * Null or empty input does nothing. Example: the queue holds ids 5 and 0, and tasks arrive
     * with ids 5, 7 and 0. The set becomes {5}, so 7 and 0 are added, numTasks is 2, and two
     * consumers are submitted.
     */
    private void workOnTasks(final List<IntentTask> tasks) {
        if (tasks != null && !tasks.isEmpty()) {
            // Get the intentTaskIds that are currently enqueued so that we don't work on a duplicate task
            final Set<Integer> enqueuedIntentTaskIds = new HashSet<>();
            // Iterating a PriorityBlockingQueue gives a weakly consistent snapshot that is not in
            // priority order. That is enough here, since only membership matters.
            for (IntentTask t : queue) {
                int intentTaskId = t.getIntentTaskId();
                // Only save positive task ids in the set
                if (intentTaskId > 0) {
                    enqueuedIntentTaskIds.add(intentTaskId);
                }
            }
            // Add the tasks to the queue so that they can be processed
            int numTasks = 0;
            for (IntentTask t : tasks) {
                // The set holds only what was already queued, so two entries with the same id
                // inside the incoming list are both added.
                if (!enqueuedIntentTaskIds.contains(t.getIntentTaskId())) {
                    queue.add(t);
                    numTasks++;
                }
            }
            // Tell the consumers it's their turn to look for work in the queue
            for (int i = 1; i <= numTasks; i++) {
                lookForWork();
            }
        }
    }

    /**
     * Each call submits one new consumer object that holds the shared queue. When the flag is
     * false nothing is submitted and the queued tasks wait for a later call.
     */
    private void lookForWork() {
        if (isOkToLookForWork) {
            consumerThreadPool.submit(IntentTaskConsumerBroker.create(queue, analyticsService));
        }
    }

    /**
     * Scene, document and video installs still waiting in the queue are removed and their content
     * is set back to AVAILABLE. A task a consumer has already taken from the queue is not
     * affected.
     */
    @Override
    public void cancelSceneAndDocumentAndVideoDownloads() {
        // Take the tasks off the queue
        List<IntentTask> tasks = new ArrayList<>();
        // drainTo empties the queue in one locked step, so consumers cannot take tasks while they
        // are being sorted.
        queue.drainTo(tasks);
        // Any intentTask that is about to start will still run, but we need
        // to make sure that this intentTask has not yet begun!
        Set<Integer> intentTaskIds = new HashSet<>();
        List<IntentTask> remaining = new ArrayList<>();
        // A task with null input is kept and put back on the queue.
        for (IntentTask t : tasks) {
            final String taskInput = t.getTaskInput();
            if (taskInput != null) {
                // Canceled tasks cannot be resumed, so reset them back to available for install...
                if (t.getTaskType() == IntentTaskType.INSTALL_SCENE) {
                    // The task input is read as a list of strings: index 0 is the scene id, 1 the
                    // primary language code and 2 the target language code.
                    List<String> sceneInfo = IntentTask.Companion.convertTaskInputToStrings(taskInput);
                    String sceneId = sceneInfo.get(0);
                    String primaryLanguageCode = sceneInfo.get(1);
                    String targetLanguageCode = sceneInfo.get(2);
                    // The scene goes back to AVAILABLE and listeners are told its progress was
                    // canceled, so the scene can be installed again later.
                    RepositoryFactory.INSTANCE.getSceneRepository().updateSceneFileStatus(sceneId, primaryLanguageCode, targetLanguageCode, FileStatus.AVAILABLE);
                    ProgressMonitor.getInstance().onSceneProgressCanceled(sceneId, primaryLanguageCode, targetLanguageCode);
                    // We canceled the task, so remove it...
                    intentTaskIds.add(t.getIntentTaskId());
                } else if (t.getTaskType() == IntentTaskType.INSTALL_DOCUMENT) {
                    // Document input has the same three-field layout as scene input: document id,
                    // primary code, target code.
                    List<String> documentInfo = IntentTask.Companion.convertTaskInputToStrings(taskInput);
                    String documentId = documentInfo.get(0);
                    String primaryLanguageCode = documentInfo.get(1);
                    String targetLanguageCode = documentInfo.get(2);
                    RepositoryFactory.INSTANCE.getDocumentRepository().updateDocumentFileStatus(documentId, primaryLanguageCode, targetLanguageCode, FileStatus.AVAILABLE);
                    ProgressMonitor.getInstance().onDocumentProgressCanceled(documentId, primaryLanguageCode, targetLanguageCode);
                    // We canceled the task, so remove it...
                    intentTaskIds.add(t.getIntentTaskId());
                } else if (t.getTaskType() == IntentTaskType.INSTALL_VIDEO) {
                    List<String> videoInfo = IntentTask.Companion.convertTaskInputToStrings(taskInput);
                    // taskInput = VideoId, LanguageCode, CmsFileId
                    String videoId = videoInfo.get(0);
                    String languageCode = videoInfo.get(1);
                    // Integer.parseInt throws NumberFormatException if the third field is not an
                    // integer. Nothing here catches it, so the method would stop before any
                    // records are deleted and before the kept tasks are re-queued.
                    int cmsFileId = Integer.parseInt(videoInfo.get(2));

                    RepositoryFactory.INSTANCE.getCmsFileRepository().updateFileStatus(cmsFileId, FileStatus.AVAILABLE);
                    // Passing 0 replaces the cmsFileId that installVideo stored as the selected
                    // file for this video and language.
                    RepositoryFactory.INSTANCE.getVideoRepository().updateSelectedVideo(videoId, languageCode, 0);
                    ProgressMonitor.getInstance().onFileDownloadCanceled(cmsFileId);
                    // We canceled the task, so remove it...
                    intentTaskIds.add(t.getIntentTaskId());
                } else {
                    // Not a scene, document or video download, so keep it
                    remaining.add(t);
                }
            } else {
                // A task with no input cannot be matched to content, so it is always kept.
                remaining.add(t);
            }
        }
        // Update the db
        getIntentTaskDAO().deleteTasksByID(intentTaskIds);
        workOnTasks(remaining);
    }

    /**
     * Only the in-memory queue is checked. Tasks already taken by a consumer, and records not yet
     * loaded from the database, do not count.
     */
    @Override
    public boolean isIdle() {
        // Check if the task queue is empty
        return queue.isEmpty();
    }

    /**
     * Locks the manager, so this check never runs at the same time as the synchronized producer
     * methods.
     */
    @Override
    public synchronized boolean hasUnfinishedTasks(List<IntentTaskPriority> priorities, boolean requiresInternet) {
        return getIntentTaskDAO().hasUnfinishedTasks(priorities, requiresInternet);
    }

    @Override
    public synchronized boolean hasUnfinishedDownloadAllTasks() {
        return getIntentTaskDAO().hasUnfinishedDownloadAllTasks();
    }

    /**
     * Returns early if any selected-language database is missing or there are no unfinished
     * records. Otherwise it filters the records, registers their content with the ProgressMonitor,
     * and hands the tasks to workOnTasks. It is synchronized, so it does not interleave with the
     * producer methods.
     */
    @Override
    public synchronized void resumeTasks() {
        // Make sure all databases exist for the selected languages before trying to resume any tasks in the database
        if (!DataManagerFactory.INSTANCE.getDatabaseManager().allDatabasesExist()) {
            Timber.i("Can't resume tasks because all databases don't exist yet");
            return;
        }
        List<IntentTask> tasks = getIntentTaskDAO().getAllUnfinishedTasks();

        Timber.i("Found " + tasks.size() + " unfinished tasks");
        if (tasks.isEmpty()) {
            return;
        }
        // If we are connected, then let's resume tasks regardless of whether
        // they are waiting for internet or not
        final boolean isConnected = App.networkInfo.isConnected();
        List<IntentTask> resumedTasks = new ArrayList<>();
        for (IntentTask t : tasks) {
            if (t != null) {
                // Example: offline, a NEW task and a WAITING_FOR_INTERNET task are found. Only the
                // NEW one is resumed, and the other stays in the database until the connectivity
                // subscription calls resumeTasks again. Online, both are resumed.
                if (isConnected || t.getTaskStatus() != IntentTaskStatus.WAITING_FOR_INTERNET) {
                    // Add this unfinished task to the list to be resumed
                    resumedTasks.add(t);
                    Timber.i("Adding unfinished task to list: %s", t);
                }
            }
        }
        Timber.i("Attempting to resume " + resumedTasks.size() + " unfinished tasks...");
        // Ensure that the workers are tracking these content items to download so that
        // we don't unnecessarily show notifications for items that are already downloaded
        final Map<LanguagePair, Set<String>> sceneIdsByLanguages = new TreeMap<>();
        final Map<LanguagePair, Set<String>> documentIdsByLanguages = new TreeMap<>();
        for (IntentTask t : resumedTasks) {
            final String taskInput = t.getTaskInput();
            if (taskInput != null) {
                Set<String> sceneIds;
                // Find out what primaryLanguage and targetLanguage is involved,
                // and find out what scenes we are tracking
                if (t.getTaskType() == IntentTaskType.INSTALL_SCENE) {
                    // The same three-field input layout as in the cancel method: id, primary code,
                    // target code.
                    List<String> sceneInfo = IntentTask.Companion.convertTaskInputToStrings(taskInput);
                    String sceneId = sceneInfo.get(0);
                    String primaryLanguageCode = sceneInfo.get(1);
                    String targetLanguageCode = sceneInfo.get(2);
                    LanguagePair lp = new LanguagePair(primaryLanguageCode, targetLanguageCode);
                    // Find the scenes already collected for this language pair
                    sceneIds = sceneIdsByLanguages.get(lp);
                    if (sceneIds == null) {
                        sceneIds = new TreeSet<>();
                        sceneIdsByLanguages.put(lp, sceneIds);
                    }
                    sceneIds.add(sceneId);
                } else if (t.getTaskType() == IntentTaskType.INSTALL_DOCUMENT) {
                    List<String> documentInfo = IntentTask.Companion.convertTaskInputToStrings(taskInput);
                    String documentId = documentInfo.get(0);
                    String primaryLanguageCode = documentInfo.get(1);
                    String targetLanguageCode = documentInfo.get(2);
                    LanguagePair lp = new LanguagePair(primaryLanguageCode, targetLanguageCode);
                    // Find the documents already collected for this language pair
                    sceneIds = documentIdsByLanguages.get(lp);
                    if (sceneIds == null) {
                        sceneIds = new TreeSet<>();
                        documentIdsByLanguages.put(lp, sceneIds);
                    }
                    sceneIds.add(documentId);
                }
            }
        }
        // Track all the scenes and then documents...
        if (!sceneIdsByLanguages.isEmpty()) {
            for (Map.Entry<LanguagePair, Set<String>> e : sceneIdsByLanguages.entrySet()) {
                final LanguagePair lp = e.getKey();
                final Set<String> sceneIds = e.getValue();
                if (sceneIds != null && !sceneIds.isEmpty()) {
                    // Track the scene so that we don't bother to show a notification when a worker starts on a task
                    ProgressMonitor.getInstance().trackScenes(new HashSet<>(sceneIds), lp.getPrimaryLanguageCode(), lp.getTargetLanguageCode());
                }
            }
        }
        if (!documentIdsByLanguages.isEmpty()) {
            // Documents are set to WAITING_TO_DOWNLOAD in one batch per language pair. Resumed
            // scenes get no status change here, only tracking.
            DocumentRepository documentRepository = RepositoryFactory.INSTANCE.getDocumentRepository();

            // Set resumed document tasks to a WAITING_TO_DOWNLOAD status
            // so the progress starts to display that they are "waiting" to download...
            for (Map.Entry<LanguagePair, Set<String>> e : documentIdsByLanguages.entrySet()) {
                final LanguagePair lp = e.getKey();
                final String primaryLanguageCode = lp.getPrimaryLanguageCode();
                final String targetLanguageCode = lp.getTargetLanguageCode();
                final Set<String> documentIds = e.getValue();
                if (documentIds != null && !documentIds.isEmpty()) {
                    documentRepository.updateDocumentFileStatus(documentIds, primaryLanguageCode, targetLanguageCode, FileStatus.WAITING_TO_DOWNLOAD);

                    // Track the documents so that we don't bother to show a notification when a worker starts on a task
                    ProgressMonitor.getInstance().trackDocuments(new HashSet<>(documentIds), primaryLanguageCode, targetLanguageCode);
                }
            }
        }
        // Our tasks are back on the task queue...
        workOnTasks(resumedTasks);
        // Logged after workOnTasks returns. The count includes tasks that workOnTasks skipped
        // because they were already queued.
        Timber.i("Resumed " + resumedTasks.size() + " tasks");
    }

    /**
     * Null or empty priorities mean no waiting at all. The loop polls once a second and re-reads
     * the network state each time, so requiresInternet counts only while connected. Example: a
     * timeout of 3500 allows waits at 0, 1000, 2000 and 3000 ms, so at most about 4000 ms. The
     * method itself is not synchronized, so other synchronized calls can run between polls.
     */
    @Override
    public void blockAndWaitForTasksToFinish(List<IntentTaskPriority> priorities, boolean requiresInternet, int timeoutInMillis) {
        // Block and wait for all tasks to finish
        if (priorities == null) {
            priorities = Collections.emptyList();
        }
        boolean hasUnfinishedTasks = !priorities.isEmpty() && hasUnfinishedTasks(priorities, requiresInternet && App.networkInfo.isConnected());
        int waitTime = 0;
        while (waitTime < timeoutInMillis && hasUnfinishedTasks) {
            Timber.i("Waiting for tasks to finish: %s", StringUtils.join(priorities.toArray(new IntentTaskPriority[0]), ", "));
            AppUtils.wait(1000);
            waitTime += 1000;
            // Every unfinished record is logged, whatever its priority, to show what is still
            // pending.
            List<IntentTask> tasks = getIntentTaskDAO().getAllUnfinishedTasks();
            for (IntentTask task : tasks) {
                Timber.i("Task is still unfinished: %s", task.toString());
            }
            hasUnfinishedTasks = !priorities.isEmpty() && hasUnfinishedTasks(priorities, requiresInternet && App.networkInfo.isConnected());
        }
    }

    @Override
    public IntentTask getTask(int intentTaskId) {
        return getIntentTaskDAO().getTask(intentTaskId);
    }

    /**
     * Failed tasks are updated first, and only then are COMPLETED records deleted.
     */
    @Override
    public void deleteCompletedTasks() {
        // Update failed tasks before deleting completed tasks
        getIntentTaskDAO().updateFailedTasks();
        // Then delete completed tasks
        getIntentTaskDAO().deleteTasksByStatus(Collections.singleton(IntentTaskStatus.COMPLETED));
    }

    @Override
    public boolean isTaskCompleted(final int intentTaskId) {
        // Producers return 0 when enqueueing fails, so ids below 1 count as completed without a
        // database lookup. Example: installScene throws and returns 0, and isTaskCompleted(0) is
        // true.
        return intentTaskId < 1 || getIntentTaskDAO().getTaskStatus(intentTaskId) == IntentTaskStatus.COMPLETED;
    }

    @Override
    public Map<Integer, IntentTaskStatus> getTaskStatuses(final Set<Integer> intentTaskIds) {
        return getIntentTaskDAO().getTaskStatuses(intentTaskIds);
    }

    /**
     * True when at least one logo-install record is NEW, RUNNING, WAITING_FOR_INTERNET or
     * COMPLETED. Any other status does not count, and no records gives false.
     */
    @Override
    public boolean isDocumentLogosTaskEnqueuedOrCompleted() {
        // A task must be enqueued or completed
        Set<IntentTaskStatus> validTaskStatuses = new HashSet<>();
        validTaskStatuses.add(IntentTaskStatus.NEW);
        validTaskStatuses.add(IntentTaskStatus.RUNNING);
        validTaskStatuses.add(IntentTaskStatus.WAITING_FOR_INTERNET);
        validTaskStatuses.add(IntentTaskStatus.COMPLETED);
        // Get download logos tasks
        List<IntentTask> tasks = getIntentTaskDAO().getTasksByType(IntentTaskType.INSTALL_DOCUMENT_LOGOS);
        for (IntentTask task : tasks) {
            if (validTaskStatuses.contains(task.getTaskStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blank codes skip the producer and return 0. Like the methods below, if the producer throws,
     * the error is logged, 0 is returned and no consumer is requested, because lookForWork comes
     * after call() in the same try block.
     */
    @Override
    public synchronized int installPrimaryAndTargetLanguage(String primaryLanguageCode, String targetLanguageCode) {
        int taskId = 0;
        if (!StringUtils.isBlank(primaryLanguageCode) && !StringUtils.isBlank(targetLanguageCode)) {
            try {
                taskId = InstallPrimaryAndTargetLanguageProducer.create(queue, primaryLanguageCode, targetLanguageCode).call();
                lookForWork();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return taskId;
    }

    @Override
    public synchronized int installPrimaryLanguage(String primaryLanguageCode) {
        // Unlike installPrimaryAndTargetLanguage, no blank check is done before the producer runs.
        int taskId = 0;
        try {
            taskId = InstallPrimaryLanguageProducer.create(queue, primaryLanguageCode).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized int installTargetLanguage(String targetLanguageCode) {
        int taskId = 0;
        try {
            taskId = InstallTargetLanguageProducer.create(queue, targetLanguageCode).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized int uninstallTargetLanguage(String targetLanguageCode) {
        int taskId = 0;
        try {
            taskId = UninstallTargetLanguageProducer.create(queue, targetLanguageCode, analyticsService).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized void installDocumentLogos(List<Integer> logoIds, int showImages) {
        try {
            // The producer's result is discarded, so callers get no task id for logo installs.
            InstallDocumentLogosProducer.create(queue, logoIds, showImages).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public synchronized int installPictureFiles(List<Integer> cmsFileIds, int showImages) {
        int taskId = 0;
        try {
            taskId = InstallPictureFilesProducer.create(queue, cmsFileIds, showImages).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized void installCmsFile(int fileId, int languageId, IntentTaskPriority intentTaskPriority) {
        try {
            // The single-file overload of the same producer used by installCmsFiles.
            InstallCmsFilesProducer.create(queue, fileId, languageId, intentTaskPriority).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public synchronized int installCmsFiles(List<Integer> fileIds, int languageId, boolean allowLogging, IntentTaskPriority intentTaskPriority) {
        int taskId = 0;
        try {
            taskId = InstallCmsFilesProducer.create(queue, fileIds, languageId, allowLogging, intentTaskPriority).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public void deleteCmsFile(int fileId, int showImages, IntentTaskPriority intentTaskPriority) {
        try {
            DeleteCmsFileProducer.create(queue, fileId, showImages, intentTaskPriority).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void deleteCmsFiles(List<Integer> fileIds, int showImages, IntentTaskPriority intentTaskPriority) {
        try {
            DeleteCmsFileProducer.create(queue, fileIds, showImages, intentTaskPriority).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void deleteFile(String filePath, IntentTaskPriority intentTaskPriority) {
        try {
            DeleteFileProducer.create(queue, filePath, intentTaskPriority).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public synchronized void installPhrases(List<Integer> phraseIds, int wordsLanguageId, boolean showProgress) {
        try {
            InstallPhrasesProducer.create(queue, phraseIds, wordsLanguageId, showProgress).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The public form always shows progress. installAllContent calls the private form with false.
     */
    @Override
    public synchronized int installDocument(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        return installDocument(documentId, primaryLanguageCode, targetLanguageCode, true);
    }

    /**
     * synchronized is re-entrant, so the public overload can call this while already holding the
     * lock.
     */
    private synchronized int installDocument(String documentId, String primaryLanguageCode, String targetLanguageCode, boolean showProgress) {
        int taskId = 0;
        try {
            taskId = InstallDocumentProducer.create(queue, documentId, primaryLanguageCode, targetLanguageCode, showProgress).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized int uninstallDocument(DocumentPairView documentPairView) {
        int taskId = 0;

        // A null view returns 0 without calling a producer.
        if (documentPairView == null) {
            return taskId;
        }

        try {
            taskId = UninstallDocumentsProducer.create(queue, documentPairView).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized int uninstallDocuments(List<DocumentPairView> docs) {
        int taskId = 0;

        // A null or empty list returns 0 without calling a producer.
        if (docs == null || docs.isEmpty()) {
            return taskId;
        }

        try {
            taskId = UninstallDocumentsProducer.create(queue, docs).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized int installSceneImage(int sceneImageId) {
        int taskId = 0;
        try {
            taskId = InstallSceneImageProducer.create(queue, sceneImageId).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized int installScene(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
        int taskId = 0;
        try {
            // The final true is passed to the producer here, in the same position that
            // installDocument uses for showProgress.
            taskId = InstallSceneProducer.create(queue, sceneId, primaryLanguageCode, targetLanguageCode, true).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized int uninstallScene(ScenePairView scene) {
        int taskId = 0;

        if (scene == null) {
            return taskId;
        }
        try {
            taskId = UninstallScenesProducer.create(queue, scene).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized int uninstallScenes(List<ScenePairView> scene) {
        int taskId = 0;

        // A null or empty list returns 0 without calling a producer.
        if (scene == null || scene.isEmpty()) {
            return taskId;
        }

        try {
            taskId = UninstallScenesProducer.create(queue, scene).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    /**
     * Not synchronized itself, but each installScene, installDocument and installVideo call locks
     * the manager on its own. With the flag false, those calls enqueue tasks without starting
     * consumers. A failed enqueue adds 0 to a set, and because sets merge duplicates, several
     * failures show up as a single 0.
     */
    @Override
    public EnqueuedContentToDownload installAllContent(String primaryLanguageCode, String targetLanguageCode) {
        // Track all task ids that will be run
        Set<Integer> sceneTaskIds = new HashSet<>();
        Set<Integer> documentTaskIds = new HashSet<>();
        Set<Integer> videoTaskIds = new HashSet<>();
        try {
            // Ensure that all tasks enqueued will only start running after we are finished...
            isOkToLookForWork = false;
            // Download ALL available Scenes...
            List<String> sceneIds = RepositoryFactory.INSTANCE.getSceneRepository().getAvailableSceneIds(primaryLanguageCode, targetLanguageCode);
            if (!sceneIds.isEmpty()) {
                // Track all scenes for the given primary-target language pair set...
                ProgressMonitor.getInstance().trackScenes(new HashSet<>(sceneIds), primaryLanguageCode, targetLanguageCode);
                // Download all scenes...
                for (String sceneId : sceneIds) {
                    // Each scene gets its own task; its id, or 0 on failure, is collected for the
                    // caller.
                    final int sceneTaskId = installScene(sceneId, primaryLanguageCode, targetLanguageCode);
                    sceneTaskIds.add(sceneTaskId);
                }
            }
            // Download ALL available Documents...
            List<String> documentIds = RepositoryFactory.INSTANCE.getDocumentRepository().getAvailableDocumentIds(primaryLanguageCode, targetLanguageCode);
            if (!documentIds.isEmpty()) {
                // Track all documents for the given primary-target language pair set...
                ProgressMonitor.getInstance().trackDocuments(new HashSet<>(documentIds), primaryLanguageCode, targetLanguageCode);
                // Download all documents...
                for (String documentId : documentIds) {
                    // Progress is turned off for each document because the whole set was tracked
                    // just above.
                    final int documentTaskId = installDocument(documentId, primaryLanguageCode, targetLanguageCode, false);
                    documentTaskIds.add(documentTaskId);
                }
            }
            // Install ALL Videos...
            List<VideoLanguage> videoLanguages = RepositoryFactory.INSTANCE.getVideoRepository().getAvailableVideoLanguages(targetLanguageCode);
            for (VideoLanguage videoLanguage : videoLanguages) {
                // Get the available video file for this video language
                CmsFile video = RepositoryFactory.INSTANCE.getVideoRepository().getAvailableVideo(videoLanguage, true);
                if (video != null) {
                    // Download this video...
                    videoTaskIds.add(installVideo(videoLanguage, video.getCmsFileId()));
                }
            }
        } catch (Exception e) {
            // An exception stops the remaining enqueueing. Tasks already queued stay and are still
            // counted in the finally block.
            Timber.e(e);
        } finally {
            // The flag is restored before counting, so a task enqueued after the count still gets
            // its own consumer, even when enqueueing threw part way through.
            isOkToLookForWork = true;
            // Start a consumer for each new task in the queue...
            int totalNewTaskCount = 0;
            // Every NEW task in the queue is counted, including ones queued by other callers.
            // Example: 3 scenes and 2 documents queued here plus 1 NEW task from elsewhere give 6
            // consumers.
            for (IntentTask t : queue) {
                if (t.getTaskStatus() == IntentTaskStatus.NEW) {
                    totalNewTaskCount++;
                }
            }
            // Consumers are submitted straight to the pool. The flag was restored above, so
            // lookForWork would also work by now.
            for (int i = 1; i <= totalNewTaskCount; i++) {
                // Consumers are submitted directly, one per NEW task counted.
                consumerThreadPool.submit(IntentTaskConsumerBroker.create(queue, analyticsService));
            }
        }
        // Each set contains the task ids returned by the matching install method.
        return new EnqueuedContentToDownload(videoTaskIds, sceneTaskIds, documentTaskIds);
    }

    /**
     * The file status, the selected file and the progress start are all written before the
     * producer runs. If the producer throws, those writes stay, and the method returns 0.
     */
    @Override
    public synchronized int installVideo(VideoLanguage videoLanguage, int cmsFileId) {
        int taskId = 0;
        try {
            // Set the CMS File status
            RepositoryFactory.INSTANCE.getCmsFileRepository().updateFileStatus(cmsFileId, FileStatus.WAITING_TO_DOWNLOAD);
            // Select this file for the video language
            RepositoryFactory.INSTANCE.getVideoRepository().updateSelectedVideo(videoLanguage.getVideoId(), videoLanguage.getLanguageCode(), cmsFileId);
            // Track the progress
            ProgressMonitor.getInstance().onFileInstallationStarting(cmsFileId);
            // Create the new task
            taskId = InstallVideoProducer.create(queue, videoLanguage, cmsFileId).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized void uninstallVideo(VideoLanguage videoLanguage) {
        try {
            // No task id is returned, so callers cannot check this task's status.
            UninstallVideoProducer.create(queue, videoLanguage).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public synchronized int installContentUpdates() {
        int taskId = 0;
        try {
            // Takes no content arguments: only the queue is passed to the producer.
            taskId = InstallContentUpdatesProducer.create(queue).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    @Override
    public synchronized int rebuildSearchContent(Set<String> databases) {
        int taskId = 0;
        try {
            // The database names are passed to the producer without being copied.
            taskId = RebuildSearchContentProducer.create(queue, databases).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    /**
     * Not synchronized. A null set makes the ArrayList constructor throw NullPointerException
     * inside the try block, which is logged, and the method returns 0.
     */
    @Override
    public int updateSearchContentVisibility(Set<String> databases) {
        int taskId = 0;
        try {
            taskId = UpdateSearchContentVisibilityProducer.create(queue, new ArrayList<>(databases)).call();
            lookForWork();
        } catch (Exception e) {
            Timber.e(e);
        }
        return taskId;
    }

    /**
     * Loaded only when getInstance first reads INSTANCE, which delays building the pool and the
     * subscription until then.
     */
    private static class SingletonHolder {
        public static final IntentTaskManager INSTANCE = new DefaultIntentTaskManager();
    }

    /**
     * All four listener callbacks have empty bodies, so events delivered to the manager through
     * this interface have no effect.
     */
    @Override
    public void onTaskStarting(IntentTaskType intentTaskType, String message) {

    }

    @Override
    public void onTaskInProgress(IntentTaskType intentTaskType, String message, int progress) {

    }

    @Override
    public void onTaskCompleted(IntentTaskType intentTaskType, String message) {

    }

    @Override
    public void onTaskCompletedWithError(IntentTaskType intentTaskType, String message) {

    }
}
