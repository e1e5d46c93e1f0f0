package org.jw.jwlanguage.util;

/**
 * Different lesson states
 */
public enum LessonState
{
    /** Default, lesson start */
    DEFAULT,

    /** Show target, waits for revealing */
    REVEAL_TARGET,

    /** Show ranking bar and options */
    RANK_TARGET,

    /** Wait for forward navigation */
    NAVIGATE_FORWARD
}
