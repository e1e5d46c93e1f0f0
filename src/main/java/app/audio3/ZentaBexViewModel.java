/*
 * Sets up the state for editing one sequence. When the id is positive it loads that sequence's
 * items. It then seeds the adapter with the items and the store's highest item id, and keeps a
 * snapshot of both in metaData. A BehaviorSubject holds a paused flag, exposed as LiveData that
 * delivers the latest value. The static helpers read the adapter's current list and write the flag
 * only when it changes.
 */
package app.audio3;
import kotlin.Lazy;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import io.reactivex.rxjava3.core.BackpressureStrategy;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;



import app.content.uninstall.InjectedViewModel;

import kotlin.collections.CollectionsKt;

import app.audio2.AudioInjections;
import app.audio2.ZentaBexRepository;


import app.deck.PlaybackSegment;
import app.deck.SortedSection;

public final class ZentaBexViewModel extends InjectedViewModel {
    public final ZentaBexAdapter adapter;
    /**
     * True for ids below 1, which skip loading.
     */
    public final boolean isNew;
    /**
     * This list is a separate ArrayList from the adapter's, so adding or removing rows does not
     * change it. The PlaybackSegment objects are shared, though, so flag and speed edits show up
     * in both.
     */
    public ZentaBexItemsMetaData metaData;
    public final LiveData paused;
    public final BehaviorSubject pauseState;

    public ZentaBexViewModel(int sequenceId) {
        boolean hasSequenceId = false;
        this.isNew = sequenceId < 1;
        if (sequenceId > 0) {
            hasSequenceId = true;
        }
        this.pauseState = BehaviorSubject.createDefault(Boolean.FALSE);
        // BackpressureStrategy.LATEST keeps only the newest value if the consumer falls behind.
        this.paused = LiveDataReactiveStreams.fromPublisher(this.pauseState.toFlowable(BackpressureStrategy.LATEST));
        this.adapter = new ZentaBexAdapter(sequenceId);
        ArrayList arrayList = new ArrayList();
        if (hasSequenceId) {
            // A sequence that does not load leaves the list empty.
            SortedSection loadSequence = ((ZentaBexRepository) ((Lazy) AudioInjections.sequenceDefinition).getValue()).loadSequence(sequenceId);
            if (loadSequence != null) {
                arrayList = new ArrayList((Collection) loadSequence.items);
            }
        }
        // countItems() takes no sequence id, so this is the store's highest item id, not this sequence's;
        // addItem numbers new items upward from it.
        int highestItemId = ((ZentaBexRepository) ((Lazy) AudioInjections.sequenceDefinition).getValue()).countItems();
        this.metaData = new ZentaBexItemsMetaData(arrayList, sequenceId, highestItemId);
        this.adapter.setItems(highestItemId, arrayList);
        // The observer is registered after setItems, so the initial fill is not reported to it.
        this.adapter.registerAdapterDataObserver(new SequenceChangeObserver(this));
    }

    // True when at least one item of the sequence is not a pause.
    public static final boolean hasNonPauseItems(ZentaBexViewModel viewModel) {
        List list = CollectionsKt.toList(viewModel.adapter.items);
        boolean isNew = viewModel.isNew;
        boolean hasNonPause = false;
        // For example, items pause, pause, primary return true at the third. An empty list returns
        // false whether or not the sequence is new.
        if (!isNew || !list.isEmpty()) {
            Iterable iterable = (Iterable) list;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator iterator = iterable.iterator();
                do {
                    if (!iterator.hasNext()) {
                        return hasNonPause;
                    }
                } while (((PlaybackSegment) iterator.next()).pause);
                hasNonPause = true;
            }
        }
        return hasNonPause;
    }

    // Publishes the value only when it differs from the current one.
    public static final void setPauseState(ZentaBexViewModel viewModel, boolean paused) {
        Boolean pausedValue = paused;
        BehaviorSubject pauseState = viewModel.pauseState;
        // Right after creation the value is false, so a call with false emits nothing.
        if (!pausedValue.equals(pauseState.getValue())) {
            pauseState.onNext(paused);
        }
    }
}
