/*
 * Tracks whether an item is unanswered, answered correctly or incorrectly, or disabled.
 */
package org.jw.jwlanguage.data.model.ui.challenge

enum class ChallengeItemResponseState {
    UNANSWERED,
    ANSWERED_CORRECTLY,
    ANSWERED_INCORRECTLY,
    DISABLED
}
