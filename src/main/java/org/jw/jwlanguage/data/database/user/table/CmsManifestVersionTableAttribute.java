/*
 * Holds the SQL names of the CmsManifestVersion table and its columns, returned by
 * getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum CmsManifestVersionTableAttribute {

    TABLE("CmsManifestVersion"),
    COLUMN_MANIFEST_VERSION_ID("manifestVersionId"),
    /**
     * Takes CmsManifest's key column name, so the linking column here always has the same name as
     * the parent's key.
     */
    COLUMN_MANIFEST_ID(CmsManifestTableAttribute.COLUMN_MANIFEST_ID.getAttributeValue()),
    COLUMN_VERSION_NBR("versionNbr"),
    COLUMN_REMOTE_DIRECTORY("remoteDirectory"),
    COLUMN_VERSION_STATUS("versionStatus");

    private String attributeValue = null;

    private CmsManifestVersionTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
