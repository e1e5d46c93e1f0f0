/*
 * Names four lesson states, from DEFAULT through NAVIGATE_FORWARD.
 */
package org.jw.jwlanguage.data.model.ui

enum class LessonState(
) {
    DEFAULT,
    REVEAL_TARGET,
    RANK_TARGET,
    NAVIGATE_FORWARD
}
