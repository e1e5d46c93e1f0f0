/*
 * Downloads and installs, once, the GSE file named in the current manifest under the GSE lock, and
 * clears the app caches afterwards. It tracks completion under "gseInstalled" and requires
 * internet as well as the base defaults of a user database and a manifest.
 */
package org.jw.jwlanguage.service.file.task.unrepeatable;

import java.util.concurrent.locks.ReentrantLock;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.Manifest;
import org.jw.jwlanguage.service.file.task.lock.LockFactory;
import org.jw.jwlanguage.util.AppUtils;

public class InstallGseTask extends AbstractUnrepeatableTask {

    private static final String APP_SETTING = "gseInstalled";

    public static InstallGseTask create() {
        return new InstallGseTask();
    }

    private InstallGseTask() {}

    @Override
    public boolean requiresInternet() {
        return true;
    }

    @Override
    public String getAppSettingName() {
        return APP_SETTING;
    }

    @Override
    public ReentrantLock getReentrantLock() {
        return LockFactory.getLockForGseInstall();
    }

    @Override
    public int getTimeoutSeconds() {
        // Overrides the base value of 0.
        return 20;
    }

    @Override
    boolean doWork() throws Exception {
        Manifest manifest = DataManagerFactory.getManifestManager().getManifest();
        // A missing manifest or GSE entry gives false without attempting a download.
        boolean success = manifest != null && manifest.getGse() != null && downloadAndInstall(manifest.getGse());

        // clear caches whether or not the install succeeded
        AppUtils.getCacheManager().clearCaches();

        return success;
    }
}
