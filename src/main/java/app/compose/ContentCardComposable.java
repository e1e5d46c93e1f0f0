package app.compose;

import app.downloads.ContentState;
import app.downloads2.DocumentCard;
import app.util2.CommonHelpers;

/**
 * Restart lambda for CommonHelpers.renderContentKey. function1 is stored as F7.n_2 and cast back
 * to E7.k on each call, so it must be both types.
 */
public final class ContentCardComposable extends F7.n_2 implements E7.n_2 {
    public final e0.p_2 elementModifier;
    public final DocumentCard documentCard;
    public final ContentState contentState;
    public final F7.n_2 wrappedContent;
    public final Object extra;
    public final int changedFlags;
    public final int defaultFlags;

    public ContentCardComposable(e0.p_2 modifier, DocumentCard documentCard, ContentState contentState, E7.k function1, E7.k function12, int changedFlags, int defaultFlags) {
        super(2);
        this.elementModifier = modifier;
        this.documentCard = documentCard;
        this.contentState = contentState;
        this.wrappedContent = (F7.n_2) function1;
        this.extra = function12;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        S.p_2 composer = (S.p_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 is always set in the changed mask before S.d_2.V, while defaultFlags is passed on
        // unchanged.
        int flags = S.d_2.V(this.changedFlags | 1);
        CommonHelpers.renderContentKey(elementModifier, documentCard, contentState, (E7.k) wrappedContent, (E7.k) extra, composer, flags, defaultFlags);
        return r7.A_2.a;
    }
}
