package app.player.coroutines;

import app.deck.DeckPreview;
import r7.A_2;

public final class MessageSelector extends F7.n_2 implements E7.k {
    public final int kind;

    public static final MessageSelector validator = new MessageSelector(1, 0);
    public static final MessageSelector bodyExtractor = new MessageSelector(1, 1);


    public MessageSelector(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object a(Object obj) {
        // Kind 0 (validator) ignores the preview and returns unit. Any other kind (bodyExtractor)
        // returns the preview's deck id.
        if (this.kind != 0) {
            DeckPreview previewDeckDetails = (DeckPreview) obj;
            F7.l_2.e(previewDeckDetails, "it");
            return previewDeckDetails.deckId;
        }
        DeckPreview previewDeckDetails2 = (DeckPreview) obj;
        F7.l_2.e(previewDeckDetails2, "it");
        return A_2.a;
    }
}
