/*
 * Queues a single BLOCKING task that installs content updates: the common content file for the
 * merged manifest version, followed by the latest content file of each installed language. Before
 * it builds that list, it clears the pending file update cache and runs CheckForContentUpdatesTask
 * synchronously, with content-update notifications muted through a global flag while that runs.
 * When a task is actually inserted, the shared ContentState switches to UPDATES_QUEUED.
 */
package org.jw.jwlanguage.data.manager.impl.intent.producer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.ui.ContentState;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.data.model.user.CmsManifest;
import org.jw.jwlanguage.data.model.user.CmsManifestVersion;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskPriority;
import org.jw.jwlanguage.data.model.user.IntentTaskType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.content.CheckForContentUpdatesTask;

import timber.log.Timber;

public class InstallContentUpdatesProducer extends AbstractIntentTaskProducer {

    /**
     * Timeout in seconds: 12 * 60 * 60 = 43200, that is, twelve hours.
     */
    private static final int TIMEOUT = 12 * 60 * 60;

    public static InstallContentUpdatesProducer create(BlockingQueue<IntentTask> queue) {
        return new InstallContentUpdatesProducer(queue, IntentTaskPriority.BLOCKING, IntentTaskType.INSTALL_CONTENT_UPDATES);
    }

    private InstallContentUpdatesProducer(BlockingQueue<IntentTask> queue,
                                          IntentTaskPriority intentTaskPriority,
                                          IntentTaskType intentTaskType) {
        super(queue, intentTaskPriority, intentTaskType);
    }

    @Override
    protected int createIntentTask() {
        String taskInput = IntentTask.Companion.convertIntegersToTaskInput(getCmsFileIds());
        // A null or empty input string produces no task, returns the 0 sentinel and leaves the
        // content state unchanged.
        if (StringUtils.isEmpty(taskInput)) {
            return DUPLICATE_TASK_ID;
        }

        // The task is concurrent and uses the twelve-hour timeout. The state change below is
        // skipped when insertTask reports a NEW duplicate, so a repeated request leaves
        // ContentState as it is.
        int intentTaskId = insertTask(IntentTask.Companion.create(intentTaskPriority, intentTaskType, taskInput, true, TIMEOUT));
        if (intentTaskId != DUPLICATE_TASK_ID) {
            ContentState.INSTANCE.setCurrentState(ContentUpdateState.UPDATES_QUEUED);
        }

        return intentTaskId;
    }

    /**
     * Builds the ordered id list. It returns an empty list when there is no manifest, or when the
     * manifest has no merged version; the second case is also logged as an error.
     */
    private List<Integer> getCmsFileIds() {
        List<Integer> cmsFileIds = new ArrayList<>();

        CmsManifest manifest = DataManagerFactory.INSTANCE.getManifestManager().getManifest();
        if (manifest == null) {
            return cmsFileIds;
        }

        CmsManifestVersion cmsManifestVersion = manifest.getMergedVersion();
        if (cmsManifestVersion == null) {
            Timber.e(new RuntimeException("No manifest version record for content updates exists!"));
            return cmsFileIds;
        }

        // Make sure notifications are not sent to the UI while determining what needs to be installed
        App.muteContentUpdateNotifications = true;

        // Clear out the pending file update cache
        DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().clear();

        // Determine which files need to be updated
        try {
            // Runs on the current thread; an exception is logged and swallowed, so the flag below
            // is still cleared and the list is still built.
            new CheckForContentUpdatesTask().call();
        }
        catch (Exception e) {
            Timber.e(e);
        }

        // Allow content update notifications again
        App.muteContentUpdateNotifications = false;

        List<CmsFile> cmsFiles = new ArrayList<>();

        // The merged version's number selects which common content file is used.
        CmsFile commonCmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getCommonContent(cmsManifestVersion.getVersionNumber());
        if (commonCmsFile != null) {
            // Common content always gets installed first
            cmsFiles.add(0, commonCmsFile);
        }

        // Add the installed language files after the common file
        java.util.Collection<String> languageCodes = RepositoryFactory.INSTANCE.getCmsFileRepository().getInstalledLanguageCodes();
        // A language whose latest content lookup returns null is skipped. The list can therefore
        // hold only the common file, only language files, or nothing.
        for (String languageCode : languageCodes) {
            CmsFile targetCmsFile = RepositoryFactory.INSTANCE.getCmsFileRepository().getLatestLanguageContent(languageCode);
            if (targetCmsFile != null) {
                cmsFiles.add(targetCmsFile);
            }
        }

        // Build up the list of file ids and return it
        for (CmsFile cmsFile : cmsFiles) {
            cmsFileIds.add(cmsFile.getCmsFileId());
        }

        return cmsFileIds;
    }
}
