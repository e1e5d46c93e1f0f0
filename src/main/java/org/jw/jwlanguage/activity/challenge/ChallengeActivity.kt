/*
 * Runs one challenge session screen. It reads the session UUID from the launch intent and builds
 * ChallengeActivityViewModel from the analytics service and that ID. It then swaps the session
 * fragment or the summary fragment into a single container as the view model's LiveData fires. A
 * request for a new session starts a fresh activity through Conductor and finishes this one, and
 * an exit event just finishes it.
 */
package org.jw.jwlanguage.activity.challenge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import java.util.UUID

import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.AbstractAudioServiceActivity
import org.jw.jwlanguage.swapFragment
import org.jw.jwlanguage.view.BundleKey
import org.jw.jwlanguage.view.Conductor

/**
 * Hosts a challenge session and its summary.
 */
class ChallengeActivity : AbstractAudioServiceActivity() {

    companion object {
        private const val INTENT_EXTRA_CHALLENGE_SESSION_ID = "EXTRA_CHALLENGE_SESSION_ID"

        /**
         * The UUID goes in as a Serializable extra; onCreate casts it back to a non-null UUID, so
         * this activity must be started with this extra set.
         */
        fun createIntent(packageContext: Context, challengeSessionId: UUID) = Intent(packageContext, ChallengeActivity::class.java).apply {
            putExtra(INTENT_EXTRA_CHALLENGE_SESSION_ID, challengeSessionId)
        }
    }

    internal lateinit var viewModel: ChallengeActivityViewModel

    private lateinit var challengeActivityFragmentContainer: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val challengeSessionId = intent.getSerializableExtra(INTENT_EXTRA_CHALLENGE_SESSION_ID) as UUID
        // The argument order matches the ChallengeActivityViewModel constructor: analytics service
        // first, then session ID.
        viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService, challengeSessionId))
                .get(ChallengeActivityViewModel::class.java)

        setContentView(R.layout.challenge_activity)

        challengeActivityFragmentContainer = findViewById(R.id.challengeActivityFragmentContainer)

        // When the activity is recreated after the summary was requested, LiveData replays its
        // latest value to the observer below, which shows the summary instead.
        if (viewModel.challengeSessionViewModel.onShowChallengeSummary.value == null) {
            // Only show the session if the summary hasn't been requested yet
            showChallengeSessionFragment()
        }

        viewModel.challengeSessionViewModel.onShowChallengeSummary.observe(this, {
            showChallengeSummaryFragment()
        })

        // A new session replaces this whole activity rather than swapping fragments, so the new
        // session gets its own view model.
        viewModel.onStartNewChallengeSession.observe(this, {
            Conductor.showChallengeSession(this, it.id)
            finish()
        })

        viewModel.onExit.observe(this, {
            // A null from consume() returns early, so an exit event that was already handled does
            // not finish the activity again.
            val consumedEvent = it.consume() ?: return@observe
            finish()
        })
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Snackbars are anchored to the CoordinatorLayout that holds the fragments.
     */
    override val snackbarView: View
        get() = challengeActivityFragmentContainer

    /**
     * The tag is the fragment class name. If that fragment is already visible, it is kept rather
     * than replaced by a new instance.
     */
    private fun showChallengeSessionFragment() {
        val tag = ChallengeSessionFragment::class.java.name
        if (supportFragmentManager.findFragmentByTag(tag)?.isVisible == true) {
            return
        }
        swapFragment(
                R.id.challengeActivityFragmentContainer,
                ChallengeSessionFragment::class.java,
                tag,
                Bundle().apply {
                    putSerializable(BundleKey.CHALLENGE_SESSION_ID.name, viewModel.challengeSessionId)
                }
        )
    }

    /**
     * Uses the same visibility guard as the session fragment, and passes the same session ID under
     * the CHALLENGE_SESSION_ID key.
     */
    private fun showChallengeSummaryFragment() {
        val tag = ChallengeSummaryFragment::class.java.name
        if (supportFragmentManager.findFragmentByTag(tag)?.isVisible == true) {
            return
        }
        swapFragment(
                R.id.challengeActivityFragmentContainer,
                ChallengeSummaryFragment::class.java,
                tag,
                Bundle().apply {
                    putSerializable(BundleKey.CHALLENGE_SESSION_ID.name, viewModel.challengeSessionId)
                }
        )
    }

}
