/*
 * Tells the user that a connection is needed, choosing between two dialogs when it is created. On
 * a device with cellular data, no Wi-Fi and airplane mode off, it asks how cellular data may be
 * used and saves that choice. Otherwise it shows a plain no-internet notice. Every button reports
 * to the registered listener with the dialog tag and the optional bundle, so callers can tell why
 * the dialog was shown.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;

public class ConnectToInternetDialogFragment extends AbstractDialogFragment {

    public static ConnectToInternetDialogFragment create(boolean showInSplashActivity, DialogFragmentListener listener) {
        return create(showInSplashActivity, listener, null);
    }

    public static ConnectToInternetDialogFragment create(boolean showInSplashActivity, DialogFragmentListener listener, Bundle bundle) {
        ConnectToInternetDialogFragment connectToInternetDialogFragment = new ConnectToInternetDialogFragment();
        connectToInternetDialogFragment.setShowInSplashActivity(showInSplashActivity);
        connectToInternetDialogFragment.registerListener(listener);

        // An empty bundle is not attached, so listeners then receive null arguments.
        if (bundle != null && !bundle.isEmpty()) {
            connectToInternetDialogFragment.setArguments(bundle);
        }

        return connectToInternetDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return askUser();
    }

    private Dialog askUser() {
        // The choice is made each time the dialog is created, so a recreated dialog can switch
        // variants if connectivity changed.
        if (AppUtils.hasInternetCellularCapability() && !App.hasInternetWiFi() && !App.isAirplaneModeOn()) {
            return askUserAboutCellular();
        } else {
            return askUserToConnectToInternet();
        }
    }

    /**
     * Only an OK button, reported as a positive click; nothing is saved.
     */
    private Dialog askUserToConnectToInternet() {
        Context activityContext = getActivity();

        return AlertDialogBuilder
                .create(activityContext)
                .withTitle(activityContext.getString(R.string.app_name))
                .withMessage(AppUtils.getTranslatedString(LocalizationTableKey.NO_INTERNET))
                .withPositiveButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                notifyListenerOnPositiveClicked();
                            }
                        }
                ).create();
    }

    private Dialog askUserAboutCellular() {
        Context activityContext = getActivity();

        return AlertDialogBuilder
                .create(activityContext)
                .withTitle(activityContext.getString(R.string.app_name))
                .withMessage(AppUtils.getTranslatedString(LocalizationTableKey.DATA_USAGE_WARNING))
                .withNeutralButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_CANCEL), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel turns cellular downloads off in the global setting (0)
                                // and is reported as a neutral click.
                                AppUtils.saveGlobalAppSetting(AppSettingType.DOWNLOAD_OVER_CELLULAR, 0);
                                notifyListenerOnNeutralClicked();
                            }
                        }
                ).withNegativeButton(AppUtils.getTranslatedString(LocalizationTableKey.ALLOW_ONCE), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Allow once stores a one-time flag instead of changing the global
                                // setting and is reported as a negative click, so listeners must
                                // not read negative as refusal here.
                                App.saveSetting("downloadOverCellularOnce", true);
                                notifyListenerOnNegativeClicked();
                            }
                        }
                ).withPositiveButton(AppUtils.getTranslatedString(LocalizationTableKey.ALLOW_ALWAYS), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Allow always stores 1 in the global cellular setting and is
                                // reported as a positive click.
                                AppUtils.saveGlobalAppSetting(AppSettingType.DOWNLOAD_OVER_CELLULAR, 1);
                                notifyListenerOnPositiveClicked();
                            }
                        }
                ).create();
    }

}
