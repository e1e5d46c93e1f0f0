/*
 * Declares read access to three lookup tables, cellular data thresholds, audio speeds and sort
 * orders, each as a list and as maps keyed by integer id and by string natural key, with
 * default-value getters for all three.
 */
package org.jw.jwlanguage.data.manager;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup;
import org.jw.jwlanguage.data.model.user.lookup.SortOrderLookup;

public interface LookupManager {

    List<CellularDataThresholdLookup> getAllCellularDataThresholds();

    Map<Integer, CellularDataThresholdLookup> getAllCellularDataThresholdsByID();

    Map<String, CellularDataThresholdLookup> getAllCellularDataThresholdsByNaturalKey();

    CellularDataThresholdLookup getDefaultCellularDataThreshold();

    List<AudioSpeedLookup> getAllAudioSpeeds();

    Map<Integer, AudioSpeedLookup> getAllAudioSpeedsByID();

    Map<String, AudioSpeedLookup> getAllAudioSpeedsByNaturalKey();

    List<SortOrderLookup> getAllSortOrders();

    Map<Integer, SortOrderLookup> getAllSortOrdersByID();

    Map<String, SortOrderLookup> getAllSortOrdersByNaturalKey();

    SortOrderLookup getDefaultSortOrder();

    AudioSpeedLookup getDefaultAudioSpeed();

    /**
     * The one write method, which takes an AudioSpeedLookup built from JSON and returns an
     * AudioSpeedLookup.
     */
    AudioSpeedLookup createAudioSpeedLookup(AudioSpeedLookup audioSpeedLookupFromJson);
}
