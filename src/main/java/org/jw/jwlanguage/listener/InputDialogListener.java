/*
 * Callback for an input dialog: saved with its text, or canceled.
 */
package org.jw.jwlanguage.listener;

public interface InputDialogListener {
	void onInputDialogSaved(String text);
	void onInputDialogCanceled();
}
