/*
 * Hosts one challenge session. The session UUID from the launch intent parameterises a
 * Koin-provided ChallengeViewModel2, and the layout's CoordinatorLayout hosts the scoreboard
 * fragment. The view model's pending, answers and completion LiveData each feed a
 * ChallengeEventHandler while the activity is at least started. viewModel must be assigned before
 * the observers are registered, and the container field must be set before getContentView is
 * called.
 */
package org.jw.jwlanguage.feature.challenge

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import app.challenge.ChallengeEventHandler
import app.challenge.ChallengeScoreboardFragment
import app.challenge.ChallengeViewModel2
import androidx.core.content.IntentCompat
import app.content.BackCallbackHandler
import app.content.uninstall.BaseActivity
import app.coroutine.dispatch.LambdaDispatcher
import fragments.showFragment
import support.enableEdgeToEdge
import app.ui.ObserverFunctionAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.ParametersHolder
import org.jw.jwlanguage.R
import java.util.UUID

class ChallengeActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any observer is registered. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChallengeViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed IntentCompat lookup, and older versions use the
        // deprecated untyped call. Either way, a missing or non-UUID extra makes the cast throw.
        val challengeSessionIdKey = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentCompat.getSerializableExtra(intent, "EXTRA_CHALLENGE_SESSION_ID", UUID::class.java) as UUID
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_CHALLENGE_SESSION_ID") as UUID
        }

        val parameters = LambdaDispatcher(25, challengeSessionIdKey)

        // Koin gets its parameters by invoking the parameters object and casting the result to
        // ParametersHolder. Any other result throws ClassCastException.
        viewModel = getKoinViewModel<ChallengeViewModel2>(parameters = { parameters() as ParametersHolder })

        setContentView(R.layout.activity_challenge)

        enableEdgeToEdge(this, 2131361973, false)

        // Looks up the same id that was passed to enableEdgeToEdge above. The !! fails fast if the
        // layout lacks that view.
        challengeActivityFragmentContainer = findViewById<CoordinatorLayout>(2131361973)!!

        val challengeScoreboardFragmentTag = ChallengeScoreboardFragment::class.java.name

        // The scoreboard is added only before the summary is due, and only when no added fragment
        // with this tag is found. This keeps recreation from stacking a second copy.
        if (viewModel.store.pending.value == null) {
            val challengeScoreboardFragment = supportFragmentManager
                .findFragmentByTag(challengeScoreboardFragmentTag)
            if (challengeScoreboardFragment == null || !challengeScoreboardFragment.isAdded) {
                val challengeScoreboardFragmentArgs = Bundle()
                // The scoreboard gets the view model's challengeId under CHALLENGE_SESSION_ID,
                // which is not the key the intent used.
                challengeScoreboardFragmentArgs.putSerializable("CHALLENGE_SESSION_ID", viewModel.challengeId)
                showFragment(this, challengeActivityFragmentContainer.id, ChallengeScoreboardFragment::class.java, challengeScoreboardFragmentTag, challengeScoreboardFragmentArgs)
            }
        }

        // The three observers differ only in the ChallengeEventHandler index 0, 1 or 2. Each is
        // removed when the activity is destroyed.
        viewModel.store.pending.observe(this, ObserverFunctionAdapter(9, ChallengeEventHandler(this, 0)))

        (viewModel.answersHolder.value as LiveData<*>).observe(this, ObserverFunctionAdapter(9, ChallengeEventHandler(this, 1)))

        (viewModel.completionHolder.value as LiveData<*>).observe(this, ObserverFunctionAdapter(9, ChallengeEventHandler(this, 2)))

        // Registered with this activity as lifecycle owner, so the callback takes part only while
        // the activity is started and is dropped on destroy.
        onBackPressedDispatcher.addCallback(this, BackCallbackHandler(8, this))
    }

    /**
     * Returns the container found in onCreate. A call made before onCreate sets it throws.
     */
    override fun getContentView(): View = challengeActivityFragmentContainer

    lateinit var challengeActivityFragmentContainer: CoordinatorLayout

    companion object
}
