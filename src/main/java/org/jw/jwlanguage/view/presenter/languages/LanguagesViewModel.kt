/*
 * Drives a language-picker screen as a small state machine: choose an initial primary language,
 * then a target language, then finish setup, or later change only the primary language. Three
 * BehaviorSubjects hold the current selection type and the user's chosen primary and target codes.
 * onLanguageSelected feeds codes into them, and the subscriptions set up in init react to each
 * change. A selection-type change reloads the language list and reposts the banner, label and name
 * LiveData from a background scheduler. A code change is handled on the main thread by installing
 * languages, moving to another selection type, or signalling that a primary change was aborted.
 */
package org.jw.jwlanguage.view.presenter.languages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.LanguagePairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.ui.InstallLanguageUiTask
import org.jw.jwlanguage.task.ui.InstallPrimaryAndTargetLanguagesUiTask
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.mobile.android.core.model.OperationStatus
import org.jw.mobile.android.core.rx.mapSingleToOperationStatusWithInFlight
import timber.log.Timber

class LanguagesViewModel(
	analyticsService: JWLAnalyticsService,
	initialSelectionType: SelectionType
) :
	BaseViewModel(analyticsService) {

	/**
	 * These public views use lazy because the private backing fields are declared below and are
	 * initialized later in declaration order, so a plain initializer would capture null.
	 */
	val showBannerLiveData: LiveData<Boolean> by lazy { showBannerMutableLiveData }

	val showBannerImageLiveData: LiveData<Boolean> by lazy { showBannerImageMutableLiveData }

	val primaryLanguageLabelLiveData: LiveData<String> by lazy { primaryLanguageLabelMutableLiveData }

	val primaryLanguageNameLiveData: LiveData<String> by lazy { primaryLanguageNameMutableLiveData }

	val bannerTextLiveData: LiveData<String> by lazy { bannerTextMutableLiveData }

	val languagesLiveData: LiveData<OperationStatus<AvailableLanguages>> by lazy { languagesMutableLiveData }

	val primaryLanguageChangeAbortedLiveData: LiveData<Unit> by lazy { primaryLanguageChangeAbortedMutableLiveData }

	/**
	 * The banner is visible for every type except CHANGE_PRIMARY; the selectionType subscription
	 * reposts this on each type change.
	 */
	private val showBannerMutableLiveData =
		MutableLiveData(initialSelectionType != SelectionType.CHANGE_PRIMARY)
	private val showBannerImageMutableLiveData =
		MutableLiveData(initialSelectionType != SelectionType.CHANGE_PRIMARY)
	private val primaryLanguageLabelMutableLiveData = MutableLiveData<String>()
	private val primaryLanguageNameMutableLiveData = MutableLiveData("")
	private val bannerTextMutableLiveData = MutableLiveData("")
	/**
	 * Starts in flight so observers see a loading state until the first refreshLanguagesList
	 * result is posted.
	 */
	private val languagesMutableLiveData = MutableLiveData(OperationStatus.createInFlight<AvailableLanguages>())
	private val primaryLanguageChangeAbortedMutableLiveData = MutableLiveData<Unit>()

	/**
	 * The seed value differs by mode, but it never triggers an install, because the primary-code
	 * subscription skips its first emission.
	 */
	private val userSelectedPrimaryLanguageCodeSubject: BehaviorSubject<String> =
		BehaviorSubject.createDefault(
			if (initialSelectionType == SelectionType.CHANGE_PRIMARY) {
				LanguageState.getPrimaryLanguageCode()
			} else {
				LanguageState.getPrimaryLanguageCodeOrLocale()
			}
		)
	private val userSelectedTargetLanguageCodeSubject: BehaviorSubject<String> =
		BehaviorSubject.createDefault(LanguageState.getTargetLanguageCode())
	private val selectionTypeSubject = BehaviorSubject.createDefault(initialSelectionType)

	/**
	 * The assertion holds because the subject is created with a default value.
	 */
	fun currentSelectionType() = selectionTypeSubject.value!!

	init {
		// The seed type is emitted at once, so the list loads during construction;
		// distinctUntilChanged stops duplicate types from reloading, and INITIAL_SETUP_FINISHED
		// causes no refresh or banner update.
		disposables.add(
			selectionTypeSubject
				.distinctUntilChanged()
				.filter { it != SelectionType.INITIAL_SETUP_FINISHED }
				.doOnNext { Timber.i("Language selection type: $it") }
				.subscribeOn(backgroundScheduler)
				.observeOn(backgroundScheduler)
				.subscribe { selectionType ->
					refreshLanguagesList()

					showBannerMutableLiveData.postValue(selectionType != SelectionType.CHANGE_PRIMARY)
					// The banner image appears only while the user is choosing a target language.
					showBannerImageMutableLiveData.postValue(selectionType == SelectionType.INITIAL_TARGET)

					// After a reset the chosen code is blank, so strings are resolved with
					// getPrimaryLanguageCodeOrLocale instead.
					val primaryLanguageCode = userSelectedPrimaryLanguageCodeSubject.value!!.ifBlank { LanguageState.getPrimaryLanguageCodeOrLocale() }
					// The {0} placeholder is removed, leaving the description text alone; the
					// language name is posted separately below.
					primaryLanguageLabelMutableLiveData.postValue(
						LanguageState.getTranslatedString(
							primaryLanguageCode,
							AppStringKey.PRIMARY_LANGUAGE_DESCRIPTION
						).replace("{0}", "")
					)

					val primaryLanguageName = if (primaryLanguageCode.isBlank()) {
						""
					} else {
						// Passing the same code twice looks up that language's name as written in
						// its own language; a missing entry yields an empty name.
						RepositoryFactory.languageRepository.getTargetLanguage(primaryLanguageCode, primaryLanguageCode)
							?.primaryLanguageName
							?: ""
					}
					primaryLanguageNameMutableLiveData.postValue(primaryLanguageName)

					val bannerTextKey = if (selectionType == SelectionType.INITIAL_TARGET)
						AppStringKey.CHOOSE_TARGET_LANGUAGE
					else
						AppStringKey.CHOOSE_PRIMARY_LANGUAGE
					bannerTextMutableLiveData.postValue(LanguageState.getTranslatedString(primaryLanguageCode, bannerTextKey))
				}
		)

		// skip(1) ignores the seed, and the blank filter ignores the empty codes pushed by
		// resetToSelectingInitialPrimaryLanguage.
		disposables.add(
			userSelectedPrimaryLanguageCodeSubject
				.skip(1)
				.filter { it.isNotBlank() }
				.doOnNext { Timber.i("Primary language selection changed: $it") }
				.subscribeOn(backgroundScheduler)
				.observeOn(mainThreadScheduler)
				.subscribe { code ->
					if (currentSelectionType() == SelectionType.CHANGE_PRIMARY) {
						// Picking a language that LanguageState already holds as primary only
						// posts the abort signal, and nothing is installed.
						if (LanguageState.hasPrimaryLanguage(code)) {
							primaryLanguageChangeAbortedMutableLiveData.value = Unit
						} else {
							// The install check runs off the main thread; an error counts as not
							// installed, so the install task runs instead.
							disposables.add(
								Single
									.fromCallable { RepositoryFactory.cmsFileRepository.isLanguageInstalled(code) }
									.onErrorReturnItem(false)
									.subscribeOn(backgroundScheduler)
									.observeOn(mainThreadScheduler)
									.subscribe { isLanguageInstalled ->
										if (isLanguageInstalled) {
											LanguageState.setPrimaryLanguageCode(code)
										} else {
											InstallLanguageUiTask.execute(code, analyticsService, true)
										}
									}
							)
						}
					} else {
						// During initial setup, a primary pick with no target yet moves to
						// INITIAL_TARGET. That type change refreshes the list, and the new list
						// excludes the chosen primary.
						val targetLanguageCode = userSelectedTargetLanguageCodeSubject.value!!
						if (targetLanguageCode.isNotBlank()) {
							InstallPrimaryAndTargetLanguagesUiTask.execute(code, targetLanguageCode)
						} else {
							changeSelectionType(SelectionType.INITIAL_TARGET)
						}
					}
				}
		)

		disposables.add(
			userSelectedTargetLanguageCodeSubject
				.skip(1)
				.filter { it.isNotBlank() }
				.doOnNext { Timber.i("Target language selection changed: $it") }
				.subscribeOn(backgroundScheduler)
				.observeOn(mainThreadScheduler)
				.subscribe { code ->
					if (currentSelectionType() == SelectionType.CHANGE_PRIMARY) {
						// No action required, this is handled in userSelectedPrimaryLanguageCodeSubject
						return@subscribe
					}

					val primaryLanguageCode = userSelectedPrimaryLanguageCodeSubject.value!!
					// A primary code is present, so both languages are installed and setup is
					// marked finished. If the primary code is blank, the flow returns to primary
					// selection.
					if (primaryLanguageCode.isNotBlank()) {
						InstallPrimaryAndTargetLanguagesUiTask.execute(primaryLanguageCode, code)
						changeSelectionType(SelectionType.INITIAL_SETUP_FINISHED)
					} else {
						changeSelectionType(SelectionType.INITIAL_PRIMARY)
					}
				}
		)
	}

	/**
	 * Null or blank codes are ignored, and in INITIAL_SETUP_FINISHED a selection has no effect.
	 */
	fun onLanguageSelected(language: LanguagePairView) {
		val code = language.targetLanguageCode
		if (!code.isNullOrBlank()) {
			when (currentSelectionType()) {
				SelectionType.CHANGE_PRIMARY -> userSelectedPrimaryLanguageCodeSubject.onNext(code)
				SelectionType.INITIAL_PRIMARY -> userSelectedPrimaryLanguageCodeSubject.onNext(code)
				SelectionType.INITIAL_TARGET -> userSelectedTargetLanguageCodeSubject.onNext(code)
				SelectionType.INITIAL_SETUP_FINISHED -> {}
			}
		}
	}

	/**
	 * Clearing both codes first is harmless because the blank filters drop them. The switch to
	 * INITIAL_PRIMARY then refreshes the list.
	 */
	fun resetToSelectingInitialPrimaryLanguage() {
		userSelectedPrimaryLanguageCodeSubject.onNext("")
		userSelectedTargetLanguageCodeSubject.onNext("")

		LanguageState.resetInitialLanguageSelectionWithoutDefaultPrimaryLanguage()
		changeSelectionType(SelectionType.INITIAL_PRIMARY)
	}

	private fun changeSelectionType(selectionType: SelectionType) {
		selectionTypeSubject.onNext(selectionType)
	}

	/**
	 * The list result is wrapped as an OperationStatus and posted from the background thread, so
	 * postValue is used rather than setting value.
	 */
	private fun refreshLanguagesList() {
		val refreshLanguagesOperationStatusSingle =
			Single
				.fromCallable { refreshAvailableLanguages() }
				.mapSingleToOperationStatusWithInFlight()

		disposables.add(
			refreshLanguagesOperationStatusSingle
				.subscribeOn(backgroundScheduler)
				.observeOn(backgroundScheduler)
				.subscribe { languagesMutableLiveData.postValue(it) }
		)
	}

	/**
	 * Builds the list shown for the current selection type from the subjects' latest codes, using
	 * a blank primary code's fallback for the lookup. For example, in INITIAL_TARGET with primary
	 * code "a", entries with a blank code or code "a" are dropped and the rest are sorted.
	 */
	private fun refreshAvailableLanguages(): AvailableLanguages {
		try {
			val languageStateRepository = RepositoryFactory.languageRepository
			val languageMap = languageStateRepository.getLanguageContentMap()
			val primaryLanguageCode = userSelectedPrimaryLanguageCodeSubject.value!!
				.ifBlank { LanguageState.getPrimaryLanguageCodeOrLocale() }
			val targetLanguageCode = userSelectedTargetLanguageCodeSubject.value!!

			return when (currentSelectionType()) {
				SelectionType.CHANGE_PRIMARY -> {
					// All available languages except the current target language.
					val languages = languageStateRepository.getAvailableTargetLanguages(primaryLanguageCode)
					// Excluding the stored target here keeps a primary change from selecting the
					// same language as the target.
					AvailableLanguages(
						primaryLanguageCode,
						languages
							.filter { !it.targetLanguageCode.isNullOrBlank() && it.targetLanguageCode != targetLanguageCode }
							.sorted(),
						languageMap
					)
				}
				SelectionType.INITIAL_PRIMARY -> {
					// We want all languages as potential primary languages.
					val languages = languageStateRepository.getAvailableTargetLanguages(primaryLanguageCode)
					AvailableLanguages(
						primaryLanguageCode,
						languages
							.filter { !it.targetLanguageCode.isNullOrBlank() }
							.sorted(),
						languageMap
					)
				}
				SelectionType.INITIAL_TARGET -> {
					// All available languages except the chosen primary language.
					val languages = languageStateRepository.getAvailableTargetLanguages(primaryLanguageCode)
					AvailableLanguages(
						primaryLanguageCode,
						languages
							.filter { !it.targetLanguageCode.isNullOrBlank() && it.targetLanguageCode != primaryLanguageCode }
							.sorted(),
						languageMap
					)
				}
				// Once setup is finished, no languages are offered, but the content map is still
				// returned.
				SelectionType.INITIAL_SETUP_FINISHED -> {
					AvailableLanguages(
						primaryLanguageCode,
						emptyList(),
						languageMap
					)
				}
			}
		} catch (exception: Exception) {
			// The exception is logged and rethrown, so the Single still fails instead of returning
			// a partial list.
			Timber.e(exception)
			throw exception
		}
	}

	/**
	 * INITIAL_PRIMARY, INITIAL_TARGET and INITIAL_SETUP_FINISHED follow one another during
	 * first-run setup; CHANGE_PRIMARY is a separate mode that only replaces the primary language.
	 */
	enum class SelectionType {
		INITIAL_PRIMARY,
		INITIAL_TARGET,
		INITIAL_SETUP_FINISHED,
		CHANGE_PRIMARY
	}
}
