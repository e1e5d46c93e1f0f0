/*
 * Loads the app strings stored for one language and returns them as a map from AppStringKey to
 * AppString. Rows are read only when the content repository reports its migration complete and the
 * language code is non-empty; otherwise the map comes back empty. Rows pass through a TreeMap
 * keyed by string id, so a repeated id keeps the last row read and ids are visited in sorted
 * order.
 */
package app.downloads;

import org.jw.jwlanguage.data.model.AppStringKey;

import android.database.Cursor;

import app.content2.AppString;
import app.core.ContentRepository;
import app.core.LanguageSettingsMigrator;
import app.core.ServiceRegistry;
import app.data.lesson.AppStringDao;
import app.data.lesson.BaseDao;
import kotlin.Pair;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public final class LanguageDataLoader {
    public static Map queryEntries(String languageCode) {
        Cursor cursor = null;
        BaseDao dao = new AppStringDao(null, true, 0);
        TreeMap<String, AppString> strings = new TreeMap<>();
        ContentRepository contentSource = (ContentRepository) ((kotlin.Lazy) ServiceRegistry.contentRepository).getValue();
        boolean customCollation = ((LanguageSettingsMigrator) contentSource).getMigrationComplete();
        // A null or empty code skips the query altogether.
        if (customCollation && !StringUtils.isEmpty(languageCode)) {
            try {
                cursor = dao.database.rawQuery(AppStringDao.SELECT_BY_LANGUAGE, new String[]{languageCode});
                while (cursor.moveToNext()) {
                    // Column 0 holds the id, used as the map key, and column 1 holds the text.
                    String string = cursor.getString(0);
                    String string2 = cursor.getString(1);
                    strings.put(string, new AppString(string, languageCode, string2, null));
                }
            } catch (Exception e) {
                // A failing query is only logged, and any rows read before the failure are kept.
                timber.log.Timber.e(e);
            } finally {
                // cursor is still null if rawQuery itself threw, so the close needs this guard.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        ArrayList list = new ArrayList<>();
        for (AppString appString : strings.values()) {
            Pair pair = null;
            // Strings whose id has no matching key are skipped
            try {
                AppStringKey key = AppStringIdLookup.findByAppStringId(appString.appStringId);
                pair = new Pair(key, appString);
            } catch (Throwable e) {
            }
            if (pair != null) {
                list.add(pair);
            }
        }
        // If two ids resolve to the same key, toMap keeps the later pair, leaving one entry.
        return kotlin.collections.MapsKt.toMap(list);
    }
}
