package app.messages;

import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.insets.FileSizeKt;
import java.math.BigDecimal;

/**
 * Static creators for confirmation dialogs. Each one fixes a message id that tells the dialogs
 * apart, passes null as messageIdExtra and uses COMMON_CANCEL for the negative button. All text
 * comes from the given dictionary, so it follows that dictionary's language.
 */
public final class ConfirmationMessageFactory {
  /**
   * Creates a confirmation message asking the user to approve deleting media content.
   *
   * @param primaryLanguageLocalizedStrings Dictionary providing localized string content in the primary language
   * @return ConfirmationModalMessage instance for media content deletion confirmation
   */
  public static ConfirmationModalMessage createDeleteContentMessage(ConfirmationMessageFactory factory, LocalizedStringDictionary primaryLanguageLocalizedStrings) {
    // Throws NullPointerException when factory is null; the instance is not used otherwise.
    factory.getClass();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
    // The title and the positive button use the same key, COMMON_DELETE.
    String title = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_DELETE
    );
    String message = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.DELETE_MEDIA_CONTENT
    );
    String positiveButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_DELETE
    );
    String negativeButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_CANCEL
    );
    return new ConfirmationModalMessage(
        message,
        "ConfirmDeleteContent",
        null,
        title,
        positiveButtonText,
        negativeButtonText
    );
  }

  /**
   * Creates a confirmation message asking the user to approve deleting a user collection.
   *
   * @param primaryLanguageLocalizedStrings Dictionary providing localized string content
   * @return ConfirmationModalMessage instance for collection deletion confirmation
   */
  public static ConfirmationModalMessage createDeleteCollectionMessage(LocalizedStringDictionary primaryLanguageLocalizedStrings) {
    // This method has no argument check, so a null dictionary fails with NullPointerException on
    // this first lookup.
    String message = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COLLECTION_DELETE_CONFIRM
    );
    String title = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COLLECTION_DELETE
    );
    String positiveButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_DELETE
    );
    String negativeButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_CANCEL
    );
    String messageId = "ConfirmDeleteUserCollection";
    return new ConfirmationModalMessage(
        message,
        messageId,
        null,
        title,
        positiveButtonText,
        negativeButtonText
    );
  }

  /**
   * Creates a confirmation message for removing phrases from a user collection. The message text
   * depends on whether one or several phrases are removed.
   *
   * @param primaryLanguageLocalizedStrings Dictionary providing localized string content in the primary language
   * @param phraseCount Number of phrases to be removed from the collection
   * @return ConfirmationModalMessage instance with localized text and action buttons for phrase removal
   */
  public static ConfirmationModalMessage createRemovePhrasesMessage(
      LocalizedStringDictionary primaryLanguageLocalizedStrings,
      int phraseCount
  ) {
    // Choose the appropriate message based on whether this is for a single phrase or multiple phrases
    String message = phraseCount == 1
        ? primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COLLECTION_REMOVE_PHRASE_CONFIRM)
        : primaryLanguageLocalizedStrings.getLocalizedString(
            AppStringKey.COLLECTION_REMOVE_PHRASES_CONFIRM
        );
    // The message above uses the singular text only for exactly 1. A count of 0, a negative count
    // or any count above 1 gets the plural text.
    String title = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_REMOVE
    );
    String positiveButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_REMOVE
    );
    String negativeButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_CANCEL
    );

    return new ConfirmationModalMessage(
        message,
        "ConfirmRemoveElements",
        null,
        title,
        positiveButtonText,
        negativeButtonText
    );
  }

  /**
   * Creates a confirmation message asking the user to approve a download over cellular data.
   * The message includes the download size in MB.
   *
   * @param primaryLanguageLocalizedStrings Dictionary providing localized string content in the primary language
   * @param downloadSizeMBs Size of the download in megabytes
   * @param messageId The message ID to use for this download confirmation
   * @return ConfirmationModalMessage instance for download confirmation
   */
  public static ConfirmationModalMessage createDownloadOverCellularMessage(
      LocalizedStringDictionary primaryLanguageLocalizedStrings,
      BigDecimal downloadSizeMBs,
      String messageId
  ) {
    // messageId is not checked in this method; it reaches the ConfirmationModalMessage constructor
    // as given.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
    // The size goes through two replacements below. It is formatted and placed into the MB
    // template first, then that whole string goes into the dialog text at its {0}, wherever the
    // language puts it.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadSizeMBs, "downloadSizeMBs");

    // Format the download size and insert it into the MB template.
    String formattedSize = kotlin.text.StringsKt.replace(
        primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_MB_FORMATTED),
        "{0}",
        FileSizeKt.formatMegabytes(downloadSizeMBs, primaryLanguageLocalizedStrings),
        false
    );

    // Create the confirmation message.
    // Some languages may have the size number in the middle of the sentence.
    String message = kotlin.text.StringsKt.replace(
        primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_DIALOG_MESSAGE),
        "{0}",
        formattedSize,
        false
    );
    String title = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.DOWNLOAD_OVER_CELLULAR_DIALOG_TITLE
    );
    String positiveButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_DOWNLOAD
    );
    String negativeButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_CANCEL
    );

    // Because messageId comes from the caller, several download flows can share this text and
    // still stay distinct.
    return new ConfirmationModalMessage(
        message,
        messageId,
        null,
        title,
        positiveButtonText,
        negativeButtonText
    );
  }

  /**
   * Creates a confirmation message asking whether to proceed to an audio lesson although some
   * media content is missing.
   *
   * @return ConfirmationModalMessage with localized proceed-to-audio-lesson content
   */
  public static ConfirmationModalMessage createProceedToGaldaRaMessage(ConfirmationMessageFactory factory, LocalizedStringDictionary primaryLanguageLocalizedStrings) {
    // Throws NullPointerException when factory is null.
    factory.getClass();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
    String title = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COLLECTION_LESSON_AUDIO
    );
    String message = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_MISSING_MEDIA_CONTENT
    );
    String positiveButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_PROCEED
    );
    String negativeButtonText = primaryLanguageLocalizedStrings.getLocalizedString(
        AppStringKey.COMMON_CANCEL
    );

    // The id names proceeding with some audio missing, while the message text uses the general
    // missing-media key.
    return new ConfirmationModalMessage(
        message,
        "ConfirmProceedToGaldaRaWithSomeAudioMissing",
        null,
        title,
        positiveButtonText,
        negativeButtonText
    );
  }

  public ConfirmationMessageFactory() {
    super();
  }
}
