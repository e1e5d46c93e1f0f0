/*
 * Reads one element content row from the publication SQLite database by publication element ID and
 * language code, and turns it into an ElementContent through its builder. The single instance is
 * reached through getInstance, and the query binds both values as parameters. Only the first
 * matching row is used. The cursor is closed in finally whether the row is built, missing or the
 * query fails. When no row matches, or when an exception is passed to handle and handle returns
 * normally, the method ends by throwing IllegalArgumentException instead of returning a value.
 */
package org.jw.jwlanguage.data.publication.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.jw.jwlanguage.data.publication.dao.ElementContentDAO;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.impl.ElementContent;
import org.jw.jwlanguage.data.publication.impl.ElementContentBuilder;

import static org.jw.jwlanguage.data.publication.database.PublicationDatabase.closeCursor;
import static org.jw.jwlanguage.data.publication.database.table.ElementContentTableAttribute.COLUMN_AUDIO_FILE_NAME;
import static org.jw.jwlanguage.data.publication.database.table.ElementContentTableAttribute.COLUMN_DURATION;
import static org.jw.jwlanguage.data.publication.database.table.ElementContentTableAttribute.COLUMN_LANG_CODE;
import static org.jw.jwlanguage.data.publication.database.table.ElementContentTableAttribute.COLUMN_PUB_ELEMENT_ID;
import static org.jw.jwlanguage.data.publication.database.table.ElementContentTableAttribute.COLUMN_ROMANIZED_TEXT_CONTENT;
import static org.jw.jwlanguage.data.publication.database.table.ElementContentTableAttribute.COLUMN_SECONDARY_TEXT_CONTENT;
import static org.jw.jwlanguage.data.publication.database.table.ElementContentTableAttribute.COLUMN_START_TIME;
import static org.jw.jwlanguage.data.publication.database.table.ElementContentTableAttribute.COLUMN_TEXT_CONTENT;
import static org.jw.jwlanguage.data.publication.database.table.ElementContentTableAttribute.TABLE;
import static org.jw.jwlanguage.util.JWLExceptionUtils.handle;

public class DefaultElementContentDAO implements ElementContentDAO {
    public static ElementContentDAO getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultElementContentDAO() {
    }

    /**
     * The select list omits the ID and language code because both come from the arguments. Its
     * column order must match the indices read in getElementContent: text 0, secondary text 1,
     * romanized text 2, audio file name 3, start time 4, duration 5.
     */
    protected static final String SELECT_BY_PUB_ELEMENT_ID_AND_LANG_CODE = "select " +
            COLUMN_TEXT_CONTENT.getAttributeValue() + ", " +
            COLUMN_SECONDARY_TEXT_CONTENT.getAttributeValue() + ", " +
            COLUMN_ROMANIZED_TEXT_CONTENT.getAttributeValue() + ", " +
            COLUMN_AUDIO_FILE_NAME.getAttributeValue() + ", " +
            COLUMN_START_TIME.getAttributeValue() + ", " +
            COLUMN_DURATION.getAttributeValue() +
            " from " + TABLE.getAttributeValue() +
            " where " + COLUMN_PUB_ELEMENT_ID.getAttributeValue() + " = ?" +
            " and " + COLUMN_LANG_CODE.getAttributeValue() + " = ?";

    @Override
    public ElementContent getElementContent(String publicationElementID, String languageCode) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = PublicationDatabase.getInstance().getReadableDatabase();
            // Arguments bind in placeholder order: the element ID fills the first ?, the language
            // code the second.
            cursor = db.rawQuery(SELECT_BY_PUB_ELEMENT_ID_AND_LANG_CODE, new String[]{publicationElementID, languageCode});
            // Called once, so if several rows share the same ID and language, only the first one
            // the cursor returns is used.
            if (cursor.moveToNext()) {
                // Post-increment reads the current index before advancing it, so the six reads
                // below take columns 0 through 5 in turn.
                int index = 0;
                return ElementContentBuilder.createNewElementContent()
                        .withPublicationElementID(publicationElementID)
                        .withLanguageCode(languageCode)
                        .withTextContent(cursor.getString(index++))
                        .withSecondaryTextContent(cursor.getString(index++))
                        .withRomanizedTextContent(cursor.getString(index++))
                        .withAudioFileName(cursor.getString(index++))
                        .withStartTime(cursor.getInt(index++))
                        .withDuration(cursor.getInt(index++))
                        .create();
            }
        } catch (Exception e) {
            // If handle returns instead of rethrowing, control falls through past finally to the
            // exception below.
            handle(e);
        } finally {
            closeCursor(cursor);
        }

        // Reached when the cursor had no row, or after a handled exception; the message names both
        // lookup values.
        throw new IllegalArgumentException("No ElementContent exists for publicationElementID: " + publicationElementID + " and languageCode: " + languageCode);
    }

    /**
     * Holder class: the JVM creates the instance on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final ElementContentDAO INSTANCE = new DefaultElementContentDAO();
    }
}
