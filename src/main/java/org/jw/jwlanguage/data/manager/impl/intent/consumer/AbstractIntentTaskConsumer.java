package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskMessage;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.mediator.IntentTaskListenerProxy;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

/**
 * Runs one IntentTask as a Callable. Subclasses turn it into batches of ContentTasks, and this
 * class runs them, reports progress through the listener proxy and returns the final status.
 * Batches always run one after another; tasks within a batch can overlap only when the task is
 * concurrent.
 */
public abstract class AbstractIntentTaskConsumer implements Callable<IntentTaskStatus> {
    /**
     * Used by processIntentTaskBatches only when the IntentTask's own timeout is zero or negative.
     * It bounds a whole batch, not each task.
     */
    private static final int CONCURRENT_TASK_TIMEOUT = 300;            // default timeout of 300 seconds (5 minutes)
    private ExecutorService threadPool;
    protected IntentTask intentTask;

    protected AbstractIntentTaskConsumer(IntentTask intentTask) {
        this.intentTask = intentTask;
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    }


    /**
     * Return a list of one or more batches (group) of individual tasks. Each batch will be processed in serial order.
     * All tasks in a batch will be run on a thread pool in order to increase the time and space efficiency of some tasks.
     */
    protected abstract List<List<ContentTask<Boolean>>> createContentTaskBatches();
    /**
     * When true and there is no connection, processing returns WAITING_FOR_INTERNET before any
     * task runs. Failures while offline are then reported as WAITING_FOR_INTERNET instead of
     * ERROR.
     */
    protected abstract boolean requiresInternet();
    /**
     * Hook run from call()'s finally block for every outcome, including an exception from
     * createContentTaskBatches. Anything it throws is logged and does not change the returned
     * status.
     */
    protected void onIntentTaskFinished(IntentTaskStatus status) {}


    @Override
    public IntentTaskStatus call() throws Exception {
        // always initialize to IntentTaskStatus.COMPLETED so that our task can still be removed from the intent task
        // queue and not linger around waiting to be processed. Therefore, the status stays IntentTaskStatus.COMPLETED
        // if we encounter a NULL or empty List<ContentTask<Boolean>> of tasks to process.
        IntentTaskStatus status = IntentTaskStatus.COMPLETED;

        try {
            List<List<ContentTask<Boolean>>> contentTaskBatches = createContentTaskBatches();

            // A null or empty outer list skips the starting broadcast, but the completed broadcast
            // below still goes out. An outer list holding only empty batches is still processed,
            // broadcasting start and 0% progress.
            if(contentTaskBatches != null && !contentTaskBatches.isEmpty()) {
                broadcastTaskStarting(intentTask);

                if(intentTask.isTaskConcurrent()) {
                    status = processIntentTaskBatches(intentTask, contentTaskBatches);
                } else {
                    status = processIntentTask(intentTask, contentTaskBatches);
                }
            }
        } catch(Exception e) {
            status = IntentTaskStatus.ERROR;
            Timber.e(e);
        } finally {
            // The hook runs before the completion broadcast so listeners see whatever it recorded.
            // It is wrapped on its own so its failure cannot suppress the broadcast.
            try {
                onIntentTaskFinished(status);
            } catch(Exception e) {
                Timber.e(e);
            }
            // WAITING_FOR_INTERNET and TIMED_OUT are reported to listeners the same way as ERROR.
            if (status == IntentTaskStatus.COMPLETED) {
                broadcastTaskCompleted(intentTask);
            } else {
                broadcastTaskCompletedWithError(intentTask);
            }
        }

        return status;
    }


    /**
     * Replaces the threadPool field, so the previous pool must already be shut down; both
     * processing methods do this in their finally blocks. Non-concurrent tasks get a single
     * thread, so their tasks run one at a time.
     */
    private void initThreadPool(int numberOfThreads) {
        int threadPoolSize = 1;

        if(intentTask.isTaskConcurrent()) {
            // This preference must be at least 1, because a smaller value gives newFixedThreadPool
            // a non-positive size and it throws IllegalArgumentException. With a preference of 4,
            // a batch of 10 tasks gets 4 threads and a batch of 2 gets 2.
            int maxThreadPoolSize = RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsInteger(UserPreference.INTENT_TASK_POOL_SIZE);

            // force minimum of 1 thread so that processing will actually happen on zero or negative based requests
            numberOfThreads = Math.max(1, numberOfThreads);

            // choose the smaller number between the maxThreadPoolSize setting and the actual number of threads required
            // in the current batch of tasks.
            threadPoolSize = Math.min(maxThreadPoolSize, numberOfThreads);
        }

        Timber.d(this.getClass().getSimpleName() + ": using thread pool size of " + threadPoolSize + "; device has " + Runtime.getRuntime().availableProcessors() + " cores");
        threadPool = Executors.newFixedThreadPool(threadPoolSize);
    }


    /**
     * If this task requires the internet and we aren't connected, return the WAITING_FOR_INTERNET status.
     * @return IntentTaskStatus.WAITING_FOR_INTERNET if we shouldn't even begin processing this task, otherwise return
     * null to indicate that we should continue processing this task
     */
    private IntentTaskStatus checkInternetConnectivity() {
        // if we require the internet in order to process this task and there isn't any connectivity, stop processing immediately so
        // that the intentTask will be returned IntentTaskStatus.WAITING_FOR_INTERNET, which will be used to
        // properly update the intentTask record when finished.
        if(requiresInternet() && !App.networkInfo.isConnected()) {
            return IntentTaskStatus.WAITING_FOR_INTERNET;
        }

        return null;
    }


    private IntentTaskStatus processIntentTask(IntentTask intentTask, List<List<ContentTask<Boolean>>> contentTaskBatches) {
        if(intentTask == null || contentTaskBatches == null || contentTaskBatches.isEmpty()) {
            return IntentTaskStatus.COMPLETED;
        }

        IntentTaskStatus status = checkInternetConnectivity();

        if(status != null) {
            // if status is not null, return status immediately
            return status;
        }

        int totalNumberOfTasks = 0;
        int progress = 0;
        int numberOfTasksSoFar = 0;

        // first, before we do anything... count the tasks in our groups of tasks so that we can use that number
        // for the initialization of the thread pool
        for(List<ContentTask<Boolean>> contentTaskGroup : contentTaskBatches) {
            for(ContentTask<Boolean> contentTask : contentTaskGroup) {
                totalNumberOfTasks ++;
            }
        }

        initThreadPool(totalNumberOfTasks);

        broadcastTaskInProgress(intentTask, progress);

        // Connectivity is read once here, so every failed task below is judged against the state
        // at the start of processing.
        boolean isConnectedToInternet = App.networkInfo.isConnected();
        status = IntentTaskStatus.COMPLETED;

        // we don't broadcast for any specific ContentTask, only for the overall progress in the IntentTask.
        try {
            // A failure ends only the current group. Later groups still run, and the status from
            // the last failure is the one returned.
            for (List<ContentTask<Boolean>> taskGroups : contentTaskBatches) {

                for (ContentTask<Boolean> contentTask : taskGroups) {

                    if(contentTask != null) {
                        numberOfTasksSoFar++;
                        // Each task is submitted and awaited before the next one, bounded by the
                        // task's own timeout. A timeout or a task exception lands in the catch
                        // below as ERROR.
                        try {

                            // wait for the task to actually finish...
                            boolean success = threadPool.submit(contentTask).get(contentTask.getTimeoutInSeconds(), TimeUnit.SECONDS);

                            if (success == false) {
                                if (contentTask.requiresInternet() && !isConnectedToInternet) {
                                    // the task needs the internet but we aren't connected... therefore return WAITING_FOR_INTERNET
                                    status = IntentTaskStatus.WAITING_FOR_INTERNET;
                                } else {
                                    // task did not complete successfully... return ERROR
                                    status = IntentTaskStatus.ERROR;
                                }
                                // skip the remaining tasks of this group
                                break;
                            }
                        } catch (Exception e) {
                            status = IntentTaskStatus.ERROR;

                            Timber.e(e);
                            break;
                        } finally {
                            // Runs for every non-null task, including one that failed, so
                            // listeners get a progress update even when the group stops.
                            progress = AppUtils.calculatePercentage(numberOfTasksSoFar, totalNumberOfTasks);

                            broadcastTaskInProgress(intentTask, progress);
                        }
                    } else {
                        progress = AppUtils.calculatePercentage(numberOfTasksSoFar, totalNumberOfTasks);
                        broadcastTaskInProgress(intentTask, progress);
                    }
                }
            }
        } finally {
            if (threadPool != null) {
                // Interrupts any task still running, such as one whose get() timed out, and
                // releases the pool threads.
                threadPool.shutdownNow();
            }
        }

        return status;
    }


    private IntentTaskStatus processIntentTaskBatches(IntentTask intentTask, List<List<ContentTask<Boolean>>> intentTaskBatches) {
        if(intentTask == null || intentTaskBatches == null || intentTaskBatches.isEmpty()) {
            return IntentTaskStatus.COMPLETED;
        }

        IntentTaskStatus status = checkInternetConnectivity();

        if(status != null) {
            // if status is not null, return status immediately
            return status;
        }

        // broadcast starting with 0% progress...
        broadcastTaskInProgress(intentTask, 0);

        // always initialize to IntentTaskStatus.COMPLETED so that our task can still be removed from the intent task
        // queue and not linger around waiting to be processed.
        status = IntentTaskStatus.COMPLETED;

        // loop over the queued intentTaskBatches and process them each in the order in which they were added
        for(List<ContentTask<Boolean>> intentTaskBatch : intentTaskBatches) {
            // Only ERROR stops later batches. After TIMED_OUT or WAITING_FOR_INTERNET the next
            // batch still runs, and that status is kept unless a later batch fails.
            if(status == IntentTaskStatus.ERROR) {
                // we are not going to continue attempting to process these taskBatches even though there are still more to consider
                Timber.w("Stopping task because of an error");
                break;
            }
            // initialize the threadPool
            initThreadPool(intentTaskBatch.size());

            // dump our intentTaskBatch into the pool of threads to process the intentTaskBatch.
            try {
                Map<String, Future<Boolean>> futureMap = new HashMap<>();

                for(ContentTask<Boolean> contentTask : intentTaskBatch) {
                    Future<Boolean> future = threadPool.submit(contentTask);
                    futureMap.put(contentTask.getClass().getSimpleName() + "-" + contentTask.hashCode(), future);
                }

                // tell the threadPool that we are done adding tasks... time to process!
                threadPool.shutdown();

                // calculate our actual timeout value in seconds based on the task definition...  if it isn't set or is zero fall back to the default timeout value.
                int timeoutInSeconds = intentTask.getTaskTimeout() > 0 ? intentTask.getTaskTimeout() : CONCURRENT_TASK_TIMEOUT;

                // One wait covers the whole batch, so with the default all tasks together get 300
                // seconds. Connectivity is read after the wait, so an outage during the batch is
                // taken into account.
                boolean timedOut = !threadPool.awaitTermination(timeoutInSeconds, TimeUnit.SECONDS);
                boolean requiresInternet = requiresInternet();
                boolean isConnectedToInternet = App.networkInfo.isConnected();

                if(timedOut) {
                    Timber.e(new RuntimeException("Timeout of " + timeoutInSeconds + " seconds reached for task: " + intentTask.toString()));

                    if(requiresInternet && !isConnectedToInternet) {
                        // the task needs the internet but we aren't connected... therefore return WAITING_FOR_INTERNET
                        status = IntentTaskStatus.WAITING_FOR_INTERNET;
                    } else {
                        // task did not complete in time... return TIMED_OUT
                        status = IntentTaskStatus.TIMED_OUT;
                    }
                } else {
                    // loop through all the futures looking for failures
                    List<String> errorMessageList = new ArrayList<>();
                    List<Future<Boolean>> listOfFailedFutures = new ArrayList<>();

                    for (Map.Entry<String, Future<Boolean>> mapEntry : futureMap.entrySet()) {
                        String taskId = mapEntry.getKey();
                        Boolean success = false;
                        Future<Boolean> future = mapEntry.getValue();

                        try {
                            // The pool has terminated, so get() returns at once. An exception
                            // thrown by the task is logged and counted as a failure.
                            success = future.get();
                        } catch (Exception e) {
                            Timber.e(e);
                        }

                        if (success == false) {
                            listOfFailedFutures.add(future);
                            String errorMsg = "Task failed: " + taskId;
                            errorMessageList.add(errorMsg);
                        }

                    }

                    if(!listOfFailedFutures.isEmpty()) {
                        if(requiresInternet && !isConnectedToInternet) {
                            // task did not complete successfully because we had a connectivity problem and required the internet to complete... return appropriate status Waiting for Internet
                            status = IntentTaskStatus.WAITING_FOR_INTERNET;
                        } else {
                            // task did not complete successfully... return ERROR
                            status = IntentTaskStatus.ERROR;
                            Timber.e(new RuntimeException(listOfFailedFutures.size() + " sub-task(s) failed, causing the entire IntentTask to fail: " + intentTask.toString() + "\n\t" + StringUtils.join(errorMessageList, "\n\t")));
                        }
                    }
                }

            } catch (Exception e) {
                status = IntentTaskStatus.ERROR;
                Timber.e(e);
            } finally {
                // no matter what, shutdown our thread pool and move on...
                if (threadPool != null) {
                    // After a timeout this interrupts tasks still running so they do not overlap
                    // the next batch's pool.
                    threadPool.shutdownNow();
                }
            }
        }

        return status;
    }


    private void broadcastTaskStarting(IntentTask intentTask) {
        IntentTaskListenerProxy proxy = MessageMediatorFactory.getIntentTaskListenerProxy();

        if(proxy != null && intentTask != null) {
            // what is the message type ordinal, arg1 the task type ordinal, and arg2 is -1 because
            // no percentage applies. With no proxy or no task, nothing is sent.
            Message msg = proxy.obtainMessage(IntentTaskMessage.TASK_STARTING.ordinal(), intentTask.getTaskType().ordinal(), -1, intentTask);
            proxy.sendMessage(msg);
        }
    }

    private void broadcastTaskInProgress(IntentTask intentTask, int percentComplete) {
        IntentTaskListenerProxy proxy = MessageMediatorFactory.getIntentTaskListenerProxy();

        if(proxy != null && intentTask != null) {
            // arg2 carries percentComplete as computed by the caller.
            Message msg = proxy.obtainMessage(IntentTaskMessage.TASK_IN_PROGRESS.ordinal(), intentTask.getTaskType().ordinal(), percentComplete, intentTask);
            proxy.sendMessage(msg);
        }
    }

    private void broadcastTaskCompleted(IntentTask intentTask) {
        IntentTaskListenerProxy proxy = MessageMediatorFactory.getIntentTaskListenerProxy();

        if(proxy != null && intentTask != null) {
            Message msg =  proxy.obtainMessage(IntentTaskMessage.TASK_COMPLETED.ordinal(), intentTask.getTaskType().ordinal(), -1, intentTask);
            proxy.sendMessage(msg);
        }
    }

    private void broadcastTaskCompletedWithError(IntentTask intentTask) {
        IntentTaskListenerProxy proxy = MessageMediatorFactory.getIntentTaskListenerProxy();

        if(proxy != null && intentTask != null) {
            Message msg =  proxy.obtainMessage(IntentTaskMessage.TASK_COMPLETED_WITH_ERROR.ordinal(), intentTask.getTaskType().ordinal(), -1, intentTask);
            proxy.sendMessage(msg);
        }
    }

}
