/*
 * Shows a fixed-title alert whose translated message tells the user there is no internet
 * connection. Its single OK button forwards a positive click to the DialogFragmentListener
 * registered in create. The splash-activity flag and the listener are set on the new fragment
 * before it is returned. A bundle is attached only when it holds at least one entry.
 */
package org.jw.jwlanguage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.util.AppUtils;

public class ConnectToInternetDialogFragment extends AbstractDialogFragment
{
	public static ConnectToInternetDialogFragment create(boolean showInSplashActivity, DialogFragmentListener dialogFragmentListener)
	{
		return create(showInSplashActivity, dialogFragmentListener, null);
	}

	public static ConnectToInternetDialogFragment create(boolean showInSplashActivity, DialogFragmentListener dialogFragmentListener, Bundle args)
	{
		ConnectToInternetDialogFragment dialogFragment = new ConnectToInternetDialogFragment();
		dialogFragment.setShowInSplashActivity(showInSplashActivity);
		dialogFragment.registerListener(dialogFragmentListener);

		// A null or empty bundle leaves the fragment's arguments unset.
		if (args != null && !args.isEmpty())
		{
			dialogFragment.setArguments(args);
		}

		return dialogFragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		return askUserToConnectToInternet();
	}

	/**
	 * Because the builder is non-cancelable by default, OK is the only way to close this dialog.
	 */
	private Dialog askUserToConnectToInternet() {
		Context activityContext = getActivity();

		return AlertDialogBuilder.create(activityContext)
				.withTitle("JW Language")
				.withMessage(AppUtils.getTranslatedString(AppStringKey.NO_INTERNET))
				.withPositiveButton(
						AppUtils.getTranslatedString(AppStringKey.COMMON_OK),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								notifyListenerOnPositiveClicked();
							}
						})
				.create();
	}
}
