/*
 * Lists every audio speed lookup row and adds new rows, each insert returning an int.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;

import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;

public interface AudioSpeedLookupDAO {
    List<AudioSpeedLookup> getAllLookups();
    int insertAudioSpeedLookup(AudioSpeedLookup lookup);

}
