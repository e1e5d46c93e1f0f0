/*
 * Nine shared one-argument function singletons, each of which casts its argument to the message
 * type its variant expects, rejects null and returns Unit with no other effect.
 * LazyMessageProvider variant 1 passes variants 4 through 8 into a ModalMessageCallbacks, so these
 * act as do-nothing callbacks for snackbar, confirmation and alert messages. The variant picks the
 * switch branch on every call, so a message handed to a variant of the wrong type fails the cast.
 */
package app.messages;

import kotlin.Unit;

/**
 * One-argument lambdas shared as singletons; each checks that its message argument is not null
 * and returns Unit. {@link #variant} selects the expected message type.
 */
public final class MessageValidator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  /** Accepts a SnackbarModalMessage. */
  public static final MessageValidator VARIANT_0 = new MessageValidator(1, 0);

  /** Accepts a SnackbarModalMessage. */
  public static final MessageValidator VARIANT_1 = new MessageValidator(1, 1);

  /** Accepts a ConfirmationModalMessage. */
  public static final MessageValidator VARIANT_2 = new MessageValidator(1, 2);

  /** Accepts a ConfirmationModalMessage. */
  public static final MessageValidator VARIANT_3 = new MessageValidator(1, 3);

  /** Accepts a SnackbarModalMessage. */
  public static final MessageValidator VARIANT_4 = new MessageValidator(1, 4);

  /** Accepts a SnackbarModalMessage. */
  public static final MessageValidator VARIANT_5 = new MessageValidator(1, 5);

  /** Accepts a ConfirmationModalMessage. */
  public static final MessageValidator VARIANT_6 = new MessageValidator(1, 6);

  /** Accepts a ConfirmationModalMessage. */
  public static final MessageValidator VARIANT_7 = new MessageValidator(1, 7);

  /** Accepts an AlertModalMessage. */
  public static final MessageValidator VARIANT_8 = new MessageValidator(1, 8);

  /**
   * Fixed at construction; 0 to 7 map to their own branches, and any other value, including 8,
   * falls to the AlertModalMessage branch.
   */
  public final int variant;

  public MessageValidator(int arity, int variant) {
    // Arity goes to the Kotlin Lambda base; every constant passes 1, matching Function1.
    super(arity);
    this.variant = variant;
  }

  @Override
  public final Object invoke(Object value) {
    switch (variant) {
      case 0:
        {
          // A non-SnackbarModalMessage argument throws ClassCastException here; null passes the
          // cast and is rejected by the check on the next line.
          SnackbarModalMessage it = (SnackbarModalMessage) value;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return Unit.INSTANCE;
        }
      case 1:
        {
          SnackbarModalMessage it = (SnackbarModalMessage) value;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return Unit.INSTANCE;
        }
      case 2:
        {
          ConfirmationModalMessage it = (ConfirmationModalMessage) value;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return Unit.INSTANCE;
        }
      case 3:
        {
          ConfirmationModalMessage it = (ConfirmationModalMessage) value;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return Unit.INSTANCE;
        }
      case 4:
        {
          SnackbarModalMessage it = (SnackbarModalMessage) value;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return Unit.INSTANCE;
        }
      case 5:
        {
          SnackbarModalMessage it = (SnackbarModalMessage) value;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return Unit.INSTANCE;
        }
      case 6:
        {
          ConfirmationModalMessage it = (ConfirmationModalMessage) value;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return Unit.INSTANCE;
        }
      case 7:
        {
          ConfirmationModalMessage it = (ConfirmationModalMessage) value;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return Unit.INSTANCE;
        }
      // Reached for variant 8 and for any value outside 0 to 7; for example, new
      // MessageValidator(1, 42) expects an AlertModalMessage.
      default:
        {
          AlertModalMessage it = (AlertModalMessage) value;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          return Unit.INSTANCE;
        }
    }
  }
}
