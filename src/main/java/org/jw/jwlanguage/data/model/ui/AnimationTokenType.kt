/*
 * Kinds of AnimationToken; the single constant sets their sort position.
 */
package org.jw.jwlanguage.data.model.ui

enum class AnimationTokenType {
    SENTENCE_PERMUTATION
}
