package app.database.queries

/** The CmsManifest table lookups the manifest installer makes. */
class CmsManifestDao(writable: Boolean = true) {
    private val dao = FlashcardDeckDao(null, writable, 0) // kind 0: the user database, where CmsManifest lives

    /** The ids of the CmsManifest rows with this file name. */
    fun findManifestIds(fileName: String): List<Int> = dao.findManifestIds(fileName).orEmpty()
}
