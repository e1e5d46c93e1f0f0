/*
 * Defines access to the audio speed and sort order lookups: each as a list, as maps keyed by
 * numeric ID or by natural key, and as a single default entry.
 */
package org.jw.jwlanguage.data.flashcard.lookup.manager;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrderLookup;

public interface LookupManager
{
	List<AudioSpeedLookup> getAllAudioSpeeds();

	Map<Integer, AudioSpeedLookup> getAllAudioSpeedsByID();

	Map<String, AudioSpeedLookup> getAllAudioSpeedsByNaturalKey();

	AudioSpeedLookup getDefaultAudioSpeed();

	List<SortOrderLookup> getAllSortOrders();

	Map<Integer, SortOrderLookup> getAllSortOrdersByID();

	Map<String, SortOrderLookup> getAllSortOrdersByNaturalKey();

	SortOrderLookup getDefaultSortOrder();
}
