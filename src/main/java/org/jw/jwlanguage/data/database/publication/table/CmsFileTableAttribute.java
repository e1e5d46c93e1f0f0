/*
 * Lists the CmsFile table name and its sixteen column names. Each constant keeps one literal that
 * getAttributeValue returns unchanged.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the CmsFile table attributes.
 */
public enum CmsFileTableAttribute {

    TABLE("CmsFile"),

    COLUMN_CMS_FILE_ID("cmsFileId"),
    /**
     * Distinct from cmsFileId above: the two constants differ only by the CMS prefix, so take care
     * not to swap them.
     */
    COLUMN_FILE_ID("fileId"),
    COLUMN_VERSION_NBR("versionNbr"),
    COLUMN_FILE_STATUS("fileStatus"),
    COLUMN_FILE_PURPOSE("filePurpose"),
    COLUMN_FILE_TYPE("fileType"),
    COLUMN_REMOTE_URL("remoteUrl"),
    COLUMN_LOCAL_URL("localUrl"),
    COLUMN_FILE_NAME("fileName"),
    COLUMN_FILE_SIZE("fileSize"),
    COLUMN_WIDTH("width"),
    COLUMN_HEIGHT("height"),
    COLUMN_LABEL("label"),
    /**
     * Spelled "modifiedDatetime" with a lowercase t, unlike the DATE_TIME split in the constant
     * name.
     */
    COLUMN_MODIFIED_DATE_TIME("modifiedDatetime"),
    COLUMN_DOWNLOAD_ID("downloadId"),
    COLUMN_LANGUAGE_CODE("languageCode");

    private String attributeValue = null;

    CmsFileTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
