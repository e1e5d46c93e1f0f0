/*
 * Renders one lazy-list item whose content is fixed by the variant set at construction. Compose
 * calls invoke with the item scope, the composer and an int change mask, and invoke either skips
 * the item or calls one section composable with a spacer of height spacing below it. The state,
 * callbacks and window settings fields go to the section unchanged, so the item shows whatever
 * those objects hold when it is composed. invoke returns Unit on every path.
 */
package app.ui;

import app.coroutines.WindowSettings;

/**
 * Body of a single lazy-list item. Variant 0 calls AppScreens.UserCollectionsSection, 1 calls
 * AppScreens.RecentDocumentsSection, 2 calls AppScreens.SuggestedPictureDocumentsSection, and any other value calls
 * AppScreens.SuggestedPhraseDocumentsSection. Each then calls SpacerKt.Spacer with ComposeInterop.height(androidx.compose.ui.Modifier.Companion,
 * spacing).
 */
public final class ButtonItemContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    /**
     * Chooses the branch in invoke: 0, 1 and 2 have their own cases, and every other value,
     * negative ones included, takes the default branch.
     */
    public final int variant;
    public final AllTabState state;
    public final HomeScreenCallbacks callbacks;
    public final WindowSettings windowSettings;
    /**
     * Height passed to ComposeInterop.height for the spacer after the section. It is stored as
     * given, with no range check.
     */
    public final float spacing;

    /**
     * The argument order differs from the field order: variant comes last here, while state and
     * callbacks come first.
     */
    public ButtonItemContent(AllTabState allTabState, HomeScreenCallbacks homeScreenCallbacks, WindowSettings windowSettings, float spacing, int variant) {
        super(3);
        this.variant = variant;
        this.state = allTabState;
        this.callbacks = homeScreenCallbacks;
        this.windowSettings = windowSettings;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scope;
                // The change mask arrives boxed, so a null or non-Number value fails here before
                // anything is drawn.
                int flags = ((Number) changed).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Throws when the item scope is null, before the skip test runs.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // 0x51 is 81 = 64 + 16 + 1. Drawing is skipped only when those bits equal exactly
                // 16 and composer.getSkipping() is true.
                if ((flags & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike the other variants, this one receives only state.userCollections and
                    // the localized strings rather than the whole state.
                    app.compose.AppScreens.UserCollectionsSection(this.state.userCollections, this.callbacks, this.state.primaryLanguageLocalizedStrings, this.windowSettings, composer, 0);
                    // The spacer is added only on the drawing path. When the item is skipped,
                    // neither the section nor the spacer is recomposed.
                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(androidx.compose.ui.Modifier.Companion, this.spacing), composer, 0);
                }
                return unit;
            case 1:
                androidx.compose.foundation.lazy.LazyItemScope itemScope2 = (androidx.compose.foundation.lazy.LazyItemScope) scope;
                flags = ((Number) changed).intValue();
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope2, "$this$item");
                // Same skip test as variant 0. With changed 16, 16 & 81 is 16, so the item is
                // skipped if the composer is skipping. With changed 17, 17 & 81 is 17, so the
                // section is drawn.
                if ((flags & 0x51) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    app.compose.AppScreens.RecentDocumentsSection(this.state, this.callbacks, this.windowSettings, composer2, 0);
                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(androidx.compose.ui.Modifier.Companion, this.spacing), composer2, 0);
                }
                return unit;
            case 2:
                androidx.compose.foundation.lazy.LazyItemScope itemScope3 = (androidx.compose.foundation.lazy.LazyItemScope) scope;
                flags = ((Number) changed).intValue();
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope3, "$this$item");
                if ((flags & 0x51) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    app.compose.AppScreens.SuggestedPictureDocumentsSection(this.state, this.callbacks, this.windowSettings, composer3, 0);
                   androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(androidx.compose.ui.Modifier.Companion, this.spacing), composer3, 0);
                }
                return unit;
            // Any variant other than 0, 1 or 2 lands here, so an out-of-range value still draws
            // the phrase documents section rather than failing.
            default:
                androidx.compose.foundation.lazy.LazyItemScope itemScope4 = (androidx.compose.foundation.lazy.LazyItemScope) scope;
                flags = ((Number) changed).intValue();
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope4, "$this$item");
                if ((flags & 0x51) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    app.compose.AppScreens.SuggestedPhraseDocumentsSection(this.state, this.callbacks, this.windowSettings, composer4, 0);
                   androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(androidx.compose.ui.Modifier.Companion, this.spacing), composer4, 0);
                }
                return unit;
        }
    }
}
