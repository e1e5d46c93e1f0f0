/*
 * Grammar screen. Nav args from the launch intent are combined with a lazily read delayed-feedback
 * flag to parameterise a Koin-provided GrammarViewModel2. The inflated layout supplies a toolbar
 * with up navigation and a frame where showGrammarFragment places a single tagged GrammarFragment.
 * Grammar state and sentence-source LiveData each feed a GrammarEventHandler, and each resume
 * posts a GrammarActivityRunnable. onCreate must run before showGrammarFragment, because it sets
 * the viewModel, the binding and the notification flag that new fragments receive.
 */
package org.jw.jwlanguage.feature.grammar

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import org.jw.jwlanguage.databinding.ActivityGrammarBinding
import app.content.BackCallbackHandler
import app.content.uninstall.BaseActivity
import app.coroutine.dispatch.LambdaDispatcher
import org.jw.jwlanguage.data.model.AppStringKey as StringKey
import executors.AppExecutors
import fragments.isInBackStack
import fragments.popBackStackTo
import fragments.showFragment
import app.grammar.GrammarActivityRunnable
import app.grammar.GrammarEventHandler
import app.grammar.GrammarFragment
import app.grammar.GrammarScreenNavArgs
import app.grammar.GrammarTabletRunnable
import app.grammar.GrammarViewModel2
import app.grammar.Panel
import support.enableEdgeToEdge
import app.ui.ObserverFunctionAdapter
import app.video.VideoClickListener
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.ParametersHolder
import org.jw.jwlanguage.R
import java.util.concurrent.TimeUnit

class GrammarActivity : BaseActivity() {
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GrammarViewModel2

    /** The spotlight help (SpotlightHelper); back dismisses a shown spotlight first. */
    @JvmField val spotlight: Lazy<app.core.ObserveFlagsAction> = org.koin.java.KoinJavaComponent.inject(app.core.ObserveFlagsAction::class.java)

    /**
     * lazy computes the value at most once, on the first read of isDelayedFeedbackEnabled. Each
     * read casts that value to Boolean, which throws if it is anything else.
     */
    private val delayedFeedbackEnabled = lazy(LambdaDispatcher(26, this))
    val isDelayedFeedbackEnabled: Boolean
        get() = delayedFeedbackEnabled.value as Boolean

    /**
     * Starts as true. onCreate overwrites it from the nav args, or from the fallback args when the
     * intent has none.
     */
    private var showUnchangedSentenceNotification: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the activity starts with no extras at all, even though a missing
        // navArgs entry alone is tolerated below.
        val intentExtras = intent.extras!!
        val grammarScreenNavArgs = BundleCompat.getParcelable(intentExtras, "navArgs", GrammarScreenNavArgs::class.java)
            ?: GrammarScreenNavArgs(null, null, null, false, 30)

        val initialTagId = grammarScreenNavArgs.initialTagId
        val initialSentenceId = grammarScreenNavArgs.initialSentenceId
        val initialSentenceCoordinates = grammarScreenNavArgs.initialCoordinates
        showUnchangedSentenceNotification = grammarScreenNavArgs.showUnchangedSentenceNotification

        // The rebuilt args pass the negated delayed-feedback flag first. Reading the flag here
        // forces its lazy evaluation during onCreate.
        val navArgs = GrammarScreenNavArgs(
            !isDelayedFeedbackEnabled,
            initialTagId,
            initialSentenceId,
            initialSentenceCoordinates,
            showUnchangedSentenceNotification
        )

        val parameters = LambdaDispatcher(27, navArgs)

        // The view model gets the rebuilt args, not the ones read from the intent.
        viewModel = getKoinViewModel<GrammarViewModel2>(parameters = { parameters() as ParametersHolder })

        // The layout is inflated without a parent. The two lookups below only check that the
        // fragment container and the toolbar exist, and they throw a NullPointerException naming
        // the missing resource if either is absent.
        val view = layoutInflater.inflate(2131558428, null, false)
        val rootLayout = view as CoordinatorLayout
        val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131362192)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362192))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362207)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362207))
        // The binding wraps the same root that becomes the content view, so its views are the ones
        // on screen.
        binding = ActivityGrammarBinding.bind(rootLayout)

        setContentView(rootLayout)

        enableEdgeToEdge(this, binding.root.id, false)

        // The toolbar must be the support action bar before the flags below can apply to it. The
        // safe calls skip both flags if no action bar exists.
        setSupportActionBar(binding.grammarToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.grammarToolbar.setNavigationOnClickListener(VideoClickListener(10, this))

        setTitle(settings.translate(StringKey.COMMON_GRAMMAR))

        // Both observers are active only while the activity is started. sentenceSource is cast to
        // LiveData unchecked, so the cast fails only if it is not LiveData at all.
        viewModel.grammarStateLiveData.observe(
            this,
            ObserverFunctionAdapter(
                12,
                GrammarEventHandler(this, 0)
            )
        )

        (viewModel.sentenceSource as androidx.lifecycle.LiveData<Any?>).observe(
            this,
            ObserverFunctionAdapter(
                12,
                GrammarEventHandler(this, 1)
            )
        )

        onBackPressedDispatcher.addCallback(this, BackCallbackHandler(9, this))
    }

    override fun onResume() {
        super.onResume()

        // Posted again on every resume, so the runnable's work repeats each time the activity
        // comes back to the foreground.
        AppExecutors.mainThread.post(GrammarActivityRunnable(this, 0))
    }

    /**
     * Show a [GrammarFragment].
     */
    fun showGrammarFragment(
        panel: Panel
    ) {
        // The as? cast means a fragment of another type under this tag counts as missing.
        var grammarFragment: GrammarFragment? =
            supportFragmentManager.findFragmentByTag(GrammarFragment::class.java.name) as? GrammarFragment
        val grammarFragmentTag = GrammarFragment::class.java.name

        // A fragment that is absent or not added is handled in one of two ways. If isInBackStack
        // reports its tag, popBackStackTo is used, and only otherwise is a new fragment created.
        if (grammarFragment == null || !grammarFragment.isAdded) {
            if (isInBackStack(supportFragmentManager, grammarFragmentTag)) {
                popBackStackTo(supportFragmentManager, grammarFragmentTag)
            } else {
                // A new fragment gets the showUnchangedSentenceNotification value that onCreate
                // read.
                val args = Bundle()
                args.putBoolean("showUnchangedSentenceNotification", showUnchangedSentenceNotification)
                showFragment(
                    this,
                    R.id.grammarActivityFragmentContainer,
                    GrammarFragment::class.java,
                    grammarFragmentTag,
                    args
                )
            }
        }

        // With delayed feedback, the panel work runs after 250 ms.
        if (isDelayedFeedbackEnabled) {
            // Each call posts its own runnable, so two calls within 250 ms schedule two runs.
            AppExecutors.mainThread.postDelayed(
                GrammarTabletRunnable(this, panel, 0),
                250,
                java.util.concurrent.TimeUnit.MILLISECONDS
            )
        }
    }

    /**
     * Valid only after onCreate has assigned binding.
     */
    override fun getContentView(): View = binding.grammarActivityFragmentContainer

    lateinit var binding: ActivityGrammarBinding

    @JvmField
    var isSearchEnabled = true

    var isHighlightEnabled = true

    companion object
}
