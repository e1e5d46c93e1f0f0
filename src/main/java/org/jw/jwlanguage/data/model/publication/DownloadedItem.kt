/*
 * Models one row of a downloaded-content list as a tagged union: each companion factory fills
 * exactly one of the six nullable payload fields, and the is* properties test which one is set to
 * tell the row's kind. Rows sort by their mutable sortOrder. The size and logo queries dispatch on
 * the kind to repository lookups.
 */
package org.jw.jwlanguage.data.model.publication

import org.jw.jwlanguage.data.repository.RepositoryFactory

data class DownloadedItem(
    val uniqueId: Long,
    var sortOrder: Int,
    val categoryView: CategoryPairView?,
    val pictureCategoryHeading: String?,
    val scenePairView: ScenePairView?,
    val documentPairView: DocumentPairView?,
    val videoHeading: String?,
    val videoCard: VideoCard?
) : Comparable<DownloadedItem> {

    /**
     * UI check state is declared outside the constructor, so it takes no part in equals, hashCode
     * or copy.
     */
    var isCheckedInDocumentView: Boolean = false

    /**
     * Orders only by sortOrder, so two rows with the same sortOrder compare as 0 even when their
     * payloads differ and equals is false.
     */
    override fun compareTo(other: DownloadedItem): Int {
        return this.sortOrder.compareTo(other.sortOrder)
    }

    val isCategoryItem: Boolean get() = categoryView != null

    val isPictureCategoryHeading: Boolean get() = pictureCategoryHeading != null

    val isSceneItem: Boolean get() = scenePairView != null

    val isDocumentItem: Boolean get() = documentPairView != null

    val isVideoHeadingItem: Boolean get() = videoHeading != null

    val isVideoCardItem: Boolean get() = videoCard != null

    /**
     * Only scene, document and video-card rows can be checked; heading and category rows cannot.
     */
    val isCheckable: Boolean get() = isSceneItem || isDocumentItem || isVideoCardItem

    fun toggleCheckedInDocumentView() {
        isCheckedInDocumentView = !isCheckedInDocumentView
    }

    /**
     * Category rows and document rows carry a category id, tested in that order; every other kind
     * returns null.
     */
    fun getCategoryId(): String? {
        if (isCategoryItem) {
            return categoryView?.categoryId
        } else if (isDocumentItem) {
            return documentPairView?.categoryId
        }

        return null
    }

    /**
     * Only scene and document rows ask their repository for available bytes; video cards and
     * headings report 0.
     */
    fun getAvailableSize(): Long {
        return when {
            isSceneItem -> RepositoryFactory.sceneRepository.getAvailableSceneFileSize(scenePairView)
            isDocumentItem -> RepositoryFactory.documentRepository.getAvailableDocumentFileSize(documentPairView)
            else -> 0L
        }
    }

    /**
     * Unlike getAvailableSize, video cards report the size of the CMS file selected by their
     * videoLanguage, falling back to 0 when no such file is found.
     */
    fun getTotalSize(): Long {
        return when {
            isSceneItem -> RepositoryFactory.sceneRepository.getTotalSceneFileSize(scenePairView)
            isDocumentItem -> RepositoryFactory.documentRepository.getTotalDocumentFileSize(documentPairView)
            isVideoCardItem -> RepositoryFactory.cmsFileRepository.getCmsFile(videoCard!!.videoLanguage.selectedCmsFileId)?.fileSize
                ?: 0L
            else -> 0L
        }
    }

    /**
     * The !! relies on isSceneItem or isDocumentItem having just confirmed that payload is
     * non-null; other kinds report false.
     */
    fun isLogoInstalled(): Boolean {
        return when {
            isSceneItem -> RepositoryFactory.cmsFileRepository.isImageFileInstalled(scenePairView!!.logoFileId)
            isDocumentItem -> RepositoryFactory.cmsFileRepository.isImageFileInstalled(documentPairView!!.logoFileId)
            else -> false
        }
    }

    companion object {

        /**
         * Fixed ids shared by every heading of the matching kind, so all such headings of one kind
         * have the same uniqueId.
         */
        const val DOWNLOADED_CATEGORY_HEADING_BASE_ID = 2131231116L
        const val DOWNLOADED_SCENE_CATEGORY_HEADING_BASE_ID = 2131231117L
        const val DOWNLOADED_INDEX_HEADING_BASE_ID = 2131231118L


        /**
         * Category, scene and document ids come from the String id's hashCode widened to Long, so
         * they stay in the Int range and different ids can collide.
         */
        fun createCategoryHeading(sortOrder: Int, categoryView: CategoryPairView): DownloadedItem {
            return DownloadedItem(
                categoryView.categoryId.hashCode().toLong(),
                sortOrder,
                categoryView,
                null, null, null, null, null
            )
        }

        /**
         * Fills pictureCategoryHeading just like createPictureCategoryHeading, so both report
         * isPictureCategoryHeading and differ only in uniqueId.
         */
        fun createSceneCategoryHeading(sortOrder: Int, sceneCategoryHeading: String): DownloadedItem {
            return DownloadedItem(
                DOWNLOADED_SCENE_CATEGORY_HEADING_BASE_ID,
                sortOrder,
                null, sceneCategoryHeading, null, null, null, null
            )
        }

        fun createScene(sortOrder: Int, scenePairView: ScenePairView): DownloadedItem {
            return DownloadedItem(
                scenePairView.sceneId.hashCode().toLong(),
                sortOrder,
                null, null, scenePairView, null, null, null
            )
        }

        fun createPictureCategoryHeading(sortOrder: Int, pictureCategoryHeading: String): DownloadedItem {
            return DownloadedItem(
                DOWNLOADED_CATEGORY_HEADING_BASE_ID,
                sortOrder,
                null, pictureCategoryHeading, null, null, null, null
            )
        }

        /**
         * The !! on documentId throws if the document has no id.
         */
        fun createDocument(sortOrder: Int, documentPairView: DocumentPairView): DownloadedItem {
            return DownloadedItem(
                documentPairView.documentId!!.hashCode().toLong(),
                sortOrder,
                null, null, null, documentPairView, null, null
            )
        }

        fun createVideoHeading(sortOrder: Int, videoHeading: String): DownloadedItem {
            return DownloadedItem(
                DOWNLOADED_INDEX_HEADING_BASE_ID,
                sortOrder,
                null, null, null, null, videoHeading, null
            )
        }

        /**
         * Video cards take their id and sort order from the card itself rather than from a caller
         * argument.
         */
        fun createVideoCard(videoCard: VideoCard): DownloadedItem {
            return DownloadedItem(
                videoCard.uniqueId,
                videoCard.sortOrder,
                null, null, null, null, null, videoCard
            )
        }
    }
}
