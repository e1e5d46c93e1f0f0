/*
 * Keeps a quiz scoreboard's correct and incorrect tallies, a progress count and the current
 * challenge type as LiveData that views can observe. Each update method posts its change to the
 * Android main thread through the RxJava main-thread scheduler, so callers on any thread can
 * report results. The private mutable holders are exposed only through read-only LiveData
 * properties.
 */
package org.jw.jwlanguage.view.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.jw.jwlanguage.data.model.publication.RankingScore
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType

class ScoreboardModel(val maxProgress: Int) : ViewModel() {
    private val correctTallyMutableLiveData: MutableLiveData<Int> = MutableLiveData(0)
    val correctTallyLiveData: LiveData<Int> by lazy { correctTallyMutableLiveData }
    private val incorrectTallyMutableLiveData: MutableLiveData<Int> = MutableLiveData(0)
    val incorrectTallyLiveData: LiveData<Int> by lazy { incorrectTallyMutableLiveData }
    private val progressMutableLiveData: MutableLiveData<Int> = MutableLiveData(0)
    val progressLiveData: LiveData<Int> by lazy { progressMutableLiveData }
    /**
     * Unlike the counters, this starts with no value, so observers receive nothing until
     * updateChallengeType runs.
     */
    private val challengeTypeMutableLiveData: MutableLiveData<ChallengeType> = MutableLiveData<ChallengeType>()
    val challengeTypeLiveData: LiveData<ChallengeType> by lazy { challengeTypeMutableLiveData }

    fun addScore(rankingScore: RankingScore) {
        // The change is posted rather than applied at once, so a read right after the call may
        // still see the old tally.
        AndroidSchedulers.mainThread().scheduleDirect {
            if (rankingScore == RankingScore.CORRECT) {
                // The non-null assertion relies on both tallies starting at 0 and never being set
                // to null, so two CORRECT calls give 2; RankingScore values other than CORRECT and
                // INCORRECT change nothing.
                correctTallyMutableLiveData.value = correctTallyMutableLiveData.value!! + 1
            } else if (rankingScore == RankingScore.INCORRECT) {
                incorrectTallyMutableLiveData.value = incorrectTallyMutableLiveData.value!! + 1
            }
        }
    }

    fun incrementProgress() {
        AndroidSchedulers.mainThread().scheduleDirect {
            progressMutableLiveData.value = (progressMutableLiveData.value ?: 0) + 1
        }
    }

    fun updateChallengeType(newChallengeType: ChallengeType) {
        AndroidSchedulers.mainThread().scheduleDirect {
            challengeTypeMutableLiveData.value = newChallengeType
        }
    }
}
