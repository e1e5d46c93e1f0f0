/*
 * Loads the CmsFile records named by the intent task's input and builds one delete controller task
 * per file, all in a single batch. Because it declares no internet need, the base class never
 * holds it back as WAITING_FOR_INTERNET.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.DeleteCmsFilesControllerTask;

class DeleteCmsFileConsumer extends AbstractIntentTaskConsumer {

    DeleteCmsFileConsumer(IntentTask intentTask) {
        super(intentTask);
    }


    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        // The task input is decoded into integer CmsFile ids for the repository lookup.
        List<Integer> taskInputList = IntentTask.Companion.convertTaskInputToIntegers(intentTask.getTaskInput());

        List<CmsFile> cmsFileList = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(taskInputList);

        List<ContentTask<Boolean>> contentTasks = new ArrayList<>();
        for (CmsFile cmsFile : cmsFileList) {
            // One task per file keeps each delete a separate unit, so a concurrent run can spread
            // them over the pool.
            DeleteCmsFilesControllerTask deleteCmsFilesControllerTask = DeleteCmsFilesControllerTask.Companion.create(Collections.singletonList(cmsFile));
            contentTasks.add(deleteCmsFilesControllerTask);
        }

        List<List<ContentTask<Boolean>>> bigList = new ArrayList<>();
        bigList.add(contentTasks);

        return bigList;
    }

    @Override
    protected boolean requiresInternet() {
        // Deletes work offline, so the connectivity check always lets this task through.
        return false;
    }
}
