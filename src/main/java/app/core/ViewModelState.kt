package app.core

import app.audio2.ZentaBexRepository
import app.content3.DataSpeedRepository
import app.database.queries.FlashcardDeckDao
import app.deck.SettingEntry
import app.deck.SettingsHelper
import app.deck.ThemeOption
import app.media.AudioSpeed
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.user.AppSettingScope
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The app's settings (the AppSetting table), bound in Koin as [ContentLoader]. Each scope's map
 * and the values read from it are kept in state flows, which the loaders (GlobalSettingsLoader,
 * LearningSettingsLoader, QaSettingsLoader) fill; all three load when the object is built.
 */
class ViewModelState : ContentLoader, KoinComponent {
    val dispatchers: LazyHolder by inject()
    val speedRepository: DataSpeedRepository by inject()

    @JvmField val globalSettingsFlow = lazy { MutableStateFlow<Map<AppSettingType, SettingEntry>>(emptyMap()) }
    @JvmField val learningSettingsFlow = lazy { MutableStateFlow<Map<AppSettingType, SettingEntry>>(emptyMap()) }
    @JvmField val qaSettingsFlow = lazy { MutableStateFlow<Map<AppSettingType, SettingEntry>>(emptyMap()) }
    @JvmField val themeFlow = lazy { MutableStateFlow<ThemeOption?>(null) }
    @JvmField val romanizationFlow = lazy { MutableStateFlow(false) }
    @JvmField val globalSpeedFlow = lazy { MutableStateFlow<AudioSpeed?>(null) }
    @JvmField val grammarSpeedFlow = lazy { MutableStateFlow<AudioSpeed?>(null) }
    @JvmField val lessonSpeedFlow = lazy { MutableStateFlow<AudioSpeed?>(null) }
    @JvmField val playbackOrderFlow = lazy { MutableStateFlow(0) }
    @JvmField val autoPlayFlow = lazy { MutableStateFlow(false) }
    @JvmField val fakeCellularFlow = lazy { MutableStateFlow(false) }

    init {
        dispatchers.viewModel.launch { TripleStageRunner(this@ViewModelState)() }
    }

    override val updates: Flow<ThemeOption?> get() = themeFlow.value

    /** The stored value of [type] in its scope's map, 0 when none is stored. */
    fun getIntSetting(type: AppSettingType): Int =
        SettingsHelper.getValueOrZero(scopeFlow(type.appSettingScope).value.value[type])

    /** The stored speed id of a speed setting: the key of DataSpeedRepository.getSpeedsById. */
    fun speedKey(type: AppSettingType): Int = getIntSetting(type)

    fun isRomanizationEnabled(): Boolean = romanizationFlow.value.value

    fun isAudioEnabled(): Boolean = autoPlayFlow.value.value

    /** Playback order 0 plays in the default order. */
    fun isDefaultPlayback(): Boolean = playbackOrderFlow.value.value == 0

    /** Reloads the learning settings (the lesson speed among them). */
    fun loadSpeedSettings(): Job =
        dispatchers.viewModel.launch { PriorityRunner(AppSettingType.AUDIO_SPEED_LESSON, this@ViewModelState)() }

    /** Stores [value] for [type] and reloads that setting's scope. */
    override suspend fun saveSetting(type: AppSettingType, value: Int) {
        withContext(dispatchers.io) {
            val dao = ZentaBexRepository.sequenceDb()
            val setting = dao.findSetting(type)
            if (setting != null) {
                dao.database.execSQL(FlashcardDeckDao.SQL_UPDATE_SETTING_VALUE, arrayOf<Any>(value, setting.id))
            }
        }
        PriorityRunner(type, this)()
    }

    /**
     * The current connection's outcome for a download, as the first app's canDownload decides it:
     * WiFi downloads, any other connection asks the user (the QA fake-cellular setting makes WiFi
     * count as cellular). No threshold is set.
     */
    override fun checkDownload(downloadSizeMBs: BigDecimal): FileDownloadCheck {
        val connectivity = get<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
        val outcome = when {
            capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> DownloadOutcome.Disconnected
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> DownloadOutcome.ConnectedButDownloadHostIsUnreachable
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !fakeCellularFlow.value.value -> DownloadOutcome.CanDownload
            else -> DownloadOutcome.PromptUser
        }
        return FileDownloadCheck(downloadSizeMBs, null, outcome)
    }

    override fun onContentRemoved(key: ContentKey) {
        Timber.d("content removed: %s", key)
    }

    override fun onContentReset(key: ContentKey) {
        Timber.d("content reset: %s", key)
    }

    private fun scopeFlow(scope: AppSettingScope): Lazy<MutableStateFlow<Map<AppSettingType, SettingEntry>>> =
        when (scope) {
            AppSettingScope.GLOBAL -> globalSettingsFlow
            AppSettingScope.HIDDEN -> qaSettingsFlow
            AppSettingScope.GLOBAL_DECK -> learningSettingsFlow
        }

    companion object {
        /** One read of the AppSetting rows of [scope], by type; unknown type ids are skipped. */
        @JvmStatic
        fun settingsMapFor(scope: AppSettingScope): Map<AppSettingType, SettingEntry> {
            val settings = LinkedHashMap<AppSettingType, SettingEntry>()
            val dao = ZentaBexRepository.sequenceDb()
            dao.database.rawQuery(FlashcardDeckDao.SQL_SETTING_BY_SCOPE, arrayOf(scope.getID().toString())).use { cursor ->
                while (cursor.moveToNext()) {
                    val entry = SettingEntry(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3))
                    val type = AppSettingType.values().firstOrNull { it.getID() == entry.type } ?: continue
                    settings[type] = entry
                }
            }
            return settings
        }
    }
}
