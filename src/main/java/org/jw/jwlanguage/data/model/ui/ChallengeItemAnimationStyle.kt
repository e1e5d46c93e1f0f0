/*
 * Lists the animation styles a challenge item can take, with no fields or behavior.
 */
package org.jw.jwlanguage.data.model.ui

enum class ChallengeItemAnimationStyle {
    NONE,
    INCORRECT,
    INCORRECT_MULTIPLE,
    CORRECT,
    CORRECT_MULTIPLE,
    DISABLED,
    NEVER
}
