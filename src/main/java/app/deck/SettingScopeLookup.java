package app.deck;


/**
 * Objeto companheiro para a lista de escopos de configuração
 */
public final class SettingScopeLookup {

    /**
     * Encontra a instância do escopo de configuração correspondente a um ID específico.
     *
     * @param id O ID do escopo de configuração a ser localizado
     * @return A instância do tipo SettingScope correspondente
     * @throws IllegalArgumentException se nenhum escopo de configuração existir para o ID selecionado
     */
    public static SettingScope findScopeById(int id) {
        Iterable source = SettingScope.ALL;

        // Linear scan; if two scopes share an id, the first in ALL wins.
        for (Object element : source) {
            SettingScope scope = (SettingScope) element;
            if (scope.id == id) {
                return (SettingScope) element;
            }
        }

        // No match throws rather than returning null. Callers that want null must catch the
        // exception, as ScopeLookup does.
        String errorMsg = "No SettingScope exists for ID: " + id;
        throw new IllegalArgumentException(errorMsg);
    }

}
