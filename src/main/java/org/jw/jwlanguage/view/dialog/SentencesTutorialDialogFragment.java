/*
 * Offers the user the sentences tutorial in a dialog whose title and message are translated once
 * in create and then carried through the arguments and saved state. Skip and See It both save
 * SENTENCES_TUTORIAL_ACKNOWLEDGED as true. See It then asks a SentenceUiListener, reached through
 * the message mediator, to start the tutorial.
 */
package org.jw.jwlanguage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.listener.SentenceUiListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;

/**
 * A dialog fragment offering the opportunity to view the sentences tutorial.
 */
public class SentencesTutorialDialogFragment extends AbstractDialogFragment
{
	private String title;
	private String message;
	private static final String BUNDLE_KEY_TITLE = "sentencesTutorialDialogTitle";
	private static final String BUNDLE_KEY_MESSAGE = "sentencesTutorialDialogMessage";

	public static SentencesTutorialDialogFragment create()
	{
		// The text is resolved when create runs, so a recreated dialog restores these same strings
		// even if the app language has since changed.
		Bundle args = new Bundle();
		args.putString(BUNDLE_KEY_TITLE, AppUtils.getTranslatedString(AppStringKey.COMMON_GRAMMAR));
		args.putString(BUNDLE_KEY_MESSAGE, AppUtils.getTranslatedString(AppStringKey.COMMON_GRAMMAR_DESCRIPTION));

		SentencesTutorialDialogFragment dialogFragment = new SentencesTutorialDialogFragment();
		dialogFragment.setArguments(args);

		return dialogFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Saved state takes priority over the original arguments; with neither, title and message
		// stay null.
		Bundle args = savedInstanceState;

		if (args == null)
		{
			args = getArguments();
		}

		if (args != null && !args.isEmpty())
		{
			title = args.getString(BUNDLE_KEY_TITLE);
			message = args.getString(BUNDLE_KEY_MESSAGE);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		if (outState != null)
		{
			outState.putString(BUNDLE_KEY_TITLE, title);
			outState.putString(BUNDLE_KEY_MESSAGE, message);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		Context activityContext = getActivity();

		AlertDialog dialog = AlertDialogBuilder.create(activityContext)
			.withTitle(title)
			.withMessage(message)
			.withNegativeButton(
				AppUtils.getTranslatedString(AppStringKey.COMMON_SKIP_TUTORIAL),
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Skipping still records the acknowledgement, the same as choosing to see
						// the tutorial.
						DataManagerFactory.INSTANCE
								.getUserPreferenceManager()
								.saveUserPreference(UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED, true);
					}
				})
			.withPositiveButton(
				AppUtils.getTranslatedString(AppStringKey.COMMON_SEE_IT),
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The preference is saved before the tutorial starts, so it is recorded
						// even if starting the tutorial fails.
						DataManagerFactory.INSTANCE
								.getUserPreferenceManager()
								.saveUserPreference(UserPreference.SENTENCES_TUTORIAL_ACKNOWLEDGED, true);

						((SentenceUiListener)
							MessageMediatorFactory
								.forSentenceUiListeners()
								.forwardMessage())
									.startSentenceTutorial();
					}
				}).create();

		return dialog;
	}
}
