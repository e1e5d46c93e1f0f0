/*
 * Describes an entity's file, for one purpose and optional language, that should be replaced: the
 * old CMS file id and the new file id.
 */
package org.jw.jwlanguage.data.model

import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FilePurpose

data class PendingFileReplacement(
    val entityType: EntityType,
    val entityId: String,
    val filePurpose: FilePurpose,
    val oldCmsFileId: Int,
    val newFileId: String,
    val languageCode: String?,
) : Comparable<PendingFileReplacement> {

    //region Public Methods
    override fun compareTo(other: PendingFileReplacement): Int {
        // Ordering looks only at the old id, so two replacements sharing it compare as 0 even when
        // equals differs.
        return oldCmsFileId.compareTo(other.oldCmsFileId)
    }
    //endregion
}
