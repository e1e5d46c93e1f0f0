/*
 * Keys for per-deck properties, each tied to the string stored as its natural key.
 */
package org.jw.jwlanguage.data.model.user;

import org.apache.commons.lang3.StringUtils;

public enum DeckPropertyKey
{
	AUDIO_LESSON_LAST_CARD_ID("galdaRaLastCardID");

	private String naturalKey;

	DeckPropertyKey(String naturalKey)
	{
		this.naturalKey = naturalKey;
	}

	public String getNaturalKey()
	{
		return naturalKey;
	}

	/**
	 * Matches with StringUtils.equals, which is case-sensitive and accepts null. A null or unknown
	 * key returns null rather than throwing, so callers must check for null.
	 */
	public static DeckPropertyKey valueOfNaturalKey(String naturalKey)
	{
		for (DeckPropertyKey deckPropertyKey : values())
		{
			if (StringUtils.equals(naturalKey, deckPropertyKey.getNaturalKey()))
			{
				return deckPropertyKey;
			}
		}

		return null;
	}
}
