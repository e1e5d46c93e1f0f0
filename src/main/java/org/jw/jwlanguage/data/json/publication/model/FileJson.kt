/*
 * Describes one file in the publication JSON: its id, CRUD type and remote URL, plus optional
 * media metadata such as dimensions, size, label and modification time. Attribute holds the JSON
 * key names for these fields. Since the constructor is private, objects are built through the two
 * companion create overloads. Sorting orders them by fileId.
 */
package org.jw.jwlanguage.data.json.publication.model

import org.jw.jwlanguage.data.model.publication.CrudType

/**
 * Json fragment of file object.
 */
data class FileJson private constructor(
        var fileId: String,
        var crudType: CrudType,
        var remoteUrl: String?,
        var type: String?,
        var purpose: String?,
        var width: Int?,
        var height: Int?,
        var size: Int?,
        var label: String?,
        var modifiedDateTime: String?) : Comparable<FileJson> {


    enum class Attribute(val attributeName: String) {

        FILE_ID("fileId"),
        REMOTE_URL("remoteUrl"),
        TYPE("type"),
        PURPOSE("purpose"),
        WIDTH("width"),
        HEIGHT("height"),
        SIZE("size"),
        LABEL("label"),
        /**
         * The key is spelled modifiedDatetime, unlike the property modifiedDateTime, so look the
         * key up through attributeName rather than the property name.
         */
        MODIFIED_DATE_TIME("modifiedDatetime")


    }

    /**
     * Only fileId decides the order, so crudType, URL and metadata have no effect when sorting.
     */
    override fun compareTo(other: FileJson): Int =
        compareValues(fileId, other.fileId)

    companion object {

        // Short form for entries that carry only an id, a CRUD type and a URL; all seven metadata
        // fields are left null.
        fun create(
                fileId: String,
                crudType: CrudType,
                remoteUrl: String?): FileJson? {
            return FileJson(fileId, crudType, remoteUrl, null, null, null, null, null, null, null)
        }

        // Full form passes each argument straight to the constructor in declaration order.
        fun create(
                fileId: String,
                crudType: CrudType,
                remoteUrl: String?,
                type: String?,
                purpose: String?,
                width: Int?,
                height: Int?,
                size: Int?,
                label: String?,
                modifiedDateTime: String?): FileJson? {
            return FileJson(fileId, crudType, remoteUrl, type, purpose, width, height, size, label, modifiedDateTime)
        }
    }
}
