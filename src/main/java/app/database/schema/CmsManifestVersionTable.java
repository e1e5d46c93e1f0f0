/*
 * Names the CmsManifestVersion table and its five columns; each constant's sqlName holds the exact
 * identifier as written in SQL.
 */
package app.database.schema;

public enum CmsManifestVersionTable {
    TABLE("CmsManifestVersion"),
    COLUMN_MANIFEST_VERSION_ID("manifestVersionId"),
    COLUMN_MANIFEST_ID("manifestId"),
    COLUMN_VERSION_NBR("versionNbr"),
    COLUMN_REMOTE_DIRECTORY("remoteDirectory"),
    COLUMN_VERSION_STATUS("versionStatus");

    public final String sqlName;

    CmsManifestVersionTable(String str) {
        this.sqlName = str;
    }
}
