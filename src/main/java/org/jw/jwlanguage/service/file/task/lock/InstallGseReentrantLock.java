package org.jw.jwlanguage.service.file.task.lock;

import java.util.concurrent.locks.ReentrantLock;

/**
 * This lock is used to ensure that only one instance of the Install GSE Task will run at a time.
 */
class InstallGseReentrantLock extends ReentrantLock {

    public static InstallGseReentrantLock getInstance()
    {
        return InstallGseReentrantLock.SingletonHolder.INSTANCE;
    }

    /**
     * This class is loaded only when getInstance is first called, so the lock is created once and
     * only on first use.
     */
    private static class SingletonHolder
    {
        public static final InstallGseReentrantLock INSTANCE = new InstallGseReentrantLock(true);
    }

    private InstallGseReentrantLock(boolean fair)
    {
        super(fair);
    }
}
