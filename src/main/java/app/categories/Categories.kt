package app.categories

import app.content2.CategoryTranslation
import app.content3.TranslationRepository

/**
 * The categories of the current language pair's category tree, parent before children (the root
 * is left out); empty when no language pair is set.
 */
fun listCategories(repository: TranslationRepository): List<CategoryTranslation> {
    val categories = ArrayList<CategoryTranslation>()
    TranslationRepository.collectNodes(repository.languageTree, categories, false)
    return categories
}
