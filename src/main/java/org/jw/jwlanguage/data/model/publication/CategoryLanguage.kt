/*
 * Maps the CategoryLanguage table, which holds one category name per category and language, keyed
 * by the CategoryId and LanguageCode pair. Deleting either the category or the language removes
 * the matching rows by cascade. CategoryPairView reads this table to pick the names for the
 * primary and target languages.
 */
package org.jw.jwlanguage.data.model.publication

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(tableName = "CategoryLanguage",
        indices = [Index(name = "IDX_CategoryLanguage_CategoryIdLanguageCode",
                         value = ["CategoryId", "LanguageCode"]),
                   Index(name = "IDX_CategoryLanguage_LanguageCode",
                         value = ["LanguageCode"]),
                   Index(name = "IDX_CategoryLanguage_CategoryId",
                         value = ["CategoryId"])],
        primaryKeys = ["CategoryId", "LanguageCode"],
        foreignKeys = [
            ForeignKey(entity = Category::class,
                       parentColumns = ["CategoryId"],
                       childColumns = ["CategoryId"],
                       onDelete = ForeignKey.CASCADE),
            ForeignKey(entity = Language::class,
                       parentColumns = ["LanguageCode"],
                       childColumns = ["LanguageCode"],
                       onDelete = ForeignKey.CASCADE)])
/**
 * crudType defaults to null, and CategoryPairView treats a null CrudType as an add, so such rows
 * stay visible.
 */
data class CategoryLanguage constructor(
        @ColumnInfo(name = "CategoryId")
        val categoryId: String,

        @ColumnInfo(name = "LanguageCode")
        val languageCode: String,

        @ColumnInfo(name = "CategoryName")
        val categoryName: String?,

        @field:CrudTypeId
        val crudType: CrudType? = null): Comparable<CategoryLanguage> {
    /**
     * Sorts by name; compareValues puts a null name before any non-null one.
     */
    override fun compareTo(other: CategoryLanguage) = compareValues(categoryName, other.categoryName)
}
