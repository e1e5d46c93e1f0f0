/*
 * Loads the CmsFile records named by the intent task's input and turns them into install
 * controller tasks, all placed in one batch and sharing one HTTP client. The files are split into
 * archives and non-archives first, and that split picks the grouping. If every file is an archive,
 * a single task installs them all. Otherwise each file gets its own task carrying its own archive
 * flag. The caller's updateFileStatusInDatabase choice is passed unchanged into every task config.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTask;
import org.jw.jwlanguage.task.content.InstallFilesControllerTaskConfig;
import org.jw.jwlanguage.util.AppUtils;

class InstallCmsFilesConsumer extends AbstractIntentTaskConsumer {
    /**
     * Set once at construction and copied into every InstallFilesControllerTaskConfig built here.
     */
    private final boolean updateFileStatusInDatabase;

    InstallCmsFilesConsumer(IntentTask intentTask, boolean updateFileStatusInDatabase) {
        super(intentTask);
        this.updateFileStatusInDatabase = updateFileStatusInDatabase;
    }


    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        // Task input is decoded into integer CmsFile ids, which drive the repository lookup.
        List<Integer> taskInputList = IntentTask.Companion.convertTaskInputToIntegers(intentTask.getTaskInput());

        List<CmsFile> cmsFileList = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(taskInputList);

        List<CmsFile> cmsArchives = new ArrayList<>();
        List<CmsFile> cmsNotArchives = new ArrayList<>();

        // Each file goes into exactly one of the two lists, so their sizes always add up to
        // cmsFileList's size.
        for(CmsFile cmsFile : cmsFileList) {
            if(cmsFile.isArchive()) {
                cmsArchives.add(cmsFile);
            } else {
                cmsNotArchives.add(cmsFile);
            }
        }

        List<ContentTask<Boolean>> contentTasks = new ArrayList<>();

        // Built once and shared by every task created below, rather than one client per file.
        OkHttpClient okHttpClient = AppUtils.buildOkHttpClient();

        // Example: three archives and no plain files give one task for all three. One archive and
        // two plain files fall to the last branch and give three tasks.
        if(!cmsArchives.isEmpty() && cmsNotArchives.isEmpty()) {
            // we have all archives...
            InstallFilesControllerTaskConfig installFilesControllerTaskConfig = new InstallFilesControllerTaskConfig(
                    // cmsFileList
                    cmsArchives,
                    // installationDatabaseTransactionStrategy
                    DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE,
                    // isArchive
                    true,
                    // updateFileStatusInDatabase
                    updateFileStatusInDatabase,
                    // isContentUpdate
                    false,
                    // okHttpClient
                    okHttpClient
            );

            // Even when several archives are installed, only this one task is added, so the batch
            // holds a single entry.
            InstallFilesControllerTask installFilesControllerTask = new InstallFilesControllerTask(installFilesControllerTaskConfig);

            contentTasks.add(installFilesControllerTask);

        } else if(cmsArchives.isEmpty() && !cmsNotArchives.isEmpty()) {
            // we have all NOT archives...
            // create a new InstallFilesControllerTask for each individual cmsFile

            for (CmsFile cmsFile : cmsNotArchives) {
                // Each plain file gets a singleton list and isArchive false, so each one is
                // installed by its own task.
                InstallFilesControllerTaskConfig installFilesControllerTaskConfig = new InstallFilesControllerTaskConfig(
                        // cmsFileList
                        Collections.singletonList(cmsFile),
                        // installationDatabaseTransactionStrategy
                        DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE,
                        // isArchive
                        false,
                        // updateFileStatusInDatabase
                        updateFileStatusInDatabase,
                        // isContentUpdate
                        false,
                        // okHttpClient
                        okHttpClient
                );

                InstallFilesControllerTask installFilesControllerTask = new InstallFilesControllerTask(installFilesControllerTaskConfig);

                contentTasks.add(installFilesControllerTask);
            }
        } else {
            // we have a mix of some isArchive and some files that are NOT isArchive
            // create a new InstallFilesControllerTask for each individual cmsFile

            for (CmsFile cmsFile : cmsFileList) {
                // This branch also runs when the lookup returns no files, because both lists are
                // empty. It then adds no tasks. The base class still gets one empty batch and
                // finishes COMPLETED.
                InstallFilesControllerTaskConfig installFilesControllerTaskConfig = new InstallFilesControllerTaskConfig(
                        // cmsFileList
                        Collections.singletonList(cmsFile),
                        // installationDatabaseTransactionStrategy
                        DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE,
                        // isArchive
                        cmsFile.isArchive(),
                        // updateFileStatusInDatabase
                        updateFileStatusInDatabase,
                        // isContentUpdate
                        false,
                        // okHttpClient
                        okHttpClient
                );

                InstallFilesControllerTask installFilesControllerTask = new InstallFilesControllerTask(installFilesControllerTaskConfig);

                contentTasks.add(installFilesControllerTask);
            }
        }

        // A single batch is returned, so every task here is handled in the same round of the base
        // class loop.
        List<List<ContentTask<Boolean>>> bigList = new ArrayList<>();
        bigList.add(contentTasks);

        return bigList;
    }

    @Override
    protected boolean requiresInternet() {
        // When there is no connection, the base class returns WAITING_FOR_INTERNET before any task
        // is submitted.
        return true;
    }
}
