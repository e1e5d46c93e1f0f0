/*
 * Supplies one lazily created, process-wide fair ReentrantLock, which
 * LockFactory.getLockForZentaBexInstall returns so that only one CreateDefaultAudioSequencesTask
 * runs its work at a time.
 */
package org.jw.jwlanguage.service.file.task.lock;

import java.util.concurrent.locks.ReentrantLock;

class CreateAudioSequencesReentrantLock extends ReentrantLock {

    public static CreateAudioSequencesReentrantLock getInstance()
    {
        return CreateAudioSequencesReentrantLock.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder
    {
        public static final CreateAudioSequencesReentrantLock INSTANCE = new CreateAudioSequencesReentrantLock(true);
    }

    private CreateAudioSequencesReentrantLock(boolean fair)
    {
        super(fair);
    }
}
