package app.messages;

/**
 * Layout style of a {@link SnackbarModalMessage}.
 */
public enum SnackbarLayoutStyle {
  /**
   * Keep in step with LegacySnackbarLayoutStyle, since conversion between them maps by ordinal.
   */
  NORMAL,
  PICTURE_ELEMENT_TEXT
}
