/*
 * Shared base for element tables: fixes the entity kind to ELEMENT and provides one bulk insert,
 * leaving the table name and result type to subclasses. insertElements reads isRomanized once, so
 * the same subclass setting chooses both the tokenizer at table creation and which text field gets
 * indexed.
 */
package app.search.fts;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.audio2.AudioInjections;
import app.content2.ElementLanguage;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.db.sqlite.SqliteHelpers;

import search.SearchIndexer;

import timber.log.Timber;



import java.util.List;

/**
 * Search table for content elements.
 */
public abstract class ElementSearchTable extends SearchTable
{
    public ElementSearchTable(final String languageCode) {
        super(languageCode);
    }

    @Override
    public final EntityType elementKind() {
        return EntityType.ELEMENT;
    }

    /**
     * Indexes each element's text under elementId with visible "1", leaving extra1 and extra2
     * NULL. Null elements and blank text are skipped. Returns the number inserted, 0 for an empty
     * list, or -1 if anything throws.
     */
    public final int insertElements(final List<ElementLanguage> elements) {
        if (elements.isEmpty()) return 0;
        int countInserted = 0;
        SQLiteDatabase db = null;
        SQLiteStatement statement = null;
        try {
            db = ((SearchIndexer) AudioInjections.getCollection()).getDatabase(languageCode, true);
            SqliteHelpers.beginTransaction(db);
            statement = db.compileStatement(insertSql());

            boolean romanized = isRomanized();
            for (ElementLanguage aw : elements) {
                if (aw == null) continue;
                // Romanized tables take romanizedTextContent and the others take textContent; a
                // blank value skips the element.
                String docContent = romanized ? aw.romanizedTextContent : aw.textContent;
                if (!org.apache.commons.lang3.StringUtils.isNotBlank(docContent)) continue;
                statement.clearBindings();
                statement.bindString(1, docContent);
                statement.bindString(2, aw.elementId);
                statement.bindString(3, Integer.toString(1));
                if (statement.executeInsert() > 0) {
                    countInserted++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            countInserted = -1;
            Timber.e(ex);
        } finally {
            SqliteHelpers.endTransaction(db, statement);
        }
        return countInserted;
    }
}
