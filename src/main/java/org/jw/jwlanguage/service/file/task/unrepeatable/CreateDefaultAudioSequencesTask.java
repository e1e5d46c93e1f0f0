/*
 * Seeds, once, four default audio sequences, each an ordered list of primary-language,
 * target-language and pause items passed to the ZentaBex manager. It runs under the lock from
 * LockFactory.getLockForZentaBexInstall, records completion under its own setting, and needs the
 * user database but neither a manifest nor internet. FinishAppInstallationTask runs it
 * synchronously through call during first-run setup.
 */
package org.jw.jwlanguage.service.file.task.unrepeatable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.service.file.task.lock.LockFactory;
import org.jw.jwlanguage.util.JWLLogger;

public class CreateDefaultAudioSequencesTask extends AbstractUnrepeatableTask {

    /**
     * Completion is stored under this key, so renaming it makes installs that already finished
     * read as NEW and run the seeding again.
     */
    private static final String APP_SETTING = "defaultAudioSequencesInstalled";

    public static CreateDefaultAudioSequencesTask create() {
        return new CreateDefaultAudioSequencesTask();
    }

    private CreateDefaultAudioSequencesTask() {

    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public boolean requiresManifest() {
        return false;
    }

    @Override
    public String getAppSettingName() {
        return APP_SETTING;
    }

    @Override
    public ReentrantLock getReentrantLock() {
        return LockFactory.getLockForZentaBexInstall();
    }

    @Override
    boolean doWork() throws Exception {

        long startTime = System.currentTimeMillis();

        // create the default audio sequences
        int sortOrder = 0;
        // The default speed is fetched once and shared by every spoken item; pause items take no
        // speed.
        AudioSpeedLookup audioSpeed = DataManagerFactory.getLookupManager().getDefaultAudioSpeed();

        // Create the audio sequence containing:
        // <Primary>
        // <--- PAUSE --->
        // <Target>
        // <--- PAUSE --->
        List<ZentaBexItem> defaultSequence1 = new ArrayList<>();
        // Post-increment numbers the items 0, 1, 2, 3 in insertion order, and sortOrder ends at 4
        // before it is reset for the next sequence.
        defaultSequence1.add(ZentaBexItem.createPrimaryLanguageItem(0, 0, sortOrder++, audioSpeed));
        defaultSequence1.add(ZentaBexItem.createPauseItem(0, 0, sortOrder++));
        defaultSequence1.add(ZentaBexItem.createTargetLanguageItem(0, 0, sortOrder++, audioSpeed));
        defaultSequence1.add(ZentaBexItem.createPauseItem(0, 0, sortOrder++));
        // Each sequence goes to its own createZentaBex call; if a later call throws, the earlier
        // calls have already run while the task's status reverts to NEW, so a rerun starts again
        // from the first sequence.
        DataManagerFactory.getZentaBexManager().createZentaBex(true, defaultSequence1);

        // Create the audio sequence containing:
        // <Primary>
        // <Target>
        // <Target>
        // <--- PAUSE --->
        sortOrder = 0;
        // sortOrder was reset just above, so this sequence is again numbered 0 to 3.
        List<ZentaBexItem> defaultSequence2 = new ArrayList<>();
        defaultSequence2.add(ZentaBexItem.createPrimaryLanguageItem(0, 0, sortOrder++, audioSpeed));
        defaultSequence2.add(ZentaBexItem.createTargetLanguageItem(0, 0, sortOrder++, audioSpeed));
        defaultSequence2.add(ZentaBexItem.createTargetLanguageItem(0, 0, sortOrder++, audioSpeed));
        defaultSequence2.add(ZentaBexItem.createPauseItem(0, 0, sortOrder++));
        DataManagerFactory.getZentaBexManager().createZentaBex(true, defaultSequence2);

        // Create the audio sequence containing:
        // <Target>
        // <--- PAUSE --->
        // <Primary>
        // <--- PAUSE --->
        sortOrder = 0;
        List<ZentaBexItem> defaultSequence3 = new ArrayList<>();
        defaultSequence3.add(ZentaBexItem.createTargetLanguageItem(0, 0, sortOrder++, audioSpeed));
        defaultSequence3.add(ZentaBexItem.createPauseItem(0, 0, sortOrder++));
        defaultSequence3.add(ZentaBexItem.createPrimaryLanguageItem(0, 0, sortOrder++, audioSpeed));
        defaultSequence3.add(ZentaBexItem.createPauseItem(0, 0, sortOrder++));
        DataManagerFactory.getZentaBexManager().createZentaBex(true, defaultSequence3);

        // Create the audio sequence containing:
        // <Target>
        // <--- PAUSE --->
        // <Primary>
        // <--- PAUSE --->
        // <Target>
        // <--- PAUSE --->
        sortOrder = 0;
        // This is the only six-item sequence, so its sort orders run from 0 to 5.
        List<ZentaBexItem> defaultSequence4 = new ArrayList<>();
        defaultSequence4.add(ZentaBexItem.createTargetLanguageItem(0, 0, sortOrder++, audioSpeed));
        defaultSequence4.add(ZentaBexItem.createPauseItem(0, 0, sortOrder++));
        defaultSequence4.add(ZentaBexItem.createPrimaryLanguageItem(0, 0, sortOrder++, audioSpeed));
        defaultSequence4.add(ZentaBexItem.createPauseItem(0, 0, sortOrder++));
        defaultSequence4.add(ZentaBexItem.createTargetLanguageItem(0, 0, sortOrder++, audioSpeed));
        defaultSequence4.add(ZentaBexItem.createPauseItem(0, 0, sortOrder++));
        DataManagerFactory.getZentaBexManager().createZentaBex(true, defaultSequence4);

        // Times only the sequence creation; call logs the task's total duration separately.
        JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to create default audio sequences");

        // Always true when reached, so failure shows up only as an exception, which call records
        // as NEW.
        return true;
    }
}
