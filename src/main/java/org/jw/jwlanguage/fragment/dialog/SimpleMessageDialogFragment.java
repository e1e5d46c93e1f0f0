/*
 * Shows a plain message with one OK button that carries no action of its own. The message passes
 * from create through the arguments bundle. It is read in onCreate, with saved state taking
 * precedence, and written back in onSaveInstanceState so it survives recreation.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;

public class SimpleMessageDialogFragment extends AbstractDialogFragment {

    private static final String BUNDLE_KEY_MESSAGE = "dialogMessage";

    private String message;

    public static SimpleMessageDialogFragment create(String message) {
        SimpleMessageDialogFragment dialogFragment = new SimpleMessageDialogFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_MESSAGE, message);

        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When neither bundle holds anything, message stays null and is passed as is to the
        // builder.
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
                .withNeutralButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_OK), null)
                .create();
    }
}
