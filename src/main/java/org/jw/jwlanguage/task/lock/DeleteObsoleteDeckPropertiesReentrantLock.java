/*
 * Provides one process-wide fair reentrant lock for deleting obsolete deck properties, built
 * lazily through a nested holder class.
 */
package org.jw.jwlanguage.task.lock;

import java.util.concurrent.locks.ReentrantLock;

class DeleteObsoleteDeckPropertiesReentrantLock extends ReentrantLock {

    /**
     * The constructor is private, so the holder's field is the only instance and every getInstance
     * caller shares the same lock.
     */
    private DeleteObsoleteDeckPropertiesReentrantLock(boolean fair) {
        super(fair);
    }

    public static DeleteObsoleteDeckPropertiesReentrantLock getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Use initialization-on-demand holder idiom for singleton
    private static class SingletonHolder {
        public static final DeleteObsoleteDeckPropertiesReentrantLock INSTANCE = new DeleteObsoleteDeckPropertiesReentrantLock(true);
    }
}
