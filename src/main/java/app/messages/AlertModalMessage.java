/*
 * Immutable value holding an alert modal's message, id, optional title and confirm-button label,
 * with equality, hashing and toString over all four fields. The constructor is the only gate on
 * this state: it rejects a null message, id or button text before assigning anything. After that,
 * title is the only field that can be null, and equals, hashCode and toString rely on this.
 */
package app.messages;

/**
 * Represents an alert modal message.
 *
 * @param message    The message content.
 * @param messageId  The identifier of the message.
 * @param title      The title of the alert (optional).
 * @param confirmButtonText The text for the confirm button.
 */
public final class AlertModalMessage implements ModalMessage {
  public final String message;
  public final String messageId;
  public final String title;
  public final String confirmButtonText;

  /**
   * Creates an instance of AlertModalMessage.
   */
  public AlertModalMessage(String message, String messageId, String title, String confirmButtonText) {
    // Each check throws before any field is assigned, so no partly built instance exists; title
    // has no check and may be null.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageId, "messageId");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confirmButtonText, "confirmButtonText");
    this.message = message;
    this.messageId = messageId;
    this.title = title;
    this.confirmButtonText = confirmButtonText;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof AlertModalMessage)) return false;
    // areEqual treats two nulls as equal, which matters for title; all four fields must match.
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, ((AlertModalMessage) obj).message)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messageId, ((AlertModalMessage) obj).messageId)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, ((AlertModalMessage) obj).title)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.confirmButtonText, ((AlertModalMessage) obj).confirmButtonText)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = this.message.hashCode();
    result = result * 31 + this.messageId.hashCode();
    // Only title is guarded because only it can be null, and it contributes 0 when absent; the
    // other fields are dereferenced directly, which the constructor checks allow.
    result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
    result = result * 31 + this.confirmButtonText.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "AlertModalMessage(message=" + this.message + ", messageId=" + this.messageId + ", title=" + this.title + ", confirmButtonText=" + this.confirmButtonText + ")";
  }

  /**
   * Shared ErrorMessageFactory instance; its createErrorMessage builds an AlertModalMessage from
   * localized strings, using the error text as both message and id.
   */
  public static final ErrorMessageFactory Companion = new ErrorMessageFactory();
}
