package app.parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.deck.DeckPreview;
import app.search.ElementResult;

/**
 * Three-argument callback: the first two arguments go to Intrinsics.checkNotNullParameter, the string is ignored, and unit
 * is always returned. It is used through its single shared instance.
 */
public final class IgnoreAnchorLambda extends Lambda implements Function3 {

    public static final IgnoreAnchorLambda instance = new IgnoreAnchorLambda(3);

    public IgnoreAnchorLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object elementResult, Object deckPreview, Object text) {
        ElementResult elementItem = (ElementResult) elementResult;
        DeckPreview deck = (DeckPreview) deckPreview;
        String name = (String) text;
        Intrinsics.checkNotNullParameter(elementItem, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(deck, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }
}
