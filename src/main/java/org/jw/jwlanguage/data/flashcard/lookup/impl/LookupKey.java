/*
 * Wraps a lookup's natural key string as a comparable map key. create is the checked way in and
 * refuses a null or empty string. Equality, hashing, ordering and toString all use that string.
 */
package org.jw.jwlanguage.data.flashcard.lookup.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/** 
 * Key identifying a lookup by its natural key.
 */
public class LookupKey implements Comparable<LookupKey>
{
	public static LookupKey create(final String naturalKey)
	{
		if (StringUtils.isEmpty(naturalKey))
		{
			throw new IllegalArgumentException("naturalKey cannot be null");
		}

		final LookupKey newKey = new LookupKey();
		newKey.setNaturalKey(naturalKey);
		return newKey;
	}

	/**
	 * Leaves the natural key null; only create guarantees a non-empty value.
	 */
	LookupKey()
	{
	}

	@Override
	public boolean equals(final Object object)
	{
		boolean result;

		if (this == object)
		{
			result = true;
		}
		else if (!(object instanceof LookupKey))
		{
			result = false;
		}
		else
		{
			LookupKey that = (LookupKey)object;
			result = StringUtils.equals(this.getNaturalKey(), that.getNaturalKey());
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		return DataUtils.hash(this.getNaturalKey());
	}

	@Override
	public int compareTo(final LookupKey object)
	{
		// Ordering is case-sensitive lexicographic String order, so "a" sorts before "b"; a null
		// argument makes this key sort after it.
		return this == object ? 0 : object == null ? 1 : this.getNaturalKey().compareTo(object.getNaturalKey());
	}

	@Override
	public String toString()
	{
		return this.getNaturalKey();
	}

	public String getNaturalKey()
	{
		return this.naturalKey;
	}

	private void setNaturalKey(final String naturalKey)
	{
		this.naturalKey = naturalKey;
	}

	private String naturalKey;
}
