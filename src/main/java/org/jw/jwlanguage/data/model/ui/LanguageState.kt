/*
 * LanguageState keeps the user's primary and target language codes in two BehaviorSubjects seeded
 * from saved preferences, and publishes the resolved language pair on a third subject. Setters
 * save the preference, then emit the new code. A combineLatest subscription, created in init on an
 * io thread, turns each distinct code pair into a call to publishNewLanguagePair. That method asks
 * the language repository for the pair and emits it. A second subscription on the pair subject
 * caches display names and line spacing. bootstrap fills a blank primary from the device locale
 * and publishes the first pair directly.
 */
package org.jw.jwlanguage.data.model.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Locale
import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.Language
import org.jw.jwlanguage.data.model.publication.LanguagePairView
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.TaskPriority
import org.jw.jwlanguage.util.AppUtils
import org.jw.mobile.android.core.JwOptional
import timber.log.Timber

object LanguageState {
    // Debug flag that forces the primary language to be treated as right-to-left
    private const val fakePrimaryLanguageAsRtl = false
    /**
     * Set in init from blank checks on the two codes, then overwritten by every
     * publishNewLanguagePair call with whether the repository returned a pair, so the two codes
     * can be non-blank while this is false.
     */
    var hasPrimaryAndTargetLanguage = false

    /**
     * Multipliers stay at 1.0 until the first non-empty pair reaches the pair subscription in
     * init.
     */
    private var lineSpacingPrimary: Float = 1.0f
    private var lineSpacingTarget: Float = 1.0f
    /**
     * Loaded from all repository languages the first time a pair arrives, and reloaded only while
     * it is still empty.
     */
    private var extraLineHeightByLanguageCode: Map<String, Int> = emptyMap()

    /**
     * A BehaviorSubject always has a readable current value, which the getters read synchronously.
     * The !! makes object initialization throw if the saved preference is null.
     */
    private val primaryLanguageSubject =
        BehaviorSubject.createDefault(
            RepositoryFactory.userPreferenceRepository.getUserPreferenceAsString(UserPreference.LANGUAGE_CODE_PRIMARY)!!
        )

    private val targetLanguageSubject =
        BehaviorSubject.createDefault(
            RepositoryFactory.userPreferenceRepository.getUserPreferenceAsString(UserPreference.LANGUAGE_CODE_TARGET)!!
        )

    /**
     * Holds none until the first publish, so getLanguagePair returns null and the name getters
     * return "" before then.
     */
    private val languagePairSubject = BehaviorSubject.createDefault<JwOptional<LanguagePairView>>(JwOptional.none)

    var primaryLanguageDisplayName: String = ""
    var targetLanguageDisplayName: String = ""

    private val analyticsService = JWLAnalyticsService.instance

    private val disposables = CompositeDisposable()

    init {
        // The subscriptions are created later on an io thread, not during object initialization.
        // Each subject replays its current value on subscribe, so creating the combineLatest
        // subscription triggers one publish with the codes current at that time.
        Schedulers.io().scheduleDirect {
            hasPrimaryAndTargetLanguage = !primaryLanguageSubject.value.isNullOrBlank() && !targetLanguageSubject.value.isNullOrBlank()
            if (!hasPrimaryAndTargetLanguage)
                Timber.i("During init() 'hasPrimaryAndTargetLanguage' was initialized to $hasPrimaryAndTargetLanguage because the user preference values were: primary='${primaryLanguageSubject.value}' and target='${targetLanguageSubject.value}'")

            // subscribeOn only moves the subscribe call. Later pairs are handled on whichever
            // thread calls onNext, which is the thread running publishNewLanguagePair.
            disposables.add(languagePairSubject
                .filter { it.hasElement }
                .map { it.element!! }
                .subscribeOn(Schedulers.single())
                .subscribe { languagePair ->
                    primaryLanguageDisplayName = languagePair.primaryLanguageName ?: ""
                    targetLanguageDisplayName = languagePair.targetLanguageNameOrEmpty

                    // An empty map here also means the cache is rebuilt on the next pair if the
                    // repository returned no languages.
                    if (extraLineHeightByLanguageCode.isEmpty())
                        extraLineHeightByLanguageCode = RepositoryFactory.languageRepository.getAllLanguages().values
                            .associate { it.languageCode to it.extraLineHeight }

                    val primaryLanguageCode = languagePair.primaryLanguageCode
                    // Codes missing from the cache count as 0. Example: a code with
                    // extraLineHeight 2 gives 1.4f. Values of 0, negative, or above 3 all give
                    // 1.0f.
                    val extraLineHeightPrimary = if (primaryLanguageCode.isNullOrBlank()) 0 else extraLineHeightByLanguageCode[primaryLanguageCode] ?: 0
                    lineSpacingPrimary =
                        when (extraLineHeightPrimary) {
                            1 -> 1.2f
                            2 -> 1.4f
                            3 -> 1.6f
                            else -> 1.0f
                        }

                    val targetLanguageCode = languagePair.targetLanguageCode
                    val extraLineHeightTarget = if (targetLanguageCode.isNullOrBlank()) 0 else extraLineHeightByLanguageCode[targetLanguageCode] ?: 0
                    lineSpacingTarget =
                        when (extraLineHeightTarget) {
                            1 -> 1.2f
                            2 -> 1.4f
                            3 -> 1.6f
                            else -> 1.0f
                        }

                    // The content size is refreshed only when the pair carries both codes.
                    if (primaryLanguageCode != null && targetLanguageCode != null)
                        RepositoryFactory.languageRepository.refreshLanguageContentSize(primaryLanguageCode, targetLanguageCode)
                }
            )

            // trampoline runs the subscription on this io thread, and observeOn moves each publish
            // onto an io thread, so setter callers never run the repository lookups themselves.
            disposables.add(observePrimaryOrTargetLanguageChanges()
                .doOnNext { Timber.i("Primary or target Language changed: ${it.first}/${it.second}") }
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.io())
                .subscribe { publishNewLanguagePair(it) }
            )
        }
    }

    /**
     * Set off the initial cascade of events that will enable the app to recognize the current primary and target languages.
     */
    fun bootstrap() {
        var primaryLanguageCode = getPrimaryLanguageCode()
        // A blank primary is replaced by the device-locale language. The setter saves it and emits
        // it, which also reaches the combineLatest path.
        if (primaryLanguageCode.isBlank()) {
            primaryLanguageCode = getLanguageCodeForDeviceLocaleOrEnglish(true)
            Timber.i("Initializing the primary language to '$primaryLanguageCode' based on the device locale '${App.deviceLocaleForDisplay}'")
            setPrimaryLanguageCode(primaryLanguageCode)
        }
        val languageCodes = primaryLanguageCode to getTargetLanguageCode()
        Timber.i("Bootstrapping language pair: ${languageCodes.first}/${languageCodes.second}")
        // Publishes synchronously on the caller's thread, in addition to the publish that the
        // combineLatest subscription makes for the same codes.
        publishNewLanguagePair(languageCodes)
    }

    /**
     * Synchronized so that calls from bootstrap's caller and from the io observer cannot
     * interleave their repository update, lookup, flag write and emission.
     */
    @Synchronized
    private fun publishNewLanguagePair(languageCodes: Pair<String, String>) {
        // The repository is told about the change before the pair is looked up.
        RepositoryFactory.languageRepository.onPrimaryOrTargetLanguageChanged(languageCodes.first, languageCodes.second)

        // A null result from the repository becomes none. It then publishes an empty optional and
        // clears hasPrimaryAndTargetLanguage.
        val languagePairView =
            JwOptional.create(RepositoryFactory.languageRepository.getTargetLanguage(languageCodes.first, languageCodes.second))
        hasPrimaryAndTargetLanguage = languagePairView.hasElement
        Timber.i("Publishing updated language pair: ${languageCodes.first}/${languageCodes.second}")
        languagePairSubject.onNext(languagePairView)
    }

    fun observeTargetLanguage() : Observable<String> {
        return targetLanguageSubject.hide()
    }

    fun observeLanguagePairChanges(): Observable<JwOptional<LanguagePairView>> {
        return languagePairSubject.hide()
    }

    private fun observePrimaryOrTargetLanguageChanges(): Observable<Pair<String, String>> {
        // distinctUntilChanged on each source and on the combined pair keeps repeated codes from
        // triggering another repository lookup.
        return Observable.combineLatest(
            primaryLanguageSubject.distinctUntilChanged(),
            targetLanguageSubject.distinctUntilChanged(),
            BiFunction<String, String, Pair<String, String>> { primary, target -> Pair(primary, target) }
        )
            .distinctUntilChanged()
    }

    fun getLineSpacing(languageCode: String? = null): Float {
        // Only an exact match with the current target code gets target spacing. Example: with
        // target "s", getLineSpacing("s") returns lineSpacingTarget, while null, "" or any other
        // code returns lineSpacingPrimary.
        return if (languageCode.isNullOrBlank() || languageCode != getTargetLanguageCode()) lineSpacingPrimary else lineSpacingTarget
    }

    fun isInitialSetup() : Boolean {
        return !hasPrimaryAndTargetLanguage
    }

    fun resetInitialLanguageSelectionWithoutDefaultPrimaryLanguage() {
        // The target is cleared first so that, when the primary is cleared, hasTargetLanguage() is
        // false and no search visibility update is scheduled.
        setTargetLanguageCode("")
        setPrimaryLanguageCode("")
    }

    fun getLanguagePair() : LanguagePairView? {
        return languagePairSubject.value!!.element
    }

    fun getLanguageName(languageCode: String?) : String {
        // The primary is checked first, so if both codes are equal the primary name is returned.
        val languagePair = languagePairSubject.value!!.element ?: return ""
        return when {
            hasPrimaryLanguage(languageCode) -> languagePair.primaryLanguageName ?: ""
            hasTargetLanguage(languageCode) -> languagePair.targetLanguageNameOrEmpty
            else -> ""
        }
    }

    fun hasPrimaryLanguage(primaryLanguageCode: String?) : Boolean {
        // The current code is never null, so a null argument never matches.
        return getPrimaryLanguageCode() == primaryLanguageCode
    }

    fun hasPrimaryAndTargetLanguage(primaryLanguageCode: String?, targetLanguageCode: String?) : Boolean {
        return hasPrimaryLanguage(primaryLanguageCode) && hasTargetLanguage(targetLanguageCode)
    }

    fun hasPrimaryLanguage() : Boolean {
        return getPrimaryLanguageCode().isNotBlank()
    }

    fun isPrimaryLanguageRightToLeft() : Boolean {
        // The debug flag overrides the language pair whenever it is set.
        if (fakePrimaryLanguageAsRtl) return true

        val languagePair = getLanguagePair()
        return if (languagePair == null) false else languagePair.isPrimaryRightToLeft
    }

    fun getLanguageAwareLocale() : Locale {
        return App.deviceLocaleForDisplay
    }

    fun getPrimaryLanguageCode(): String {
        return primaryLanguageSubject.value!!
    }

    fun getTargetLanguageCode(): String {
        return targetLanguageSubject.value!!
    }

    fun getTargetLanguageName() : String {
        return languagePairSubject.value!!.element?.targetLanguageNameOrEmpty ?: ""
    }

    fun setPrimaryLanguageCode(primaryLanguageCode: String) {
        val oldPrimaryLanguageCode = primaryLanguageSubject.value!!
        // Repeating the current code returns here with no save, emission or analytics.
        if (oldPrimaryLanguageCode == primaryLanguageCode) return

        Timber.i("Setting primary language to '$primaryLanguageCode'")
        // Remember for next run; the preference is written before the subject publishes the new value.
        RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.LANGUAGE_CODE_PRIMARY, primaryLanguageCode)
        primaryLanguageSubject.onNext(primaryLanguageCode)
        // Search visibility is updated only when a non-blank primary is replaced and a target is
        // set. The update is scheduled on an io thread.
        if (oldPrimaryLanguageCode.isNotBlank() && hasTargetLanguage())
            Schedulers.io().scheduleDirect { DataManagerFactory.searchManager.updateSearchContentVisibility(mutableSetOf(primaryLanguageCode)) }

        // No analytics event is recorded when the primary is first set from blank, as in
        // bootstrap.
        if (oldPrimaryLanguageCode.isNotBlank())
            analyticsService.record(analyticsService.createEventForPrimaryLanguageChanged(oldPrimaryLanguageCode, primaryLanguageCode))
    }

    fun getPrimaryLanguageCodeOrLocale(): String {
        val primaryLanguageCode = getPrimaryLanguageCode()
        // This falls back to the device locale without recording the unsupported-language event.
        return if (primaryLanguageCode.isNotBlank()) primaryLanguageCode else getLanguageCodeForDeviceLocaleOrEnglish()
    }

    private fun getLanguageCodeForDeviceLocaleOrEnglish(recordUnsupportedDeviceLanguageAnalyticsEventIfNeeded: Boolean = false): String {

        // The database needs to be bootstrapped before we can resolve a device language to a publication database language code, so we default to English
        // here if that's not the case yet.
        if (!DataManagerFactory.databaseManager.isPublicationDatabaseBootstrapped()) {
            Timber.w("Publication database isn't bootstrapped yet; defaulting to English regardless of the device locale")
            return "e"
        }

        // Here the plan is to match to the default locale.
        // If the locale has a country element, and the default locale didn't match, we generalize the locale by dropping
        // the country and try again.
        // If nothing matches, we default to English.

        val deviceLanguageTag = App.deviceLocaleForDisplay.toLanguageTag()

        // Example: "pt-BR" yields "pt". A tag with no dash leaves this null, which skips both the
        // generalized lookup and the ambiguous-locale fallback.
        var deviceLanguageTagLanguageOnly: String? = null
        val dashIndex = deviceLanguageTag.indexOf("-")
        if (dashIndex > 0) {
            deviceLanguageTagLanguageOnly = deviceLanguageTag.substring(0, dashIndex)
        }

        // Lookups run in this order: the full tag, then the language-only tag, then the Chinese
        // rules, but only when the tag has a dash.
        var language: Language? = RepositoryFactory.languageRepository.getLanguageCodeForBcp47Locale(deviceLanguageTag)
        if (language == null && deviceLanguageTagLanguageOnly != null) {
            language = RepositoryFactory.languageRepository.getLanguageCodeForBcp47Locale(deviceLanguageTagLanguageOnly)
            if (language == null) { // Fall back to resolving ambiguous locales such as Chinese.
                language = getBestLanguageForAmbiguousLocale(deviceLanguageTag)
            }
        }

        if (language != null) {
            return language.languageCode
        }

        // Record an analytics event if the device language isn't English.
        if (recordUnsupportedDeviceLanguageAnalyticsEventIfNeeded && !deviceLanguageTag.contains("en")) {
            analyticsService.record(analyticsService.createEventForUnsupportedDeviceLanguage(deviceLanguageTag))
        }

        Timber.i("Neither the device default locale '$deviceLanguageTag' nor the generalized locale '$deviceLanguageTagLanguageOnly' is supported; defaulting to English")
        return "e"
    }

    private fun getBestLanguageForAmbiguousLocale(bcp47Locale: String): Language? {
        if (bcp47Locale.startsWith("zh"))
            return getBestLanguageForAmbiguousChineseLocale(bcp47Locale)
        return null
    }

    private fun getBestLanguageForAmbiguousChineseLocale(bcp47Locale: String): Language? {
        return when {
            // Exact "zh-Hans" or "zh-Hant" tags are looked up directly, ignoring case.
            bcp47Locale.equals("zh-Hans", ignoreCase = true) -> {
                RepositoryFactory.languageRepository.getLanguageCodeForBcp47Locale("zh-Hans")
            }
            bcp47Locale.equals("zh-Hant", ignoreCase = true) -> {
                RepositoryFactory.languageRepository.getLanguageCodeForBcp47Locale("zh-Hant")
            }
            else -> {
                // Tags ending in CN or SG resolve to zh-Hans, and any other zh tag resolves to
                // zh-Hant. Example: "zh-TW" gives zh-Hant, while "zh-Hans-CN" reaches here only if
                // the full-tag and "zh" lookups both fail, and then gives zh-Hans.
                listOf("CN", "SG").any { countryCode ->
                    val deviceLocale = App.deviceLocaleForDisplay
                    bcp47Locale.endsWith(countryCode.uppercase(deviceLocale)) || bcp47Locale.endsWith(countryCode.lowercase(deviceLocale))
                }.let {
                    RepositoryFactory.languageRepository.getLanguageCodeForBcp47Locale(if (it) "zh-Hans" else "zh-Hant")
                }
            }
        }
    }

    fun hasTargetLanguage() : Boolean {
        return getTargetLanguageCode().isNotBlank()
    }

    fun hasTargetLanguage(targetLanguageCode: String?) : Boolean {
        return getTargetLanguageCode() == targetLanguageCode
    }

    fun setTargetLanguageCode(targetLanguageCode: String) {
        val oldTargetLanguageCode: String = targetLanguageSubject.value!!
        if (oldTargetLanguageCode == targetLanguageCode) return

        val hadPreviousTargetLanguage = oldTargetLanguageCode.isNotBlank()
        val targetLanguageChanged = oldTargetLanguageCode != targetLanguageCode
        // After the early return the codes always differ. This is true only when one non-blank
        // code replaces another. Example: "s" to "f" gives true, while "s" to "" gives false.
        val unsetOldTargetLanguage = hadPreviousTargetLanguage && targetLanguageChanged && targetLanguageCode.isNotBlank()
        Timber.i("Setting target language to '$targetLanguageCode'")

        // Remember for next run; the preference is written before the subject publishes the new value.
        RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.LANGUAGE_CODE_TARGET, targetLanguageCode)
        targetLanguageSubject.onNext(targetLanguageCode)
        if (hadPreviousTargetLanguage && targetLanguageCode.isNotBlank()) {
            // Search visibility is updated only when a set target is replaced by another non-blank
            // code.
            Schedulers.io().scheduleDirect { DataManagerFactory.searchManager.updateSearchContentVisibility(mutableSetOf(targetLanguageCode)) }
        }

        // Unlike the primary setter, an analytics event is recorded on every change, including the
        // first one from blank.
        analyticsService.record(analyticsService.createEventForTargetLanguageChanged(oldTargetLanguageCode, targetLanguageCode))

        val primaryLanguageCode = getPrimaryLanguageCode()
        if (primaryLanguageCode.isNotBlank() && unsetOldTargetLanguage) {
            // Phrases for the old primary/target pair are passed to cleanup only when a primary
            // exists and a non-blank target replaced another.
            AppUtils.cleanupPhrases(primaryLanguageCode, oldTargetLanguageCode, false, TaskPriority.LOW)
        }
    }

    fun getTranslatedString(key: AppStringKey): String {
        // A blank primary falls back to the device-locale language code, or "e".
        return getTranslatedString(getPrimaryLanguageCodeOrLocale(), key)
    }

    fun getTranslatedString(languageCode: String, key: AppStringKey): String {
        return RepositoryFactory.languageRepository.getTranslatedString(languageCode, key)
    }
}
