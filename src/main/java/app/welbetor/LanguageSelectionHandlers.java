/*
 * Exposes CrudType.instance as the interface constant Companion, fixed when the interface
 * initializes.
 */
package app.welbetor;

public interface LanguageSelectionHandlers {
    public static final CrudType Companion = CrudType.instance;
}
