/*
 * Shows a message whose only button, OK, exits the whole app through App.exitApp. The message
 * given to create travels in the arguments bundle and is read in onCreate. Saved state is
 * preferred there, so a recreated fragment keeps the message, and onSaveInstanceState writes it
 * back. If the message ends up null or empty, onCreateDialog substitutes the translated reinstall
 * text, so the dialog is never blank.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.view.dialog.AlertDialogBuilder;
import org.jw.jwlanguage.view.dialog.AbstractDialogFragment;

public class ExitAppDialogFragment extends AbstractDialogFragment {

    private static final String BUNDLE_KEY_MESSAGE = "exitAppDialogMessage";

    private String message;

    public static ExitAppDialogFragment create(String message) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_MESSAGE, message);
        ExitAppDialogFragment dialogFragment = new ExitAppDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state wins over the original arguments; both use the same key, so either source
        // yields the message.
        Bundle args = savedInstanceState;
        if (args == null) {
            args = getArguments();
        }
        // A missing or empty bundle leaves message null, which onCreateDialog later replaces with
        // the default text.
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
        // StringUtils.isEmpty is true for both null and "".
        if (StringUtils.isEmpty(message)) {
            message = LanguageState.INSTANCE.getTranslatedString(AppStringKey.REINSTALL_APP);
        }
        Context activityContext = getActivity();
        return AlertDialogBuilder.create(activityContext)
                .withTitle(activityContext.getString(R.string.app_name))
                .withMessage(message)
                .withNegativeButton(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.exitApp();
                    }
                })
                .create();
    }
}
