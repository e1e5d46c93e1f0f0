/*
 * Builds and publishes AudioSequencesMetaData for AudioSequencesViewModel. As a Function it turns
 * the Unit trigger into a snapshot read from the repository, and as a Consumer it pushes a
 * snapshot into the view model's metaDataState.
 */
package app.zentabex;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;

import app.audio2.ZentaBexRepository;
import app.deck.SortedSection;

public final class MetaDataMapper implements Function, Consumer {
    public final AudioSequencesViewModel viewModel;

    public MetaDataMapper(AudioSequencesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        AudioSequencesMetaData it = (AudioSequencesMetaData) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        this.viewModel.metaDataState.onNext(it);
    }

    @Override
    public Object apply(Object current) {
        Unit it = (Unit) current;
        Intrinsics.checkNotNullParameter(it, "it");
        AudioSequencesViewModel viewModel = this.viewModel;
        SortedSection selected = ((ZentaBexRepository) viewModel.repository).getSelected();
        ZentaBexRepository zentaBexRepository = (ZentaBexRepository) viewModel.repository;
        int count = zentaBexRepository.countSequences();
        // The list is copied into a new ArrayList so the published snapshot does not share the
        // repository's list object.
        ArrayList loadAll = new ArrayList(zentaBexRepository.loadAll());
        // Argument order is list, id, count: the selected section's id becomes zentaBexId and the
        // sequence count becomes nbrSuggestedSequences.
        return new AudioSequencesMetaData(loadAll, selected.id, count);
    }
}
