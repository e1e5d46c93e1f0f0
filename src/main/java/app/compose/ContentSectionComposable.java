package app.compose;

import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import r6.ClientBridge;

/**
 * Restart lambda that re-invokes ClientBridge.renderCollectionItem with the captured arguments
 * whenever the composer re-runs this group.
 */
public final class ContentSectionComposable extends F7.n_2 implements E7.n_2 {
    public final LocalizedStringDictionary dictionary;
    public final ElementType contentKind;
    public final ContentState contentState;
    public final E7.k onContentKeySelected;
    public final int position;
    public final Integer total;
    public final boolean enabled;
    public final E7.k onClose;
    public final E7.a_2 headerAction;
    public final E7.a_2 iconAction;
    public final E7.a_2 languageAction;
    public final E7.a_2 deleteAction;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public ContentSectionComposable(LocalizedStringDictionary dictionary, ElementType elementType, ContentState contentState, E7.k onContentKeySelected, int position, Integer total, boolean enabled, E7.k onClose, E7.a_2 headerAction, E7.a_2 iconAction, E7.a_2 languageAction, E7.a_2 deleteAction, int changedFlags, int changedFlags1, int defaultFlags) {
        super(2);
        this.dictionary = dictionary;
        this.contentKind = elementType;
        this.contentState = contentState;
        this.onContentKeySelected = onContentKeySelected;
        this.position = position;
        this.total = total;
        this.enabled = enabled;
        this.onClose = onClose;
        this.headerAction = headerAction;
        this.iconAction = iconAction;
        this.languageAction = languageAction;
        this.deleteAction = deleteAction;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        S.p_2 composer = (S.p_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 is always set in the first changed mask before S.d_2.V, whatever was stored. The
        // second mask passes through S.d_2.V without it, and defaultFlags is passed on as stored.
        int flags = S.d_2.V(this.changedFlags | 1);
        int flags1 = S.d_2.V(this.changedFlags1);
        // The argument order here must match renderCollectionItem's parameter order exactly,
        // because the masks carry per-position bits.
        ClientBridge.renderCollectionItem(dictionary, contentKind, contentState, onContentKeySelected, position, total, enabled, onClose, headerAction, iconAction, languageAction, deleteAction, composer, flags, flags1, defaultFlags);
        return r7.A_2.a;
    }
}
