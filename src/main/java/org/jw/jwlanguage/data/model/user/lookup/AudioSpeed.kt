/*
 * Defines the three playback speeds, each with its stored key, black and white icon resources, and
 * analytics token. getNextToggleValue steps through them in a cycle.
 */
package org.jw.jwlanguage.data.model.user.lookup

import org.jw.jwlanguage.R

enum class AudioSpeed (val naturalKey:String,
                      val iconID: Int,
                      val iconIDWhite: Int,
                      val analyticsToken: String){
        FULL(naturalKey = "FULL",
            iconID = R.drawable.ic_sequence_fullspeed_black_24px_54pct,
            iconIDWhite = R.drawable.ic_sequence_fullspeed_white,
            analyticsToken = "1"),
        THREE_QUARTERS(naturalKey = "THREE_QUARTERS",
                iconID = R.drawable.ic_sequence_threequarterspeed_black_24px_54pct,
                iconIDWhite = R.drawable.ic_sequence_threequarterspeed_white,
                analyticsToken = "0.75"),
        HALF(naturalKey = "HALF",
            iconID = R.drawable.ic_sequence_halfspeed_black_24px_54pct,
            iconIDWhite = R.drawable.ic_sequence_halfspeed_white,
            analyticsToken = "0.5");

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the key. Each stored key equals its
         * constant's name.
         */
        fun valueOfNaturalKey(audioSpeedNaturalKey: String): AudioSpeed {
            return values().first { it.naturalKey == audioSpeedNaturalKey }
        }
    }

    /**
     * Cycles FULL to THREE_QUARTERS to HALF and back to FULL; the else branch handles HALF.
     */
    fun getNextToggleValue():AudioSpeed {
        return when (this) {
            FULL -> THREE_QUARTERS
            THREE_QUARTERS -> HALF
            else -> FULL
        }
    }
}
