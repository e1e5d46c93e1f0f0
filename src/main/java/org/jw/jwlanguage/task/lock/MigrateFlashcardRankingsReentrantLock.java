package org.jw.jwlanguage.task.lock;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock for the flashcard ranking migration
 */
class MigrateFlashcardRankingsReentrantLock extends ReentrantLock {

    private MigrateFlashcardRankingsReentrantLock(boolean fair) {
        super(fair);
    }

    public static MigrateFlashcardRankingsReentrantLock getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Use initialization-on-demand holder idiom for singleton
    private static class SingletonHolder {
        /**
         * Fair lock, built lazily on first getInstance; reentrant, so a thread holding it may lock
         * again but must unlock as often.
         */
        public static final MigrateFlashcardRankingsReentrantLock INSTANCE = new MigrateFlashcardRankingsReentrantLock(true);
    }
}
