package app.compose;

import app.downloads.LocalizedStringDictionary;
import r6.ClientBridge;

/**
 * Restart lambda that re-invokes ClientBridge.renderCollectionSection with the captured arguments.
 * Unlike ContentSectionComposable, it carries a single changed mask and no default mask.
 */
public final class SectionComposable extends F7.n_2 implements E7.n_2 {
    public final LocalizedStringDictionary dictionary;
    public final ElementType contentKind;
    public final int position;
    public final int total;
    public final E7.k onContentKeySelected;
    public final E7.a_2 headerAction;
    public final E7.a_2 iconAction;
    public final E7.a_2 languageAction;
    public final E7.a_2 deleteAction;
    public final int changedFlags;

    public SectionComposable(LocalizedStringDictionary dictionary, ElementType elementType, int position, int total, E7.k onContentKeySelected, E7.a_2 headerAction, E7.a_2 iconAction, E7.a_2 languageAction, E7.a_2 deleteAction, int changedFlags) {
        super(2);
        this.dictionary = dictionary;
        this.contentKind = elementType;
        this.position = position;
        this.total = total;
        this.onContentKeySelected = onContentKeySelected;
        this.headerAction = headerAction;
        this.iconAction = iconAction;
        this.languageAction = languageAction;
        this.deleteAction = deleteAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        S.p_2 composer = (S.p_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 is always set in the mask before S.d_2.V, whatever value was captured. The int
        // supplied by the composer is read and not used.
        int flags = S.d_2.V(this.changedFlags | 1);
        ClientBridge.renderCollectionSection(dictionary, contentKind, position, total, onContentKeySelected, headerAction, iconAction, languageAction, deleteAction, composer, flags);
        return r7.A_2.a;
    }
}
