/*
 * Restart lambda that re-runs ClientBridge.renderCollectionSection with the arguments captured at
 * construction whenever it is called with a composer. The composer comes from the call, and every
 * other argument, including the single changed mask, comes from the final fields.
 */
package app.compose;

import app.downloads.LocalizedStringDictionary;
import r6.ClientBridge;

public final class SectionComposable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final LocalizedStringDictionary dictionary;
    public final ElementType contentKind;
    public final int position;
    public final int total;
    public final kotlin.jvm.functions.Function1 onContentKeySelected;
    public final kotlin.jvm.functions.Function0 headerAction;
    public final kotlin.jvm.functions.Function0 iconAction;
    public final kotlin.jvm.functions.Function0 languageAction;
    public final kotlin.jvm.functions.Function0 deleteAction;
    /**
     * The only mask captured here; there is no second changed mask and no default mask, unlike the
     * other restart lambdas in this package.
     */
    public final int changedFlags;

    public SectionComposable(LocalizedStringDictionary dictionary, ElementType elementType, int position, int total, kotlin.jvm.functions.Function1 onContentKeySelected, kotlin.jvm.functions.Function0 headerAction, kotlin.jvm.functions.Function0 iconAction, kotlin.jvm.functions.Function0 languageAction, kotlin.jvm.functions.Function0 deleteAction, int changedFlags) {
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
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is always set in the mask before RecomposeScopeImplKt.updateChangedFlags, whatever value was captured. The int
        // supplied by the composer is read and not used.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments are forwarded in the order they were captured, with the composer and the
        // updated mask placed last.
        ClientBridge.renderCollectionSection(dictionary, contentKind, position, total, onContentKeySelected, headerAction, iconAction, languageAction, deleteAction, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
