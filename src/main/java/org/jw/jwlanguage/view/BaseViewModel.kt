/*
 * Base for view models: subclasses add Rx subscriptions to the shared disposables, which are
 * disposed when the ViewModel is cleared, and publish the screen title through a LiveData exposed
 * only as read-only.
 */
package org.jw.jwlanguage.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.analytics.JWLAnalyticsService

/**
 * Base ViewModel provides shared logic and integration points between what is common among view models.
 *
 */
abstract class BaseViewModel(protected val analyticsService: JWLAnalyticsService) : ViewModel() {
    protected val disposables: CompositeDisposable = CompositeDisposable()
    protected val backgroundScheduler: Scheduler = Schedulers.io()
    protected val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread()
    /**
     * Starts as an empty string, so new observers get a non-null title at once.
     */
    protected val screenTitleMutableLiveData: MutableLiveData<String> = MutableLiveData("")
    val screenTitleTextLiveData: LiveData<String> by lazy { screenTitleMutableLiveData }

    override fun onCleared() {
        // Disposing the composite also disposes anything added to it afterwards.
        disposables.dispose()
        super.onCleared()
    }
}
