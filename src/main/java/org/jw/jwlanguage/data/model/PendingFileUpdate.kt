/*
 * Pairs a CMS file with a flag saying whether it must be downloaded. Instances are built only
 * through create, which sets the flag after construction.
 */
package org.jw.jwlanguage.data.model

import org.jw.jwlanguage.data.model.publication.CmsFile

/**
 * Only cmsFile is a constructor property, so the generated equals, hashCode and copy ignore
 * downloadRequired, and copy resets it to false.
 */
data class PendingFileUpdate private constructor(var cmsFile: CmsFile) : Comparable<PendingFileUpdate> {

    //region Fields
    var downloadRequired: Boolean = false
    //endregion

    //region Companion Object
    companion object {

        //region Public Methods
        fun create(cmsFile: CmsFile, downloadRequired: Boolean) : PendingFileUpdate {
            val pendingFileUpdate = PendingFileUpdate(cmsFile)
            pendingFileUpdate.downloadRequired = downloadRequired
            return pendingFileUpdate
        }
        //endregion
    }
    //endregion

    //region Public Methods
    override operator fun compareTo(other: PendingFileUpdate): Int {
        // Sorts by cmsFile first, then puts false before true for downloadRequired.
        return compareValuesBy(this, other, { it.cmsFile }, { it.downloadRequired })
    }

    override fun toString(): String {
        return "downloadRequired: $downloadRequired -> $cmsFile"
    }
    //endregion
}
