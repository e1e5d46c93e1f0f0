/*
 * Runs a repository change for one section on the io scheduler where callers post it, then reloads
 * metadata through observeMetaData so the change reaches the list. actionType 0 selects the
 * section, as the radio listener requests. Any other value prunes sequences by the section's id,
 * as the dialog listener requests with 1.
 */
package app.zentabex;
import kotlin.jvm.internal.Intrinsics;

import app.audio2.ZentaBexRepository;
import app.deck.SortedSection;

public final class SequenceActionTask implements Runnable {
    public final int actionType;
    public final AudioSequencesViewModel viewModel;
    public final SortedSection zentaBex;

    public SequenceActionTask(AudioSequencesViewModel viewModel, SortedSection zentaBex, int i) {
        this.actionType = i;
        this.viewModel = viewModel;
        this.zentaBex = zentaBex;
    }

    @Override
    public final void run() {
        if (this.actionType == 0) {
            AudioSequencesViewModel viewModel = this.viewModel;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            SortedSection zentaBex = this.zentaBex;
            Intrinsics.checkNotNullParameter(zentaBex, "$zentaBex");
            ((ZentaBexRepository) viewModel.repository).selectSequence(zentaBex);
            // The reload comes after the repository call so the new snapshot reflects it; its
            // filter drops the snapshot if nothing changed.
            viewModel.observeMetaData();
            return;
        }
        AudioSequencesViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        SortedSection zentaBex = this.zentaBex;
        Intrinsics.checkNotNullParameter(zentaBex, "$zentaBex");
        ((ZentaBexRepository) viewModel.repository).pruneSequences(zentaBex.id);
        viewModel.observeMetaData();
    }
}
