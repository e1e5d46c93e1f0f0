/*
 * Reacts to a choice in one of the two spinners of a sequence row. Which constructor is used picks
 * the spinner: the type spinner is mode 0 and the speed spinner is mode 1. On the type spinner, a
 * choice either deletes the row's item from the adapter's list, or sets the item's primary, target
 * and pause flags to the chosen type and resets its speed to the full speed. On the speed spinner,
 * a choice stores the chosen speed on the item. Both write straight into the PlaybackSegment held
 * by the row, then notify the adapter so the rows rebind.
 */
package app.audio3;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;


import app.core.StringResolver;

import app.deck.PlaybackSegment;
import app.deck.SequenceItemType;

import org.jw.jwlanguage.data.model.AppStringKey;

import app.media.AudioSpeed;
import app.media.AudioSpeedLookup;
import app.media.AudioSpeedPreset;

import app.content3.DataSpeedRepository;
import app.content3.ServiceRegistry;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class AdapterSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Set only by the constructors: 0 for the type-and-delete spinner, 1 for the speed spinner.
     */
    public final int mode;
    /**
     * The segment this row was bound to. The adapter creates a new listener each time the row is
     * bound.
     */
    public final PlaybackSegment item;
    public final ZentaBexViewHolder holder;

    private final void onFirstSelection(AdapterView adapterView) {
    }

    private final void onSecondSelection(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long j) {
        ZentaBexViewHolder zentaBexViewHolder = this.holder;
        PlaybackSegment playbackSegment = this.item;
        AudioSpeed audioSpeed = null;
        Object obj = null;
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        switch (this.mode) {
            case 0:
                // The choice is matched by its text, either against the translated Delete label or
                // against a type's label.
                String string = adapterView.getItemAtPosition(position).toString();
                // The label is resolved through the same key the adapter used when it filled the
                // spinner, so both give the same text.
                boolean isDelete = Intrinsics.areEqual(string, ((StringResolver) ((Lazy) zentaBexViewHolder.stringsProvider).getValue()).translate(AppStringKey.COMMON_DELETE));
                ZentaBexAdapter zentaBexAdapter = zentaBexViewHolder.adapter;
                if (isDelete) {
                    zentaBexAdapter.getClass();
                    ArrayList arrayList = zentaBexAdapter.items;
                    Iterator it = CollectionsKt.withIndex(arrayList).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        IndexedValue indexedItem = (IndexedValue) next;
                        int sequenceId = playbackSegment.startTime;
                        Object candidate = indexedItem.getValue();
                        // When startTime (the sequence id) is positive, a saved item is matched by its
                        // item id. Otherwise the item itself is compared.
                        if (sequenceId > 0 ? ((PlaybackSegment) candidate).index == playbackSegment.index : Intrinsics.areEqual(candidate, playbackSegment)) {
                            obj = next;
                            break;
                        }
                    }
                    // If the item is no longer in the list, nothing is removed.
                    IndexedValue matchedItem = (IndexedValue) obj;
                    if (matchedItem != null) {
                        int index = matchedItem.getIndex();
                        // notifyItemRemoved gets the same index, so only that row goes. For
                        // example, removing index 2 of 5 moves the rows at 3 and 4 up by one.
                        arrayList.remove(index);
                        zentaBexAdapter.notifyItemRemoved(index);
                    }
                    return;
                }
                SequenceItemType.Companion.getClass();
                // Labels are compared exactly. Text that matches no type leaves obj null, and then
                // nothing changes.
                Iterator it2 = SequenceItemType.allTypes.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (Intrinsics.areEqual(((SequenceItemType) next2).getLabel(), string)) {
                        obj = next2;
                        break;
                    }
                }
                SequenceItemType sequenceItemType = (SequenceItemType) obj;
                // The current type comes from the flags, checked in the order primary, target,
                // pause, with SPACER when none is set. Choosing the type the item already has does
                // nothing.
                if (sequenceItemType != null && sequenceItemType
                        != (playbackSegment.primary ? SequenceItemType.PRIMARY_LANGUAGE : playbackSegment.target ? SequenceItemType.TARGET_LANGUAGE : playbackSegment.pause ? SequenceItemType.PAUSE : SequenceItemType.SPACER)) {
                    // When the chosen type is primary, target or pause, exactly one flag becomes
                    // true. For any other type all three become false.
                    playbackSegment.primary = sequenceItemType == SequenceItemType.PRIMARY_LANGUAGE;
                    playbackSegment.target = sequenceItemType == SequenceItemType.TARGET_LANGUAGE;
                    playbackSegment.pause = sequenceItemType == SequenceItemType.PAUSE;
                    // MapsKt.getValue throws NoSuchElementException if no speed is named "FULL".
                    LinkedHashMap speedsByName = ((DataSpeedRepository) ServiceRegistry.getCacheDao()).getSpeedsByName();
                    AudioSpeedLookup audioSpeedLookup = AudioSpeedPreset.Companion;
                    AudioSpeed fullSpeed = (AudioSpeed) MapsKt.getValue(speedsByName, "FULL");
                    Intrinsics.checkNotNullParameter(fullSpeed, "<set-?>");
                    playbackSegment.audioSpeedLookup = fullSpeed;
                    // Rebinding every row makes the speed spinner's visibility follow the new
                    // target flag.
                    zentaBexAdapter.notifyDataSetChanged();
                }
                return;
            default:
                // If the entry at the position is not an AudioSpeed, the repository's full speed
                // is used instead.
                Object itemAtPosition = adapterView.getItemAtPosition(position);
                if (itemAtPosition instanceof AudioSpeed) {
                    audioSpeed = (AudioSpeed) itemAtPosition;
                    obj = audioSpeed;
                }
                if (obj == null) {
                    audioSpeed = ((DataSpeedRepository) ServiceRegistry.getCacheDao()).findFullSpeed();
                    obj = audioSpeed;
                }
                // Speeds are compared by id, so choosing the speed already stored does not notify
                // the adapter.
                if (playbackSegment.audioSpeedLookup.id != audioSpeed.id) {
                    playbackSegment.audioSpeedLookup = audioSpeed;
                    zentaBexViewHolder.adapter.notifyDataSetChanged();
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        int i10 = this.mode;
    }

    /**
     * Passing the segment first selects mode 1, the speed spinner.
     */
    public AdapterSelectionListener(PlaybackSegment playbackSegment, ZentaBexViewHolder zentaBexViewHolder) {
        mode = 1;
        this.item = playbackSegment;
        this.holder = zentaBexViewHolder;
    }

    /**
     * Passing the holder first selects mode 0, the type spinner.
     */
    public AdapterSelectionListener(ZentaBexViewHolder zentaBexViewHolder, PlaybackSegment playbackSegment) {
        mode = 0;
        this.holder = zentaBexViewHolder;
        this.item = playbackSegment;
    }
}
