/*
 * Captures the arguments of a composable row, namely a size, a SuggestedItem, an icon URI, a
 * title, a subtitle and an action, so that Compose can recompose it later as a Function2 of a
 * Composer and an int. invoke forwards them all to b_2.m, together with the stored changed flags
 * after updating them.
 */
package app.ui;

import android.net.Uri;
import kotlin.Unit;
import app.content2.SuggestedItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IconRowComposable extends Lambda implements Function2 {
    public final Lambda action;
    public final int changed;
    public final SuggestedItem item;
    public final Uri iconUri;
    public final float size;
    public final String subtitle;
    public final String title;

    public IconRowComposable(float size, SuggestedItem item, Uri iconUri, String title, String subtitle, Function1 action, int changed) {
        super(2);
        this.size = size;
        this.item = item;
        this.iconUri = iconUri;
        this.title = title;
        this.subtitle = subtitle;
        // The action is kept as a Lambda, so a Function1 that is not a Lambda subclass fails here
        // with ClassCastException.
        this.action = (Lambda) action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int that Compose passes is unused; the flags come from changed with its lowest bit
        // set, so stored flags of 4 become 5.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        android.support.v4.media.session.b_2.m(this.size, this.item, this.iconUri, this.title, this.subtitle, (Function1) this.action, composer, i);
        return Unit.INSTANCE;
    }
}
