/*
 * Holds the editable list of PlaybackSegment items for one sequence and binds each item to a row
 * with a type spinner and a speed spinner. The list is changed in place by addItem and setItems,
 * and by the row listeners, which remove items or edit their flags and speed and then notify this
 * adapter. highestItemId and highestOrder are counters: setItems seeds them from loaded data, and
 * addItem raises each by one per new item, so a new item gets an id and sort order above the
 * counters' previous values.
 */
package app.audio3;
import org.jw.jwlanguage.R;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;


import app.core.StringResolver;

import app.content3.DataSpeedRepository;
import app.content3.ServiceRegistry;

import app.deck.AudioEntityFactory;
import app.deck.PlaybackSegment;
import app.deck.SequenceItemType;
import app.deck.SequenceItemTypeCompanion;

import org.jw.jwlanguage.data.model.AppStringKey;

import app.media.AudioSpeed;

import kotlin.collections.CollectionsKt;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ZentaBexAdapter extends RecyclerView.Adapter {
    /**
     * Sequence id given to every item this adapter creates. The view model passes a value below 1
     * for a sequence it treats as new.
     */
    public final int zentaBexId;
    /**
     * Largest item id handed out so far; the next item gets this plus one, for example 40 gives
     * 41.
     */
    public int highestItemId;
    /**
     * Largest sortOrder known. Within this class it only grows.
     */
    public int highestOrder;
    /**
     * The same list object is read and changed by the row listeners, which remove and edit entries
     * directly.
     */
    public final ArrayList items = new ArrayList();

    public ZentaBexAdapter(int zentaBexId) {
        this.zentaBexId = zentaBexId;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ZentaBexViewHolder zentaBexViewHolder = (ZentaBexViewHolder) viewHolder;
        PlaybackSegment playbackSegment = (PlaybackSegment) this.items.get(position);
        Intrinsics.checkNotNullParameter(playbackSegment, "zentaBexItem");
        SequenceItemType.Companion.getClass();
        // The type labels are built from every type except SPACER, in allTypes order, and the
        // translated Delete label is appended last.
        Iterable iterable = SequenceItemType.allTypes;
        ArrayList<SequenceItemType> arrayList = new ArrayList<>();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            SequenceItemType sequenceItemType = (SequenceItemType) it.next();
            if (sequenceItemType != SequenceItemType.SPACER) {
                arrayList.add(sequenceItemType);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (SequenceItemType sequenceItemType2 : arrayList) {
            arrayList2.add(sequenceItemType2.getLabel());
        }
        List v0 = CollectionsKt.toMutableList((java.util.Collection) arrayList2);
        v0.add(((StringResolver) ((Lazy) zentaBexViewHolder.stringsProvider).getValue()).translate(AppStringKey.COMMON_DELETE));
        View view = zentaBexViewHolder.itemView;
        AppCompatSpinner appCompatSpinner = (AppCompatSpinner) view.findViewById(2131361925);
        ArrayAdapter arrayAdapter = new ArrayAdapter(appCompatSpinner.getContext(), android.R.layout.simple_spinner_item, v0);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        appCompatSpinner.setAdapter(arrayAdapter);
        // The selected position is 0 for primary, 1 for target and 2 for pause, and 0 when no flag
        // is set, so such a segment shows the first label.
        boolean primary = playbackSegment.primary;
        int typePosition = 0;
        if (primary) {
            SequenceItemTypeCompanion sequenceItemTypeCompanion = SequenceItemType.Companion;
        } else if (playbackSegment.target) {
            SequenceItemTypeCompanion sequenceItemTypeCompanion2 = SequenceItemType.Companion;
            typePosition = 1;
        } else if (playbackSegment.pause) {
            SequenceItemTypeCompanion sequenceItemTypeCompanion3 = SequenceItemType.Companion;
            typePosition = 2;
        }
        // The row's previous listener is let go first: it would take this selection for its own item.
        appCompatSpinner.setOnItemSelectedListener(null);
        appCompatSpinner.setSelection(typePosition);
        appCompatSpinner.setOnItemSelectedListener(new AdapterSelectionListener(zentaBexViewHolder, playbackSegment));
        AppCompatSpinner appCompatSpinner2 = (AppCompatSpinner) view.findViewById(2131361913);
        Intrinsics.checkNotNull(appCompatSpinner2);
        AudioSpeed audioSpeed = playbackSegment.audioSpeedLookup;
        // Speeds are fetched again on every bind and shown with the ArrayAdapter's default
        // toString text.
        List<AudioSpeed> audioSpeeds = ((DataSpeedRepository) ServiceRegistry.getCacheDao()).getAudioSpeeds();
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(appCompatSpinner2.getContext(), android.R.layout.simple_spinner_item, audioSpeeds);
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        appCompatSpinner2.setAdapter(arrayAdapter2);
        Iterator it2 = CollectionsKt.withIndex((Iterable) audioSpeeds).iterator();
        Object obj = null;
        while (true) {
            if (it2.hasNext()) {
                Object next = it2.next();
                IndexedValue indexedSpeed = (IndexedValue) next;
                // The stored speed is matched by id, not by identity. A null speed or no match
                // selects index 0.
                if (audioSpeed != null && ((AudioSpeed) indexedSpeed.getValue()).id == audioSpeed.id) {
                    obj = next;
                    break;
                }
            } else {
                break;
            }
        }
        IndexedValue matchedSpeed = (IndexedValue) obj;
        // Cleared before setSelection for the same reason as the type spinner: a listener still
        // attached would report this selection as a user choice for whatever item it holds.
        appCompatSpinner2.setOnItemSelectedListener(null);
        appCompatSpinner2.setSelection(matchedSpeed != null ? matchedSpeed.getIndex() : 0);
        // The speed spinner keeps its space but is shown only for target items.
        appCompatSpinner2.setVisibility(!playbackSegment.target ? View.INVISIBLE : View.VISIBLE);
        appCompatSpinner2.setOnItemSelectedListener(new AdapterSelectionListener(playbackSegment, zentaBexViewHolder));
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558437, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new ZentaBexViewHolder(inflate, this);
    }

    /**
     * Builds a segment for the chosen type, passing the full speed where the factory takes one. It
     * gives the segment the next item id and sort order, then appends it at the end.
     */
    public final void addItem(SequenceItemType sequenceItemType) {
        PlaybackSegment withLookup;
        PlaybackSegment.Companion.getClass();
        AudioSpeed findFullSpeed = ((DataSpeedRepository) ServiceRegistry.getCacheDao()).findFullSpeed();
        // Ordinals 0, 1 and 2 each go to a factory method. Any other ordinal builds the segment
        // directly, with its last constructor flag set.
        int ordinal = sequenceItemType.ordinal();
        if (ordinal == 0) {
            withLookup = AudioEntityFactory.createWithLookup(this.zentaBexId, 0, findFullSpeed);
        } else if (ordinal == 1) {
            withLookup = AudioEntityFactory.createWithLookupAlt(this.zentaBexId, 0, findFullSpeed);
        } else if (ordinal != 2) {
            withLookup = new PlaybackSegment(0, this.zentaBexId, 0, false, false, ((DataSpeedRepository) ServiceRegistry.getCacheDao()).findFullSpeed(), false, true);
        } else {
            withLookup = AudioEntityFactory.createDefault(this.zentaBexId, 0);
        }
        // For example, with highestItemId 7 and highestOrder 3 the new item gets id 8 and
        // sortOrder 4, and both counters move to those values.
        int newItemId = this.highestItemId + 1;
        this.highestItemId = newItemId;
        withLookup.index = newItemId;
        int newSortOrder = this.highestOrder + 1;
        this.highestOrder = newSortOrder;
        withLookup.sortOrder = newSortOrder;
        ArrayList arrayList = this.items;
        arrayList.add(arrayList.size(), withLookup);
        // The inserted position is the old size, for example 5 for a list that held 5 items.
        notifyItemInserted(arrayList.size() - 1);
    }

    /**
     * Replaces the contents of the same list object rather than swapping it. highestItemId is
     * taken as given, while highestOrder becomes the larger of its current value and the highest
     * sortOrder among the new items.
     */
    public final void setItems(int highestItemId, ArrayList arrayList) {
        ArrayList arrayList2 = this.items;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        this.highestItemId = highestItemId;
        Iterator it = arrayList2.iterator();
        Object next = null;
        // Finds the item with the largest sortOrder; on a tie the first such item is kept. An
        // empty list gives 0.
        if (it.hasNext()) {
            next = it.next();
            if (it.hasNext()) {
                int maxSortOrder = ((PlaybackSegment) next).sortOrder;
                do {
                    Object next2 = it.next();
                    int sortOrder = ((PlaybackSegment) next2).sortOrder;
                    if (maxSortOrder < sortOrder) {
                        next = next2;
                        maxSortOrder = sortOrder;
                    }
                } while (it.hasNext());
            }
        }
        PlaybackSegment playbackSegment = (PlaybackSegment) next;
        int highestSortOrder = playbackSegment != null ? playbackSegment.sortOrder : 0;
        // For example, items with sortOrder 1, 4 and 2 give 4, and highestOrder becomes 4 unless
        // it is already above that.
        if (highestSortOrder > this.highestOrder) {
            this.highestOrder = highestSortOrder;
        }
        notifyDataSetChanged();
    }
}
