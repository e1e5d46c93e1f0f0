@file:JvmName("RepositoryCards")

package app.content3

import app.content2.Document2
import app.core.StringResolver
import app.downloads2.DocumentCardMapper
import app.downloads2.DownloadedItemsGroup
import app.insets.FileSizeKt
import app.pictures.SceneCardModel
import app.support.work.resolveDataStore
import app.util.OptionalValue
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.koin.java.KoinJavaComponent

/*
 * The four loads of the Pictures screen (PicturesViewModel): the scene and picture-document cards
 * of the All tab and the downloaded scene and picture-document groups of the Downloaded tab, for
 * the current language pair. Group indexes and tags are those the screen's loader
 * (DocumentCardsLoader) used: 0 "ScenesCategory", 1 "PictureDocumentsCategory".
 */

private fun languages(): LanguageRepository = KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java)

private fun strings(): StringResolver = KoinJavaComponent.get<StringResolver>(StringResolver::class.java)

@Suppress("UNCHECKED_CAST")
private fun <T> sortedCards(cards: List<T>): List<T> = cards.sortedWith { a, b -> (a as Comparable<Any?>).compareTo(b) }

/** The scene cards of the pair: scenes with a content key that are not excluded, with their logo. */
fun ContentRepository.getSceneDocumentCards(): List<SceneCardModel> {
    val languages = languages()
    val excluded = KoinJavaComponent.get<ContentCache>(ContentCache::class.java).getExcludedScenes()
    val logos = KoinJavaComponent.get<ContentRepository4>(ContentRepository4::class.java).getSceneFiles()
    val localizedStrings = resolveDataStore(strings())
    val cards = (this as ContentRepository3).getScenePairs(languages.languageCode, languages.regionCode)
        .filter { it.getContentKey() != null && it.sceneId !in excluded }
        .map { pair ->
            val logo = logos[pair.logoFileId] as OptionalValue?
            SceneCardModel(localizedStrings, pair, logo?.let { FileSizeKt.fileToUri(it) })
        }
    return sortedCards(cards)
}

/** The picture-document cards of the pair (DocumentCardMapper drops excluded documents). */
fun MediaRepository.getPictureDocumentCards(): List<Any?> {
    val languages = languages()
    val documents = (this as ContentRepository2).getSortedDocumentPairs(languages.languageCode, languages.regionCode)
        .filter { it.pictureBook }
        .map { it.toDocument2() }
    return DocumentCardMapper.buildDocumentCards(documents, KoinJavaComponent.get<ContentRepository4>(ContentRepository4::class.java).getDocumentFiles())
}

/** The installed scenes of the pair as one group. */
fun ContentRepository.getDownloadedScenesGroup(): DownloadedItemsGroup =
    DownloadedItemsGroup(0, "ScenesCategory", strings().translate(AppStringKey.COMMON_SCENES),
        (this as ContentRepository3).getInstalledItems())

/** The installed picture documents of the pair as one group. */
fun MediaRepository.getDownloadedPictureDocumentsGroup(): DownloadedItemsGroup =
    DownloadedItemsGroup(1, "PictureDocumentsCategory", strings().translate(AppStringKey.COMMON_PICTURES),
        (this as ContentRepository2).getPictureItemCards())

/** The same document pair in the form the card classes take (the fields in the same order). */
fun DocumentPairView.toDocument2(): Document2 = Document2(categoryId, documentId, documentOrder, documentName,
    primaryLanguageCode, primaryFileStatus, primaryFileSize, targetLanguageCode, targetDocumentName,
    targetFileStatus, targetFileSize, logoFileId, pictureBook, transientId)

/** The document pair a card holds, in the form the repositories take (the fields in the same order). */
fun Document2.toDocumentPairView(): DocumentPairView = DocumentPairView(uniqueId, documentId, order, documentName,
    description, primaryFileStatus, primaryRevision, primaryFileName, primaryFilePath, targetFileStatus,
    targetRevision, targetFileName, pictureBook, lastModified)

/** The download state of a card's document (PicturesViewModel reads it for each picture-document card). */
fun ContentRepository2.toContentState(document: Document2): app.downloads.ContentState? =
    toContentState(document.toDocumentPairView())

/** Document pairs as the card builder (DocumentCardMapper.buildDocumentCards) takes them; Java callers use this. */
fun toDocument2List(pairs: List<DocumentPairView>): ArrayList<Document2> = pairs.mapTo(ArrayList()) { it.toDocument2() }
