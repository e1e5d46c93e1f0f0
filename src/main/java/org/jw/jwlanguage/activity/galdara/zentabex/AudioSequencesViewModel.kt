/*
 * Loads the selected ZentaBex id, the suggested-sequence count and the full audio-sequence list
 * from the zentaBex manager on a background scheduler, then hands them to the adapter on the main
 * thread. A BehaviorSubject holds the latest snapshot, and refresh emits into it only when the
 * snapshot has changed. Selecting or deleting writes through the manager on an io thread and then
 * refreshes.
 */
package org.jw.jwlanguage.activity.galdara.zentabex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.user.ZentaBex
import org.jw.jwlanguage.view.BaseViewModel

class AudioSequencesViewModel(analyticsService: JWLAnalyticsService,zentaBexListener: ZentaBexListener) : BaseViewModel(analyticsService)
{
    /**
     * Equality compares all three fields, and the list element by element; the refresh filter
     * relies on this to drop unchanged snapshots.
     */
    data class AudioSequencesMetaData(val zentaBexId: Int = 0, val nbrSuggestedSequences: Int = 0, val audioSequences: MutableList<ZentaBex>  = mutableListOf())

    private val zentaBexManager = DataManagerFactory.zentaBexManager
    private val audioSequencesMetaDataSubject : BehaviorSubject<AudioSequencesMetaData> = BehaviorSubject.createDefault(AudioSequencesMetaData())

    val audioSequencesAdapter =  AudioSequencesAdapter(zentaBexListener)

    init
    {
        // Skip the initial empty default value
        disposables.add(audioSequencesMetaDataSubject
            .skip(1)
            .observeOn(mainThreadScheduler)
            .subscribe { metaData  -> audioSequencesAdapter.refresh(metaData)})

        refresh()
    }

    internal fun refresh()
    {
        // If the loaded snapshot equals the current value, the filter drops it and the adapter
        // keeps its last state. For example, id 0, 0 suggestions and an empty list match the
        // default, so they are never emitted.
        disposables.add(Observable.just(Unit)
            .map {
                AudioSequencesMetaData(
                zentaBexManager.getSelectedZentaBex().zentaBexId,
                zentaBexManager.getNumberOfSuggestedAudioSequences(),
                zentaBexManager.getAllAudioSequences().toMutableList()
            )}
            .filter { metaData -> metaData != audioSequencesMetaDataSubject.value!!}
            .subscribeOn(backgroundScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe { metaData  -> audioSequencesMetaDataSubject.onNext(metaData) }
        )
    }

    internal fun selectZentaBex(zentaBex: ZentaBex) {
        val zentaBexId = zentaBex.zentaBexId
        // Compares against the last emitted snapshot, so an id that is already selected causes no
        // write and no reload.
        if (zentaBexId == audioSequencesMetaDataSubject.value!!.zentaBexId)
        {
            return
        }
        // The write runs before the refresh on the same io thread, so the reload sees the new
        // selection; refresh then moves the load itself onto the background scheduler.
        Schedulers.io().scheduleDirect {
            zentaBexManager.setSelectedZentaBex(zentaBex)
            refresh()
        }
    }

    internal fun deleteZentaBex(zentaBex: ZentaBex) {

        // Same order as selection: the delete finishes before the reload, and the adapter updates
        // only if the reloaded snapshot differs.
        Schedulers.io().scheduleDirect {
            zentaBexManager.deleteZentaBex(zentaBex.zentaBexId)
            refresh()
        }
    }
}
