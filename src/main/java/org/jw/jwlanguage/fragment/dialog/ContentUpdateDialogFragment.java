/*
 * Offers to download content updates. Tapping Update starts the download when there is internet,
 * subject to a free-space check on the main activity. Without internet it chains to
 * ConnectToInternetDialogFragment with the same splash flag and listener. Cancel only closes the
 * dialog.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;

public class ContentUpdateDialogFragment extends AbstractDialogFragment {

    public static ContentUpdateDialogFragment create(boolean showInSplashActivity, DialogFragmentListener dialogFragmentListener) {
        ContentUpdateDialogFragment contentUpdateDialogFragment = new ContentUpdateDialogFragment();
        contentUpdateDialogFragment.registerListener(dialogFragmentListener);
        contentUpdateDialogFragment.setShowInSplashActivity(showInSplashActivity);

        return contentUpdateDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context activityContext = getActivity();

        return AlertDialogBuilder
                .create(activityContext)
                .withTitle(activityContext.getString(R.string.app_name))
                .withMessage(AppUtils.getTranslatedString(LocalizationTableKey.UPDATE_AVAILABLE))
                .withNegativeButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_CANCEL), null)
                .withPositiveButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_UPDATE), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // When offline, the bundle marks the follow-up dialog's clicks as
                                // coming from a content update, and the saved setting records that
                                // updates should resume silently later.
                                if (!App.hasInternet()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("resumeContentUpdates", true);
                                    ConnectToInternetDialogFragment.create(showInSplashActivity, listener, bundle).show();
                                    App.saveSetting("resumeContentUpdatesSilently", true);
                                } else {
                                    MainActivity mainActivity = AppUtils.getCurrentMainActivity();
                                    // With no main activity there is nothing to check space with,
                                    // so the download starts anyway; otherwise it starts only if
                                    // the space check returns true.
                                    if (mainActivity == null || mainActivity.checkAvailableSpaceForContentUpdates()) {
                                        FileService.downloadContentUpdates();
                                    }
                                }
                            }
                        }
                ).create();
    }
}
