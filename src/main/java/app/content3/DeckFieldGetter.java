package app.content3;

import app.content2.FeaturedItem;
import app.content2.LessonElement;
import app.content2.SceneElementPairView;
import app.deck.Card;
import app.deck.Deck;

/**
 * Single-argument getters in one class. fieldIndex picks the field or test that a() returns, so
 * each constant's index must match its case number.
 */
public final class DeckFieldGetter extends F7.n_2 implements E7.k {
    public static final DeckFieldGetter PRIMARY_LANGUAGE = new DeckFieldGetter(1, 0);
    public static final DeckFieldGetter TARGET_LANGUAGE = new DeckFieldGetter(1, 1);
    public static final DeckFieldGetter CATEGORY_PRIMARY_LANGUAGE = new DeckFieldGetter(1, 2);
    public static final DeckFieldGetter CATEGORY_TARGET_LANGUAGE = new DeckFieldGetter(1, 3);
    public static final DeckFieldGetter CARD_HAS_ELEMENT = new DeckFieldGetter(1, 4);
    public static final DeckFieldGetter LESSON_ELEMENT_TYPE = new DeckFieldGetter(1, 5);
    public static final DeckFieldGetter SCENE_ELEMENT_TYPE = new DeckFieldGetter(1, 6);
    public static final DeckFieldGetter SCENE_ELEMENT_PAIR = new DeckFieldGetter(1, 7);
    public static final DeckFieldGetter CARD_HAS_ELEMENT_2 = new DeckFieldGetter(1, 8);
    public static final DeckFieldGetter CARD_HAS_ELEMENT_3 = new DeckFieldGetter(1, 9);
    public static final DeckFieldGetter DECK_HAS_ID = new DeckFieldGetter(1, 10);
    public static final DeckFieldGetter DECK_HAS_ID_2 = new DeckFieldGetter(1, 11);
    public static final DeckFieldGetter ELEMENT_PAIR_ELEMENT_ID = new DeckFieldGetter(1, 12);
    public static final DeckFieldGetter ELEMENT_PAIR_PRIMARY_LANGUAGE = new DeckFieldGetter(1, 13);
    public static final DeckFieldGetter ELEMENT_PAIR_TARGET_LANGUAGE = new DeckFieldGetter(1, 14);
    public static final DeckFieldGetter DOCUMENT_ID = new DeckFieldGetter(1, 15);
    public static final DeckFieldGetter DOCUMENT_PRIMARY_LANGUAGE = new DeckFieldGetter(1, 16);
    public static final DeckFieldGetter DOCUMENT_TARGET_LANGUAGE = new DeckFieldGetter(1, 17);
    public static final DeckFieldGetter FEATURED_ITEM_ID_BLANK = new DeckFieldGetter(1, 18);
    public final int fieldIndex;

    /**
     * Indexes above 17 fall through to the featured-item default. Every constant passes arity 1.
     */
    public DeckFieldGetter(int arity, int i) {
        super(arity);
        this.fieldIndex = i;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.fieldIndex) {
            case 0:
                // Each case casts its argument. Applying a getter to any other type throws
                // ClassCastException.
                DeckElementIdsCacheKey key = (DeckElementIdsCacheKey) obj;
                F7.l_2.e(key, "it");
                return key.primaryLanguageCode;
            case 1:
                DeckElementIdsCacheKey key2 = (DeckElementIdsCacheKey) obj;
                F7.l_2.e(key2, "it");
                return key2.targetLanguageCode;
            case 2:
                CategoryCacheKey key3 = (CategoryCacheKey) obj;
                F7.l_2.e(key3, "it");
                return key3.primaryLanguageCode;
            case 3:
                CategoryCacheKey key4 = (CategoryCacheKey) obj;
                F7.l_2.e(key4, "it");
                return key4.targetLanguageCode;
            case 4:
                Card card = (Card) obj;
                F7.l_2.e(card, "it");
                // Cases 4, 8 and 9 are identical: true exactly when the card has an element.
                return Boolean.valueOf(card.element != null);
            case 5:
                LessonElement lessonElement = (LessonElement) obj;
                F7.l_2.e(lessonElement, "it");
                return lessonElement.elementType.value;
            case 6:
                SceneElementPairView sceneElementPairView = (SceneElementPairView) obj;
                F7.l_2.e(sceneElementPairView, "it");
                // Reads through elementPairView, so a pair view without one throws
                // NullPointerException.
                return sceneElementPairView.elementPairView.elementType.value;
            case 7:
                SceneElementPairView sceneElementPairView2 = (SceneElementPairView) obj;
                F7.l_2.e(sceneElementPairView2, "it");
                return sceneElementPairView2.elementPairView;
            case 8:
                Card card2 = (Card) obj;
                F7.l_2.e(card2, "it");
                return Boolean.valueOf(card2.element != null);
            case 9:
                Card card3 = (Card) obj;
                F7.l_2.e(card3, "it");
                return Boolean.valueOf(card3.element != null);
            case 10:
                Deck deck = (Deck) obj;
                F7.l_2.e(deck, "it");
                // Cases 10 and 11 are identical: only positive deck ids give true, so 0 and
                // negatives give false.
                return Boolean.valueOf(deck.deckId > 0);
            case 11:
                Deck deck2 = (Deck) obj;
                F7.l_2.e(deck2, "it");
                return Boolean.valueOf(deck2.deckId > 0);
            case 12:
                ElementPairCacheKey key5 = (ElementPairCacheKey) obj;
                F7.l_2.e(key5, "it");
                return key5.elementId;
            case 13:
                ElementPairCacheKey key6 = (ElementPairCacheKey) obj;
                F7.l_2.e(key6, "it");
                return key6.primaryLanguageCode;
            case 14:
                ElementPairCacheKey key7 = (ElementPairCacheKey) obj;
                F7.l_2.e(key7, "it");
                return key7.targetLanguageCode;
            case 15:
                DocumentElementsCacheKey key8 = (DocumentElementsCacheKey) obj;
                F7.l_2.e(key8, "it");
                return key8.documentId;
            case 16:
                DocumentElementsCacheKey key9 = (DocumentElementsCacheKey) obj;
                F7.l_2.e(key9, "it");
                return key9.primaryLanguageCode;
            case 17:
                DocumentElementsCacheKey key10 = (DocumentElementsCacheKey) obj;
                F7.l_2.e(key10, "it");
                return key10.targetLanguageCode;
            // Covers index 18 and any out-of-range index. The result is true when entityId is null
            // or W8.q_2.s0 holds for it. This is the opposite sense of the other boolean cases.
            default:
                FeaturedItem featuredItem = (FeaturedItem) obj;
                F7.l_2.e(featuredItem, "it");
                String str = featuredItem.entityId;
                boolean z = str == null || W8.q_2.s0(str);
                return Boolean.valueOf(z);
        }
    }
}
