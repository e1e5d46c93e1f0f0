package app.deck;

import org.jw.jwlanguage.data.model.user.AppSettingScope;
import java.util.Arrays;


/**
 * Objeto companheiro para a lista de escopos de configuração
 */
public final class SettingScopeLookup {

    /**
     * Encontra a instância do escopo de configuração correspondente a um ID específico.
     *
     * @param id O ID do escopo de configuração a ser localizado
     * @return A instância do tipo AppSettingScope correspondente
     * @throws IllegalArgumentException se nenhum escopo de configuração existir para o ID selecionado
     */
    public static AppSettingScope findScopeById(int id) {
        Iterable source = Arrays.asList(AppSettingScope.values());

        // Linear scan; if two scopes share an id, the first in ALL wins.
        for (Object element : source) {
            AppSettingScope scope = (AppSettingScope) element;
            if (scope.getID() == id) {
                return (AppSettingScope) element;
            }
        }

        // No match throws rather than returning null. Callers that want null must catch the
        // exception, as ScopeLookup does.
        String errorMsg = "No AppSettingScope exists for ID: " + id;
        throw new IllegalArgumentException(errorMsg);
    }

}
