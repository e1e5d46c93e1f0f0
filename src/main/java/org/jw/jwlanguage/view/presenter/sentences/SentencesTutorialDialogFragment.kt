/*
 * Shows the sentences grammar tutorial prompt as a Material alert dialog, with a translated title
 * and message that are fixed when create builds the fragment. Both strings travel in the arguments
 * bundle, are read back in onCreate, and are written to the saved state so they survive
 * recreation. Either button records the tutorial as acknowledged; only the positive button also
 * tells the sentence UI listeners to start the tutorial.
 */
package org.jw.jwlanguage.view.presenter.sentences

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.jvm.JvmStatic

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.view.dialog.AbstractDialogFragment

class SentencesTutorialDialogFragment : AbstractDialogFragment() {
    companion object {
        const val Tag = "SentencesTutorialDialogFragment"

        private const val BundleKeyTitle = "sentencesTutorialDialogTitle"
        private const val BundleKeyMessage = "sentencesTutorialDialogMessage"

        @JvmStatic
        fun create(): SentencesTutorialDialogFragment {
            val args = Bundle()
            // These key literals must equal BundleKeyTitle and BundleKeyMessage, because onCreate
            // reads the values back under those constants.
            args.putString(
                "sentencesTutorialDialogTitle",
                LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR)
            )
            args.putString(
                "sentencesTutorialDialogMessage",
                LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR_DESCRIPTION)
            )

            val fragment = SentencesTutorialDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var title: String? = null
    private var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved state takes precedence over the original arguments; if both are null or empty,
        // title and message stay null and the dialog shows neither.
        val args = savedInstanceState ?: arguments
        if (args != null && !args.isEmpty) {
            title = args.getString(BundleKeyTitle)
            message = args.getString(BundleKeyMessage)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(BundleKeyTitle, title)
        outState.putString(BundleKeyMessage, message)

        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_SKIP_TUTORIAL)) { _, _ ->
                acknowledgeTutorial()
            }
            .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_SEE_IT)) { _, _ ->
                acknowledgeTutorial()
                // The acknowledgement save is only scheduled before this call, so it may still be
                // running when the tutorial starts.
                MessageMediatorFactory.forSentenceUiListeners().forwardMessage().startSentenceTutorial()
            }
            .create()
    }

    // Persists the acknowledgement off the main thread.
    private fun acknowledgeTutorial() {
        // The Disposable returned by scheduleDirect is dropped, so the write is not tied to the
        // dialog's lifetime.
        Schedulers.io().scheduleDirect {
            RepositoryFactory.userPreferenceRepository
                .saveUserPreference(UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED, true)
        }
    }
}
