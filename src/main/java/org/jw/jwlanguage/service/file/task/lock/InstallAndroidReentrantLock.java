package org.jw.jwlanguage.service.file.task.lock;

import java.util.concurrent.locks.ReentrantLock;

/**
 * This lock is used to ensure that only one instance of the Install Android Task will run at a time.
 */
class InstallAndroidReentrantLock extends ReentrantLock {

    public static InstallAndroidReentrantLock getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder
    {
        /**
         * There is one shared instance, so every Install Android task object contends on this same
         * lock.
         */
        public static final InstallAndroidReentrantLock INSTANCE = new InstallAndroidReentrantLock(true);
    }

    private InstallAndroidReentrantLock(boolean fair)
    {
        super(fair);
    }
}
