/*
 * Consumer that deletes the files of one video in one language. The task input holds the video id
 * and then the language code. The matching video language record is looked up, and all values of
 * its file map go to one file uninstall task in a single batch. On COMPLETED, the selected file is
 * reset to 0 and the content size is refreshed for the current primary language paired with the
 * video's language.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.publication.VideoLanguage;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.UninstallFilesControllerTask;

class UninstallVideoConsumer extends AbstractIntentTaskConsumer {

    /**
     * Looked up during batch building and reused in onIntentTaskFinished, which therefore needs
     * createContentTaskBatches to have run.
     */
    private VideoLanguage videoLanguage;

    UninstallVideoConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        List<List<ContentTask<Boolean>>> contentTaskLists;

        List<String> params = IntentTask.Companion.convertTaskInputToStrings(intentTask.getTaskInput());
        String selectedVideoId = params.get(0);
        String languageCode = params.get(1);
        videoLanguage = RepositoryFactory.INSTANCE.getVideoRepository().getVideoLanguage(selectedVideoId, languageCode);
        Map<?, ?> videoFiles = RepositoryFactory.INSTANCE.getVideoRepository().getVideoFiles(videoLanguage);
        // Only the map's values are passed on and its keys are dropped; an empty map gives a task
        // with an empty list.
        ArrayList videoFileList = new ArrayList<>(videoFiles.values());

        contentTaskLists = new ArrayList<>();
        List<ContentTask<Boolean>> contentTasks = new ArrayList<>();
        contentTasks.add(UninstallFilesControllerTask.Companion.create(videoFileList));
        contentTaskLists.add(contentTasks);

        return contentTaskLists;
    }

    @Override
    protected void onIntentTaskFinished(IntentTaskStatus status) {
        if (status == IntentTaskStatus.COMPLETED) {
            RepositoryFactory.INSTANCE.getVideoRepository().updateSelectedVideo(videoLanguage.getVideoId(), videoLanguage.getLanguageCode(), 0);
            RepositoryFactory.INSTANCE.getLanguageRepository().refreshLanguageContentSize(LanguageState.INSTANCE.getPrimaryLanguageCode(), videoLanguage.getLanguageCode());
        }
        super.onIntentTaskFinished(status);
    }

    @Override
    protected boolean requiresInternet() {
        return false;
    }
}
