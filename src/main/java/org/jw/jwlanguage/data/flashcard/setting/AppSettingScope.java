/*
 * Enumerates where a setting applies, each constant carrying a fixed integer id; valueOfID maps a
 * stored id back to its constant.
 */
package org.jw.jwlanguage.data.flashcard.setting;

public enum AppSettingScope {

    GLOBAL(0),
    HIDDEN(1),
    GLOBAL_DECK(2),
    DECK_FLASHCARD(3),
    DECK_AUDIO(4);

    AppSettingScope(int id) {
        this.id = id;
    }

    private int id = 0;

    public int getID() {
        return id;
    }

    /**
     * Scans values() in order; an id with no constant, such as 5, throws IllegalArgumentException
     * rather than returning null.
     */
    public static AppSettingScope valueOfID(int id) {
        for (AppSettingScope resourceType : AppSettingScope.values()) {
            if (id == resourceType.getID()) {
                return resourceType;
            }
        }

        throw new IllegalArgumentException("No SettingScope exists for ID: " + id);
    }
}
