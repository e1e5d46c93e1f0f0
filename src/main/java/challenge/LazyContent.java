/*
 * Supplies the three lazy values of ChallengeContent, chosen by $id. Id 0 loads the content's
 * elements from a deck, or else from a document or scene, through repositories fetched from
 * ServiceRegistry and Koin. The default id sorts those elements into boxes 1 to 5 by each
 * element's latest ranking. Id 1 turns the boxes into a sorted map of counts, so ids 1 and 2 both
 * depend on id 0. Each computation returns a fresh collection.
 */
package challenge;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;

import app.audio2.AudioInjections;
import app.content2.AnswerScore;
import app.content2.ElementMetric;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.content2.SceneElementPairView;
import app.content2.ScoreBoxLookup;
import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import app.content3.ElementRepository2;
import app.content3.EventBus;
import org.jw.jwlanguage.data.model.publication.FileType;
import app.content3.FlashcardRepository;
import app.content3.LanguageRepository;
import app.content3.ServiceRegistry;
import app.content3.ValueSource;
import app.deck.Card;
import app.deck.Deck;

public final class LazyContent extends Lambda implements Function0 {

    public final int $id;
    public final ChallengeContent owner;

    public LazyContent(ChallengeContent challengeContent, int i) {
        super(0);
        this.$id = i;
        this.owner = challengeContent;
    }

    @Override
    public final Object invoke() {
        switch ($id) {
            case 0:
                // Enabled elements of the deck, or else of the document or scene
                Deck deck;
                LinkedHashSet linkedHashSet;

                ChallengeContent challengeContent = owner;
                Integer deckId = challengeContent.deckId;
                // Only a positive deck id selects a deck; null, zero or a negative id falls
                // through to the entity path.
                if (deckId != null && deckId.intValue() > 0) {
                    deck = ((EventBus) (FlashcardRepository) ((Lazy) ServiceRegistry.historyProvider$delegate).getValue()).getDeck(deckId);
                    // An unknown deck or a deck without cards gives an empty set rather than
                    // falling back to the entity.
                    if (deck == null) {
                        return new LinkedHashSet();
                    }
                    LinkedList cards = deck.cards;
                    if (cards != null) {
                        // Cards are filtered lazily through CARD_IS_FLASHCARD, and every kept card
                        // must have a non-null element or checkNotNull throws.
                        java.util.Iterator it = kotlin.sequences.SequencesKt.filter(CollectionsKt.asSequence(cards), PropertySelector.CARD_IS_FLASHCARD).iterator();
                        linkedHashSet = new LinkedHashSet();
                        while (it.hasNext()) {
                            LessonElement element = ((Card) it.next()).element;
                            Intrinsics.checkNotNull(element);
                            linkedHashSet.add(element);
                        }
                        return linkedHashSet;
                    }
                    return new LinkedHashSet();
                }
                EntityType entityType = EntityType.DOCUMENT;
                String contentLanguageCode = challengeContent.languageCode;
                String entityId = challengeContent.entityId;
                EntityType contentEntityType = challengeContent.entityType;
                if (contentEntityType == entityType) {
                    ElementRepository2 elementRepository2 = (ElementRepository2) ((Lazy) ServiceRegistry.sceneDaoProvider$delegate).getValue();
                    ValueSource valueSource = (ValueSource) KoinJavaComponent.get(ValueSource.class);
                    // Two language codes go to the repository after the entity id: first the one
                    // from ValueSource, then the content's own languageCode.
                    String languageCode = ((LanguageRepository) valueSource).getLanguageCode();
                    Iterator it2 = ((Iterable) elementRepository2.getElementPairList(entityId, languageCode, contentLanguageCode)).iterator();
                    ArrayList arrayList = new ArrayList();
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        // Only elements whose elementType reports isFlashcard are kept. Inserting
                        // into a LinkedHashSet then keeps repository order and drops duplicates by
                        // equals.
                        if (((LessonElement) next2).elementType.isFlashcard()) {
                            arrayList.add(next2);
                        }
                    }
                    linkedHashSet = new LinkedHashSet();
                    Iterator it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        linkedHashSet.add((LessonElement) it3.next());
                    }
                } else if (contentEntityType == EntityType.SCENE) {
                    Object sceneRepository = ((Lazy) ServiceRegistry.statusStoreProvider$delegate).getValue();
                    ValueSource valueSource = (ValueSource) KoinJavaComponent.get(ValueSource.class);
                    String languageCode = ((LanguageRepository) valueSource).getLanguageCode();
                    // Scene entries wrap their element in elementPairView; both the flashcard test
                    // and the result use that inner element.
                    Iterator it4 = ((Iterable) ((ContentRepository3) sceneRepository).findEntriesByKeys(entityId, languageCode, contentLanguageCode)).iterator();
                    ArrayList arrayList2 = new ArrayList();
                    while (it4.hasNext()) {
                        Object next3 = it4.next();
                        if (((SceneElementPairView) next3).elementPairView.elementType.isFlashcard()) {
                            arrayList2.add(next3);
                        }
                    }
                    linkedHashSet = new LinkedHashSet();
                    Iterator it5 = arrayList2.iterator();
                    while (it5.hasNext()) {
                        linkedHashSet.add(((SceneElementPairView) it5.next()).elementPairView);
                    }
                } else {
                    // Any entity type other than DOCUMENT or SCENE yields no elements.
                    return new LinkedHashSet();
                }
                return linkedHashSet;
            case 1:
                // Number of elements in each box
                Lazy lazyValue2 = owner.scoreGroups;
                // Reading scoreGroups may trigger the default branch below, and through it the
                // contents lazy.
                Set<Map.Entry> entrySet = ((Map) lazyValue2.getValue()).entrySet();
                // Sizes the capacity from the entry count, and never below 16.
                int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                LinkedHashMap boxSizes = new LinkedHashMap(mapCapacity);
                for (Map.Entry entry : entrySet) {
                    boxSizes.put(Integer.valueOf(((Number) entry.getKey()).intValue()), Integer.valueOf(((List) entry.getValue()).size()));
                }
                // Example: boxes {1:[a,b], 2:[], 3:[c], 4:[], 5:[]} give {1=2, 2=0, 3=1, 4=0,
                // 5=0}. The ConcurrentSkipListMap keeps keys in ascending order regardless of the
                // source map's order.
                return new ConcurrentSkipListMap(boxSizes);
            default:
                // Elements grouped into boxes 1 to 5 by their latest ranking
                ChallengeContent challengeContent3 = owner;
                challengeContent3.getClass();
                LinkedHashMap boxes = new LinkedHashMap();
                // All five boxes exist up front, so empty boxes still appear as empty lists here
                // and as zero counts in the size map.
                for (int i = 1; i < 6; i++) {
                    boxes.put(Integer.valueOf(i), new ArrayList());
                }
                // getTexts forces the contents lazy, then metrics are fetched for those ids in the
                // content's language. The iteration below reuses the same cached set.
                TreeMap latestMetrics = AudioInjections.getPreferences().loadLatestMetrics(challengeContent3.languageCode, challengeContent3.getTexts());
                Iterator it6 = ((Set) challengeContent3.contents.getValue()).iterator();
                while (it6.hasNext()) {
                    LessonElement lessonElement = (LessonElement) it6.next();
                    ElementMetric elementMetric = (ElementMetric) latestMetrics.get(lessonElement.elementId);
                    // An element with no stored metric passes a null ranking to boxNumberForScore.
                    Float ranking = elementMetric != null ? Float.valueOf(elementMetric.ranking) : null;
                    AnswerScore.Companion.getClass();
                    List list = (List) boxes.get(ScoreBoxLookup.boxNumberForScore(ranking));
                    // A box number outside 1 to 5 finds no list, so that element is left out of
                    // every box.
                    if (list != null) {
                        list.add(lessonElement);
                    }
                }
                return boxes;
        }
    }
}
