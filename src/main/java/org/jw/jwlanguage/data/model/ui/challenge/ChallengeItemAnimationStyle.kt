/*
 * Names the animation an item shows after a response.
 */
package org.jw.jwlanguage.data.model.ui.challenge

enum class ChallengeItemAnimationStyle {
    NONE,
    INCORRECT,
    INCORRECT_MULTIPLE,
    CORRECT,
    CORRECT_MULTIPLE,
    DISABLED,
    NEVER
}
