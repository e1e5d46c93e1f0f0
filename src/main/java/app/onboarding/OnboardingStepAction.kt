package app.onboarding

import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.content3.ContentRepository4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jw.jwlanguage.feature.onboarding.InstallPrimaryAndTargetLanguagesWorker
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.time.Instant

/**
 * The onboarding screen's step actions, ids 6 to 8 of the merged app/ui/StateActionTask (held out), bound to the
 * screen's view model: 6 goes on to the target languages of the selected primary language, 7 goes back to the
 * chosen primary language, 8 installs the chosen primary and target languages.
 */
class OnboardingStepAction(private val id: Int, private val viewModel: ChooseTargetLanguageViewModel) : () -> Unit {

    override fun invoke() {
        when (id) {
            6 -> {
                // Acts only on a primary-language state with a selected item.
                val language = (viewModel.languageListSource.value as? ChoosePrimaryLanguageState)?.selectedPrimaryLanguageItem
                if (language != null) viewModel.viewModelScope.launch(block = LanguageSelectCoroutine(viewModel, language, null))
            }
            7 -> {
                val language = (viewModel.languageListSource.value as? ChooseTargetLanguageState)?.selectedPrimaryLanguageItem
                if (language != null) viewModel.viewModelScope.launch(block = LanguageSaveCoroutine(viewModel, language, null))
            }
            8 -> {
                val state = viewModel.languageListSource.value as? ChooseTargetLanguageState ?: return
                // The blocking overlay shows while the languages install.
                viewModel.languageListSource.update { ChooseTargetLanguageState.copy(state, null, null, true, 31) }
                val primaryLanguageCode = state.selectedPrimaryLanguageItem.languageCode
                // A target language must already be chosen.
                val targetLanguageCode = state.selectedTargetLanguageItem!!.languageCode
                val workName = "InstallPrimaryAndTargetLanguagesWork-" + Instant.now()
                val files = KoinJavaComponent.get<ContentRepository4>(ContentRepository4::class.java)
                val primaryFileId = files.findLanguageContentItem(primaryLanguageCode)?.cmsFileId ?: 0
                val targetFileId = files.findLanguageContentItem(targetLanguageCode)?.cmsFileId ?: 0
                val workManager = InstallPrimaryAndTargetLanguagesWorker.workManager.value
                // Without both language files no request is built, and the state update gets no work info.
                if (primaryFileId < 1) {
                    Timber.w("CmsFile for primary language was null from the repository!")
                    viewModel.languageListSource.update { state }
                } else if (targetFileId < 1) {
                    Timber.w("CmsFile for target language was null from the repository!")
                    viewModel.languageListSource.update { state }
                } else {
                    val request = OneTimeWorkRequest.Builder(InstallPrimaryAndTargetLanguagesWorker::class.java)
                        .addTag(workName)
                        .setInputData(
                            workDataOf(
                                "primaryLanguageCode" to primaryLanguageCode,
                                "targetLanguageCode" to targetLanguageCode,
                                "cmsFileIds" to intArrayOf(primaryFileId, targetFileId),
                                "timeoutSeconds" to InstallPrimaryAndTargetLanguagesWorker.defaultInstallTimeout.inWholeSeconds,
                            )
                        )
                        .build()
                    workManager.enqueue(request)
                    workManager.getWorkInfosByTagFlow(workName)
                        .mapNotNull { it.firstOrNull() }
                        .onEach(OnboardingStateUpdateCoroutine(viewModel, state, null))
                        .flowOn(Dispatchers.IO)
                        .launchIn(viewModel.viewModelScope)
                }
            }
        }
    }
}
