/*
 * Declares callbacks for completion, exit, and switching audio playback between two items.
 */
package org.jw.jwlanguage.activity.galdara

import org.jw.jwlanguage.data.model.user.ZentaBexItem

interface GaldaRaListener {
    fun onZentaBexCompleted()
    fun onGaldaRaExit()
    fun onAudioPlaybackChanging(previousItem: ZentaBexItem, nextItem: ZentaBexItem)
}
