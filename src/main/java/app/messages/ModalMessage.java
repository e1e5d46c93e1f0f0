package app.messages;

/**
 * A message that a screen shows in a modal: an alert, a confirmation or a snackbar.
 */
public interface ModalMessage {
    /** The factory that builds the confirmation messages, e.g. createProceedToGaldaRaMessage. */
    ConfirmationMessageFactory Companion = new ConfirmationMessageFactory();
}
