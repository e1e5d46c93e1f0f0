package app.compose;

import app.downloads.ContentState;
import app.downloads2.DocumentCard;
import app.util2.CommonHelpers;

/**
 * Restart lambda for CommonHelpers.renderContentKey. function1 is stored as kotlin.jvm.internal.Lambda and cast back
 * to kotlin.jvm.functions.Function1 on each call, so it must be both types.
 */
public final class ContentCardComposable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier elementModifier;
    public final DocumentCard documentCard;
    public final ContentState contentState;
    public final kotlin.jvm.internal.Lambda wrappedContent;
    public final Object extra;
    public final int changedFlags;
    public final int defaultFlags;

    public ContentCardComposable(androidx.compose.ui.Modifier modifier, DocumentCard documentCard, ContentState contentState, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, int changedFlags, int defaultFlags) {
        super(2);
        this.elementModifier = modifier;
        this.documentCard = documentCard;
        this.contentState = contentState;
        this.wrappedContent = (kotlin.jvm.internal.Lambda) function1;
        this.extra = function12;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is always set in the changed mask before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, while defaultFlags is passed on
        // unchanged.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CommonHelpers.renderContentKey(elementModifier, documentCard, contentState, (kotlin.jvm.functions.Function1) wrappedContent, (kotlin.jvm.functions.Function1) extra, composer, flags, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
