/*
 * Lists the ways a challenge element can be shown to the user.
 */
package org.jw.jwlanguage.data.model.ui.challenge

enum class ChallengeElementDisplayType {
    PICTURE,
    TARGET_TEXT,
    PRIMARY_TEXT,
    AUDIO
}
