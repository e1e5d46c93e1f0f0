package org.jw.jwlanguage.view.dialog;

import org.jw.jwlanguage.App;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DialogUtils
{
	/**
	 * Attempts to show the provided DialogFragment. This will fail
	 * gracefully if a DialogFragment with the same tag is already showing.
	 *
	 * @param dialogFragment - the DialogFragment to show
	 */
	public static void showDialog(AbstractDialogFragment dialogFragment)
	{
		if (dialogFragment != null)
		{
			try
			{
				if (App.Companion.getCurrentActivity() == null)
				{
					JWLLogger.logWarning("Couldn't show " + dialogFragment.getClass().getSimpleName() + " because the app isn't showing");
					return;
				}

				AbstractActivity activity = getActivity(dialogFragment);
				if (activity != null)
				{
					FragmentManager fragmentManager = activity.getSupportFragmentManager();
					if (fragmentManager != null)
					{
						// Only one fragment per tag: if one is already added under this tag, the
						// call does nothing.
						final String tag = dialogFragment.getDefaultTag();
						if (fragmentManager.findFragmentByTag(tag) == null)
						{
							dialogFragment.show(fragmentManager, tag);
						}
					}
				}
				else
				{
					JWLLogger.logException(new RuntimeException("Could not obtain an AbstractActivity for AbstractDialogFragment " + dialogFragment.getDefaultTag()));
				}
			}
			catch (Exception e)
			{
				// Failures are only logged, never rethrown, so callers cannot tell whether the
				// dialog appeared.
				String message  = "\n\nException thrown when trying to show " +
								  dialogFragment.getClass().getSimpleName() +
								  ": " + e.getMessage() +
								  "\n\n";
				JWLLogger.logException(new RuntimeException(message));
			}
		}
	}

	private static AbstractActivity getActivity(AbstractDialogFragment dialogFragment) {
		AbstractActivity result;
		// Splash-flagged fragments go to the splash activity. All others, including a null
		// fragment, go to the main activity.
		if (dialogFragment != null && dialogFragment.isShowInSplashActivity()) {
			result = App.Companion.getCurrentActivity();
		} else {
			result = App.Companion.getCurrentMainActivity();
		}
		return result;
	}

	/**
	 * Returns true if there is a dialog with the specified tag that is showing in the MainActivity.
	 *
	 * @param dialogFragmentTag - the tag of the dialog whose visibility is being checked
	 * @return true if the dialog fragment is visible, else false
	 */
	public static boolean isDialogShowing(String dialogFragmentTag)
	{
		boolean isShowing = false;

		// A null or empty tag always yields false, and only the main activity is checked.
		if (!StringUtils.isEmpty(dialogFragmentTag))
		{
			MainActivity mainActivity = App.Companion.getCurrentMainActivity();
			if (mainActivity != null)
			{
				FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
				if (fragmentManager != null)
				{
					// The cast requires any fragment under this tag to be an
					// AbstractDialogFragment, or a ClassCastException follows.
					AbstractDialogFragment existingDialog = (AbstractDialogFragment)fragmentManager.findFragmentByTag(dialogFragmentTag);
					if (existingDialog != null && (existingDialog.getUserVisibleHint() || existingDialog.isVisible()))
					{
						isShowing = true;
					}
				}
			}
		}

		return isShowing;
	}

	public static void dismissDialog(DialogFragment dialogFragment)
	{
		// A fragment with no fragment manager is not attached, so there is nothing to dismiss.
		if (dialogFragment != null && dialogFragment.getFragmentManager() != null)
		{
			try
			{
				// Dismissal is allowed after state is saved, and an IllegalStateException is
				// swallowed.
				dialogFragment.dismissAllowingStateLoss();
			}
			catch (IllegalStateException e)
			{
				// ignored
			}
		}
	}
}
