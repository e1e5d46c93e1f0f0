/*
 * Holds an in-memory category tree: a root node with no category owns child nodes, each wrapping a
 * CategoryPairView and flagged when it has documents. The companion functions walk the tree
 * depth-first, parent before children, in the order of each childCategories list. They flatten the
 * categories, gather documents from the document repository, or find a node by its primary name.
 * Callers fill childCategories and the documents flag themselves, and the walks keep whatever
 * order those lists have.
 */
package org.jw.jwlanguage.data.model.publication

import org.jw.jwlanguage.data.repository.RepositoryFactory

class CategoryNode: Comparable<CategoryNode> {

    companion object {
        /**
         * Appends in pre-order and skips the root; when onlyCategoriesWithDocuments is true it
         * also skips unflagged nodes, but their children are still visited.
         */
        fun sortCategories(categoryNode: CategoryNode?,
                           categoryViews: MutableList<CategoryPairView>,
                           onlyCategoriesWithDocuments: Boolean) {
            if(categoryNode == null)
                return
            if(!categoryNode.isRoot && (!onlyCategoriesWithDocuments || categoryNode.documents) && categoryNode.category != null)
                categoryViews.add(categoryNode.category)
            if (categoryNode.childCategories != null) {
                for (node in categoryNode.childCategories!!)
                    sortCategories(node, categoryViews, onlyCategoriesWithDocuments)
            }
        }

        /**
         * If the root itself is flagged, its category is null, so null id and language codes go to
         * getDocuments.
         */
        fun populateDocumentPairViews(categoryNode: CategoryNode?, documentPairViews: MutableList<DocumentPairView>) {
            if(categoryNode == null)
                return
            if (categoryNode.documents)
                documentPairViews.addAll(RepositoryFactory.documentRepository
                        .getDocuments(categoryNode.category?.categoryId,
                                categoryNode.category?.primaryLanguageCode,
                                categoryNode.category?.targetLanguageCode))
            if (categoryNode.childCategories != null) {
                for (node in categoryNode.childCategories!!)
                    populateDocumentPairViews(node, documentPairViews)
            }
        }

        fun populateDocumentsByCategory(categoryNode: CategoryNode?, documentsByCategory: MutableMap<CategoryPairView, MutableList<DocumentPairView>>, fileStatus: FileStatus?, maxNbrDocumentsPerCategory: Int) {
            if (categoryNode == null) return
            if (categoryNode.category != null && categoryNode.documents) {
                // The map is keyed by data-class equality, so nodes with equal CategoryPairView
                // values share one list.
                var documentItems = documentsByCategory.get(categoryNode.category)

                if (documentItems == null) {
                    documentItems = ArrayList()
                    documentsByCategory.put(categoryNode.category, documentItems)
                }
                val documents = RepositoryFactory.documentRepository
                        .getDocuments(categoryNode.category.categoryId,
                                categoryNode.category.primaryLanguageCode,
                                categoryNode.category.targetLanguageCode,
                                fileStatus)
                // A positive limit caps how many documents are taken per category
                if (maxNbrDocumentsPerCategory > 0 && documents.size >= maxNbrDocumentsPerCategory) {
                    // For a limit of 2 and five documents, 0..1 keeps the first two.
                    documentItems.addAll(documents.slice(0..maxNbrDocumentsPerCategory - 1))
                } else {
                    documentItems.addAll(documents)
                }
            }
            if (categoryNode.childCategories != null) {
                for (node in categoryNode.childCategories!!)
                    populateDocumentsByCategory(node, documentsByCategory, fileStatus, maxNbrDocumentsPerCategory)
            }
        }

        /**
         * Returns the first match in pre-order, so a parent wins over a same-named descendant; the
         * root, whose name is null, never matches.
         */
        fun findCategoryByName(categoryNode: CategoryNode?, categoryName: String): CategoryNode? {
            if(categoryNode == null)
                return null
            if(categoryName == categoryNode.category?.primaryCategoryName)
                return categoryNode
            if(categoryNode.childCategories != null) {
                for(node in categoryNode.childCategories!!) {
                    val foundNode = findCategoryByName(node, categoryName)
                    if(foundNode != null)
                        return foundNode
                }
            }
            return null
        }

        fun createRootNode() : CategoryNode {
            return CategoryNode()
        }
    }

    /**
     * Only createRootNode calls this, giving a node with isRoot set and no category.
     */
    private constructor() {
        category = null
        isRoot = true
    }

    constructor(category: CategoryPairView) {
        this.category = category
        isRoot = false
    }

    val category: CategoryPairView?
    var isRoot: Boolean
    var documents = false
    var childCategories : MutableList<CategoryNode>? = ArrayList()

    /**
     * Orders by primary name with null first, so the root sorts before any named node.
     */
    override fun compareTo(other: CategoryNode): Int {
        return compareValues(category?.primaryCategoryName, other.category?.primaryCategoryName)
    }
}
