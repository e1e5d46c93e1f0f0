package org.jw.jwlanguage.service.file.task.lock;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Each method returns a process-wide singleton, so callers of the same method share one lock while
 * different methods never block each other.
 */
public class LockFactory {

    /**
     * This lock is used by the unrepeatable task to install app resources
     * -> To ensure that only one instance of this task runs at a time.
     */
    public static ReentrantLock getLockForAppInstall()
    {
        return AppInstallationReentrantLock.getInstance();
    }

    /**
     * This returns the same instance on every call, so holds must be released as many times as
     * they were taken.
     */
    public static ReentrantLock getLockForV2Install()
    {
        return InstallV2ReentrantLock.getInstance();
    }

    /**
     * Returns the lock used to ensure only one instance of the Install GSE Task will run at a time.
     */
    public static ReentrantLock getLockForGseInstall()
    {
        return InstallGseReentrantLock.getInstance();
    }

    /**
     * Returns the lock used to ensure only one instance of the Install Android Task will run at a time.
     */
    public static ReentrantLock getLockForAndroidInstall()
    {
        return InstallAndroidReentrantLock.getInstance();
    }

    public static ReentrantLock getLockForZentaBexInstall() {
        return CreateAudioSequencesReentrantLock.getInstance();
    }
}
