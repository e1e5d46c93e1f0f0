/*
 * Stateless singleton for the system-default theme, with id 0. ThemeOptionCompanion.fromId returns
 * it for any id other than the light id (1) or the dark id (2). Every SystemThemeOption is equal
 * to every other, with a fixed hash code.
 */
package app.deck;

import org.jw.jwlanguage.data.model.AppStringKey;

/**
 * Has a default theme configuration for the application.
 */
public final class SystemThemeOption implements ThemeOption {

    public static final SystemThemeOption instance = new SystemThemeOption();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SystemThemeOption)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -994182005;
    }

    @Override
    public String toString() {
        return "System";
    }

    public static final AppStringKey option;

    @Override
    public int getId() {
        // Returned as a literal, unlike the light and dark options, which read a static field.
        return 0;
    }

    @Override
    public AppStringKey getOption() {
        return option;
    }

    static {
        option = AppStringKey.THEME_OPTION_SYSTEM;
    }

}
