/*
 * Holds main-screen state in LiveData: whether content can be downloaded, the latest language-pair
 * change and analytics events to show. Two Rx streams started in init, plus a content-size
 * listener, deliver values on the main thread. onCleared undoes the listener registration and
 * completes the analytics subject.
 */
package org.jw.jwlanguage.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.ReplaySubject

import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.publication.LanguagePairView
import org.jw.jwlanguage.data.model.search.SearchCriteria
import org.jw.jwlanguage.data.model.search.SearchResult
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.LanguageContentSizeListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.jwlanguage.view.presenter.search.SearchResultsDataProvider
import org.jw.mobile.android.core.model.ConsumableEvent
import org.jw.mobile.android.core.rx.toLiveData

class MainActivityViewModel(analyticsService: JWLAnalyticsService) :
		BaseViewModel(analyticsService),
		LanguageContentSizeListener,
		SearchResultsDataProvider {

	override var searchResultDetails: List<SearchResult> = emptyList()

	override var initialSearchCriteria: SearchCriteria = SearchCriteria.createDefault("")
	override var collectionCandidate: ElementPairView? = null

	/**
	 * lazy defers reading the backing field, which is declared below and not yet set when this
	 * delegate is built.
	 */
	internal val contentIsAvailableForDownload: LiveData<Boolean> by lazy { _contentIsAvailableForDownload }
	private val _contentIsAvailableForDownload = MutableLiveData<Boolean>(false)

	internal val languagePairChanged: LiveData<LanguagePairView> by lazy { _languagePairChanged }
	private val _languagePairChanged = MutableLiveData<LanguagePairView>()

	/**
	 * Replays every event it has received to each new subscriber.
	 */
	private val analyticsEventsSubject: ReplaySubject<ConsumableEvent<String>> = ReplaySubject.create()
	internal val analyticsEventsToDisplay: LiveData<ConsumableEvent<String>> = analyticsEventsSubject.toLiveData()

	init {
		MessageMediatorFactory.forLanguageContentSizeListeners().registerListener(this)

		// The isConsumed check and the analytics setting are read per event, so a change to the
		// setting affects later events without resubscribing.
		analyticsService.getRecordedAnalyticsEvents()
				.filter { !it.isConsumed && RepositoryFactory.appSettingRepository.isShowAnalytics }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(analyticsEventsSubject::onNext)
				.addTo(disposables)

		LanguageState.observeLanguagePairChanges()
			.skip(1) // Ignore the first emission; only later changes are of interest.
			.filter { it.hasElement }
			.map { it.element!! }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(_languagePairChanged::setValue)
			.addTo(disposables)
	}

	override fun onLanguageContentSizeChanged(languageContentSize: LanguageContentSize) {
		if (LanguageState.hasTargetLanguage(languageContentSize.languageCode)) {
			// Events for other languages are ignored. The update is posted to the main thread so
			// that setValue runs there, whichever thread calls this method.
			Runnable {
				_contentIsAvailableForDownload.setValue(RepositoryFactory.userPreferenceRepository.getUserPreferenceAsBoolean(UserPreference.CONTENT_AVAILABLE_FOR_CURRENT_LANGUAGE_PAIR))
			}.let {
				AndroidSchedulers.mainThread().scheduleDirect(it)
			}
		}
	}

	override fun onCleared() {
		// Balances the registration in init so the mediator stops calling this cleared model.
		MessageMediatorFactory.forLanguageContentSizeListeners().unregisterListener(this)
		// Completing the subject tells its subscribers that no more events will come.
		analyticsEventsSubject.onComplete()

		super.onCleared()
	}
}
