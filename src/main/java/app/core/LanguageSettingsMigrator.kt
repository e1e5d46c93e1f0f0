/*
 * Keeps the app's user settings in a Preferences DataStore and copies legacy SharedPreferences
 * values into it. On construction it blocks to read one snapshot of the store, caches the host
 * URLs, the migration and pending flags and the primary-audio setting in fields, and then runs
 * RemoteConfigBootstrap with itself. Setters write the store, and some of them then update the
 * matching cached field. Readers take a fresh snapshot on each call with first() and substitute a
 * default when a key is absent. migrateAllPreferences sends each known legacy key through a typed
 * migrate helper that logs and swallows its own failures, then deletes the legacy file.
 */
package app.core

import timber.log.Timber

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import challenge.ChallengeType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlin.math.roundToLong
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL

/**
 * Construction blocks the calling thread in init until the store's first snapshot is read and
 * RemoteConfigBootstrap has run.
 */
class LanguageSettingsMigrator: ContentRepository, KoinComponent {
    /**
     * Resolved from Koin on first access, which happens inside init, so a Context must already be
     * registered in Koin before this class is constructed.
     */
    val context: Context by lazy {
        get<Context>()
    }

    private val lazyLock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin()
    }

    /**
     * Every read, edit and cached value in this class goes through this one store file, so its
     * name must stay stable or existing settings would appear empty.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "jwlanguage_settings_user")

    /**
     * These key names match the legacy SharedPreferences key names, so migrateAllPreferences can
     * use the same string for the source and the target.
     */
    val androidVersionDeprecationKey by lazy {
        longPreferencesKey("androidVersionDeprecationLastShown")
    }

    val appVersionCodeKey by lazy {
        longPreferencesKey("appVersionCode")
    }

    /**
     * Cached from the store in init, with false when absent, and set to true only by
     * setMigrationComplete after its edit succeeds.
     */
    var migrationComplete = false

    /** Set at bootstrap: true when a content update time (lastContentUpdate) is stored. */
    var hasSavedTime = false

    val lastContentUpdateKey by lazy {
        longPreferencesKey("lastContentUpdate")
    }

    val remoteConfigHostUrlKey by lazy {
        stringPreferencesKey("androidRemoteConfigHostUrl")
    }
    /**
     * Empty string when never stored; setRemoteConfigHostUrl writes the store first and then this
     * field.
     */
    var remoteConfigHostUrl: String = ""

    val manifestHostUrlKey by lazy {
        stringPreferencesKey("manifestHostUrl")
    }
    var manifestHostUrl: String = ""

    val serverUrlKey by lazy {
        stringPreferencesKey("mediaHostUrl")
    }
    var serverUrl: String = ""
    /**
     * Not restored in init, so it stays empty after a restart even when serverUrl was loaded,
     * until setServerUrlAndHost runs again.
     */
    var serverHost: String = ""

    /**
     * Stored as one string of codes joined by "|", which readSourceLanguages splits back into a
     * set.
     */
    val sourceLanguagesKey by lazy {
        stringPreferencesKey("sourceLanguages")
    }

    val targetLanguagesKey by lazy {
        stringPreferencesKey("targetLanguages")
    }

    val studyLanguageKey by lazy {
        stringPreferencesKey("studyLanguage")
    }

    private val migrationCompleteKey by lazy {
        booleanPreferencesKey("migrationComplete")
    }

    private val pendingFlagKey by lazy {
        booleanPreferencesKey("pendingFlag")
    }

    private val lastPdfDownloadAudioLanguageKey by lazy {
        stringPreferencesKey("lastPdfDownloadAudioLanguage")
    }

    /**
     * There is one viewed flag per ChallengeType, and keyForChallengeType chooses among them.
     */
    private val flashcardViewedKey by lazy {
        booleanPreferencesKey("challengeTypeViewedFlashcard")
    }

    private val lookViewedKey by lazy {
        booleanPreferencesKey("challengeTypeViewedLook")
    }

    private val listenViewedKey by lazy {
        booleanPreferencesKey("challengeTypeViewedListen")
    }

    private val matchViewedKey by lazy {
        booleanPreferencesKey("challengeTypeViewedMatch")
    }

    val sentencesTutorialKey by lazy {
        booleanPreferencesKey("sentencesTutorialAcknowledged")
    }

    val sentencesAudioPlayedKey by lazy {
        booleanPreferencesKey("sentencesAudioPlayed")
    }

    val contentUpdateStateKey by lazy {
        stringPreferencesKey("contentUpdateState")
    }

    val contentUpdateSizeKey by lazy {
        floatPreferencesKey("contentUpdateSize")
    }

    val contentVersionKey by lazy {
        stringPreferencesKey("contentVersion")
    }

    val documentDownloadOnlyKey by lazy {
        booleanPreferencesKey("documentDownloadOnlyTarget")
    }

    val featureAcknowledgedScenesKey by lazy {
        booleanPreferencesKey("featureAcknowledgedScenes")
    }

    val translationSourceKey by lazy {
        stringPreferencesKey("translationSource")
    }

    private val dataSourceKey by lazy {
        stringPreferencesKey("dataSource")
    }

    private val primaryLanguageIdKey by lazy {
        stringPreferencesKey("primaryLanguageId")
    }

    private val targetLanguageIdKey by lazy {
        stringPreferencesKey("targetLanguageId")
    }

    val flagKey by lazy {
        booleanPreferencesKey("flag")
    }

    /**
     * Loaded in init with false when absent; within this class only resetPendingFlag changes it.
     */
    var pendingFlag = false

    /**
     * Whether the primary language's audio counts towards download sizes and file lists: the
     * installAudioForPrimaryLanguage setting (PreferenceKeyFactory.INSTALL_AUDIO_PRIMARY_LANGUAGE);
     * while that is unset, the opposite of the migrated documentDownloadOnlyTarget setting (absent
     * counts as false, the value the legacy migration writes), so true by default.
     */
    @JvmField var isDataAvailable = true

    init {
        // Loads the cached values from the data store.
        runBlocking {
            // All cached fields below come from this single snapshot, so together they reflect one
            // consistent state of the store.
            val preferences = context.dataStore.data.first()
            remoteConfigHostUrl = preferences[remoteConfigHostUrlKey] ?: ""
            manifestHostUrl = preferences[manifestHostUrlKey] ?: ""
            serverUrl = preferences[serverUrlKey] ?: ""
            migrationComplete = preferences[migrationCompleteKey] ?: false
            pendingFlag = preferences[pendingFlagKey] ?: false
            // For example, installAudioForPrimaryLanguage stored as false gives false whatever
            // documentDownloadOnlyTarget holds; with neither key stored the result is !false, so
            // true.
            isDataAvailable = preferences[booleanPreferencesKey("installAudioForPrimaryLanguage")] ?: !(preferences[documentDownloadOnlyKey] ?: false)
            // The hosts fall back to RemoteConfig's defaults, as CmsFileStorage bootstraps in its constructor.
            RemoteConfigBootstrap(this@LanguageSettingsMigrator)()
        }
    }

    // The stored settings cannot be built from the preferences, so reading them always throws.
    suspend fun readContentUpdatesSettings(): Nothing {
        // The snapshot is read before the throw, so a failing store read surfaces as its own
        // exception rather than the NullPointerException.
        context.dataStore.data.first()
        throw NullPointerException()
    }

    /**
     * Removing studyLanguage when it is absent leaves the store unchanged.
     */
    suspend fun onDataStoreDefaultsReady() {
        context.dataStore.edit {
            it.remove(studyLanguageKey)
        }
    }

    suspend fun setRemoteConfigHostUrl(url: String) {
        context.dataStore.edit {
            it[remoteConfigHostUrlKey] = url
        }
        // The field changes only after the edit returns, so a failed write leaves the cached value
        // as it was.
        remoteConfigHostUrl = url
    }

    suspend fun setMigrationComplete() {
        context.dataStore.edit {
            it[migrationCompleteKey] = true
        }
        migrationComplete = true
    }

    /**
     * Only written to the store; no field caches it.
     */
    suspend fun setLastPdfDownloadAudioLanguage(code: String) {
        context.dataStore.edit {
            it[lastPdfDownloadAudioLanguageKey] = code
        }
    }

    /** Stores the primary language code that readPrimaryLanguageId reads back at start. */
    suspend fun setPrimaryLanguageId(code: String) {
        context.dataStore.edit {
            it[primaryLanguageIdKey] = code
        }
    }

    /** Stores the target language code that readTargetLanguageId reads back at start. */
    suspend fun setTargetLanguageId(code: String) {
        context.dataStore.edit {
            it[targetLanguageIdKey] = code
        }
    }

    suspend fun resetPendingFlag() {
        context.dataStore.edit {
            it[pendingFlagKey] = false
        }
        pendingFlag = false
    }

    suspend fun setManifestHostUrl(url: String) {
        context.dataStore.edit {
            it[manifestHostUrlKey] = url
        }
        manifestHostUrl = url
    }

    suspend fun setServerUrlAndHost(url: String) {
        context.dataStore.edit {
            it[serverUrlKey] = url
        }
        serverUrl = url
        serverHost = URL(serverUrl).host
    }

    // The key names are those PreferenceKeyFactory gives (EXCLUDED_DOCUMENT_IDS and the others).
    private suspend fun setIds(name: String, ids: Set<String>) {
        // The whole set replaces any earlier one, and an empty set is stored as an empty set
        // rather than removing the key.
        context.dataStore.edit {
            it[stringSetPreferencesKey(name)] = ids
        }
    }

    suspend fun setExcludedDocumentIds(ids: Set<String>) = setIds("excludedDocumentIds", ids)

    suspend fun setExcludedSceneIds(ids: Set<String>) = setIds("excludedSceneIds", ids)

    suspend fun setFeaturedDocumentIds(ids: Set<String>) = setIds("featuredDocumentIds", ids)

    suspend fun setFeaturedSceneIds(ids: Set<String>) = setIds("featuredSceneIds", ids)

    /**
     * Paragraph ids are stored under featuredElementIds, so anything reading them must use that
     * name.
     */
    suspend fun setFeaturedParagraphIds(ids: Set<String>) = setIds("featuredElementIds", ids)

    suspend fun setFeaturedLanguageCodes(codes: Set<String>) = setIds("featuredLanguageCodes", codes)

    /**
     * readLastContentUpdate returns -1 for an absent key, so a stored -1 cannot be told apart from
     * no update.
     */
    suspend fun writeLastContentUpdate(value: Long) {
        context.dataStore.edit {
            it[lastContentUpdateKey] = value
        }
    }

    /** Stores the remote configuration's Last-Modified header; null clears it. */
    suspend fun writeDataSource(value: String?) {
        context.dataStore.edit {
            // Removing the key makes readDataSource return null again.
            if (value == null) it.remove(dataSourceKey) else it[dataSourceKey] = value
        }
    }

    /**
     * Returns -1 until a version code has been stored, for example before migration has copied
     * appVersionCode.
     */
    suspend fun readAppVersionCode(): Long =
        context.dataStore.data.first()[appVersionCodeKey] ?: -1L

    suspend fun readTranslationSource(): String? =
        context.dataStore.data.first()[translationSourceKey]

    // A size in MB, kept to three decimals like the app's other file sizes (FileSizeKt).
    suspend fun readContentUpdateSize() =
        BigDecimal((context.dataStore.data.first()[contentUpdateSizeKey] ?: 0.0f).toString())
            .setScale(3, RoundingMode.HALF_UP)

    suspend fun readContentUpdateState(): ContentUpdateState {
        val name = context.dataStore.data.first()[contentUpdateStateKey]
        // Matching uses the exact, case-sensitive enum entry name.
        val state = ContentUpdateState.entries.firstOrNull { it.name == name }
        if (state != null) {
            return state
        }
        // An unknown or missing state is reset to IDLE.
        context.dataStore.edit {
            // IDLE is written back, so later reads find a valid state without repeating this
            // reset.
            it[contentUpdateStateKey] = ContentUpdateState.IDLE.name
        }
        return ContentUpdateState.IDLE
    }

    suspend fun readContentVersion(): String? =
        context.dataStore.data.first()[contentVersionKey]

    /**
     * Splits on "|" and removes duplicates: "en|fr|en" gives {en, fr}. A trailing separator, as in
     * "en|", adds an empty-string element. An absent or blank value gives an empty set.
     */
    suspend fun readSourceLanguages(): Set<String> {
        val value = context.dataStore.data.first()[sourceLanguagesKey]
        if (value != null && !value.isBlank()) {
            return value.split("|").toSet()
        }
        return emptySet()
    }

    /**
     * Follows the same parsing rules as readSourceLanguages, applied to the target list.
     */
    suspend fun readTargetLanguages(): Set<String> {
        val value = context.dataStore.data.first()[targetLanguagesKey]
        if (value != null && !value.isBlank()) {
            return value.split("|").toSet()
        }
        return emptySet()
    }

    suspend fun readLastContentUpdate(): Long =
        context.dataStore.data.first()[lastContentUpdateKey] ?: -1L

    /**
     * The when has no else branch, so adding a ChallengeType case stops compilation until it is
     * mapped to a key here.
     */
    fun keyForChallengeType(type: ChallengeType): Preferences.Key<Boolean> {
        return when (type) {
            ChallengeType.FLASHCARD -> flashcardViewedKey
            ChallengeType.LOOK -> lookViewedKey
            ChallengeType.LISTEN -> listenViewedKey
            ChallengeType.MATCH -> matchViewedKey
        }
    }

    /**
     * Returns an empty string rather than null when unset, unlike readDataSource.
     */
    suspend fun readPrimaryLanguageId(): String {
        return context.dataStore.data.first()[primaryLanguageIdKey] ?: ""
    }

    suspend fun readDataSource(): String? =
        context.dataStore.data.first()[dataSourceKey]

    suspend fun readTargetLanguageId(): String =
        context.dataStore.data.first()[targetLanguageIdKey] ?: ""

    suspend fun readSentencesTutorialAcknowledged(): Boolean {
        return context.dataStore.data.first()[sentencesTutorialKey] ?: false
    }

    /**
     * False until a viewed flag has been stored for that type, for example by migration of a
     * legacy true.
     */
    suspend fun readChallengeTypeViewed(type: ChallengeType): Boolean {
        return context.dataStore.data.first()[keyForChallengeType(type)] ?: false
    }

    suspend fun readFlag(): Boolean =
        context.dataStore.data.first()[flagKey] ?: false

    suspend fun readSentencesAudioPlayed(): Boolean {
        return context.dataStore.data.first()[sentencesAudioPlayedKey] ?: false
    }

    suspend fun readFeatureAcknowledgedScenes(): Boolean {
        val value = context.dataStore.data.first()[featureAcknowledgedScenesKey]
        return value ?: false
    }

    /**
     * Copies only when the legacy file contains the key and isValid accepts the value; a non-null
     * targetValue is written instead of the legacy value. Every exception is logged and swallowed,
     * so the remaining migrations still run.
     */
    suspend fun migrateBooleanPreference(
        preferenceName: String,
        key: String,
        targetKey: Preferences.Key<Boolean>,
        isValid: (Boolean) -> Boolean,
        targetValue: Boolean?
    ) {
        try {
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).let { sharedPreferences ->
                if (sharedPreferences.contains(key)) {
                    // getBoolean throws ClassCastException if the legacy value has another type;
                    // the outer catch then logs and skips this key.
                    sharedPreferences.getBoolean(key, false).let { value ->
                        if (isValid(value)) {
                            context.dataStore.edit {
                                it[targetKey] = targetValue ?: value
                            }
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            Timber.e(th, "Exception when migrating legacy shared preference '$key'")
        }
    }

    /**
     * The value is read through getNumberValue rather than the SharedPreferences object. If that
     * read throws or does not return a Number, 0.0f is used and stored.
     */
    suspend fun migrateFloatPreference(
        preferenceName: String,
        key: String,
        targetKey: Preferences.Key<Float>,
        getNumberValue: () -> Any?,
        setNumberValue: (Float) -> Boolean
    ) {
        try {
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).let { sharedPreferences ->
                if (sharedPreferences.contains(key)) {
                    try {
                        (getNumberValue() as Number).toFloat()
                    } catch (th: Throwable) {
                        Timber.w(
                            th,
                            "Failed to get a Float value for '" + preferenceName + "' will try to get an Int value instead..."
                        )
                        // For example, a legacy contentUpdateSize saved as an Int makes getFloat
                        // throw ClassCastException, so 0.0f becomes the migrated size.
                        0.0f
                    }.let { number ->
                        // The check's result is not used; the value is always migrated.
                        setNumberValue(number)
                        context.dataStore.edit {
                            it[targetKey] = number
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            Timber.e(th, "Exception when migrating legacy shared preference '$key'")
        }
    }

    suspend fun migrateAllPreferences(preferenceName: String) {
        // getSharedPreferences gives an empty map for a missing file, so a store that has already
        // been migrated or never existed returns here without logging or deleting.
        if (context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).all.isEmpty()) {
            return
        }
        val startNs = System.nanoTime()
        // A version code saved as an Int makes getLong throw; the fallback reads it with getInt
        // and widens it, so an Int 1234 becomes 1234L. The { true } check always writes.
        migrateLongPreference(
            preferenceName,
            "androidVersionDeprecationLastShown",
            androidVersionDeprecationKey,
            { context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getInt("androidVersionDeprecationLastShown", 0) }
        ) { true }
        migrateLongPreference(
            preferenceName,
            "appVersionCode",
            appVersionCodeKey,
            { context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getInt("appVersionCode", 0) }
        ) { true }
        migrateBooleanPreference(preferenceName, "challengeTypeViewedFlashcard", flashcardViewedKey, { it }, null)
        migrateBooleanPreference(preferenceName, "challengeTypeViewedLook", lookViewedKey, { it }, null)
        migrateBooleanPreference(preferenceName, "challengeTypeViewedListen", listenViewedKey, { it }, null)
        migrateBooleanPreference(preferenceName, "challengeTypeViewedMatch", matchViewedKey, { it }, null)
        // The raw state name is copied unchecked; readContentUpdateState later resets any unknown
        // name to IDLE.
        migrateStringPreference(preferenceName, "contentUpdateState", contentUpdateStateKey) { true }
        migrateFloatPreference(
            preferenceName,
            "contentUpdateSize",
            contentUpdateSizeKey,
            { context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getFloat("contentUpdateSize", 0.0f) }
        ) { true }
        migrateStringPreference(preferenceName, "contentVersion", contentVersionKey) { true }
        // With isValid { it } and targetValue false, a legacy true is stored as false and a legacy
        // false writes nothing. Either way the key then reads as false, so the next init sets
        // isDataAvailable to true unless installAudioForPrimaryLanguage is stored.
        migrateBooleanPreference(preferenceName, "documentDownloadOnlyTarget", documentDownloadOnlyKey, { it }, false)
        migrateBooleanPreference(preferenceName, "featureAcknowledgedScenes", featureAcknowledgedScenesKey, { it }, null)
        migrateStringPreference(preferenceName, "primaryLanguageId", primaryLanguageIdKey) { true }
        migrateStringPreference(preferenceName, "targetLanguageId", targetLanguageIdKey) { true }
        migrateBooleanPreference(preferenceName, "sentencesTutorialAcknowledged", sentencesTutorialKey, { it }, null)
        migrateBooleanPreference(preferenceName, "sentencesAudioPlayed", sentencesAudioPlayedKey, { it }, null)

        // Both values are read back from the store after the copies, so the log shows what the
        // store now holds.
        Timber.i(
            "DataStore migration results:\n\t" + listOf(
                "${appVersionCodeKey.name}: ${readAppVersionCode()}",
                "${sourceLanguagesKey.name}: ${readSourceLanguages().joinToString(", ")}"
            ).joinToString("\n\t")
        )
        // Deleting comes after every copy and the log, so the legacy file stays on disk if
        // anything before this point throws. deleteSharedPreferences requires API 24.
        context.deleteSharedPreferences(preferenceName)
        ((System.nanoTime() - startNs) / 1e6).roundToLong().let { d ->
            Timber.d("Took ${d.toInt()}[ms] to migrate SharedPreferences to DataStore")
        }
    }

    /**
     * Tries getLong first. If the stored type differs, it falls back to getFallbackValue cast to
     * Number, and if that also fails it uses 0L. canMigrate then decides whether the number is
     * written.
     */
    suspend fun migrateLongPreference(
        preferenceName: String,
        key: String,
        targetKey: Preferences.Key<Long>,
        getFallbackValue: () -> Any?,
        canMigrate: (Long) -> Boolean
    ) {
        try {
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).let { sharedPreferences ->
                if (sharedPreferences.contains(key)) {
                    try {
                        sharedPreferences.getLong(key, 0L)
                    } catch (th: Throwable) {
                        Timber.w(
                            th,
                            "Failed to get a Long value for '" + key + "' will try to get another value instead..."
                        )
                        try {
                            (getFallbackValue() as Number).toLong()
                        } catch (th2: Throwable) {
                            Timber.w(
                                th2,
                                "Failed to get another value for '" + key + "' so this cannot be migrated"
                            )
                            // When both reads fail, 0L still reaches canMigrate, and with the {
                            // true } checks used above, zero is stored.
                            0L
                        }
                    }.let { number ->
                        if (canMigrate(number)) {
                            context.dataStore.edit {
                                it[targetKey] = number
                            }
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            Timber.e(th, "Exception when migrating legacy shared preference '$key'")
        }
    }

    /**
     * Null and blank strings are skipped before isValid is consulted, so a legacy "  " leaves the
     * target key absent. A value of another type makes getString throw, which the outer catch
     * logs.
     */
    suspend fun migrateStringPreference(
        preferenceName: String,
        key: String,
        targetKey: Preferences.Key<String>,
        isValid: (String) -> Boolean
    ) {
        try {
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).let { sharedPreferences ->
                if (sharedPreferences.contains(key)) {
                    sharedPreferences.getString(key, null)?.let { value ->
                        if (!value.isBlank() && isValid(value)) {
                            context.dataStore.edit {
                                it[targetKey] = value
                            }
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            Timber.e(th, "Exception when migrating legacy shared preference '$key'")
        }
    }
}
