/*
 * Fluent wrapper around AlertDialog.Builder with its own defaults. Dialogs start out not
 * cancelable, and a blank negative or neutral label falls back to the translated cancel text. If
 * showing the dialog throws, show() logs the error and shows the message as a toast instead.
 */
package org.jw.jwlanguage.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import javax.validation.constraints.NotNull;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;

public class AlertDialogBuilder {
    private AlertDialog.Builder alertDialog = null;
    private String toastMessage = null;

    private AlertDialogBuilder(Context context) {
        alertDialog = new AlertDialog.Builder(context);
        // Not cancelable unless isCancelable(true) is called later.
        alertDialog.setCancelable(false);
    }

    public static AlertDialogBuilder create(Context context) {
        return new AlertDialogBuilder(context);
    }

    public AlertDialogBuilder withTitle(String title) {
        alertDialog.setTitle(title);
        return this;
    }

    public AlertDialogBuilder withView(View view) {
        alertDialog.setView(view);
        return this;
    }

    public AlertDialogBuilder withMessage(String message) {
        alertDialog.setMessage(message);
        // Also kept for the toast fallback in show(). Only the message is used there, so a dialog
        // built from a title or view alone has no message for the toast.
        toastMessage = message;
        return this;
    }

    public AlertDialogBuilder withNegativeButton(String negativeText, DialogInterface.OnClickListener noListener) {
        if (negativeText == null || negativeText.isEmpty()) {
            // Both null and "" fall back to the translated cancel label.
            negativeText = AppUtils.getTranslatedString(LocalizationTableKey.COMMON_CANCEL);
        }
        alertDialog.setNegativeButton(negativeText, noListener);
        return this;
    }

    public AlertDialogBuilder withNeutralButton(String neutralText, DialogInterface.OnClickListener neutralListener) {
        if (neutralText == null || neutralText.isEmpty()) {
            // The neutral button falls back to the same cancel label as the negative one.
            neutralText = AppUtils.getTranslatedString(LocalizationTableKey.COMMON_CANCEL);
        }
        alertDialog.setNeutralButton(neutralText, neutralListener);
        return this;
    }

    /**
     * Unlike the other buttons, there is no fallback label here, so the caller must supply the
     * text.
     */
    public AlertDialogBuilder withPositiveButton(@NotNull String positiveText, DialogInterface.OnClickListener yesListener) {
        alertDialog.setPositiveButton(positiveText, yesListener);
        return this;
    }

    public AlertDialogBuilder isCancelable(boolean cancellable) {
        alertDialog.setCancelable(cancellable);
        return this;
    }

    /**
     * Each call builds a new dialog from the builder's current settings.
     */
    public AlertDialog create() {
        return alertDialog.create();
    }

    public AlertDialog show() {
        AlertDialog theDialog = create();

        try {
            theDialog.show();
        } catch (RuntimeException e) {
            JWLLogger.logError(e.getMessage());
            App.toast(alertDialog.getContext(), toastMessage, Toast.LENGTH_LONG, Gravity.CENTER);
        }

        // Returned even when showing failed, so callers cannot assume the dialog is on screen.
        return theDialog;
    }
}
