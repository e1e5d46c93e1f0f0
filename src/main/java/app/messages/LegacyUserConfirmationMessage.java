package app.messages;

import kotlin.jvm.functions.Function0;
import app.deckbuilder.StartupAction;

/**
 * Content of a confirmation dialog offering a positive and a negative answer.
 *
 * <p>The negative answer is always {@link StartupAction#disabler}; it is not stored per instance
 * but still takes part in {@link #equals}, {@link #hashCode} and {@link #toString}.
 */
public final class LegacyUserConfirmationMessage {
  /** Title displayed in the confirmation dialog. */
  public final String title;

  /** Body message text explaining the choice. */
  public final String message;

  /** Label for the confirmation button. */
  public final String positiveButtonText;

  /** Label for the cancellation button. */
  public final String negativeButtonText;

  /** Callback executed when the user selects the positive option. */
  public final Function0 onPositiveAnswer;

  /**
   * Creates a new legacy confirmation message with the specified content and action.
   *
   * @param title Dialog title text
   * @param message Dialog body message explaining the choice
   * @param positiveButtonText Label for the confirmation button
   * @param negativeButtonText Label for the cancellation button
   * @param onPositiveAnswer Action to take when user confirms
   */
  public LegacyUserConfirmationMessage(
      String title, String message, String positiveButtonText, String negativeButtonText,
      Function0 onPositiveAnswer
  ) {
    // onPositiveAnswer is not checked here. equals and hashCode call methods on it, so a null
    // callback makes them throw NullPointerException.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(negativeButtonText, "negativeButtonText");
    this.title = title;
    this.message = message;
    this.positiveButtonText = positiveButtonText;
    this.negativeButtonText = negativeButtonText;
    this.onPositiveAnswer = onPositiveAnswer;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LegacyUserConfirmationMessage)) return false;
    LegacyUserConfirmationMessage that = (LegacyUserConfirmationMessage) obj;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, that.message)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.positiveButtonText, that.positiveButtonText)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.negativeButtonText, that.negativeButtonText)) return false;
    // This call is made on this side, so this.onPositiveAnswer must not be null. The other side
    // may be any value its equals accepts.
    if (!this.onPositiveAnswer.equals(that.onPositiveAnswer)) return false;
    StartupAction onNegativeAnswer = StartupAction.disabler;
    if (!onNegativeAnswer.equals(onNegativeAnswer)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Every stored field is dereferenced here, so all five must be non-null before a message can
    // be hashed.
    int result = this.title.hashCode();
    result = 31 * result + this.message.hashCode();
    result = 31 * result + this.positiveButtonText.hashCode();
    result = 31 * result + this.negativeButtonText.hashCode();
    result = 31 * result + this.onPositiveAnswer.hashCode();
    // The shared negative answer adds the same term to every instance, so it never tells two
    // messages apart.
    result = 31 * result + StartupAction.disabler.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "LegacyUserConfirmationMessage(title=" + this.title + ", message=" + this.message + ", positiveButtonText=" + this.positiveButtonText + ", negativeButtonText=" + this.negativeButtonText + ", onPositiveAnswer=" + this.onPositiveAnswer + ", onNegativeAnswer=" + StartupAction.disabler + ")";
  }
}
