/*
 * Draws the title of a DownloadedItemsGroup as a lazy grid item, passing groupTitle and a
 * theme-derived spacing to G9.l_2.d. Every variant runs the same body, so the variant value does
 * not change the output.
 */
package app.ui;

import app.downloads2.DownloadedItemsGroup;
import app.theme.AppTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LazyItemContent extends Lambda implements Function3 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Its groupTitle is the only data read.
     */
    public final DownloadedItemsGroup $this_itemsIndexed;

    /**
     * Any i gives the same behaviour; values other than 0 and 1 fall to the default body.
     */
    public LazyItemContent(DownloadedItemsGroup downloadedCategory, int i) {
        super(3);
        this.variant = i;
        this.$this_itemsIndexed = downloadedCategory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        // The third argument is Compose's changed-flags int for this call.
        int intValue = ((Number) obj3).intValue();
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // obj is the grid item scope; the composer and flags are read before the switch
                // because every body needs them.
                androidx.compose.foundation.lazy.grid.LazyGridItemScope lazyItemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // Skips the header when nothing it depends on has changed.
                if ((((intValue & 14) == 0 ? (composer.changed(lazyItemScope) ? 4 : 2) | intValue : intValue) & 91) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
                    AppTheme appTheme = AppTheme.INSTANCE;
                    // The fourth padding value is sectionSpacing from AppTheme's dimensions, read
                    // through the composer so that it follows the current theme; the other three
                    // are zero.
                    G9.l_2.d(app.compose.ComposeInterop.padding(modifier, 0.0f, 0.0f, 0.0f, AppTheme.getDimensions(composer).sectionSpacing, 7), this.$this_itemsIndexed.groupTitle, composer, 0);
                }
                return unit;
            case 1:
                androidx.compose.foundation.lazy.grid.LazyGridItemScope lazyItemScope2 = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                Intrinsics.checkNotNullParameter(lazyItemScope2, "$this$item");
                // Trace: flags of 16 with an unchanged scope give 16|2 = 18, and 18 & 91 = 18, so
                // a skipping composer skips. Flags of 0 give 2, which fails the test, so the title
                // is drawn.
                if ((((intValue & 14) == 0 ? (composer.changed(lazyItemScope2) ? 4 : 2) | intValue : intValue) & 91) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier modifier2 = androidx.compose.ui.Modifier.Companion;
                    AppTheme appTheme2 = AppTheme.INSTANCE;
                    G9.l_2.d(app.compose.ComposeInterop.padding(modifier2, 0.0f, 0.0f, 0.0f, AppTheme.getDimensions(composer).sectionSpacing, 7), this.$this_itemsIndexed.groupTitle, composer, 0);
                }
                return unit;
            default:
                androidx.compose.foundation.lazy.grid.LazyGridItemScope lazyItemScope3 = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                Intrinsics.checkNotNullParameter(lazyItemScope3, "$this$item");
                if ((((intValue & 14) == 0 ? (composer.changed(lazyItemScope3) ? 4 : 2) | intValue : intValue) & 91) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier modifier3 = androidx.compose.ui.Modifier.Companion;
                    AppTheme appTheme3 = AppTheme.INSTANCE;
                    G9.l_2.d(app.compose.ComposeInterop.padding(modifier3, 0.0f, 0.0f, 0.0f, AppTheme.getDimensions(composer).sectionSpacing, 7), this.$this_itemsIndexed.groupTitle, composer, 0);
                }
                return unit;
        }
    }
}
