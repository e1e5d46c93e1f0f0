/*
 * Serves AudioSequencesViewModel in two roles. As a Predicate it passes new metadata only when it
 * differs from the subject's current value, and as a Consumer it stores each emitted value in the
 * adapter and redraws every row.
 */
package app.zentabex;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class MetaDataUpdateHandler implements Consumer, Predicate {

    public final AudioSequencesViewModel viewModel;

    public MetaDataUpdateHandler(AudioSequencesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object current) {
        AudioSequencesMetaData it = (AudioSequencesMetaData) current;
        ZentaBexAdapter adapter = viewModel.adapter;

        Intrinsics.checkNotNull(it);
        Objects.requireNonNull(adapter);
        adapter.sequenceState = it;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean test(Object newValue) {
        AudioSequencesMetaData it = (AudioSequencesMetaData) newValue;
        Intrinsics.checkNotNullParameter(it, "it");
        Object existing = viewModel.metaDataState.getValue();
        Intrinsics.checkNotNull(existing);
        // Example: with a current id of 3 and a count of 2, a reload with the same id, count and
        // list returns false, so nothing is republished.
        return !it.equals(existing);
    }
}
