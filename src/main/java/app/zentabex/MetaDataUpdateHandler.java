package app.zentabex;

import java.util.Objects;

/**
 * Compares incoming metadata against the held state, and pushes accepted snapshots into the
 * adapter.
 */
public final class MetaDataUpdateHandler implements Y6.a_2, Y6.c_2 {

    public final AudioSequencesViewModel viewModel;

    public MetaDataUpdateHandler(AudioSequencesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object current) {
        AudioSequencesMetaData it = (AudioSequencesMetaData) current;
        ZentaBexAdapter adapter = viewModel.adapter;

        F7.l_2.b(it);
        Objects.requireNonNull(adapter);
        // The state is replaced before refresh so the redraw reads the new selection.
        adapter.sequenceState = it;
        adapter.refresh();
    }

    @Override
    public boolean test(Object newValue) {
        AudioSequencesMetaData it = (AudioSequencesMetaData) newValue;
        F7.l_2.e(it, "it");
        Object existing = viewModel.metaDataState.j();
        F7.l_2.b(existing);
        // Only values differing from the held state pass, so an unchanged reload triggers no
        // refresh.
        return !it.equals(existing);
    }
}
