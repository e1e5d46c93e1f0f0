/*
 * Shows a title and message, and deletes the stored notifications when the user taps OK. The OK
 * handler reads every notification from the publication manager and collects their language codes.
 * It passes that list to deleteNotifications, so the request covers each notification held at that
 * moment. Title and message come from create through the arguments bundle. They are read in
 * onCreateDialog rather than onCreate, and onSaveInstanceState writes them back for recreation.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.Notification;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;

public class NotificationDialog extends AbstractDialogFragment {

    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_MESSAGE = "message";

    private String title;
    private String message;

    public static NotificationDialog create(String title, String message) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TITLE, title);
        args.putString(BUNDLE_KEY_MESSAGE, message);

        NotificationDialog dialogFragment = new NotificationDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString(BUNDLE_KEY_TITLE, title);
            outState.putString(BUNDLE_KEY_MESSAGE, message);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On first creation there is no saved state, so the arguments from create are used. After
        // recreation, the values written in onSaveInstanceState take over.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        // Assigning the fields here is what gives onSaveInstanceState something to persist later.
        title = savedInstanceState.getString(BUNDLE_KEY_TITLE);
        message = savedInstanceState.getString(BUNDLE_KEY_MESSAGE);

        Context activityContext = getActivity();
        return AlertDialogBuilder.create(activityContext)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Codes are added as they come, so the list can repeat; two notifications
                        // in "en" give ["en", "en"].
                        List<String> languageCodes = new ArrayList<>();
                        for (Notification notification : DataManagerFactory.getPublicationManager().getNotifications()) {
                            languageCodes.add(notification.getLanguageCode());
                        }

                        DataManagerFactory.getPublicationManager().deleteNotifications(languageCodes);
                    }
                })
                .create();
    }
}
