package org.jw.jwlanguage.task.lock;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock that is shared by the sentence installation task and other impl that want to access them
 */
class InstallSentencesReentrantLock extends ReentrantLock {

    private InstallSentencesReentrantLock(boolean fair) {
        super(fair);
    }

    public static InstallSentencesReentrantLock getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Use initialization-on-demand holder idiom for singleton
    private static class SingletonHolder {
        /**
         * Fairness trades throughput for ordering; waiting threads get the lock first-come,
         * first-served instead of barging ahead.
         */
        public static final InstallSentencesReentrantLock INSTANCE = new InstallSentencesReentrantLock(true);
    }
}
