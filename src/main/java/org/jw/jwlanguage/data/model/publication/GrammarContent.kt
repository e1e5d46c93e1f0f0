/*
 * Holds grammar lesson data: sentence lists keyed by tag id, plus each sentence's control lists,
 * grouped by an integer coordinate, and its permutations, both keyed by sentence id. An unknown id
 * yields null or an empty map.
 */
package org.jw.jwlanguage.data.model.publication

data class GrammarContent(
    val sentenceTags: List<SentenceTagViewItem>,
    val sentenceViewItemsByTagId: Map<String, List<SentenceViewItem>>,
    val controlListsByControlCoordinateBySentenceId: Map<String, Map<Int, List<SentenceControlValuePairView>>>,
    val permutationsBySentenceId: Map<String, Map<String, SentencePermutationPairView>>,
    val tutorialSentenceViewItem: SentenceViewItem? = null
) {
    val hasSentenceForTutorial: Boolean = tutorialSentenceViewItem != null

    fun getSentencesForTag(tagId: String): List<SentenceViewItem>? {
        return sentenceViewItemsByTagId[tagId]
    }

    fun getSentence(sentenceId: String): SentenceViewItem? {
        // Searches every tag's list in turn, so a sentence filed under several tags is returned at
        // its first occurrence. Items without a sentencePairView never match.
        return sentenceViewItemsByTagId.values.flatten().find { it.sentencePairView?.sentenceId == sentenceId }
    }

    fun getControlsForSentence(sentenceId: String): Map<Int, List<SentenceControlValuePairView>> {
        return controlListsByControlCoordinateBySentenceId[sentenceId] ?: emptyMap()
    }

    fun getPermutationsForSentence(sentenceId: String): Map<String, SentencePermutationPairView> {
        return permutationsBySentenceId[sentenceId] ?: emptyMap()
    }
}
