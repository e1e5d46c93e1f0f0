/*
 * Turns a dropdown item into display text using the primary-language strings of the captured
 * ReadySettingsState. Index 0 handles DownloadOverCellularLimit items, and every other index
 * handles ThemeOption items.
 */
package app.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.deck.ThemeOption;
import app.media.DownloadOverCellularLimit;

public final class ItemMapper extends Lambda implements Function1 {
    public final int index;
    public final ReadySettingsState settings;

    public ItemMapper(ReadySettingsState readySettingsState, int i) {
        super(1);
        this.index = i;
        this.settings = readySettingsState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                DownloadOverCellularLimit downloadOverCellularLimit = (DownloadOverCellularLimit) obj;
                // A null limit maps to the empty string instead of failing, so a missing selection
                // renders as blank text.
                return downloadOverCellularLimit != null ? downloadOverCellularLimit.localize(this.settings.primaryLanguageLocalizedStrings) : "";
            }
            default: {
                ThemeOption themeOption = (ThemeOption) obj;
                // Unlike case 0, a null theme option throws here through the not-null check.
                Intrinsics.checkNotNullParameter(themeOption, "item");
                return this.settings.primaryLanguageLocalizedStrings.getLocalizedString(themeOption.getOption());
            }
        }
    }
}
