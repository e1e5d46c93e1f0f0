/*
 * Holds a file id with its CRUD type and an optional list of FileJson entries, and orders these
 * objects by id. Because the constructor is private, instances come from the companion create.
 */
package org.jw.jwlanguage.data.json.publication.model

import org.jw.jwlanguage.data.model.publication.CrudType

data class FileIdJson private constructor(
        var fileId: String,
        var crudType: CrudType,
        var fileJsons: MutableList<FileJson>?) : Comparable<FileIdJson> {

    /**
     * Order depends on fileId alone, so two objects that differ only in crudType or fileJsons
     * compare as 0.
     */
    override fun compareTo(other: FileIdJson): Int =
        compareValues(fileId, other.fileId)

    companion object {
        fun create(
                fileId: String,
                crudType: CrudType,
                fileJsons: MutableList<FileJson>?
        ): FileIdJson? {
            return FileIdJson(fileId, crudType, fileJsons)
        }
    }
}
