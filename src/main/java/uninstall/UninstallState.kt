package uninstall

import app.content3.ArchiveFileStore
import app.content3.ContentRepository
import app.content3.MediaRepository as DocumentContentSource
import app.content3.ElementStore as DocumentElementSource
import app.content3.ElementRepositoryProvider
import app.content3.VideoContentDao
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.java.KoinJavaComponent

/**
 * What UninstallContentJob needs to uninstall the content of one key: the key and the stores it
 * reads and clears. The document elements come from the ElementStore (ElementRepository2's
 * getElementPairList), the installed documents from the MediaRepository (ContentRepository2).
 */
class UninstallState(@JvmField val key: ContentKey) {
    @JvmField val contentManagerLazy: Lazy<VideoContentDao> = KoinJavaComponent.inject(VideoContentDao::class.java)
    @JvmField val documentElementsLazy: Lazy<DocumentElementSource> = KoinJavaComponent.inject(DocumentElementSource::class.java)
    @JvmField val documentContentLazy: Lazy<DocumentContentSource> = KoinJavaComponent.inject(DocumentContentSource::class.java)
    @JvmField val elementRepoLazy: Lazy<ElementRepositoryProvider> = KoinJavaComponent.inject(ElementRepositoryProvider::class.java)
    @JvmField val archiveStoreLazy: Lazy<ArchiveFileStore> = KoinJavaComponent.inject(ArchiveFileStore::class.java)
    private val contentRepositoryLazy: Lazy<ContentRepository> = KoinJavaComponent.inject(ContentRepository::class.java)

    fun getContentRepository(): ContentRepository = contentRepositoryLazy.value
}
