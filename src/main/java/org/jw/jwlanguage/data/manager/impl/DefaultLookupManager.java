/*
 * Serves the user lookup tables for audio speed, sort order and cellular data threshold from
 * per-type caches in the cache manager. Each cache is read with a LookupCollectionKey built from
 * the lookup class. Each list is re-indexed on every call into fresh TreeMaps by id and by natural
 * key, and the default entry is picked by natural key from those maps. The only write,
 * createAudioSpeedLookup, clears the cache, checks for an existing natural key, inserts into the
 * user database and clears again so the new row can be read back.
 */
package org.jw.jwlanguage.data.manager.impl;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.LookupCollectionKey;
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory;
import org.jw.jwlanguage.data.manager.LookupManager;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThreshold;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup;
import org.jw.jwlanguage.data.model.user.lookup.SortOrder;
import org.jw.jwlanguage.data.model.user.lookup.SortOrderLookup;

public class DefaultLookupManager implements LookupManager {
    public static LookupManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultLookupManager() { }

    @Override
    public AudioSpeedLookup createAudioSpeedLookup(AudioSpeedLookup audioSpeedLookup) {
        // The cache is cleared before reading so the duplicate check does not rely on a list
        // cached before this call.
        DataManagerFactory.INSTANCE.getCacheManager().getAudioSpeedLookupCache().clear();

        // An existing natural key means no insert and a null result, so callers get null for
        // duplicates as well as for a failed read-back.
        AudioSpeedLookup existingLookup = getAllAudioSpeedsByNaturalKey().get( audioSpeedLookup.getNaturalKey() );

        AudioSpeedLookup lookup;

        if ( existingLookup == null ) {
            int newId = UserDaoFactory.getAudioSpeedLookupDAO(
                DataManagerFactory.INSTANCE.getDatabaseManager().getUserDatabase(), true
            ).insertAudioSpeedLookup( audioSpeedLookup );

            // Cleared again after the insert so the list read below can include the new row.
            // Without this, lookup by newId could return null.
            DataManagerFactory.INSTANCE.getCacheManager().getAudioSpeedLookupCache().clear();

            // Return the new lookup
            lookup = getAllAudioSpeedsByID().get( newId );
        }
        else {
            // The lookup could not be created
            lookup = null;
        }

        return lookup;
    }

    @Override
    public List<AudioSpeedLookup> getAllAudioSpeeds() {
        // The cache value is cast unchecked to the list type, so a wrongly typed element would
        // fail only when it is read as an AudioSpeedLookup.
        return (List<AudioSpeedLookup>) DataManagerFactory.INSTANCE.getCacheManager().getAudioSpeedLookupCache().get(
            LookupCollectionKey.Companion.create(AudioSpeedLookup.class)
        );
    }

    @Override
    public Map<Integer, AudioSpeedLookup> getAllAudioSpeedsByID() {
        // TreeMap keeps ids in ascending order, and a later lookup with the same id replaces an
        // earlier one. Adding or removing entries in the returned map leaves the cached list
        // unchanged.
        Map<Integer, AudioSpeedLookup> lookupsByID = new TreeMap<>();

        for ( AudioSpeedLookup lookup : getAllAudioSpeeds() ) {
            lookupsByID.put( lookup.getId(), lookup );
        }

        return lookupsByID;
    }

    @Override
    public Map<String, AudioSpeedLookup> getAllAudioSpeedsByNaturalKey() {
        // Keys are ordered by natural String order, and duplicate natural keys keep the last
        // lookup in the list.
        Map<String, AudioSpeedLookup> lookupsByNaturalKey = new TreeMap<>();

        for ( AudioSpeedLookup lookup : getAllAudioSpeeds() ) {
            lookupsByNaturalKey.put( lookup.getNaturalKey(), lookup );
        }

        return lookupsByNaturalKey;
    }

    @Override
    public AudioSpeedLookup getDefaultAudioSpeed() {
        // Returns null if the cached list holds no lookup with FULL's natural key.
        return getAllAudioSpeedsByNaturalKey().get( AudioSpeed.FULL.getNaturalKey() );
    }

    @Override
    public List<SortOrderLookup> getAllSortOrders() {
        return (List<SortOrderLookup>) DataManagerFactory.INSTANCE.getCacheManager().getSortOrderLookupCache().get(
            LookupCollectionKey.Companion.create(SortOrderLookup.class)
        );
    }

    @Override
    public Map<Integer, SortOrderLookup> getAllSortOrdersByID() {
        Map<Integer, SortOrderLookup> lookupsByID = new TreeMap<>();

        for ( SortOrderLookup lookup : getAllSortOrders() ) {
            lookupsByID.put( lookup.getId(), lookup );
        }

        return lookupsByID;
    }

    @Override
    public Map<String, SortOrderLookup> getAllSortOrdersByNaturalKey() {
        Map<String, SortOrderLookup> lookupsByNaturalKey = new TreeMap<>();

        for ( SortOrderLookup lookup : getAllSortOrders() ) {
            lookupsByNaturalKey.put( lookup.getNaturalKey(), lookup );
        }

        return lookupsByNaturalKey;
    }

    @Override
    public SortOrderLookup getDefaultSortOrder() {
        // Returns null if no cached sort order has LIST's natural key.
        return getAllSortOrdersByNaturalKey().get( SortOrder.LIST.getNaturalKey() );
    }

    @Override
    public List<CellularDataThresholdLookup> getAllCellularDataThresholds() {
        return (List<CellularDataThresholdLookup>) DataManagerFactory.INSTANCE.getCacheManager().getCellularDataThresholdLookupCache().get(
            LookupCollectionKey.Companion.create(CellularDataThresholdLookup.class)
        );
    }

    @Override
    public Map<Integer, CellularDataThresholdLookup> getAllCellularDataThresholdsByID() {
        Map<Integer, CellularDataThresholdLookup> lookupsByID = new TreeMap<>();

        for ( CellularDataThresholdLookup lookup : getAllCellularDataThresholds() ) {
            lookupsByID.put( lookup.getId(), lookup );
        }

        return lookupsByID;
    }

    @Override
    public Map<String, CellularDataThresholdLookup> getAllCellularDataThresholdsByNaturalKey() {
        Map<String, CellularDataThresholdLookup> lookupsByNaturalKey = new TreeMap<>();

        for ( CellularDataThresholdLookup lookup : getAllCellularDataThresholds() ) {
            lookupsByNaturalKey.put( lookup.getNaturalKey(), lookup );
        }

        return lookupsByNaturalKey;
    }

    @Override
    public CellularDataThresholdLookup getDefaultCellularDataThreshold() {
        // The default comes from CellularDataThreshold's companion object and is matched by
        // natural key. It is null if that key is not in the cache.
        return getAllCellularDataThresholdsByNaturalKey().get( CellularDataThreshold.Companion.getDefaultValue().getNaturalKey() );
    }

    /**
     * Lazy holder; the JVM creates the single instance once, on first access.
     */
    private static class SingletonHolder {
        public static final LookupManager INSTANCE = new DefaultLookupManager();
    }
}
