/*
 * Declares category reads: one category as a language-pair view, looked up by id or by name, and
 * the category tree with or without a language pair. It also covers per-language category data and
 * raw categories by id.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.publication.Category
import org.jw.jwlanguage.data.model.publication.CategoryLanguage
import org.jw.jwlanguage.data.model.publication.CategoryNode
import org.jw.jwlanguage.data.model.publication.CategoryPairView

interface CategoryRepository {

    fun getCategoryById(categoryId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): CategoryPairView?
    fun getCategoryByName(categoryName: String?): CategoryPairView?
    fun getCategoryTree(): CategoryNode?

    fun getCategoryTree(primaryLanguageCode: String?, targetLanguageCode: String?): CategoryNode?
    fun getCategoryLanguages(languageCode: String?): Map<String, CategoryLanguage>
    /**
     * Returns the raw Category, not a pair view, so it needs no language codes.
     */
    fun getCategory(categoryId: String?): Category?
    fun getAllCategories(): Map<String, Category>
}
