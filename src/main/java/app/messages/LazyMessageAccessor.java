package app.messages;

/**
 * Accessor that provides the default modal message callbacks singleton.
 */
public final class LazyMessageAccessor {
  /**
   * Returns the lazily initialized default message callbacks instance.
   *
   * @return The singleton ModalMessageCallbacks instance with default implementations
   */
  public static ModalMessageCallbacks get() {
    // The value is cast here, so defaultCallbacks must hold a ModalMessageCallbacks or this throws
    // ClassCastException.
    return (ModalMessageCallbacks) ModalMessageCallbacks.defaultCallbacks$delegate.getValue();
  }
}
