/*
 * Inflates the sheet layout through view binding, fills in the two category headings, and wires
 * five rows through bindActivity, one for each LearningActivity shown. Each row's icon and texts
 * come from its LearningActivity, and a tap first closes the sheet and then forwards the activity
 * through the message mediator. The fragment keeps no state of its own, so recreation only
 * rebuilds the same views.
 */
package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.LearningActivity
import org.jw.jwlanguage.databinding.LearningActivitiesBottomSheetBinding
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory

/**
 * Bottom sheet offering the learning activities (audio lesson, flashcards, listen, look, match). A
 * tap hands the chosen activity to the learning activity selection listeners and closes the sheet.
 */
class LearningActivityBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * No arguments are needed, since every text and icon comes from LanguageState and
         * LearningActivity when the dialog is built.
         */
        @JvmStatic
        fun create() = LearningActivityBottomSheetDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout is inflated without a parent, and setContentView below attaches it to the
        // dialog.
        val binding = LearningActivitiesBottomSheetBinding.inflate(LayoutInflater.from(requireContext()))

        // The headings are translated once, when the dialog is created, so they follow the
        // language current at that moment.
        binding.activityCategoryPractice.text = LanguageState.getTranslatedString(AppStringKey.ACTIVITY_CATEGORY_PRACTICE)
        binding.activityCategoryTest.text = LanguageState.getTranslatedString(AppStringKey.ACTIVITY_CATEGORY_TEST)

        // Each call pairs one LearningActivity with its own row of layout, icon, title and
        // description views. A new activity needs both a row in the layout and a call here.
        bindActivity(LearningActivity.AUDIO_LESSON, binding.galdaRaLayout, binding.galdaRaImageView, binding.galdaRaTitle, binding.galdaRaDescription)
        bindActivity(LearningActivity.FLASHCARDS, binding.flashcardsLayout, binding.flashcardsImageView, binding.flashcardsTitle, binding.flashcardsDescription)
        bindActivity(LearningActivity.LISTEN, binding.listenLayout, binding.listenImageView, binding.listenTitle, binding.listenDescription)
        bindActivity(LearningActivity.LOOK, binding.lookLayout, binding.lookImageView, binding.lookTitle, binding.lookDescription)
        bindActivity(LearningActivity.MATCH, binding.matchLayout, binding.matchImageView, binding.matchTitle, binding.matchDescription)

        // Once the root has its sheet container as parent, the sheet is expanded so that all the
        // rows show at once.
        dialog.setContentView(binding.root)
        (binding.root.parent as? View)?.let { parent ->
            BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Fills one row from the activity's icon and string keys, and makes the whole row layout the
     * tap target.
     */
    private fun bindActivity(learningActivity: LearningActivity, layout: View, imageView: ImageView, title: TextView, description: TextView) {
        imageView.setImageResource(learningActivity.iconID)
        title.text = LanguageState.getTranslatedString(learningActivity.appStringKeyName)
        description.text = LanguageState.getTranslatedString(learningActivity.appStringKeyDescription)
        layout.setOnClickListener {
            // The sheet is closed before the message is sent, and the state-loss variant does not
            // throw if the fragment's state has already been saved.
            dismissAllowingStateLoss()
            // Every learning activity selection listener registered with the mediator receives the
            // chosen activity.
            MessageMediatorFactory.forLearningActivitySelectionListeners().forwardMessage().onLearningActivityStarted(learningActivity)
        }
    }
}
