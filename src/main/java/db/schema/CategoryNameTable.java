/*
 * Enumerates the table entry and the three columns of the category-name table.
 */
package db.schema;

public enum CategoryNameTable {
    TABLE,
    COLUMN_CATEGORY_ID,
    COLUMN_LANGUAGE_CODE,
    COLUMN_CATEGORY_NAME
}
