/*
 * Downloads and installs, once, the Android file listed in the current manifest, tracking
 * completion under "platformIconsInstalled". It keeps the base defaults of needing the user
 * database and a manifest, adds a need for internet, and runs under the Android install lock from
 * LockFactory.
 */
package org.jw.jwlanguage.service.file.task.unrepeatable;

import java.util.concurrent.locks.ReentrantLock;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.Manifest;
import org.jw.jwlanguage.service.file.task.lock.LockFactory;

public class InstallAndroidTask extends AbstractUnrepeatableTask {

    private static final String APP_SETTING = "platformIconsInstalled";

    public static InstallAndroidTask create() {
        return new InstallAndroidTask();
    }

    private InstallAndroidTask() {}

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
        return LockFactory.getLockForAndroidInstall();
    }

    @Override
    boolean doWork() throws Exception {

        Manifest manifest = DataManagerFactory.getManifestManager().getManifest();
        // Short-circuits to false when the manifest or its Android entry is missing, leaving the
        // status NEW so a later call can retry.
        return manifest != null && manifest.getAndroid() != null && downloadAndInstall(manifest.getAndroid());
    }
}
