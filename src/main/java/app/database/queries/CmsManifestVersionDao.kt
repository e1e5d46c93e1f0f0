package app.database.queries

/**
 * The CmsManifestVersion writes of the manifest installer. The instance is only the lock the
 * installer writes under; the statements take their values as parameters.
 */
class CmsManifestVersionDao(val writable: Boolean = true) {
    companion object {
        /** Parameters: manifest id, remote directory (relative URL), version number, status. */
        const val INSERT_SQL =
            "insert into CmsManifestVersion(manifestId, remoteDirectory, versionNbr, versionStatus) values (?, ?, ?, ?);"

        /** Parameters: the new version number, the manifestVersionId. */
        const val UPDATE_SQL = "update CmsManifestVersion set versionNbr = ? where manifestVersionId = ?"
    }
}
