/*
 * Gives access to two cached lookup lists, audio speeds and cellular thresholds, through query
 * caches that are created lazily. Each getter asks its cache for a fixed AudioSettingKind key,
 * copies the result, and falls back to an empty list when the cache returns null. getSpeedsById
 * and getSpeedsByName index a fresh copy on every call. findSpeedOrDefault and findFullSpeed both
 * look for the speed whose natural key is FULL.
 */
package app.content3;

import kotlin.collections.MapsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.media.AudioSpeed;
import app.media.AudioSpeedLookup;
import app.media.AudioSpeedPreset;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

/**
  Repository providing cached access to audio speeds and cellular threshold
  settings.
*/
public final class DataSpeedRepository implements StoragePaths, KoinComponent {

    /**
     * Each cache is built on its first getValue by the ProviderFactory initializer handed to
     * LazyKt.lazy in the constructor.
     */
    public final Lazy audioSpeedQuery;
    public final Lazy cellularQuery;

    public DataSpeedRepository() {
        this.audioSpeedQuery = LazyKt.lazy(ProviderFactory.AUDIO_SPEED_QUERY);
        this.cellularQuery = LazyKt.lazy(ProviderFactory.CELLULAR_THRESHOLD_QUERY);
    }

    public final List getAudioSpeeds() {
        List result = (List) ((AudioSpeedQuery) audioSpeedQuery.getValue())
                .getOrCompute(AudioSettingKind.AUDIO_SPEEDS);
        // A null cache result yields CollectionsKt.emptyList() instead of null.
        return result != null ? CollectionsKt.toList((Iterable) result) : CollectionsKt.emptyList();
    }

    public final LinkedHashMap getSpeedsById() {
        Iterable iterable = (Iterable) getAudioSpeeds();
        // Capacity comes from MapsKt.mapCapacity with a floor of 16: six speeds give 9, so 16 is
        // used.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object element : iterable) {
            AudioSpeed speed = (AudioSpeed) element;
            // A repeated id replaces the earlier speed but keeps the earlier speed's position.
            map.put(speed.id, element);
        }
        return map;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final LinkedHashMap getSpeedsByName() {
        Iterable iterable = (Iterable) getAudioSpeeds();
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object element : iterable) {
            AudioSpeed speed = (AudioSpeed) element;
            // Same indexing by naturalKey; when two speeds share a key, the last one is kept.
            map.put(speed.naturalKey, element);
        }
        return map;
    }

    public final List getCellularThresholds() {
        List result = (List) ((CellularThresholdQuery) cellularQuery.getValue())
                .getOrCompute(AudioSettingKind.CELLULAR_DATA_THRESHOLDS);
        // A null cache result becomes an empty list, as it does for speeds.
        return result != null ? CollectionsKt.toList((Iterable) result) : CollectionsKt.emptyList();
    }

    public final AudioSpeed findSpeedOrDefault(int speedId) {
        LinkedHashMap map = getSpeedsById();
        Object key = Integer.valueOf(speedId);

        AudioSpeed defaultValue = null;
        for (Object value : map.values()) {
            AudioSpeed speed = (AudioSpeed) value;
            AudioSpeedLookup lookup = AudioSpeedPreset.Companion;
            // The default is the first speed in id-map order whose naturalKey is FULL.
            if (Intrinsics.areEqual(speed.naturalKey, "FULL")) {
                defaultValue = speed;
                break;
            }
        }

        if (defaultValue == null) {
            Iterable values = (Iterable) map.values();
            // Without a FULL speed, the first map entry becomes the default; an empty speed list
            // makes first throw NoSuchElementException.
            Object first = CollectionsKt.first(values);
            defaultValue = (AudioSpeed) first;
        }

        // Example: with ids 1 (FULL) and 2, speedId 2 gives speed 2 and speedId 7 gives the FULL
        // speed.
        Object result = map.getOrDefault(key, defaultValue);
        return (AudioSpeed) result;
    }

    /**
     * Returns the first FULL speed in list order; if there is none, or the list is empty, it
     * throws NoSuchElementException.
     */
    public final AudioSpeed findFullSpeed() {
        Iterator iterator = getAudioSpeeds().iterator();

        while (true) {
            if (iterator.hasNext()) {
                AudioSpeed speed = (AudioSpeed) iterator.next();
                AudioSpeedLookup lookup = AudioSpeedPreset.Companion;
                if (Intrinsics.areEqual(speed.naturalKey, "FULL")) {
                    return speed;
                }
            } else {
                break;
            }
        }

        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
