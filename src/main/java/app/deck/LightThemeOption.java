package app.deck;

import org.jw.jwlanguage.data.model.AppStringKey;

/**
 * Um valor que representa a Configuração com a Configuração de Tema Claro da aplicação.
 */
public final class LightThemeOption implements ThemeOption {

    /**
     * The constructor reads no static field, so creating the instance before the static block runs
     * is harmless.
     */
    public static final LightThemeOption instance = new LightThemeOption();

    /**
     * ID baseado em inteiro para identificação do tipo de preferência , definido como 1.
     */
    public static final int id;

    /**
     * Etiqueta de apresentação referida como 'LIGHT'
     */
    public static final AppStringKey option;

    @Override
    public boolean equals(Object other) {
        // Every LightThemeOption equals every other, matching the constant hashCode.
        if (this == other) {
            return true;
        } else if (!(other instanceof LightThemeOption)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 792260410;
    }

    @Override
    public String toString() {
        return "Light";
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
        option = AppStringKey.THEME_OPTION_LIGHT;
        // Must stay 1 and differ from Dark (2) and System (0). fromId relies on this id.
        id = 1;
    }

}
