/*
 * Maps rows of the CMS file table to CmsFile objects and back, using fixed SQL strings run against
 * the SQLiteDatabase held by the AbstractPublicationDAO superclass. Reads go through rawQuery and
 * end in buildOne, buildMany or a small cursor loop, and each of these converts a row with
 * createFromCursor, which depends on a fixed column order. Writes compile one SQLiteStatement,
 * rebind it for each item and run it. They open, commit and end their own transaction only when
 * the manageTransaction flag is set; otherwise the caller owns the transaction and only the
 * statement is closed. Failures are logged through Timber rather than thrown, so callers see null,
 * empty, false or -1 results instead.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.data.dao.publication.CmsFileDAO;
import org.jw.jwlanguage.data.database.DatabaseConstants;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.CategoryTableAttribute;
import org.jw.jwlanguage.data.database.publication.table.CmsFileTableAttribute;
import org.jw.jwlanguage.data.database.publication.table.DocumentTableAttribute;
import org.jw.jwlanguage.data.database.publication.table.SceneTableAttribute;
import org.jw.jwlanguage.data.database.publication.table.VideoTableAttribute;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.FileType;

import timber.log.Timber;

/**
 * Serves the CmsFileDAO interface over the CMS file table, with one instance per database and
 * transaction mode. Its constructor is private, so instances come only from the two getInstance
 * factories. The database and manageTransaction fields it reads are inherited state passed up
 * through the constructor. None of the read methods opens a transaction. Each write method follows
 * the same order: begin a transaction if it owns one, compile the statement, bind and execute for
 * each item, mark the transaction successful, and finally end it or close the statement.
 */
class DefaultCmsFileDAO extends AbstractPublicationDAO implements CmsFileDAO {

    /**
     * Delegates with a null database and manageTransaction set to true, so every write method on
     * the result begins, marks and ends its own transaction. How the null database is resolved is
     * left to the superclass constructor.
     */
    public static CmsFileDAO getInstance() {
        return DefaultCmsFileDAO.getInstance(null, true);
    }

    /**
     * Builds a new instance on each call; nothing is cached. Pass false for manageTransaction when
     * the caller already runs a transaction on the same database. The write methods then only
     * close their statements and leave committing to the caller.
     */
    public static CmsFileDAO getInstance(SQLiteDatabase database, boolean manageTransaction) {
        return new DefaultCmsFileDAO(database, manageTransaction);
    }

    private DefaultCmsFileDAO(SQLiteDatabase database, boolean manageTransaction) {
        super(database, manageTransaction);
    }

    /**
     * Reads only the first row of the result. It returns null in three cases: when the query has
     * no rows, when rawQuery or the mapping throws (the exception is logged), and when
     * createFromCursor rejects the row because its id is below 1. The cursor is closed in the
     * finally block on every path.
     */
    private CmsFile buildOne(String query, String[] args) {
        CmsFile output = null;
        Cursor cursor = null;

        try {
            cursor = this.database.rawQuery(query, args);

            if (cursor.moveToNext()) {
                output = createFromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return output;
    }

    /**
     * Returns every row that createFromCursor accepts, skipping rows whose id is below 1. If an
     * exception occurs partway through, it is logged and the rows collected before the failure are
     * still returned, so a partial list is possible. When nothing matches, the result is an empty
     * list and never null.
     */
    private List<CmsFile> buildMany(String query, String[] args) {
        List<CmsFile> output = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = this.database.rawQuery(query, args);

            while (cursor.moveToNext()) {
                CmsFile cmsFile = createFromCursor(cursor);

                if (cmsFile != null) {
                    output.add(cmsFile);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return output;
    }

    /**
     * Reads columns by position, not by name. Indexes 0 through 15 must follow the select order of
     * SELECT_ALL_COLUMNS_FROM_TABLE and of the two image-file queries, so any column added or
     * reordered in one of them must be changed in all of them and here. The status, purpose and
     * type text values are turned into their types through each companion's valueOfNaturalKey. The
     * final constructor argument is always passed as null.
     */
    private CmsFile createFromCursor(Cursor cursor) {
        int cmsFileId = cursor.getInt(0);
        String fileId = cursor.getString(1);
        String versionNbr = cursor.getString(2);
        String fileStatus = cursor.getString(3);
        String filePurpose = cursor.getString(4);
        String fileType = cursor.getString(5);
        String remoteUrl = cursor.getString(6);
        String localUrl = cursor.getString(7);
        String fileName = cursor.getString(8);
        int fileSize = cursor.getInt(9);
        int width = cursor.getInt(10);
        int height = cursor.getInt(11);
        String label = cursor.getString(12);
        String modifiedDateTime = cursor.getString(13);
        int downloadId = cursor.getInt(14);
        String languageCode = cursor.getString(15);

        CmsFile output = null;

        // An id below 1 marks the row as having no valid record. This also covers an aggregate
        // query such as SELECT_IMAGE_FILE_BY_MAX_WIDTH, which returns a single row of nulls when
        // nothing matches; that null id is read as 0 here, so null is returned.
        if (cmsFileId >= 1) {
            output = new CmsFile(cmsFileId, fileId, versionNbr,
                    FileStatus.Companion.valueOfNaturalKey(fileStatus),
                    FilePurpose.Companion.valueOfNaturalKey(filePurpose),
                    FileType.Companion.valueOfNaturalKey(fileType),
                    remoteUrl,
                    localUrl,
                    fileName,
                    fileSize,
                    width,
                    height,
                    label,
                    modifiedDateTime,
                    downloadId,
                    languageCode,
                    null);
        }

        return output;
    }

    /**
     * Fixes the column order that createFromCursor reads by index: id first, language code last.
     * Most single-table queries below extend this string with a where clause, so editing it
     * changes all of them at once.
     */
    private static final String SELECT_ALL_COLUMNS_FROM_TABLE
            = "select "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_LOCAL_URL.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_HEIGHT.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_LABEL.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_MODIFIED_DATE_TIME.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue();

    private static final String SELECT_BY_CMS_FILE_ID
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " = ?";

    /**
     * Ends at "where" on purpose. getCmsFiles appends an in-clause built by DatabaseUtil for each
     * chunk of ids. The statement is never run as it stands.
     */
    private static final String SELECT_BY_CMS_FILE_IDS
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where ";

    /**
     * Ends at "where" on purpose. getCmsFilesByFileIds appends a string in-clause for the file id
     * column before running it.
     */
    private static final String SELECT_BY_FILE_IDS
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where ";

    private static final String SELECT_FILE_STATUS_BY_CMS_FILE_ID
            = "select "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " = ?";

    /**
     * Returns id and status pairs rather than whole rows. getFileStatuses reads index 0 as the id
     * and index 1 as the status, and appends its own in-clause after the trailing "where".
     */
    private static final String SELECT_FILE_STATUS_BY_CMS_FILE_IDS
            = "select "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + ", "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where ";

    private static final String SELECT_FILE_STATUS_BY_FILE_ID_AND_REMOTE_URL
            = "select "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue()
            + " = ?";

    /**
     * Sorts the results by local URL, so the list from getCmsFilesByStatus comes back in that
     * order rather than by id.
     */
    private static final String SELECT_BY_FILE_STATUS
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " = ?"
            + " order by "
            + CmsFileTableAttribute.COLUMN_LOCAL_URL.getAttributeValue();

    private static final String SELECT_BY_FILE_ID_AND_PURPOSE
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?";

    private static final String SELECT_BY_LANGUAGE_AND_FILE_ID_AND_PURPOSE
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?";

    private static final String SELECT_BY_PURPOSE_AND_VERSION
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_VERSION_NBR.getAttributeValue()
            + " = ?";

    private static final String SELECT_BY_TYPE_AND_VERSION
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_VERSION_NBR.getAttributeValue()
            + " = ?";

    private static final String SELECT_BY_PURPOSE
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?";

    private static final String SELECT_BY_PURPOSE_AND_STATUS
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " = ?";

    /**
     * Selects only ids, for getCmsFileIdsByPurposeAndExcludedStatus. The "!=" keeps every status
     * except the one passed in. Under SQL comparison rules, rows whose status is NULL satisfy
     * neither "=" nor "!=", so they are left out.
     */
    private static final String SELECT_CMS_FILE_IDS_BY_PURPOSE_AND_NOT_EQUALS_STATUS
            = "select "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " != ?";

    private static final String SELECT_BY_PURPOSE_AND_NOT_EQUALS_STATUS
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " != ?";

    private static final String SELECT_BY_LANGUAGE_AND_PURPOSE_AND_NOT_EQUALS_STATUS
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " != ?";

    private static final String SELECT_BY_LOCAL_URL
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_LOCAL_URL.getAttributeValue()
            + " = ?";

    private static final String SELECT_BY_FILE_ID_AND_REMOTE_URL
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue()
            + " = ?";

    private static final String SELECT_LANGUAGE_CODE_BY_PURPOSE_AND_STATUS
            = "select "
            + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " = ?";

    /**
     * Takes the single row with the highest version number for a language, by the column's own SQL
     * ordering. The arguments are bound as purpose first and language code second.
     */
    private static final String SELECT_LATEST_LANGUAGE_CONTENT_BY_LANGUAGE_CODE
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " = ?"
            + " order by "
            + CmsFileTableAttribute.COLUMN_VERSION_NBR.getAttributeValue()
            + " desc "
            + " limit 1";

    /**
     * Binds its three placeholders in the order purpose, version, language code.
     * getLanguageContent builds its argument array in exactly that order, even though its own
     * parameters list language before version.
     */
    private static final String SELECT_LANGUAGE_CONTENT_BY_VERSION_AND_LANGUAGE_CODE
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_VERSION_NBR.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " = ?";

    /**
     * Counts matching rows instead of loading them. matchByFileId treats any count above zero as a
     * match.
     */
    private static final String MATCH_CMS_FILE_ID_TO_FILE_ID
            = "select count(*) from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue()
            + " = ?";

    /**
     * Combines max() with bare columns. In SQLite the bare columns of such an aggregate come from
     * the row that holds the maximum, so the result is the widest row for one file id, and index
     * 10 still holds its width. If the file id matches no row, the aggregate still returns a
     * single row of nulls, which createFromCursor turns into null.
     */
    private static final String SELECT_IMAGE_FILE_BY_MAX_WIDTH
            = "select "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_LOCAL_URL.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + ","
            + "  max(" + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue() + "), "
            + CmsFileTableAttribute.COLUMN_HEIGHT.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_LABEL.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_MODIFIED_DATE_TIME.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue()
            + " = ?";

    /**
     * The last join condition of SELECT_IMAGE_FILES_BY_MAX_WIDTH spells out "maxWidth" as a
     * literal rather than using this constant. If the value is changed, that literal must change
     * with it.
     */
    private static final String ALIAS_MAX_WIDTH = "maxWidth";
    private static final String ALIAS_F2 = "f2";
    private static final String ALIAS_F = "f";

    /**
     * For every file id listed in a referencing table, selects its widest variant. The f2 subquery
     * groups by file id and keeps, through SQLite's bare-column rule, the id of the row with
     * max(width). The join then keeps rows of f whose id and width equal that pair. Example: file
     * id A with rows 5 (width 100) and 6 (width 300) gives f2 = (6, 300), so only row 6 is
     * returned. The {0} and {1} markers are a column name and a table name; since identifiers
     * cannot be bound as parameters, getAllImageFilesForType substitutes them as text.
     */
    private static final String SELECT_IMAGE_FILES_BY_MAX_WIDTH
            = "select "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_LOCAL_URL.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_HEIGHT.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_LABEL.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_MODIFIED_DATE_TIME.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " " + ALIAS_F + " join"
            + " (select "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue() + ","
            + "  max(" + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue() + ")"
            + " as " + ALIAS_MAX_WIDTH
            + " from " + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " group by " + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue() + ")"
            + " " + ALIAS_F2
            + " on " + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue()
            + " in (select "
            + " distinct({0})" // file id column of the referencing table
            + " from {1})" // referencing table
            + " and " + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue() + " = " + ALIAS_F2 + "." + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " and " + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue() + " = " + ALIAS_F2 + ".maxWidth"; // ALIAS

    /**
     * Picks one variant of a file id for a requested width. The first subquery finds the narrowest
     * row at least as wide as the request, and the second finds the widest row. The outer order by
     * width with limit 1 keeps the narrower of the two. Example with widths 100, 300 and 600: a
     * request for 250 yields 300 and 600, so 300 is returned. A request for 800 finds no row in
     * the first subquery, so the widest row, 600, is returned. The three placeholders are file id,
     * width and file id again.
     */
    private static final String SELECT_IMAGE_FILE_BY_FILE_ID_AND_WIDTH
            = "select " + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_LOCAL_URL.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_HEIGHT.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_LABEL.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_MODIFIED_DATE_TIME.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() + ", "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " " + ALIAS_F
            + " where "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " = (select "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue()
            + " >= ?"
            + " order by "
            + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue()
            + " limit 1) or "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " = (select "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue()
            + " = ?"
            + " order by "
            + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue()
            + " desc "
            + " limit 1)"
            + " order by "
            + ALIAS_F + "." + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue()
            + " limit 1";

    private static final String SELECT_COUNT_BY_FILE_STATUS
            = "select count(*) from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " = ?";

    /**
     * Groups rows by remote URL and keeps the URLs that appear more than once, where the group's
     * purpose as SQLite evaluates it in HAVING equals the argument. The outer query then filters
     * only on remote URL, so it returns every row carrying one of those URLs, ordered by id, which
     * places the older row of each pair first.
     */
    private static final String SELECT_DUPLICATE_RECORDS_BY_PURPOSE_AND_REMOTE_URL
            = SELECT_ALL_COLUMNS_FROM_TABLE
            + " where "
            + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue()
            + " in (select "
            + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue()
            + " from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " group by "
            + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue()
            + " having "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?"
            + " and  count(*)  > 1"
            + ")"
            + " order by "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue();

    private static final String IS_LANGUAGE_INSTALLED
            = "select count(*) from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + " = ?"
            + " and "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " = ?";

    /**
     * Rewrites only the version, status, local URL, modified time and download id of a row found
     * by id; file id, purpose, type, remote URL and size are never changed here. The bind
     * positions 1 to 6 used in updateCmsFiles follow this placeholder order.
     */
    private static final String UPDATE_CMS_FILE
            = "update "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " set "
            + CmsFileTableAttribute.COLUMN_VERSION_NBR.getAttributeValue()
            + " = ?, "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " = ?, "
            + CmsFileTableAttribute.COLUMN_LOCAL_URL.getAttributeValue()
            + " = ?, "
            + CmsFileTableAttribute.COLUMN_MODIFIED_DATE_TIME.getAttributeValue()
            + " = ?, "
            + CmsFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue()
            + " = ? where "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " = ?";

    private static final String UPDATE_FILE_STATUS
            = "update "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " set "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue()
            + " = ? where "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " = ?";

    /**
     * Uses SQLite "replace into". When the new row conflicts with a uniqueness constraint of the
     * table, the conflicting row is deleted and this one is inserted in its place. The id column
     * is left out of the column list, so the database assigns it, and both insert methods bind
     * positions 1 to 15 in the order of the inline comments.
     */
    private static final String INSERT_CMS_FILE
            = "replace into "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + "("
            + CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_VERSION_NBR.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_STATUS.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_PURPOSE.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_TYPE.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_LOCAL_URL.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_NAME.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_FILE_SIZE.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_WIDTH.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_HEIGHT.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_LABEL.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_MODIFIED_DATE_TIME.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_DOWNLOAD_ID.getAttributeValue() + ", "
            + CmsFileTableAttribute.COLUMN_LANGUAGE_CODE.getAttributeValue()
            + ")"
            + " values (?, " // FILE ID
            + "?, " // VERSION NBR
            + "?, " // FILE STATUS
            + "?, " // FILE PURPOSE
            + "?, " // FILE TYPE
            + "?, " // REMOTE URL
            + "?, " // LOCAL URL
            + "?, " // FILE NAME
            + "?, " // FILE SIZE
            + "?, " // WIDTH
            + "?, " // HEIGHT
            + "?, " // LABEL
            + "?, " // MODIFIED DATE TIME
            + "?, " // DOWNLOAD ID
            + "?)"; // LANGUAGE CODE

    private static final String DELETE_BY_CMS_FILE_ID
            = "delete from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue()
            + " = ?";

    /**
     * Deletes every row sharing the bound remote URL, whatever its file id or purpose.
     */
    private static final String DELETE_BY_REMOTE_URL
            = "delete from "
            + CmsFileTableAttribute.TABLE.getAttributeValue()
            + " where "
            + CmsFileTableAttribute.COLUMN_REMOTE_URL.getAttributeValue()
            + " = ?";

    @Override
    public CmsFile getCmsFile(int cmsFileId) {
        // Ids below 1 are rejected before any query is run, matching createFromCursor's rule that
        // valid ids start at 1.
        if (cmsFileId < 1) {
            return null;
        }

        return buildOne(SELECT_BY_CMS_FILE_ID, new String[]{Integer.toString(cmsFileId)});
    }

    @Override
    public List<CmsFile> getCmsFiles(List<Integer> cmsFileIds) {
        List<CmsFile> output = new ArrayList<>();

        if (cmsFileIds != null && !cmsFileIds.isEmpty()) {
            // Each chunk from partition gets its own query, holding its placeholder count within
            // DatabaseConstants.MAX_PARAMS_FOR_IN_CLAUSE. Results from all chunks are appended in
            // chunk order. Ids with no row are simply absent from the result, and a failing chunk
            // only loses its own rows, because buildMany logs the error and returns.
            for (List<Integer> buffer : ExtensionsKt.partition(cmsFileIds, DatabaseConstants.MAX_PARAMS_FOR_IN_CLAUSE)) {
                String query = SELECT_BY_CMS_FILE_IDS + DatabaseUtil.createWhereInClause(CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue(), buffer);
                String[] args = DatabaseUtil.convertToStringArray(buffer);
                output.addAll(buildMany(query, args));
            }
        }

        return output;
    }

    @Override
    public List<CmsFile> getCmsFilesByFileIds(List<String> fileIds) {
        List<CmsFile> output = new ArrayList<>();

        if (fileIds != null && !fileIds.isEmpty()) {
            // Binds all file ids in one query without splitting them into chunks. The argument
            // array must line up one for one with the placeholders that
            // createWhereInClauseForStrings emits.
            String query = SELECT_BY_FILE_IDS + DatabaseUtil.createWhereInClauseForStrings(CmsFileTableAttribute.COLUMN_FILE_ID.getAttributeValue(), fileIds);
            String[] args = fileIds.toArray(new String[0]);
            output.addAll(buildMany(query, args));
        }

        return output;
    }

    @Override
    public FileStatus getFileStatus(int cmsFileId) {
        FileStatus output = null;

        // Returns null in three cases: an id below 1, an id with no row, and a failed query.
        // Callers therefore cannot tell "missing" apart from "error".
        if (cmsFileId < 1) {
            return output;
        }

        Cursor cursor = null;

        try {
            cursor = this.database.rawQuery(SELECT_FILE_STATUS_BY_CMS_FILE_ID, new String[]{Integer.toString(cmsFileId)});

            if (cursor.moveToNext()) {
                String fileStatus = cursor.getString(0);
                output = FileStatus.Companion.valueOfNaturalKey(fileStatus);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return output;
    }

    @Override
    public Map<Integer, FileStatus> getFileStatuses(List<Integer> cmsFileIds) {
        // Keyed by id in ascending order because of the TreeMap. Ids that have no row are left out
        // rather than mapped to null, and each chunk's cursor is closed before the next chunk
        // runs.
        Map<Integer, FileStatus> output = new TreeMap<>();

        if (cmsFileIds != null && !cmsFileIds.isEmpty()) {
            for (List<Integer> buffer : ExtensionsKt.partition(cmsFileIds, DatabaseConstants.MAX_PARAMS_FOR_IN_CLAUSE)) {

                Cursor cursor = null;

                try {
                    String query = SELECT_FILE_STATUS_BY_CMS_FILE_IDS + DatabaseUtil.createWhereInClause(CmsFileTableAttribute.COLUMN_CMS_FILE_ID.getAttributeValue(), buffer);
                    String[] args = DatabaseUtil.convertToStringArray(buffer);

                    cursor = this.database.rawQuery(query, args);

                    while (cursor.moveToNext()) {
                        int cmsFileId = cursor.getInt(0);
                        String fileStatus = cursor.getString(1);
                        // A repeated id in the input produces the same row again, and put
                        // overwrites it with an equal value, so duplicate ids collapse to one
                        // entry.
                        output.put(cmsFileId, FileStatus.Companion.valueOfNaturalKey(fileStatus));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                } finally {
                    DatabaseUtil.closeCursor(cursor);
                }
            }
        }

        return output;
    }

    @Override
    public FileStatus getFileStatus(String fileId, String remoteUrl) {
        FileStatus output = null;

        // Both values must be non-blank. The query then compares file id and remote URL exactly,
        // and only the first matching row's status is read.
        if (StringUtils.isBlank(fileId) || StringUtils.isBlank(remoteUrl)) {
            return output;
        }

        Cursor cursor = null;

        try {
            cursor = this.database.rawQuery(SELECT_FILE_STATUS_BY_FILE_ID_AND_REMOTE_URL, new String[]{fileId, remoteUrl});

            if (cursor.moveToNext()) {
                String fileStatus = cursor.getString(0);
                output = FileStatus.Companion.valueOfNaturalKey(fileStatus);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return output;
    }

    @Override
    public boolean hasFileStatus(int cmsFileId, FileStatus fileStatus) {
        // Compares by reference after looking up the status. A missing row or an id below 1 yields
        // null, so passing a null fileStatus in that case returns true. Example: id 0 with null
        // gives null == null, which is true.
        return fileStatus == getFileStatus(cmsFileId);
    }

    @Override
    public boolean hasFileStatus(List<Integer> cmsFileIds, FileStatus fileStatus) {
        // A null or empty list, or a null status, returns false before any query is run.
        if (cmsFileIds == null || cmsFileIds.isEmpty() || fileStatus == null) {
            return false;
        }

        Map<Integer, FileStatus> statuses = getFileStatuses(cmsFileIds);

        // Only ids that exist are checked, because getFileStatuses leaves out missing ones.
        // Example: for ids 1, 2 and 99, where only 1 and 2 exist and both have the requested
        // status, the result is true. If none of the ids exist, the map is empty and the result is
        // also true.
        for (FileStatus status : statuses.values()) {
            if (status != fileStatus) {
                return false;
            }
        }

        return true;
    }

    @Override
    public List<CmsFile> getDuplicateCmsFilesByPurpose(FilePurpose filePurpose) {
        if (filePurpose == null) {
            return new ArrayList<>();
        }

        // Copies buildMany's list into a new ArrayList so that the caller receives its own list.
        return new ArrayList<>(buildMany(SELECT_DUPLICATE_RECORDS_BY_PURPOSE_AND_REMOTE_URL, new String[]{filePurpose.getNaturalKey()}));
    }

    @Override
    public List<CmsFile> getCmsFilesByStatus(String fileStatus) {
        // Takes the status as raw text rather than a FileStatus, and matches it exactly against
        // the stored natural key. A blank value returns an empty list without running a query.
        if (StringUtils.isBlank(fileStatus)) {
            return new ArrayList<>();
        }

        return buildMany(SELECT_BY_FILE_STATUS, new String[]{fileStatus});
    }

    @Override
    public Map<String, CmsFile> getCmsFilesByFileIdAndPurpose(String fileId, FilePurpose filePurpose) {
        // The result is keyed by remote URL in sorted order. A ConcurrentSkipListMap rejects null
        // keys, which is one reason rows with a blank URL are skipped. When two rows share a URL,
        // the later row in query order overwrites the earlier one.
        Map<String, CmsFile> output = new ConcurrentSkipListMap<>();

        if (StringUtils.isBlank(fileId) || filePurpose == null) {
            return output;
        }

        String query = SELECT_BY_FILE_ID_AND_PURPOSE;
        String[] args = new String[]{fileId, filePurpose.getNaturalKey()};

        List<CmsFile> cmsFiles = buildMany(query, args);

        for (CmsFile cmsFile : cmsFiles) {
            if (StringUtils.isNotBlank(cmsFile.getRemoteUrl())) {
                output.put(cmsFile.getRemoteUrl(), cmsFile);
            }
        }

        return output;
    }

    @Override
    public Map<String, CmsFile> getCmsFilesByLanguageCodeAndFileIdAndPurpose(String languageCode, String fileId, FilePurpose filePurpose) {
        // Works like getCmsFilesByFileIdAndPurpose but also narrows by language code. All three
        // inputs must be present, or the empty map is returned without running a query.
        Map<String, CmsFile> output = new ConcurrentSkipListMap<>();

        if (StringUtils.isBlank(languageCode) || StringUtils.isBlank(fileId) || filePurpose == null) {
            return output;
        }

        String query = SELECT_BY_LANGUAGE_AND_FILE_ID_AND_PURPOSE;
        String[] args = new String[]{languageCode, fileId, filePurpose.getNaturalKey()};

        List<CmsFile> cmsFiles = buildMany(query, args);

        for (CmsFile cmsFile : cmsFiles) {
            if (StringUtils.isNotBlank(cmsFile.getRemoteUrl())) {
                output.put(cmsFile.getRemoteUrl(), cmsFile);
            }
        }

        return output;
    }

    @Override
    public List<CmsFile> getCmsFilesByPurpose(FilePurpose filePurpose) {
        List<CmsFile> output = new ArrayList<>();

        if (filePurpose != null) {
            output.addAll(buildMany(SELECT_BY_PURPOSE, new String[]{filePurpose.getNaturalKey()}));
        }

        return output;
    }

    @Override
    public List<CmsFile> getCmsFilesByPurposeAndStatus(FilePurpose filePurpose, FileStatus fileStatus, int limit) {
        List<CmsFile> output = new ArrayList<>();

        if (filePurpose == null || fileStatus == null) {
            return output;
        }

        String query = SELECT_BY_PURPOSE_AND_STATUS;
        String[] args = new String[]{filePurpose.getNaturalKey(), fileStatus.getNaturalKey()};

        // A limit of zero or below means no limit. Because the value is an int, the appended text
        // is always plain digits. With no order by, which rows fall inside the limit depends on
        // the order in which SQLite scans the table.
        if (limit > 0) {
            query += (" limit " + limit);
        }

        output.addAll(buildMany(query, args));

        return output;
    }

    @Override
    public Set<Integer> getCmsFileIdsByPurposeAndExcludedStatus(FilePurpose filePurpose, FileStatus fileStatus, int limit) {
        // Returns a sorted set of ids only, avoiding building whole CmsFile objects. A failure is
        // logged and leaves whatever ids were read before it.
        Set<Integer> output = new ConcurrentSkipListSet<>();

        if (filePurpose == null || fileStatus == null) {
            return output;
        }

        Cursor cursor = null;

        try {
            String query = SELECT_CMS_FILE_IDS_BY_PURPOSE_AND_NOT_EQUALS_STATUS;
            String[] args = new String[]{filePurpose.getNaturalKey(), fileStatus.getNaturalKey()};

            if (limit > 0) {
                query += (" limit " + limit);
            }

            cursor = this.database.rawQuery(query, args);

            while (cursor.moveToNext()) {
                output.add(cursor.getInt(0));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return output;
    }

    @Override
    public Map<Integer, CmsFile> getCmsFilesByPurposeAndExcludedStatus(FilePurpose filePurpose, FileStatus fileStatus, int limit) {
        // Keyed by id in ascending order. buildMany never returns null entries, so getCmsFileId is
        // always safe to call inside the loop.
        Map<Integer, CmsFile> output = new ConcurrentSkipListMap<>();

        if (filePurpose == null || fileStatus == null) {
            return output;
        }

        String query = SELECT_BY_PURPOSE_AND_NOT_EQUALS_STATUS;
        String[] args = new String[]{filePurpose.getNaturalKey(), fileStatus.getNaturalKey()};

        if (limit > 0) {
            query += (" limit " + limit);
        }

        List<CmsFile> results = buildMany(query, args);

        for (CmsFile cmsFile : results) {
            output.put(cmsFile.getCmsFileId(), cmsFile);
        }

        return output;
    }

    @Override
    public Map<Integer, CmsFile> getCmsFilesByLanguageCodeAndPurposeAndExcludedStatus(String languageCode, FilePurpose filePurpose, FileStatus fileStatus, int limit) {
        // Adds a language filter to getCmsFilesByPurposeAndExcludedStatus. The argument order
        // language, purpose, status follows the placeholders in
        // SELECT_BY_LANGUAGE_AND_PURPOSE_AND_NOT_EQUALS_STATUS.
        Map<Integer, CmsFile> output = new ConcurrentSkipListMap<>();

        if (StringUtils.isBlank(languageCode) || filePurpose == null || fileStatus == null) {
            return output;
        }

        String query = SELECT_BY_LANGUAGE_AND_PURPOSE_AND_NOT_EQUALS_STATUS;
        String[] args = new String[]{languageCode, filePurpose.getNaturalKey(), fileStatus.getNaturalKey()};

        if (limit > 0) {
            query += (" limit " + limit);
        }

        List<CmsFile> results = buildMany(query, args);

        for (CmsFile cmsFile : results) {
            output.put(cmsFile.getCmsFileId(), cmsFile);
        }

        return output;
    }

    /**
     * Shared by getCompleteArchive, getUpdateArchive and getCommonContent. When several rows have
     * the same purpose and version, only the first returned by SQLite is used.
     */
    private CmsFile getByPurposeAndVersionHelper(FilePurpose filePurpose, String versionNumber) {
        CmsFile output = null;

        if (filePurpose != null && !StringUtils.isBlank(versionNumber)) {
            output = buildOne(SELECT_BY_PURPOSE_AND_VERSION, new String[]{filePurpose.getNaturalKey(), versionNumber});
        }

        return output;
    }

    @Override
    public List<CmsFile> getCmsFilesByTypeAndVersion(FileType fileType, String versionNumber) {
        List<CmsFile> output = new ArrayList<>();

        // Unlike the purpose-and-version helper, this returns every row of the given type at that
        // version, not just one.
        if (fileType != null && !StringUtils.isBlank(versionNumber)) {
            String query = SELECT_BY_TYPE_AND_VERSION;
            String[] args = new String[]{fileType.getNaturalKey(), versionNumber};
            output.addAll(buildMany(query, args));
        }

        return output;
    }

    @Override
    public CmsFile getCmsFileByLocalUrl(String localUrl) {
        CmsFile output = null;

        if (StringUtils.isBlank(localUrl)) {
            return output;
        }

        // Returns the first row whose local URL matches exactly; further matches are ignored.
        output = buildOne(SELECT_BY_LOCAL_URL, new String[]{localUrl});

        return output;
    }

    @Override
    public CmsFile getCmsFileByFileIdAndRemoteUrl(String fileId, String remoteUrl) {
        CmsFile output = null;

        if (StringUtils.isBlank(fileId) || StringUtils.isBlank(remoteUrl)) {
            return output;
        }

        // Returns the first row whose file id and remote URL both match exactly.
        output = buildOne(SELECT_BY_FILE_ID_AND_REMOTE_URL, new String[]{fileId, remoteUrl});

        return output;
    }

    @Override
    public CmsFile getCompleteArchive(String versionNumber) {
        return getByPurposeAndVersionHelper(FilePurpose.COMPLETE_ARCHIVE, versionNumber);
    }

    @Override
    public CmsFile getUpdateArchive(String versionNumber) {
        return getByPurposeAndVersionHelper(FilePurpose.UPDATE_ARCHIVE, versionNumber);
    }

    @Override
    public CmsFile getCommonContent(String versionNumber) {
        return getByPurposeAndVersionHelper(FilePurpose.COMMON_CONTENT, versionNumber);
    }

    @Override
    public CmsFile getLatestLanguageContent(String languageCode) {
        CmsFile output = null;

        if (StringUtils.isBlank(languageCode)) {
            return output;
        }

        String query = SELECT_LATEST_LANGUAGE_CONTENT_BY_LANGUAGE_CODE;
        // The purpose is fixed to LANGUAGE_CONTENT, so only language content rows compete for the
        // highest version.
        String[] args = new String[]{FilePurpose.LANGUAGE_CONTENT.getNaturalKey(), languageCode};

        output = buildOne(query, args);

        return output;
    }

    @Override
    public CmsFile getLanguageContent(String languageCode, String versionNumber) {
        CmsFile output = null;

        if (StringUtils.isBlank(languageCode) || StringUtils.isBlank(versionNumber)) {
            return output;
        }

        String query = SELECT_LANGUAGE_CONTENT_BY_VERSION_AND_LANGUAGE_CODE;
        String[] args = new String[]{FilePurpose.LANGUAGE_CONTENT.getNaturalKey(), versionNumber, languageCode};

        output = buildOne(query, args);

        return output;
    }

    /**
     * Plain text replacement fills in the table and column names. Both always come from table
     * attribute constants in the callers below, never from user input. The query has no
     * placeholders, so null is passed as the argument array.
     */
    private List<CmsFile> getAllImageFilesForType(String tableName, String columnName) {
        List<CmsFile> output = new ArrayList<>();

        String query = SELECT_IMAGE_FILES_BY_MAX_WIDTH
                .replace("{0}", columnName)
                .replace("{1}", tableName);

        output.addAll(buildMany(query, null));

        return output;
    }

    @Override
    public List<CmsFile> getAllCategoryIconFiles() {
        return getAllImageFilesForType(CategoryTableAttribute.TABLE.getAttributeValue(), CategoryTableAttribute.COLUMN_ICON_FILE_ID.getAttributeValue());
    }

    @Override
    public List<CmsFile> getAllCategoryLogoFiles() {
        return getAllImageFilesForType(CategoryTableAttribute.TABLE.getAttributeValue(), CategoryTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue());
    }

    @Override
    public List<CmsFile> getAllDocumentLogoFiles() {
        return getAllImageFilesForType(DocumentTableAttribute.TABLE.getAttributeValue(), DocumentTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue());
    }

    @Override
    public List<CmsFile> getAllSceneLogoFiles() {
        return getAllImageFilesForType(SceneTableAttribute.TABLE.getAttributeValue(), SceneTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue());
    }

    @Override
    public List<CmsFile> getAllSceneFiles() {
        return getCmsFilesByPurpose(FilePurpose.SCENE);
    }

    @Override
    public List<CmsFile> getAllPictureFiles(FileStatus fileStatus) {
        List<CmsFile> output;

        // A null status means all picture rows. Otherwise -1 is passed as the limit, which
        // getCmsFilesByPurposeAndStatus treats as unlimited.
        if (fileStatus == null) {
            output = getCmsFilesByPurpose(FilePurpose.PICTURE);
        } else {
            output = getCmsFilesByPurposeAndStatus(FilePurpose.PICTURE, fileStatus, -1);
        }

        return output;
    }

    @Override
    public List<CmsFile> getAllVideoLogoFiles() {
        return getAllImageFilesForType(VideoTableAttribute.TABLE.getAttributeValue(), VideoTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue());
    }

    @Override
    public boolean matchByFileId(int cmsFileId, String fileId) {
        boolean output = false;

        // An id below 1 or a blank file id returns false without running a query. A failed query
        // also returns false.
        if (cmsFileId < 1 || StringUtils.isBlank(fileId)) {
            return output;
        }

        Cursor cursor = null;

        try {
            cursor = this.database.rawQuery(MATCH_CMS_FILE_ID_TO_FILE_ID, new String[]{Integer.toString(cmsFileId), fileId});

            if (cursor.moveToNext()) {
                output = cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return output;
    }

    @Override
    public CmsFile getImageFile(String fileId) {
        CmsFile output = null;

        if (StringUtils.isBlank(fileId)) {
            return output;
        }

        // Returns the widest variant of the file id, or null when none exists, by way of the
        // aggregate query and createFromCursor's id check.
        output = buildOne(SELECT_IMAGE_FILE_BY_MAX_WIDTH, new String[]{fileId});

        return output;
    }

    @Override
    public CmsFile getImageFile(String fileId, int width) {
        CmsFile output = null;

        if (StringUtils.isBlank(fileId)) {
            return output;
        }

        String query = SELECT_IMAGE_FILE_BY_FILE_ID_AND_WIDTH;
        String wString = Integer.toString(width);
        // The width travels as text because rawQuery accepts only strings. The file id is passed
        // twice because both subqueries need it.
        String[] args = new String[]{fileId, wString, fileId};

        output = buildOne(query, args);

        return output;
    }

    @Override
    public boolean areFilesDownloading() {
        boolean output = false;

        Cursor cursor = null;

        try {
            // Any row with the downloading status makes the result true. A failed count returns
            // false.
            cursor = this.database.rawQuery(SELECT_COUNT_BY_FILE_STATUS, new String[]{FileStatus.DOWNLOADING.getNaturalKey()});

            if (cursor.moveToNext()) {
                output = cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return output;
    }

    @Override
    public boolean areFilesInstalling() {
        boolean output = false;

        Cursor cursor = null;

        try {
            // Uses the same count query as areFilesDownloading, with the installing status in
            // place of the downloading one.
            cursor = this.database.rawQuery(SELECT_COUNT_BY_FILE_STATUS, new String[]{FileStatus.INSTALLING.getNaturalKey()});

            if (cursor.moveToNext()) {
                output = cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return output;
    }

    @Override
    public void updateCmsFiles(List<CmsFile> cmsFiles) {
        if (cmsFiles == null || cmsFiles.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;

        try {
            // Begins a transaction only when this DAO owns it. Otherwise the updates run inside
            // whatever transaction the caller has already opened.
            if (this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }

            statement = this.database.compileStatement(UPDATE_CMS_FILE);

            for (CmsFile cmsFile : cmsFiles) {
                // The single compiled statement is reused for every item, so its bindings are
                // cleared before each rebind to keep one item's values from leaking into the next.
                statement.clearBindings();

                // Android's bindString throws on a null value. A null version or status therefore
                // aborts the whole loop, and the exception is logged in the catch below.
                statement.bindString(1, cmsFile.getVersionNbr());
                statement.bindString(2, cmsFile.getFileStatus().getNaturalKey());

                // An empty local URL is stored as NULL rather than an empty string, and the
                // modified time below is handled the same way.
                if (StringUtils.isNotEmpty(cmsFile.getLocalUrl())) {
                    statement.bindString(3, cmsFile.getLocalUrl());
                } else {
                    statement.bindNull(3);
                }

                if (StringUtils.isNotEmpty(cmsFile.getModifiedDateTime())) {
                    statement.bindString(4, cmsFile.getModifiedDateTime());
                } else {
                    statement.bindNull(4);
                }

                statement.bindLong(5, cmsFile.getDownloadId());
                statement.bindLong(6, cmsFile.getCmsFileId());

                // An id that matches no row updates nothing and raises no error.
                statement.executeUpdateDelete();
            }

            // Reached only when every item succeeded. If an exception skips this line, the owned
            // transaction is ended without being marked successful.
            if (this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // An owned transaction is handed to DatabaseUtil together with the statement to
            // finish. Under a caller's transaction, only the statement is closed here.
            if (this.manageTransaction) {
                DatabaseUtil.endTransaction(statement, this.database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void updateFileStatus(List<Integer> cmsFileIds, String fileStatus) {
        // A null or empty list, or a blank status, returns without doing anything. Every id in the
        // list receives the same status text.
        if (cmsFileIds == null || cmsFileIds.isEmpty() || StringUtils.isBlank(fileStatus)) {
            return;
        }

        SQLiteStatement statement = null;

        try {
            if (this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }

            statement = this.database.compileStatement(UPDATE_FILE_STATUS);

            for (Integer cmsFileId : cmsFileIds) {
                statement.clearBindings();

                statement.bindString(1, fileStatus);
                // A null element in the list fails when it is unboxed. The exception is caught and
                // logged, and the transaction is left unmarked.
                statement.bindLong(2, cmsFileId);

                statement.executeUpdateDelete();
            }

            if (this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (this.manageTransaction) {
                DatabaseUtil.endTransaction(statement, this.database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public int insertCmsFile(CmsFile cmsFile) {
        // A null input returns -1, the same value returned when the insert fails, so the two cases
        // look the same to the caller.
        if (cmsFile == null) {
            return -1;
        }

        SQLiteStatement statement = null;
        long output = -1;

        try {
            if (this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }

            statement = this.database.compileStatement(INSERT_CMS_FILE);

            // A file id, remote URL, local URL, label, modified time or language code that is
            // empty is stored as NULL. Version, status, purpose, type and file name have no such
            // fallback and must be non-null.
            if (StringUtils.isNotEmpty(cmsFile.getFileId())) {
                statement.bindString(1, cmsFile.getFileId());
            } else {
                statement.bindNull(1);
            }
            statement.bindString(2, cmsFile.getVersionNbr());
            statement.bindString(3, cmsFile.getFileStatus().getNaturalKey());
            statement.bindString(4, cmsFile.getFilePurpose().getNaturalKey());
            statement.bindString(5, cmsFile.getFileType().getNaturalKey());
            if (StringUtils.isNotEmpty(cmsFile.getRemoteUrl())) {
                statement.bindString(6, cmsFile.getRemoteUrl());
            } else {
                statement.bindNull(6);
            }

            if (StringUtils.isNotEmpty(cmsFile.getLocalUrl())) {
                statement.bindString(7, cmsFile.getLocalUrl());
            } else {
                statement.bindNull(7);
            }

            statement.bindString(8, cmsFile.getFileName());
            statement.bindLong(9, cmsFile.getFileSize());
            statement.bindLong(10, cmsFile.getWidth());
            statement.bindLong(11, cmsFile.getHeight());

            if (StringUtils.isNotEmpty(cmsFile.getLabel())) {
                statement.bindString(12, cmsFile.getLabel());
            } else {
                statement.bindNull(12);
            }

            if (StringUtils.isNotEmpty(cmsFile.getModifiedDateTime())) {
                statement.bindString(13, cmsFile.getModifiedDateTime());
            } else {
                statement.bindNull(13);
            }

            statement.bindLong(14, cmsFile.getDownloadId());

            if (StringUtils.isNotEmpty(cmsFile.getLanguageCode())) {
                statement.bindString(15, cmsFile.getLanguageCode());
            } else {
                statement.bindNull(15);
            }

            // executeInsert returns the new row's id. On an exception the value stays at -1, and
            // the long is narrowed to an int on return.
            output = statement.executeInsert();

            if (this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (this.manageTransaction) {
                DatabaseUtil.endTransaction(statement, this.database);
            } else if (statement != null) {
                statement.close();
            }
        }

        return (int) output;
    }

    @Override
    public void insertCmsFiles(List<CmsFile> cmsFiles) {
        if (cmsFiles == null || cmsFiles.isEmpty()) {
            return;
        }

        // The start time is taken before the transaction begins. The elapsed time is logged only
        // when the whole batch succeeds.
        long start = System.currentTimeMillis();
        SQLiteStatement statement = null;

        try {
            if (this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }

            statement = this.database.compileStatement(INSERT_CMS_FILE);

            for (CmsFile cmsFile : cmsFiles) {
                statement.clearBindings();

                if (StringUtils.isNotEmpty(cmsFile.getFileId())) {
                    statement.bindString(1, cmsFile.getFileId());
                } else {
                    statement.bindNull(1);
                }
                statement.bindString(2, cmsFile.getVersionNbr());
                statement.bindString(3, cmsFile.getFileStatus().getNaturalKey());
                statement.bindString(4, cmsFile.getFilePurpose().getNaturalKey());
                statement.bindString(5, cmsFile.getFileType().getNaturalKey());
                if (StringUtils.isNotEmpty(cmsFile.getRemoteUrl())) {
                    statement.bindString(6, cmsFile.getRemoteUrl());
                } else {
                    statement.bindNull(6);
                }

                if (StringUtils.isNotEmpty(cmsFile.getLocalUrl())) {
                    statement.bindString(7, cmsFile.getLocalUrl());
                } else {
                    statement.bindNull(7);
                }

                statement.bindString(8, cmsFile.getFileName());
                statement.bindLong(9, cmsFile.getFileSize());
                statement.bindLong(10, cmsFile.getWidth());
                statement.bindLong(11, cmsFile.getHeight());

                if (StringUtils.isNotEmpty(cmsFile.getLabel())) {
                    statement.bindString(12, cmsFile.getLabel());
                } else {
                    statement.bindNull(12);
                }

                if (StringUtils.isNotEmpty(cmsFile.getModifiedDateTime())) {
                    statement.bindString(13, cmsFile.getModifiedDateTime());
                } else {
                    statement.bindNull(13);
                }

                statement.bindLong(14, cmsFile.getDownloadId());

                if (StringUtils.isNotEmpty(cmsFile.getLanguageCode())) {
                    statement.bindString(15, cmsFile.getLanguageCode());
                } else {
                    statement.bindNull(15);
                }

                // The ids assigned to the new rows are discarded, so the CmsFile objects passed in
                // are not updated with them.
                statement.executeInsert();
            }

            if (this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }

            long stop = System.currentTimeMillis();

            Timber.i("Took " + (stop - start) + "[ms] to insert " + cmsFiles.size() + " CmsFiles");
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (this.manageTransaction) {
                DatabaseUtil.endTransaction(statement, this.database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public List<CmsFile> getInstalledLanguages() {
        // Installed languages are the language content rows with the installed status. -1 means no
        // limit.
        return getCmsFilesByPurposeAndStatus(FilePurpose.LANGUAGE_CONTENT, FileStatus.INSTALLED, -1);
    }

    @Override
    public Set<String> getInstalledLanguageCodes() {
        // The TreeSet removes duplicate codes, for example when several installed versions share a
        // language, and returns the codes in sorted order. Blank codes are skipped.
        Set<String> output = new TreeSet<>();

        Cursor cursor = null;

        try {
            String query = SELECT_LANGUAGE_CODE_BY_PURPOSE_AND_STATUS;
            String[] args = new String[]{FilePurpose.LANGUAGE_CONTENT.getNaturalKey(), FileStatus.INSTALLED.getNaturalKey()};

            cursor = this.database.rawQuery(query, args);

            while (cursor.moveToNext()) {
                String languageCode = cursor.getString(0);

                if (StringUtils.isNotBlank(languageCode)) {
                    output.add(languageCode);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return output;
    }

    @Override
    public boolean isLanguageInstalled(String languageCode) {
        // A blank code returns false without a query. Otherwise the result is true when at least
        // one installed language content row has this code.
        if (StringUtils.isBlank(languageCode)) {
            return false;
        }

        boolean output = false;

        Cursor cursor = null;

        try {
            String query = IS_LANGUAGE_INSTALLED;
            String[] args = new String[]{FilePurpose.LANGUAGE_CONTENT.getNaturalKey(), languageCode, FileStatus.INSTALLED.getNaturalKey()};

            cursor = this.database.rawQuery(query, args);

            if (cursor.moveToNext()) {
                output = cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            DatabaseUtil.closeCursor(cursor);
        }

        return output;
    }

    @Override
    public void deleteCmsFiles(List<CmsFile> cmsFiles) {
        if (cmsFiles == null || cmsFiles.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;

        try {
            if (this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }

            statement = this.database.compileStatement(DELETE_BY_CMS_FILE_ID);

            for (CmsFile cmsFile : cmsFiles) {
                // A null entry or an id below 1 is logged as an error and skipped without being
                // thrown, so the remaining items are still deleted.
                if (cmsFile == null || cmsFile.getCmsFileId() < 1) {
                    Timber.e(new RuntimeException("Skipped deleting CmsFile: " + cmsFile));
                    continue;
                }

                statement.clearBindings();

                statement.bindLong(1, cmsFile.getCmsFileId());

                statement.executeUpdateDelete();
            }

            if (this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (this.manageTransaction) {
                DatabaseUtil.endTransaction(statement, this.database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void deleteCmsFilesByRemoteUrl(List<CmsFile> cmsFiles) {
        if (cmsFiles == null || cmsFiles.isEmpty()) {
            return;
        }

        SQLiteStatement statement = null;

        try {
            if (this.manageTransaction) {
                DatabaseUtil.beginTransaction(this.database);
            }

            statement = this.database.compileStatement(DELETE_BY_REMOTE_URL);

            for (CmsFile cmsFile : cmsFiles) {
                // Entries without a remote URL are skipped without logging, unlike deleteCmsFiles.
                // Each valid entry deletes every row that shares its URL.
                if (cmsFile == null || StringUtils.isBlank(cmsFile.getRemoteUrl())) {
                    continue;
                }

                statement.clearBindings();

                statement.bindString(1, cmsFile.getRemoteUrl());

                statement.executeUpdateDelete();
            }

            if (this.manageTransaction) {
                this.database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (this.manageTransaction) {
                DatabaseUtil.endTransaction(statement, this.database);
            } else if (statement != null) {
                statement.close();
            }
        }
    }
}
