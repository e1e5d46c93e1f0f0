/*
 * Holds the deck id for the audio lesson screen.
 */
package org.jw.jwlanguage.activity.galdara

import androidx.lifecycle.ViewModel

class GaldaRaActivityViewModel(
    val deckId: Int
) : ViewModel()
{
}
