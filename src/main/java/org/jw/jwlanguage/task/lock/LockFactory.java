/*
 * Hands out the shared singleton locks for background tasks, so code outside this package reaches
 * the package-private lock classes only through these static accessors typed as plain
 * ReentrantLock.
 */
package org.jw.jwlanguage.task.lock;

import java.util.concurrent.locks.ReentrantLock;

public class LockFactory {

    public static ReentrantLock getLockForAppInstall() {
        return AppInstallationReentrantLock.getInstance();
    }

    public static ReentrantLock getLockForSentencesInstall() {
        return InstallSentencesReentrantLock.getInstance();
    }

    /**
     * This returns the CreateAudioSequencesReentrantLock instance, so holders of this lock contend
     * with any code in the package that uses that class directly.
     */
    public static ReentrantLock getLockForZentaBexInstall() {
        return CreateAudioSequencesReentrantLock.getInstance();
    }

    public static ReentrantLock getLockForFlashcardRankingMigration() {
        return MigrateFlashcardRankingsReentrantLock.getInstance();
    }

    public static ReentrantLock getLockForDeleteObsoleteDeckProperties() {
        return DeleteObsoleteDeckPropertiesReentrantLock.getInstance();
    }

    public static ReentrantLock getLockForContentUpdates() {
        return ContentUpdateReentrantLock.getInstance();
    }
}
