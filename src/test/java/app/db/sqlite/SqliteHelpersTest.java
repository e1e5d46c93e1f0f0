/*
 * Covers three helper rules. First, comment and blank lines drop out, runs of whitespace collapse,
 * and lines join until a semicolon. Second, a failing statement's text appears in the thrown
 * message, and earlier statements stay applied. Third, IN clauses get one placeholder per value,
 * with the column cast to text.
 */
package app.db.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The script reader's and the IN-clause builder's rules. */
@RunWith(RobolectricTestRunner.class)
public class SqliteHelpersTest {

    @Test
    public void scriptLinesBecomeOneStatementPerSemicolon() {
        ArrayList<String> lines = new ArrayList<>(Arrays.asList(
                "-- a comment", "CREATE TABLE t(", "    a   TEXT", ");", "", "INSERT INTO t VALUES('x');"));
        // The comment and empty lines vanish, the indent and the gap inside the column line shrink
        // to single spaces, and the three CREATE lines join into one statement.
        assertEquals(Arrays.asList("CREATE TABLE t( a TEXT );", "INSERT INTO t VALUES('x');"),
                SqliteHelpers.toSoftString(lines));
    }

    @Test
    public void failingStatementIsNamedAndEarlierOnesStay() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        ArrayList<String> statements = new ArrayList<>(Arrays.asList("CREATE TABLE t(a TEXT);", "INSERT INTO missing VALUES(1);"));
        try {
            SqliteHelpers.executeStatements(db, statements);
            fail("expected the failing statement to throw");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("INSERT INTO missing VALUES(1);"));
        }
        // This insert can succeed only if table t, made by the first statement, survived the later
        // failure.
        db.execSQL("INSERT INTO t VALUES('kept')");
        db.close();
    }

    @Test
    public void inClauseHasOnePlaceholderPerValue() {
        assertEquals("cast(elementId as text) in (?,?,?)", SqliteHelpers.buildIntInClause("elementId", Arrays.asList(4, 5, 6)));
        // The false argument turns the clause into not in, and buildIntInClause still casts the
        // column to text although its values are integers.
        assertEquals("cast(fileId as text) not in (?)", SqliteHelpers.buildInClause("fileId", Arrays.asList("a"), false));
    }
}
