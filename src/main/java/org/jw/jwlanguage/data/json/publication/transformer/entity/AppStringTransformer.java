/*
 * Converts the app-strings section of a top-level JSON map into CommonAppStringJson entries, and
 * then each entry into AppString rows that carry an insert, update or delete action. Whether a row
 * is an insert or an update depends on the strings already stored for that language, looked up
 * through the app string DAO.
 */
package org.jw.jwlanguage.data.json.publication.transformer.entity;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.json.publication.JsonElement;
import org.jw.jwlanguage.data.json.publication.model.common.CommonAppStringJson;
import org.jw.jwlanguage.data.model.publication.AppString;
import org.jw.jwlanguage.data.model.publication.CrudType;

public class AppStringTransformer extends AbstractEntityTransformer {

    public static AppStringTransformer createForInstall(SQLiteDatabase database) {
        return new AppStringTransformer(database, false);
    }

    public static AppStringTransformer createForContentUpdates(SQLiteDatabase database) {
        return new AppStringTransformer(database, true);
    }

    private AppStringTransformer(SQLiteDatabase database, boolean contentUpdates) {
        super(database, contentUpdates);
    }



    /**--------------------------- Public Methods -----------------------------**/

    public List<CommonAppStringJson> transformCommonAppStrings(Map topLevelMap) {
        List<CommonAppStringJson> appStrings = new ArrayList<>();

        // The section maps each string id to a map from language code to text; a missing or empty
        // section gives an empty list.
        Map<Object, Map<String, String>> rawMap = (Map<Object, Map<String, String>>)topLevelMap.get(JsonElement.APP_STRINGS.getAttributeName());
        if (rawMap != null && !rawMap.isEmpty()) {
            for (Object stringId : rawMap.keySet()) {
                Map<String, String> localizedNames = rawMap.get(stringId);
                // A string id whose value is null is marked DELETE, while any map, even an empty
                // one, is marked UPSERT.
                CrudType crudType = (localizedNames == null) ? CrudType.DELETE : CrudType.UPSERT;
                appStrings.add(CommonAppStringJson.Companion.create(stringId.toString(), crudType, localizedNames));
            }
        }

        return appStrings;
    }

    public List<AppString> createAppStrings(CommonAppStringJson commonAppStringJson) {
        List<AppString> appStrings = new ArrayList<>();
        String stringId = commonAppStringJson.getStringId();
        Map<String, String> localizedNames = commonAppStringJson.getLocalizedNames();
        // A null or empty name map, or an entry marked DELETE, gives a single row whose language
        // code and text are null.
        if (localizedNames == null || localizedNames.isEmpty() || commonAppStringJson.getCrudType() == CrudType.DELETE) {
            appStrings.add(AppString.Companion.create(stringId, CrudType.DELETE, null, null));
        } else {
            for (String languageCode : localizedNames.keySet()) {
                // The stored strings are loaded once for each language code, keyed by string id.
                Map<String, AppString> appStringsByStringId = getAppStringDAO().getAppStringsForLanguage(languageCode);
                boolean alreadyExists = appStringsByStringId.containsKey(stringId);
                String textContent = localizedNames.get(languageCode);
                // Example: with names {xx: "Hi", yy: null} and only xx already holding this id, xx
                // becomes UPDATE and yy becomes DELETE; a language with text but no stored id gets
                // INSERT.
                CrudType crudType = (textContent == null || commonAppStringJson.getCrudType() == CrudType.DELETE) ?
                        CrudType.DELETE : (alreadyExists) ?
                        CrudType.UPDATE : CrudType.INSERT;
                appStrings.add( AppString.Companion.create(commonAppStringJson.getStringId(), crudType, languageCode, textContent) );
            }
        }

        return appStrings;
    }
}
