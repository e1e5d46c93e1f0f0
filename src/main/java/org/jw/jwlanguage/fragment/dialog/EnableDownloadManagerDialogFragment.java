/*
 * Shows an alert telling the user the download manager is disabled, with one OK button that sends
 * them to system settings to turn it on. The OK handler first asks AppUtils to open the download
 * manager's app-details screen. If no activity can handle that, it logs the failure and opens the
 * general application-management settings list instead.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class EnableDownloadManagerDialogFragment extends AbstractDialogFragment {

    /**
     * The splash flag is set on the new instance through the base class setter, not carried in an
     * arguments bundle.
     */
    public static EnableDownloadManagerDialogFragment create(boolean showInSplashActivity) {
        EnableDownloadManagerDialogFragment dialogFragment = new EnableDownloadManagerDialogFragment();
        dialogFragment.setShowInSplashActivity(showInSplashActivity);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context activityContext = getActivity();
        return AlertDialogBuilder.create(activityContext)
                .withTitle(activityContext.getString(R.string.app_name))
                .withMessage(AppUtils.getTranslatedString(LocalizationTableKey.DOWNLOAD_MANAGER_DISABLED))
                .withPositiveButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            AppUtils.navigateToAppDetailsForDownloadManager();
                        } catch (ActivityNotFoundException e) {
                            JWLLogger.logException(e);
                            EnableDownloadManagerDialogFragment.this.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                        }
                    }
                })
                .create();
    }
}
