/*
 * Installs a content update in two ordered batches. It marks the app's content state as installing
 * and loads the CmsFile records named by the task input. It keeps only common and language
 * content, with common files placed first. The first batch is one install task that covers all
 * those files in a single database transaction. The second batch holds two tasks that queue the
 * later file installs and deletes. The base class runs the batches in list order. When the task is
 * concurrent, an ERROR from the first batch stops the second batch from starting.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.ui.ContentState;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.EnqueueFileDeletesControllerTask;
import org.jw.jwlanguage.task.content.EnqueueFileInstallsControllerTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig;
import org.jw.jwlanguage.util.AppUtils;

class InstallContentUpdatesConsumer extends AbstractIntentTaskConsumer {
    /**
     * Read once from the CONTENT_UPDATE_SIZE preference when the consumer is built. It is used
     * only to decide whether internet is needed.
     */
    private int updateSize;


    InstallContentUpdatesConsumer(IntentTask intentTask) {
        super(intentTask);

        this.updateSize = RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsInteger(UserPreference.CONTENT_UPDATE_SIZE);
    }


    @Override
    protected boolean requiresInternet() {
        // A zero or negative update size lets the task run offline. Any positive size makes the
        // base class wait for a connection.
        return updateSize > 0;
    }


    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        // The state is set as soon as batches are built, before any task runs. It is set even if a
        // later step here throws.
        ContentState.INSTANCE.setCurrentState(ContentUpdateState.UPDATES_INSTALLING);

        List<Integer> taskInputList = IntentTask.Companion.convertTaskInputToIntegers(intentTask.getTaskInput());

        List<CmsFile> cmsFileList = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(taskInputList);

        List<CmsFile> commonCmsFileList = new ArrayList<>();
        List<CmsFile> languageCmsFileList = new ArrayList<>();

        // A file that is neither common nor language content lands in neither list and is left out
        // of the update.
        for(CmsFile cmsFile : cmsFileList) {
            if(cmsFile.isCommonContent()) {
                commonCmsFileList.add(cmsFile);
            } else if(cmsFile.isLanguageContent()) {
                languageCmsFileList.add(cmsFile);
            }
        }

        // Common files are copied in first and language files are appended, so all common files
        // come before any language file.
        List<CmsFile> contentUpdatesCmsFileList = new ArrayList<>(commonCmsFileList);
        contentUpdatesCmsFileList.addAll(languageCmsFileList);

        List<ContentTask<Boolean>> contentTasks = new ArrayList<>();
        OkHttpClient okHttpClient = AppUtils.buildOkHttpClient();

        // install all cmsFileList
        InstallFilesControllerTaskConfig installFilesControllerTaskConfig = InstallFilesControllerTaskConfig.Companion.createForContentUpdates(
                // cmsFileList
                contentUpdatesCmsFileList,
                // installationDatabaseTransactionStrategy
                DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES,
                // okHttpClient
                okHttpClient
            );

        // One task covers every file, and CREATE_ONE_NEW_TX_FOR_ALL_FILES puts them all in one
        // transaction.
        InstallFilesControllerTask installFilesControllerTask = new InstallFilesControllerTask(installFilesControllerTaskConfig);
        contentTasks.add(installFilesControllerTask);

        // queue up all file installations and deletions to run later...

        List<ContentTask<Boolean>> enqueueContentTasks = new ArrayList<>();

        // The enqueue tasks go in their own list so they only start after the install batch has
        // been processed.
        EnqueueFileInstallsControllerTask enqueueFileInstallsControllerTask = EnqueueFileInstallsControllerTask.create();
        enqueueContentTasks.add(enqueueFileInstallsControllerTask);

        EnqueueFileDeletesControllerTask enqueueFileDeletesControllerTask = EnqueueFileDeletesControllerTask.create();
        enqueueContentTasks.add(enqueueFileDeletesControllerTask);

        // The order here is the run order: install first, then the enqueue pair.
        List<List<ContentTask<Boolean>>> bulkTasks = new ArrayList<>();
        bulkTasks.add(contentTasks);
        bulkTasks.add(enqueueContentTasks);

        return bulkTasks;
    }
}
