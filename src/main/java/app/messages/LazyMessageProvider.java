package app.messages;

import kotlin.Unit;

/**
 * Parameterless lambdas shared as singletons; {@link #variant} selects the body that runs.
 */
public final class LazyMessageProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  /** No-op that returns Unit. */
  public static final LazyMessageProvider VARIANT_0 = new LazyMessageProvider(0, 0);

  /** Creates the default modal message callbacks. */
  public static final LazyMessageProvider VARIANT_1 = new LazyMessageProvider(0, 1);

  /** No-op that returns Unit. */
  public static final LazyMessageProvider VARIANT_2 = new LazyMessageProvider(0, 2);

  /** No-op that returns Unit. */
  public static final LazyMessageProvider VARIANT_3 = new LazyMessageProvider(0, 3);

  public final int variant;

  public LazyMessageProvider(int arity, int variant) {
    // All shared instances pass arity 0, so none of these lambdas takes an argument.
    super(arity);
    this.variant = variant;
  }

  @Override
  public final Object invoke() {
    // Variant 3 and any unknown variant take the default branch.
    return switch (variant) {
      case 0 -> {
        yield Unit.INSTANCE;
      }
      case 1 -> {
        // A new ModalMessageCallbacks is built on every call. It wires validator variants 4 to 8:
        // two snackbar checks, two confirmation checks and one alert check.
        yield new ModalMessageCallbacks(
            MessageValidator.VARIANT_4,
            MessageValidator.VARIANT_5,
            MessageValidator.VARIANT_6,
            MessageValidator.VARIANT_7,
            MessageValidator.VARIANT_8
        );
      }
      case 2 -> {
        yield Unit.INSTANCE;
      }
      default -> {
        yield Unit.INSTANCE;
      }
    };
  }
}
