/*
 * Both factories reduce to a list; the single-code form wraps its code in a one-element list.
 * createIntentTask raises the global App.searchIndexRebuilding flag before building and inserting
 * a medium-priority task. Unlike the rebuild producer, which copies its set into a new list, this
 * one hands the caller's list to the converter directly.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

/**
 * Queues an update of search content visibility for the specified search index languages.
 */
public class UpdateSearchContentVisibilityProducer extends AbstractIntentTaskProducer {

    private final List<String> languageCodes;

    public static UpdateSearchContentVisibilityProducer create(BlockingQueue<IntentTask> intentTaskQueue, String languageCode) {
        return new UpdateSearchContentVisibilityProducer(intentTaskQueue, IntentTaskPriority.MEDIUM, IntentTaskType.UPDATE_SEARCH_CONTENT_VISIBILITY, Collections.singletonList(languageCode));
    }

    public static UpdateSearchContentVisibilityProducer create(BlockingQueue<IntentTask> intentTaskQueue, List<String> languageCodes) {
        return new UpdateSearchContentVisibilityProducer(intentTaskQueue, IntentTaskPriority.MEDIUM, IntentTaskType.UPDATE_SEARCH_CONTENT_VISIBILITY, languageCodes);
    }

    private UpdateSearchContentVisibilityProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, List<String> languageCodes) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.languageCodes = languageCodes;
    }

    @Override
    protected int createIntentTask() {
        // Sets the same flag as the search rebuild producer, and neither producer clears it.
        App.searchIndexRebuilding = true;
        String input = IntentTask.Companion.convertStringsToTaskInput(languageCodes);
        // The flag argument is true and the final argument is 0, matching the rebuild producer.
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, input, true, 0);
        return insertTask(intentTask);
    }
}
