package app.messages;

import androidx.compose.material3.SnackbarDuration;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;

/**
 * Static creators for snackbar messages. The last constructor argument is the defaults mask of
 * SnackbarModalMessage, and each creator's mask decides which of its other arguments are really
 * used.
 */
public final class SnackbarModalMessageFactory {
  /**
   * Creates the snackbar that explains downloads over cellular data and offers a button to the
   * settings, with the message id "NavigateToSettings".
   *
   * @param primaryLanguageLocalizedStrings Dictionary providing localized string content in the primary language
   * @return SnackbarModalMessage instance with localized navigate-to-settings message
   */
  public static SnackbarModalMessage createNavigateToSettingsMessage(SnackbarModalMessageFactory factory, LocalizedStringDictionary primaryLanguageLocalizedStrings) {
    // Throws NullPointerException when factory is null.
    factory.getClass();
    // Delegates with the fixed id "NavigateToSettings", so the result is the Long settings
    // snackbar.
    SnackbarModalMessage completion = createSettingsMessage(
        primaryLanguageLocalizedStrings,
        "NavigateToSettings"
    );
    return completion;
  }

  /**
   * Converts a LegacyUserSnackbarMessage into a SnackbarModalMessage. The message text is taken
   * from the legacy message's lambda and also serves as the message id.
   *
   * @param messageDefinition The legacy message definition to convert
   * @return SnackbarModalMessage instance
   */
  public static SnackbarModalMessage fromLegacySnackbarMessage(LegacyUserSnackbarMessage messageDefinition) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageDefinition, "legacyUserSnackbarMessage");
    // The legacy provider must return a String, or this cast throws ClassCastException. The text
    // is fetched once, here.
    String message = (String) ((kotlin.jvm.functions.Function0) messageDefinition.message).invoke();
    SnackbarLayoutStyle layoutStyle;
    // Mapping is by ordinal, so both enums must keep NORMAL first and PICTURE_ELEMENT_TEXT second.
    // A constant added only to the legacy enum reaches the default branch and throws.
    switch (messageDefinition.layoutStyle.ordinal()) {
      case 0:
        layoutStyle = SnackbarLayoutStyle.NORMAL;
        break;
      case 1:
        layoutStyle = SnackbarLayoutStyle.PICTURE_ELEMENT_TEXT;
        break;
      default:
        throw new kotlin.NoWhenBranchMatchedException();
    }
    SnackbarDuration duration = messageDefinition.duration;
    String actionText = messageDefinition.actionText;
    // Mask 10 = 2 + 8: the id becomes the message text and the action extra is null. actionText,
    // duration and layout come from the legacy message. The legacy onActionClicked and onDismissed
    // callbacks are not carried over.
    return new SnackbarModalMessage(
        message,
        null,
        actionText,
        null,
        duration,
        layoutStyle,
        10
    );
  }

  /**
   * Snackbar modal message informing the user that the server is unreachable.
   * @param primaryLanguageLocalizedStrings The localized strings to use
   * @return A SnackbarModalMessage for server not reachable
   */
  public static SnackbarModalMessage createServerUnreachableMessage(LocalizedStringDictionary primaryLanguageLocalizedStrings) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
    String message = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.SERVER_UNREACHABLE
    );
    // Mask 62 = 2 + 4 + 8 + 16 + 32 sets every default: the id equals the text, there is no
    // action, the duration is Short and the layout is NORMAL. All the nulls passed here are
    // replaced.
    return new SnackbarModalMessage(
        message,
        null,
        null,
        null,
        null,
        null,
        62
    );
  }

  /**
   * Creates a snackbar message indicating that a selection has been added to a user collection.
   * When a collection id is given, the message includes an "open" button that carries the id.
   *
   * @param factory The modal message factory instance
   * @param primaryLanguageLocalizedStrings Localized strings dictionary
   * @param userCollectionId The ID of the user collection (for navigation)
   * @param userCollectionName The name of the user collection
   * @param isLessonCard Whether to navigate to the collection's pictures rather than its phrases
   * @return A SnackbarModalMessage for user collection addition
   */
  public static SnackbarModalMessage createUserCollectionAddedMessage(
      SnackbarModalMessageFactory factory,
      LocalizedStringDictionary primaryLanguageLocalizedStrings,
      Integer userCollectionId,
      String userCollectionName,
      boolean isLessonCard
  ) {
    // The id is chosen before any checks. It is the same whether or not a collection id is given.
    String messageId = isLessonCard ? "NavigateToUserCollectionPictures" : "NavigateToUserCollectionPhrases";
    factory.getClass();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userCollectionName, "userCollectionName");
    String messageFormat = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COLLECTION_SELECTED_ADDED
    );
    String message = kotlin.text.StringsKt.replace(
        messageFormat,
        "{0}",
        userCollectionName,
        true
    );

    String actionText = null;
    String actionExtra1 = null;

    // Without a collection id there is no open button, and actionText and actionExtra1 both stay
    // null.
    if (userCollectionId != null) {
      String openString = primaryLanguageLocalizedStrings.getLocalizedString(
          AppStringKey.COMMON_OPEN
      );
      actionText = openString;
      // The id travels as its decimal string, so 42 becomes "42".
      actionExtra1 = userCollectionId.toString();
    }
    // Mask 48 = 16 + 32 forces Short duration and NORMAL layout. The id, action text and extra are
    // kept as passed.
    return new SnackbarModalMessage(
        message,
        messageId,
        actionText,
        actionExtra1,
        null,
        null,
        48
    );
  }

  /**
   * Creates a snackbar message indicating that a selection had already been added to a user
   * collection. When a collection id is given, the message includes an "open" button that carries
   * the id.
   *
   * @param factory The modal message factory instance
   * @param primaryLanguageLocalizedStrings Localized strings dictionary
   * @param userCollectionId The ID of the user collection (for navigation)
   * @param userCollectionName The name of the user collection
   * @param isLessonCard Whether to navigate to the collection's pictures rather than its phrases
   * @return A SnackbarModalMessage for an already added selection
   */
  public static SnackbarModalMessage createUserCollectionAlreadyAddedMessage(SnackbarModalMessageFactory factory, LocalizedStringDictionary primaryLanguageLocalizedStrings, Integer userCollectionId, String userCollectionName, boolean isLessonCard) {
    // Same structure as the added message; only the text key differs.
    String messageId = isLessonCard ? "NavigateToUserCollectionPictures" : "NavigateToUserCollectionPhrases";
    factory.getClass();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userCollectionName, "userCollectionName");
    String messageFormat = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COLLECTION_SELECTION_ALREADY_ADDED
    );
    String message = kotlin.text.StringsKt.replace(
        messageFormat,
        "{0}",
        userCollectionName,
        true
    );
    String actionText = null;
    String actionExtra1 = null;
    if (userCollectionId != null) {
      String openString = primaryLanguageLocalizedStrings.getLocalizedString(
          AppStringKey.COMMON_OPEN
      );
      actionText = openString;
      actionExtra1 = userCollectionId.toString();
    }
    return new SnackbarModalMessage(
        message,
        messageId,
        actionText,
        actionExtra1,
        null,
        null,
        48
    );
  }

  /**
   * Creates a snackbar message indicating that the search index is rebuilding.
   *
   * @param primaryLanguageLocalizedStrings Localized strings dictionary
   * @return A SnackbarModalMessage for search rebuilding status
   */
  public static SnackbarModalMessage createSearchRebuildingMessage(LocalizedStringDictionary primaryLanguageLocalizedStrings) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
    String message = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.SEARCH_REBUILDING
    );
    // Same mask 62 as the server-unreachable message: the id is the text, there is no action, and
    // the snackbar is Short and NORMAL.
    return new SnackbarModalMessage(
        message,
        null,
        null,
        null,
        null,
        null,
        62
    );
  }

  /**
   * Creates a snackbar message asking the user to connect to the internet to play audio.
   *
   * @param primaryLanguageLocalizedStrings The localized strings to use
   * @return A SnackbarModalMessage for audio requires internet connection
   */
  public static SnackbarModalMessage createConnectInternetMessage(LocalizedStringDictionary primaryLanguageLocalizedStrings) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
    String message = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE
    );
    return new SnackbarModalMessage(
        message,
        null,
        null,
        null,
        null,
        null,
        62
    );
  }

  /**
   * Creates a snackbar message saying that there is no internet connection.
   *
   * @param primaryLanguageLocalizedStrings Dictionary providing localized string content
   * @return A SnackbarModalMessage for no internet connection
   */
  public static SnackbarModalMessage createNoInternetMessage(LocalizedStringDictionary primaryLanguageLocalizedStrings) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
    String message = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.NO_INTERNET
    );
    return new SnackbarModalMessage(
        message,
        null,
        null,
        null,
        null,
        null,
        62
    );
  }

  /**
   * Creates a long snackbar about downloads over cellular data with a settings button.
   *
   * @param primaryLanguageLocalizedStrings Dictionary providing localized string content
   * @param messageId The message id to use
   * @return A SnackbarModalMessage with a settings action
   */
  public static SnackbarModalMessage createSettingsMessage(
      LocalizedStringDictionary primaryLanguageLocalizedStrings,
      String messageId
  ) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageId, "messageId");
    String message = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.DOWNLOAD_OVER_CELLULAR_SETTINGS_MESSAGE
    );
    // Long is used instead of the Short default, so this snackbar stays up longer than the others
    // built here.
    SnackbarDuration duration = SnackbarDuration.Long;
    String actionText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_SETTINGS
    );
    // Mask 40 = 8 + 32 clears the extra and sets NORMAL layout. The id, the settings button text
    // and the Long duration are kept, because bit 16 stays clear.
    return new SnackbarModalMessage(
        message,
        messageId,
        actionText,
        null,
        duration,
        null,
        40
    );
  }

  public SnackbarModalMessageFactory() {
    super();
  }
}
