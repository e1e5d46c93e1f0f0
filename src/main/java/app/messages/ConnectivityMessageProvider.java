package app.messages;

import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;

/**
 * Lambda returning a localized connectivity message: variant 0 asks to connect to the internet
 * for audio, any other variant says there is no internet.
 */
public final class ConnectivityMessageProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final LocalizedStringDictionary strings;
  public final int variant;

  public ConnectivityMessageProvider(LocalizedStringDictionary strings, int variant) {
    super(0);
    this.strings = strings;
    this.variant = variant;
  }

  /**
   * Returns a localized connectivity message based on the variant.
   *
   * @return The requested connectivity message
   */
  @Override
  public final Object invoke() {
    // Only variant 0 selects the audio text, and every other value falls back to the no-internet
    // text. The string is looked up on every call and is not stored.
    return switch (variant) {
      case 0 -> {
        yield strings.getLocalizedString(
            AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE
        );
      }
      default -> {
        yield strings.getLocalizedString(
            AppStringKey.NO_INTERNET
        );
      }
    };
  }
}
