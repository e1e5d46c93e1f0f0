package app.deck;

/**
 * Designated Companion Node for {@link ThemeOption}
 */
public final class ThemeOptionCompanion {

    public static final ThemeOptionCompanion instance = new ThemeOptionCompanion();

    /**
     * Retorna a implementação de Configuração apropriada para o valor de ID da Preferência de Usuário associada
     *
     * @param themeOptionID A Preferência de Usuário a ser recuperada
     * @return A Configuração correspondente de tipo [ThemeOption]
     */
    public static ThemeOption fromId(int themeOptionID) {
        ThemeOption themeOption;

        // Any id other than 1 or 2, including 0, falls back to System, so the result is never
        // null. Example: fromId(7) gives System.
        if (themeOptionID == LightThemeOption.id) {
            themeOption = LightThemeOption.instance;
        } else if (themeOptionID == DarkThemeOption.id) {
            themeOption = DarkThemeOption.instance;
        } else {
            themeOption = SystemThemeOption.instance;
        }

        return themeOption;
    }

}
