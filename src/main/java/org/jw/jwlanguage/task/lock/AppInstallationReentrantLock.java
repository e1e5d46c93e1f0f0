package org.jw.jwlanguage.task.lock;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock that is shared by the app installation task and UI.
 */
class AppInstallationReentrantLock extends ReentrantLock {

    /**
     * Private so only the holder creates the single shared lock; separate instances would not
     * exclude each other.
     */
    private AppInstallationReentrantLock(boolean fair) {
        super(fair);
    }

    public static AppInstallationReentrantLock getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Use initialization-on-demand holder idiom for singleton
    private static class SingletonHolder {
        /**
         * Fair: waiting threads acquire it in arrival order, so the task and UI cannot starve each
         * other.
         */
        public static final AppInstallationReentrantLock INSTANCE = new AppInstallationReentrantLock(true);
    }
}
