/*
 * Names the CmsManifest table and its two columns as they appear in SQL, read through
 * getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum CmsManifestTableAttribute {

    TABLE("CmsManifest"),
    /**
     * CmsManifestVersionTableAttribute copies this name for its own manifest column.
     */
    COLUMN_MANIFEST_ID("manifestId"),
    COLUMN_FILE_NAME("fileName");

    private String attributeValue = null;

    private CmsManifestTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
