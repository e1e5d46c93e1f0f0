package app.messages;

/**
 * Confirmation dialog content. Every field except messageIdExtra is required. messageIdExtra may
 * be null, and equals and hashCode both handle that, with null hashing to 0.
 */
public final class ConfirmationModalMessage implements ModalMessage {
  public final String message;
  public final String messageId;
  public final String messageIdExtra;
  public final String title;
  public final String positiveButtonText;
  public final String negativeButtonText;

  /**
   * Creates an instance of ConfirmationModalMessage.
   *
   * @param message         The main message of the alert.
   * @param messageId       The identifier of the message.
   * @param messageIdExtra  An optional extra message identifier.
   * @param title           The title of the alert.
   * @param positiveButtonText    The text for the positive button.
   * @param negativeButtonText    The text for the negative button.
   */
  public ConfirmationModalMessage(
      String message,
      String messageId,
      String messageIdExtra,
      String title,
      String positiveButtonText,
      String negativeButtonText
  ) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageId, "messageId");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(negativeButtonText, "negativeButtonText");
    this.message = message;
    this.messageId = messageId;
    this.messageIdExtra = messageIdExtra;
    this.title = title;
    this.positiveButtonText = positiveButtonText;
    this.negativeButtonText = negativeButtonText;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ConfirmationModalMessage)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, ((ConfirmationModalMessage) obj).message)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messageId, ((ConfirmationModalMessage) obj).messageId)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messageIdExtra, ((ConfirmationModalMessage) obj).messageIdExtra)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, ((ConfirmationModalMessage) obj).title)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.positiveButtonText, ((ConfirmationModalMessage) obj).positiveButtonText)) return false;
    return kotlin.jvm.internal.Intrinsics.areEqual(this.negativeButtonText, ((ConfirmationModalMessage) obj).negativeButtonText);
  }

  @Override
  public final int hashCode() {
    // The field order here matches equals, so equal messages get equal hashes. Only messageIdExtra
    // is guarded against null.
    int result = this.message.hashCode();
    result = result * 31 + this.messageId.hashCode();
    result = result * 31 + (this.messageIdExtra == null ? 0 : this.messageIdExtra.hashCode());
    result = result * 31 + this.title.hashCode();
    result = result * 31 + this.positiveButtonText.hashCode();
    result = result * 31 + this.negativeButtonText.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "ConfirmationModalMessage(message=" + this.message + ", messageId=" + this.messageId + ", messageIdExtra=" + this.messageIdExtra + ", title=" + this.title + ", positiveButtonText=" + this.positiveButtonText + ", negativeButtonText=" + this.negativeButtonText + ")";
  }

  /**
   * Creates a copy of the ConfirmationModalMessage with an updated `messageIdExtra`.
   *
   * @param original        The original message to copy.
   * @param messageIdExtra  The new message ID extra value.
   * @return A new instance of ConfirmationModalMessage with the updated `messageIdExtra`.
   */
  public static ConfirmationModalMessage withMessageIdExtra(ConfirmationModalMessage original, String messageIdExtra) {
    // A null original fails here with NullPointerException. Every field except messageIdExtra is
    // carried over unchanged. The original itself is untouched because all its fields are final.
    String message = original.message;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    String messageId = original.messageId;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageId, "messageId");
    String title = original.title;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
    String positiveButtonText = original.positiveButtonText;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
    String negativeButtonText = original.negativeButtonText;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(negativeButtonText, "negativeButtonText");
    // messageIdExtra is not checked, so passing null clears it in the copy.
    return new ConfirmationModalMessage(message, messageId, messageIdExtra, title, positiveButtonText, negativeButtonText);
  }

  /**
   * Shared instance for the static creators that take a ConfirmationMessageFactory argument.
   */
  public static final ConfirmationMessageFactory Companion = new ConfirmationMessageFactory();
}
