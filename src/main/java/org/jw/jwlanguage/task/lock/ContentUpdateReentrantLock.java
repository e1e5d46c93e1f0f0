/*
 * Provides one process-wide fair reentrant lock for content updates, created lazily by the JVM on
 * the first getInstance call through the nested holder class.
 */
package org.jw.jwlanguage.task.lock;

import java.util.concurrent.locks.ReentrantLock;

class ContentUpdateReentrantLock extends ReentrantLock {

    private ContentUpdateReentrantLock(boolean fair) {
        super(fair);
    }

    public static ContentUpdateReentrantLock getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Use initialization-on-demand holder idiom for singleton
    private static class SingletonHolder {
        /**
         * Passing true makes the lock fair, so a released lock goes to the longest-waiting thread.
         */
        public static final ContentUpdateReentrantLock INSTANCE = new ContentUpdateReentrantLock(true);
    }
}
