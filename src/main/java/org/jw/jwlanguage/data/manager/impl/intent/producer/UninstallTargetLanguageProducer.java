/*
 * Queues a blocking-priority task to uninstall a target language, first recording a delete-all
 * analytics event for that language. The task input pairs the primary language code, read from
 * LanguageState when the task is built, with the target code given at creation.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class UninstallTargetLanguageProducer extends AbstractIntentTaskProducer {

    private final String targetLanguageCode;
    /**
     * Supplied by the caller and used both to create the event and to record it.
     */
    private final JWLAnalyticsService analyticsService;

    public static UninstallTargetLanguageProducer create(BlockingQueue<IntentTask> intentTaskQueue, String targetLanguageCode, JWLAnalyticsService analyticsService) {
        return new UninstallTargetLanguageProducer(intentTaskQueue, IntentTaskPriority.BLOCKING, IntentTaskType.UNINSTALL_TARGET_LANGUAGE, targetLanguageCode, analyticsService);
    }

    private UninstallTargetLanguageProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, String targetLanguageCode, JWLAnalyticsService analyticsService) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.targetLanguageCode = targetLanguageCode;
        this.analyticsService = analyticsService;
    }

    @Override
    protected int createIntentTask() {
        // The event is recorded before insertTask is called, so it is sent whatever the insertion
        // returns.
        analyticsService.record(analyticsService.createEventForDeleteAll(targetLanguageCode));
        // The input order is primary code, then target code.
        String input = IntentTask.Companion.convertStringsToTaskInput(LanguageState.INSTANCE.getPrimaryLanguageCode(), targetLanguageCode);
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, input, true, 0);
        return insertTask(intentTask);
    }
}
