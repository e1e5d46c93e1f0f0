package app.categories

import app.content2.CategoryTranslation
import app.content3.TranslationRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The categories of the current language pair's category tree, parent before children (the root
 * is left out), as the immutable list the screens' states hold; empty when no language pair is set.
 */
fun listCategories(repository: TranslationRepository): ImmutableList<CategoryTranslation> {
    val categories = ArrayList<CategoryTranslation>()
    TranslationRepository.collectNodes(repository.languageTree, categories, false)
    return categories.toImmutableList()
}
