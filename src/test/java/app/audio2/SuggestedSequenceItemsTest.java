/*
 * Each test starts the app through LaunchActivity under Robolectric, then takes ZentaBexRepository
 * from Koin. One test writes a four-step sequence and reads it back. The other checks that pruning
 * with an id that has no row leaves the stored sequences whole. Each ActivityController is closed
 * by try-with-resources when its test ends.
 */
package app.audio2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.content3.StoragePaths;
import app.deck.AudioEntityFactory;
import app.deck.PlaybackSegment;
import app.deck.SortedSection;
import app.media.AudioSpeed;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.feature.LaunchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The install worker's suggested audio sequence: the sequence row and its items go to the user database
 * (ZentaBex, ZentaBexItem) and read back together.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestedSequenceItemsTest {

    @Test
    public void aSuggestedSequenceKeepsItsItems() {
        // setup() drives the launch activity to the resumed state before the repository is used.
        try (ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup()) {
            // The first suggested sequence, built as InstallOrUpgradeAppWorker builds it.
            ZentaBexRepository repository = KoinJavaComponent.get(ZentaBexRepository.class);
            // The full speed comes from StoragePaths, so the steps that take a speed all get the
            // same stored value.
            AudioSpeed audioSpeed = KoinJavaComponent.<StoragePaths>get(StoragePaths.class).findFullSpeed();
            List<PlaybackSegment> steps = new ArrayList<>();
            // The four steps come from three different factory methods, with second arguments 0 to
            // 3.
            steps.add(AudioEntityFactory.createWithLookup(0, 0, audioSpeed));
            steps.add(AudioEntityFactory.createDefault(0, 1));
            steps.add(AudioEntityFactory.createWithLookupAlt(0, 2, audioSpeed));
            steps.add(AudioEntityFactory.createDefault(0, 3));
            SortedSection created = repository.createSequence(steps, true);

            // A positive id shows that the sequence row was inserted and its id returned.
            assertTrue(created.id > 0);
            // The reload must bring back all four steps as items of that same sequence.
            assertEquals(4, repository.loadSequence(created.id).items.size());
        }
    }

    @Test
    public void pruningAnIdWithNoRowKeepsTheOtherSequences() {
        try (ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup()) {
            ZentaBexRepository repository = KoinJavaComponent.get(ZentaBexRepository.class);
            List<PlaybackSegment> steps = new ArrayList<>();
            steps.add(AudioEntityFactory.createDefault(0, 0));
            SortedSection first = repository.createSequence(steps, false);
            // The same one-step list is stored twice, giving two separate sequences of one item
            // each.
            SortedSection second = repository.createSequence(steps, false);

            // An id past every stored sequence, as when a sequence was already deleted.
            repository.pruneSequences(second.id + 1000);

            // Each sequence still loads its one item, so the prune removed neither of them.
            assertEquals(1, repository.loadSequence(first.id).items.size());
            assertEquals(1, repository.loadSequence(second.id).items.size());
        }
    }
}
