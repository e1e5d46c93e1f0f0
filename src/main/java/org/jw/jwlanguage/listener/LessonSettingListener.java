/*
 * Callbacks for lesson setting changes and deck shuffles, fanned out by
 * LessonSettingMessageMediator.
 */
package org.jw.jwlanguage.listener;

public interface LessonSettingListener {
    void onLessonSettingsChanged();
    void onDeckShuffled();
}
