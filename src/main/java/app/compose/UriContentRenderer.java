/*
 * Captures every argument of a UiHelpers.drawAsyncImage call and replays that call each time it is
 * invoked with a Composer, returning Unit. The captured fields are fixed at construction, so each
 * replay draws with the same modifier, image source, URI, text and click handler.
 */
package app.compose;

import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import imaging.UiHelpers;
import kotlin.jvm.internal.Lambda;
import app.downloads.ContentType;
import androidx.compose.ui.Modifier;
import painter.Painter;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import scale.ContentScale;

public final class UriContentRenderer extends Lambda implements Function2 {
    public final long $backgroundColor;
    public final int $changed;
    public final int $changed1;
    public final ContentScale $contentScale;
    public final Painter $imageSource;
    public final Function1 $onClick;
    public final ContentType $contentType;
    public final String $text;
    public final Uri $uri;
    public final Modifier $modifier;

    public UriContentRenderer(Modifier modifier, ContentScale contentScale, long j, Painter painter, ContentType contentType, Uri uri, String str, Function1 function1, int i, int i2) {
        super(2);
        this.$modifier = modifier;
        this.$contentScale = contentScale;
        this.$backgroundColor = j;
        this.$imageSource = painter;
        this.$contentType = contentType;
        this.$uri = uri;
        this.$text = str;
        this.$onClick = function1;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from the captured $changed with bit 0 forced on, passed through
        // ComposerUtils.updateChangedFlags; the int argument to invoke is unboxed but not used.
        // For example, a $changed of 6 becomes 7 before the update, while $changed1 is forwarded
        // unchanged.
        int iUpdateChangedFlags = ComposerUtils.updateChangedFlags(this.$changed | 1);
        Modifier modifier = this.$modifier;
        Uri uri = this.$uri;
        int i = this.$changed1;
        UiHelpers.drawAsyncImage(modifier, this.$contentScale, this.$backgroundColor, this.$imageSource, this.$contentType, uri, this.$text, this.$onClick, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
