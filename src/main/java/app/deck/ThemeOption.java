package app.deck;

import org.jw.jwlanguage.data.model.AppStringKey;

/**
 * Representa as opções de Configuração de Tema.
 */
public interface ThemeOption {

    /**
     * Companion object for accessing factory methods related to theme options.
     */
    ThemeOptionCompanion Companion = ThemeOptionCompanion.instance;

    /**
     * Returns the unique identifier for this theme configuration
     */
    int getId();

    /**
     * Returns the user-friendly display label for this theme configuration
     */
    AppStringKey getOption();

}
