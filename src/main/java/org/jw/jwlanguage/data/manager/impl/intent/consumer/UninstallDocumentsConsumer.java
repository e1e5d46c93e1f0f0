/*
 * Consumer that uninstalls chosen documents of one language pair. The task input holds the primary
 * language code, then the target language code, then the document ids. Each id is resolved to a
 * document pair, and all the pairs go to a single uninstall controller task in one batch. If the
 * task finishes COMPLETED, the pair's stored content size is refreshed.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.UninstallDocumentControllerTask;

class UninstallDocumentsConsumer extends AbstractIntentTaskConsumer {

    /**
     * Set while the batches are built and read in onIntentTaskFinished, so that hook needs
     * createContentTaskBatches to have run first.
     */
    private String primaryLanguageCode;
    private String targetLanguageCode;

    UninstallDocumentsConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        List<List<ContentTask<Boolean>>> contentTaskLists;

        List<String> params = IntentTask.Companion.convertTaskInputToStrings(intentTask.getTaskInput());
        primaryLanguageCode = params.get(0);
        targetLanguageCode = params.get(1);
        // Input ["p","t","d1","d2"] gives ids ["d1","d2"]. Input of exactly two entries gives no
        // ids, and the uninstall task gets an empty list. Fewer than two entries throws from get.
        List<String> documentIds = params.subList(2, params.size());
        List<DocumentPairView> documentPairs = new ArrayList<>();
        for (String documentId : documentIds) {
            DocumentPairView documentPair = RepositoryFactory.INSTANCE.getDocumentRepository()
                    .getDocumentPair(documentId, primaryLanguageCode, targetLanguageCode);
            documentPairs.add(documentPair);
        }

        contentTaskLists = new ArrayList<>();
        List<ContentTask<Boolean>> contentTasks = new ArrayList<>();
        contentTasks.add(UninstallDocumentControllerTask.create(documentPairs));
        contentTaskLists.add(contentTasks);

        return contentTaskLists;
    }

    @Override
    protected void onIntentTaskFinished(IntentTaskStatus status) {
        if (status == IntentTaskStatus.COMPLETED) {
            RepositoryFactory.INSTANCE.getLanguageRepository().refreshLanguageContentSize(primaryLanguageCode, targetLanguageCode);
        }
        super.onIntentTaskFinished(status);
    }

    @Override
    protected boolean requiresInternet() {
        return false;
    }
}
