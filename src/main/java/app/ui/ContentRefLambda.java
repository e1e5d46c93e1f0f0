/*
 * Replays a screen-section composable with the arguments captured when the instance was built.
 * invoke takes a Composer and a boxed int, casts the int and then discards it, derives the changed
 * flags from the stored flags alone, and calls the section picked by kind with model, callbacks
 * and settings in that order. The six branches differ only in which section they call, and each
 * returns Unit. All fields are final, so repeated invocations pass identical arguments.
 */
package app.ui;

import app.coroutines.WindowSettings;

/**
 * Holds the arguments of one of six calls and replays them. Kinds 0 to 4 select RecentDocumentsSection,
 * SuggestedPhraseDocumentsSection, SuggestedPictureDocumentsSection, VideosSection and WebLinksSection
 * on app.compose.AppScreens, and any other kind selects CarouselSection.
 */
public final class ContentRefLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final AllTabState model;
    public final HomeScreenCallbacks callbacks;
    public final WindowSettings settings;
    /**
     * Caller's changed-flag bits. invoke sets bit 1 on them and passes the result through
     * updateChangedFlags before the section call, so a stored 4 goes in as 5.
     */
    public final int flags;
    /**
     * Any value other than 0 to 4 reaches the default branch, so 5, 17 and -1 all render the
     * carousel.
     */
    public final int kind;

    public ContentRefLambda(AllTabState model, HomeScreenCallbacks callbacks, WindowSettings settings, int flags, int kind) {
        // Arity two matches the Composer and int parameters of invoke.
        super(2);
        this.kind = kind;
        this.model = model;
        this.callbacks = callbacks;
        this.settings = settings;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer. Any other object fails the cast with ClassCastException before a
        // branch runs.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;

        switch (this.kind) {
            case 0: {
                ((Number) p2).intValue();
                // p2 is only unboxed, which checks its type. Its value never reaches the section,
                // which gets the stored flags with bit 1 forced on.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                HomeScreenCallbacks cb = this.callbacks;
                WindowSettings settings = this.settings;
                AllTabState model = this.model;
                app.compose.AppScreens.RecentDocumentsSection(model, cb, settings, $composer, changed);

                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                ((Number) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                HomeScreenCallbacks cb = this.callbacks;
                WindowSettings settings = this.settings;
                AllTabState model = this.model;
                app.compose.AppScreens.SuggestedPhraseDocumentsSection(model, cb, settings, $composer, changed);

                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                ((Number) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                HomeScreenCallbacks cb = this.callbacks;
                WindowSettings settings = this.settings;
                AllTabState model = this.model;
                app.compose.AppScreens.SuggestedPictureDocumentsSection(model, cb, settings, $composer, changed);

                return kotlin.Unit.INSTANCE;
            }

            case 3: {
                ((Number) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                HomeScreenCallbacks cb = this.callbacks;
                WindowSettings settings = this.settings;
                AllTabState model = this.model;
                app.compose.AppScreens.VideosSection(model, cb, settings, $composer, changed);

                return kotlin.Unit.INSTANCE;
            }

            case 4: {
                ((Number) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                HomeScreenCallbacks cb = this.callbacks;
                WindowSettings settings = this.settings;
                AllTabState model = this.model;
                app.compose.AppScreens.WebLinksSection(model, cb, settings, $composer, changed);

                return kotlin.Unit.INSTANCE;
            }

            // Reached by every kind outside 0 to 4.
            default: {
                ((Number) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                HomeScreenCallbacks cb = this.callbacks;
                WindowSettings settings = this.settings;
                AllTabState model = this.model;
                app.compose.AppScreens.CarouselSection(model, cb, settings, $composer, changed);

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
