/*
 * Declares the read operation that returns every audio speed lookup.
 */
package org.jw.jwlanguage.data.flashcard.lookup.dao;

import java.util.List;

import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;

public interface AudioSpeedLookupDAO
{
	List<AudioSpeedLookup> getAllLookups();
}
