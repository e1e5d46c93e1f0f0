package org.jw.jwlanguage.task.lock;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock that is shared by the audio sequence installation task and other impl that want to access it
 */
class CreateAudioSequencesReentrantLock extends ReentrantLock {

    private CreateAudioSequencesReentrantLock(boolean fair) {
        super(fair);
    }

    public static CreateAudioSequencesReentrantLock getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Use initialization-on-demand holder idiom for singleton
    private static class SingletonHolder {
        /**
         * Fair, so the longest-waiting thread gets the lock next; created on the first getInstance
         * call, not at class load.
         */
        public static final CreateAudioSequencesReentrantLock INSTANCE = new CreateAudioSequencesReentrantLock(true);
    }
}
