/*
 * Queues a medium-priority task to rebuild search content for one or more language codes, and sets
 * the global App.searchIndexRebuilding flag when the task is built. Both factories reduce to a
 * set; the single-code form wraps its code in a one-element set.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class RebuildSearchContentProducer extends AbstractIntentTaskProducer {

    private final Set<String> languageCodes;

    public static RebuildSearchContentProducer create(BlockingQueue<IntentTask> intentTaskQueue, String languageCode) {
        return new RebuildSearchContentProducer(intentTaskQueue, IntentTaskPriority.MEDIUM, IntentTaskType.REBUILD_SEARCH_CONTENT, Collections.singleton(languageCode));
    }

    public static RebuildSearchContentProducer create(BlockingQueue<IntentTask> intentTaskQueue, Set<String> languageCodes) {
        return new RebuildSearchContentProducer(intentTaskQueue, IntentTaskPriority.MEDIUM, IntentTaskType.REBUILD_SEARCH_CONTENT, languageCodes);
    }

    private RebuildSearchContentProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, Set<String> languageCodes) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.languageCodes = languageCodes;
    }

    @Override
    protected int createIntentTask() {
        // The flag is raised before insertion, and nothing in this class clears it.
        App.searchIndexRebuilding = true;
        // The set is copied into a list for the converter, so the codes appear in the set's
        // iteration order.
        String input = IntentTask.Companion.convertStringsToTaskInput(new ArrayList<>(languageCodes));
        // The flag argument is true and the final argument is 0.
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, input, true, 0);
        return insertTask(intentTask);
    }
}
