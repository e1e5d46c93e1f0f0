/*
 * Maps the VideoLanguage table and its columns to literal names for getAttributeValue. Each row is
 * keyed by video and language and carries a caption and two file ids.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the VideoLanguage table.
 */

public enum VideoLanguageTableAttribute {
    TABLE("VideoLanguage"),
    COLUMN_VIDEO_ID("videoId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_CAPTION("caption"),
    COLUMN_VIDEO_FILE_ID("videoFileId"),
    /**
     * Stored apart from videoFileId, so a row holds two separate file references.
     */
    COLUMN_SELECTED_CMS_FILE_ID("selectedCmsFileId");

    private String attributeValue = null;

    VideoLanguageTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
