package app.messages;

import androidx.compose.material3.SnackbarDuration;

/**
 * Content of a snackbar message in the legacy format.
 */
public final class LegacyUserSnackbarMessage {
  /** Lambda that provides the text to display. */
  public final kotlin.jvm.internal.Lambda message;

  /** Optional action button text; always null here. */
  public final String actionText;

  /** Callback run when the action button is clicked. */
  public final kotlin.jvm.functions.Function0 onActionClicked;

  /** How long the snackbar stays visible. */
  public final SnackbarDuration duration;

  /** Style with which the message is displayed. */
  public final LegacySnackbarLayoutStyle layoutStyle;

  /** Optional callback run when the snackbar is dismissed; always null here. */
  public final kotlin.jvm.functions.Function0 onDismissed;

  /**
   * Creates a snackbar message; all fields but the message take their defaults.
   *
   * @param message Function that provides the message content
   */
  public LegacyUserSnackbarMessage(kotlin.jvm.functions.Function0 message) {
    // Every snackbar built here has no action text, a no-op action, Short duration, NORMAL layout
    // and no dismiss callback.
    LazyMessageProvider noAction = LazyMessageProvider.VARIANT_0;
    SnackbarDuration defaultDuration = SnackbarDuration.Short;
    LegacySnackbarLayoutStyle defaultLayoutStyle = LegacySnackbarLayoutStyle.NORMAL;
    // The provider must also be an kotlin.jvm.internal.Lambda, otherwise this cast throws ClassCastException.
    // fromLegacySnackbarMessage also expects it to return a String.
    this.message = (kotlin.jvm.internal.Lambda) message;
    this.actionText = null;
    this.onActionClicked = noAction;
    this.duration = defaultDuration;
    this.layoutStyle = defaultLayoutStyle;
    this.onDismissed = null;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LegacyUserSnackbarMessage)) return false;
    LegacyUserSnackbarMessage that = (LegacyUserSnackbarMessage) obj;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, that.message)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.actionText, that.actionText)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onActionClicked, that.onActionClicked)) return false;
    if (this.duration != that.duration) return false;
    if (this.layoutStyle != that.layoutStyle) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onDismissed, that.onDismissed)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = this.message.hashCode();
    // Only actionText and onDismissed may be null, and they add 0. message, onActionClicked,
    // duration and layoutStyle must be non-null for hashing.
    result = 31 * result + (this.actionText == null ? 0 : this.actionText.hashCode());
    result = 31 * result + this.onActionClicked.hashCode();
    result = 31 * result + this.duration.hashCode();
    result = 31 * result + this.layoutStyle.hashCode();
    result = 31 * result + (this.onDismissed == null ? 0 : this.onDismissed.hashCode());
    return result;
  }

  @Override
  public final String toString() {
    return "LegacyUserSnackbarMessage(message=" + this.message + ", actionText=" + this.actionText + ", onActionClicked=" + this.onActionClicked + ", duration=" + this.duration + ", layoutStyle=" + this.layoutStyle + ", onDismissed=" + this.onDismissed + ")";
  }

  public static final Object Companion = new Object();
}
