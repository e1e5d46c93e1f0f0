package app.deck;

import org.jw.jwlanguage.data.model.AppStringKey;

/**
 * Um valor que representa a Configuração com a Configuração de Tema Escuro da aplicação.
 */
public final class DarkThemeOption implements ThemeOption {

    /**
     * The constructor reads no static field, so creating the instance before the static block runs
     * is harmless.
     */
    public static final DarkThemeOption instance = new DarkThemeOption();

    /**
     * ID baseado em inteiro para identificação do tipo de preferência, definido como 2.
     */
    public static final int id;

    /**
     * Etiqueta de apresentação referida como "DARK".
     */
    public static final AppStringKey option;

    @Override
    public boolean equals(Object other) {
        // Every DarkThemeOption equals every other, matching the constant hashCode.
        if (this == other) {
            return true;
        } else if (!(other instanceof DarkThemeOption)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return -1775804206;
    }

    @Override
    public String toString() {
        return "Dark";
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public AppStringKey getOption() {
        return option;
    }

    static {
        option = AppStringKey.THEME_OPTION_DARK;
        // Must stay 2 and differ from Light (1) and System (0). fromId relies on this id.
        id = 2;
    }

}
