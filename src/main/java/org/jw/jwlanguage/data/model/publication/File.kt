package org.jw.jwlanguage.data.model.publication

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The Room entity that the file-id columns of the Room models point at (Category's LogoFileId and
 * IconFileId foreign keys name its FileId column). One row per CMS file id; the shipped SQL
 * scripts keep no such table and store each file version in CmsFile under the same fileId (TEXT,
 * never null), so this class holds only that key.
 */
@Entity(tableName = "File",
        primaryKeys = ["FileId"])
data class File(
        @ColumnInfo(name = "FileId")
        val fileId: String
)
