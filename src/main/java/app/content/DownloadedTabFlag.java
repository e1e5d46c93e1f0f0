/*
 * Initializers for the two lazy values of ReadyDownloadedScreenState. Kind 0 looks up the
 * COMMON_WORDS_AND_PHRASES string in the screen's primary strings; any other kind reports whether
 * a bulk download or a bulk delete is in flight.
 */
package app.content;

import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadedTabFlag extends Lambda implements Function0 {
    public final int kind;
    public final ReadyDownloadedScreenState tab;

    public DownloadedTabFlag(ReadyDownloadedScreenState ready, int kind) {
        super(0);
        this.kind = kind;
        this.tab = ready;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.tab.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_WORDS_AND_PHRASES);
            default:
                ReadyDownloadedScreenState ready = this.tab;
                // The result is a boxed Boolean, true when either flag is set; it is cached by the
                // Lazy, matching the state's immutable flags.
                return ready.bulkContentDownloadInFlight || ready.bulkContentDeleteInFlight;
        }
    }
}
