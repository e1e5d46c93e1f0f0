/*
 * Queues a high-priority task to uninstall one video in one language. When no VideoLanguage was
 * supplied, it returns 0 and enqueues nothing.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class UninstallVideoProducer extends AbstractIntentTaskProducer {

    private final VideoLanguage videoLanguage;
    /**
     * The same four-hour value as the install-video producer.
     */
    private static final int TIMEOUT = 14400;  // 4 hours

    public static UninstallVideoProducer create(BlockingQueue<IntentTask> intentTaskQueue, VideoLanguage videoLanguage) {
        return new UninstallVideoProducer(intentTaskQueue, IntentTaskPriority.HIGH, IntentTaskType.UNINSTALL_VIDEO, videoLanguage);
    }

    private UninstallVideoProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, VideoLanguage videoLanguage) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.videoLanguage = videoLanguage;
    }

    @Override
    protected int createIntentTask() {
        // A null from the caller is treated as a no-op rather than an error, unlike the -1 used by
        // the language install producers.
        if (videoLanguage == null) {
            return 0;
        }
        // The input is the video id followed by the language code.
        String input = IntentTask.Companion.convertStringsToTaskInput(videoLanguage.getVideoId(), videoLanguage.getLanguageCode());
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, input, true, TIMEOUT);
        return insertTask(intentTask);
    }
}
