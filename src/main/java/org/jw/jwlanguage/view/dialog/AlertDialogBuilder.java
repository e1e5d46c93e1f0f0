/*
 * Builds and shows app alert dialogs by wrapping an androidx AlertDialog.Builder behind chained
 * setters that each return this builder. Dialogs start non-cancelable unless isCancelable(true) is
 * called. create() only builds the dialog, while show() builds it, tries to display it and, if
 * that throws, logs the error and shows the dialog's message as a long Toast instead.
 */
package org.jw.jwlanguage.view.dialog;

import org.jw.jwlanguage.data.model.ui.LanguageState;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import javax.validation.constraints.NotNull;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class AlertDialogBuilder
{
	/**
	 * Holds every setting until create() turns it into a dialog; each with* call writes to it
	 * directly.
	 */
	private AlertDialog.Builder alertDialog = null;
	/**
	 * Stays null unless withMessage was called, so the Toast fallback in show() gets null in that
	 * case.
	 */
	private String toastMessage = null;

	private AlertDialogBuilder(Context context, int themeResourceId)
	{
		alertDialog = new AlertDialog.Builder(context, themeResourceId);
		// Both factory methods pass through here, so a dialog can't be dismissed by back press or
		// an outside tap until isCancelable(true) overrides this.
		alertDialog.setCancelable(false);
	}

	/**
	 * Construct a "default" alert dialog builder.
	 */
	public static AlertDialogBuilder create(Context context)
	{
		return new AlertDialogBuilder(context, R.style.JwlDialog_Alert);
	}

	/**
	 * Construct an alert dialog builder with the given style.
	 */
	public static AlertDialogBuilder create(Context context, int themeResourceId)
	{
		return new AlertDialogBuilder(context, themeResourceId);
	}

	public AlertDialogBuilder withTitle(String title)
	{
		alertDialog.setTitle(title);
		return this;
	}

	public AlertDialogBuilder withView(View view) {
		alertDialog.setView(view);
 		return this;
	}

	public AlertDialogBuilder withMessage(String message)
	{
		alertDialog.setMessage(message);
		this.toastMessage = message; // for use upon displaying the Toast if this dialog fails to show
		return this;
	}

	public AlertDialogBuilder withNegativeButton(String negativeText, DialogInterface.OnClickListener noListener)
	{
		// A null or empty label falls back to the translated Cancel text.
		String s = (negativeText == null || negativeText.isEmpty()) ? LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_CANCEL) : negativeText;
		alertDialog.setNegativeButton(s, noListener);
		return this;
	}

	public AlertDialogBuilder withNeutralButton(String neutralText, DialogInterface.OnClickListener neutralListener)
	{
		// This uses the same Cancel key as the negative button, so a blank neutral label also
		// reads as Cancel.
		String s = (neutralText == null || neutralText.isEmpty()) ? LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_CANCEL) : neutralText;
		alertDialog.setNeutralButton(s, neutralListener);
		return this;
	}

	public AlertDialogBuilder withPositiveButton(@NotNull String positiveText, DialogInterface.OnClickListener yesListener)
	{
		// Unlike the other two buttons, no fallback label is applied here.
		alertDialog.setPositiveButton(positiveText, yesListener);
		return this;
	}

	public AlertDialogBuilder isCancelable(boolean cancelable)
	{
		alertDialog.setCancelable(cancelable);
		return this;
	}

	public AlertDialog create()
	{
		return alertDialog.create();
	}

	/**
	 * Returns the created dialog even when showing it failed, so a caller can't tell from the
	 * return value whether it appeared.
	 */
	public AlertDialog show()
	{
		AlertDialog theDialog = create();
		try
		{
			theDialog.show();
		}
		catch (RuntimeException e)
		{
			// e.g. WindowManager$BadTokenException: log it and show the message as a Toast instead
			JWLLogger.logError(e.getMessage());
			// Uses the builder's own context, since the dialog itself could not be shown.
			App.toast(alertDialog.getContext(), this.toastMessage, Toast.LENGTH_LONG);
		}

		return theDialog;
	}
}
