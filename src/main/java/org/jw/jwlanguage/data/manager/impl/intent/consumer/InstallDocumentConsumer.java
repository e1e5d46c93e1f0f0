/*
 * Installs the audio files of one document for a pair of languages. createContentTaskBatches reads
 * the document id, primary language and target language from the task input and stores them in
 * fields. It then builds one install task per audio file in a single batch. onIntentTaskFinished
 * reads the same fields, which works because call() always invokes it after building the batches.
 * It queries the audio files again to set the document's file status and to report progress.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig;
import org.jw.jwlanguage.util.AppUtils;

class InstallDocumentConsumer extends AbstractIntentTaskConsumer {
    /**
     * These three fields are filled by createContentTaskBatches and read by onIntentTaskFinished.
     */
    private String documentId;
    private String primaryLanguageCode;
    private String targetLanguageCode;

    InstallDocumentConsumer(IntentTask intentTask) {
        super(intentTask);
    }


    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        List<String> taskInputList = IntentTask.Companion.convertTaskInputToStrings(intentTask.getTaskInput());
        // The input must hold at least three strings in the order id, primary, target. A shorter
        // list makes get throw, which call() records as ERROR.
        documentId = taskInputList.get(0);
        primaryLanguageCode = taskInputList.get(1);
        targetLanguageCode = taskInputList.get(2);

        // When the app is set to download the target language only, audio is looked up in the
        // target language. Otherwise it is looked up in the primary language.
        String mediaLanguageCode = App.Companion.isDocumentDownloadTargetLanguageOnly() ?
                targetLanguageCode : primaryLanguageCode;

        List<CmsFile> cmsFiles = RepositoryFactory.INSTANCE.getCmsFileRepository().getAudioFilesForDocument(documentId, mediaLanguageCode, targetLanguageCode, false);

        List<List<ContentTask<Boolean>>> bigList = new ArrayList<>();
        List<ContentTask<Boolean>> contentTasks = new ArrayList<>();

        OkHttpClient okHttpClient = AppUtils.buildOkHttpClient();

        for(CmsFile cmsFile : cmsFiles) {
            // Each audio file gets its own task, and all of them share the client built above.
            InstallFilesControllerTaskConfig installFilesControllerTaskConfig = InstallFilesControllerTaskConfig.Companion.create(cmsFile, okHttpClient);
            InstallFilesControllerTask installFilesControllerTask = new InstallFilesControllerTask(installFilesControllerTaskConfig);
            contentTasks.add(installFilesControllerTask);
        }

        bigList.add(contentTasks);

        return bigList;
    }


    @Override
    protected void onIntentTaskFinished(IntentTaskStatus status) {
        // no matter what happened, go ahead and check if we have audio available... if so, set to FileStatus.AVAILABLE
        String mediaLanguageCode = App.Companion.isDocumentDownloadTargetLanguageOnly() ?
                targetLanguageCode : primaryLanguageCode;

        List<CmsFile> cmsFiles = RepositoryFactory.INSTANCE.getCmsFileRepository().getAudioFilesForDocument(documentId, mediaLanguageCode, targetLanguageCode, false);

        // This branch runs whatever the status is. If the repeated query still returns files, the
        // document is marked AVAILABLE and its progress is reported as canceled. Only when no
        // files come back and the run COMPLETED is the document marked INSTALLED. With no files
        // and any other status, the document status is left as it was.
        if(cmsFiles.size() > 0) {
            RepositoryFactory.INSTANCE.getDocumentRepository().updateDocumentFileStatus(documentId, primaryLanguageCode, targetLanguageCode, FileStatus.AVAILABLE);
            ProgressMonitor.getInstance().onDocumentProgressCanceled(documentId, primaryLanguageCode, targetLanguageCode);
        } else if(status == IntentTaskStatus.COMPLETED) {
            RepositoryFactory.INSTANCE.getDocumentRepository().updateDocumentFileStatus(documentId, primaryLanguageCode, targetLanguageCode, FileStatus.INSTALLED);
            ProgressMonitor.getInstance().onDocumentProgressCompleted(documentId, primaryLanguageCode, targetLanguageCode);
        }

        // The language content size is refreshed in every outcome, after any status change above.
        RepositoryFactory.INSTANCE.getLanguageRepository().refreshLanguageContentSize(primaryLanguageCode, targetLanguageCode);

        super.onIntentTaskFinished(status);
    }

    @Override
    protected boolean requiresInternet() {
        // When offline, the base class returns WAITING_FOR_INTERNET without installing anything.
        // onIntentTaskFinished still runs afterwards.
        return true;
    }

}
