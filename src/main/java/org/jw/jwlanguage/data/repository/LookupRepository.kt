/*
 * Exposes lookup data as read-only properties: lists of audio speeds and cellular data thresholds,
 * audio speeds keyed by Int id and by String key, and a non-null default for each.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup

interface LookupRepository {
    val allAudioSpeeds: List<AudioSpeedLookup>
    val allAudioSpeedsByID: Map<Int, AudioSpeedLookup>
    val allAudioSpeedsByNaturalKey: Map<String, AudioSpeedLookup>
    val allCellularDataThresholds: List<CellularDataThresholdLookup>
    val defaultAudioSpeed: AudioSpeedLookup
    val defaultCellularDataThreshold: CellularDataThresholdLookup
}
