/*
 * One Lambda class stands for twelve one-argument functions; kind chooses the branch of invoke,
 * and each static constant fixes one kind. Kinds 0–3 read Card keys for Card.compareTo, and kinds
 * 5–8 read Deck keys for Deck.compareTo. Kind 4 fills the serial descriptor for
 * ManifestSerializer, and kinds 9–11 read RestoredDecksOutcome fields. Each branch casts its
 * argument, so the wrong type throws ClassCastException.
 */
package app.deck;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortKeySelector extends Lambda implements Function1
{
	public static final SortKeySelector CARD_ORDINAL_KEY;
	public static final SortKeySelector CARD_SORT_LIST_KEY;
	public static final SortKeySelector CARD_INVERSE_KEY;
	public static final SortKeySelector CARD_ELEMENT_KEY;
	public static final SortKeySelector MANIFEST_SERIALIZER_KEY;
	public static final SortKeySelector DECK_LABEL_KEY;
	public static final SortKeySelector DECK_CREATED_DATE_KEY;
	public static final SortKeySelector DECK_LANGUAGE_PRIMARY_KEY;
	public static final SortKeySelector DECK_LANGUAGE_TARGET_KEY;
	public static final SortKeySelector SEGMENT_ID_KEY;
	public static final SortKeySelector SEGMENT_START_KEY;
	public static final SortKeySelector SEGMENT_LABEL_KEY;
	public final int kind;
	
	static
	{
		// The constant names do not always match what invoke returns. CARD_ORDINAL_KEY yields
		// deckId, and the three SEGMENT_ keys read RestoredDecksOutcome fields.
		CARD_ORDINAL_KEY = new SortKeySelector(1, 0);
		CARD_SORT_LIST_KEY = new SortKeySelector(1, 1);
		CARD_INVERSE_KEY = new SortKeySelector(1, 2);
		CARD_ELEMENT_KEY = new SortKeySelector(1, 3);
		MANIFEST_SERIALIZER_KEY = new SortKeySelector(1, 4);
		DECK_LABEL_KEY = new SortKeySelector(1, 5);
		DECK_CREATED_DATE_KEY = new SortKeySelector(1, 6);
		DECK_LANGUAGE_PRIMARY_KEY = new SortKeySelector(1, 7);
		DECK_LANGUAGE_TARGET_KEY = new SortKeySelector(1, 8);
		SEGMENT_ID_KEY = new SortKeySelector(1, 9);
		SEGMENT_START_KEY = new SortKeySelector(1, 10);
		SEGMENT_LABEL_KEY = new SortKeySelector(1, 11);
	}
	
	/**
	 * Every constant passes arity 1 to Lambda.
	 */
	public SortKeySelector(int arity, final int kind) {
		super(arity);
		this.kind = kind;
	}

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Card card = (Card) obj;
                Intrinsics.checkNotNullParameter(card, "it");
                // The int and boolean results are boxed on return, so compareValuesBy can compare
                // them as Comparable.
                return card.deckId;
            case 1:
                Card card2 = (Card) obj;
                Intrinsics.checkNotNullParameter(card2, "it");
                return card2.sortOrderList;
            case 2:
                Card card3 = (Card) obj;
                Intrinsics.checkNotNullParameter(card3, "it");
                return card3.inverse;
            case 3:
                Card card4 = (Card) obj;
                Intrinsics.checkNotNullParameter(card4, "it");
                return card4.element;
            case 4:
                ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildClassSerialDescriptor");
                // Adds a single element with an empty name, a nullable JsonObject descriptor, no
                // annotations and false for optional.
                descriptorBuilder.element("", BuiltinSerializersKt.getNullable(JsonObject.Companion.serializer()).getDescriptor(), CollectionsKt.emptyList(), false);
                return Unit.INSTANCE;
            case 5:
                Deck deck = (Deck) obj;
                Intrinsics.checkNotNullParameter(deck, "it");
                return deck.label;
            case 6:
                Deck deck2 = (Deck) obj;
                Intrinsics.checkNotNullParameter(deck2, "it");
                return deck2.createdDate;
            case 7:
                Deck deck3 = (Deck) obj;
                Intrinsics.checkNotNullParameter(deck3, "it");
                return deck3.languageCodePrimary;
            case 8:
                Deck deck4 = (Deck) obj;
                Intrinsics.checkNotNullParameter(deck4, "it");
                return deck4.languageCodeTarget;
            case 9:
                RestoredDecksOutcome restoredDecksOutcome = (RestoredDecksOutcome) obj;
                Intrinsics.checkNotNullParameter(restoredDecksOutcome, "it");
                return restoredDecksOutcome.backupFileContentVersion;
            case 10:
                RestoredDecksOutcome restoredDecksOutcome2 = (RestoredDecksOutcome) obj;
                Intrinsics.checkNotNullParameter(restoredDecksOutcome2, "it");
                return restoredDecksOutcome2.nbrDecksRestored;
            // The default branch covers kind 11 and any kind outside 0–10.
            default:
                RestoredDecksOutcome restoredDecksOutcome3 = (RestoredDecksOutcome) obj;
                Intrinsics.checkNotNullParameter(restoredDecksOutcome3, "it");
                return restoredDecksOutcome3.nbrPhrasesSkipped;
        }
    }
}
