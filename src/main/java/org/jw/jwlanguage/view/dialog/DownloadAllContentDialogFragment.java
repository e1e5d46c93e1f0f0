/*
 * Asks the user whether to download all content for a target language, showing the total size in
 * MB. The language code and size travel from create through the fragment arguments, and
 * onSaveInstanceState and onCreate carry them across recreation. Both buttons mark the prompt as
 * seen in the background and close the main activity's drawer. Download All then checks
 * App.canDownload: it starts DownloadAllContentAsyncTask, shows a no-internet snackbar, or
 * registers a cellular-data listener and asks about downloading over cellular.
 */
package org.jw.jwlanguage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

import java.math.BigDecimal;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.DownloadAllDialogAnalyticsEvent;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.ui.DownloadRequestStatus;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.listener.CellularDataTaskListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.task.ui.DownloadAllContentAsyncTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;

public class DownloadAllContentDialogFragment extends AbstractDialogFragment
{
	private String targetLanguageCode = null;
	private int totalSizeMBs = 0;
	/**
	 * The same keys are used by create, onSaveInstanceState and onCreate, so renaming one of them
	 * breaks the hand-off.
	 */
	private static final String BUNDLE_KEY_TARGET_LANGUAGE_CODE = "targetLanguageCode";
	private static final String BUNDLE_KEY_TOTAL_SIZE_MBS = "totalSizeMBs";

	public static DownloadAllContentDialogFragment create(String targetLanguageCode, int totalSizeMBs)
	{
		Bundle args = new Bundle();
		args.putString(BUNDLE_KEY_TARGET_LANGUAGE_CODE, targetLanguageCode);
		args.putInt(BUNDLE_KEY_TOTAL_SIZE_MBS, totalSizeMBs);

		DownloadAllContentDialogFragment dialogFragment = new DownloadAllContentDialogFragment();
		dialogFragment.setArguments(args);

		return dialogFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Saved state is preferred over the original arguments; both hold the same two keys.
		Bundle args = savedInstanceState;

		if (args == null)
		{
			args = getArguments();
		}

		// With neither source available, the fields keep null and 0, and the message then shows
		// "0" MB.
		if (args != null && !args.isEmpty())
		{
			targetLanguageCode = args.getString(BUNDLE_KEY_TARGET_LANGUAGE_CODE);
			totalSizeMBs = args.getInt(BUNDLE_KEY_TOTAL_SIZE_MBS);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		if (outState != null)
		{
			outState.putString(BUNDLE_KEY_TARGET_LANGUAGE_CODE, targetLanguageCode);
			outState.putInt(BUNDLE_KEY_TOTAL_SIZE_MBS, totalSizeMBs);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		// Read once and captured as final, so the download tasks started later use the primary
		// language that was active when the dialog was built.
		final String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
		// For example, with totalSizeMBs 250, every "{0}" in the translated description becomes
		// "250 " followed by the translated MB unit.
		String message = AppUtils.getTranslatedString(AppStringKey.DOWNLOAD_ALL_CONTENT_DESCRIPTION)
								 .replace("{0}", totalSizeMBs + " " + AppUtils.getTranslatedString(AppStringKey.COMMON_MB));

		Context activityContext = getActivity();

		AlertDialog mainDownloadAllContentDialog = AlertDialogBuilder.create(activityContext)
				.withTitle(AppUtils.getTranslatedString(AppStringKey.DOWNLOAD_ALL_CONTENT_TITLE))
				.withMessage(message)
				.withNegativeButton(
						AppUtils.getTranslatedString(AppStringKey.COMMON_BROWSE),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Runs before anything else in both buttons, so choosing Browse
								// also counts as having seen the prompt.
								recordDialogViewedForTargetLanguage(targetLanguageCode);
								AppUtils.getCurrentMainActivity().closeDrawer();

								// record the analytics event that the user specified they wanted to browse
								JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(
										DownloadAllDialogAnalyticsEvent.create(DownloadAllDialogAnalyticsEvent.Choice.BROWSE));
							}
						}
				)
				.withPositiveButton(
						AppUtils.getTranslatedString(AppStringKey.COMMON_DOWNLOAD_ALL),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								recordDialogViewedForTargetLanguage(targetLanguageCode);
								AppUtils.getCurrentMainActivity().closeDrawer();

								// user chose to download all of the content for the selected
								// language, still need to check for cellular permission next
								DownloadRequestStatus downloadRequestStatus = App.canDownload(new BigDecimal(totalSizeMBs));

								if (downloadRequestStatus == DownloadRequestStatus.CAN_DOWNLOAD)
								{
									DownloadAllContentAsyncTask downloadAllContentAsyncTask = new DownloadAllContentAsyncTask();
									downloadAllContentAsyncTask.execute(primaryLanguageCode, targetLanguageCode);
								}
								else if (downloadRequestStatus == DownloadRequestStatus.NOT_CONNECTED)
								{
									SnackbarUtil.showSnackbarNoInternet();
								}
								else if (downloadRequestStatus == DownloadRequestStatus.ASK_ABOUT_CELLULAR)
								{
									// The listener is registered before the prompt opens, so it is
									// already in place when the user allows cellular data and the
									// download can start then.
									MessageMediatorFactory.forCellularDataTaskCallbacks().registerListener(new CellularDataTaskListener() {
										@Override
										public void onCellularDataPermitted() {
											DownloadAllContentAsyncTask downloadAllContentAsyncTask = new DownloadAllContentAsyncTask();
											downloadAllContentAsyncTask.execute(primaryLanguageCode, targetLanguageCode);
										}
									});

									AppUtils.promptUserAboutDownloadingOverCellular(new BigDecimal(totalSizeMBs));
								}
							}
						})
				.create();

		return mainDownloadAllContentDialog;
	}

	/**
	 * Records in the background that the user has been prompted to download all content
	 * for the given target language.
	 *
	 * @param targetLanguageCode - the target language code
	 */
	private void recordDialogViewedForTargetLanguage(final String targetLanguageCode)
	{
		TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable()
		{
			@Override
			public TaskPriority getPriority()
			{
				// Recording the acknowledgement is background bookkeeping, so it runs at low
				// priority.
				return TaskPriority.LOW;
			}

			@Override
			public void run()
			{
				AppUtils.acknowledgeUserHasBeenPromptedToDownloadAllContent(targetLanguageCode);
			}
		});
	}
}
