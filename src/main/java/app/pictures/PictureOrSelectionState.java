/*
 * Computes ReadyState's lazy values on first read: the pictures title from the localized strings,
 * and, in the value ReadyState stores as anySelected, whether a bulk download or a bulk delete is
 * in progress.
 */
package app.pictures;

import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PictureOrSelectionState extends Lambda implements Function0 {
    // 0 yields the pictures title, anything else whether a bulk operation is running.
    public final int variant;
    public final ReadyState state;

    public PictureOrSelectionState(ReadyState readyState, int i) {
        // super(0) marks a lambda that takes no arguments.
        super(0);
        this.variant = i;
        this.state = readyState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.state.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_PICTURES);
            default:
                ReadyState readyState = this.state;
                return Boolean.valueOf(readyState.bulkContentDownloadInFlight || readyState.bulkContentDeleteInFlight);
        }
    }
}
