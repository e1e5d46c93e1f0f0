/*
 * Serves audio speed and sort order lookups from the application's cache manager, fetching each
 * list from its own cache with a LookupCollectionKey for its lookup class. The map and default
 * methods build on the list getters. Each call copies the current list into a fresh TreeMap, and
 * the defaults pick one entry from the natural key map.
 */
package org.jw.jwlanguage.data.flashcard.lookup.manager.impl;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeed;
import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrder;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrderLookup;
import org.jw.jwlanguage.data.flashcard.lookup.impl.LookupCollectionKey;
import org.jw.jwlanguage.data.flashcard.lookup.manager.LookupManager;
import org.jw.jwlanguage.util.AppUtils;

public class DefaultLookupManager implements LookupManager
{
	public static LookupManager getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private DefaultLookupManager()
	{
		// Do nothing.
	}

	@Override
	public List<AudioSpeedLookup> getAllAudioSpeeds()
	{
		// The raw List cast turns the cache's value into the typed list without a compile-time
		// check.
		return (List) AppUtils.getCacheManager().getAudioSpeedLookupCache().get(LookupCollectionKey.create(AudioSpeedLookup.class));
	}

	@Override
	public Map<Integer, AudioSpeedLookup> getAllAudioSpeedsByID()
	{
		// A new TreeMap per call keeps keys in ascending ID order; if two lookups share an ID, the
		// one later in the list wins.
		final Map<Integer, AudioSpeedLookup> lookupsByID = new TreeMap<Integer, AudioSpeedLookup>();
		for (final AudioSpeedLookup lookup : this.getAllAudioSpeeds())
		{
			lookupsByID.put(lookup.getID(), lookup);
		}
		return lookupsByID;
	}

	@Override
	public Map<String, AudioSpeedLookup> getAllAudioSpeedsByNaturalKey()
	{
		final Map<String, AudioSpeedLookup> lookupsByNaturalKey = new TreeMap<String, AudioSpeedLookup>();
		for (final AudioSpeedLookup lookup : this.getAllAudioSpeeds())
		{
			lookupsByNaturalKey.put(lookup.getNaturalKey(), lookup);
		}
		return lookupsByNaturalKey;
	}

	@Override
	public AudioSpeedLookup getDefaultAudioSpeed()
	{
		// Rebuilds the natural key map on every call, and returns null if no cached lookup has the
		// natural key of AudioSpeed.FULL.
		return this.getAllAudioSpeedsByNaturalKey().get(AudioSpeed.FULL.getNaturalKey());
	}

	@Override
	public List<SortOrderLookup> getAllSortOrders()
	{
		return (List) AppUtils.getCacheManager().getSortOrderLookupCache().get(LookupCollectionKey.create(SortOrderLookup.class));
	}

	@Override
	public Map<Integer, SortOrderLookup> getAllSortOrdersByID()
	{
		final Map<Integer, SortOrderLookup> lookupsByID = new TreeMap<Integer, SortOrderLookup>();
		for (final SortOrderLookup lookup : this.getAllSortOrders())
		{
			lookupsByID.put(lookup.getID(), lookup);
		}
		return lookupsByID;
	}

	@Override
	public Map<String, SortOrderLookup> getAllSortOrdersByNaturalKey()
	{
		final Map<String, SortOrderLookup> lookupsByNaturalKey = new TreeMap<String, SortOrderLookup>();
		for (final SortOrderLookup lookup : this.getAllSortOrders())
		{
			lookupsByNaturalKey.put(lookup.getNaturalKey(), lookup);
		}
		return lookupsByNaturalKey;
	}

	@Override
	public SortOrderLookup getDefaultSortOrder()
	{
		// Works the same way as the audio speed default, keyed by SortOrder.LIST; an absent key
		// gives null.
		return this.getAllSortOrdersByNaturalKey().get(SortOrder.LIST.getNaturalKey());
	}

	private static class SingletonHolder
	{
		public static final LookupManager INSTANCE = new DefaultLookupManager();
	}
}
