package app.messages;

/**
 * Layout style of a {@link LegacyUserSnackbarMessage}.
 */
public enum LegacySnackbarLayoutStyle {
  /**
   * Order matters because fromLegacySnackbarMessage maps these constants to SnackbarLayoutStyle by
   * ordinal.
   */
  NORMAL,
  PICTURE_ELEMENT_TEXT
}
