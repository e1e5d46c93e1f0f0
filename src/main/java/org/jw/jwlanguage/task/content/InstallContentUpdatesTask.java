/*
 * Decides whether pending content updates can be installed now and, if so, starts
 * InstallContentUpdatesUiTask. doWork checks these in order: the intent task manager is idle,
 * space suffices for the stored update size, a download is needed, the network is connected, and
 * finally whether user approval, the auto-update setting or the network check allows the download.
 * It returns false at the first check that fails. When promptUserIfNeeded is set, some failures
 * show a no-internet snackbar or a cellular-data dialog after delay.
 */
package org.jw.jwlanguage.task.content;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.data.model.ui.FileDownloadCheck;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.lock.LockFactory;
import org.jw.jwlanguage.task.ui.InstallContentUpdatesUiTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.dialog.AskUserAboutContentUpdatesOverCellularDialogFragment;
import org.jw.mobile.android.core.JwCoreActivityExtensionsKt;
import org.jw.mobile.android.core.network.DownloadRequestStatus;

import timber.log.Timber;

public class InstallContentUpdatesTask extends AbstractContentUpdatePipelineTask {

    /**
     * Also passed to the space check and to the UI task, so it controls prompting there as well.
     */
    private final boolean promptUserIfNeeded;
    /**
     * Delay before the snackbar or dialog appears; the dialog schedules it in milliseconds.
     */
    private final int delay;

    public static InstallContentUpdatesTask create(boolean promptUserIfNeeded, int delay) {
        return new InstallContentUpdatesTask(promptUserIfNeeded, delay);
    }

    private InstallContentUpdatesTask(boolean promptUserIfNeeded, int delay) {
        this.promptUserIfNeeded = promptUserIfNeeded;
        this.delay = delay;
    }

    @Override
    public ReentrantLock getReentrantLock() {
        return LockFactory.getLockForContentUpdates();
    }

    @Override
    public ContentUpdateState getStartingState() {
        // Supplies UPDATES_AVAILABLE as this task's starting state for the parent pipeline.
        return ContentUpdateState.UPDATES_AVAILABLE;
    }

    @Override
    boolean doWork() {
        Timber.d("Installing content updates now...");

        // Nothing starts while the intent task manager still has work.
        if (!DataManagerFactory.INSTANCE.getIntentTaskManager().isIdle()) {
            Timber.w("Content Update: aborting because the IntentTaskManager is not idle");
            return false;
        }

        // The update size is read from user preferences and treated as megabytes in the log and
        // checks.
        int contentUpdateSize = RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsInteger(UserPreference.CONTENT_UPDATE_SIZE);
        Timber.i("Content Update: update size: " + contentUpdateSize + " MB");
        // Space is checked before the zero-size case, so even an update needing no download must
        // pass checkAvailableSpace.
        if (!AppUtils.checkAvailableSpace(contentUpdateSize, promptUserIfNeeded)) {
            Timber.w("Content Update: aborting because there's not enough space");
            return false;
        }

        // A size of zero or below means nothing to download. The UI task starts without any
        // network check, so such an update proceeds offline.
        if (contentUpdateSize < 1) {
            InstallContentUpdatesUiTask.Companion.execute(promptUserIfNeeded);
            return true;
        }

        // Without a connection, the snackbar is shown only when prompting was requested; the
        // result is false either way.
        if (!App.networkInfo.isConnected()) {
            Timber.i("Content Update: aborting because internet is disconnected");
            if (promptUserIfNeeded) {
                AppUtils.runOnUiThread(SnackbarUtil::showSnackbarNoInternet, delay);
            }
            return false;
        }

        boolean userApprovedDownload = RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsBoolean(UserPreference.CONTENT_UPDATE_DOWNLOAD_OVER_CELLULAR);
        // The setting counts as enabled only when its value equals 1.
        boolean autoUpdateContentEnabled = RepositoryFactory.INSTANCE.getAppSettingRepository().
                getAppSettingValue(AppSettingType.AUTO_UPDATE_CONTENT) == 1;

        // The size in megabytes is wrapped as a BigDecimal for the download check.
        FileDownloadCheck fileDownloadCheck = FileDownloadCheck.Companion.create(new BigDecimal(contentUpdateSize));
        boolean canDownloadPerUserNetworkSettings = fileDownloadCheck.getDownloadRequestStatus() == DownloadRequestStatus.CanDownload;

        Timber.i("Content Update: userApprovedDownload=" + userApprovedDownload +
                "; autoUpdateContentEnabled=" + autoUpdateContentEnabled +
                "; canDownloadPerUserNetworkSettings=" + canDownloadPerUserNetworkSettings);

        // Any one of the three allows the update. For example, no cellular approval and
        // auto-update off still proceed when the check reports CanDownload.
        if (userApprovedDownload || autoUpdateContentEnabled || canDownloadPerUserNetworkSettings) {
            Timber.i("Content Update: sufficient internet exists, proceeding with update");
            InstallContentUpdatesUiTask.Companion.execute(promptUserIfNeeded);
        } else {
            if (promptUserIfNeeded) {
                Timber.i("Content Update: aborting because the user needs to be asked about cellular data");
                AbstractActivity activity = App.Companion.getCurrentActivity();
                // With no current activity, no dialog is scheduled, yet false is still returned.
                if (activity != null) {
                    // The dialog is shown on the main thread after delay milliseconds, tagged with
                    // the dialog class name.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> JwCoreActivityExtensionsKt.showDialogFragment(activity,
                            AskUserAboutContentUpdatesOverCellularDialogFragment.create(contentUpdateSize), "AskUserAboutContentUpdatesOverCellularDialogFragment"),
                    delay, TimeUnit.MILLISECONDS);
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean requiresInternet() {
        // No internet is declared here because doWork checks connectivity itself, after the
        // zero-size case, so updates needing no download can run offline.
        return false;
    }
}
