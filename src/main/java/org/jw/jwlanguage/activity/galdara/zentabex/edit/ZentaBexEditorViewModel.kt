/*
 * Backs a screen that edits one sequence of items of three kinds: primary language, target
 * language and pause. The init block loads any stored items into the adapter and watches it, so
 * each full data-set change re-runs validation and publishes the result as LiveData. Saving writes
 * the adapter's current items through the data manager, replaces the metadata with what comes
 * back, then refreshes the adapter on the main thread.
 */
package org.jw.jwlanguage.activity.galdara.zentabex.edit

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.data.model.user.ZentaBexItemType
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.mobile.android.core.rx.toLiveData

class ZentaBexEditorViewModel(analyticsService: JWLAnalyticsService, zentaBexId: Int) : BaseViewModel(analyticsService) {

    /**
     * An id of 0 or below means a new sequence; only a positive id is loaded from storage.
     */
    private val isCreatingNewSequence = zentaBexId < 1
    private val isUpdatingExistingSequence = zentaBexId > 0

    /**
     * Starts false, so the UI sees an invalid sequence until validation first runs.
     */
    private val isZentaBexValidSubject = BehaviorSubject.createDefault(false)
    val isZentaBexValidLiveData: LiveData<Boolean> = isZentaBexValidSubject.toLiveData()

    val zentaBexItemsAdapter = ZentaBexItemsAdapter(zentaBexId)
    private lateinit var zentaBexItemsMetaData: ZentaBexItemsMetaData

    init {
        val zentaBexItems = if (isUpdatingExistingSequence) {
            // A positive id whose sequence cannot be found falls back to an empty list.
            DataManagerFactory.zentaBexManager.getZentaBex(zentaBexId)?.zentaBexItems?.toMutableList() ?: arrayListOf()
        } else {
            arrayListOf()
        }

        zentaBexItemsMetaData = ZentaBexItemsMetaData(
                zentaBexId = zentaBexId,
                zentaBexItems = zentaBexItems,
                highestZentaBexItemId = DataManagerFactory.zentaBexManager.getHighestZentaBexItemID()
        )

        zentaBexItemsAdapter.refresh(zentaBexItems, zentaBexItemsMetaData.highestZentaBexItemId)
        // Only onChanged is overridden, so validation runs only when the adapter reports a whole
        // data-set change, not for item-range notifications.
        zentaBexItemsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                validateZentaBex()
            }
        })
    }

    private fun refreshZentaBexItems() {
        // Posts to the main thread even when already on it, since the save may complete on the
        // subscriber's thread and RecyclerView adapters must be changed on the main thread; the
        // list copy keeps the adapter from sharing the metadata's list.
        AndroidSchedulers.mainThread().scheduleDirect {
            zentaBexItemsAdapter.refresh(
                    zentaBexItems = zentaBexItemsMetaData.zentaBexItems.toMutableList(),
                    highestZentaBexItemID = zentaBexItemsMetaData.highestZentaBexItemId
            )
        }
    }

    internal fun addPrimaryLanguageItem() {
        zentaBexItemsAdapter.addNewZentaBexItem(ZentaBexItemType.PRIMARY_LANGUAGE)
    }

    internal fun addTargetLanguageItem() {
        zentaBexItemsAdapter.addNewZentaBexItem(ZentaBexItemType.TARGET_LANGUAGE)
    }

    internal fun addPauseItem() {
        zentaBexItemsAdapter.addNewZentaBexItem(ZentaBexItemType.PAUSE)
    }

    private fun validateZentaBex() {
        val zentaBexItems = zentaBexItemsAdapter.zentaBexItems
        if (isCreatingNewSequence && zentaBexItems.isEmpty()) {
            publishIsZentaBexValid(false)
            return
        }

        // An empty list or one holding only pauses is invalid; for example two pauses and one
        // target item pass.
        if (zentaBexItems.count { !it.isPause } == 0) {
            publishIsZentaBexValid(false)
            return
        }

        publishIsZentaBexValid(true)
    }

    private fun publishIsZentaBexValid(isValid: Boolean) {
        // Emits only on a change of value, so after the first true, three more valid edits in a
        // row send nothing.
        if (isValid != isZentaBexValidSubject.value) {
            isZentaBexValidSubject.onNext(isValid)
        }
    }

    fun saveZentaBex(): Single<Unit> {
       val zentaBexItems = zentaBexItemsAdapter.zentaBexItems
        // An invalid sequence skips storage but still succeeds, so a subscriber cannot tell it
        // from a real save.
        if (isCreatingNewSequence && zentaBexItems.isEmpty()) {
            return Single.just(Unit)
        }

        if (zentaBexItems.count { !it.isPause } == 0) {
            return Single.just(Unit)
        }

        // The stored result replaces the metadata. If the manager returns null, the metadata
        // resets to id 0, an empty list and highest id -1. An error fails the Single, so
        // subscribers can tell a failed save apart.
        return Single.fromCallable {
            // The lambda ends in an assignment, so it yields Unit. The id read here comes from the
            // last save, so after a new sequence is first stored, later saves pass the returned
            // id.
            zentaBexItemsMetaData = DataManagerFactory.zentaBexManager
                    .saveZentaBexItems(zentaBexItemsMetaData.zentaBexId, zentaBexItems, true)
                    ?.let { zentaBex ->
                        ZentaBexItemsMetaData(
                                zentaBexId = zentaBex.zentaBexId,
                                zentaBexItems = zentaBex.zentaBexItems,
                                highestZentaBexItemId = DataManagerFactory.zentaBexManager.getHighestZentaBexItemID()
                        )
                    } ?: ZentaBexItemsMetaData(
                    zentaBexId = 0,
                    zentaBexItems = listOf(),
                    highestZentaBexItemId = -1
            )
        }
                .doOnSuccess {
                    refreshZentaBexItems()
                }
    }

    /**
     * Snapshot of the last loaded or saved state; its zentaBexId is what the next save hands to
     * the manager.
     */
    data class ZentaBexItemsMetaData(
            val zentaBexId: Int,
            val zentaBexItems: List<ZentaBexItem>,
            val highestZentaBexItemId: Int
    )
}
