/*
 * Gives the rest of the app one shared place to get each data repository, exposed as its interface
 * type and backed by a matching DefaultX object. Each property is created through Kotlin's lazy
 * delegate, so the backing object is first touched only when that property is first read. Callers
 * depend only on the interface, so switching a repository's implementation means editing just its
 * lambda. No call order is needed, since every property resolves itself when first used.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.repository.impl.DefaultAppSettingRepository
import org.jw.jwlanguage.data.repository.impl.DefaultBitmapRepository
import org.jw.jwlanguage.data.repository.impl.DefaultBlacklistedContentRepository
import org.jw.jwlanguage.data.repository.impl.DefaultCardRepository
import org.jw.jwlanguage.data.repository.impl.DefaultCarouselRepository
import org.jw.jwlanguage.data.repository.impl.DefaultCategoryRepository
import org.jw.jwlanguage.data.repository.impl.DefaultCmsFileRepository
import org.jw.jwlanguage.data.repository.impl.DefaultDeckRepository
import org.jw.jwlanguage.data.repository.impl.DefaultDocumentRepository
import org.jw.jwlanguage.data.repository.impl.DefaultElementRepository
import org.jw.jwlanguage.data.repository.impl.DefaultFeaturedItemRepository
import org.jw.jwlanguage.data.repository.impl.DefaultLanguageRepository
import org.jw.jwlanguage.data.repository.impl.DefaultLookupRepository
import org.jw.jwlanguage.data.repository.impl.DefaultSceneRepository
import org.jw.jwlanguage.data.repository.impl.DefaultSentenceRepository
import org.jw.jwlanguage.data.repository.impl.DefaultSvgRepository
import org.jw.jwlanguage.data.repository.impl.DefaultUserPreferenceRepository
import org.jw.jwlanguage.data.repository.impl.DefaultVideoRepository
import org.jw.jwlanguage.data.repository.impl.DefaultWebLinkRepository

/**
 * Provides lazily resolved repository instances.
 */
object RepositoryFactory {
    /**
     * The lazy delegate's default synchronized mode runs the lambda once, even if several threads
     * read the property at the same time, and then hands back the stored value on every later
     * read.
     */
    val blacklistedContentRepository: BlacklistedContentRepository by lazy { DefaultBlacklistedContentRepository }
    val languageRepository: LanguageRepository by lazy { DefaultLanguageRepository }
    val categoryRepository: CategoryRepository by lazy { DefaultCategoryRepository }
    val documentRepository: DocumentRepository by lazy { DefaultDocumentRepository }
    val elementRepository: ElementRepository by lazy { DefaultElementRepository }
    val sceneRepository: SceneRepository by lazy { DefaultSceneRepository }
    val sentenceRepository: SentenceRepository by lazy { DefaultSentenceRepository }
    val videoRepository: VideoRepository by lazy { DefaultVideoRepository }
    val webLinkRepository: WebLinkRepository by lazy { DefaultWebLinkRepository }
    val carouselRepository: CarouselRepository by lazy { DefaultCarouselRepository }
    val cmsFileRepository: CmsFileRepository by lazy { DefaultCmsFileRepository }
    val bitmapRepository: BitmapRepository by lazy { DefaultBitmapRepository }
    val svgRepository: SvgRepository by lazy { DefaultSvgRepository }
    val lookupRepository: LookupRepository by lazy { DefaultLookupRepository }
    val deckRepository: DeckRepository by lazy { DefaultDeckRepository }
    val cardRepository: CardRepository by lazy { DefaultCardRepository }
    val userPreferenceRepository: UserPreferenceRepository by lazy { DefaultUserPreferenceRepository }
    val appSettingRepository: AppSettingRepository by lazy { DefaultAppSettingRepository }
    /**
     * Each property stands alone: reading one does not start any other, so the order of these
     * declarations sets no startup order.
     */
    val featuredItemRepository: FeaturedItemRepository by lazy { DefaultFeaturedItemRepository }
}
