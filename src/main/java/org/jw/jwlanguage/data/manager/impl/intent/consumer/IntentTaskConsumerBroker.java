/*
 * Runnable that takes at most one intent task per run from a shared blocking queue, hands it to a
 * consumer chosen by the task's type, and records the outcome. run marks an eligible task RUNNING
 * and saves it. consume builds the consumer for that type and returns the status it reports. The
 * finally block in run then rewrites that status, increments the attempt count and saves the task
 * again. Failed or timed-out tasks are stored back as NEW, while a started INSTALL_CONTENT_UPDATES
 * task is always stored as COMPLETED.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

import timber.log.Timber;

public class IntentTaskConsumerBroker implements Runnable {

    /**
     * Each run removes at most one task, so a queue holding N tasks needs N runs to drain.
     */
    private final BlockingQueue<IntentTask> queue;
    /**
     * Handed on only to the target-language uninstall consumer.
     */
    private final JWLAnalyticsService analyticsService;

    public static IntentTaskConsumerBroker create(
            BlockingQueue<IntentTask> queue,
            JWLAnalyticsService analyticsService
    ) {
        return new IntentTaskConsumerBroker(queue, analyticsService);
    }

    private IntentTaskConsumerBroker(BlockingQueue<IntentTask> queue, JWLAnalyticsService analyticsService) {
        this.queue = queue;
        this.analyticsService = analyticsService;
    }

    @Override
    public void run() {
        // Lowers the priority of the worker thread that runs the task, not the caller's thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // Cheap early exit; poll below still copes with an empty queue by returning null.
        if(queue.isEmpty()) {
            return;
        }

        long startTime = System.currentTimeMillis();

        IntentTaskStatus status = IntentTaskStatus.COMPLETED;
        IntentTask task = null;
        boolean intentTaskAvailable = false;
        // Guards the finally block: only a task that passed the status check has its status
        // rewritten, its attempts incremented and its state saved.
        boolean intentTaskWasStarted = false;

        try {
            // Non-blocking: returns null if the queue has become empty since the isEmpty check.
            task = queue.poll();

            if (task != null) {
                intentTaskWasStarted = false;
                IntentTaskStatus taskStatus = task.getTaskStatus();
                // A task already RUNNING or COMPLETED is removed from the queue but left unchanged
                // in storage, and run returns without the finally updates.
                if ((taskStatus != IntentTaskStatus.RUNNING) && (taskStatus != IntentTaskStatus.COMPLETED)) {
                    intentTaskWasStarted = true;
                    intentTaskAvailable = true;
                    task.setTaskStatus(IntentTaskStatus.RUNNING);
                    // The RUNNING state is saved before the work begins; if this write throws, the
                    // catch turns the outcome into ERROR and the finally block still resets and
                    // saves the task.
                    updateTask(task);
                    status = consume(task);
                }
            }

            if (!intentTaskAvailable) {
                return;
            }
        } catch(Exception e) {
            Timber.e(e);
            // Only polling or the first save can land here, because consume catches its own
            // exceptions.
            status = IntentTaskStatus.ERROR;
        } finally {
            if(intentTaskWasStarted) {
                // Example: an INSTALL_VIDEO task that comes back TIMED_OUT is stored as NEW, and
                // its attempts go from 0 to 1. An INSTALL_CONTENT_UPDATES task that comes back
                // ERROR is stored as COMPLETED.
                if (task.getTaskType() != IntentTaskType.INSTALL_CONTENT_UPDATES) {
                    // don't reset when busy finding updates
                    if(status == IntentTaskStatus.TIMED_OUT || status == IntentTaskStatus.ERROR) {
                        status = IntentTaskStatus.NEW;
                    }
                } else {
                    status = IntentTaskStatus.COMPLETED;
                }
                task.setTaskStatus(status);

                // Counted on every started run, whether it succeeded or not.
                task.setTaskAttempts(task.getTaskAttempts() + 1);

                updateTask(task);
                long endTime = System.currentTimeMillis();
                Timber.d("Took " + (endTime - startTime) + "[ms] to execute task: " + task);
            }
        }
    }

    /**
     * Builds a new consumer for this one task and returns the status it reports. An unmapped type,
     * or any exception thrown by a consumer, yields ERROR, and a null task yields COMPLETED.
     */
    private IntentTaskStatus consume(IntentTask task) {
        if(task == null) {
            return IntentTaskStatus.COMPLETED;
        }
        try {
            switch (task.getTaskType()) {

                //Install Publications
                case INSTALL_PRIMARY_AND_TARGET_LANGUAGE:
                    return new InstallPrimaryAndTargetLanguageConsumer(task).call();

                case INSTALL_PRIMARY_LANGUAGE:
                    return new InstallPrimaryLanguageConsumer(task).call();

                case INSTALL_TARGET_LANGUAGE:
                    return new InstallTargetLanguageConsumer(task).call();

                case UNINSTALL_TARGET_LANGUAGE:
                    return new UninstallTargetLanguageConsumer(task, analyticsService).call();

                case INSTALL_DOCUMENT_LOGOS:
                    // Logos and CMS files share one consumer class and differ only by the boolean
                    // flag.
                    return new InstallCmsFilesConsumer(task, true).call();

                case INSTALL_PICTURE_FILES:
                    return new InstallPictureFilesConsumer(task).call();

                case INSTALL_CMS_FILES:
                    return new InstallCmsFilesConsumer(task, false).call();

                case DELETE_CMS_FILE:
                    return new DeleteCmsFileConsumer(task).call();

                case DELETE_FILE:
                    return new DeleteFileConsumer(task).call();

                case INSTALL_PHRASES:
                    return new InstallPhrasesConsumer(task).call();

                case INSTALL_DOCUMENT:
                    return new InstallDocumentConsumer(task).call();

                case UNINSTALL_DOCUMENTS:
                    return new UninstallDocumentsConsumer(task).call();

                case INSTALL_SCENE:
                    return new InstallSceneConsumer(task).call();

                case INSTALL_SCENE_IMAGE:
                    return new InstallSceneImageConsumer(task).call();

                case UNINSTALL_SCENES:
                    return new UninstallScenesConsumer(task).call();

                case INSTALL_VIDEO:
                    return new InstallVideoConsumer(task).call();

                case UNINSTALL_VIDEO:
                    return new UninstallVideoConsumer(task).call();

                //Update Publications
                case INSTALL_CONTENT_UPDATES:
                    return new InstallContentUpdatesConsumer(task).call();

                case REBUILD_SEARCH_CONTENT:
                    return new RebuildSearchContentConsumer(task).call();

                case UPDATE_SEARCH_CONTENT_VISIBILITY:
                    return new UpdateSearchContentVisibilityConsumer(task).call();

                default:
                    String msg = "Need to add code to implement IntentTaskType " + task.getTaskType();
                    Timber.e(new RuntimeException(msg));
                    return IntentTaskStatus.ERROR;
            }
        } catch(Exception e) {
            Timber.e(e);
            return IntentTaskStatus.ERROR;
        }
    }

    /**
     * Saves the task's current status and attempt count through the intent-task DAO; run calls it
     * once before the work and once after.
     */
    private void updateTask(IntentTask task) {
        UserDaoFactory.getIntentTaskDAO(null, true).updateTask(task);
    }

}
