/*
 * Collects RxJava and LiveData helpers that unwrap status, optional and event wrappers, wrap a
 * stream's items in OperationStatus, and bridge a subject to LiveData. The status mapping emits an
 * in-flight status first, then a success for each item, and it ends with a failure status rather
 * than an error.
 */
package org.jw.mobile.android.core.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.Subject

import org.jw.mobile.android.core.JwOptional
import org.jw.mobile.android.core.model.ConsumableEvent
import org.jw.mobile.android.core.model.OperationStatus

fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> = this

fun <T> Observable<OperationStatus<T>>.filterOperationStatusCompleted(): Observable<OperationStatus<T>> = filter { !it.isInFlight() }
/**
 * Passes on only the values of successful statuses; the !! throws if a successful status holds a
 * null value.
 */
fun <T : Any> Observable<OperationStatus<T>>.filterOperationStatusSuccess(): Observable<T> = filter { it.isSuccessful() }.map { it.successValue!! }

fun <T : Any> Observable<JwOptional<T>>.filterOptionalValue(): Observable<T> = filter { it.hasElement }.map { it.element!! }

/**
 * Each event is consumed as it passes, so an event that was already consumed elsewhere is dropped
 * here.
 */
fun <T : Any> Observable<ConsumableEvent<T>>.consumeEvent(): Observable<T> = this.filter { !it.isConsumed }.map { it.consume()!! }

/**
 * An Observable that emits A and then fails gives InFlight, Success(A), Failure. onErrorReturn
 * completes the stream instead of passing the error on.
 */
fun <T : Any> Observable<T>.mapToOperationStatus(): Observable<OperationStatus<T>> =
    map { OperationStatus.createSuccess(it) }
        .onErrorReturn { OperationStatus.createFailure(it) }
        .startWithItem(OperationStatus.createInFlight())

fun <T : Any> Single<T>.mapSingleToOperationStatusWithInFlight(): Observable<OperationStatus<T>> = toObservable().mapToOperationStatus()

/**
 * With the default LATEST strategy, a slow observer sees only the newest value. The default
 * schedulers subscribe on the io pool and deliver on the main thread.
 */
fun <T : Any> Subject<T>.toLiveData(backpressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST,
                              subscribeOnScheduler: Scheduler = Schedulers.io(),
                              observeOnScheduler: Scheduler = AndroidSchedulers.mainThread()): LiveData<T> =
    LiveDataReactiveStreams.fromPublisher(this.toFlowable(backpressureStrategy)
        .subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler))
