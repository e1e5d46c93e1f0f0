/*
 * Declares the read operation that returns every sort order lookup.
 */
package org.jw.jwlanguage.data.flashcard.lookup.dao;

import java.util.List;

import org.jw.jwlanguage.data.flashcard.lookup.SortOrderLookup;

public interface SortOrderLookupDAO
{
	List<SortOrderLookup> getAllLookups();
}
