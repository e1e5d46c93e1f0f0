package app.parcelable;

import app.deck.DeckPreview;
import app.search.ElementResult;

/**
 * Three-argument callback: the first two arguments go to F7.l_2.e, the string is ignored, and unit
 * is always returned. It is used through its single shared instance.
 */
public final class IgnoreAnchorLambda extends F7.n_2 implements E7.o_2 {

    public static final IgnoreAnchorLambda instance = new IgnoreAnchorLambda(3);

    public IgnoreAnchorLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object l(Object elementResult, Object deckPreview, Object text) {
        ElementResult elementItem = (ElementResult) elementResult;
        DeckPreview deck = (DeckPreview) deckPreview;
        String name = (String) text;
        F7.l_2.e(elementItem, "<anonymous parameter 0>");
        F7.l_2.e(deck, "<anonymous parameter 1>");
        return r7.A_2.a;
    }
}
