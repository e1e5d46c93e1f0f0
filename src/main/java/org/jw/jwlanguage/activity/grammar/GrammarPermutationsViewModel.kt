/*
 * Tracks which value is chosen in each grammar control and maps that choice to one sentence
 * permutation. Control lists are put in ascending control-coordinate order, and each list is
 * wrapped in its own GrammarControlsAdapter. The first selected item of every adapter gives a
 * coordinate map. That map becomes a comma-joined signature, which is looked up in the permutation
 * map. setSelectedCoordinates changes the selection and then moves the old and new permutation
 * fields one step.
 */
package org.jw.jwlanguage.activity.grammar

import androidx.lifecycle.ViewModel

import java.util.Locale

import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem
import org.jw.jwlanguage.data.model.publication.SentencePairView
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory

import timber.log.Timber

class GrammarPermutationsViewModel(
    internal val sentencePairView: SentencePairView,
    controlListsByControlCoordinate: Map<Int, List<SentenceControlValuePairView>>,
    private val sentencePermutationPairViews: Map<String, SentencePermutationPairView>,
    internal var isTutorial: Boolean): ViewModel() {

    /**
     * Sorting the keys fixes the order of the controls, so the position of a list here, not its
     * map key, is the index used by controlsAdapters and setSelectedCoordinates; a key with no
     * list is dropped.
     */
    private val allControlLists: List<List<SentenceControlValuePairView>> =
        controlListsByControlCoordinate.keys
            .sorted()
            .mapNotNull { controlListsByControlCoordinate[it] }

    internal val controlsAdapters: List<GrammarControlsAdapter> by lazy {
        // One adapter per control list, in the same order, with every item wrapped with both flags
        // false.
        allControlLists.map { s->
            GrammarControlsAdapter(s.map{ SentenceControlViewItem(it, false, false) }.toMutableList())
        }
    }

    /**
     * Falls back to the device default locale when the repository has no locale for the target
     * language code.
     */
    internal val targetLocale: Locale = RepositoryFactory.languageRepository
        .getLocaleFor(LanguageState.getTargetLanguageCode()) ?: Locale.getDefault()

    private fun getSelectedControlValueCoordinates(): Map<Int, Int> {
        //  returns
        //   key = control coordinate
        //   value = control value coordinate of seleted control
        val coordinates = mutableMapOf<Int, Int>().toSortedMap()

        // Only the first selected item of each adapter counts, since the loop stops once a value
        // coordinate is set; an adapter with no selection adds no entry, so the map can be smaller
        // than the control count.
        for (controlsAdapter in controlsAdapters) {
            var primaryControlCoord : Int = -1
            var primaryControlValueCoord : Int = -1;
            if (controlsAdapter.sentenceControlViewItems.isNotEmpty()) {
                for (item in controlsAdapter.sentenceControlViewItems) {
                    if (primaryControlValueCoord > -1) {
                        break
                    }
                    if (item.selected) {
                        if (primaryControlCoord < 0) {
                            primaryControlCoord = item.sentenceControlValuePairView.primaryControlCoordinate
                        }
                        primaryControlValueCoord = item.sentenceControlValuePairView.primaryControlValueCoordinate
                    }
                }
            }

            if (primaryControlCoord > -1 && primaryControlValueCoord > -1) {
                coordinates[primaryControlCoord] = primaryControlValueCoord
            }
        }

        return coordinates
    }

    internal fun setSelectedCoordinates(selectedCoordinates: Map<Int, Int>) {
        for ((coord, valueCoord) in selectedCoordinates) {
            // The key is used as a position in controlsAdapters, and a key that is not below the
            // adapter count is skipped.
            if (this.controlsAdapters.size > coord) {
                val controlsAdapter = this.controlsAdapters[coord]
                controlsAdapter.selectSentenceControlViewItem(valueCoord)
            }
        }
        updateSelectedPermutation()
    }

    private fun getSelectedControlValueCoordinatesAsString(coordinates: Map<Int, Int>?): String {
        // Uses the live selection when no map is given; values are joined in ascending key order,
        // so {0=2, 1=0} becomes "2,0", which must match the keys of the permutation map.
        val coords = if (coordinates.isNullOrEmpty()) getSelectedControlValueCoordinates() else coordinates
        return coords.keys.sorted()
            .mapNotNull { coords[it] }
            .joinToString(separator = ",")
    }

    private fun getPermutation(coordinates: Map<Int, Int>?): SentencePermutationPairView? {
        if (coordinates == null || coordinates.isEmpty() || sentencePermutationPairViews.isEmpty()) {
            return null
        }

        // A selection that misses any control cannot form a full signature, so it is logged and
        // treated as no permutation.
        if (coordinates.size != this.controlsAdapters.size) {
            Timber.e(RuntimeException("Number of coordinates (" +
                    coordinates.size + ") does not match the number of controls (" +
                    this.controlsAdapters.size + ") for sentenceId: " +
                    sentencePairView.sentenceId + ": (" + sentencePairView.primarySentenceName + ")")
            )
            return null
        }

        val permutationSignature = getSelectedControlValueCoordinatesAsString(coordinates)
        return sentencePermutationPairViews[permutationSignature]
    }

    /**
     * Both fields start from the selection present while the view model is built, so they are
     * equal until the first update.
     */
    internal var oldSentencePermutationPairView: SentencePermutationPairView? =
        getPermutation(getSelectedControlValueCoordinates())
    internal var newSentencePermutationPairView: SentencePermutationPairView? =
        getPermutation(getSelectedControlValueCoordinates())

    internal fun updateSelectedPermutation(): SentencePermutationPairView? {
        // Moving new into old before recomputing lets callers compare the previous and current
        // permutation after each change.
        oldSentencePermutationPairView = newSentencePermutationPairView
        newSentencePermutationPairView = getPermutation(getSelectedControlValueCoordinates())
        return newSentencePermutationPairView
    }

    internal fun getClipboardPayload(): String? {
        val currentSentencePermutationPairView = newSentencePermutationPairView ?: return null
        // Gives the target text, then the romanized text on its own line only when romanization is
        // shown and that text is not blank, then the primary text, e.g. "target\nroman\nprimary".
        var clipboardPayload = currentSentencePermutationPairView.targetPermutation
        val appSettingRepository = RepositoryFactory.appSettingRepository
        if (appSettingRepository.isRomanizationVisible) {
            val romanizedPermutation = currentSentencePermutationPairView.romanizedPermutation
            if (romanizedPermutation?.isNotBlank() == true) {
                clipboardPayload += "\n${currentSentencePermutationPairView.romanizedPermutation}"
            }
        }
        clipboardPayload += "\n${currentSentencePermutationPairView.primaryPermutation}"

        return clipboardPayload
    }
}
