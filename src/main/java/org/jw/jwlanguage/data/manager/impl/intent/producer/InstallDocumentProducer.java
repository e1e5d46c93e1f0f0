/*
 * Queues an INSTALL_DOCUMENT task for one document in a primary/target language pair, but only
 * when the pair exists and at least one side is not yet active. Before it inserts the task, it
 * marks the pair WAITING_TO_DOWNLOAD, registers the document with the shared ProgressMonitor and
 * records an install in the metrics manager. The task input packs the document id, both language
 * codes and the updateContentSize flag as strings. Priority is always MEDIUM, the task is
 * concurrent and the timeout is two hours.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;

public class InstallDocumentProducer extends AbstractIntentTaskProducer {

    /**
     * Seconds: 2 * 60 * 60 = 7200, that is, two hours.
     */
    private static final int TIMEOUT = 2 * 60 * 60;

    /**
     * The short form reads both language codes from LanguageState when the producer is created,
     * not when call() runs, and sets updateContentSize to true.
     */
    public static InstallDocumentProducer create(BlockingQueue<IntentTask> queue,
                                                 String documentId) {
        return create(
                queue,
                documentId,
                LanguageState.INSTANCE.getPrimaryLanguageCode(),
                LanguageState.INSTANCE.getTargetLanguageCode(),
                true
        );
    }

    public static InstallDocumentProducer create(BlockingQueue<IntentTask> queue,
                                                 String documentId,
                                                 String primaryLanguageCode,
                                                 String targetLanguageCode,
                                                 boolean updateContentSize) {
        return new InstallDocumentProducer(
                queue,
                IntentTaskPriority.MEDIUM,
                IntentTaskType.INSTALL_DOCUMENT,
                documentId,
                primaryLanguageCode,
                targetLanguageCode,
                updateContentSize
        );
    }

    private final String documentId;
    private final String primaryLanguageCode;
    private final String targetLanguageCode;
    /**
     * Used only as a string inside the task input; nothing else in this class reads it.
     */
    private final boolean updateContentSize;

    private InstallDocumentProducer(BlockingQueue<IntentTask> queue,
                                    IntentTaskPriority intentTaskPriority,
                                    IntentTaskType intentTaskType,
                                    String documentId,
                                    String primaryLanguageCode,
                                    String targetLanguageCode,
                                    boolean updateContentSize) {
        super(queue, intentTaskPriority, intentTaskType);
        this.documentId = documentId;
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
        this.updateContentSize = updateContentSize;
    }

    @Override
    protected int createIntentTask() {
        DocumentPairView documentPair = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentPair(
                documentId,
                primaryLanguageCode,
                targetLanguageCode
        );
        // A missing pair, or one where both the primary and the target file status are active,
        // returns 0, so call() adds nothing.
        if (
                documentPair != null
                &&
                // If it's not fully installed, install it
                (!documentPair.getPrimaryFileStatus().isActive() || !documentPair.getTargetFileStatus().isActive())
        ) {
            // These three side effects happen before insertTask's duplicate check, so they also
            // run when an identical NEW task already exists and 0 is returned.
            RepositoryFactory.INSTANCE.getDocumentRepository().updateDocumentFileStatus(
                    documentId,
                    primaryLanguageCode,
                    targetLanguageCode,
                    FileStatus.WAITING_TO_DOWNLOAD
            );

            ProgressMonitor.getInstance().trackDocuments(
                    Collections.singleton(documentId),
                    primaryLanguageCode,
                    targetLanguageCode
            );

            DataManagerFactory.INSTANCE.getMetricsManager().documentInstalled(
                    documentId,
                    targetLanguageCode
            );

            // Four string parts in fixed order; for example, updateContentSize true becomes the
            // string "true" as the last part.
            String taskInput = IntentTask.Companion.convertStringsToTaskInput(
                    documentId,
                    primaryLanguageCode,
                    targetLanguageCode,
                    Boolean.toString(updateContentSize)
            );
            IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, taskInput, true, TIMEOUT);

            return insertTask(intentTask);
        }

        return DUPLICATE_TASK_ID;
    }
}
