package app.deck;

/**
 * Objeto companion com métodos de utilidade para classes SettingEntry.
 * <p>
 * Esta classe fornece métodos estáticos para recuperar com segurança valores
 * de objetos SettingEntry que podem ser nulos.
 */
public final class SettingsHelper {

    /**
     * Recupera com segurança o valor de uma entrada de configuração.
     * <p>
     * Retornará 0 quando a entrada for nula.
     *
     * @param entry Objeto de configuração que pode conter um valor
     * @return O valor associado à configuração, ou 0 se a entrada for nula
     */
    public static int getValueOrZero(SettingEntry entry) {
        // A null entry and an entry whose value is 0 give the same result, so callers cannot tell
        // them apart.
        if (entry != null) {
            return entry.value;
        }
        return 0;
    }

}
