/*
 * Single Function1 class whose shared instances each read one value from a cache key, card, deck,
 * lesson or scene element, or featured item. fieldIndex, fixed at construction, picks the branch
 * in invoke. The first two instances are the ordering selectors in
 * DeckElementIdsCacheKey.compareTo, where ComparisonsKt.compareValuesBy applies them in turn. Each
 * branch casts its argument to the expected type, so the wrong kind of object throws
 * ClassCastException. Each branch also rejects null through Intrinsics.checkNotNullParameter
 * before reading any field.
 */
package app.content3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.content2.FeaturedItem;
import app.content2.LessonElement;
import app.content2.SceneElementPairView;
import app.deck.Card;
import app.deck.Deck;

public final class DeckFieldGetter extends Lambda implements Function1 {
    /**
     * Selectors for DeckElementIdsCacheKey; their order in compareTo makes the primary code the
     * major sort field.
     */
    public static final DeckFieldGetter PRIMARY_LANGUAGE = new DeckFieldGetter(1, 0);
    public static final DeckFieldGetter TARGET_LANGUAGE = new DeckFieldGetter(1, 1);
    /**
     * Selectors for the two codes of a CategoryCacheKey.
     */
    public static final DeckFieldGetter CATEGORY_PRIMARY_LANGUAGE = new DeckFieldGetter(1, 2);
    public static final DeckFieldGetter CATEGORY_TARGET_LANGUAGE = new DeckFieldGetter(1, 3);
    /**
     * Indices 4, 8 and 9 have identical branch bodies, and each answers whether the card's element
     * is set.
     */
    public static final DeckFieldGetter CARD_HAS_ELEMENT = new DeckFieldGetter(1, 4);
    /**
     * Returns the id of the lesson element's type, not the type object itself.
     */
    public static final DeckFieldGetter LESSON_ELEMENT_TYPE = new DeckFieldGetter(1, 5);
    /**
     * Returns whether the scene pair's element type is a flashcard; SCENE_ELEMENT_PAIR instead
     * returns the wrapped element pair view.
     */
    public static final DeckFieldGetter SCENE_ELEMENT_TYPE = new DeckFieldGetter(1, 6);
    public static final DeckFieldGetter SCENE_ELEMENT_PAIR = new DeckFieldGetter(1, 7);
    public static final DeckFieldGetter CARD_HAS_ELEMENT_2 = new DeckFieldGetter(1, 8);
    public static final DeckFieldGetter CARD_HAS_ELEMENT_3 = new DeckFieldGetter(1, 9);
    /**
     * Both return true only for a positive deckId, so 0 or a negative id gives false.
     */
    public static final DeckFieldGetter DECK_HAS_ID = new DeckFieldGetter(1, 10);
    public static final DeckFieldGetter DECK_HAS_ID_2 = new DeckFieldGetter(1, 11);
    /**
     * Selectors for the element id and the two language codes of an ElementPairCacheKey.
     */
    public static final DeckFieldGetter ELEMENT_PAIR_ELEMENT_ID = new DeckFieldGetter(1, 12);
    public static final DeckFieldGetter ELEMENT_PAIR_PRIMARY_LANGUAGE = new DeckFieldGetter(1, 13);
    public static final DeckFieldGetter ELEMENT_PAIR_TARGET_LANGUAGE = new DeckFieldGetter(1, 14);
    /**
     * Selectors for the document id and the two language codes of a DocumentElementsCacheKey.
     */
    public static final DeckFieldGetter DOCUMENT_ID = new DeckFieldGetter(1, 15);
    public static final DeckFieldGetter DOCUMENT_PRIMARY_LANGUAGE = new DeckFieldGetter(1, 16);
    public static final DeckFieldGetter DOCUMENT_TARGET_LANGUAGE = new DeckFieldGetter(1, 17);
    public static final DeckFieldGetter FEATURED_ITEM_ID_BLANK = new DeckFieldGetter(1, 18);
    /**
     * Chooses the branch in invoke. Each value from 0 to 18 is taken by exactly one constant, and
     * all of them pass an arity of 1, matching the single argument of invoke.
     */
    public final int fieldIndex;

    public DeckFieldGetter(int arity, int i) {
        super(arity);
        this.fieldIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Boolean results are boxed through Boolean.valueOf, and Boolean orders false before true
        // when such results are compared.
        switch (this.fieldIndex) {
            case 0:
                DeckElementIdsCacheKey key = (DeckElementIdsCacheKey) obj;
                Intrinsics.checkNotNullParameter(key, "it");
                return key.primaryLanguageCode;
            case 1:
                DeckElementIdsCacheKey key2 = (DeckElementIdsCacheKey) obj;
                Intrinsics.checkNotNullParameter(key2, "it");
                return key2.targetLanguageCode;
            case 2:
                CategoryCacheKey key3 = (CategoryCacheKey) obj;
                Intrinsics.checkNotNullParameter(key3, "it");
                return key3.primaryLanguageCode;
            case 3:
                CategoryCacheKey key4 = (CategoryCacheKey) obj;
                Intrinsics.checkNotNullParameter(key4, "it");
                return key4.targetLanguageCode;
            case 4:
                Card card = (Card) obj;
                Intrinsics.checkNotNullParameter(card, "it");
                return Boolean.valueOf(card.element != null);
            case 5:
                LessonElement lessonElement = (LessonElement) obj;
                Intrinsics.checkNotNullParameter(lessonElement, "it");
                return lessonElement.elementType.getId();
            case 6:
                SceneElementPairView sceneElementPairView = (SceneElementPairView) obj;
                Intrinsics.checkNotNullParameter(sceneElementPairView, "it");
                // If elementPairView or its elementType is null, this chained read throws
                // NullPointerException.
                return Boolean.valueOf(sceneElementPairView.elementPairView.elementType.isFlashcard());
            case 7:
                SceneElementPairView sceneElementPairView2 = (SceneElementPairView) obj;
                Intrinsics.checkNotNullParameter(sceneElementPairView2, "it");
                return sceneElementPairView2.elementPairView;
            case 8:
                Card card2 = (Card) obj;
                Intrinsics.checkNotNullParameter(card2, "it");
                return Boolean.valueOf(card2.element != null);
            case 9:
                Card card3 = (Card) obj;
                Intrinsics.checkNotNullParameter(card3, "it");
                return Boolean.valueOf(card3.element != null);
            case 10:
                Deck deck = (Deck) obj;
                Intrinsics.checkNotNullParameter(deck, "it");
                return Boolean.valueOf(deck.deckId > 0);
            case 11:
                Deck deck2 = (Deck) obj;
                Intrinsics.checkNotNullParameter(deck2, "it");
                return Boolean.valueOf(deck2.deckId > 0);
            case 12:
                ElementPairCacheKey key5 = (ElementPairCacheKey) obj;
                Intrinsics.checkNotNullParameter(key5, "it");
                return key5.elementId;
            case 13:
                ElementPairCacheKey key6 = (ElementPairCacheKey) obj;
                Intrinsics.checkNotNullParameter(key6, "it");
                return key6.primaryLanguageCode;
            case 14:
                ElementPairCacheKey key7 = (ElementPairCacheKey) obj;
                Intrinsics.checkNotNullParameter(key7, "it");
                return key7.targetLanguageCode;
            case 15:
                DocumentElementsCacheKey key8 = (DocumentElementsCacheKey) obj;
                Intrinsics.checkNotNullParameter(key8, "it");
                return key8.documentId;
            case 16:
                DocumentElementsCacheKey key9 = (DocumentElementsCacheKey) obj;
                Intrinsics.checkNotNullParameter(key9, "it");
                return key9.primaryLanguageCode;
            case 17:
                DocumentElementsCacheKey key10 = (DocumentElementsCacheKey) obj;
                Intrinsics.checkNotNullParameter(key10, "it");
                return key10.targetLanguageCode;
            // Covers index 18 and any out-of-range index. The result is true when entityId is null
            // or StringsKt.isBlank holds for it. This is the opposite sense of the other boolean cases.
            default:
                FeaturedItem featuredItem = (FeaturedItem) obj;
                Intrinsics.checkNotNullParameter(featuredItem, "it");
                // Example: an entityId of spaces yields true, and an entityId of 42 yields false.
                String entityId = featuredItem.entityId;
                boolean isMissing = entityId == null || StringsKt.isBlank(entityId);
                return Boolean.valueOf(isMissing);
        }
    }
}
