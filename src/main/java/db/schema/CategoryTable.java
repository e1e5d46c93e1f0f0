/*
 * Enumerates the table entry and the five columns of the category table.
 */
package db.schema;

public enum CategoryTable {
    TABLE,
    COLUMN_CATEGORY_ID,
    COLUMN_PARENT_ID,
    COLUMN_CATEGORY_ORDER,
    COLUMN_LOGO_FILE_ID,
    COLUMN_ICON_FILE_ID
}
