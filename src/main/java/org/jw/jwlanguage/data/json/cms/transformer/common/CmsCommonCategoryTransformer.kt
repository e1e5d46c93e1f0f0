/*
 * Turns the CMS common JSON's categories into Category records tagged INSERT, UPDATE or DELETE.
 * For each incoming category id, transformJson looks up the stored category through the DAO. That
 * stored row decides between INSERT and UPDATE and supplies values for any fields the JSON leaves
 * null. Deletions are emitted as a copy of the stored row, so ids that are not stored produce
 * nothing on delete.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.dao.publication.CategoryDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonCategoryJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.transformer.DynamicallyIndexedJsonModel
import org.jw.jwlanguage.data.model.publication.Category
import org.jw.jwlanguage.data.model.publication.CrudType

@ExperimentalSerializationApi
interface CmsCommonCategoryTransformer {
    fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonCategoryTransformation

    companion object {
        fun createInstance(
            database: SQLiteDatabase,
            cacheManagerForContentUpdates: CacheManager? = null
        ): CmsCommonCategoryTransformer = object: CmsCommonCategoryTransformer {
            @ExperimentalSerializationApi
            override fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonCategoryTransformation {
                val transformedCategories: MutableSet<Category> = mutableSetOf()
                val categoryDao: CategoryDAO = PublicationDaoFactory.getCategoryDAO(database, false)
                PublicationDaoFactory.getCmsFileDAO(database, false)

                // A null category map skips all work and returns an empty set.
                cmsCommonJsonModel.categoriesByCategoryId?.let { categoriesByCategoryId: Map<String, CmsCommonCategoryJson?> ->
                    val indexedCategoryItems: Map<String, DynamicallyIndexedJsonModel<*>> = categoriesByCategoryId.map { entry ->
                        DynamicallyIndexedJsonModel.createFor(uniqueId = entry.key, jsonModel = entry.value)
                    }.associateBy { dynamicallyIndexedJsonModel -> dynamicallyIndexedJsonModel.uniqueId }

                    // Looks up each category individually, so one DAO read happens per incoming
                    // id.
                    indexedCategoryItems.entries.forEach { entry ->
                        val categoryForId: Category? = categoryDao.getCategory(entry.key)
                        // A DELETE from the indexed model wins over any other outcome. Otherwise,
                        // a stored row means UPDATE and no stored row means INSERT.
                        val crudType: CrudType = when {
                            entry.value.crudType == CrudType.DELETE -> CrudType.DELETE
                            categoryForId != null -> CrudType.UPDATE
                            else -> CrudType.INSERT
                        }

                        if (crudType != CrudType.DELETE) {
                            val uniqueId: String = entry.value.uniqueId
                            // Throws if a non-DELETE entry carries a null model.
                            val jsonModel: CmsCommonCategoryJson =
                                entry.value.jsonModel!! as CmsCommonCategoryJson

                            // JSON values override stored ones field by field, so a partial update
                            // keeps the stored values for fields it omits.
                            val parentId: String? = jsonModel.parentId ?: categoryForId?.parentId
                            // Example: JSON order null with a stored order of 3 gives 3. If there
                            // is no stored row either, the order falls back to 0.
                            val order = jsonModel.order ?: categoryForId?.categoryOrder ?: 0

                            val logoFileId: String? = jsonModel.logoId ?: categoryForId?.logoFileId
                            val iconFileId: String? = jsonModel.iconId ?: categoryForId?.iconFileId

                            transformedCategories.add(
                                Category(
                                    categoryId = uniqueId,
                                    crudType = crudType,
                                    parentId = parentId,
                                    categoryOrder = order,
                                    logoFileId = logoFileId,
                                    iconFileId = iconFileId
                                )
                            )
                        } else if (categoryForId != null) {
                            // Marked for deletion
                            transformedCategories.add(
                                categoryForId.copy(crudType = CrudType.DELETE)
                            )
                        }
                    }
                }

                // Returns a read-only copy. Deleting an id with no stored category adds nothing
                // here.
                return CmsCommonCategoryTransformation(categories = transformedCategories.toSet())
            }
        }
    }
}
