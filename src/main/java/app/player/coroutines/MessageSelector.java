/*
 * Provides one-argument callbacks over a DeckPreview, chosen by kind. Kind 0 only checks that the
 * argument is non-null and returns Unit; any other kind returns the preview's deckId.
 */
package app.player.coroutines;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.deck.DeckPreview;

public final class MessageSelector extends Lambda implements Function1 {
    public final int kind;

    /**
     * Kind 0 is the no-op action used as the default collection callback.
     */
    public static final MessageSelector validator = new MessageSelector(1, 0);
    public static final MessageSelector bodyExtractor = new MessageSelector(1, 1);


    public MessageSelector(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.kind != 0) {
            DeckPreview previewDeckDetails = (DeckPreview) obj;
            // A null argument throws here before deckId is read.
            Intrinsics.checkNotNullParameter(previewDeckDetails, "it");
            return previewDeckDetails.deckId;
        }
        DeckPreview previewDeckDetails2 = (DeckPreview) obj;
        Intrinsics.checkNotNullParameter(previewDeckDetails2, "it");
        return Unit.INSTANCE;
    }
}
