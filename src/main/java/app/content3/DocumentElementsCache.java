/*
 * Builds, on a cache miss, the list of LessonElement rows for one document in one language pair.
 * It runs ElementPairDao.selectByDocument with the document id and the two language codes from a
 * DocumentElementsCacheKey. The query result is filtered by the
 * ContentRepository2.isPictureDocument flag. A single shared INSTANCE is created with capacity
 * argument 150.
 */
package app.content3;

import timber.log.Timber;

import kotlin.Lazy;
import kotlin.text.StringsKt;

import android.database.Cursor;

import java.util.ArrayList;

import app.cache.ComputingLruCache;
import app.data.lesson.BaseDao;
import app.data.lesson.ElementPairDao;
import org.jw.jwlanguage.data.model.publication.ElementType;
import app.content2.LessonElement;
import org.koin.java.KoinJavaComponent;

public final class DocumentElementsCache extends ComputingLruCache
{
    public static final DocumentElementsCache INSTANCE = new DocumentElementsCache(150);

    public DocumentElementsCache(int i)
    {
        super(i);
    }

    @Override
    public final Object compute(Object key)
    {
        // The key must be a DocumentElementsCacheKey, or the cast throws ClassCastException.
        DocumentElementsCacheKey cacheKey = (DocumentElementsCacheKey)key;
        BaseDao dao = new ElementPairDao(null, true, 1);
        ArrayList list = new ArrayList();

        String documentCode = cacheKey.documentId;
        // StringUtils.isEmpty is true for null and for "". If any of the three key parts is empty,
        // the method returns an empty list without touching the database or ContentRepository2.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(documentCode)) {
            String primaryLanguageCode = cacheKey.primaryLanguageCode;
            if (!org.apache.commons.lang3.StringUtils.isEmpty(primaryLanguageCode)) {
                String targetLanguageCode = cacheKey.targetLanguageCode;
                if (!org.apache.commons.lang3.StringUtils.isEmpty(targetLanguageCode)) {
                    ContentRepository2 manager = (ContentRepository2) KoinJavaComponent.get(ContentRepository2.class);

                    // The flag comes from isPictureDocument on the document id, whatever the
                    // variable is called. It decides whether Title elements are kept.
                    boolean isTestLanguage = manager.isPictureDocument(documentCode);

                    // rawQuery binds these positionally, so their order must match the placeholder
                    // order in selectByDocument.
                    String[] selectionArgs = new String[]{documentCode, primaryLanguageCode, targetLanguageCode};

                    Cursor cursor = null;
                    try {
                        cursor = dao.database.rawQuery(ElementPairDao.selectByDocument, selectionArgs);
                        while (cursor.moveToNext()) {
                            LessonElement element = ElementPairDao.fromCursor(cursor);
                            // Title elements are left out when the flag is set
                            if (!isTestLanguage || element.elementType != ElementType.Title) {
                                list.add(element);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // The failure is logged, not thrown. Elements read before it stay in the
                        // list, so a partial list can be returned.
                        Timber.e(e);
                    } finally {
                        // The cursor is closed on both the success and the failure path.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }

        return list;
    }
}
