/*
 * Maps the Category table, whose rows form a tree through ParentId pointing back at CategoryId,
 * with optional links to logo and icon files. Room builds rows through the primary constructor,
 * while the second constructor lets callers leave out the crud type. Instances sort by
 * CategoryOrder.
 */
package org.jw.jwlanguage.data.model.publication

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index

/**
 * Deleting a category cascades to each row whose ParentId names it, so a whole subtree goes with
 * it; deleting a referenced File only sets LogoFileId or IconFileId to null.
 */
@Entity(tableName = "Category",
        indices = [Index(name = "IDX_Category_CategoryId",
                         value = ["CategoryId"]),
                   Index(unique = false,
                         name = "IDX_Category_ParentId",
                         value = ["ParentId"])],
        primaryKeys = ["CategoryId"],
        foreignKeys = [
            ForeignKey(entity = Category::class,
                       parentColumns = ["CategoryId"],
                       childColumns = ["ParentId"],
                       onDelete = ForeignKey.CASCADE),
            ForeignKey(entity = File::class,
                       parentColumns = ["FileId"],
                       childColumns = ["LogoFileId"],
                       onDelete = ForeignKey.SET_NULL),
            ForeignKey(entity = File::class,
                       parentColumns = ["FileId"],
                       childColumns = ["IconFileId"],
                       onDelete = ForeignKey.SET_NULL)])
data class Category constructor(
        @ColumnInfo(name = "CategoryId")
        val categoryId: String,

        @field:CrudTypeId
        val crudType: CrudType,

        @ColumnInfo(name = "ParentId")
        val parentId: String?,

        @ColumnInfo(name = "CategoryOrder")
        val categoryOrder: Int,

        @ColumnInfo(name = "LogoFileId")
        val logoFileId: String?,

        @ColumnInfo(name = "IconFileId")
        val iconFileId: String?
): Comparable<Category> {
    @Ignore
    constructor(categoryId: String, parentId: String?, categoryOrder: Int, logoFileId: String?, iconFileId: String?):
            this(categoryId, CrudType.UNKNOWN, parentId, categoryOrder, logoFileId, iconFileId)

    /**
     * Only categoryOrder counts here, so two categories both at order 3 compare as 0 whatever else
     * differs.
     */
    override fun compareTo(other: Category) = compareValues(categoryOrder, other.categoryOrder)
}
