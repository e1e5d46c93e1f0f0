/*
 * Saves the edited audio sequence along one of four paths, chosen by the stored sequence id and
 * whether the edited list is empty. It then rewrites the view model's metaData from whatever
 * sequence resulted.
 */
package app.audio3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.audio2.AudioInjections;
import app.audio2.ZentaBexRepository;
import app.database.queries.ZentaBexItemDao;
import app.deck.PlaybackSegment;
import app.deck.SortedSection;

/**
 * Saves the audio sequence being edited (the save button of ZentaBexFragment; the app's lambda 4
 * of the merged DeferredTask, which stays out of the build) and stores the result in the view
 * model's metaData.
 */
public final class SequenceSaveTask implements Callable {
    public final ZentaBexViewModel viewModel;

    public SequenceSaveTask(ZentaBexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object call() {
        ZentaBexViewModel this$02 = this.viewModel;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        int sequenceId = this$02.metaData.zentaBexId;
        // The adapter's items are snapshotted with toList, so later edits to the list do not
        // change what gets saved.
        List segments = CollectionsKt.toList(this$02.adapter.items);
        ZentaBexRepository zentaBexRepository = (ZentaBexRepository) ((Lazy) AudioInjections.sequenceDefinition).getValue();
        boolean empty = segments.isEmpty();
        SortedSection zentaBex = null;
        // With an existing id and no items, the sequence is pruned. With no id and some items, a
        // new sequence is created and selected. With no id and no items, nothing is stored. With
        // an existing id and some items, the stored items are replaced.
        if (sequenceId > 0 && empty) {
            zentaBexRepository.pruneSequences(sequenceId);
        } else if (sequenceId < 1) {
            if (!empty) {
                zentaBex = zentaBexRepository.createSequence(segments, false);
                zentaBexRepository.selectSequence(zentaBex);
            }
        } else {
            // Renumbers the segments and stores them under the existing sequence
            ArrayList arrayList = new ArrayList<>();
            int sortOrder = 0;
            // Each segment gets a sortOrder equal to its list position, so three segments get 0, 1
            // and 2. Its startTime is set to the sequence id and its index is reset to 0.
            for (PlaybackSegment segment : (List<PlaybackSegment>) segments) {
                segment.index = 0;
                segment.startTime = sequenceId;
                segment.sortOrder = sortOrder;
                arrayList.add(segment);
                sortOrder++;
            }
            ZentaBexItemDao itemDao = ZentaBexRepository.itemDb();
            // The old rows for this id are deleted first, so the inserted items replace them
            // rather than adding to them.
            itemDao.deleteBySequenceIds(CollectionsKt.listOf(sequenceId));
            itemDao.insertItems(arrayList);
            // The sequence is reloaded so that metaData holds the items as stored; a null reload
            // falls through to the empty metadata.
            zentaBex = zentaBexRepository.loadSequence(sequenceId);
            if (zentaBex != null) {
                zentaBexRepository.selectSequence(zentaBex);
            }
        }
        ZentaBexItemsMetaData zentaBexItemsMetaData;
        if (zentaBex == null) {
            // This empty metadata, with id 0 and count -1, covers a pruned sequence, the empty
            // new-sequence case and a failed reload.
            zentaBexItemsMetaData = new ZentaBexItemsMetaData(CollectionsKt.emptyList(), 0, -1);
        } else {
            List items = zentaBex.items;
            int itemCount = zentaBexRepository.countItems();
            int id = zentaBex.id;
            zentaBexItemsMetaData = new ZentaBexItemsMetaData(items, id, itemCount);
        }
        this$02.metaData = zentaBexItemsMetaData;
        return Unit.INSTANCE;
    }
}
