/*
 * Queues a high-priority task to uninstall documents for one language pair. createIntentTask keeps
 * only documents whose primary and target file statuses are both something other than AVAILABLE,
 * and returns 0 if none qualify. It then records one metrics event per kept document and enqueues
 * their ids behind the two language codes.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;

public class UninstallDocumentsProducer extends AbstractIntentTaskProducer {

    private final List<DocumentPairView> documentPairViews;
    private static final int TIMEOUT = 1800;  // 30-minutes

    public static UninstallDocumentsProducer create(BlockingQueue<IntentTask> intentTaskQueue, DocumentPairView documentPairView) {
        return new UninstallDocumentsProducer(intentTaskQueue, IntentTaskPriority.HIGH, IntentTaskType.UNINSTALL_DOCUMENTS, Collections.singletonList(documentPairView));
    }

    public static UninstallDocumentsProducer create(BlockingQueue<IntentTask> intentTaskQueue, List<DocumentPairView> documentPairViews) {
        return new UninstallDocumentsProducer(intentTaskQueue, IntentTaskPriority.HIGH, IntentTaskType.UNINSTALL_DOCUMENTS, documentPairViews);
    }

    private UninstallDocumentsProducer(BlockingQueue<IntentTask> intentTaskQueue, IntentTaskPriority intentTaskPriority, IntentTaskType intentTaskType, List<DocumentPairView> documentPairViews) {
        super(intentTaskQueue, intentTaskPriority, intentTaskType);
        this.documentPairViews = documentPairViews;
    }

    @Override
    protected int createIntentTask() {
        List<String> input = new ArrayList<>();
        for (DocumentPairView documentPairView : documentPairViews) {
            // One AVAILABLE side is enough to leave a document out.
            if (documentPairView.getPrimaryFileStatus() != FileStatus.AVAILABLE && documentPairView.getTargetFileStatus() != FileStatus.AVAILABLE) {
                input.add(documentPairView.getDocumentId());
            }
        }
        // This check also covers an empty documentPairViews list, so the get(0) calls below run
        // only when at least one element exists.
        if (input.isEmpty()) {
            return 0;  // no-op
        }
        // The language pair comes from the first element of the full list, not the first kept one,
        // and the task carries that single pair for every id.
        String primaryLanguageCode = documentPairViews.get(0).getPrimaryLanguageCode();
        String targetLanguageCode = documentPairViews.get(0).getTargetLanguageCode();
        
        // Metrics run before the codes are prepended, so this loop sees only document ids.
        for (String documentId : input) {
        	DataManagerFactory.INSTANCE.getMetricsManager().documentUninstalled(documentId, targetLanguageCode);        	
        }

        // The final input is primary code, target code, then the ids; for example, two kept
        // documents d1 and d2 in en/es give en, es, d1, d2.
        input.add(0, primaryLanguageCode);
        input.add(1, targetLanguageCode);
        String taskInput = IntentTask.Companion.convertStringsToTaskInput(input);
        IntentTask intentTask = IntentTask.Companion.create(intentTaskPriority, intentTaskType, taskInput, true, TIMEOUT);
        return insertTask(intentTask);
    }
}
