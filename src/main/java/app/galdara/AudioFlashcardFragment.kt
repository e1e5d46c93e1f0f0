/*
 * Shows one audio flashcard with a primary side and a target side, where
 * viewModel.navArgs.isInverseCard decides which side is hidden and which text styles apply.
 * onViewCreated reads the parcelable "navArgs" from the fragment arguments, gets a LessonViewModel
 * built from them, and binds four TextViews inside two containers. The LiveData in scopedLazyB
 * then triggers each refresh of texts and container visibility. A second path filters and maps
 * progressSubject through FlashcardFunctions and reapplies the main text styles on the main
 * thread.
 */
package app.galdara

import org.jw.jwlanguage.R
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.parameter.parametersOf
import util.ContentViewUtils
import androidx.core.os.BundleCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent
import app.content3.LanguageRepository
import app.content3.ValueSource
import app.content.uninstall.BaseFragment

/**
 * A fragment that displays audio flashcards.
 */
class AudioFlashcardFragment : BaseFragment() {

    companion object {
    }

    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LessonViewModel

    private lateinit var audioFlashcardTextPrimary: TextView
    private lateinit var audioFlashcardTextTarget: TextView
    private lateinit var primaryTextSecondary: TextView
    private lateinit var targetTextSecondary: TextView
    /**
     * Holds the dimension truncated by toInt, so 12.7 px becomes 12.
     */
    private var dimensionPx: Int = 0

    // --- Containers ---
    private lateinit var primaryContainer: ViewGroup // View for the primary text
    private lateinit var targetContainer: ViewGroup  // View for the target text

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Returns the base class's rootView after inflateView has used the flashcard layout.
        inflateView(inflater, container, savedInstanceState, R.layout.fragment_audio_flashcard)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")
        // The !! throws NullPointerException when the bundle has no parcelable under "navArgs".
        val navArgs = BundleCompat.getParcelable(args, "navArgs", GaldaRaPageNavArgs::class.java)!!
        // parametersOf hands navArgs to Koin's LessonViewModel definition, and later reads go
        // through viewModel.navArgs.
        viewModel = getViewModel<LessonViewModel> { parametersOf(navArgs) }

        dimensionPx = view.resources.getDimension(R.dimen.variant_view_pager_margin).toInt()

        // --- view for the primary text ---
        primaryContainer = view.findViewById(R.id.primary_container)!!
        audioFlashcardTextPrimary = view.findViewById(R.id.primary_text)!!
        // The cast throws ClassCastException if the bound ValueSource is not a LanguageRepository;
        // the primary side's spacing comes from languageCode.
        audioFlashcardTextPrimary.setLineSpacing(
            0.0f, ContentViewUtils.lineSpacingMultiplier((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).languageCode)
        )
        // Primary and target styles mirror each other: when isInverseCard is true the primary text
        // gets the Invisible bold style and the target the plain one, and the reverse when it is
        // false.
        audioFlashcardTextPrimary.setTextAppearance(if (viewModel.navArgs.isInverseCard) R.style.TextAppearance_VariantScriptInvisible_Bold else R.style.TextAppearance_VariantScript)
        primaryTextSecondary = view.findViewById(R.id.secondary_text)!!
        primaryTextSecondary.setTextAppearance(if (viewModel.navArgs.isInverseCard) R.style.TextAppearance_VibleInvisibleSecondary else R.style.TextAppearance_VisibleSecondary)

        // --- view for the target text ---
        targetContainer = view.findViewById(R.id.target_container)!!
        audioFlashcardTextTarget = view.findViewById(R.id.target_text)!!
        // The target side's spacing is keyed on regionCode, not languageCode.
        audioFlashcardTextTarget.setLineSpacing(
            0.0f, ContentViewUtils.lineSpacingMultiplier((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).regionCode)
        )
        audioFlashcardTextTarget.setTextAppearance(if (!viewModel.navArgs.isInverseCard) R.style.TextAppearance_VariantScriptInvisible_Bold else R.style.TextAppearance_VariantScript)
        targetTextSecondary = view.findViewById(R.id.target_secondary_text)!!
        targetTextSecondary.setTextAppearance(if (!viewModel.navArgs.isInverseCard) R.style.TextAppearance_VibleInvisibleSecondary else R.style.TextAppearance_VisibleSecondary)

        // --- Observe the card data from the ViewModel ---
        (viewModel.scopedLazyB.value as androidx.lifecycle.LiveData<*>).observe(viewLifecycleOwner) { _ ->
            primaryContainer.visibility = if (viewModel.navArgs.isInverseCard) View.INVISIBLE else View.VISIBLE
            // With isInverseCard true the primary container is INVISIBLE and the target VISIBLE,
            // and the reverse when false; INVISIBLE keeps the container's layout space.
            targetContainer.visibility = if (!viewModel.navArgs.isInverseCard) View.INVISIBLE else View.VISIBLE

            // --- Set text for both views ---
            audioFlashcardTextPrimary.text = viewModel.primaryText
            audioFlashcardTextTarget.text = viewModel.targetText
            // Each secondary view shows the same string as its main view, so only styles tell them
            // apart.
            primaryTextSecondary.text = viewModel.primaryText
            targetTextSecondary.text = viewModel.targetText
        }

        // ON_ERROR_MISSING sends any stream error to RxJava's global error handler as
        // OnErrorNotImplementedException.
        val stateObserver = LambdaObserver<Any>({ _ ->
            audioFlashcardTextPrimary.setTextAppearance(if (viewModel.navArgs.isInverseCard) R.style.TextAppearance_VariantScriptInvisible_Bold else R.style.TextAppearance_VariantScript)
            audioFlashcardTextTarget.setTextAppearance(if (!viewModel.navArgs.isInverseCard) R.style.TextAppearance_VariantScriptInvisible_Bold else R.style.TextAppearance_VariantScript)
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // distinctUntilChanged skips repeated equal progress values, and observeOn moves style
        // changes to the main thread, where views may be touched.
        viewModel.progressSubject.hide().distinctUntilChanged()
            .filter(FlashcardFunctions.SELECT)
            .map(FlashcardFunctions.TRANSFORM)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(stateObserver)
        // Without this, nothing in this fragment disposes the subscription.
        viewDisposables.add(stateObserver)
    }
}
