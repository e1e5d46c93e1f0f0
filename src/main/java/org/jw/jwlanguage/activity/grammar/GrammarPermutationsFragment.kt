/*
 * Shows one grammar sentence permutation (target text, optional romanized text and primary text)
 * above rows of horizontal control lists, and redraws the text whenever a control changes.
 * onViewCreated wires click handlers and observes the activity's GrammarActivityViewModel. Each
 * new permutations view model rebuilds one control row per adapter, plus a hidden tutorial panel
 * below them. Control changes arrive through onSentenceControlSelected from the sentence UI
 * mediator; that method renders the new text with diff spans that fade to the normal colour after
 * a delay, and steps a three-stage tutorial kept in tutorialStage. Tapping the text speaks the
 * target permutation, and the utterance listener recolours the text while it is audible. On large
 * tablet landscape a side list shows tags or sentences, and an empty-state panel replaces the text
 * while no sentence is selected.
 */
package org.jw.jwlanguage.activity.grammar

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.speech.tts.UtteranceProgressListener
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.showSimpleMessageDialog
import org.jw.jwlanguage.activity.AbstractActivity
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem
import org.jw.jwlanguage.data.model.publication.SentenceViewItem
import org.jw.jwlanguage.data.model.ui.AnimationToken
import org.jw.jwlanguage.data.model.ui.AnimationTokenType
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.databinding.FragmentGrammarPermutationsBinding
import org.jw.jwlanguage.databinding.SentenceOverviewBinding
import org.jw.jwlanguage.listener.SentenceUiListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.service.tts.TextToSpeechService
import org.jw.jwlanguage.service.tts.TextToSpeechService.TextToSpeechState
import org.jw.jwlanguage.task.ui.AnimatorSetRunnable
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.SentenceDiff
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.jwlanguage.view.BaseFragment
import org.jw.jwlanguage.view.decoration.ElementLineDivider
import org.jw.jwlanguage.view.dialog.AskUserAboutTTSDialogFragment
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration
import org.jw.jwlanguage.view.util.MutableForegroundColorSpan
import org.jw.jwlanguage.view.util.SpotlightUtil
import org.jw.mobile.android.core.showDialogFragment
import org.jw.mobile.android.core.animation.AnimationUtil

import timber.log.Timber

/**
 * Registers itself as a SentenceUiListener in onViewCreated and unregisters in onDestroyView, so
 * mediator callbacks reach it only while its view exists.
 */
class GrammarPermutationsFragment : BaseFragment(), SentenceUiListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window, so callbacks that can outlive the view read _binding instead.
     */
    private var _binding: FragmentGrammarPermutationsBinding? = null
    private val binding get() = _binding!!
    private var _tabletLandscapeEmptyStateBinding: SentenceOverviewBinding? = null
    /**
     * Evaluated once on first use and cached for the fragment's lifetime; the cast requires the
     * host activity to be a GrammarActivity.
     */
    private val isLargeTabletLandscape: Boolean by lazy {
        (activity as GrammarActivity).isTabletLandscape
    }
    /**
     * Each read reassigns the backing field from the main binding. The require throws
     * IllegalArgumentException outside tablet landscape; its only reader,
     * showHideTabletLandscapeEmptyState, returns early in that case.
     */
    private val tabletLandscapeEmptyStateBinding: SentenceOverviewBinding
        get() {
        require((activity as GrammarActivity).isTabletLandscape) {
            "The tablet landscape binding can only be accessed in tablet landscape orientation, and only after onActivityCreated()"
        }
        _tabletLandscapeEmptyStateBinding = binding.grammarPermutationTabletLandscapeEmptyState
        return _tabletLandscapeEmptyStateBinding!!
    }
    /**
     * Shared with the activity and its other fragments; it supplies the LiveData observed here and
     * the tag and sentence adapters for the side list.
     */
    private val viewModel: GrammarActivityViewModel by lazy {
        (activity as GrammarActivity).viewModel
    }
    /**
     * Replaced on each permutationsViewModelLiveData emission and null while the optional is
     * empty, so every method here checks it before use.
     */
    private var permutationsViewModel: GrammarPermutationsViewModel? = null
    /**
     * The !! throws on first access if the activity has no text-to-speech service at that moment.
     */
    private val textToSpeechService: TextToSpeechService by lazy {
        (activity as GrammarActivity).textToSpeechService!!
    }
    /**
     * These four tutorial views are created by recreateTutorialLayout and stay null until the
     * first permutations view model arrives; stage methods use safe calls or !! on them
     * accordingly.
     */
    private var tutorialTextLayout: LinearLayout? = null
    private var tutorialTitleText: TextView? = null
    private var tutorialDescriptionText: TextView? = null
    private var tutorialContinueButton: MaterialButton? = null
    /**
     * 0 means no tutorial step is shown. The first control change sets 1, which shows the intro
     * texts. Continue sets 2, which reveals the second control row. A control change in stage 2
     * sets 3, which shows the closing texts. Explore-all sets 0 again.
     */
    private var tutorialStage = 0
    /**
     * Text-to-speech callbacks arrive off the main thread, so each one posts toggleColors to the
     * main thread. It reads _binding at callback time and schedules nothing once the view is
     * destroyed.
     */
    private val utteranceProgressListener: UtteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String) {
            // Speech started: switches the text block to its audible colours.
            _binding?.let { AndroidSchedulers.mainThread().scheduleDirect { toggleColors(it, true) } }
        }

        // Done and error both restore the silent colours, so a failed utterance does not leave the
        // block highlighted.
        override fun onDone(utteranceId: String) {
            _binding?.let { AndroidSchedulers.mainThread().scheduleDirect { toggleColors(it, false) } }
        }

        override fun onError(utteranceId: String) {
            _binding?.let { AndroidSchedulers.mainThread().scheduleDirect { toggleColors(it, false) } }
        }
    }

    /**
     * One RecyclerView per controls adapter, in adapter order, so index n here matches
     * controlsAdapters[n]. Cleared and refilled on each new permutations view model.
     */
    internal val sentenceControlRecyclerViews = mutableListOf<RecyclerView>()

    /**
     * rootView is a BaseFragment field and is set to the inflated root before it is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGrammarPermutationsBinding.inflate(inflater, container, false)
        rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the main multipurpose RecyclerView
        binding.grammarPermutationTabletLandscapeMultiPurposeRecyclerView.itemAnimator = DefaultItemAnimator()
        // The side list reuses this one RecyclerView for both tags and sentences; showTags and
        // showSentences only swap its adapter.
        binding.grammarPermutationTabletLandscapeMultiPurposeRecyclerView.setHasFixedSize(true)
        binding.grammarPermutationTabletLandscapeMultiPurposeRecyclerView.addItemDecoration(ElementLineDivider(requireContext()))
        binding.grammarPermutationTabletLandscapeMultiPurposeRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Set up the sentence text views
        binding.grammarPermutationTargetText.setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.getTargetLanguageCode()))
        // The target text and its container both start playback, so a tap anywhere on the text
        // block speaks the sentence.
        binding.grammarPermutationTargetText.setOnClickListener { playAudioForTargetPermutation() }
        binding.grammarPermutationPrimaryText.setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.getPrimaryLanguageCode()))
        binding.grammarPermutationTextContainer.setOnClickListener { playAudioForTargetPermutation() }

        // Set up the sentence overflow menu
        binding.grammarPermutationOverflowIcon.setOnClickListener {
            // A new popup is built on every tap, so the translated title and icon are applied
            // fresh each time.
            val overflowMenu = PopupMenu(view.context, binding.grammarPermutationOverflowIcon)
            overflowMenu.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.sentence_permutation_action_copy_to_clipboard) {
                    // A null or blank payload copies nothing, but the click still counts as
                    // handled and returns true.
                    permutationsViewModel?.getClipboardPayload()?.let { clipboardPayload ->
                        if (clipboardPayload.isNotBlank()) {
                            AppUtils.copyToClipboard(context, "", clipboardPayload)
                        }
                    }
                    // Returning true consumes the copy action; any other item falls through to
                    // false and is left to the default handling.
                    return@setOnMenuItemClickListener true
                }
                false
            }
            overflowMenu.inflate(R.menu.sentence_permutation_menu)
            // Title and icon are replaced after inflation, so the menu resource's own text is
            // overridden by the translated COMMON_COPY string.
            overflowMenu.menu.findItem(R.id.sentence_permutation_action_copy_to_clipboard).let { menuItem ->
                menuItem.icon = AppUtils.getDrawable(view.context, R.drawable.ic_content_copy_black_24dp_54pct)
                menuItem.title = LanguageState.getTranslatedString(AppStringKey.COMMON_COPY)
            }
            AppUtils.forcePopupMenuToShowIcons(overflowMenu)
            overflowMenu.show()
        }
        // Registration lets control selections and tutorial start/stop messages reach the
        // overrides at the end of this class.
        MessageMediatorFactory.forSentenceUiListeners().registerListener(this)

        // Configure tablet landscape components
        binding.grammarPermutationTabletLandscapeMultiPurposeRecyclerView.visibility = if (isLargeTabletLandscape) View.VISIBLE else View.GONE
        binding.grammarPermutationTabletLandscapeDivider.visibility = if (isLargeTabletLandscape) View.VISIBLE else View.GONE

        // Init UI
        binding.grammarPermutationMainLayout.visibility = View.VISIBLE
        // The screen starts in the empty state; the selectedSentenceLiveData observer below hides
        // it once a sentence is present.
        showHideTabletLandscapeEmptyState(true)

        // Observe GrammarPermutationsViewModel set and selection
        viewModel.permutationsViewModelLiveData.observe(viewLifecycleOwner) { permutationsViewModelOptional ->
            permutationsViewModel = permutationsViewModelOptional.element
            permutationsViewModel?.let { sentencePermutationsViewModel ->
                binding.grammarControlsContainer.removeAllViews()
                sentenceControlRecyclerViews.clear()
                val padding = resources.getDimension(R.dimen.default_text_padding_quarter).toInt()
                for (controlRecyclerViewAdapter in sentencePermutationsViewModel.controlsAdapters) {
                    val controlRecyclerView = RecyclerView(requireContext())
                    controlRecyclerView.isHorizontalScrollBarEnabled = false
                    controlRecyclerView.isVerticalScrollBarEnabled = false
                    // A span count of 1 with horizontal orientation lays each adapter's controls
                    // out as a single scrolling row.
                    controlRecyclerView.layoutManager = GridLayoutManager(controlRecyclerView.context, 1, RecyclerView.HORIZONTAL, false)
                    controlRecyclerView.adapter = controlRecyclerViewAdapter
                    controlRecyclerView.setHasFixedSize(true)
                    // The cache size equals the adapter's item count at this moment, so every
                    // control view in the row can be kept without rebinding when scrolled off.
                    controlRecyclerView.setItemViewCacheSize(controlRecyclerViewAdapter.itemCount)
                    controlRecyclerView.setPadding(padding, padding, padding, padding)
                    controlRecyclerView.clipToPadding = false
                    controlRecyclerView.addItemDecoration(GridSpaceItemDecoration(padding))
                    // Each row fills the container width and wraps its height, stacking the rows
                    // vertically in adapter order.
                    binding.grammarControlsContainer.addView(controlRecyclerView, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT))
                    sentenceControlRecyclerViews.add(controlRecyclerView)
                    // In the tutorial every row starts hidden; the code below reveals row 0, and
                    // showTutorialStage2 reveals row 1.
                    if (sentencePermutationsViewModel.isTutorial) {
                        controlRecyclerView.visibility = View.GONE
                    }
                }
                // Must run after the rows are added so the tutorial panel sits below them in the
                // container.
                recreateTutorialLayout()
                // showDiff is false here, so the initial text gets no diff spans or animation.
                // updatePermutationText still returns early if the old permutation is null.
                sentencePermutationsViewModel.newSentencePermutationPairView?.let { newSentencePermutationPairView ->
                    updatePermutationText(newSentencePermutationPairView, false)
                }
                if (sentencePermutationsViewModel.isTutorial) {
                    // getControlRecyclerView returns null when no rows exist, so an empty adapter
                    // list just skips this step.
                    val controlRecyclerView = getControlRecyclerView(0)
                    controlRecyclerView?.visibility = View.VISIBLE
                    // The spotlight needs laid-out child views, so it waits for the next global
                    // layout and then removes the listener so it runs only once.
                    binding.grammarControlsContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.grammarControlsContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val controlRecycler = sentenceControlRecyclerViews.firstOrNull()
                            // Targets the row's second child view; a row with fewer than two
                            // children shows no spotlight.
                            controlRecycler?.getChildAt(1)?.let { controlView ->
                                SpotlightUtil.showForSentenceTutorialControl(controlView, AppStringKey.GRAMMAR_HELP_USER_EXPECTATION_BEFORE)
                            }
                        }
                    })
                }
            }
        }
        // The title comes from the selected tag's primary name, falling back to the generic
        // grammar title when no tag is selected.
        viewModel.selectedTagLiveData.observe(viewLifecycleOwner) { optionalSentenceTag ->
            val sentenceTagViewItem = optionalSentenceTag.element
            setActivityTitle(sentenceTagViewItem?.sentenceTagPair?.primaryTagName
                    ?: LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR))
        }
        viewModel.selectedSentenceLiveData.observe(viewLifecycleOwner) { optionalSentence ->
            val sentenceViewItem = optionalSentence.element
            setActivityTitle(sentenceViewItem?.sentencePairView?.primarySentenceName
                    ?: LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR))
            // With no sentence selected, the empty state shows; selecting one hides it and shows
            // the text and controls.
            showHideTabletLandscapeEmptyState(!optionalSentence.hasElement)
        }
    }

    /**
     * Does nothing outside large tablet landscape, which keeps tabletLandscapeEmptyStateBinding's
     * require from ever failing through this path.
     */
    private fun showHideTabletLandscapeEmptyState(showEmptyState: Boolean) {
        if (!isLargeTabletLandscape) {
            return
        }
        // The texts and styles are reapplied only when the empty state is shown; hiding it just
        // flips the visibilities below.
        if (showEmptyState) {
            tabletLandscapeEmptyStateBinding.sentenceOverviewTitleText.apply {
                setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.getPrimaryLanguageCode()))
                text = LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR)
                TextViewCompat.setTextAppearance(this, R.style.JwlText_Sentence_SentenceTag_Header)
            }
            tabletLandscapeEmptyStateBinding.sentenceOverviewDescriptionText.apply {
                setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.getPrimaryLanguageCode()))
                text = LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR_DESCRIPTION)
                TextViewCompat.setTextAppearance(this, R.style.JwlText_Sentence_SentenceTag_Header_Description)
            }
        }
        // The empty state and the text/controls area are mutually exclusive: exactly one side is
        // visible after this call.
        tabletLandscapeEmptyStateBinding.root.visibility = if (showEmptyState) View.VISIBLE else View.GONE
        binding.grammarPermutationTextContainer.visibility = if (showEmptyState) View.GONE else View.VISIBLE
        binding.grammarControlsScrollView.visibility = if (showEmptyState) View.GONE else View.VISIBLE
    }

    /**
     * Points the side list at the tags adapter and resets the title to the generic grammar string.
     */
    internal fun showTags() {
        setActivityTitle(LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR))
        binding.grammarPermutationTabletLandscapeMultiPurposeRecyclerView.adapter = viewModel.grammarTagsAdapter
    }

    /**
     * The title falls back from sentence name to tag name to the generic string, but only when a
     * sentence is selected; otherwise the title is left unchanged.
     */
    internal fun showSentences() {
        viewModel.selectedSentence.element?.let { sentenceViewItem ->
            setActivityTitle(sentenceViewItem.sentencePairView?.primarySentenceName
                    ?: viewModel.selectedTag.element?.sentenceTagPair?.primaryTagName
                            ?: LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR))
        }
        binding.grammarPermutationTabletLandscapeMultiPurposeRecyclerView.adapter = viewModel.grammarSentencesAdapter
    }

    /**
     * Bounds check instead of throwing: with one row, index 1 gives size 1 > 1 false, so it
     * returns null.
     */
    private fun getControlRecyclerView(controlOrder: Int): RecyclerView? {
        return if (sentenceControlRecyclerViews.size > controlOrder) {
            sentenceControlRecyclerViews[controlOrder]
        } else null
    }

    /**
     * Builds a vertical, centred panel holding a title, a description and a continue button. It is
     * added hidden and made visible by stages 1 and 3.
     */
    private fun recreateTutorialLayout() {
        val defaultTextPadding = resources.getDimension(R.dimen.default_text_padding).toInt()
        val defaultTextPaddingQuarter = resources.getDimension(R.dimen.default_text_padding_quarter).toInt()
        // Container for the tutorial texts and button, added below the control rows
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.visibility = View.GONE
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        // MATCH_PARENT height lets the panel take the space left below the visible control rows,
        // with its contents centred vertically.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        binding.grammarControlsContainer.addView(linearLayout, layoutParams)
        tutorialTextLayout = linearLayout

        // Create the title text view for the tutorial
        val titleTextView = TextView(context)
        titleTextView.text = LanguageState.getTranslatedString(AppStringKey.GRAMMAR_HELP_USER_EXPECTATION_AFTER)
        TextViewCompat.setTextAppearance(titleTextView, R.style.JwlText_Sentence_Tutorial_Title)
        titleTextView.gravity = Gravity.CENTER_HORIZONTAL
        titleTextView.setPadding(defaultTextPadding, defaultTextPadding, defaultTextPadding, defaultTextPaddingQuarter)
        val titleTextViewLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleTextViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        tutorialTextLayout!!.addView(titleTextView, titleTextViewLayoutParams)
        tutorialTitleText = titleTextView

        // Create the description text view for the tutorial
        val descriptionTextView = TextView(context)
        descriptionTextView.text = LanguageState.getTranslatedString(AppStringKey.GRAMMAR_HELP_PATTERNS)
        TextViewCompat.setTextAppearance(descriptionTextView, R.style.JwlText_Sentence_Tutorial_Description)
        descriptionTextView.gravity = Gravity.CENTER_HORIZONTAL
        descriptionTextView.setPadding(defaultTextPadding, defaultTextPaddingQuarter, defaultTextPadding, defaultTextPadding)
        val descriptionTextViewLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        descriptionTextViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        tutorialTextLayout!!.addView(descriptionTextView, descriptionTextViewLayoutParams)
        tutorialDescriptionText = descriptionTextView

        // Create the continue button for the tutorial
        val continueButton = MaterialButton(requireContext(), null, R.attr.materialButtonStyle)
        ViewCompat.setBackgroundTintList(continueButton, ContextCompat.getColorStateList(requireContext(), R.color.green_primary))
        TextViewCompat.setTextAppearance(continueButton, R.style.JwlMaterialButton_Text_White)
        continueButton.text = LanguageState.getTranslatedString(AppStringKey.COMMON_CONTINUE)
        continueButton.minimumWidth = resources.getDimension(R.dimen.default_button_width_minimum).toInt()
        continueButton.gravity = Gravity.CENTER_HORIZONTAL
        continueButton.setPadding(defaultTextPadding, defaultTextPadding, defaultTextPadding, defaultTextPadding)
        val continueButtonLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        continueButtonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        continueButtonLayoutParams.setMargins(defaultTextPadding, defaultTextPadding, defaultTextPadding, defaultTextPadding)
        tutorialTextLayout!!.addView(continueButton, continueButtonLayoutParams)
        tutorialContinueButton = continueButton
    }

    /**
     * Dispatches on tutorialStage, but only in a tutorial view model; stage 0 or any other value
     * does nothing.
     */
    private fun showNextTutorialStage() {
        permutationsViewModel?.let { sentencePermutationsViewModel ->
            if (sentencePermutationsViewModel.isTutorial) {
                when (tutorialStage) {
                    1 -> showTutorialStage1()
                    2 -> showTutorialStage2()
                    3 -> showTutorialStage3()
                }
            }
        }
    }

    /**
     * Posted to the main thread. It zeroes alpha before showing the panel so nothing flashes, then
     * fades all three views in together over 1000 ms.
     */
    private fun showTutorialStage1() {
        AndroidSchedulers.mainThread().scheduleDirect {
            tutorialTitleText?.alpha = 0f
            tutorialDescriptionText?.alpha = 0f
            tutorialContinueButton?.alpha = 0f
            // Continue moves to stage 2 and calls showNextTutorialStage at once.
            tutorialContinueButton?.setOnClickListener {
                tutorialStage = 2
                showNextTutorialStage()
            }
            tutorialTextLayout?.visibility = View.VISIBLE

            // Fade in the tutorial title, description and button
            val objectAnimators = mutableListOf<ObjectAnimator?>()
            objectAnimators.add(tutorialTitleText?.let { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f) })
            objectAnimators.add(tutorialDescriptionText?.let { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f) })
            objectAnimators.add(tutorialContinueButton?.let { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f) })

            // Start the animations
            val animatorSet = AnimatorSet()
            animatorSet.duration = 1000
            animatorSet.playTogether(objectAnimators.filterNotNull())
            animatorSet.start()
        }
    }

    /**
     * Runs after a 250 ms delay. It hides the panel and fades control row 1 in over 1000 ms; if
     * there is no row 1, nothing beyond hiding the panel happens.
     */
    private fun showTutorialStage2() {
        AndroidSchedulers.mainThread().scheduleDirect( {
            tutorialTextLayout!!.visibility = View.GONE
            getControlRecyclerView(1)?.let { controlRecyclerView ->
                val controlRecyclerViewAdapter = permutationsViewModel!!.controlsAdapters[1]
                controlRecyclerViewAdapter.vetoTargetAnimation = true
                controlRecyclerView.alpha = 0f
                controlRecyclerView.visibility = View.VISIBLE
                val objectAnimator = ObjectAnimator.ofFloat(controlRecyclerView, "alpha", 0f, 1f)
                objectAnimator.duration = 1000
                objectAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        controlRecyclerViewAdapter.vetoTargetAnimation = false
                        // The spotlight needs at least two rows and at least two laid-out children
                        // in this row; otherwise the fade ends without one.
                        if (sentenceControlRecyclerViews.size >= 2 && controlRecyclerView.childCount >= 2) {
                            controlRecyclerView.getChildAt(1)?.let { controlView ->
                                SpotlightUtil.showForSentenceTutorialControl(controlView, AppStringKey.GRAMMAR_HELP_CHANGE_MULTIPLE)
                            }
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                objectAnimator.start()
            }
        }, 250, TimeUnit.MILLISECONDS)
    }

    /**
     * Runs 250 ms after being scheduled. The panel is set INVISIBLE while its texts and alphas are
     * reset, then made visible and faded in over 1000 ms.
     */
    private fun showTutorialStage3() {
        AndroidSchedulers.mainThread().scheduleDirect({
            tutorialTextLayout?.visibility = View.INVISIBLE
            tutorialTitleText?.apply {
                alpha = 0f
                visibility = View.VISIBLE
                text = LanguageState.getTranslatedString(AppStringKey.GRAMMAR_HELP_PATTERNS_MORE)
            }
            tutorialDescriptionText?.apply {
                alpha = 0f
                visibility = View.VISIBLE
                text = LanguageState.getTranslatedString(AppStringKey.GRAMMAR_HELP_OTHER_SENTENCES)
            }
            tutorialContinueButton?.apply {
                alpha = 0f
                visibility = View.VISIBLE
                text = LanguageState.getTranslatedString(AppStringKey.COMMON_EXPLORE_ALL)
                // Explore-all resets tutorialStage to 0 and broadcasts stopSentenceTutorial
                // through the sentence UI mediator.
                setOnClickListener {
                    tutorialStage = 0
                    val sentenceUiListener = MessageMediatorFactory.forSentenceUiListeners().forwardMessage()
                    sentenceUiListener.stopSentenceTutorial()
                }
            }
            tutorialTextLayout?.visibility = View.VISIBLE

            // Fade in the tutorial title, description and button
            val objectAnimators = mutableListOf<ObjectAnimator?>()
            objectAnimators.add(tutorialTitleText?.let { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f) })
            objectAnimators.add(tutorialDescriptionText?.let { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f) })
            objectAnimators.add(tutorialContinueButton?.let { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f) })

            // Start the animations
            val animatorSet = AnimatorSet()
            animatorSet.duration = 1000
            animatorSet.playTogether(objectAnimators.filterNotNull())
            animatorSet.start()
        }, 250, TimeUnit.MILLISECONDS)
    }

    /**
     * Acts only when a new permutation exists and its target text is not blank. It clears any
     * pending diff animation and spans before anything else.
     */
    private fun playAudioForTargetPermutation() {
        permutationsViewModel?.newSentencePermutationPairView?.let { sentencePermutationPairView ->
            val targetPermutation = sentencePermutationPairView.targetPermutation
            if (targetPermutation.isNotBlank()) {
                cancelDiffAnimation()
                when (textToSpeechService.textToSpeechState) {
                    // An uninitialised service is only initialised; nothing is spoken on this tap,
                    // so a second tap is needed once the state is READY.
                    TextToSpeechState.UNINITIALIZED -> textToSpeechService.initTextToSpeech()
                    TextToSpeechState.TARGET_LANGUAGE_UNSUPPORTED -> {
                        // When the target language is unsupported, the dialog is shown on
                        // App.currentActivity, and nothing is shown if that is null.
                        App.currentActivity?.let { activity ->
                            (activity as AppCompatActivity).showDialogFragment(AskUserAboutTTSDialogFragment.create(
                                    LanguageState.getTargetLanguageName()), "AskUserAboutTTSDialogFragment")
                        }
                    }
                    TextToSpeechState.READY -> {
                        // The preference saved next is read in updatePermutationText to stop
                        // offering the audio spotlight.
                        textToSpeechService.speak(targetPermutation, utteranceProgressListener)
                        RepositoryFactory.userPreferenceRepository.saveUserPreference(
                                UserPreference.SENTENCES_AUDIO_PLAYED, true)
                        MessageMediatorFactory.forSentenceUiListeners().forwardMessage().onSentenceAudioPlayed(
                                sentencePermutationPairView)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Renders target, romanized and primary texts. When showDiff is true it colours each changed
     * range, then fades those colours to normal. It returns early without drawing if there is no
     * view model or no old permutation.
     */
    private fun updatePermutationText(sentencePermutationPairView: SentencePermutationPairView, showDiff: Boolean) {
        val sentencePermutationsViewModel = permutationsViewModel ?: return
        val oldSentencePermutationPairView = sentencePermutationsViewModel.oldSentencePermutationPairView ?: return

        // Start with the target language
        val targetPermutationSpannableString = SpannableString(sentencePermutationPairView.targetPermutation)
        val targetPermutationMutableForegroundColorSpans = mutableListOf<MutableForegroundColorSpan>()
        if (showDiff) {
            // Only diffs marked valid get a span. Each span covers startIndex to endIndex
            // inclusive on both ends and starts at the diff colour with alpha 255.
            for (diff in SentenceDiff.create(
                    oldSentencePermutationPairView.targetPermutation,
                    targetPermutationSpannableString.toString(),
                    sentencePermutationsViewModel.targetLocale).diffs.filter { it.isValid }) {
                val diffForegroundColorSpan = MutableForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.sentence_permutation_color_diff), 255)
                targetPermutationMutableForegroundColorSpans.add(diffForegroundColorSpan)
                targetPermutationSpannableString.setSpan(diffForegroundColorSpan, diff.startIndex,
                        diff.endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        // Follow with the romanized language
        val romanizedPermutationString = sentencePermutationPairView.romanizedPermutation
        // A null or blank romanized string becomes null, which makes the romanized view GONE below
        // and skips its diff pass.
        val romanizedPermutationSpannableString = if (romanizedPermutationString.isNullOrBlank()) null else
            SpannableString(romanizedPermutationString)
        val romanizedPermutationMutableForegroundColorSpans = mutableListOf<MutableForegroundColorSpan>()
        if (romanizedPermutationSpannableString != null && showDiff) {
            // The old romanized text is compared with the new one using the target locale, the
            // same locale as the target pass.
            for (diff in SentenceDiff.create(
                    oldSentencePermutationPairView.romanizedPermutation,
                    romanizedPermutationSpannableString.toString(),
                    sentencePermutationsViewModel.targetLocale).diffs.filter { it.isValid }) {
                val diffForegroundColorSpan = MutableForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.sentence_permutation_color_diff), 255)
                romanizedPermutationMutableForegroundColorSpans.add(diffForegroundColorSpan)
                romanizedPermutationSpannableString.setSpan(diffForegroundColorSpan, diff.startIndex,
                        diff.endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        // Finish with the primary language
        val permutationSpannableString = SpannableString(sentencePermutationPairView.primaryPermutation)
        // White background matches toggleColors' silent state, resetting any audible highlight
        // left from earlier speech.
        binding.grammarPermutationTextContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.grammarPermutationTargetText.text = targetPermutationSpannableString
        // Each text appearance is reapplied after the text is set, restoring the non-audible
        // style.
        binding.grammarPermutationTargetText.let { TextViewCompat.setTextAppearance(it, R.style.JwlText_Sentence_Permutation_Target) }
        binding.grammarPermutationTargetText.visibility = if (targetPermutationSpannableString.isBlank()) View.GONE else View.VISIBLE
        binding.grammarPermutationRomanizedText.text = romanizedPermutationSpannableString
        binding.grammarPermutationRomanizedText.let { TextViewCompat.setTextAppearance(it, R.style.JwlText_Sentence_Permutation_Romanized) }
        binding.grammarPermutationRomanizedText.visibility = if (romanizedPermutationSpannableString.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.grammarPermutationPrimaryText.text = permutationSpannableString
        binding.grammarPermutationPrimaryText.let { TextViewCompat.setTextAppearance(it, R.style.JwlText_Sentence_Permutation_Primary) }
        binding.grammarPermutationPrimaryText.visibility = if (permutationSpannableString.isBlank()) View.GONE else View.VISIBLE
        binding.grammarPermutationOverflowIcon.setImageDrawable(AppUtils.getDrawable(context, R.drawable.ic_more_vert_black_24dp_54pct))

        // Start the diff animation
        if (showDiff) {
            // Each span gets its own animator from the diff colour to the normal colour for its
            // line. ArgbEvaluator interpolates the colour channels instead of the raw int.
            val animatorList = mutableListOf<Animator>()
            binding.grammarPermutationTargetText.let { tvTarget ->
                for (targetPermutationSpan in targetPermutationMutableForegroundColorSpans) {
                    val colorAnimation = ObjectAnimator.ofInt(targetPermutationSpan, MutableForegroundColorSpan.mutableForegroundColorSpanProperty,
                            ContextCompat.getColor(requireContext(), R.color.sentence_permutation_color_diff),
                            ContextCompat.getColor(requireContext(), R.color.sentence_permutation_color_target))
                    colorAnimation.setEvaluator(ArgbEvaluator())
                    // Mutating a span does not redraw the view, so each animation frame reassigns
                    // the spannable text to force a redraw.
                    colorAnimation.addUpdateListener { tvTarget.text = targetPermutationSpannableString }
                    animatorList.add(colorAnimation)
                }
            }
            binding.grammarPermutationRomanizedText.let { tvRomanized ->
                for (romanizedPermutationSpan in romanizedPermutationMutableForegroundColorSpans) {
                    val colorAnimation = ObjectAnimator.ofInt(romanizedPermutationSpan, MutableForegroundColorSpan.mutableForegroundColorSpanProperty,
                            ContextCompat.getColor(requireContext(), R.color.sentence_permutation_color_diff),
                            ContextCompat.getColor(requireContext(), R.color.sentence_permutation_color_romanized))
                    colorAnimation.setEvaluator(ArgbEvaluator())
                    colorAnimation.addUpdateListener { tvRomanized.text = romanizedPermutationSpannableString }
                    animatorList.add(colorAnimation)
                }
            }
            // All colour fades run together for 500 ms once started.
            val animatorSet = AnimatorSet()
            animatorSet.duration = 500
            animatorSet.playTogether(animatorList)
            // A fresh SENTENCE_PERMUTATION token stamped with the current time goes to
            // animation-token listeners before the animation is scheduled; cancelDiffAnimation
            // broadcasts a newer token of the same type.
            val animationToken = AnimationToken(AnimationTokenType.SENTENCE_PERMUTATION, System.currentTimeMillis())
            val mediator = MessageMediatorFactory.forAnimationTokenListeners().forwardMessage()
            mediator.onAnimationTokenChanged(animationToken)

            // Start the animation after a delay of 2500 milliseconds
            val animatorSetRunnable = AnimatorSetRunnable(animationToken, animationToken, animatorSet)
            // The highlight holds for 2500 ms, then fades over 500 ms, so the text is back to
            // normal colours at about 3000 ms.
            AndroidSchedulers.mainThread().scheduleDirect(animatorSetRunnable, 2500, TimeUnit.MILLISECONDS)

            // Show spotlight for audio if user preference not set
            if (!sentencePermutationsViewModel.isTutorial) {
                if (!RepositoryFactory.userPreferenceRepository.getUserPreferenceAsBoolean(
                                UserPreference.SENTENCES_AUDIO_PLAYED)) {
                    if (viewModel.grammarSessionAnalytics.nbrSentenceControls >= 5) {
                        val targetTextView = binding.grammarPermutationTargetText
                        // At 3500 ms the spotlight appears about 500 ms after the diff fade has
                        // finished.
                        AndroidSchedulers.mainThread().scheduleDirect({
                            SpotlightUtil.showForSentenceAudio(targetTextView)
                        }, 3500, TimeUnit.MILLISECONDS)
                    }
                }
            }
        }
    }

    /**
     * Works on the binding passed in rather than the binding property, so callers pick which
     * binding to style. Audible uses the playing colour, the audible text styles and a white
     * overflow icon; silent uses white, the normal styles and the dimmed icon.
     */
    private fun toggleColors(fragmentBinding: FragmentGrammarPermutationsBinding, isAudible: Boolean) {
        fragmentBinding.grammarPermutationTextContainer.setBackgroundColor(ContextCompat.getColor(requireContext(),
                if (isAudible) AudioServiceState.PLAYING.colorID else R.color.white))
        TextViewCompat.setTextAppearance(fragmentBinding.grammarPermutationTargetText, if (isAudible)
            R.style.JwlText_Sentence_Permutation_Target_Audible else R.style.JwlText_Sentence_Permutation_Target)
        TextViewCompat.setTextAppearance(fragmentBinding.grammarPermutationRomanizedText, if (isAudible)
            R.style.JwlText_Sentence_Permutation_Romanized_Audible else R.style.JwlText_Sentence_Permutation_Romanized)
        TextViewCompat.setTextAppearance(fragmentBinding.grammarPermutationPrimaryText, if (isAudible)
            R.style.JwlText_Sentence_Permutation_Primary_Audible else R.style.JwlText_Sentence_Permutation_Primary)
        fragmentBinding.grammarPermutationOverflowIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (isAudible)
            R.drawable.ic_more_vert_white_24dp else R.drawable.ic_more_vert_black_24dp_54pct))
    }

    /**
     * Broadcasting a newer token lets animation-token listeners treat the pending diff animation
     * as superseded. The texts are then reset to plain spannables with no diff spans.
     */
    private fun cancelDiffAnimation() {
        // Cancel any active animations
        val animationTokenListener = MessageMediatorFactory.forAnimationTokenListeners().forwardMessage()
        animationTokenListener.onAnimationTokenChanged(AnimationToken(AnimationTokenType.SENTENCE_PERMUTATION, System.currentTimeMillis()))

        // Remove all spans
        permutationsViewModel?.newSentencePermutationPairView?.let { newSentencePermutationPairView ->
            binding.grammarPermutationTargetText.text = SpannableString(newSentencePermutationPairView.targetPermutation)
            // A null romanized permutation becomes an empty string here rather than null.
            binding.grammarPermutationRomanizedText.text = SpannableString(newSentencePermutationPairView.romanizedPermutation ?: "")
            binding.grammarPermutationPrimaryText.text = SpannableString(newSentencePermutationPairView.primaryPermutation)
        }
    }

    /**
     * Unregisters from the mediator before clearing both bindings; any use of binding after this
     * throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MessageMediatorFactory.forSentenceUiListeners().unregisterListener(this)
        _tabletLandscapeEmptyStateBinding = null
        _binding = null
    }

    /**
     * Only tablet landscape has the side list, so tutorial start fades it out there and does
     * nothing elsewhere.
     */
    override fun startSentenceTutorial() {
      if (isLargeTabletLandscape) AnimationUtil.fadeOutToInvisible(binding.grammarPermutationTabletLandscapeMultiPurposeRecyclerView)
    }

    /**
     * Reverses startSentenceTutorial by fading the side list back in on tablet landscape only.
     */
    override fun stopSentenceTutorial() {
      if (isLargeTabletLandscape) AnimationUtil.fadeInToVisible(binding.grammarPermutationTabletLandscapeMultiPurposeRecyclerView)
    }

    override fun onSentenceSelected(sentenceViewItem: SentenceViewItem) {
        // Not used here
    }

    override fun onSentenceTagSelected(sentenceTagViewItem: SentenceTagViewItem) {
        // Not used here
    }

    /**
     * Asks the view model to recompute the selected permutation, then compares old and new target
     * text. An unchanged sentence shows a snackbar if the App flag is set; a changed one stops any
     * speech and animates the diff.
     */
    override fun onSentenceControlSelected(sentenceControlViewItem: SentenceControlViewItem?, wasTappedByUser: Boolean) {
        permutationsViewModel?.let { sentencePermutationsViewModel ->

            // Update the current permutation and get the new text
            sentencePermutationsViewModel.updateSelectedPermutation()
            val newSentencePermutationPairView = sentencePermutationsViewModel.newSentencePermutationPairView
            val oldSentencePermutationPairView = sentencePermutationsViewModel.oldSentencePermutationPairView
            // If either permutation is missing, the error is logged with the sentence id and a
            // content-error dialog is posted. It returns before touching the text or the tutorial.
            if (newSentencePermutationPairView == null || oldSentencePermutationPairView == null) {
                Timber.e(RuntimeException("Corrupt sentence data for sentenceId: " +
                        sentencePermutationsViewModel.sentencePairView.sentenceId))
                (activity as? AbstractActivity)?.let { activity ->
                    AndroidSchedulers.mainThread().scheduleDirect {
                        (activity as AppCompatActivity).showSimpleMessageDialog("",
                                LanguageState.getTranslatedString(AppStringKey.ERROR_CONTENT))
                    }
                }
                return
            }

            // Stop any active TTS
            val show = oldSentencePermutationPairView.targetPermutation != newSentencePermutationPairView.targetPermutation
            if (!show) {
              if (App.showUnchangedSentenceNotification) {
                  SnackbarUtil.showSnackbar(AppStringKey.GRAMMAR_SENTENCE_NOT_CHANGED, Snackbar.LENGTH_SHORT)
              }
            }
            else {
                textToSpeechService.stopSpeaking()
            }
            // Set to true after every selection, so the unchanged-sentence snackbar is suppressed
            // at most for the one selection that follows code elsewhere clearing the flag.
            App.showUnchangedSentenceNotification = true
            updatePermutationText(newSentencePermutationPairView, show)

            // Handle tutorial logic if required
            if (sentencePermutationsViewModel.isTutorial) {
                // In stage 0 the first change starts stage 1. In stage 2 a change fades the
                // description out over 1000 ms and moves to stage 3, whose own 250 ms delay
                // follows. Changes during stage 1 or 3 do not advance the tutorial.
                if (tutorialStage == 0) {
                    tutorialStage = 1
                    showNextTutorialStage()
                } else if (tutorialStage == 2) {
                    tutorialStage = 3
                    tutorialDescriptionText?.animate()?.alpha(0f)?.setDuration(1000L)
                    AndroidSchedulers.mainThread().scheduleDirect {
                        showNextTutorialStage()
                    }
                }
            }
        }
    }

    override fun onSentenceAudioPlayed(sentencePermutationPairView: SentencePermutationPairView?) {
        // Not used here
    }

    /**
     * Always returns true, so the host shows up navigation for this fragment.
     */
    override fun supportsUpNavigation(): Boolean {
        return true
    }
}
