/*
 * Enumerates the table entry and the three columns of the app-string table.
 */
package db.schema;

public enum AppStringTable {
    TABLE,
    COLUMN_APP_STRING_ID,
    COLUMN_LANGUAGE_CODE,
    COLUMN_TEXT_CONTENT
}
