/*
 * Shows one flashcard in an upper and a lower section, each with a main text line and a second
 * line, and recolors both sections as audio plays. onViewCreated reads the card id and the inverse
 * and romanization flags from the bundle that newInstance writes, gets a view model built with
 * them, and binds the views. It then observes element data, which updateUI renders, and audio
 * state, which toggleColor renders. With an inverse card the primary and target contents trade
 * sections, and toggleColor swaps its view references to match. A companion-level color map is
 * shared by every instance.
 */
package org.jw.jwlanguage.activity.galdara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.BaseFragment
import org.jw.jwlanguage.view.DeckConsumer

class GaldaRaPage : BaseFragment(), DeckConsumer {
    /**
     * Lateinit and assigned in onViewCreated, so refresh or any observer call made before the view
     * exists throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: GaldaRaPageViewModel
    /**
     * Pixel padding that updateUI applies around each text line; toInt drops the fraction, so a
     * dimension of 12.75 px becomes 12.
     */
    private var defaultPadding = 0
    private lateinit var galdaRaPrimaryContainer: ViewGroup
    private lateinit var galdaRaTargetContainer: ViewGroup
    private lateinit var audioFlashcardTextPrimary: TextView
    private lateinit var audioFlashcardTextSecondary: TextView
    private lateinit var audioFlashcardTextTarget: TextView
    private lateinit var audioFlashcardTextRomanized: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflateRootView(inflater, container, savedInstanceState, R.layout.audio_lesson)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment created without arguments falls back to card 0, a non-inverse card and no
        // romanization.
        val cardId = if (arguments == null) 0 else arguments!!.getInt(BundleKeyCardId, 0)
        val inverseCard = if (arguments == null) false else arguments!!.getBoolean(
            BundleKeyInverseCard,
            false
        )
        val showRomanization = if (arguments == null) false else arguments!!.getBoolean(
            BundleKeyShowRomanization,
            false
        )
        // The analytics service and the three bundle values are handed to the provider together
        // with the request for the page view model.
        viewModel = JWLViewModelProvider.of(
            this, arrayOf(analyticsService, cardId,
            inverseCard, showRomanization)
        ).get(
            GaldaRaPageViewModel::class.java
        )
        // The map lives in the companion object, so only the first page whose view is created
        // fills it, with one entry per AudioServiceState. Later pages reuse colors resolved with
        // that first context.
        if (backgroundColorsByAudioState.isEmpty()) {
            for (audioServiceState in AudioServiceState.values()) {
                backgroundColorsByAudioState.put(
                    audioServiceState,
                    AppUtils.getColor(view.context, audioServiceState.colorID)
                )
            }
        }
        defaultPadding =
            view.resources.getDimension(R.dimen.default_text_padding).toInt()
        galdaRaPrimaryContainer =
            view.findViewById<View>(R.id.galdaRaPrimaryContainer) as ViewGroup
        audioFlashcardTextPrimary =
            view.findViewById<View>(R.id.audioFlashcardTextPrimary) as TextView
        // Line spacing is a multiplier chosen by language code, with zero extra spacing added.
        audioFlashcardTextPrimary.setLineSpacing(
            0f,
            AppUtils.getLineSpacing(LanguageState.getPrimaryLanguageCode())
        )
        // On an inverse card the upper view shows target content, so each style pair below is
        // swapped to match.
        TextViewCompat.setTextAppearance(
            audioFlashcardTextPrimary,
            if (inverseCard) R.style.JwlText_Lesson_Target else R.style.JwlText_Lesson_Primary
        )
        audioFlashcardTextSecondary =
            view.findViewById<View>(R.id.audioFlashcardTextSecondary) as TextView
        TextViewCompat.setTextAppearance(
            audioFlashcardTextSecondary,
            if (inverseCard) R.style.JwlText_Lesson_Romanized else R.style.JwlText_Lesson_Secondary
        )
        galdaRaTargetContainer =
            view.findViewById<View>(R.id.galdaRaTargetContainer) as ViewGroup
        audioFlashcardTextTarget =
            view.findViewById<View>(R.id.audioFlashcardTextTarget) as TextView
        audioFlashcardTextTarget.setLineSpacing(
            0f,
            AppUtils.getLineSpacing(LanguageState.getTargetLanguageCode())
        )
        TextViewCompat.setTextAppearance(
            audioFlashcardTextTarget,
            if (inverseCard) R.style.JwlText_Lesson_Primary else R.style.JwlText_Lesson_Target
        )
        audioFlashcardTextRomanized =
            view.findViewById<View>(R.id.audioFlashcardTextRomanized) as TextView
        TextViewCompat.setTextAppearance(
            audioFlashcardTextRomanized,
            if (inverseCard) R.style.JwlText_Lesson_Secondary else R.style.JwlText_Lesson_Romanized
        )
        // A null element is ignored, so the texts from the previous element stay on screen.
        viewModel.optionalElementLiveData.observe(
            viewLifecycleOwner
        ) { optionalElement ->
            val element = optionalElement.element
            if (element != null) {
                updateUI(element)
            }
        }
        // The state stream is moved to the main thread because toggleColor touches views. The
        // subscription is added to lifecycleDisposables.
        lifecycleDisposables.add(viewModel.onElementAudioStateChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ galdaRaElementAudioState ->
                toggleColor(
                    galdaRaElementAudioState
                )
            }
            ))

        // Hook up audio service from host activity
        val galdaRaActivity = activity as? GaldaRaActivity
        // The service is passed on only when the host is an GaldaRaActivity whose playback and
        // service already exist. Otherwise the view model is not told here.
        if (galdaRaActivity != null) {
            val galdaRaPlayback = galdaRaActivity.galdaRaPlayback
            if (galdaRaPlayback != null) {
                val persistentAudioService =
                    galdaRaPlayback.persistentAudioService
                if (persistentAudioService != null) {
                    viewModel.onPersistentAudioServiceReady(persistentAudioService)
                }
            }
        }
    }

    /**
     * Delegates to the view model, so it can only be called after onViewCreated has assigned it.
     */
    internal fun refresh() {
        viewModel.refresh()
    }

    private fun updateUI(elementPairView: ElementPairView) {
        // Both flags are read from the view model, so they match the values taken from the
        // arguments.
        val inverseCard = viewModel.isInverseCard
        val showRomanization = viewModel.showRomanization
        audioFlashcardTextPrimary.setText(if (inverseCard) elementPairView.targetTextContent else elementPairView.primaryTextContent)
        audioFlashcardTextSecondary.setText(if (inverseCard) elementPairView.romanizedTextContent else elementPairView.secondaryTextContent)
        // Despite its name, primaryVisible decides whether the second line of the upper section
        // shows. On a normal card that line holds secondary text and shows when it is non-blank.
        // On an inverse card it holds romanized text and also needs showRomanization. For example,
        // inverse with showRomanization false hides it even when romanized text exists.
        val primaryVisible =
            if (inverseCard) showRomanization && StringUtils.isNotBlank(
                audioFlashcardTextSecondary.getText()
            ) else StringUtils.isNotBlank(audioFlashcardTextSecondary.getText())
        audioFlashcardTextSecondary.setVisibility(if (primaryVisible) View.VISIBLE else View.GONE)
        audioFlashcardTextTarget.setText(if (inverseCard) elementPairView.primaryTextContent else elementPairView.targetTextContent)
        audioFlashcardTextRomanized.setText(if (inverseCard) elementPairView.secondaryTextContent else elementPairView.romanizedTextContent)
        // Mirror of the upper rule for the lower second line: on a normal card it holds romanized
        // text and needs showRomanization, while on an inverse card it holds secondary text and
        // only needs to be non-blank.
        val targetVisible =
            if (inverseCard) StringUtils.isNotBlank(
                audioFlashcardTextRomanized.getText()
            ) else showRomanization && StringUtils.isNotBlank(audioFlashcardTextRomanized.getText())
        audioFlashcardTextRomanized.setVisibility(if (targetVisible) View.VISIBLE else View.GONE)
        audioFlashcardTextPrimary.setPadding(
            defaultPadding,
            defaultPadding,
            defaultPadding,
            if (primaryVisible) 0 else defaultPadding
        )
        audioFlashcardTextSecondary.setPadding(
            defaultPadding,
            if (primaryVisible) 0 else defaultPadding,
            defaultPadding,
            defaultPadding
        )
        audioFlashcardTextTarget.setPadding(
            defaultPadding,
            defaultPadding,
            defaultPadding,
            if (targetVisible) 0 else defaultPadding
        )
        audioFlashcardTextRomanized.setPadding(
            defaultPadding,
            if (!targetVisible) defaultPadding else 0,
            defaultPadding,
            defaultPadding
        )
    }

    /**
     * Colors each section by the audio state of the language it currently shows, and sets text
     * styles to mark playing, playable or unavailable audio.
     */
    private fun toggleColor(state: GaldaRaElementAudioState) {
        val primaryAudioState = state.primaryAudioServiceState
        val targetAudioState = state.targetAudioServiceState
        val primaryStopped = primaryAudioState == AudioServiceState.STOPPED
        val targetStopped = targetAudioState == AudioServiceState.STOPPED
        // With an inverse card the primary language is shown in the lower section and the target
        // language in the upper one.
        val inverseCard = viewModel.isInverseCard
        // These locals shadow the fields. From here on, a "primary" name means the view showing
        // primary-language content, whichever section it sits in.
        val galdaRaPrimaryContainer = if (inverseCard) this.galdaRaTargetContainer else this.galdaRaPrimaryContainer
        val galdaRaTargetContainer = if (inverseCard) this.galdaRaPrimaryContainer else this.galdaRaTargetContainer
        val audioFlashcardTextPrimary = if (inverseCard) this.audioFlashcardTextTarget else this.audioFlashcardTextPrimary
        val audioFlashcardTextSecondary = if (inverseCard) this.audioFlashcardTextRomanized else this.audioFlashcardTextSecondary
        val audioFlashcardTextTarget = if (inverseCard) this.audioFlashcardTextPrimary else this.audioFlashcardTextTarget
        val audioFlashcardTextRomanized = if (inverseCard) this.audioFlashcardTextSecondary else this.audioFlashcardTextRomanized
        // A state with no entry in the map leaves that section's background unchanged.
        val primaryColor: Int? = backgroundColorsByAudioState.get(primaryAudioState)
        if (primaryColor != null) {
            galdaRaPrimaryContainer.setBackgroundColor(primaryColor)
        }
        val targetColor: Int? = backgroundColorsByAudioState.get(targetAudioState)
        if (targetColor != null) {
            galdaRaTargetContainer.setBackgroundColor(targetColor)
        }
        // A stopped primary line uses the normal primary style when its audio can play, or the
        // disconnected style when it cannot. While its audio is active it uses the audible style.
        if (primaryStopped) {
            TextViewCompat.setTextAppearance(
                audioFlashcardTextPrimary,
                if (state.canPlayPrimaryAudio) R.style.JwlText_Lesson_Primary else R.style.JwlText_PubElement_Target_Disconnected
            )
        } else {
            TextViewCompat.setTextAppearance(
                audioFlashcardTextPrimary,
                R.style.JwlText_PubElement_Target_Audible
            )
        }
        // The second line follows the audio state of its own section's language, not its own
        // content.
        TextViewCompat.setTextAppearance(
            audioFlashcardTextSecondary,
            if (primaryStopped) R.style.JwlText_Lesson_Secondary else R.style.JwlText_Lesson_Secondary_Audible
        )
        // Unlike the primary line, a stopped but playable target line uses the connected style
        // rather than its normal lesson style.
        if (targetStopped) {
            TextViewCompat.setTextAppearance(
                audioFlashcardTextTarget,
                if (state.canPlayTargetAudio) R.style.JwlText_PubElement_Target_Connected else R.style.JwlText_PubElement_Target_Disconnected
            )
        } else {
            TextViewCompat.setTextAppearance(
                audioFlashcardTextTarget,
                R.style.JwlText_PubElement_Target_Audible
            )
        }
        TextViewCompat.setTextAppearance(
            audioFlashcardTextRomanized,
            if (targetStopped) R.style.JwlText_Lesson_Romanized else R.style.JwlText_Lesson_Romanized_Audible
        )
    }

    companion object {
        /**
         * These keys are shared by newInstance and onViewCreated, so renaming one side alone makes
         * every read fall back to its default.
         */
        private const val BundleKeyCardId = "cardId"
        private const val BundleKeyInverseCard = "inverseCard"
        private const val BundleKeyShowRomanization = "showRomanization"
        /**
         * Maps each audio state to a resolved color int. As a companion field, it persists across
         * page instances for the life of the process.
         */
        private val backgroundColorsByAudioState: MutableMap<AudioServiceState, Int> =
            LinkedHashMap()

        /**
         * The values travel in the arguments bundle, which the fragment framework restores when it
         * recreates the page, so they survive configuration changes.
         */
        fun newInstance(
            cardId: Int,
            inverseCard: Boolean,
            showRomanization: Boolean
        ): GaldaRaPage {
            val args = Bundle()
            args.putInt(BundleKeyCardId, cardId)
            args.putBoolean(BundleKeyInverseCard, inverseCard)
            args.putBoolean(BundleKeyShowRomanization, showRomanization)
            val fragment = GaldaRaPage()
            fragment.setArguments(args)
            return fragment
        }
    }
}
