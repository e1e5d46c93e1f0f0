/*
 * Enumerates the kinds of control a setting row can be shown as, each with a fixed integer id;
 * valueOfID returns the constant for an id or throws IllegalArgumentException for unknown ones.
 */
package org.jw.jwlanguage.data.flashcard.setting;

public enum AppSettingWidgetType {

    HEADING(0),
    SWITCH(1),
    SPINNER(2),
    DIVIDER(3),
    AUDIO_SEQUENCE(4);

    AppSettingWidgetType(int id) {
        this.id = id;
    }

    private int id = 0;

    public int getID() {
        return id;
    }

    public static AppSettingWidgetType valueOfID(int id) {
        for (AppSettingWidgetType resourceType : AppSettingWidgetType.values()) {
            if (id == resourceType.getID()) {
                return resourceType;
            }
        }

        throw new IllegalArgumentException("No AppSettingWidgetType exists for ID: " + id);
    }
}
