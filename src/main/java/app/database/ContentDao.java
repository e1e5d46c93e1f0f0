package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListSet;

import app.content2.Language;
import app.data.lesson.BaseDao;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import timber.log.Timber;

/**
 * Document queries of the publication database that ChallengeManager's random element picks use:
 * the ids of the documents to draw from, and their rows in one language.
 */
public final class ContentDao extends BaseDao {
    /** Every DocumentLanguage column in the order queryDocuments reads them; callers add the where clause. */
    public static final String DOCUMENT_LANGUAGE_QUERY = "select documentId, languageCode, documentName, fileStatus, fileSize from DocumentLanguage where ";
    public static final String ALL_DOCUMENT_IDS = "select documentId from Document";
    public static final String PICTURE_DOCUMENT_IDS = "select documentId from Document where isPictureBook = ?";

    /** One Language row, columns in the order findLanguage reads them; bound: languageCode. */
    public static final String LANGUAGE_QUERY = "select languageCode, mepsCode, bcp47Locale, jwOrgCode, romanizedAvailable, rtl, extraLineHeight, useIcuTokenizer from Language where languageCode = ?";

    /** The codes of every Language row; masterLanguages reads each one with LANGUAGE_QUERY. */
    public static final String LANGUAGE_CODES_QUERY = "select languageCode from Language";

    public ContentDao(SQLiteDatabase database, boolean useTransactions) {
        super(database, useTransactions, 1);
    }

    /** The ids of the picture documents when pictures is set, else of every document. */
    public static ConcurrentSkipListSet<String> findDocumentIds(boolean pictures) {
        ContentDao dao = new ContentDao(null, true);
        ConcurrentSkipListSet<String> ids = new ConcurrentSkipListSet<>();
        Cursor cursor = null;
        try {
            cursor = pictures ? dao.database.rawQuery(PICTURE_DOCUMENT_IDS, new String[]{"1"}) : dao.database.rawQuery(ALL_DOCUMENT_IDS, null);
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                if (id != null) {
                    ids.add(id);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    /** The DocumentLanguage rows the query (DOCUMENT_LANGUAGE_QUERY plus a where clause) selects. */
    public final ArrayList<DocumentLanguage> queryDocuments(String sql, String[] args) {
        ArrayList<DocumentLanguage> documents = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                String documentId = cursor.getString(0);
                String languageCode = cursor.getString(1);
                if (documentId == null || languageCode == null) {
                    continue;
                }
                documents.add(new DocumentLanguage(documentId, languageCode, cursor.getString(2), cursor.getString(3),
                        cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4)), null));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return documents;
    }

    /**
     * The language with the given code, or null (blank code, no row, or a failing query). The
     * comma-joined bcp47Locale column becomes a sorted set, "pt-BR,pt" giving {pt, pt-BR}; flags
     * read as true only when 1.
     */
    public final Language findLanguage(String languageCode) {
        if (languageCode == null || languageCode.trim().isEmpty()) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(LANGUAGE_QUERY, new String[]{languageCode});
            if (cursor.moveToNext()) {
                Set<String> locales = new TreeSet<>();
                String joined = cursor.getString(2);
                if (joined != null) {
                    for (String locale : joined.split(",")) {
                        if (!locale.trim().isEmpty()) {
                            locales.add(locale.trim());
                        }
                    }
                }
                return new Language(cursor.getString(0), cursor.getString(1), locales, cursor.getString(3),
                        cursor.getInt(4) == 1, cursor.getInt(5) == 1, cursor.getInt(6), cursor.getInt(7) == 1, null);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Every language of the publication database, by language code (PublicationLinkProvider's MEPS codes). */
    public final TreeMap<String, Language> masterLanguages() {
        TreeMap<String, Language> languages = new TreeMap<>();
        ArrayList<String> codes = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(LANGUAGE_CODES_QUERY, null);
            while (cursor.moveToNext()) {
                codes.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (String code : codes) {
            Language language = findLanguage(code);
            if (language != null) {
                languages.put(code, language);
            }
        }
        return languages;
    }
}
