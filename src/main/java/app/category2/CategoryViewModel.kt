package app.category2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.challenge.ChallengeEvent
import app.content.uninstall.DocumentStore
import app.content.uninstall.DownloadEvent
import app.content.uninstall.ExtensionHolder
import app.content3.CategorySource as CategoryRepository
import app.content3.MediaRepository
import app.downloads.ContentState
import app.messages.AlertModalMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.java.KoinJavaComponent.inject

/**
 * View model of one category's screen (CategoryActivity), for the category with categoryId. The
 * state starts as LoadingState; CategoryRefreshCoroutine builds it from the repositories. Once the
 * first refresh ends, CategoryEventHandler(2) wires the flows that keep it current.
 */
class CategoryViewModel(@JvmField val categoryId: String) : ExtensionHolder() {

    @JvmField
    val uiState: MutableStateFlow<CategoryScreenState> = MutableStateFlow(LoadingState)

    private val readOnlyUiState: Lazy<StateFlow<CategoryScreenState>> =
        lazy(CategoryLiveDataProvider(this, 1) as () -> StateFlow<CategoryScreenState>)

    @JvmField
    val categoryRepositoryLazy: Lazy<CategoryRepository> = inject(CategoryRepository::class.java)

    @JvmField
    val contentRepositoryLazy: Lazy<MediaRepository> = inject(MediaRepository::class.java)

    /** Download statuses of the cards on screen, reduced into the state by ContentStatusCollector. */
    @JvmField
    val downloadStatusRef: Lazy<Channel<ContentState>> = lazy { Channel<ContentState>() }

    /** Single downloads in flight, one per key. */
    @JvmField
    val pendingDownloads: MutableMap<ContentKey, DocumentStore> = LinkedHashMap()

    /** The "download all" in flight, or null. */
    @JvmField
    var pendingDownloadAll: DownloadEvent? = null

    /** Tells the screen to open the app settings. */
    @JvmField
    val navigateToSettingsLazy: Lazy<MutableLiveData<ChallengeEvent>> = lazy { MutableLiveData<ChallengeEvent>() }

    /** Tells the screen to open a document of the category. */
    @JvmField
    val animationCoroutineLazy: Lazy<MutableLiveData<ChallengeEvent>> = lazy { MutableLiveData<ChallengeEvent>() }

    private val alertMessages: MutableSharedFlow<AlertModalMessage> = MutableSharedFlow()

    init {
        viewModelScope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { cont -> (CategoryRefreshCoroutine(this@CategoryViewModel, null) as (Any?, Any?) -> Any?).invoke(this, cont) } }
            .invokeOnCompletion(CategoryEventHandler(this, 2) as (Throwable?) -> Unit)
    }

    fun getUiState(): StateFlow<CategoryScreenState> = readOnlyUiState.value

    /** Alert messages to show over the screen (collected by CategoryModalObserver). */
    fun getCategoryFlow(): Flow<AlertModalMessage> = alertMessages

    /** Applies transform to the ready state; does nothing while the screen is not ready. */
    fun reduceState(transform: (ReadyState) -> ReadyState) {
        uiState.update { current -> if (current is ReadyState) transform(current) else current }
    }
}
