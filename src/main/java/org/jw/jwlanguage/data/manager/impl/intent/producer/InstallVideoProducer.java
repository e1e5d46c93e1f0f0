/*
 * Queues a medium-priority task to install a video in one language. The task is built from the
 * given VideoLanguage and CMS file id with no repository checks.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class InstallVideoProducer extends AbstractIntentTaskProducer {

    private final VideoLanguage videoLanguage;
    private final int cmsFileId;
    /**
     * Twice the 7200 used by the scene producers.
     */
    private static final int TIMEOUT = 14400;  // 4 hours

    public static InstallVideoProducer create(BlockingQueue<IntentTask> intentTaskQueue, VideoLanguage videoLanguage, int cmsFileId) {
        return new InstallVideoProducer(intentTaskQueue, IntentTaskPriority.MEDIUM, IntentTaskType.INSTALL_VIDEO, videoLanguage, cmsFileId);
    }

    private InstallVideoProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, VideoLanguage videoLanguage, int cmsFileId) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.videoLanguage = videoLanguage;
        this.cmsFileId = cmsFileId;
    }

    @Override
    protected int createIntentTask() {
        // The input order is video id, language code, then the CMS file id as a decimal string, so
        // an id of 7 adds "7".
        String input = IntentTask.Companion.convertStringsToTaskInput(videoLanguage.getVideoId(), videoLanguage.getLanguageCode(), Integer.toString(cmsFileId));
        // Passes false as the flag argument while still giving the four-hour timeout.
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, input, false, TIMEOUT);
        return insertTask(intentTask);
    }
}
