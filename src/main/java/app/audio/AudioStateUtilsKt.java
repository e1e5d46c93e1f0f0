/*
 * Compose and list helpers keyed on AudioServiceState. Three functions map a state's ordinal to a
 * background colour, an icon resource and an icon tint, the two composable ones wrapping each
 * branch in its own replace group. updateMediaItems applies an AudioStateEvent to an immutable
 * list of UI items, using caller-supplied selectors to read each item's media id and state and an
 * updater to produce the changed item.
 */
package app.audio;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.theme.CustomColors;
import app.theme.JwlTheme;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import app.theme.AppTheme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class AudioStateUtilsKt {
    public static final long getBackgroundColor(AudioServiceState audioServiceState, Composer composer) {
        long backgroundColor;
        Intrinsics.checkNotNullParameter(audioServiceState, "$this$getBackgroundColor");
        // The outer group spans the whole call and each branch opens its own keyed group, so the
        // composer can tell which colour branch ran when the state changes between recompositions.
        composer.startReplaceGroup(1283260197);
        // Ordinal 0 gives greenAccent, 1 gives headingBackground, and every other constant falls
        // through to elementTextHeadingBackground.
        int ordinal = audioServiceState.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                composer.startReplaceGroup(1915317205);
                backgroundColor = ((CustomColors) composer.consume(JwlTheme.localColors)).elementTextHeadingBackground;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1915315230);
                backgroundColor = ((CustomColors) composer.consume(JwlTheme.localColors)).headingBackground;
                composer.endReplaceGroup();
            }
        } else {
            composer.startReplaceGroup(1915313399);
            backgroundColor = ((CustomColors) composer.consume(JwlTheme.localColors)).greenAccent;
            composer.endReplaceGroup();
        }
        composer.endReplaceGroup();
        return backgroundColor;
    }

    public static final int getIconRes(AudioServiceState audioServiceState) {
        Intrinsics.checkNotNullParameter(audioServiceState, "<this>");
        int ordinal = audioServiceState.ordinal();
        // Ordinals 0 and 1 each get their own drawable id; any other constant shares the third.
        return ordinal != 0 ? ordinal != 1 ? 2131099682 : 2131099680 : 2131099681;
    }

    public static final long getIconTintColor(AudioServiceState audioServiceState, Composer composer) {
        long iconTint;
        Intrinsics.checkNotNullParameter(audioServiceState, "$this$getIconTintColor");
        composer.startReplaceGroup(422293345);
        int ordinal = audioServiceState.ordinal();
        // Ordinals 0 and 1 use the theme's e colour, 2 and 3 use f, and any further constant
        // throws.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2 && ordinal != 3) {
                composer.startReplaceGroup(-523814776);
                // The group is closed before throwing so the composer's group nesting stays
                // balanced.
                composer.endReplaceGroup();
                throw new NoWhenBranchMatchedException();
            }
            composer.startReplaceGroup(-523755550);
            composer.startReplaceGroup(943462698);
            AppTheme theme = AppTheme.INSTANCE;
            iconTint = AppTheme.currentColors(composer).f;
            composer.endReplaceGroup();
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-523764180);
            composer.startReplaceGroup(943195013);
            AppTheme theme = AppTheme.INSTANCE;
            iconTint = AppTheme.currentColors(composer).e;
            composer.endReplaceGroup();
            composer.endReplaceGroup();
        }
        composer.endReplaceGroup();
        return iconTint;
    }

    public static final ImmutableList updateMediaItems(ImmutableList dateRange, AudioStateEvent audioStateEvent, Function1 mediaIdSelector, Function1 stateSelector, Function2 stateUpdater) {
        Object entry;
        Intrinsics.checkNotNullParameter(dateRange, "<this>");
        Intrinsics.checkNotNullParameter(audioStateEvent, "audioStateEvent");
        // First pass: pair each item with its media id, skipping null or blank ids, and remember
        // the first item whose id equals the event's.
        ArrayList arrayList = new ArrayList();
        Iterator iterator = dateRange.iterator();
        Object matchingItem = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            String mediaId = (String) mediaIdSelector.invoke(next);
            if (mediaId == null || StringsKt.isBlank(mediaId)) {
                entry = null;
            } else {
                // Only the first match is remembered, while the map below keeps the last item for
                // a duplicated id.
                if (matchingItem == null && Intrinsics.areEqual(audioStateEvent.mediaId, mediaId)) {
                    matchingItem = next;
                }
                entry = new Pair(mediaId, next);
            }
            if (entry != null) {
                arrayList.add(entry);
            }
        }
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        // Sized from the pair count so all entries fit without resizing, and never below 16.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator pairIterator = arrayList.iterator();
        while (pairIterator.hasNext()) {
            Pair pair = (Pair) pairIterator.next();
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        // The map serves only this membership check: if no item carries the event's id, the
        // original list instance is returned unchanged and neither stateSelector nor stateUpdater
        // runs.
        if (!linkedHashMap.containsKey(audioStateEvent.mediaId)) {
            return dateRange;
        }
        // Read once here rather than per item.
        boolean booleanValue = ((Boolean) audioStateEvent.isPlaying.getValue()).booleanValue();
        ArrayList updatedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(dateRange, 10));
        // Example: items A (id a), B (id b) and C (blank id), with A and C in any state other than
        // STOPPED, and an event for b whose isPlaying is true: B gets the event's state while A
        // and C are passed to the updater with STOPPED; if isPlaying is false, only B changes.
        for (Object item : dateRange) {
            // Matching is by equals, so every item equal to the remembered one receives the
            // event's state, not only the first.
            if (Intrinsics.areEqual(item, matchingItem)) {
                item = stateUpdater.invoke(item, audioStateEvent.audioServiceState);
            } else if (booleanValue && stateSelector.invoke(item) != AudioServiceState.STOPPED) {
                item = stateUpdater.invoke(item, AudioServiceState.STOPPED);
            }
            updatedItems.add(item);
        }
        return ExtensionsKt.toImmutableList(updatedItems);
    }
}
