/*
 * Static helpers around Android's SQLiteDatabase: guarded transaction begin and end, index
 * creation and dropping, running a prepared list of SQL statements, and building placeholder IN
 * clauses. Version values come from SqliteVersionCheck instances wrapped in Kotlin lazies, so each
 * query runs only on first use. The 3.7.13 flag reads VERSION_STRING_LAZY when it is evaluated,
 * which reuses the single version query instead of opening a second database. toSoftString turns
 * raw script lines into one-line statements of the shape executeStatements runs one at a time.
 */
package app.db.sqlite;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;



import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Lazy;






public abstract class SqliteHelpers {
    /**
     * SQLite library version string, produced on first getValue by querying a temporary in-memory
     * database.
     */
    public static final Lazy VERSION_STRING_LAZY;
    public static final Lazy AT_LEAST_3_7_13_LAZY;

    static {
        VERSION_STRING_LAZY = LazyKt.lazy(SqliteVersionCheck.VERSION_STRING);
        LazyKt.lazy(SqliteVersionCheck.AT_LEAST_3_8_3);
        // Evaluating this flag pulls VERSION_STRING_LAZY, so both share one version query.
        AT_LEAST_3_7_13_LAZY = LazyKt.lazy(SqliteVersionCheck.AT_LEAST_3_7_13);
    }

    public static final void beginTransaction(SQLiteDatabase sQLiteDatabase) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "<this>");
        // With a transaction already open, nothing new is started; an error is only logged (the
        // RuntimeException supplies a stack trace), and the caller's work runs inside the existing
        // transaction.
        if (sQLiteDatabase.inTransaction()) {
            Timber.e(new RuntimeException("Did not begin a new transaction, since an existing transaction is still open. Check the code!"));
        } else {
            sQLiteDatabase.beginTransactionNonExclusive();
        }
    }

    /**
     * endTransaction for a database that may not have opened: with a null database only the
     * statement (if any) is closed.
     */
    public static final void finishTransaction(SQLiteDatabase sQLiteDatabase, SQLiteStatement sQLiteStatement) {
        if (sQLiteDatabase != null) {
            endTransaction(sQLiteDatabase, sQLiteStatement);
        } else if (sQLiteStatement != null) {
            sQLiteStatement.close();
        }
    }

    public static final void endTransaction(SQLiteDatabase sQLiteDatabase, SQLiteStatement sQLiteStatement) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "<this>");
        // The statement is closed before the transaction ends; endTransaction commits only if
        // setTransactionSuccessful was called on this transaction, otherwise it rolls back.
        if (sQLiteStatement != null) {
            sQLiteStatement.close();
        }
        sQLiteDatabase.endTransaction();
    }

    /**
     * Each element must be a Number and is truncated by intValue before formatting, e.g. [1, 2.7]
     * gives ["1", "2"]; an empty list gives an empty array.
     */
    public static final String[] toStringArray(List list) {
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(String.valueOf(((Number) it.next()).intValue()));
        }
        return (String[]) arrayList.toArray(new String[0]);
    }

    public static final void createIndexes(SQLiteDatabase sQLiteDatabase, List list) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "<this>");
        Intrinsics.checkNotNullParameter(list, "indexSqlStatements");
        // Any failure stops the remaining statements and is only logged, so indexes created before
        // it stay in place.
        try {
            ArrayList statements = new ArrayList();
            // Blank strings are dropped so execSQL is never given empty SQL.
            for (Object obj : (Iterable) list) {
                if (!StringsKt.isBlank((String) obj)) {
                    statements.add(obj);
                }
            }
            Iterator it = statements.iterator();
            while (it.hasNext()) {
                sQLiteDatabase.execSQL((String) it.next());
            }
        } catch (Exception e) {
            Timber.e(e, "Exception when creating indexes");
        }
    }

    public static final String buildInClause(String str, List list, boolean include) {
        // Only the count of values is used; the values themselves never enter the SQL text. An
        // empty list makes the char array length -1, which throws NegativeArraySizeException.
        String[] strArr = (String[]) ((Collection) list).toArray(new String[0]);
        // One "?" placeholder per value, comma separated.
        String string = StringsKt.replace(new String(new char[strArr.length - 1]), "\0", "?,", false).concat("?");
        String operator = include ? " in " : " not in ";
        // The column is cast to text so it compares against string arguments, e.g.
        // buildInClause("id", ["a", "b"], false) gives "cast(id as text) not in (?,?)".
        StringBuilder sb = new StringBuilder("cast(");
        sb.append(str);
        sb.append(" as text)");
        sb.append(operator);
        sb.append("(");
        return sb.append(string).append(")").toString();
    }

    /**
     * Same shape as buildInClause with "in"; the ints are converted only to count them, e.g. "id"
     * with [5, 6, 7] gives "cast(id as text) in (?,?,?)". toStringArray yields the matching text
     * arguments.
     */
    public static final String buildIntInClause(String str, List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(str, "whereColumnName");
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(String.valueOf(((Number) it.next()).intValue()));
        }
        String[] strArr = (String[]) arrayList.toArray(new String[0]);
        return "cast(" + str + " as text) in (" + StringsKt.replace(new String(new char[strArr.length - 1]), "\0", "?,", false).concat("?") + ")";
    }

    public static final String buildStringInClause(String str, List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return buildInClause(str, list, true);
    }

    public static final void dropIndexes(SQLiteDatabase sQLiteDatabase, List list) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "<this>");
        Intrinsics.checkNotNullParameter(list, "indexNames");
        try {
            ArrayList names = new ArrayList();
            for (Object obj : (Iterable) list) {
                if (!StringsKt.isBlank((String) obj)) {
                    names.add(obj);
                }
            }
            Iterator it = names.iterator();
            while (it.hasNext()) {
                // IF EXISTS makes a name with no matching index a no-op rather than an error.
                sQLiteDatabase.execSQL("DROP INDEX IF EXISTS " + ((String) it.next()));
            }
        } catch (Exception e) {
            Timber.e(e, "Exception when dropping indexes");
        }
    }

    public static final void executeStatements(SQLiteDatabase sQLiteDatabase, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "<this>");
        // Null or empty input only logs a warning and runs nothing.
        if (arrayList == null || arrayList.isEmpty()) {
            Timber.w("Didn't find any SQL statements to execute; is the script correct?");
            return;
        }
        // Holds the statement being attempted, so the wrapping message names the one that failed;
        // statements already run are not undone here.
        String str = null;
        try {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                str = (String) it.next();
                sQLiteDatabase.execSQL(str);
            }
        } catch (Exception e) {
            // The wrapping Exception is rethrown unchecked, so the method needs no throws clause;
            // the RuntimeException return type only lets this line use throw.
            throw sneakyThrow(new Exception("Exception when attempting to execute SQL statement: '" + str + "'", e));
        }
    }

    /**
     * Drops empty lines and lines starting with "--", joins the rest with spaces, splits on ";",
     * trims each non-empty piece, re-adds ";" and collapses whitespace runs. Example: ["CREATE
     * TABLE t(", "  a INT);", "-- c", "DROP TABLE x;"] gives ["CREATE TABLE t( a INT);", "DROP
     * TABLE x;"].
     */
    public static final ArrayList toSoftString(ArrayList arrayList) {
        ArrayList lines = new ArrayList();
        for (Object obj : arrayList) {
            String str = (String) obj;
            // Only lines whose first two characters are "--" count as comments; an indented
            // comment line is kept.
            if (str.length() > 0 && !StringsKt.startsWith(str, "--", false)) {
                lines.add(obj);
            }
        }
        // A limit of -1 means the join is never truncated.
        String joinToString = CollectionsKt.joinToString(lines, " ", "", "", -1, "...", null);
        String[] strArr = {";"};
        Iterable iterable = (Iterable) StringsKt.split(joinToString, strArr, false, 0);
        ArrayList parts = new ArrayList();
        for (Object part : iterable) {
            String partText = (String) part;
            if (partText.length() > 0) {
                parts.add(part);
            }
        }
        ArrayList statements = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            statements.add(StringsKt.trim((CharSequence) (String) it.next()).toString() + ";");
        }
        ArrayList normalized = new ArrayList(CollectionsKt.collectionSizeOrDefault(statements, 10));
        Iterator statementIterator = statements.iterator();
        while (statementIterator.hasNext()) {
            String statement = (String) statementIterator.next();
            Pattern compile = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Intrinsics.checkNotNullParameter(statement, "input");
            String replaceAll = compile.matcher(statement).replaceAll(" ");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
            normalized.add(replaceAll);
        }
        return normalized;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // Throwable is thrown as is; the method never returns normally.
        throw (T) thrown;
    }
}
