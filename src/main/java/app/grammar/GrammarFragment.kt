/*
 * Shows one grammar-lesson sentence permutation (target, romanized and primary text) or a
 * placeholder, and re-renders it when the sentence control changes. onCreateView binds the views
 * by hand into a GrammarBinding. onViewCreated wires the binding to the activity-scoped
 * GrammarViewModel2's LiveData and registers the fragment with LifecycleRegistry. Each
 * sentenceStateLiveData emission supplies the presenter, whose first and second sentence controls
 * hold the previous and current permutation. onSentenceControlChanged moves second into first,
 * looks up a new second and calls bindSentences, which highlights words that are new since the
 * previous sentence and fades their colour. The binding exists only between onCreateView and
 * onDestroyView, and most methods dereference it with !!, so they may run only while the view
 * exists.
 */
package app.grammar

import org.jw.jwlanguage.R
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.fade.FadeListener as FadeAnimatorListener
import app.ui.fade.FadeAnimator as ViewFades
import app.audio.AudioServiceState
import app.galdara.AudioTaskRunnable
import app.content.uninstall.BaseActivity
import app.content.uninstall.BaseFragment
import app.content2.ChapterState
import app.content2.QuizState
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem
import app.content2.SentencePermutationPairView
import app.content3.ValueSource
import app.content3.LanguageRepository
import org.jw.jwlanguage.view.util.MutableForegroundColorSpan
import app.grammar.WordSpan
import app.databinding.GrammarBinding
import app.databinding.GrammarHintBinding
import app.decorations.SentenceItemDecoration
import org.jw.jwlanguage.data.model.AppStringKey
import app.downloads2.AnimationToken
import app.downloads2.TokenType
import listeners.ListenerRegistry
import listeners.LifecycleRegistry
import timber.log.Timber
import app.messages.LanguageMessage
import events.LifecycleListener as SentenceListener
import util.ContentViewUtils
import android.os.Handler
import android.os.Looper
import app.deckbuilder.AnimationCompletionRunner
import app.challenge.MultiClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.text.BreakIterator
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * UI for the sentence permutations that support the on-device grammar lessons
 */
class GrammarFragment : BaseFragment(), SentenceListener {
    /**
     * Inflates without attaching and looks up every required view, returning the ConstraintLayout
     * root only after binding and rootView are stored. If a lookup returns null, control falls out
     * of the labelled block and a NullPointerException naming that view's resource is thrown.
     * missingId is set before each lookup so the message names the view that was actually missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.grammar_layout, container, false)

        // Bind the views by hand; the first missing view is reported by its resource name
        var missingId = R.id.grammar_content
        // return@bind exits only this lambda, so reaching the code after it always means a lookup
        // failed; the success path leaves the whole function through return root.
        run bind@{
            val contentContainer =
                ViewBindings.findChildViewById<LinearLayout>(layout, R.id.grammar_content) ?: return@bind
            missingId = R.id.grammar_scroll
            val scrollView =
                ViewBindings.findChildViewById<ScrollView>(layout, R.id.grammar_scroll) ?: return@bind
            // Unchecked cast: if the layout root is not a ConstraintLayout this throws
            // ClassCastException instead of the missing-view exception.
            val root = layout as ConstraintLayout
            missingId = R.id.grammar_sentence_layout
            val contentLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(layout, R.id.grammar_sentence_layout)
                    ?: return@bind
            missingId = R.id.grammar_speaker_button
            val speakerButton =
                ViewBindings.findChildViewById<ImageView>(layout, R.id.grammar_speaker_button) ?: return@bind
            missingId = R.id.grammar_primary_text
            val primaryLabel =
                ViewBindings.findChildViewById<TextView>(layout, R.id.grammar_primary_text) ?: return@bind
            missingId = R.id.grammar_romanized_text
            val sentenceTagLabel =
                ViewBindings.findChildViewById<TextView>(layout, R.id.grammar_romanized_text) ?: return@bind
            missingId = R.id.grammar_list_container
            val grammarListContainer =
                ViewBindings.findChildViewById<LinearLayout>(layout, R.id.grammar_list_container)
                    ?: return@bind
            missingId = R.id.grammar_placeholder
            val placeholderView =
                ViewBindings.findChildViewById<View>(layout, R.id.grammar_placeholder) ?: return@bind

            // Tracks the failing view inside the placeholder layout, whose resources supply the
            // name for the inner exception below.
            var placeholderId = R.id.placeholder_subtitle
            run placeholder@{
                val subtitle =
                    ViewBindings.findChildViewById<TextView>(placeholderView, R.id.placeholder_subtitle)
                        ?: return@placeholder
                placeholderId = R.id.placeholder_message
                // Message and icon only have to exist; neither is kept in the binding.
                ViewBindings.findChildViewById<TextView>(placeholderView, R.id.placeholder_message)
                    ?: return@placeholder
                placeholderId = R.id.placeholder_icon
                ViewBindings.findChildViewById<ImageView>(placeholderView, R.id.placeholder_icon)
                    ?: return@placeholder
                val placeholderRoot = placeholderView as ConstraintLayout
                val title = ViewBindings.findChildViewById<TextView>(placeholderView, R.id.placeholder_title)
                // placeholderId is updated only on failure, after the lookup, so the message still
                // names the title.
                if (title == null) {
                    placeholderId = R.id.placeholder_title
                    return@placeholder
                }
                val placeholder = GrammarHintBinding(placeholderRoot, subtitle, title)

                // These lookups sit inside the placeholder block but use return@bind, so a failure
                // here skips the placeholder exception and is reported against the main layout
                // through missingId.
                missingId = R.id.grammar_list
                val viewList =
                    ViewBindings.findChildViewById<RecyclerView>(layout, R.id.grammar_list) ?: return@bind
                missingId = R.id.grammar_target_text
                val sentenceLabel =
                    ViewBindings.findChildViewById<TextView>(layout, R.id.grammar_target_text) ?: return@bind
                missingId = R.id.grammar_text_group
                // The text group has to be present, but it is not stored.
                ViewBindings.findChildViewById<LinearLayout>(layout, R.id.grammar_text_group) ?: return@bind
                missingId = R.id.grammar_sentence_container
                val sentenceContainer =
                    ViewBindings.findChildViewById<ConstraintLayout>(layout, R.id.grammar_sentence_container)
                        ?: return@bind

                // From here until onDestroyView the binding is non-null, which every later
                // binding!! relies on.
                binding = GrammarBinding(
                    root, contentContainer, scrollView, contentLayout, speakerButton, primaryLabel,
                    sentenceTagLabel, grammarListContainer, placeholder, viewList, sentenceLabel,
                    sentenceContainer
                )
                rootView = root
                return root
            }
            throw NullPointerException(
                "Missing required view with ID: " + placeholderView.resources.getResourceName(placeholderId)
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + layout.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregisters before the binding is cleared, so LifecycleRegistry no longer calls
        // onSentenceControlChanged or onClear, which would fail on binding!! once it is null.
        LifecycleRegistry.listeners.listeners.removeListener(this)

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults to true when there are no arguments or the key is absent. Removing the key
        // below means a recreated view shows the notice again.
        showUnchangedNotice = arguments?.getBoolean("showUnchangedSentenceNotification", true) ?: true
        // remove this so it is not picked up again
        arguments?.remove("showUnchangedSentenceNotification")

        binding!!.viewList.apply {
            itemAnimator = DefaultItemAnimator()
            // Tells RecyclerView that adapter changes do not change the list's own size, so it can
            // skip relayout of the list itself when items change.
            setHasFixedSize(true)
            addItemDecoration(SentenceItemDecoration())
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // Target text takes its spacing from the repository's regionCode, while primary text below
        // uses languageCode. The cast throws if Koin's ValueSource is another implementation.
        binding!!.sentenceLabel.setLineSpacing(
            0f,
            ContentViewUtils.lineSpacingMultiplier((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).regionCode)
        )
        binding!!.sentenceLabel.setOnClickListener(GrammarHelpClickListener(this, 2))
        binding!!.primaryLabel.setLineSpacing(
            0f,
            ContentViewUtils.lineSpacingMultiplier((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).languageCode)
        )
        binding!!.sentenceContainer.setOnClickListener(GrammarHelpClickListener(this, 3))
        binding!!.speakerButton.setOnClickListener(MultiClickListener(view, 2, this))

        // Registered only after the binding is configured, so listener callbacks always find a
        // populated binding.
        LifecycleRegistry.listeners.listeners.addListener(this)

        // Both the list and its container follow the lazily cached feature flag, which is read
        // once and reused.
        binding!!.viewList.visibility = if (isGrammarEnabled()) View.VISIBLE else View.GONE
        binding!!.grammarListContainer.visibility = if (isGrammarEnabled()) View.VISIBLE else View.GONE
        binding!!.contentLayout.visibility = View.VISIBLE
        // Starts with the placeholder shown and the sentence hidden; showReplayMessage then
        // switches between the two. When grammar is disabled the call does nothing.
        showGrammarPlaceholder(true)

        viewModel.showReplayMessage.observe(viewLifecycleOwner) {
            showGrammarPlaceholder(it)
        }

        viewModel.retryButtonState.observe(viewLifecycleOwner) { isPlaying ->
            binding?.let { updatePlayingStyle(it, isPlaying) }
        }

        viewModel.sentenceLabelText.observe(viewLifecycleOwner) {
            binding?.sentenceLabel?.text = it
        }

        // SessionConsumer publishes the opened sentence's GrammarViewModel here; it becomes this
        // screen's presenter and its current permutation is shown without the change animation.
        viewModel.sentenceStateLiveData.observe(viewLifecycleOwner) { state ->
            presenter = state?.value as? GrammarViewModel
            // bindSentences returns early unless firstSentenceControl is also set. A presenter
            // that has only a current control therefore leaves the labels unchanged here.
            presenter?.secondSentenceControl?.let { bindSentences(it, false) }
        }
    }

    /**
     * Styles the sentence views for the playing or idle state
     */
    fun updatePlayingStyle(binding: GrammarBinding, isPlaying: Boolean) {
        // Playing uses the colour AudioServiceState gives for PLAYING and idle uses black. The
        // three label styles and the speaker icon switch together, so each state always has one
        // matching set.
        val backgroundColor =
            if (isPlaying) AudioServiceState.colorFor(AudioServiceState.PLAYING)
            else R.color.colorBlack
        binding.sentenceContainer.setBackgroundColor(
            ContextCompat.getColor(requireContext(), backgroundColor)
        )
        binding.sentenceLabel.setTextAppearance(
            if (isPlaying) R.style.GrammarTargetTextPlayingStyle else R.style.GrammarTargetTextBaseStyle
        )
        binding.sentenceTagLabel.setTextAppearance(
            if (isPlaying) R.style.GrammarTargetRomanizedTextPlayingStyle
            else R.style.GrammarTargetRomanizedTextBaseStyle
        )
        binding.primaryLabel.setTextAppearance(
            if (isPlaying) R.style.GrammarPrimaryTextPlayingStyle else R.style.GrammarPrimaryTextBaseStyle
        )
        binding.speakerButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (isPlaying) R.drawable.ic_volume_up_white_48dp else R.drawable.ic_volume_off_white_48dp
            )
        )
    }

    override fun onQuizStateChanged(sentenceViewItem: QuizState) {}

    /**
     * Fades the list back in; it is the counterpart of the fade-out in onClear. Does nothing while
     * grammar is disabled.
     */
    override fun onRefresh() {
        if (isGrammarEnabled()) {
            ViewFades.fadeIn(binding!!.viewList)
        }
    }

    override fun onClear() {
        if (isGrammarEnabled()) {
            val viewList = binding!!.viewList
            // fade the list out unless it is already hidden
            if (viewList.visibility != View.INVISIBLE) {
                // 250 ms alpha fade from fully opaque to transparent. The FadeAnimatorListener
                // receives empty callbacks on both sides.
                val animator = ObjectAnimator.ofFloat(viewList, "alpha", 1f, 0f).setDuration(250)
                animator.addListener(FadeAnimatorListener({}, viewList, {}))
                animator.start()
            }
        }
    }

    override fun onChapterStateChanged(sentenceTagViewItem: ChapterState) {}

    /**
     * Handler for the listener on togglePermutation function
     */
    override fun onSentenceControlChanged(sentenceControlViewItem: SentenceControlViewItem, update: Boolean) {
        // The argument is not read; the new control comes from the presenter's own coordinate map.
        // The old current control becomes the previous one so bindSentences can compare the two.
        val presenter = presenter ?: return
        presenter.firstSentenceControl = presenter.secondSentenceControl
        presenter.secondSentenceControl = presenter.findControl(presenter.buildCoordinateMap())

        val second = presenter.secondSentenceControl
        val first = presenter.firstSentenceControl
        // Either value is null when the coordinate lookup fails or no sentence had been shown
        // before. The error is logged, an AudioTaskRunnable is posted to the main looper if the
        // host is a BaseActivity, and the labels and showUnchangedNotice are left as they were.
        if (second == null || first == null) {
            val message =
                "Corrupt sentence data for sentenceId: ${presenter.sentencePairView.sentenceId}"
            Timber.e(RuntimeException(message))

            val baseActivity = activity as? BaseActivity
            if (baseActivity != null) {
                Handler(Looper.getMainLooper()).post(AudioTaskRunnable(baseActivity, 15, this))
            }
            return
        }

        // Identical target text means the change produced the same sentence. In that case no
        // colour animation runs, and a snackbar is shown unless the onViewCreated argument
        // suppressed it.
        val unchanged = first.targetPermutation == second.targetPermutation
        val shouldAnimate = !unchanged
        if (unchanged && showUnchangedNotice) {
            val activity = activity
            if (activity != null) {
                val message = uiBinding.translate(AppStringKey.GRAMMAR_SENTENCE_NOT_CHANGED)
                Snackbar.make(activity.findViewById(android.R.id.content)!!, message, Snackbar.LENGTH_SHORT)
                    .show()
            }
        }

        // The suppression covers only the first change; every later unchanged result shows the
        // snackbar.
        showUnchangedNotice = true
        bindSentences(second, shouldAnimate)

        // In overview mode animationState steps through a walkthrough. State 0 moves to 1 and
        // starts the reveal sequence; state 2 moves to 3, fades out the swipe hint and posts a
        // reveal task. Any other state is left unchanged.
        if (presenter.isGrammarOverview) {
            when (animationState) {
                0 -> {
                    animationState = 1
                    startAnimationSequence()
                }
                2 -> {
                    animationState = 3
                    // Fade out the swipe hint
                    swipeHint?.animate()?.alpha(0f)?.setDuration(1000)
                    Handler(Looper.getMainLooper()).post(ViewRevealTask(this, 0))
                }
            }
        }
    }

    override fun onSentencePermutationChanged(sentencePermutationItem: SentencePermutationPairView) {
        // no op
    }

    /**
     * Returns the flag cached at first access, so a later change to viewModel.isGrammarEnabled is
     * not seen by this fragment.
     */
    fun isGrammarEnabled(): Boolean {
        return isFeatureEnabled
    }

    /**
     * Does nothing without a presenter and a current control. It broadcasts an animation token and
     * resets the three labels to plain text, which drops the highlight spans bindSentences added,
     * then acts only for the states handled below.
     */
    fun speakSentence() {
        val presenter = presenter ?: return
        val sentencePermutationView = presenter.secondSentenceControl ?: return

        ListenerRegistry.listeners.onAnimationToken(
            AnimationToken(TokenType.SENTENCE_PERMUTATION, System.currentTimeMillis())
        )

        val currentSentence = this.presenter?.secondSentenceControl
        if (currentSentence != null) {
            val targetSpannable = SpannableString(currentSentence.targetPermutation)
            binding!!.sentenceLabel.text = targetSpannable
            // A null romanized permutation becomes an empty label.
            val romanizedSpannable = SpannableString(currentSentence.romanizedPermutation ?: "")
            binding!!.sentenceTagLabel.text = romanizedSpannable
            val primarySpannable = SpannableString(currentSentence.primaryPermutation)
            binding!!.primaryLabel.text = primarySpannable
        }

        val text = sentencePermutationView.targetPermutation
        // A blank target returns after the labels are reset, but before any speech or message.
        if (text.isBlank()) return

        // Branches on the state's enum position, so reordering that enum changes which branch
        // runs. Position 2 speaks, 1 and 3 post the locale's display name as a message, and any
        // other position does nothing.
        when (presenter.state.ordinal) {
            2 -> {
                // The holder is cast to TtsManager. The checks below throw
                // IllegalArgumentException to the caller when the engine is missing or its state
                // is not Ready.
                val ttsManager = presenter.getViewModelHolder() as TtsManager
                if (text.isBlank()) {
                    throw IllegalArgumentException("Invalid string for TextToSpeech: '$text'")
                }
                val speech = ttsManager.speech
                    ?: throw IllegalArgumentException("TextToSpeech engine has not been initialized")
                val state = ttsManager.stateFlow.value
                if (state != TtsState.Ready) {
                    throw IllegalArgumentException("Invalid TextToSpeechState: '$state'")
                }
                // The listener is set before speak, so progress callbacks for this utterance reach
                // speechListener.
                speech.setOnUtteranceProgressListener(speechListener)

                // the engine rejects input longer than its maximum length
                val spokenText =
                    text.substring(0, min(text.length, TextToSpeech.getMaxSpeechInputLength()))
                // Example: if the engine limit were 4000 and the text 4100 characters long, the
                // first 4000 characters are spoken and "4000/4100" is logged.
                if (spokenText.length < text.length) {
                    Timber.w("Using truncated string length: ${spokenText.length}/${text.length}")
                }
                // QUEUE_FLUSH drops anything still queued or playing. The full untruncated text
                // serves as the utterance ID that listener callbacks receive.
                speech.speak(spokenText, TextToSpeech.QUEUE_FLUSH, null, text)

                // monitorSpeech runs on the Default dispatcher in the presenter's scope, so it is
                // not tied to this fragment's view lifecycle.
                presenter.viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
                    presenter.monitorSpeech()
                }
                LifecycleRegistry.listeners.onSentencePermutationChanged(sentencePermutationView)
            }
            1, 3 -> {
                val language = presenter.locale
                // A null locale posts an empty display name.
                presenter.messages.setValue(LanguageMessage(language?.displayName ?: ""))
            }
        }
    }

    /**
     * The flag really means "show placeholder". True shows the placeholder and hides the sentence
     * and scroll views; false does the reverse, and no animation runs in either case. Text and
     * styles are applied only when showing. When grammar is disabled, nothing changes.
     */
    fun showGrammarPlaceholder(animate: Boolean) {
        if (!isGrammarEnabled()) return

        if (animate) {
            grammarViews.title.apply {
                setLineSpacing(
                    0f,
                    ContentViewUtils.lineSpacingMultiplier((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).languageCode)
                )
                text = uiBinding.translate(AppStringKey.COMMON_GRAMMAR)
                setTextAppearance(R.style.GrammarPlaceholderTitleBaseStyle)
            }
            grammarViews.subtitle.apply {
                setLineSpacing(
                    0f,
                    ContentViewUtils.lineSpacingMultiplier((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).languageCode)
                )
                text = uiBinding.translate(AppStringKey.COMMON_GRAMMAR_DESCRIPTION)
                setTextAppearance(R.style.GrammarPlaceholderSubtitleBaseStyle)
            }
        }
        grammarViews.root.visibility = if (animate) View.VISIBLE else View.GONE
        binding!!.sentenceContainer.visibility = if (animate) View.GONE else View.VISIBLE
        binding!!.scrollView.visibility = if (animate) View.GONE else View.VISIBLE
    }

    /**
     * Starts a sequence of animations on first use
     */
    fun startAnimationSequence() {
        // Acts only in overview mode. It posts a ViewRevealTask carrying the current state: state
        // 1 at once, states 2 and 3 after 250 ms. State 0 or any other value posts nothing.
        val presenter = presenter ?: return
        if (!presenter.isGrammarOverview) return

        when (animationState) {
            1 -> {
                Handler(Looper.getMainLooper()).post(ViewRevealTask(this, 1))
            }
            2 -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    ViewRevealTask(this, 2),
                    250L
                )
            }
            3 -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    ViewRevealTask(this, 3),
                    250L
                )
            }
        }
    }

    /**
     * Bind views with sentence pair data
     */
    fun bindSentences(secondSentence: SentencePermutationPairView, update: Boolean) {
        // Needs the presenter and its previous control, and returns early otherwise. With update
        // false it only sets text, styles and visibility. With update true it stops speech,
        // colours each segment of the new target and romanized texts that does not occur in the
        // previous ones, and prepares animators that fade those segments to the normal colour.
        val presenter = presenter
        if (presenter == null) {
            return
        }

        val firstSentence = presenter.firstSentenceControl ?: return

        val targetSpannable = SpannableString(secondSentence.targetPermutation)

        // Generate animation for each word in the spannable targetPermutation
        val targetColorChangingSpans: MutableList<MutableForegroundColorSpan> = ArrayList()
        // Without a locale no text is split into words, so nothing is highlighted even when update
        // is true.
        val locale: Locale? = presenter.locale
        if (update) {
            val tts = (presenter.getViewModelHolder() as TtsManager).speech
            tts?.stop()

            // Here originalTargetString holds the new sentence and changedTargetString the
            // previous one.
            val originalTargetString = targetSpannable.toString()
            val changedTargetString = firstSentence.targetPermutation

            // words of the previous sentence
            val originalTargetWordList: MutableList<String> = ArrayList()
            // trim { it <= ' ' } strips spaces and control characters from both ends. A blank
            // previous sentence leaves the list empty, so every segment of the new sentence counts
            // as changed.
            if (changedTargetString
                    .trim { it <= ' ' }
                    .length >= 1 && locale != null
            ) {
                val originalTargetWordIterator = BreakIterator.getWordInstance(locale)
                originalTargetWordIterator.setText(changedTargetString)
                var originalTargetStartIndex = originalTargetWordIterator.first()
                var originalTargetEndIndex = originalTargetWordIterator.next()
                while (BreakIterator.DONE != originalTargetStartIndex) {
                    if (BreakIterator.DONE != originalTargetEndIndex) {
                        val originalTargetWord = changedTargetString.substring(
                            originalTargetStartIndex,
                            originalTargetEndIndex
                        )
                        originalTargetWordList.add(originalTargetWord)
                    }
                    originalTargetStartIndex = originalTargetEndIndex
                    originalTargetEndIndex = originalTargetWordIterator.next()
                }
            }

            // words of the new sentence that the previous one does not contain
            val changedTargetWordList: MutableList<WordSpan> = ArrayList()
            if (originalTargetString
                    .trim { it <= ' ' }
                    .length >= 1 && locale != null
            ) {
                val changedTargetWordIterator = BreakIterator.getWordInstance(locale)
                changedTargetWordIterator.setText(originalTargetString)
                var changedTargetStartIndex = changedTargetWordIterator.first()
                var changedTargetEndIndex = changedTargetWordIterator.next()
                while (BreakIterator.DONE != changedTargetStartIndex) {
                    if (BreakIterator.DONE != changedTargetEndIndex) {
                        val changedTargetWord = originalTargetString.substring(
                            changedTargetStartIndex,
                            changedTargetEndIndex
                        )
                        // Membership ignores position and count. Previous "the cat" and new "the
                        // dog" keep only "dog" at 4..7. A word repeated in the new sentence is
                        // skipped everywhere if it appeared once before.
                        if (!originalTargetWordList.contains(changedTargetWord)) {
                            changedTargetWordList.add(
                                WordSpan(
                                    changedTargetStartIndex,
                                    changedTargetEndIndex,
                                    changedTargetWord
                                )
                            )
                        }
                    }
                    changedTargetStartIndex = changedTargetEndIndex
                    changedTargetEndIndex = changedTargetWordIterator.next()
                }
            }

            // Keeps only segments with non-empty text and a non-negative start before spans are
            // created.
            val change: MutableList<WordSpan> = ArrayList()
            for (changedWord in changedTargetWordList) {
                if (!changedWord.text.isNullOrEmpty() && changedWord.start > -1) {
                    change.add(changedWord)
                }
            }
            // Each kept segment gets its own span, starting at colorRomanizedText, so its animator
            // can change that segment's colour independently of the others.
            for (removedWord in change) {
                val changeColorForegroundSpan = MutableForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.colorRomanizedText), 255
                )

                // add the span to the list
                targetColorChangingSpans.add(changeColorForegroundSpan)

                // set the new spans
                targetSpannable.setSpan(
                    changeColorForegroundSpan,
                    removedWord.start, removedWord.end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }

        // Generate animation for each word in the spannable targetRomanizedPermutation
        val targetRomanizedColorChangingSpans: MutableList<MutableForegroundColorSpan> =
            ArrayList()

        // Null or blank romanized text yields a null spannable, which hides the romanized label
        // and skips its highlighting.
        val targetRomanizedString = secondSentence.romanizedPermutation
        val targetRomanizedSpannable: SpannableString? =
            if (targetRomanizedString == null || targetRomanizedString.isBlank()) null
            else SpannableString(targetRomanizedString)

        // Applies the same diff to the romanized strings. A null previous romanized string is
        // treated like a blank one, so every new segment is highlighted.
        if (update && targetRomanizedSpannable != null) {
            val originalTextString = targetRomanizedSpannable.toString()
            val changedTargetLanguageString = firstSentence.romanizedPermutation

            // words of the previous romanized sentence
            val originalTargetRomanizedWordList: MutableList<String> = ArrayList()
            if (changedTargetLanguageString != null && changedTargetLanguageString
                    .trim { it <= ' ' }
                    .length >= 1 && locale != null
            ) {
                val originalRomanizedWordIterator = BreakIterator.getWordInstance(locale)
                originalRomanizedWordIterator.setText(changedTargetLanguageString)
                var originalRomanizedStartIndex = originalRomanizedWordIterator.first()
                var originalRomanizedEndIndex = originalRomanizedWordIterator.next()
                while (BreakIterator.DONE != originalRomanizedStartIndex) {
                    if (BreakIterator.DONE != originalRomanizedEndIndex) {
                        val originalTargetRomanizedWord = changedTargetLanguageString.substring(
                            originalRomanizedStartIndex, originalRomanizedEndIndex
                        )
                        originalTargetRomanizedWordList.add(originalTargetRomanizedWord)
                    }
                    originalRomanizedStartIndex = originalRomanizedEndIndex
                    originalRomanizedEndIndex = originalRomanizedWordIterator.next()
                }
            }

            // words of the new romanized sentence that the previous one does not contain
            val changedTargetRomanizedWordList: MutableList<WordSpan> = ArrayList()
            if (originalTextString.trim { it <= ' ' }.length >= 1 && locale != null) {
                val changedTargetRomanizedWordIterator = BreakIterator.getWordInstance(locale)
                changedTargetRomanizedWordIterator.setText(originalTextString)
                var changedRomanizedStartIndex = changedTargetRomanizedWordIterator.first()
                var changedRomanizedEndIndex = changedTargetRomanizedWordIterator.next()
                while (BreakIterator.DONE != changedRomanizedStartIndex
                ) {
                    if (BreakIterator.DONE != changedRomanizedEndIndex) {
                        val changedTargetRomanizedWord = originalTextString.substring(
                            changedRomanizedStartIndex, changedRomanizedEndIndex
                        )
                        if (!originalTargetRomanizedWordList.contains(changedTargetRomanizedWord)) {
                            changedTargetRomanizedWordList.add(
                                WordSpan(
                                    changedRomanizedStartIndex,
                                    changedRomanizedEndIndex,
                                    changedTargetRomanizedWord
                                )
                            )
                        }
                    }
                    changedRomanizedStartIndex = changedRomanizedEndIndex
                    changedRomanizedEndIndex = changedTargetRomanizedWordIterator.next()
                }
            }

            val changeTargetRomanizedWordList: MutableList<WordSpan> = ArrayList()
            for (changedTargetRomanizedWord in changedTargetRomanizedWordList) {
                if (!changedTargetRomanizedWord.text.isNullOrEmpty()
                    && changedTargetRomanizedWord.start > -1
                ) {
                    changeTargetRomanizedWordList.add(changedTargetRomanizedWord)
                }
            }
            for (removedRomanizedWord in changeTargetRomanizedWordList) {
                val changeRomanizedColorForegroundSpan = MutableForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.colorRomanizedText),
                    255
                )
                targetRomanizedColorChangingSpans.add(changeRomanizedColorForegroundSpan)
                targetRomanizedSpannable.setSpan(
                    changeRomanizedColorForegroundSpan, removedRomanizedWord.start, removedRomanizedWord.end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        val baseContentSpannable = SpannableString(secondSentence.primaryPermutation)

        // Resets the background and all text styles to idle, so a playing style from
        // updatePlayingStyle is cleared whenever a sentence is bound.
        binding!!.sentenceContainer.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.colorBlack)
        )
        binding!!.sentenceLabel.text = targetSpannable
        binding!!.sentenceLabel.setTextAppearance(R.style.GrammarTargetTextBaseStyle)

        // only show the textview if the target sentence text is not blank
        binding!!.sentenceLabel.visibility =
            if (targetSpannable.isBlank()) View.GONE else View.VISIBLE

        // A null spannable clears the label, and the visibility check below then hides it.
        binding!!.sentenceTagLabel.text = targetRomanizedSpannable
        binding!!.sentenceTagLabel.setTextAppearance(R.style.GrammarTargetRomanizedTextBaseStyle)

        // only show the textview if the romanized sentence text is not blank
        binding!!.sentenceTagLabel.visibility =
            if (targetRomanizedSpannable == null || targetRomanizedSpannable.isBlank()) View.GONE else View.VISIBLE
        binding!!.primaryLabel.text = baseContentSpannable
        binding!!.primaryLabel.setTextAppearance(R.style.GrammarPrimaryTextBaseStyle)

        // only show the textview if the primary sentence text is not blank
        binding!!.primaryLabel.visibility =
            if (baseContentSpannable.isBlank()) View.GONE else View.VISIBLE

        // set the initial icon
        binding!!.speakerButton.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_volume_off_white_48dp)
        )

        // start the target animation for the targetPermutation and targetRomanizedPermutation. hold off the secondary language animation.
        if (update) {
            // One animator per highlighted span: target spans go to colorPrimaryText and romanized
            // spans to colorWhite. ArgbEvaluator interpolates each colour channel, so the colour
            // fades instead of stepping through raw integer values.
            val animators: MutableList<Animator?> = ArrayList()

            val targetTextView = binding!!.sentenceLabel
            for (targetColorChangingSpan in targetColorChangingSpans) {
                val targetPropertyAnimatorInit = ObjectAnimator.ofInt(
                    targetColorChangingSpan,
                    MutableForegroundColorSpan.mutableForegroundColorSpanProperty,
                    ContextCompat.getColor(requireContext(), R.color.colorRomanizedText),
                    ContextCompat.getColor(requireContext(), R.color.colorPrimaryText)
                )
                targetPropertyAnimatorInit.setEvaluator(ArgbEvaluator())
                targetPropertyAnimatorInit.addUpdateListener(
                    AnimatedTextSetter(targetTextView, targetSpannable, 1)
                )
                animators.add(targetPropertyAnimatorInit)
            }
            val targetRomanizedPermutationTextView = binding!!.sentenceTagLabel
            for (targetRomanizedColorChangingSpan in targetRomanizedColorChangingSpans) {
                val romanizedPropertyAnimatorInit: ValueAnimator = ObjectAnimator.ofInt(
                    targetRomanizedColorChangingSpan,
                    MutableForegroundColorSpan.mutableForegroundColorSpanProperty,
                    ContextCompat.getColor(requireContext(), R.color.colorRomanizedText),
                    ContextCompat.getColor(requireContext(), R.color.colorWhite)
                )
                romanizedPropertyAnimatorInit.setEvaluator(ArgbEvaluator())
                romanizedPropertyAnimatorInit.addUpdateListener(
                    AnimatedTextSetter(
                        targetRomanizedPermutationTextView,
                        targetRomanizedSpannable, 0
                    )
                )
                animators.add(romanizedPropertyAnimatorInit)
            }
            // The set's 250 ms duration overrides each child's own duration. playTogether only
            // groups the animators and does not start them in this method; the set is handed to
            // AnimationCompletionRunner, which is posted to run 2500 ms later.
            val animatorSet = AnimatorSet()
            animatorSet.duration = 250
            animatorSet.playTogether(animators)

            // The token is stamped with the current time and broadcast now, then passed twice to
            // the delayed runner together with the animator set.
            val speechSynthesizerToken = AnimationToken(
                TokenType.SENTENCE_PERMUTATION, System.currentTimeMillis()
            )
            ListenerRegistry.listeners.onAnimationToken(speechSynthesizerToken)
            Handler(Looper.getMainLooper()).postDelayed(
                AnimationCompletionRunner(
                    speechSynthesizerToken,
                    speechSynthesizerToken, animatorSet
                ),
                2500L
            )

            // announceSentence runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                presenter.announceSentence(targetTextView)
            }
        }
    }

    /**
     * Read from the activity-scoped view model on first use and cached for the fragment's
     * lifetime, including across recreation of the view.
     */
    private val isFeatureEnabled by lazy { viewModel.isGrammarEnabled }

    /**
     * Set in onCreateView and cleared in onDestroyView; all binding!! uses assume they are called
     * between the two.
     */
    @JvmField var binding: GrammarBinding? = null

    @JvmField
    var presenter: GrammarViewModel? = null

    var hintContainer: LinearLayout? = null

    var hintTitle: TextView? = null

    /**
     * Faded out when the overview walkthrough moves from state 2 to 3. The null-safe calls make
     * that fade do nothing when the hint is unset.
     */
    var swipeHint: TextView? = null

    var continueButton: MaterialButton? = null

    /**
     * Read from the current binding on each access.
     */
    private val grammarViews get() = binding!!.placeholder

    /**
     * Shared with the hosting activity, so its LiveData and grammar flag are the same instance for
     * every fragment of that activity.
     */
    val viewModel: GrammarViewModel2 by activityViewModels()

    /**
     * A single listener reused for every utterance; speakSentence attaches it to the engine before
     * each speak call.
     */
    val speechListener = SpeechProgressListener(this)
    private val suggestedSentences = ArrayList<Any>()
    /**
     * Walkthrough state for overview mode. In this class onSentenceControlChanged sets 1 and 3
     * only, and startAnimationSequence reads the value without changing it.
     */
    var animationState = 0
    /**
     * Can be turned off only by the onViewCreated argument, and it is set back to true after every
     * permutation change.
     */
    var showUnchangedNotice = true
}
