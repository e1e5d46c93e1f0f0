/*
 * Maps an integer mode to one of two FTS tables and fills it. Mode 0 selects the document table,
 * result type and entity kind; every other mode selects the sentence-permutation ones, so the mode
 * fixes tableName, entityType and elementKind for the life of the object. Both insert methods open
 * the per-language database, compile the base class's five-column replace statement once per call,
 * bind each row in COLUMNS order with visible set to "1", and return the number of rows inserted,
 * 0 for empty input, or -1 after any exception.
 */
package app.search.fts;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.audio2.AudioInjections;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.SentencePermutation;
import app.content2.SentenceTagAssociation;
import app.db.sqlite.SqliteHelpers;
import app.search.SearchResultType;

import search.SearchIndexer;

import timber.log.Timber;



import java.util.LinkedHashMap;
import java.util.List;

/**
 * Search table for documents (mode 0) or sentence permutations (any other mode).
 */
public final class DocumentSearchTable extends SearchTable
{
    /**
     * Read by all three overridden getters; 0 means documents and any other value means sentence
     * permutations, so modes 1 and 5 give the same table.
     */
    public final int mode;

    public DocumentSearchTable(final String languageCode, final int mode) {
        // Set before the base constructor, which creates the tables through the overridden getters
        this.mode = mode;
        super(languageCode);
    }

    @Override
    public final SearchResultType entityType() {
        switch (mode) {
            case 0: return SearchResultType.DOCUMENT;
            default: return SearchResultType.SENTENCE_PERMUTATION;
        }
    }

    @Override
    public final EntityType elementKind() {
        switch (mode) {
            case 0: return EntityType.DOCUMENT;
            default: return EntityType.SENTENCE;
        }
    }

    @Override
    public final String tableName() {
        switch (mode) {
            case 0: return "FtsDocument";
            default: return "FtsSentencePermutation";
        }
    }

    /**
     * Indexes permutation text under its sentence id, with coordinates in extra1 and the first tag
     * of that sentence in extra2. tagsBySentence is looked up by sentenceId; a missing key or
     * empty list leaves extra2 NULL, and for a list [a, b] only a's tagId is stored.
     */
    public int insertEntriesWithMap(final LinkedHashMap<String, List<SentenceTagAssociation>> tagsBySentence,
                                    final List<SentencePermutation> permutations) {
        // Returns before touching the database, so 0 here means nothing was given, not a failure.
        if (permutations.isEmpty()) return 0;

        int countInserted = 0;
        SQLiteDatabase db = null;
        SQLiteStatement statement = null;
        try {
            db = ((SearchIndexer) AudioInjections.getCollection()).getDatabase(languageCode, true);
            SqliteHelpers.beginTransaction(db);
            statement = db.compileStatement(insertSql());

            for (SentencePermutation aw : permutations) {
                if (aw == null) continue;
                String docId = aw.sentenceId; //<< entry id
                String docContent = aw.permutation;
                String coordinates = aw.coordinates;
                // Entries with blank permutation text or blank coordinates are skipped and not
                // counted.
                if (!(org.apache.commons.lang3.StringUtils.isNotBlank(docContent) && org.apache.commons.lang3.StringUtils.isNotBlank(coordinates))) continue;

                String tag = null;
                List<SentenceTagAssociation> tags = tagsBySentence.get(docId);
                if(tags != null && !tags.isEmpty()){
                    tag = tags.get(0).tagId;
                }

                // Clears the previous row's values before all five positions are bound again.
                statement.clearBindings();
                statement.bindString(1, docContent);
                statement.bindString(2, docId);
                statement.bindString(3, Integer.toString(1));

                if (org.apache.commons.lang3.StringUtils.isNotBlank(coordinates)){
                    statement.bindString(4,coordinates);
                } else {
                    statement.bindNull(4);
                }

                if (org.apache.commons.lang3.StringUtils.isNotBlank(tag)){
                    statement.bindString(5,tag);
                } else {
                    statement.bindNull(5);
                }

                // executeInsert returns the new row id, or -1 when nothing was inserted, so only
                // real inserts raise the count.
                if (statement.executeInsert() > 0) {
                    countInserted++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            // Any failure discards the partial count and reports -1; setTransactionSuccessful
            // above is then skipped.
            countInserted = -1;
            Timber.e(ex);
        } finally {
            SqliteHelpers.endTransaction(db, statement);
        }

        return countInserted;
    }

    /**
     * Indexes each document's name as its text under the document id; positions 4 and 5 are never
     * bound, so extra1 and extra2 hold NULL. Null entries and blank names are skipped without
     * counting.
     */
    public int insertEntries(final List<DocumentLanguage> documents) {
        if (documents.isEmpty()) return 0;
        int countInserted = 0;
        SQLiteDatabase db = null;
        SQLiteStatement statement = null;
        try {
            db = ((SearchIndexer) AudioInjections.getCollection()).getDatabase(languageCode, true);
            SqliteHelpers.beginTransaction(db);
            statement = db.compileStatement(insertSql());

            for (DocumentLanguage aw : documents) {
                if (aw == null) continue;
                String docContent = aw.getDocumentName();
                if (org.apache.commons.lang3.StringUtils.isBlank(docContent)) continue;
                statement.clearBindings();
                statement.bindString(1, docContent);
                statement.bindString(2, aw.getDocumentId());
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
