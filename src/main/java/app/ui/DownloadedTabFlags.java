/*
 * Lazy-value source for a ReadyState, chosen by kind. Kind 0 yields the localized home title, and
 * any other kind yields whether at least one of four in-flight operations is running.
 */
package app.ui;

import org.jw.jwlanguage.data.model.AppStringKey;

public final class DownloadedTabFlags extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ReadyState readyState;

    public DownloadedTabFlags(ReadyState readyState, int i) {
        super(0);
        this.kind = i;
        this.readyState = readyState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.readyState.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_HOME);
            default:
                // Example: with only contentUpdateInstallationInFlight true the result is
                // Boolean.TRUE, and with all four flags false it is FALSE.
                ReadyState readyState = this.readyState;
                return Boolean.valueOf(readyState.bulkContentDownloadInFlight || readyState.bulkContentDeleteInFlight || readyState.startLearningActivityInFlight || readyState.contentUpdateInstallationInFlight);
        }
    }
}
