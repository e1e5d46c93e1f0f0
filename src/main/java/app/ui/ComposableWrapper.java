/*
 * Holds the arguments of one of three composable item renderers, so that Compose can replay the
 * call as a Function2 of a Composer and an int. Each constructor fixes the variant and stores a
 * receiver, a dimension, an item, a content callback, a strings dictionary and the changed flags.
 * invoke then passes those values, the Composer and the updated flags to the renderer that matches
 * the variant: b_2.n for a ScenesFeature, KoinContext.renderVideoCard for a VideoCardItem, and
 * UiHelpers.drawWebLinkItem for a WebLinkViewItem.
 */
package app.ui;

import app.base.Function;
import kotlin.Unit;
import app.content2.ScenesFeature;
import app.content2.VideoCardItem;
import app.content2.WebLinkViewItem;
import app.context.KoinContext;
import app.coroutines.WindowSettings;
import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui4.UiHelpers;

public final class ComposableWrapper extends Lambda implements Function2 {
    /**
     * Holds WindowSettings in variants 0 and 2 and a Modifier in variant 1; invoke casts it back
     * according to the variant.
     */
    public final Object receiver;
    public final float dimension;
    /**
     * Typed as Comparable so that it can hold any of the three item kinds; only the variant tells
     * which cast is valid.
     */
    public final Comparable item;
    public final Function content;
    public final LocalizedStringDictionary strings;
    /**
     * Changed flags captured when the wrapper was built; invoke sets their lowest bit before
     * passing them on.
     */
    public final int changed;
    public final int variant;

    public ComposableWrapper(WindowSettings windowSettings, float dimension, ScenesFeature scenesFeature, Function1 function1, LocalizedStringDictionary strings, int changed) {
        super(2);
        this.variant = 0;
        this.receiver = windowSettings;
        this.dimension = dimension;
        this.item = scenesFeature;
        // The callback is stored through a Lambda cast here and in variant 2, so a Function1 that
        // is not a Lambda subclass throws ClassCastException at construction.
        this.content = (Lambda) function1;
        this.strings = strings;
        this.changed = changed;
    }

    public ComposableWrapper(Modifier modifier, float dimension, LocalizedStringDictionary strings, VideoCardItem videoCardItem, Function1 function1, int changed) {
        super(2);
        this.variant = 1;
        this.receiver = modifier;
        this.dimension = dimension;
        this.strings = strings;
        this.item = videoCardItem;
        this.content = function1;
        this.changed = changed;
    }

    public ComposableWrapper(WindowSettings windowSettings, float dimension, LocalizedStringDictionary strings, WebLinkViewItem webLinkViewItem, Function1 function1, int changed) {
        super(2);
        this.variant = 2;
        this.receiver = windowSettings;
        this.dimension = dimension;
        this.item = webLinkViewItem;
        this.content = (Lambda) function1;
        this.strings = strings;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORs in the lowest bit before updateChangedFlags adjusts the flags; for example, stored
        // flags of 6 become 7.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

        // Each constructor sets one of 0, 1 or 2, so exactly one renderer runs per call.
        switch (this.variant) {
            case 0:
                android.support.v4.media.session.b_2.n((WindowSettings) this.receiver, this.dimension, (ScenesFeature) this.item, (Function1) this.content, this.strings, composer, i);
                break;
            case 1:
                KoinContext.renderVideoCard((Modifier) this.receiver, this.dimension, this.strings, (VideoCardItem) this.item, (Function1) this.content, composer, i);
                break;
            case 2:
                UiHelpers.drawWebLinkItem((WindowSettings) this.receiver, this.dimension, this.strings, (WebLinkViewItem) this.item, (Function1) this.content, composer, i);
                break;
        }
        return Unit.INSTANCE;
    }
}
