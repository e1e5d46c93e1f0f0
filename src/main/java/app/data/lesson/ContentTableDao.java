/*
 * Holds the SQL for writing the Document, Language, SceneElement, SentenceTag and Sentence tables;
 * callers bind the arguments in the order each statement lists its placeholders. The class itself
 * runs only one query: getLanguageMap reads every Language row into a map keyed by language code.
 * The two getters expose the database and transaction flag passed to the base class.
 */
package app.data.lesson;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.content2.Language;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Writes of the publication database's Document, Language, SceneElement, SentenceTag and Sentence
 * tables, for CmsDatabaseSync. The kind names the table group (8 scene elements, 12 sentences,
 * 14 sentence tags); all of them live in the publication database.
 */
public final class ContentTableDao extends BaseDao {
    /**
     * Document uses "replace into", so an insert that conflicts on a unique key overwrites that
     * row instead of failing. The update binds documentId last, after the four column values.
     */
    public static final String DOCUMENT_INSERT = "replace into Document(documentId, categoryId, documentOrder, logoFileId, isPictureBook) values (?, ?, ?, ?, ?)";
    public static final String DOCUMENT_UPDATE = "update Document set categoryId = ?, documentOrder = ?, logoFileId = ?, isPictureBook = ? where documentId = ?";
    public static final String DOCUMENT_DELETE = "delete from Document where documentId = ?";

    public static final String LANGUAGE_SELECT_ALL = "select languageCode, mepsCode, bcp47Locale, jwOrgCode, romanizedAvailable, rtl, extraLineHeight, useIcuTokenizer from Language";
    public static final String LANGUAGE_INSERT = "replace into Language(languageCode, mepsCode, bcp47Locale, jwOrgCode, romanizedAvailable, rtl, extraLineHeight, useIcuTokenizer) values (?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Insert binds languageCode first, but update binds it last, so argument arrays built for one
     * statement cannot be reused for the other.
     */
    public static final String LANGUAGE_UPDATE = "update Language set mepsCode = ?, bcp47Locale = ?, jwOrgCode = ?, romanizedAvailable = ?, rtl = ?, extraLineHeight = ?, useIcuTokenizer = ? where languageCode = ?";
    public static final String LANGUAGE_DELETE = "delete from Language where languageCode = ?";

    /**
     * This is a plain insert, not replace, so a row conflicting on a unique key makes it fail. The
     * update targets sceneElementId and changes only elementKey.
     */
    public static final String SCENE_ELEMENT_INSERT = "insert into SceneElement(sceneId, elementId, elementKey) values (?, ?, ?)";
    public static final String SCENE_ELEMENT_UPDATE = "update SceneElement set elementKey = ? where sceneElementId = ?";

    public static final String SENTENCE_TAG_INSERT = "replace into SentenceTag(tagId, tagOrder) values (?, ?)";
    public static final String SENTENCE_TAG_UPDATE = "update SentenceTag set tagOrder = ? where tagId = ?";
    public static final String SENTENCE_TAG_DELETE = "delete from SentenceTag where tagId = ?";

    public static final String SENTENCE_INSERT = "replace into Sentence(sentenceId, sentenceOrder, gettingStarted) values (?, ?, ?)";
    public static final String SENTENCE_UPDATE = "update Sentence set sentenceOrder = ?, gettingStarted = ? where sentenceId = ?";
    public static final String SENTENCE_DELETE = "delete from Sentence where sentenceId = ?";

    public ContentTableDao(SQLiteDatabase database, boolean useTransactions, int kind) {
        super(database, useTransactions, 1);
    }

    /** The scene-element DAO on the default publication database, writing in its own transactions. */
    public static ContentTableDao withoutDatabase() {
        return new ContentTableDao(null, true, 8);
    }

    public final SQLiteDatabase getDatabase() {
        return this.database;
    }

    public final boolean getUseTransactions() {
        return this.useTransactions;
    }

    /**
     * Every stored language by language code. The comma-joined bcp47Locale column becomes a set;
     * flags read as true only when 1. A failing query is logged and gives the rows read so far.
     */
    public final Map<String, Language> getLanguageMap() {
        // The TreeMap keeps languages sorted by code; a repeated code would overwrite the earlier
        // entry.
        Map<String, Language> languages = new TreeMap<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(LANGUAGE_SELECT_ALL, null);
            while (cursor.moveToNext()) {
                Set<String> locales = new TreeSet<>();
                // A null column yields an empty set. Pieces are trimmed and blanks dropped, so
                // "pt-BR, ,pt" gives {pt, pt-BR}.
                String joined = cursor.getString(2);
                if (joined != null) {
                    for (String locale : joined.split(",")) {
                        if (!locale.trim().isEmpty()) {
                            locales.add(locale.trim());
                        }
                    }
                }
                // Column indexes follow LANGUAGE_SELECT_ALL. extraLineHeight is kept as an int,
                // while the three flags compare with 1, so a stored 2 reads false.
                Language language = new Language(cursor.getString(0), cursor.getString(1), locales, cursor.getString(3),
                        cursor.getInt(4) == 1, cursor.getInt(5) == 1, cursor.getInt(6), cursor.getInt(7) == 1, null);
                languages.put(language.languageCode, language);
            }
        } catch (Exception e) {
            // An exception ends the loop, and the languages already put are still returned.
            timber.log.Timber.Forest.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return languages;
    }
}
