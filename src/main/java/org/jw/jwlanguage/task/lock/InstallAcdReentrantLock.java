/*
 * Provides one fair reentrant lock named for InstallAcd, created once and lazily when the holder
 * class below is first loaded.
 */
package org.jw.jwlanguage.task.lock;

import java.util.concurrent.locks.ReentrantLock;

class InstallAcdReentrantLock extends ReentrantLock {

    private InstallAcdReentrantLock(boolean fair) {
        super(fair);
    }

    public static InstallAcdReentrantLock getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Use initialization-on-demand holder idiom for singleton
    private static class SingletonHolder {
        public static final InstallAcdReentrantLock INSTANCE = new InstallAcdReentrantLock(true);
    }
}
