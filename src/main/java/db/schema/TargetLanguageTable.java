/*
 * Enumerates the table entry and the three columns of the target-language table.
 */
package db.schema;

public enum TargetLanguageTable {
    TABLE,
    COLUMN_PRIMARY_LANGUAGE_CODE,
    COLUMN_TARGET_LANGUAGE_CODE,
    COLUMN_TARGET_LANGUAGE_NAME
}
