/*
 * Provides one fair reentrant lock for installing pictures, created once by the JVM when the
 * nested holder class is first touched.
 */
package org.jw.jwlanguage.task.lock;

import java.util.concurrent.locks.ReentrantLock;

class InstallPicturesReentrantLock extends ReentrantLock {

    private InstallPicturesReentrantLock(boolean fair) {
        super(fair);
    }

    /**
     * Each call returns the same instance, so every caller contends on one lock.
     */
    public static InstallPicturesReentrantLock getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Use initialization-on-demand holder idiom for singleton
    private static class SingletonHolder {
        public static final InstallPicturesReentrantLock INSTANCE = new InstallPicturesReentrantLock(true);
    }
}
