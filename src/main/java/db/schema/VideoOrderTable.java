/*
 * Enumerates the table entry and the three columns of the video-order table.
 */
package db.schema;

public enum VideoOrderTable {
    TABLE,
    COLUMN_VIDEO_ID,
    COLUMN_VIDEO_ORDER,
    COLUMN_LOGO_FILE_ID
}
