/*
 * Supplies one process-wide fair ReentrantLock, built lazily by the holder class on first
 * getInstance call, which LockFactory returns for the task that finishes app installation.
 */
package org.jw.jwlanguage.service.file.task.lock;

import java.util.concurrent.locks.ReentrantLock;

class AppInstallationReentrantLock extends ReentrantLock {

    public static AppInstallationReentrantLock getInstance()
    {
        return AppInstallationReentrantLock.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder
    {
        public static final AppInstallationReentrantLock INSTANCE = new AppInstallationReentrantLock(true);
    }

    private AppInstallationReentrantLock(boolean fair)
    {
        super(fair);
    }
}
