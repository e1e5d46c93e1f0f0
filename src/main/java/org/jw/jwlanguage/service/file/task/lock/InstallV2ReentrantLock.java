/*
 * Supplies one process-wide fair ReentrantLock, created lazily on first getInstance call through
 * the holder class and handed out by LockFactory.getLockForV2Install.
 */
package org.jw.jwlanguage.service.file.task.lock;

import java.util.concurrent.locks.ReentrantLock;

class InstallV2ReentrantLock extends ReentrantLock {

    public static InstallV2ReentrantLock getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder
    {
        public static final InstallV2ReentrantLock INSTANCE = new InstallV2ReentrantLock(true);
    }

    private InstallV2ReentrantLock(boolean fair)
    {
        super(fair);
    }
}
