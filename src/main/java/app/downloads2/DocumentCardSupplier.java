/*
 * Lazy initialiser for DocumentCard. Kind 0 yields the document's content key and throws if it is
 * null; any other kind yields the document's order, which compareTo reads as a Number.
 */
package app.downloads2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jw.jwlanguage.data.model.ContentKey;

public final class DocumentCardSupplier extends Lambda implements Function0 {
    public final int kind;
    public final DocumentCard card;

    public DocumentCardSupplier(DocumentCard documentCard, int kind) {
        super(0);
        this.kind = kind;
        this.card = documentCard;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ContentKey contentKey = this.card.documentPair.getContentKey();
                Intrinsics.checkNotNull(contentKey);
                return contentKey;
            default:
                return this.card.documentPair.order;
        }
    }
}
