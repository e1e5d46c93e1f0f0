/*
 * Hosts the grammar screen: it reads optional tag, sentence and coordinate extras, builds a view
 * model from them, and swaps tag, sentence and permutation fragments into one container as the
 * view model's grammarViewToShow changes. On tablet landscape every view state goes to the
 * permutations fragment, which is told after a short delay whether to show its sentence pane or
 * its tag pane. Back presses walk from permutations to sentences to tags, and finish the activity
 * when one or no back-stack entry is left. A text-to-speech service is started once per process,
 * bound in onStart, unbound in onStop, and given the grammar audio speed in onResume.
 */
package org.jw.jwlanguage.activity.grammar

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.AbstractActivity
import org.jw.jwlanguage.activity.grammar.GrammarActivityViewModel.GrammarView.None
import org.jw.jwlanguage.activity.grammar.GrammarActivityViewModel.GrammarView.Permutations
import org.jw.jwlanguage.activity.grammar.GrammarActivityViewModel.GrammarView.Sentences
import org.jw.jwlanguage.activity.grammar.GrammarActivityViewModel.GrammarView.Tags
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.databinding.ActivityGrammarBinding
import org.jw.jwlanguage.dismissModalProgressDialog
import org.jw.jwlanguage.hasBackStackFragment
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.popBackStackTo
import org.jw.jwlanguage.service.tts.TextToSpeechService
import org.jw.jwlanguage.showModalProgressDialog
import org.jw.jwlanguage.swapFragment
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.jwlanguage.view.util.SpotlightUtil
import org.jw.mobile.android.core.isOrientationPortrait
import timber.log.Timber

class GrammarActivity : AbstractActivity() {

    private lateinit var binding: ActivityGrammarBinding
    internal lateinit var viewModel: GrammarActivityViewModel

    /**
     * Evaluated once, on first access, so a later orientation change within this same instance
     * does not update it.
     */
    internal val isTabletLandscape by lazy { DeviceUtil.isDeviceSizeTabletXLarge && !isOrientationPortrait() }

    /**
     * Null until onServiceConnected delivers a matching binder and again after a disconnect, so
     * every use goes through a null check.
     */
    internal var textToSpeechService: TextToSpeechService? = null
    /**
     * Taken from the result of bindService; it stops a second bind in bindTextToSpeechService and
     * skips unbinding when nothing is bound.
     */
    private var textToSpeechServiceBound = false

    // Flag for selecting the initial permutation if the GrammarActivity is launched with an initial sentence ID and coordinates
    private var selectInitialPermutation = true
    // Flag to select the initial tag when returning to the tablet layout from permutations
    private var selectInitialTagOnBackPressedForTabletLandscape = true

    companion object {
        private const val IntentExtraSentenceId = "sentenceId"
        private const val IntentExtraTagId = "tagId"
        private const val IntentExtraCoordinates = "coordinates"

        /**
         * Lives in the companion, so it is shared by all instances and startForegroundService runs
         * only for the first bind in the process; nothing here sets it back to false.
         */
        private var textToSpeechServiceStarted = false

        /**
         * Each null argument leaves its extra out, and onCreate reads a missing extra as an empty
         * string; for example, createIntent(ctx, tagId = "t1") carries only the tag extra.
         */
        fun createIntent(
            packageContext: Context,
            tagId: String? = null,
            sentenceId: String? = null,
            coordinates: String? = null
        ): Intent {
            return Intent(packageContext, GrammarActivity::class.java).run {
                tagId?.let { putExtra(IntentExtraTagId, it) }
                sentenceId?.let { putExtra(IntentExtraSentenceId, it) }
                coordinates?.let { putExtra(IntentExtraCoordinates, it) }
                this
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras become empty strings, which the isNotBlank checks below treat as absent.
        val initialTagId = intent.extras?.getString(IntentExtraTagId) ?: ""
        val initialSentenceId = intent.extras?.getString(IntentExtraSentenceId) ?: ""
        val initialCoordinates = intent.extras?.getString(IntentExtraCoordinates) ?: ""

        // The view model gets the tag ID and coordinates but not the sentence ID, which stays
        // local to onCreate for the one-time initial sentence click.
        viewModel = JWLViewModelProvider.of(
            this,
            arrayOf(analyticsService,
            RepositoryFactory.sentenceRepository,
            !isTabletLandscape,
            initialTagId,
            initialCoordinates)
        ).get(GrammarActivityViewModel::class.java)

        binding = ActivityGrammarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.grammarToolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // The toolbar's navigation icon goes through onBackPressed, so it follows the same
        // tutorial and back-stack rules as the system back button.
        binding.grammarToolbar.setNavigationOnClickListener { onBackPressed() }

        title = LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR)

        // None is ignored; on tablet landscape every other state is handed to showPermutations so
        // that one fragment picks the pane, and elsewhere each state maps to its own fragment.
        viewModel.grammarViewToShow.observe(this) {
            if (it == GrammarActivityViewModel.GrammarView.None) return@observe
            (if (isTabletLandscape) showPermutations(it) else when (it) {
                Permutations -> showPermutations()
                Sentences -> showSentences()
                Tags -> showTags()
                else -> {}
            })
        }

        viewModel.grammarContentLiveData.observe(this) {
            // A null from consume() ends the handler with no change to the progress dialog.
            val status = it.consume() ?: return@observe
            if (status.isInFlight()) {
                showModalProgressDialog()
            } else {
                dismissModalProgressDialog()
                showTutorialDialog()

                // The flag is cleared after the first finished load even when the sentence is not
                // found, so later loads never repeat the click; the click itself is posted 250 ms
                // later on the main thread rather than run inline.
                if (selectInitialPermutation && initialSentenceId.isNotBlank() && initialCoordinates.isNotBlank()) {
                    status.successValue?.getSentence(initialSentenceId)?.let { sentence ->
                        AndroidSchedulers.mainThread().scheduleDirect(
                            { viewModel.grammarSentencesAdapter.clickOnSentence(sentence) },
                            250L, TimeUnit.MILLISECONDS
                        )
                    }
                    selectInitialPermutation = false
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        bindTextToSpeechService()
    }

    override fun onBackPressed() {
        // While the tutorial runs, back goes first to the spotlight and otherwise stops the
        // tutorial; in neither case does navigation change.
        if (viewModel.isTutorialActive) {
            if (SpotlightUtil.onBackPressed(this)) {
                // do nothing, the spotlight handled the back press
            } else {
                viewModel.stopSentenceTutorial()
            }
            return
        }

        val grammarView = viewModel.grammarViewToShow.value
        when (grammarView) {
            // On tablet landscape, back from permutations or sentences switches to tags without
            // popping a fragment, and on the first such press only, it reselects the view model's
            // initial tag 250 ms later.
            Permutations, Sentences -> if (isTabletLandscape) {
                viewModel.showTags()
                if (selectInitialTagOnBackPressedForTabletLandscape && viewModel.initialTagId.isNotBlank()) {
                    viewModel.grammarContent?.sentenceTags?.find { it.sentenceTagPair?.tagId == viewModel.initialTagId }?.let { tag ->
                        AndroidSchedulers.mainThread().scheduleDirect({
                            viewModel.grammarTagsAdapter.refreshSelectedTag(tag)
                        }, 250L, TimeUnit.MILLISECONDS)
                    }
                    selectInitialTagOnBackPressedForTabletLandscape = false
                }
                return
            }
            else -> {}
        }

        // More than one entry means a fragment can be popped, and the view model state is stepped
        // back to match: permutations go to sentences, and sentences clear the selection and go to
        // tags; the last entry finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
            when (grammarView) {
                Permutations -> viewModel.showSentences()
                Sentences -> {
                    viewModel.clearSelectedSentence()
                    viewModel.showTags()
                }
                else -> {}
            }
        } else {
            finish()
        }
    }

    override val snackbarView: View get() = binding.grammarActivityFragmentContainer

    override fun onResume() {
        super.onResume()

        textToSpeechService?.run {
            // Runs only when the service is already connected, and the connection callback does
            // not apply the rate itself; a setting value with no matching speed leaves the rate
            // unchanged.
            RepositoryFactory.lookupRepository.allAudioSpeedsByID[RepositoryFactory.appSettingRepository.getAppSettingValue(AppSettingType.AUDIO_SPEED_GRAMMAR)]?.let {
                setSpeechRate(it.speedValue)
            }
        }

        // Also called after content loads; the null check inside keeps it from showing before
        // grammar content exists.
        showTutorialDialog()
    }

    override fun onStop() {
        // Unbinds before super.onStop so that speech stops while the activity is still stopping.
        unbindTextToSpeechService()
        super.onStop()
    }

    private fun showTutorialDialog() {
        // Shown only once content has loaded and the tutorial has not been acknowledged, and it is
        // posted one second later on the main thread.
        if (viewModel.grammarContent != null
            && !RepositoryFactory.userPreferenceRepository.getUserPreferenceAsBoolean(UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED)) {
            AndroidSchedulers.mainThread().scheduleDirect({
                MaterialAlertDialogBuilder(this)
                    .setTitle(LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR))
                    .setMessage(LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR_DESCRIPTION))
                    .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_SKIP_TUTORIAL)) { _, _ ->
                        // Do nothing
                    }
                    .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_SEE_IT)) { _, _ ->
                        MessageMediatorFactory.forSentenceUiListeners().forwardMessage().startSentenceTutorial()
                    }
                    .setOnDismissListener {
                        // Any dismissal, whether skip, see it or cancel, saves the
                        // acknowledgement, so the dialog appears at most until it is first closed.
                        RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED, true)
                    }
                    .create()
                    .show()
            }, 1, TimeUnit.SECONDS)
        }
    }

    /**
     * Outside tablet landscape this does nothing when the tags fragment is visible, pops back to
     * it when it is on the back stack, and otherwise swaps in a new one tagged with its class
     * name.
     */
    private fun showTags() {
        if (isTabletLandscape) {
            showPermutations(GrammarActivityViewModel.GrammarView.Tags)
        } else {
            GrammarTagsFragment::class.java.name.run {
                supportFragmentManager.findFragmentByTag(this)?.let {
                    if (it.isVisible) return@showTags
                }
                if (supportFragmentManager.hasBackStackFragment(this)) {
                    supportFragmentManager.popBackStackTo(this)
                } else {
                    this@GrammarActivity.swapFragment(
                        R.id.grammarActivityFragmentContainer,
                        GrammarTagsFragment::class.java,
                        this,
                        null
                    )
                }
            }
        }
    }

    /**
     * Follows the same visible, pop or swap steps as showTags, for the sentences fragment.
     */
    private fun showSentences() {
        if (isTabletLandscape) {
            showPermutations(GrammarActivityViewModel.GrammarView.Sentences)
        } else {
            GrammarSentencesFragment::class.java.name.run {
                supportFragmentManager.findFragmentByTag(this)?.let {
                    if (it.isVisible) return@showSentences
                }
                if (supportFragmentManager.hasBackStackFragment(this)) {
                    supportFragmentManager.popBackStackTo(this)
                } else {
                    this@GrammarActivity.swapFragment(
                        R.id.grammarActivityFragmentContainer,
                        GrammarSentencesFragment::class.java,
                        this,
                        null
                    )
                }
            }
        }
    }

    /**
     * The default None comes only from the phone path, where the tablet block below is skipped.
     */
    private fun showPermutations(tabletLandscapeViewToShow: GrammarActivityViewModel.GrammarView = None) {
        GrammarPermutationsFragment::class.java.name.run {
            getPermutationsFragment()?.let {
                // return@run leaves only the run block, so the tablet pane selection below still
                // runs when the fragment is already visible.
                if (it.isVisible) return@run
            }
            if (supportFragmentManager.hasBackStackFragment(this)) {
                supportFragmentManager.popBackStackTo(this)
            } else {
                this@GrammarActivity.swapFragment(
                    R.id.grammarActivityFragmentContainer,
                    GrammarPermutationsFragment::class.java,
                    this,
                    null
                )
            }
        }

        if (isTabletLandscape) {
            // Wait briefly on a computation scheduler, off the main thread.
            Schedulers.computation().scheduleDirect({
                // Then hop back on the main thread to update the UI.
                AndroidSchedulers.mainThread().scheduleDirect({
                    getPermutationsFragment()?.run {
                        // If the fragment is no longer visible by then, the pane call is skipped.
                        if (!isVisible) return@run
                        when (tabletLandscapeViewToShow) {
                            Permutations, Sentences -> showSentences()
                            else -> showTags()
                        }
                    }
                })
            }, 250L, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Null when no fragment has that tag or the fragment has a different type.
     */
    private fun getPermutationsFragment() = supportFragmentManager.findFragmentByTag(GrammarPermutationsFragment::class.java.name) as? GrammarPermutationsFragment

    private fun bindTextToSpeechService() {
        if (!textToSpeechServiceBound) {
            if (!textToSpeechServiceStarted) {
                ContextCompat.startForegroundService(this, TextToSpeechService.createIntent(this))
                textToSpeechServiceStarted = true
                Timber.d("Started TextToSpeechService")
            }
            // A false result leaves the flag false, so the next onStart tries to bind again.
            textToSpeechServiceBound = bindService(
                TextToSpeechService.createIntent(this),
                textToSpeechServiceConnection,
                Context.BIND_AUTO_CREATE or Context.BIND_ADJUST_WITH_ACTIVITY
            )
        }
    }

    private fun unbindTextToSpeechService() {
        // Speech stops even when the bound flag is already false.
        textToSpeechService?.stopSpeaking()
        if (textToSpeechServiceBound) {
            // Exceptions from unbindService are logged and ignored, and the flag is cleared either
            // way.
            try {
                unbindService(textToSpeechServiceConnection)
            } catch (e: Exception) { Timber.e(e) }
            textToSpeechServiceBound = false
        }
    }

    private val textToSpeechServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            (service as? TextToSpeechService.TextToSpeechServiceBinder)?.run {
                // A binder of any other type leaves textToSpeechService null.
                textToSpeechService = getService()
                // The bound flag is already set from the bindService result, so
                // unbindTextToSpeechService calls unbindService even before this callback arrives.
                textToSpeechServiceBound = true
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Clearing both fields makes onStop skip unbinding and lets the next onStart bind
            // again.
            textToSpeechServiceBound = false
            textToSpeechService = null
        }
    }
}
