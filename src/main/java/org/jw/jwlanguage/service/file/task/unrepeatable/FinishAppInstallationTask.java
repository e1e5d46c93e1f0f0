/*
 * Carries out first-run setup in a fixed order: directories, the v2 install or upgrade, databases,
 * default audio sequences, schema validation and a manifest. After that, the GSE and Android files
 * are installed only when storage permission is granted, and the language state is refreshed. Most
 * failing steps throw, and a missing manifest returns false; the base call records either as NEW,
 * so the whole sequence runs again next time. It requires no user database, manifest or internet
 * up front because it sets these up itself.
 */
package org.jw.jwlanguage.service.file.task.unrepeatable;

import java.util.concurrent.locks.ReentrantLock;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.service.file.task.ValidatePublicationDatabaseSchema2_0Task;
import org.jw.jwlanguage.service.file.task.lock.LockFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.permission.PermissionCode;
import org.jw.jwlanguage.util.permission.PermissionUtil;

public class FinishAppInstallationTask extends AbstractUnrepeatableTask {

    private static final String APP_SETTING = "appInstallComplete";
    /**
     * Used only to check the write-storage permission before the GSE and Android installs.
     */
    private AbstractActivity activity;

    public static FinishAppInstallationTask create(AbstractActivity activity)
    {
        return new FinishAppInstallationTask(activity);
    }

    private FinishAppInstallationTask(AbstractActivity activity) {
        this.activity = activity;
    }

    /**
     * The databases are only initialized later in doWork, so requiring the user database here
     * would block the task that creates it.
     */
    @Override
    public boolean requiresUserDatabase() {
        return false;
    }

    @Override
    public boolean requiresManifest() {
        return false;
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public String getAppSettingName() {
        return APP_SETTING;
    }

    @Override
    public ReentrantLock getReentrantLock() {
        return LockFactory.getLockForAppInstall();
    }

    @Override
    boolean doWork() throws Exception {


        // make sure the directory structure exists
        FileService.ensureDirectoryStructure();

        // install or upgrade v2
        if (!FileService.installOrUpgradeToV2()) {
            // Throwing instead of returning false stops the later steps, and call still resets the
            // status to NEW.
            RuntimeException e = new RuntimeException("Attempt to install/upgrade to 2.x returned false!");
            JWLLogger.logException(e);
            throw e;
        }

        // create the database
        try {
            // Must come before the audio sequence step, which needs the user database to exist and
            // aborts without it.
            AppUtils.initializeDatabases();
        }
        catch (Exception e) {
            JWLLogger.logException(e);
            throw new RuntimeException(e);
        }

        // create the default audio sequences
        if (!CreateDefaultAudioSequencesTask.create().call()) {
            // Reached when the nested task aborts, for example because its lock is held elsewhere,
            // or when its doWork returns false; a task already completed returns true and passes.
            RuntimeException e = new RuntimeException("Could not create default audio sequences!");
            JWLLogger.logException(e);
            throw e;
        }

        // validate the 2.0 publication database schema
        try {
            // The validation result is ignored, so only an exception makes this step fail.
            ValidatePublicationDatabaseSchema2_0Task.create().call();
        }
        catch (Exception e) {
            JWLLogger.logException(e);
            throw new RuntimeException(e);
        }

        // make sure a manifest is ready to go
        if (!DataManagerFactory.getManifestManager().hasManifest()) {
            // install the latest manifest and fail if it couldn't
            if(!FileService.installLatestManifest()) {

                // Returning false leaves the status NEW, and the GSE, Android and refresh steps
                // are skipped.
                JWLLogger.logWarning("Could not create a manifest!");
                // go no further
                return false;
            }
        }

        // Without storage permission, both installs are skipped and the task can still complete.
        boolean hasStorage = PermissionUtil.hasPermission(activity, PermissionCode.WRITE_EXTERNAL_STORAGE);
        if(hasStorage) {
            try {
                // install the GSE
                FileService.installGse();
            }
            catch (Exception e) {
                RuntimeException re = new RuntimeException("Could not install GSE!", e);
                JWLLogger.logException(re);
                throw re;
            }
            finally {
                // install the android files unless that task already completed
                InstallAndroidTask androidTask = InstallAndroidTask.create();
                if(!androidTask.isCompleted()) {
                    FileService.installAndroid();
                }
            }
        }

        // refresh the language state
        JWLLogger.logInfo("Refreshing language state...");
        // Runs last so that the refreshed state reflects everything installed above.
        App.getLanguageState().refresh();
        JWLLogger.logInfo("Finished refreshing language state");

        return true;
    }
}
