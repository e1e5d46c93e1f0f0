package app.messages;

import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;

public final class ErrorMessageFactory {
  /**
   * Creates a generic error alert. The error content text serves as both message and message id.
   *
   * @param primaryLanguageLocalizedStrings Dictionary providing localized string content in the primary language
   * @return AlertModalMessage instance with localized error content
   */
  public static AlertModalMessage createErrorMessage(ErrorMessageFactory factory, LocalizedStringDictionary primaryLanguageLocalizedStrings) {
    // Throws NullPointerException when factory is null; the instance is not used otherwise.
    factory.getClass();
    String message = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.ERROR_CONTENT
    );
    String title = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_ERROR
    );
    String confirmButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_OK
    );

    // The translated error text doubles as the message id, so the id changes with the dictionary's
    // language.
    return new AlertModalMessage(message, message, title, confirmButtonText);
  }

  public ErrorMessageFactory() {
    super();
  }
}
