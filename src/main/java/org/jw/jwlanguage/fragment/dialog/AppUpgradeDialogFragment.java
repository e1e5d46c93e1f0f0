/*
 * Asks whether to upgrade the app. Yes opens Constants.APP_URL_MARKET through an ACTION_VIEW
 * intent, and No only closes the dialog. No listener is notified for either button.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.Constants;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;

public class AppUpgradeDialogFragment extends AbstractDialogFragment {

    public static AppUpgradeDialogFragment create() {
        return new AppUpgradeDialogFragment();
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept final so the Yes handler can start the activity from this context.
        final Context activityContext = getActivity();

        return AlertDialogBuilder
                .create(activityContext)
                .withTitle(activityContext.getString(R.string.app_name))
                .withMessage(AppUtils.getTranslatedString(LocalizationTableKey.UPGRADE_AVAILABLE))
                .withNegativeButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_NO), null)
                .withPositiveButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_YES), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APP_URL_MARKET)));
                            }
                        }
                ).create();
    }

    @Override
    protected void postShow() {
        super.postShow();

        App.setUpgradeAvailable(false);
    }
}
