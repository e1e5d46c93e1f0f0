/*
 * Zero-argument lambda whose id picks which view model value it returns: the repository's current
 * value, a cellular download limit, or a read-only view of one of the view model's state flows.
 * The choice is fixed at construction and made again on every invoke call.
 */
package app.settings;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.media.DownloadOverCellularLimit;
import app.media.DownloadOverCellularValue;
import app.content3.DataSpeedRepository;

public final class SettingsValueProvider extends Lambda implements Function0 {
    public final int id;
    public final LanguageViewModel viewModel;

    public SettingsValueProvider(LanguageViewModel languageViewModel, int i2) {
        super(0);
        this.id = i2;
        this.viewModel = languageViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Ids 0 and 3 return the same value; the repository must be a DataSpeedRepository
                // or the cast throws ClassCastException.
                return ((DataSpeedRepository) this.viewModel.getLanguageRepository()).getCurrentValue();
            case 1:
                // Returns the first threshold whose value string equals that of MB_10; if none
                // matches, it throws NoSuchElementException rather than returning null.
                for (DownloadOverCellularLimit limit : (List<DownloadOverCellularLimit>) ((DataSpeedRepository) this.viewModel.getLanguageRepository()).getCellularThresholds()) {
                    String value = limit.value;
                    if (Intrinsics.areEqual(value, DownloadOverCellularValue.MB_10.value)) {
                        return limit;
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 2:
                return kotlinx.coroutines.flow.FlowKt.asStateFlow(this.viewModel.mutableState);
            case 3:
                return ((DataSpeedRepository) this.viewModel.getLanguageRepository()).getCurrentValue();
            // Any id other than 0 to 3 lands here.
            default:
                return kotlinx.coroutines.flow.FlowKt.asStateFlow(this.viewModel.getEventFlow());
        }
    }
}
