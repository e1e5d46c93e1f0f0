/*
 * Renders one lazy-list item of the home content from a variant fixed at construction. Variant 0
 * passes the carousel items, click callback and localized strings to b_2.b. Other variants pass
 * state, callbacks and window settings to c_2.v or c_2.w and then add a spacer whose height is
 * read from the current theme padding. Compose calls invoke with the item scope, composer and
 * change mask. The same skip test guards every branch, and each branch returns Unit.
 */
package app.ui;

import app.coroutines.WindowSettings;
import app.theme.JwlTheme;

/**
 * Body of a single lazy-list item. Variant 0 draws the carousel, 1 calls c_2.v, and 2 or any other
 * value calls c_2.w. Variants 1 and up then add a Spacer with a theme spacing.
 */
public final class ItemLazyContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final int variant;
    public final AllTabState state;
    public final HomeScreenCallbacks callbacks;
    public final WindowSettings windowSettings;

    /**
     * Used for variants 1 and up. Its argument order is callbacks, state, window settings, which
     * differs from the other constructor.
     */
    public ItemLazyContent(int variant, HomeScreenCallbacks homeScreenCallbacks, AllTabState allTabState, WindowSettings windowSettings) {
        super(3);
        this.variant = variant;
        this.state = allTabState;
        this.callbacks = homeScreenCallbacks;
        this.windowSettings = windowSettings;
    }
    /**
     * Always builds variant 0.
     */
    public ItemLazyContent(WindowSettings windowSettings, AllTabState allTabState, HomeScreenCallbacks homeScreenCallbacks) {
        super(3);
        this.variant = 0;
        this.windowSettings = windowSettings;
        this.state = allTabState;
        this.callbacks = homeScreenCallbacks;
    }
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        // Base modifier for the spacer height in variants 1 and up; variant 0 does not use it.
        androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scope;
                int flags = ((Number) changed).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // 0x51 is 81 = 64 + 16 + 1. Drawing is skipped only when those bits equal exactly
                // 16 and composer.getSkipping() is true.
                if ((flags & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    kotlinx.collections.immutable.ImmutableList carouselContentItems = this.state.carouselContentItems;
                    // The click callback is stored as a Lambda and cast to Function1 on the next
                    // line, which throws ClassCastException if it is not one. No spacer follows in
                    // this variant.
                    kotlin.jvm.internal.Lambda carouselContentItemClicked = this.callbacks.onCarouselContentItemClicked;
                    android.support.v4.media.session.b_2.b(this.windowSettings, carouselContentItems, (kotlin.jvm.functions.Function1) carouselContentItemClicked, this.state.primaryLanguageLocalizedStrings, composer, 0);
                }
                return unit;
            case 1:
                androidx.compose.foundation.lazy.LazyItemScope itemScope2 = (androidx.compose.foundation.lazy.LazyItemScope) scope;
                flags = ((Number) changed).intValue();
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope2, "$this$item");
                // Same skip test as variant 0. For example, changed 16 skips when the composer is
                // skipping, while changed 0 or 17 draws.
                if ((flags & 0x51) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    com.bumptech.glide.c_2.v(this.state, this.callbacks, this.windowSettings, composer2, 0);
                    JwlTheme currentPadding = JwlTheme.INSTANCE;
                    // sectionSpacing is read from the theme padding at composition time, so the
                    // gap follows the current theme rather than a stored value.
                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier, app.theme.AppTheme.currentPadding(composer2).sectionSpacing), composer2, 0);
                }
                return unit;
            // Variant 2 and every value other than 0 or 1 land here.
            default:
                androidx.compose.foundation.lazy.LazyItemScope itemScope3 = (androidx.compose.foundation.lazy.LazyItemScope) scope;
                flags = ((Number) changed).intValue();
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope3, "$this$item");
                if ((flags & 0x51) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    com.bumptech.glide.c_2.w(this.state, this.callbacks, this.windowSettings, composer3, 0);
                    JwlTheme currentPadding2 = JwlTheme.INSTANCE;
                    // This branch uses itemSpacing rather than sectionSpacing, so its trailing gap
                    // can differ from the one in variant 1.
                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier, app.theme.AppTheme.currentPadding(composer3).itemSpacing), composer3, 0);
                }
                return unit;
        }
    }
}
