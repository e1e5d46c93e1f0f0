/*
 * Builds in-memory SQLite databases from the SQL scripts in the app's databaseScripts assets and
 * checks the schema they produce. Each script is read line by line, turned into statements by
 * SqliteHelpers.toSoftString and run by executeStatements. The scripts run in the order the
 * migrations sort into, so a later script finds the tables an earlier one made. The publication
 * test inserts two languages and one element to read the pair views, and the user test inspects
 * the schema after the last migration. The third test builds through the older database helper and
 * the app's database manager, then runs the task that fills missing language names.
 */
package app.db.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import app.publication.CreateInitialTablesMigration;
import db.schema.SentencePermutationTable;
import app.publication.DatabaseMigration;
import app.publication.MigrateToPicturesMigration;
import app.publication.MigrateToSentencesMigration;
import app.userdb.migration.CreateInitialTables;
import app.userdb.migration.MigrateToAcd;
import app.userdb.migration.MigrateToBackupAndRestore;
import app.userdb.migration.MigrateToGrammar;
import app.userdb.migration.MigrateToPictures;
import app.userdb.migration.MigrateToUserTheme;
import app.userdb.migration.MigrateToWorkManager;
import app.userdb.migration.SchemaMigration;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.PublicationDatabase;
import org.jw.jwlanguage.task.unrepeatable.ReplaceMissingLanguageNamesTask;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Builds both databases from the SQL scripts the app ships, in the migrations' order. */
@RunWith(RobolectricTestRunner.class)
public class ShippedScriptsTest {

    /**
     * Reads one asset script from the Robolectric application, one list entry per line with the
     * line endings removed. The stream is closed even when reading fails.
     */
    private static ArrayList<String> lines(String script) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("databaseScripts/" + script), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Returns the first column of the first row. Callers pass count(*) queries, which always yield
     * exactly one row, so the result of moveToNext is not checked.
     */
    private static int count(SQLiteDatabase db, String sql, String... args) {
        try (Cursor cursor = db.rawQuery(sql, args)) {
            cursor.moveToNext();
            return cursor.getInt(0);
        }
    }

    @Test
    public void publicationScriptsBuildTheContentSchema() throws Exception {
        // The migrations are listed out of order, and after sorting the table-creating migration
        // must come first, as the next assertion checks.
        List<DatabaseMigration> migrations = new ArrayList<>(Arrays.asList(MigrateToSentencesMigration.INSTANCE,
                CreateInitialTablesMigration.INSTANCE, MigrateToPicturesMigration.INSTANCE));
        // The raw cast lets Collections.sort accept the list and order it by the elements' own
        // natural ordering.
        Collections.sort((List) migrations);
        assertEquals(CreateInitialTablesMigration.INSTANCE, migrations.get(0));
        // create(null) opens a memory-backed database, which is gone once it is closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        for (DatabaseMigration migration : migrations) {
            SqliteHelpers.executeStatements(db, SqliteHelpers.toSoftString(lines(migration.getScriptFileName())));
        }
        db.execSQL("insert into Language(languageCode, rtl) values ('E', 0), ('S', 0)");
        db.execSQL("insert into Element(elementId, documentId, elementOrder, elementType) values ('e1', 'd1', 1, 'PHRASE')");
        db.execSQL("insert into ElementLanguage(elementId, languageCode, textContent) values ('e1', 'E', 'Hello'), ('e1', 'S', 'Hola')");
        // With two languages inserted, 4 rows matches the 2 × 2 primary and target combinations.
        assertEquals(4, count(db, "select count(*) from vLanguagePair"));
        // The view joins one element's text in a primary and a target language, so e1 read from E
        // to S must give the S text Hola.
        try (Cursor cursor = db.rawQuery("select targetTextContent from vElementPair where elementId = ? and primaryLanguageCode = ? and targetLanguageCode = ?",
                new String[] {"e1", "E", "S"})) {
            assertTrue(cursor.moveToNext());
            assertEquals("Hola", cursor.getString(0));
        }
        // Sentence permutation indexes are created apart from the scripts. vValidSentenceTagPair
        // must still be queryable, and with no sentences inserted it must be empty.
        SqliteHelpers.createIndexes(db, SentencePermutationTable.createIndexStatements);
        assertEquals(0, count(db, "select count(*) from vValidSentenceTagPair"));
        db.close();
    }

    @Test
    public void userScriptsBuildTheUserSchemaUpToTheLatestVersion() throws Exception {
        // Seven migrations are listed out of order, and sorting puts them in schema order before
        // their scripts run.
        List<SchemaMigration> migrations = new ArrayList<>(Arrays.asList(MigrateToUserTheme.instance, MigrateToAcd.instance,
                CreateInitialTables.instance, MigrateToGrammar.instance, MigrateToWorkManager.instance,
                MigrateToPictures.instance, MigrateToBackupAndRestore.instance));
        Collections.sort((List) migrations);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        for (SchemaMigration migration : migrations) {
            SqliteHelpers.executeStatements(db, SqliteHelpers.toSoftString(lines(migration.getScriptFileName())));
        }
        // After the last script no IntentTask object may remain, while the picture-book column and
        // the five tables checked below must exist.
        assertEquals(0, count(db, "select count(*) from sqlite_master where name = 'IntentTask'"));
        // This insert succeeds only if FlashcardDeck ends with an isPictureBook column. rawQuery
        // binds every argument as text, here "1".
        db.execSQL("insert into FlashcardDeck(label, languageCodePrimary, languageCodeTarget, createdDate, temporary, isPictureBook) values ('d', 'E', 'S', '2024-01-01', 0, 1)");
        assertEquals(1, count(db, "select count(*) from FlashcardDeck where isPictureBook = ?", "1"));
        for (String table : new String[] {"ContentEntityMetric", "ElementMetric", "ChallengeSessionMetric", "FeaturedItem", "CmsManifestVersion"}) {
            assertEquals(table, 1, count(db, "select count(*) from sqlite_master where type = 'table' and name = ?", table));
        }
        db.close();
    }

    @Test
    public void olderPublicationHelperBuildsTheSchemaAndTheLanguageNameScriptFillsMissingNames() throws Exception {
        // The older helper creates its own publication database, and each of the four pair views
        // must exist in it.
        SQLiteDatabase older = PublicationDatabase.Companion.create().getWritableDatabase();
        for (String view : new String[] {"vLanguagePair", "vElementPair", "vScenePair", "vSentencePair"}) {
            assertEquals(view, 1, count(older, "select count(*) from sqlite_master where type = 'view' and name = ?", view));
        }
        DataManagerFactory.getDatabaseManager().getUserDatabase();
        SQLiteDatabase db = DataManagerFactory.getDatabaseManager().getPublicationDatabase();
        db.execSQL("insert into Language(languageCode) values (?), (?)", new Object[] {"E", "X"});
        // X has a name in its own language, Deutsch, but only a blank name for E. Once the task
        // fills the blank from X's own name, two rows read Deutsch.
        db.execSQL("insert into LanguageName(primaryLanguageCode, targetLanguageCode, targetLanguageName) values (?, ?, ?), (?, ?, ?)",
                new Object[] {"X", "X", "Deutsch", "E", "X", " "});
        assertTrue(ReplaceMissingLanguageNamesTask.Companion.create().call());
        assertEquals(2, count(db, "select count(*) from LanguageName where targetLanguageCode = ? and targetLanguageName = ?", "X", "Deutsch"));
    }
}
