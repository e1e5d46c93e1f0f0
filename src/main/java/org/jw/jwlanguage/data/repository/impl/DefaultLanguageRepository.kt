package org.jw.jwlanguage.data.repository.impl

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.LocaleUtils
import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.dao.publication.AppStringDAO
import org.jw.jwlanguage.data.dao.publication.LanguageDAO
import org.jw.jwlanguage.data.dao.publication.LanguagePairViewDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.Language
import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.publication.LanguagePairView
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.LanguageRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.mobile.android.core.convertBytesToKBs
import org.jw.mobile.android.core.convertKBsToMBs
import timber.log.Timber

object DefaultLanguageRepository : LanguageRepository, ContentUpdateListener {

    private val appStringCache = InternalAppStringCache
    private val languageSizeCache = InternalLanguageContentSizeCache
    private val targetLanguagePairCache = InternalTargetLanguagePairCache

    /**
     * This PublishSubject emits signals when the size of a language should be recalculated;
     * it gets consumed in the init{} block below.
     */
    private val refreshLanguagePairSignal = PublishSubject.create<Pair<String, String>>()

    /**
     * Initializes the repository and a listener to refresh the language pair sizes.
     *
     * Refresh signals are buffered for 5 seconds and deduplicated before the sizes
     * are recalculated.
     */
    init {
        MessageMediatorFactory.forContentUpdateListeners().registerListener(this)

        // The subscription is built on an io thread, so the size recalculation and the listener
        // callbacks below run off the caller's thread. buffer(5, SECONDS) emits a list every 5
        // seconds even when nothing arrived, hence the isNotEmpty filter. distinct() relies on
        // data-class equality of InternalLanguagePairCacheKey, so a pair signalled repeatedly
        // within one window is recalculated once.
        Schedulers.io().scheduleDirect {
            refreshLanguagePairSignal
                .toFlowable(BackpressureStrategy.BUFFER)
                .buffer(5, TimeUnit.SECONDS)
                .filter { it.isNotEmpty() }
                .map { langPairs -> langPairs.map { InternalLanguagePairCacheKey(it.first, it.second) }.distinct() }
                .subscribe { cacheKeys ->
                    cacheKeys.forEach { cacheKey ->
                        languageSizeCache.remove(cacheKey.targetLanguageCode)

                        // The entry was removed just above, so this lazyGet recalculates the size
                        // instead of returning the stale cached value. Keep the remove before this
                        // call.
                        val contentSize = getLanguageContentSize(cacheKey.targetLanguageCode)
                        // The preference is written from the target language's size, one write per
                        // distinct pair in the window; the last pair processed wins.
                        RepositoryFactory.userPreferenceRepository
                            .saveUserPreference(UserPreference.CONTENT_AVAILABLE_FOR_CURRENT_LANGUAGE_PAIR, contentSize.hasAvailableContent)
                        MessageMediatorFactory.forLanguageContentSizeListeners().forwardMessage().onLanguageContentSizeChanged(contentSize)
                    }
                }
        }
    }

    /**
     * A getter, so every use asks the factory again rather than keeping a DAO in this object.
     */
    private val languageDAO: LanguageDAO
        get() = PublicationDaoFactory.getLanguageDAO(null, true)

    private val languagePairViewDAO: LanguagePairViewDAO
        get() = PublicationDaoFactory.getLanguagePairViewDAO(null, true)

    private val appStringDAO: AppStringDAO
        get() = PublicationDaoFactory.getAppStringDAO(null, true)

    /**
     * @return All [Language]s mapped by language code.
     */
    override fun getAllLanguages(): Map<String, Language> = languageDAO.allLanguages

    /**
     * @return true if the language code is romanized; otherwise, false.
     */
    override fun isLanguageRomanized(languageCode: String?): Boolean {
        // Null, blank or unknown codes all yield false.
        return if (!languageCode.isNullOrBlank()) languageDAO.getLanguage(languageCode)?.isRomanized ?: false else false
    }

    /**
     * Returns the MEPS language code of a language.
     *
     * @param languageCode The ISO_639_3 code of the desired language
     * @return The MEPS language code of the provided language, or null.
     */
    override fun getMepsLanguageCode(languageCode: String?): String? {
        return if (!languageCode.isNullOrBlank()) languageDAO.getLanguage(languageCode)?.mepsCode else null
    }

    /**
     * Get a known [Locale] for the given language to use for the UI.
     *
     * @param languageCode ISO_639_3 value of the desired Locale
     * @return The [Locale] or null if one isn't found.
     */
    override fun getLocaleFor(languageCode: String): Locale? {
        return getLocaleFor(languageDAO.getLanguage(languageCode))
    }

    /**
     * Get a known [Locale] for the given language to use for the UI.
     *
     * @param language Language to find a Locale for the given language
     * @return The [Locale] or null if one isn't found.
     */
    override fun getLocaleFor(language: Language?): Locale? {
        if (language == null) {
            return null
        }

        val bcp47Locales = language.bcp47Locales
        var locale: Locale? = null

        if (bcp47Locales != null) {
            // The first BCP 47 code that LocaleUtils can turn into a Locale wins. Codes that throw
            // are logged and skipped.
            for (code in bcp47Locales) {
                if (locale != null) {
                    break
                }

                // Normalises to LocaleUtils' underscore form: "pt-BR" becomes "pt_BR", and "EN"
                // becomes "en". Everything after the first underscore is uppercased as one part,
                // so "sr-Latn-RS" becomes "sr_LATN_RS".
                val matchingLanguage = code.replace("-", "_")
                val formattedCode: String = if (matchingLanguage.indexOf('_') > -1) {
                    val isoLanguagePart = matchingLanguage.substringBefore('_', matchingLanguage).lowercase(App.deviceLocaleForDisplay)
                    val isoCountryPart = matchingLanguage.substringAfter('_', matchingLanguage).uppercase(App.deviceLocaleForDisplay)
                    "${isoLanguagePart}_${isoCountryPart}"
                } else {
                    matchingLanguage.lowercase(App.deviceLocaleForDisplay)
                }

                when {
                    // "tl" is mapped to fil_PH. If that throws, locale stays null and the loop
                    // tries the next code.
                    formattedCode == "tl" -> {
                        try {
                            locale = LocaleUtils.toLocale("fil_PH")
                        } catch (ex: Exception) {
                            Timber.d("No Locale exists for BCP 47 value: %s (original: %s)", "fil_PH", code)
                        }

                    }
                    else -> locale = try {
                        LocaleUtils.toLocale(formattedCode)
                    } catch (ex: Exception) {
                        // LocaleUtils throws for values it cannot turn into a Locale.
                        Timber.d("No Locale exists for BCP 47 value: %s (original: %s)", formattedCode, code)
                        null
                    }
                }
            }

            // This second pass only runs when no code parsed. It maps "zh-Hans" and "zh-Hant",
            // compared case-insensitively, to fixed Locales.
            if (locale == null) {
                for (code in bcp47Locales) {
                    if (locale != null) {
                        break
                    }

                    when {
                        StringUtils.equalsIgnoreCase(code, "zh-Hans") -> locale = Locale.SIMPLIFIED_CHINESE

                        StringUtils.equalsIgnoreCase(code, "zh-Hant") -> locale = Locale("yue", "HK")
                    }
                }

                if (locale != null) {
                    Timber.i("Using locale (%s) for: %s", locale, language)
                }
            }
        }

        if (locale == null) {
            // The failure is logged as an exception but not thrown; callers get null.
            Timber.e(RuntimeException("Could not find a Locale for language: $language"))
        }

        return locale
    }


    /**
     * Gets the ISO_639-3 [Language] to use for a given BCP 47 Locale string.
     *
     * @param bcp47Locale the Language's BCP 47 locale.
     * @return the matching [Language], or null.
     */
    override fun getLanguageCodeForBcp47Locale(bcp47Locale: String?): Language? {
        return languageDAO.getLanguageForBcp47Locale(bcp47Locale)
    }

    /**
     * Gets the extra line height that should be added to a TextView for
     * aesthetically pleasing line spacing for the provided Language.
     *
     * @param languageCode ISO 639-3 language code
     * @return Extra line height for the provided Language.
     */
    override fun getExtraLineHeightFor(languageCode: String?): Int {
        return languageDAO.getExtraLineHeightFor(languageCode)
    }

    override fun useIcuTokenizer(languageCode: String?): Boolean {
        return languageDAO.useIcuTokenizer(languageCode)
    }

    /**
     * Gets the [LanguagePairView] of the target language given a Primary language code and
     * a Target language code.
     *
     * @return the [LanguagePairView]
     */
    override fun getTargetLanguage(primaryLanguageCode: String?, targetLanguageCode: String?): LanguagePairView? {
        // Both codes must be non-blank and the publication database bootstrapped. Otherwise null
        // is returned without touching the cache.
        return if (!primaryLanguageCode.isNullOrBlank() &&
            !targetLanguageCode.isNullOrBlank() &&
            DataManagerFactory.databaseManager.isPublicationDatabaseBootstrapped
        ) {
            // The pair cache is keyed by primary code only; the target is picked from that list by
            // exact code match.
            targetLanguagePairCache.lazyGet(primaryLanguageCode)?.firstOrNull { it.targetLanguageCode == targetLanguageCode }
        } else {
            null
        }
    }

    /**
     * Get potential target [LanguagePairView]s for a given primary language.
     *
     * @param primaryLanguageCode The language code for which to get the target languages.
     * @return The list of [LanguagePairView]s where the primary language is the one passed in.
     */
    override fun getAvailableTargetLanguages(primaryLanguageCode: String?): List<LanguagePairView> {
        return if (!primaryLanguageCode.isNullOrBlank() && App.isAppInstalled()) {
            targetLanguagePairCache.lazyGet(primaryLanguageCode) ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * @return The list of [String]s comprising the target language codes from language pairs for which the primary language is the one passed in
     */
    override fun getTargetLanguageCodesFor(primaryLanguageCode: String?): List<String> {
        return if (!primaryLanguageCode.isNullOrBlank() && App.isAppInstalled()) {
            languagePairViewDAO.getTargetLanguageCodesFor(primaryLanguageCode)
        } else {
            emptyList()
        }
    }

    override fun getLanguageContentMap(): Map<String, LanguageContentSize> {
        return getInstalledLanguageCodes().associateWith { getLanguageContentSize(it) }
    }

    override fun getInstalledLanguageCodes(): Set<String> = RepositoryFactory.cmsFileRepository.installedLanguageCodes.toSet()

    /**
     * Gets the text of the provided AppStringKey for the provided language
     *
     * @param appStringKey The AppStringKey corresponding to the text to retrieve
     * @param languageCode The language of the desired text
     * @return The text associated with the provided AppStringKey or null
     */
    override fun getAppStringForLanguage(appStringKey: AppStringKey?, languageCode: String?): String? {
        return if (appStringKey != null && !languageCode.isNullOrBlank()) {
            appStringDAO.getAppStringForLanguage(appStringKey, languageCode)
        } else {
            null
        }
    }

    /**
     * Gets the text value of the provided AppStringKey for the provided language
     *
     * @param languageCode The language of the desired text
     * @param key The AppStringKey corresponding to the text to retrieve
     * @return The text for the language, else the English text, else the key's hard-coded
     * English default, else an empty string.
     */
    override fun getTranslatedString(languageCode: String, key: AppStringKey): String {
        // Fallback order: the requested language, then strings cached under "e", then the key's
        // englishDefault, then "". A blank value counts as missing at every step. Load failures
        // are logged and fall through to the next step.
        var result: String? = try {
            appStringCache.lazyGet(InternalAppStringCacheKey(languageCode))?.get(key)
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }

        if (result.isNullOrBlank()) {
            result = try {
                appStringCache.lazyGet(InternalAppStringCacheKey("e"))?.get(key)
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        }

        if (result.isNullOrBlank()) {
            result = key.englishDefault
        }

        if (result.isNullOrBlank()) {
            Timber.e(RuntimeException("Returning an empty string for string key '${key.name}' with a hard-coded English value of '${key.englishDefault}'"))
            result = ""
        }

        return result
    }

    override fun getLanguageContentSize(languageCode: String): LanguageContentSize {
        // lazyGet may return null; the caller then gets a LanguageContentSize built from the code
        // alone.
        return languageSizeCache.lazyGet(languageCode) ?: LanguageContentSize(languageCode)
    }

    override fun onContentUpdateStateChanged(oldState: ContentUpdateState?, newState: ContentUpdateState?) {
        when (newState) {
            ContentUpdateState.UPDATES_INSTALLED -> {
                // Only UPDATES_INSTALLED clears caches, and the app-string cache is left as is.
                languageSizeCache.evictAll()
                targetLanguagePairCache.evictAll()
            }
            else -> return
        }
    }

    override fun onContentVersionChanged(previousContentVersion: String?, newContentVersion: String?) {
    }

    override fun onPrimaryOrTargetLanguageChanged(primaryLanguageCode: String?, targetLanguageCode: String?) {
        if (!primaryLanguageCode.isNullOrBlank() && !targetLanguageCode.isNullOrBlank()) {
            Timber.d("Evicting language caches...")

            // Evict caches to force a refresh on the next call to getAvailableTargetLanguages and getLanguageContentSize
            targetLanguagePairCache.evictAll()
            // The pair cache is cleared entirely because it is keyed by primary code. Only the
            // sizes of the two affected languages are dropped.
            languageSizeCache.remove(primaryLanguageCode)
            languageSizeCache.remove(targetLanguageCode)
        }
    }

    override fun refreshLanguageContentSize(primaryLanguageCode: String, targetLanguageCode: String) {
        if (primaryLanguageCode.isNotBlank() && targetLanguageCode.isNotBlank()) {
            // This only enqueues a signal. The recalculation happens up to about 5 seconds later
            // on the buffered subscriber. Blank codes are ignored.
            refreshLanguagePairSignal.onNext(Pair(primaryLanguageCode, targetLanguageCode))
        }
    }

    private data class InternalAppStringCacheKey(val languageCode: String) : Comparable<InternalAppStringCacheKey> {
        override fun compareTo(other: InternalAppStringCacheKey) = languageCode.compareTo(other.languageCode)
    }

    /**
     * Cache of translated app strings for a language, keyed by [AppStringKey].
     */
    private object InternalAppStringCache : AbstractLruCache<InternalAppStringCacheKey, Map<AppStringKey, String>>(2) {
        override fun loadValue(key: InternalAppStringCacheKey): Map<AppStringKey, String> {
            return if (App.isAppInstalled()) {
                // Blank texts are dropped before mapping, so the !! below cannot fail. Ids that
                // valueOfAppStringId rejects are skipped. If two rows resolve to the same key,
                // associate keeps the later one.
                appStringDAO.getAppStringsForLanguage(key.languageCode).values
                    .filterNot { it.textContent.isNullOrBlank() }
                    .mapNotNull {
                        try {
                            Pair(AppStringKey.valueOfAppStringId(it.appStringId), it)
                        } catch (ex: Exception) {
                            null
                        }
                    }
                    .associate { it.first to it.second.textContent!! }
            } else {
                emptyMap()
            }
        }
    }

    /**
     * Orders by primary, then target, which matches the data-class equality used by distinct() in
     * the refresh pipeline.
     */
    data class InternalLanguagePairCacheKey(val primaryLanguageCode: String, val targetLanguageCode: String) : Comparable<InternalLanguagePairCacheKey> {
        override fun compareTo(other: InternalLanguagePairCacheKey): Int =
            compareBy<InternalLanguagePairCacheKey>({ it.primaryLanguageCode }, { it.targetLanguageCode }).compare(this, other)
    }

    /**
     * Internal cache of target language pairs for a given primary language.
     */
    private object InternalTargetLanguagePairCache : AbstractLruCache<String, List<LanguagePairView>>(5) {
        override fun loadValue(key: String): List<LanguagePairView> = languagePairViewDAO.getLanguagePairsFor(key)
    }

    /**
     * Cache of the calculated content sizes, keyed by language code.
     */
    private object InternalLanguageContentSizeCache : AbstractLruCache<String, LanguageContentSize>(5) {
        override fun loadValue(key: String): LanguageContentSize {
            return try {
                // Any failure yields zero installed and available sizes instead of propagating out
                // of the cache.
                CalculateLanguageContentSizeTask(key).call()
            } catch (ex: Exception) {
                LanguageContentSize(key, 0f, 0f)
            }
        }
    }

    private class CalculateLanguageContentSizeTask(private val languageCode: String) : Callable<LanguageContentSize> {
        /**
         * Failures here return LanguageContentSize(languageCode) with its defaults, so the catch
         * in loadValue only sees exceptions thrown outside call().
         */
        override fun call(): LanguageContentSize = try {
            val scenesSize = calculateSizeOfScenes()
            val documentsSize = calculateSizeOfDocuments()
            val videosSize = calculateSizeOfVideos()
            val collectionItemsSize = calculateSizeOfCollectionItemsInAvailableDocuments()

            // The !! lookups hold because every size map is built with both INSTALLED and
            // AVAILABLE keys. Installed totals all four sources in KB before conversion; for
            // example 1000 + 500 + 0 + 250 = 1750 KB. Available leaves collection items out, and
            // the last flag is true only when collection-item audio exists.
            LanguageContentSize(
                this@CalculateLanguageContentSizeTask.languageCode,
                ((scenesSize[FileStatus.INSTALLED]!! + documentsSize[FileStatus.INSTALLED]!! + videosSize[FileStatus.INSTALLED]!! + collectionItemsSize).convertKBsToMBs().toFloat()),
                ((scenesSize[FileStatus.AVAILABLE]!! + documentsSize[FileStatus.AVAILABLE]!! + videosSize[FileStatus.AVAILABLE]!!).convertKBsToMBs().toFloat()),
                collectionItemsSize > 0
            )
        } catch (ex: Exception) {
            Timber.e(ex, "Could not calculate the content size for language: %s", this@CalculateLanguageContentSizeTask.languageCode)
            LanguageContentSize(this@CalculateLanguageContentSizeTask.languageCode)
        }

        /**
         * Scene ids for the status lead to their element ids, whose file sizes for this language
         * are summed in bytes and then converted to KB.
         */
        private fun calculateSizeOfScenes(): Map<FileStatus, Long> = listOf(FileStatus.INSTALLED, FileStatus.AVAILABLE).associateWith {
            val validSceneIds = PublicationDaoFactory.getSceneLanguageDAO(null, true).getSceneIdsByLanguageAndStatus(languageCode, it.naturalKey)
            val sceneElementIds = PublicationDaoFactory.getSceneElementDAO(null, true).getSceneElementIdsOfScenes(validSceneIds)
            (PublicationDaoFactory.getElementPairViewDAO(null, true).getTotalFileSizeOfElements(sceneElementIds, this@CalculateLanguageContentSizeTask.languageCode)).convertBytesToKBs()
        }

        private fun calculateSizeOfDocuments(): Map<FileStatus, Long> {
            // The primary code is read once, so both statuses use the same pair even if the state
            // changes mid-calculation.
            val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()

            return listOf(FileStatus.INSTALLED, FileStatus.AVAILABLE).associateWith { status ->
                val documentIds = PublicationDaoFactory.getDocumentPairViewDAO(null, true).getDocumentIdsByLanguageAndStatus(primaryLanguageCode, languageCode, status.naturalKey)
                var size = (PublicationDaoFactory.getElementPairViewDAO(null, true).getDocumentLanguagesFileSize(documentIds, languageCode)).convertBytesToKBs()

                // For a non-primary language, installed documents also count the primary-language
                // files, unless downloads are target-language only. The AVAILABLE figure never
                // includes them.
                if (status == FileStatus.INSTALLED && this@CalculateLanguageContentSizeTask.languageCode != primaryLanguageCode && !App.isDocumentDownloadTargetLanguageOnly) {
                    size += (PublicationDaoFactory.getElementPairViewDAO(null, true).getDocumentLanguagesFileSize(documentIds, primaryLanguageCode)).convertBytesToKBs()
                }

                return@associateWith size
            }
        }

        private fun calculateSizeOfVideos(): Map<FileStatus, Long> {
            // Installed video sizes are converted to KB per file before summing, so rounding
            // happens per file. Available sizes come pre-summed from the repository.
            return mapOf(
                FileStatus.INSTALLED to RepositoryFactory.videoRepository.getInstalledVideoFiles(languageCode).filter { it.isInstalled() }.sumOf { it.fileSize.convertBytesToKBs() },
                FileStatus.AVAILABLE to RepositoryFactory.videoRepository.getAvailableVideoSizes(this@CalculateLanguageContentSizeTask.languageCode, true)
            )
        }

        /**
         * Only elements whose document is AVAILABLE count. Primary audio is added when this
         * language is the element's primary, and target audio when it is the target; both are
         * added when they are the same language.
         */
        private fun calculateSizeOfCollectionItemsInAvailableDocuments(): Long {
            var collectionArticlesSize: Long = 0
            val calculatedDocumentStatusMap = mutableMapOf<String, FileStatus>()

            RepositoryFactory
                .cardRepository
                .getAllElements(languageCode)
                .filter { !it.documentId.isNullOrBlank() && !it.primaryLanguageCode.isNullOrBlank() && !it.targetLanguageCode.isNullOrBlank() }
                .forEach {
                    val documentId = it.documentId!!
                    val primaryLanguageCode = it.primaryLanguageCode!!
                    val targetLanguageCode = it.targetLanguageCode!!
                    // The status is memoised by documentId alone. The first element seen for an id
                    // decides the status for every later element with that id, whatever their
                    // language pair.
                    var documentStatus: FileStatus? = calculatedDocumentStatusMap[documentId]

                    if (documentStatus == null) {
                        documentStatus = RepositoryFactory.documentRepository.getDocumentFileStatus(documentId, it.primaryLanguageCode, it.targetLanguageCode)
                        calculatedDocumentStatusMap[documentId] = documentStatus
                    }

                    if (FileStatus.AVAILABLE == documentStatus) {
                        if (languageCode == primaryLanguageCode) {
                            collectionArticlesSize += it.primaryAudioFileSize.toLong().convertBytesToKBs()
                        }
                        if (languageCode == targetLanguageCode) {
                            collectionArticlesSize += it.targetAudioFileSize.toLong().convertBytesToKBs()
                        }
                    }
                }

            return collectionArticlesSize
        }
    }
}
