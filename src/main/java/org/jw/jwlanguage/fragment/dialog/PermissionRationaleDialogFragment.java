/*
 * Explains why the app needs storage permission and counts how often the user has seen that
 * explanation. Each OK press increments the persisted setting "nbrTimesStoragePermissionExplained"
 * through App.incrementSetting. Once the returned count reaches the write-external-storage dialog
 * threshold, the user is sent to this app's details screen in system settings, where the
 * permission can be granted by hand. The message is carried through the arguments and saved state.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.permission.PermissionCode;

public class PermissionRationaleDialogFragment extends AbstractDialogFragment {

    private static final String BUNDLE_KEY_MESSAGE = "dialogMessage";

    private String message;

    public static PermissionRationaleDialogFragment create(String message) {
        PermissionRationaleDialogFragment dialogFragment = new PermissionRationaleDialogFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_MESSAGE, message);

        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is read first, then the arguments; a missing or empty bundle leaves message
        // null.
        Bundle args = savedInstanceState;
        if (args == null) {
            args = getArguments();
        }
        if (args != null && !args.isEmpty()) {
            message = args.getString(BUNDLE_KEY_MESSAGE);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString(BUNDLE_KEY_MESSAGE, message);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context activityContext = getActivity();
        return AlertDialogBuilder.create(activityContext)
                .withMessage(message)
                .withNeutralButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a threshold of 3, presses one and two only close the dialog. Press
                        // three and every later press also open the app details, because the count
                        // keeps rising and the test is >=.
                        int nbrTimesUserSawDialog = App.incrementSetting("nbrTimesStoragePermissionExplained");
                        if (nbrTimesUserSawDialog >= PermissionCode.WRITE_EXTERNAL_STORAGE.getDialogThreshold()) {
                            AppUtils.navigateToAppDetailsForJwLanguage();
                        }
                    }
                })
                .create();
    }
}
