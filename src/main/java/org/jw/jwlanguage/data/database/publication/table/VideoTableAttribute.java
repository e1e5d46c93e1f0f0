/*
 * Holds the literal names of the Video table and its id, order and logo file columns, returned
 * unchanged by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the Video table.
 */

public enum VideoTableAttribute {
    TABLE("Video"),
    COLUMN_VIDEO_ID("videoId"),
    COLUMN_VIDEO_ORDER("videoOrder"),
    COLUMN_LOGO_FILE_ID("logoFileId");

    private String attributeValue = null;

    VideoTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
