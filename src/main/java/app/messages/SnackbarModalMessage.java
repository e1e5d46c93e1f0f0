package app.messages;

import androidx.compose.material3.SnackbarDuration;

public final class SnackbarModalMessage implements ModalMessage {
  public final String message;
  public final String messageId;
  public final String actionText;
  public final String actionExtra1;
  public final SnackbarDuration duration;
  public final SnackbarLayoutStyle layoutStyle;

  /**
   * Creates an instance of SnackbarModalMessage. Each bit set in {@code defaultsMask} replaces the
   * matching argument by its default: 2 the message id (the message itself), 4 the action text
   * (null), 8 the action extra (null), 16 the duration (Short), 32 the layout style (NORMAL).
   *
   * @param message         The message content.
   * @param messageId       The identifier of the message.
   * @param actionText      Text for the action button (optional).
   * @param actionExtra1    Additional action data (optional).
   * @param duration        How long the snackbar is shown.
   * @param layoutStyle     The style of the snackbar.
   * @param defaultsMask    Which arguments take their defaults.
   */
  public SnackbarModalMessage(
    String message,
    String messageId,
    String actionText,
    String actionExtra1,
    SnackbarDuration duration,
    SnackbarLayoutStyle layoutStyle,
    int defaultsMask
  ) {
    // Defaults are applied before the checks below, so the checks see the substituted values. A
    // set bit overrides even a non-null argument. Bit 1 and bits above 32 are ignored. For
    // example, 48 (16 + 32) keeps the id, action text and extra but forces Short and NORMAL.
    if ((defaultsMask & 2) != 0) {
      // With bit 2 the text serves as its own id, so two snackbars with equal text share an id.
      messageId = message;
    }
    if ((defaultsMask & 4) != 0) {
      actionText = null;
    }
    if ((defaultsMask & 8) != 0) {
      actionExtra1 = null;
    }
    if ((defaultsMask & 0x10) != 0) {
      duration = SnackbarDuration.Short;
    }
    if ((defaultsMask & 0x20) != 0) {
      layoutStyle = SnackbarLayoutStyle.NORMAL;
    }
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageId, "messageId");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(duration, "duration");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutStyle, "layoutStyle");
    this.message = message;
    this.messageId = messageId;
    this.actionText = actionText;
    this.actionExtra1 = actionExtra1;
    this.duration = duration;
    this.layoutStyle = layoutStyle;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof SnackbarModalMessage)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, ((SnackbarModalMessage) obj).message)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messageId, ((SnackbarModalMessage) obj).messageId)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.actionText, ((SnackbarModalMessage) obj).actionText)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.actionExtra1, ((SnackbarModalMessage) obj).actionExtra1)) return false;
    // duration and layoutStyle are compared by reference. layoutStyle is an enum, so this matches
    // its constants.
    if (this.duration != ((SnackbarModalMessage) obj).duration) return false;
    if (this.layoutStyle != ((SnackbarModalMessage) obj).layoutStyle) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = this.message.hashCode();
    result = result * 31 + this.messageId.hashCode();
    // actionText and actionExtra1 are the only nullable fields, and each hashes to 0 when null.
    result = result * 31 + (this.actionText == null ? 0 : this.actionText.hashCode());
    result = result * 31 + (this.actionExtra1 == null ? 0 : this.actionExtra1.hashCode());
    result = result * 31 + this.duration.hashCode();
    result = result * 31 + this.layoutStyle.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "SnackbarModalMessage(message=" + this.message + ", messageId=" + this.messageId + ", actionText=" + this.actionText + ", actionExtra1=" + this.actionExtra1 + ", duration=" + this.duration + ", layoutStyle=" + this.layoutStyle + ")";
  }

  public static final SnackbarModalMessageFactory Companion = new SnackbarModalMessageFactory();
}
