/*
 * Restart lambda for ClientBridge.renderCollectionItem. The constructor captures the row's
 * arguments along with two changed masks and a default mask. invoke replays the call with the
 * composer it receives at that time. Because every field is final, a re-run always passes the
 * values from the original call.
 */
package app.compose;

import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import r6.ClientBridge;

public final class ContentSectionComposable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final LocalizedStringDictionary dictionary;
    public final ElementType contentKind;
    public final ContentState contentState;
    public final kotlin.jvm.functions.Function1 onContentKeySelected;
    public final int position;
    /**
     * A boxed Integer, unlike the int position, so null can be stored and is forwarded as it is.
     */
    public final Integer total;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onClose;
    public final kotlin.jvm.functions.Function0 headerAction;
    public final kotlin.jvm.functions.Function0 iconAction;
    public final kotlin.jvm.functions.Function0 languageAction;
    public final kotlin.jvm.functions.Function0 deleteAction;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public ContentSectionComposable(LocalizedStringDictionary dictionary, ElementType elementType, ContentState contentState, kotlin.jvm.functions.Function1 onContentKeySelected, int position, Integer total, boolean enabled, kotlin.jvm.functions.Function1 onClose, kotlin.jvm.functions.Function0 headerAction, kotlin.jvm.functions.Function0 iconAction, kotlin.jvm.functions.Function0 languageAction, kotlin.jvm.functions.Function0 deleteAction, int changedFlags, int changedFlags1, int defaultFlags) {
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

    /**
     * The int argument is unboxed and then dropped; only the masks captured at construction reach
     * the render call.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is always set in the first changed mask before RecomposeScopeImplKt.updateChangedFlags, whatever was stored. The
        // second mask passes through RecomposeScopeImplKt.updateChangedFlags without it, and defaultFlags is passed on as stored.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int flags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The composer from this call goes in after deleteAction, followed by the two updated
        // masks and the stored defaultFlags.
        ClientBridge.renderCollectionItem(dictionary, contentKind, contentState, onContentKeySelected, position, total, enabled, onClose, headerAction, iconAction, languageAction, deleteAction, composer, flags, flags1, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
