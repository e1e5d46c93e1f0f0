/*
 * Provides a map key that stands for a whole collection of lookups of one Lookup subclass, as used
 * to fetch cached lookup lists. Equality and hashing go by the class object, while ordering goes
 * by the class name.
 */
package org.jw.jwlanguage.data.flashcard.lookup.impl;

import org.jw.jwlanguage.data.flashcard.lookup.Lookup;
import org.jw.jwlanguage.data.util.DataUtils;

/** 
 * Key identifying a collection of lookups by their Lookup class.
 */
public class LookupCollectionKey implements Comparable<LookupCollectionKey>
{
	public static LookupCollectionKey create(final Class<? extends Lookup> lookupClass)
	{
		return new LookupCollectionKey(lookupClass);
	}

	LookupCollectionKey(final Class<? extends Lookup> lookupClass)
	{
		this.lookupClass = lookupClass;
	}

	@Override
	public boolean equals(final Object object)
	{
		boolean result;

		if (this == object)
		{
			result = true;
		}
		else if (!(object instanceof LookupCollectionKey))
		{
			result = false;
		}
		else
		{
			LookupCollectionKey that = (LookupCollectionKey)object;
			result = this.getLookupClass().equals(that.getLookupClass());
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		return DataUtils.hash(this.getLookupClass());
	}

	@Override
	public int compareTo(final LookupCollectionKey object)
	{
		// The same instance gives 0, a null argument sorts this key after it, and otherwise the
		// class names compare as strings.
		return this == object ? 0 : object == null ? 1 : this.getLookupClass().getName().compareTo(object.getLookupClass().getName());
	}

	@Override
	public String toString()
	{
		return this.lookupClass.getName();
	}

	public Class<? extends Lookup> getLookupClass()
	{
		return this.lookupClass;
	}

	/**
	 * Set once in the constructor and never changed, so a key's hash stays stable while it sits in
	 * a map.
	 */
	private Class<? extends Lookup> lookupClass;
}
