package app.deck;

import org.jw.jwlanguage.data.model.user.AppSettingType;
import java.util.Arrays;


/**
 * Objeto companheiro para uma lista de configurações suportadas em aplicativo
 */
public final class SettingTypeLookup {

    /**
     * Encontra a instância de configuração correspondente a um ID específico.
     *
     * @param id O ID do tipo de configuração a ser localizado
     * @return A instância do tipo AppSettingType correspondente
     * @throws IllegalArgumentException If no application setting type exists for the provided ID
     */
    public static AppSettingType findTypeById(int id) {
        Iterable source = Arrays.asList(AppSettingType.values());

        // Linear scan; if two types share an id, the first in ALL wins.
        for (Object element : source) {
            AppSettingType type = (AppSettingType) element;
            if (type.getID() == id) {
                return (AppSettingType) element;
            }
        }

        // No match throws rather than returning null. Callers that want null must catch the
        // exception, as ScopeLookup does.
        String errorMsg = "No AppSettingType exists for ID: " + id;
        throw new IllegalArgumentException(errorMsg);
    }

}
