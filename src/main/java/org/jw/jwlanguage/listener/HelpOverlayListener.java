/*
 * Callbacks for the help overlay's next and done buttons, fanned out by
 * HelpOverlayMessageMediator.
 */
package org.jw.jwlanguage.listener;

public interface HelpOverlayListener {

    void onNextButtonClicked();

    void onDoneButtonClicked();

}
