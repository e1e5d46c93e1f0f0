/*
 * Enumerates the table entry and the five columns of the video-caption table.
 */
package db.schema;

public enum VideoCaptionTable {
    TABLE,
    COLUMN_VIDEO_ID,
    COLUMN_LANGUAGE_CODE,
    COLUMN_CAPTION,
    COLUMN_VIDEO_FILE_ID,
    COLUMN_SELECTED_CMS_FILE_ID
}
